/*
 * Confirmation page for binding a door card. The next-step button stays disabled until the
 * agreement checkbox is ticked. Pressing it issues a card for a new MifareCardInfo through
 * d_2.issueCard on a worker thread. On success the card is stored in Constant.newCardInfo and the
 * user moves on to CardNameEditActivity to name it.
 */
package cn.beldaren.watch.sdk.ui.cardnfc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.Constant;

import com.miui.tsmclient.entity.MifareCardInfo;
import com.miui.tsmclient.sesdk.d_2;

import tsm.sdk.core.card.OperationResult;

public class CardDoorBindConfirmActivity extends Activity implements View.OnClickListener {
    private ImageButton mBtnBack;
    private Button mBtnNextStep;
    private View mLayoutCheckbox;
    private CheckBox mCheckbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_card_bind);
        setView();
        initData();
    }

    private void setView() {
        mBtnBack = findViewById(R.id.btn_card_door_bind_back);
        mBtnNextStep = findViewById(R.id.btn_card_door_next_step);
        mBtnBack.setOnClickListener(this);
        mBtnNextStep.setOnClickListener(this);
        // Starts disabled, and the checked listener below is the only code that enables it, so the
        // card cannot be issued before the agreement is ticked.
        mBtnNextStep.setEnabled(false);
        mLayoutCheckbox = findViewById(R.id.area_agreement_checkbox);
        mCheckbox = findViewById(R.id.checkbox_read);
        // A tap anywhere in the agreement area toggles the checkbox in onClick, which fires the
        // checked listener and so also updates the next-step button.
        mLayoutCheckbox.setOnClickListener(this);
        // 勾选协议后才能进行下一步
        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBtnNextStep.setEnabled(isChecked);
            }
        });

    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_card_door_bind_back) {
            finish();
        } else if (v.getId() == R.id.area_agreement_checkbox) {
            mCheckbox.toggle();
        } else if (v.getId() == R.id.btn_card_door_next_step) {
            // 同意协议后开通门禁卡；开通成功才为新卡命名，否则显示卡服务的答复并留在本页
            d_2 card = new d_2(new MifareCardInfo());
            // Issuing is a blocking call to the card service, so it runs off the main thread.
            new Thread(() -> {
                OperationResult result = card.issueCard(null);
                runOnUiThread(() -> {
                    if (!result.isSuccess()) {
                        Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Constant.newCardInfo = card;
                    Intent intent = new Intent(this, CardNameEditActivity.class);
                    // backToList is passed as true to CardNameEditActivity. The cardId extra is
                    // the value of e() on the newly issued card, and that page saves the card's
                    // name under this key.
                    intent.putExtra("cardId", Constant.newCardInfo == null ? null : Constant.newCardInfo.e());
                    intent.putExtra("backToList", true);
                    startActivity(intent);
                    finish();
                });
            }).start();
        }
    }
}
