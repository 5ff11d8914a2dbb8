package cn.beldaren.watch.sdk.interfac.entity;

/**
 * 用户信息
 */

public class UserBean {
}
