package cn.beldaren.watch.sdk.interfac.entity;

/**
 * 天气实体类
 */

public class Weather {
}
