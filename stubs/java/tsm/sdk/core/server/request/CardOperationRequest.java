package tsm.sdk.core.server.request;

import android.content.Context;

import com.miui.tsmclient.entity.CardOperation;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): a request to the TSM server about a card operation.
 */
public class CardOperationRequest {
    public CardOperationRequest(Context context, CardOperation operation, Object extra) {
    }
}
