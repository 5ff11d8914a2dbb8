package cn.beldaren.watch.sdk.constant;

/**
 * NFC card constants.
 */
public class NfcConstant {
    // 卡列表类型：支持的卡 / 已开通的卡
    public static final int CARD_LIST_SUPPORTED = 0;
    public static final int CARD_LIST_ISSUED = 1;
}
