/*
 * Card categories, each tied to a fixed numeric id from 1 to 5.
 */
package com.miui.tsmclient.entity;

public enum CardType {
    TRANSCARD(1),
    BANKCARD(2),
    MIFARECARD(3),
    EIDCARD(4),
    QRBANKCARD(5);

    private int mId;

    private CardType(int id) {
        this.mId = id;
    }

    /**
     * Linear search by id; an unknown id such as 6 returns null.
     */
    public static CardType newInstance(int id) {
        for (CardType t : values()) {
            if (t.mId == id) return t;
        }
        return null;
    }

    public int getId() {
        return mId;
    }
}
