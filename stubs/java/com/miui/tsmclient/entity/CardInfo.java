package com.miui.tsmclient.entity;

import android.os.Parcel;

import com.tsmclient.smartcard.model.TradeLog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): a card the TSM service knows, with the fields the card session reads.
 */
public class CardInfo {
    /** Card types that are Shanghai transit cards (SPTC). */
    public static final Set<String> SPTC_TYPE_SET = new HashSet<>(Arrays.asList("SPTC", "SPTC_UNION"));

    /** The card's state (the stand-in service reports none). */
    public enum State {
    }

    /** The card's face and issuer data. */
    public static class CardUIInfo {
        public String issuerId;
        /** Address of the card face picture. */
        public String cardArt;
    }

    public boolean issued;
    public String aid;
    public String cardAid;
    public String cardType;
    public String cardName;
    public String displayName;
    public String subtitle;
    public String hint;
    public int balance;
    public List<TradeLog> tradeLogs;
    public State state;
    public CardUIInfo cardUIInfo;

    public CardInfo() {
    }

    public CardInfo(String cardType) {
        this.cardType = cardType;
    }

    /** Fills the card from the service's JSON and returns it. */
    public Object parse(JSONObject obj) {
        if (obj != null) {
            aid = obj.optString("aid", aid);
            cardAid = aid;
            cardName = obj.optString("cardName", cardName);
            issued = obj.optBoolean("issued", issued);
            balance = obj.optInt("balance", balance);
        }
        return this;
    }

    /** Reads the card from a parcel. */
    public void readFromParcel(Parcel in) {
        cardType = in.readString();
        aid = in.readString();
        cardAid = aid;
        cardName = in.readString();
        issued = in.readInt() != 0;
        balance = in.readInt();
    }
}
