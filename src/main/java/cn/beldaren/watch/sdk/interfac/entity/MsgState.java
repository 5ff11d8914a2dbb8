/*
 * Empty entity class with no fields or methods.
 */
package cn.beldaren.watch.sdk.interfac.entity;

public class MsgState {
}
