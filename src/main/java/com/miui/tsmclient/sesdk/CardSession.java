/*
 * Wraps one CardInfo as a session over a card-service backend. loadCardInfo takes the aid, type,
 * issuer and a SessionType from the CardInfo subclass, and the constructor then picks a
 * CardService by card type. issueCard, deleteCard and recharge turn a caller string into a Bundle
 * through buildExtras and pass it, with the held CardInfo, to that service. updateContent
 * refreshes the issued flag and builds the CardSnapshot that getSnapshot returns. That snapshot
 * stays null until updateContent succeeds for a door or transit card. The operations share and
 * update the issued flag and the cardInfo reference.
 */
package com.miui.tsmclient.sesdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.miui.tsmclient.entity.ActionToken;
import com.miui.tsmclient.entity.CardInfo;
import com.miui.tsmclient.entity.CardOperation;
import com.miui.tsmclient.entity.CloudTransitCardInfo;
import com.miui.tsmclient.entity.MifareCardInfo;
import com.miui.tsmclient.entity.PayableCardInfo;
import com.miui.tsmclient.pay.OrderInfo;
import com.tsmclient.smartcard.model.TradeLog;

import tsm.sdk.core.card.CardManager;
import tsm.sdk.core.card.CardService;
import tsm.sdk.core.card.CardServiceFactory;
import tsm.sdk.core.card.ManagerFactory;
import tsm.sdk.core.card.OperationResult;
import tsm.sdk.core.card.TransitCardService;
import tsm.sdk.core.net.client.RequestClient;
import tsm.sdk.core.net.response.TransferOutResponse;
import tsm.sdk.core.server.CardHelper;
import tsm.sdk.core.server.request.CardOperationRequest;
import tsm.sdk.core.util.Environment2;
import tsm.sdk.core.util.LogUtils;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardSession {
    private String aid;
    /**
     * Package-visible, and replaced in updateContent by the card CardManager finds for a transit
     * session, so later operations use that object.
     */
    CardInfo cardInfo;
    /**
     * Created lazily on the first transit refresh and reused afterwards.
     */
    private CardManager cardManager;
    private CardService cardService;
    private String cityId;
    private String doorProductId;
    /**
     * Starts from the constructor argument, is set again by loadCardInfo for door and transit
     * cards, and becomes true on a successful issueCard.
     */
    private boolean issued;
    private String issuerId;
    private CardHelper cardHelper = new CardHelper();
    private String cardType;
    private String name;
    private String packageName;
    private CardSnapshot snapshot;
    private SessionType sessionType;
    /**
     * Set from the transfer-out query in updateContent, and forced to false when the transit card
     * is not issued.
     */
    private boolean supportsTransferOut;

    /**
     * Copies the display fields of a CardInfo at the moment it is built. A null CardInfo gives
     * null text fields, a null trade-log list and state, balance 0, issued false and counter -1.
     * tradeLogs holds the same list reference as the CardInfo, not a copy.
     */
    public static class CardSnapshot {
        public final int balance;
        public final String displayName;
        private int counter;
        public final String subtitle;
        public final List<TradeLog> tradeLogs;
        public final String hint;
        private final CardInfo.State state;
        private final boolean issued;
        public final String aid;

        private CardSnapshot(CardInfo cardInfo) {
            this.issued = cardInfo != null && cardInfo.issued;
            this.aid = cardInfo != null ? cardInfo.cardAid : null;

            this.displayName = cardInfo != null ? cardInfo.displayName : null;

            this.subtitle = cardInfo != null ? cardInfo.subtitle : null;

            this.hint = cardInfo != null ? cardInfo.hint : null;

            this.balance = cardInfo != null ? cardInfo.balance : 0;

            this.tradeLogs = cardInfo != null ? cardInfo.tradeLogs : null;

            this.state = cardInfo != null ? cardInfo.state : null;

            // Only Mifare cards carry a counter; others are marked with -1
            this.counter = cardInfo instanceof MifareCardInfo ? ((MifareCardInfo) cardInfo).counter : -1;
        }
    }

    /**
     * An empty card type makes loadCardInfo throw InvalidParameterException before any service is
     * created. The issued argument lasts only for cloud transit cards and for cards without
     * cardUIInfo; door and transit cards overwrite it from their own data.
     */
    CardSession(CardInfo cardInfo, boolean issued) {
        this.issued = issued;
        this.packageName = Environment2.getContext().getPackageName();
        this.cardInfo = cardInfo;
        loadCardInfo(cardInfo);
        this.cardService = CardServiceFactory.create(this.cardType);
    }

    // A JSON parameter is copied key by key into the extras; any other text is treated as an authentication code.
    private Bundle buildExtras(String param) {

        JSONObject json = null;
        Bundle bundle = new Bundle();
        // The door product id goes in first, so a JSON key with the same name replaces it. An
        // empty or null param returns only this entry, or an empty Bundle.
        if (!TextUtils.isEmpty(this.doorProductId)) {
            bundle.putString("extra_door_card_product_id", this.doorProductId);
        }
        if (TextUtils.isEmpty(param)) {
            return bundle;
        }
        // Text that does not parse as a JSON object, such as "abc" or a JSON array, leaves json
        // null and is stored as authentication_code below.
        try {
            json = new JSONObject(param);
        } catch (JSONException e) {
            LogUtils.info("param is a token");
        }
        if (json != null) {
            Iterator keys = json.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                try {
                    Object value = json.get(key);
                    // Only Boolean and Integer keep their types; longs, doubles, nested objects
                    // and JSON null are stored as their string form. For {"out_operation":true}
                    // the extras get the boolean out_operation.
                    if (value instanceof Boolean) {
                        bundle.putBoolean(key, (Boolean) value);
                    } else if (value instanceof Integer) {
                        bundle.putInt(key, (Integer) value);
                    } else {
                        bundle.putString(key, value.toString());
                    }
                } catch (JSONException ignored) {

                }
            }
        } else {
            bundle.putString("authentication_code", param);
        }
        return bundle;
    }

    /**
     * Throws when cardType is empty, after aid has already been overwritten. The branches are
     * tried in order, so a MifareCardInfo is always a door session. A card that matches none keeps
     * its previous sessionType and issuerId, which are null on the first load.
     */
    private void loadCardInfo(CardInfo cardInfo) {
        this.aid = cardInfo.aid;
        this.cardType = cardInfo.cardType;
        if (TextUtils.isEmpty(this.cardType)) {
            throw new InvalidParameterException("card type can't be empty");
        }
        this.name = cardInfo.cardName;

        if (cardInfo instanceof MifareCardInfo) {
            MifareCardInfo mifareCardInfo = (MifareCardInfo) cardInfo;
            this.issuerId = mifareCardInfo.issuerId;
            this.doorProductId = mifareCardInfo.getProductId();
            this.sessionType = SessionType.DOOR;
            // A door card counts as issued exactly when it has an aid.
            this.issued = !TextUtils.isEmpty(cardInfo.aid);
        } else if (cardInfo instanceof CloudTransitCardInfo) {
            this.issuerId = cardInfo.cardUIInfo.issuerId;

            // Leaves issued untouched, so a cloud transit card keeps the value passed in or set by
            // issueCard.
            this.sessionType = SessionType.CLOUD_TRANSIT;
        } else if (cardInfo.cardUIInfo != null) {
            this.issuerId = cardInfo.cardUIInfo.issuerId;

            this.sessionType = SessionType.TRANSIT;
            this.issued = cardInfo.issued;
        }
    }

    private void checkNotMainThread() {
        // A thread without a Looper has a null myLooper and passes this check.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("calling this from your main thread can lead to anr");
        }
    }

    public OperationResult deleteCard(String param) {
        Bundle extras = buildExtras(param);
        // Transit cards are deleted only when the caller's JSON carries out_operation true, for
        // example {"out_operation":true}; a plain token throws. Every other session type,
        // including a null one, goes to deleteCard.
        if (this.sessionType == SessionType.TRANSIT) {
            if (extras.getBoolean("out_operation")) {
                return this.cardService.deleteTransitCard(Environment2.getContext(), this.cardInfo, extras);
            }
            throw new IllegalStateException("delete transit card must be call by authorised apps");
        }
        return this.cardService.deleteCard(Environment2.getContext(), this.cardInfo, extras);
    }

    public String getAid() {
        return this.aid;
    }

    public String getIssuerId() {
        return this.issuerId;
    }

    public SessionType getSessionType() {
        return this.sessionType;
    }

    public CardSnapshot getSnapshot() {
        return this.snapshot;
    }

    public String getId() {
        // The door product id wins over the card type, and updateContent uses this value to look
        // the card up.
        if (!TextUtils.isEmpty(this.doorProductId)) {
            return this.doorProductId;
        }
        return this.cardType;
    }

    public String getName() {
        return this.name;
    }

    public boolean isIssued() {
        return this.issued;
    }

    public OperationResult issueCard(String param) {
        Bundle extras = buildExtras(param);
        // For door cards the raw param is sent again as the issuer token, alongside whatever
        // buildExtras parsed from it.
        if (this.sessionType == SessionType.DOOR) {
            extras.putString("extra_mifare_door_card_issuer_token", param);
            if (this.doorProductId != null) {
                extras.putString("extra_door_card_product_id", this.doorProductId);
            }
            String sourceChannel = this.packageName;
        } else {
            // Other cards get the city id when it is set, and this app's package name as the
            // source channel.
            if (this.cityId != null) {
                extras.putString("extra_city_id", this.cityId);
            }
            if (this.packageName != null) {
                extras.putString("extra_source_channel", this.packageName);
            }
        }
        OperationResult result = this.cardService.issueCard(Environment2.getContext(), this.cardInfo, extras);
        if (result.isSuccess()) {
            // For door cards issued is set true and then worked out again by loadCardInfo from the
            // aid, so it ends false if the aid is still empty.
            this.issued = true;
            if (this.sessionType == SessionType.DOOR) {
                loadCardInfo(this.cardInfo);
            }
        }
        return result;
    }

    public OperationResult recharge(String param) {
        // Only transit sessions may recharge. The casts need the factory to have returned a
        // TransitCardService and the card to be a PayableCardInfo.
        if (this.sessionType == SessionType.TRANSIT) {
            TransitCardService transitService = (TransitCardService) this.cardService;
            Bundle extras = buildExtras(param);
            OrderInfo orderInfo = null;
            // Without out_operation the whole param, even JSON, becomes the single recharge token
            // of a new order. With it, the order is null and only the extras are passed.
            if (!extras.getBoolean("out_operation")) {
                orderInfo = new OrderInfo();
                orderInfo.cityId = this.cityId;
                orderInfo.actionTokens = new ArrayList();
                ActionToken actionToken = new ActionToken();
                actionToken.type = ActionToken.TokenType.recharge;
                actionToken.token = param;
                orderInfo.actionTokens.add(actionToken);
            }
            return transitService.recharge(Environment2.getContext(), (PayableCardInfo) this.cardInfo, orderInfo, null, extras);
        }
        throw new IllegalStateException("it's not an issued transit card");
    }

    // Refreshes the card state and snapshot; blocking, so it must not run on the main thread.
    public void updateContent() throws IOException {
        checkNotMainThread();
        // Door and transit cards are refreshed; cloud transit or unknown sessions return without
        // touching the snapshot.
        if (this.sessionType == SessionType.DOOR) {
            LogUtils.debug("updateContent door card aid = " + this.cardInfo.aid);
            OperationResult result = this.cardService.updateCard(Environment2.getContext(), this.cardInfo);
            // On failure the IOException carries the service message and the snapshot keeps its
            // old value.
            if (!result.isSuccess()) {
                throw new IOException(result.message);
            }
            loadCardInfo(this.cardInfo);
            // The issued flag taken from the aid is written back into the CardInfo so the snapshot
            // reports it.
            CardInfo cardInfo = this.cardInfo;
            cardInfo.issued = this.issued;
            this.snapshot = new CardSnapshot(cardInfo);
        } else if (this.sessionType == SessionType.TRANSIT) {
            Context context = Environment2.getContext();
            if (this.cardManager == null) {
                this.cardManager = ManagerFactory.get(context, CardManager.class);
            }
            CardInfo card = this.cardManager.findCard(getId());
            // If the manager has no card for getId, the current cardInfo is kept.
            if (card != null) {
                this.cardInfo = card;
                LogUtils.info("updateContent card:" + card.issued);
            }
            this.issued = this.cardInfo.issued;
            CardOperationRequest request = new CardOperationRequest(context,
                    new CardOperation(this.cardInfo, CardOperation.Type.TRANSFER_OUT), null);
            // A failed or null transfer-out response is only logged or ignored, which leaves
            // supportsTransferOut at its previous value.
            try {
                TransferOutResponse response = (TransferOutResponse) RequestClient.getInstance(context).newCall(request).execute();
                if (response != null) {
                    this.supportsTransferOut = response.isSupported();
                }
            } catch (IOException e) {
                LogUtils.error("updateContent:isSupportTransferOut failed", e);
            }
            // An unissued card gets an empty snapshot, with balance 0 and counter -1, and no card
            // query is made.
            if (!this.issued) {
                this.snapshot = new CardSnapshot(null);
                this.supportsTransferOut = false;
                return;
            }
            // The snapshot is taken from cardInfo only after this query succeeds; a failure throws
            // IOException and keeps the previous snapshot.
            OperationResult result = this.cardService.queryCardInfo(context, this.cardInfo, null);
            if (!result.isSuccess()) {
                throw new IOException(result.message);
            }
            this.snapshot = new CardSnapshot(this.cardInfo);
        }
    }

    @Override
    public String toString() {
        // For door cards the id shown is the product id.
        return "id:" + getId() + ", name:" + getName();
    }
}
