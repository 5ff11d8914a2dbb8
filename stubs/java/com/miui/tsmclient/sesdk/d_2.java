package com.miui.tsmclient.sesdk;

import java.io.Serializable;

/**
 * Stand-in for the Xiaomi TSM SDK's card object (not served by any registry): one card in the
 * watch's secure element, as the TSM service reports it. Card issuing, recharge and payment
 * are not part of it.
 */
public class d_2 implements Serializable {
    private final String mAid;
    private final a mType;
    private final String mName;
    private final String mArtUrl;
    private final b_2 mSnapshot;

    /**
     * @param balance balance text of the card's last snapshot; null when the service has none
     */
    public d_2(String aid, a type, String name, String artUrl, String balance) {
        mAid = aid;
        mType = type;
        mName = name;
        mArtUrl = artUrl;
        mSnapshot = balance == null ? null : new b_2(balance);
    }

    /** The card's id (its aid). */
    public String e() {
        return mAid;
    }

    /** Address of the card face picture. */
    public String f() {
        return mArtUrl;
    }

    /** The card's kind. */
    public a g() {
        return mType;
    }

    /** The last snapshot of the card, or null. */
    public b_2 h() {
        return mSnapshot;
    }

    /** The name the service gives the card. */
    public String j() {
        return mName;
    }

    /** Snapshot of a card's data: f = balance text. */
    public static class b_2 implements Serializable {
        public String f;

        public b_2(String balance) {
            f = balance;
        }
    }
}
