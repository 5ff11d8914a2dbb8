package tsm.sdk.core.card;

import android.content.Context;
import android.os.Bundle;

import com.miui.tsmclient.entity.PayableCardInfo;
import com.miui.tsmclient.pay.OrderInfo;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): a transit card's service. A recharge is a payment: it answers unpaid.
 */
public class TransitCardService extends CardService {
    public OperationResult recharge(Context context, PayableCardInfo cardInfo, OrderInfo orderInfo,
                                    Object payInfo, Bundle extras) {
        return unavailable("recharge", cardInfo);
    }
}
