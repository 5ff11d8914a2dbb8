package com.miui.tsmclient.sesdk;

import com.miui.tsmclient.entity.CardInfo;

import java.io.Serializable;

/**
 * Stand-in for the Xiaomi TSM SDK's card object (not served by any registry): one card in the
 * watch's secure element as the TSM service reports it, that is the card session (CardSession)
 * under the names the app calls. Its operations go to the stand-in card service, which issues
 * nothing and takes no payment unless a test's own call makes it available.
 */
public class d_2 extends CardSession {

    public d_2(CardInfo cardInfo) {
        super(cardInfo, cardInfo.issued);
    }

    /** The card's id (its aid). */
    public String e() {
        return getAid();
    }

    /** Address of the card face picture. */
    public String f() {
        return cardInfo.cardUIInfo == null ? null : cardInfo.cardUIInfo.cardArt;
    }

    /** The card's kind. */
    public a g() {
        return getSessionType() == SessionType.DOOR ? a.DOOR : a.TRANSIT;
    }

    /** The last snapshot of the card, or null. */
    public b_2 h() {
        return getSnapshot() == null ? null : new b_2(String.valueOf(getSnapshot().balance));
    }

    /** The name the service gives the card. */
    public String j() {
        return getName();
    }

    /** Snapshot of a card's data: f = balance text. */
    public static class b_2 implements Serializable {
        public String f;

        public b_2(String balance) {
            f = balance;
        }
    }
}
