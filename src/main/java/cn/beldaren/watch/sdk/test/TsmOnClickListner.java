/*
 * Stores the context and session passed in at construction and provides logResponse, which turns a
 * response object into one debug log line.
 */
package cn.beldaren.watch.sdk.test;

import android.content.Context;
import android.view.View;

import cn.beldaren.watch.sdk.utils.LogUtil;

import com.miui.tsmclient.sesdk.c_2;
import com.miui.tsmclient.sesdk.d_2;

import d.i.a.f.b_2;

public class TsmOnClickListner implements View.OnClickListener {
    c_2.a mFee;
    c_2.b_2 mFeeList;
    c_2.c_3 mOrder;
    c_2 mOrderData;
    c_2.d_2 mOrderList;
    c_2.e_2 mOrderRecordList;
    d_2.b_2 mSeData;
    d_2 mSeCard;
    Context mContext;

    public TsmOnClickListner(Context context, d_2 cardSession) {
        mContext = context;
        mSeCard = cardSession;
    }

    /**
     * Reads response.a, response.b and the result of response.a() directly, so response must not
     * be null; the description is appended straight after the fixed prefix.
     */
    public void logResponse(String description, b_2 response) {
        LogUtil.d("nfc issue" + description + ":" + response.a + " msg:" + response.b + " success:" + response.a());
    }

    @Override
    public void onClick(View view) {

    }
}
