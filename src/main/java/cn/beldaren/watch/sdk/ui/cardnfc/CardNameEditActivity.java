/*
 * Lets the user name a card whose id arrives as the cardId extra. Names are kept in a map from
 * card id to name that CardNfcUtil loads and saves. The field starts with the stored name and can
 * be typed, limited by EditLengthFilter(14), or filled by picking company, home or school. Confirm
 * writes the field back under cardId.
 */
package cn.beldaren.watch.sdk.ui.cardnfc;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.style.StatusBarCompat;
import cn.beldaren.watch.sdk.utils.CardNfcUtil;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.widget.editText.EditLengthFilter;

import java.util.Map;

public class CardNameEditActivity extends Activity implements View.OnClickListener {
    private TextView mTvTitle;
    private ImageButton mIvBack;
    private EditText mEtUserInfo;//卡片名称
    private Button mBtnCardConfirmOpen;//确认开启
    private CheckBox mCBoxCompany, mCBoxHome, mCBoxSchool;//公司，学校，家 三个图标
    /**
     * Read from the backToList extra, false when that extra is absent, and written to the log on
     * each click.
     */
    private boolean backToList = false;
    // 当前卡的id
    private String cardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_name_edit_input);
        // 获取当前卡的id
        cardId = getIntent().getStringExtra("cardId");
        backToList = getIntent().getBooleanExtra("backToList", false);
        setView();
        initData();
        StatusBarCompat.compat(this, 0xFF000000);

    }

    private void initData() {
        mBtnCardConfirmOpen.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mTvTitle.setText("编辑名称");
        // When no name is stored for this id, the lookup gives null and the text field starts
        // empty.
        String cardname = (String) CardNfcUtil.getCardNameMap(this).get(cardId);
        mEtUserInfo.setText(cardname);

        mCBoxCompany.setOnClickListener(this);
        mCBoxHome.setOnClickListener(this);
        mCBoxSchool.setOnClickListener(this);
    }

    private void setView() {
        mEtUserInfo = findViewById(R.id.et_card_name);
        mEtUserInfo.setFilters(new InputFilter[]{new EditLengthFilter(14)});
        mBtnCardConfirmOpen = findViewById(R.id.btn_confirm);
        mTvTitle = findViewById(R.id.tv_title);
        mIvBack = findViewById(R.id.ibtn_back);
        mCBoxCompany = findViewById(R.id.btn_company);
        mCBoxHome = findViewById(R.id.btn_home);
        mCBoxSchool = findViewById(R.id.btn_school);
    }

    @Override
    public void onClick(View v) {
        LogUtil.d("CardNameEditActivity onClick backToList: " + backToList);
        if (v.getId() == R.id.ibtn_back) {
            finish();
        } else if (v.getId() == R.id.btn_confirm) {
            Map<String, String> map = CardNfcUtil.getCardNameMap(this);
            // put replaces any earlier name for the same id, so each card keeps one name, and the
            // whole map is then saved back.
            map.put(cardId, mEtUserInfo.getText().toString());
            CardNfcUtil.saveCardNameMap(this, map);
            finish();
        } else {
            // 公司/家/学校：以所选图标的文字作为卡片名称
            mCBoxCompany.setChecked(v == mCBoxCompany);
            mCBoxHome.setChecked(v == mCBoxHome);
            mCBoxSchool.setChecked(v == mCBoxSchool);
            mEtUserInfo.setText(((CheckBox) v).getText());
        }
    }
}
