/*
 * Pairs a repeat-option label with a checked flag for one list row.
 */
package cn.beldaren.watch.sdk.entitiy;

/**
 * 设置重复界面列表
 */
public class CircleTypeSetRepeatEntity {
    private String setRepeat;
    /**
     * The constructor does not set this, so every new row starts unchecked (false) until
     * setChecked is called.
     */
    private boolean isChecked;

    public CircleTypeSetRepeatEntity(String setRepeat) {
        this.setRepeat = setRepeat;
    }

    public String getSetRepeat() {
        return setRepeat;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setSetRepeat(String setRepeat) {
        this.setRepeat = setRepeat;
    }
}
