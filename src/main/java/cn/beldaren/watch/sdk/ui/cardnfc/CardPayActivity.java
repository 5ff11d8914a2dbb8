package cn.beldaren.watch.sdk.ui.cardnfc;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;

public class CardPayActivity extends Activity implements View.OnClickListener {
    private TextView mTvCardPayName;//卡片名称
    private ImageButton mCardPayBack;
    private String mStrCardPayName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_pay);
        // Name of the card being added, shown in mTvCardPayName; with no addCardName extra the
        // view gets null and shows nothing.
        mStrCardPayName = getIntent().getStringExtra("addCardName");
        // setView must run before initData, which writes into the view it finds.
        setView();
        initData();
    }

    private void initData() {
        mTvCardPayName.setText(mStrCardPayName);

    }

    @Override
    public void onClick(View v) {
        finish();
    }

    private void setView() {
        mTvCardPayName = (TextView) findViewById(R.id.tv_card_pay_name);
        mCardPayBack = (ImageButton) findViewById(R.id.btn_card_pay_back);
        mCardPayBack.setOnClickListener(this);
    }


}
