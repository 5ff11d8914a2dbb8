package cn.beldaren.watch.sdk.interfac.entity;

/**
 * 定位信息的实体类
 */

public class LocationInfo {
}
