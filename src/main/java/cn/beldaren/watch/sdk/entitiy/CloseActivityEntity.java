package cn.beldaren.watch.sdk.entitiy;

/**
 * 关闭弹窗事件, type 为 BottomActivity 的弹窗类型
 */
public class CloseActivityEntity {
    private int type;

    public CloseActivityEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
