package cn.beldaren.watch.sdk.interfac.entity;

/**
 * 心率间隔实体类
 */

public class HrInterval {
}
