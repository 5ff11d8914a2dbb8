package cn.beldaren.watch.sdk.interfac.entity;

/**
 * 支持的功能实体
 */

public class Fun {
}
