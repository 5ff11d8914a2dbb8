/*
 * Contract for switching a component's debug mode on or off.
 */
package cn.beldaren.watch.sdk.widget.wheelpicker;

public interface IDebug {
    void setDebug(boolean state);
}
