package cn.beldaren.watch.sdk.interfac.entity;

/**
 * 亮屏时长实体类
 */

public class ScreenLight {
}
