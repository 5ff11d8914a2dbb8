package cn.beldaren.watch.sdk.interfac.entity;

/**
 * 运动信息的实体类
 */

public class SportInfo {
}
