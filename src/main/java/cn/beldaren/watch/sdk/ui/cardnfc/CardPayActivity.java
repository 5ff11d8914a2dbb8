/*
 * Shows the name of the card being added, taken from the addCardName extra. The pay button builds
 * a transit-card PayableCardInfo carrying that name, calls d_2.recharge on it and shows the
 * returned message as a Toast. Any other click closes the page.
 */
package cn.beldaren.watch.sdk.ui.cardnfc;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.beldaren.watch.sdk.R;

import com.miui.tsmclient.entity.CardType;
import com.miui.tsmclient.entity.PayableCardInfo;
import com.miui.tsmclient.sesdk.d_2;

import tsm.sdk.core.card.OperationResult;

public class CardPayActivity extends Activity implements View.OnClickListener {
    private TextView mTvCardPayName;//卡片名称
    private ImageButton mCardPayBack;
    private String mStrCardPayName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_pay);
        mStrCardPayName = getIntent().getStringExtra("addCardName");
        setView();
        initData();
    }

    private void initData() {
        mTvCardPayName.setText(mStrCardPayName);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_card_pay) {
            // 支付经卡服务的充值完成，页面显示卡服务的答复
            PayableCardInfo cardInfo = new PayableCardInfo(CardType.TRANSCARD.name());
            cardInfo.cardName = mStrCardPayName;
            // recharge runs on the main thread and its result is read at once, so the Toast
            // appears only after it returns. The page stays open whatever the outcome.
            OperationResult result = new d_2(cardInfo).recharge(null);
            Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show();
        } else {
            finish();
        }
    }

    private void setView() {
        mTvCardPayName = findViewById(R.id.tv_card_pay_name);
        mCardPayBack = findViewById(R.id.btn_card_pay_back);
        mCardPayBack.setOnClickListener(this);
        findViewById(R.id.btn_card_pay).setOnClickListener(this);
    }


}
