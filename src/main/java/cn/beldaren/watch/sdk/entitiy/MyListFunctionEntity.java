/*
 * Immutable holder for one row's label: the name is set once in the constructor and has no setter.
 */
package cn.beldaren.watch.sdk.entitiy;

/**
 * “我的”页面功能列表的一行。
 */
public class MyListFunctionEntity {
    private String functionName;

    public MyListFunctionEntity(String functionName) {
        this.functionName = functionName;
    }

    public String getFunctionName() {
        return functionName;
    }
}
