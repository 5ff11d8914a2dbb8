package cn.beldaren.watch.sdk.interfac.entity;

/**
 * 久坐提醒实体
 */

public class LongSitBean {
}
