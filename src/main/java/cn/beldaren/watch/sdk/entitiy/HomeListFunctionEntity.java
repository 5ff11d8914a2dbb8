/*
 * Describes one home-screen function entry by name, icon resource id and a separately set function
 * id.
 */
package cn.beldaren.watch.sdk.entitiy;

/**
 * 主界面功能列表。
 */
public class HomeListFunctionEntity {
    private int funtionIconRsId;
    private String functionName;
    /**
     * Not set by the constructor, so it stays 0 until setFunctionId is called.
     */
    private int functionId;

    /**
     * Takes the name first and the icon id second, which is the reverse of the field declaration
     * order.
     */
    public HomeListFunctionEntity(String functionName, int funtionIconRsId) {
        this.functionName = functionName;
        this.funtionIconRsId = funtionIconRsId;
    }

    public int getFunctionId() {
        return functionId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public int getFuntionIconRsId() {
        return funtionIconRsId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setFuntionIconRsId(int funtionIconRsId) {
        this.funtionIconRsId = funtionIconRsId;
    }
}
