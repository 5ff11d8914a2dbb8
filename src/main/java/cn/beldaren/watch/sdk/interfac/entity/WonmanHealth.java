package cn.beldaren.watch.sdk.interfac.entity;

/**
 * 女性健康实体类
 */

public class WonmanHealth {
}
