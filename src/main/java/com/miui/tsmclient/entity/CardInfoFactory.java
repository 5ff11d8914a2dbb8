/*
 * Picks a CardInfo subclass from a type string, then fills it from the JSON object through that
 * instance's parse method and casts the result to CardInfo.
 */
package com.miui.tsmclient.entity;

import android.text.TextUtils;

import org.json.JSONObject;

public class CardInfoFactory {
    public static CardInfo create(String type, JSONObject obj) {
        // A null type gives null without reading the JSON; any type not matched below falls back
        // to a PayableCardInfo carrying that type.
        if (type == null) {
            return null;
        }
        CardInfo cardInfo;
        if (CardInfo.SPTC_TYPE_SET.contains(type)) {
            cardInfo = new SptcCardInfo(type);
        } else if (TextUtils.equals(type, "BANKCARD")) {
            cardInfo = new BankCardInfo();
        } else if (TextUtils.equals(type, "QRBANKCARD")) {
            cardInfo = new QrBankCardInfo();
        } else if (TextUtils.equals(type, "MIFARE_ENTRANCE")) {
            cardInfo = new MifareCardInfo();
        } else if (TextUtils.equals(type, "EID")) {
            cardInfo = new EidCardInfo();
        } else if (TextUtils.equals(type, "QRBANKCARD")) {
            cardInfo = new QrBankCardInfo();
        } else {
            cardInfo = new PayableCardInfo(type);
        }
        return (CardInfo) cardInfo.parse(obj);
    }
}
