/*
 * Edits the text of a reminder passed in as "reminderObject" and hands the changed object back to
 * the caller. The title comes from "intentTittleKey", and the input is limited by
 * EditLengthFilter(14). Confirm writes the text into the reminder and returns it with
 * RESULT_REMINDER_CONTENT_EDIT; the back button just finishes without setting a result.
 */
package cn.beldaren.watch.sdk.ui.agenda;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.entitiy.ReminderListEntity;
import cn.beldaren.watch.sdk.style.StatusBarCompat;
import cn.beldaren.watch.sdk.widget.editText.EditLengthFilter;

public class AgendaReminderEditActivity extends Activity implements View.OnClickListener {

    private TextView mTvUserInfoEditTittle;
    private String mStrAgendaReminderTittle;
    private ImageButton mBtnConfirm;
    private ImageButton mBtnBack;
    private EditText mEtReminder;

    private ReminderListEntity mReminderListEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be read before setView, which fills the input from
        // mReminderListEntity.getReminder().
        mReminderListEntity = (ReminderListEntity) getIntent().getSerializableExtra("reminderObject");
        setContentView(R.layout.activity_user_info_edit_input);
        mStrAgendaReminderTittle = getIntent().getStringExtra("intentTittleKey");

        setView();
        initData();

        StatusBarCompat.compat(this, Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_confirm) {
            // Changes the same entity object that was read from the intent, then returns it under
            // the same extra key.
            mReminderListEntity.setReminder(String.valueOf(mEtReminder.getText()));
            setResult(Constant.RESULT_REMINDER_CONTENT_EDIT, new Intent().putExtra("reminderObject", mReminderListEntity));
        }
        // Both buttons end the screen; only confirm sets a result first.
        finish();
    }

    private void setView() {
        mTvUserInfoEditTittle = findViewById(R.id.tv_title);
        mTvUserInfoEditTittle.setText(mStrAgendaReminderTittle);

        mBtnBack = findViewById(R.id.ibtn_back);
        mBtnConfirm = findViewById(R.id.ibtn_confirm);
        mBtnConfirm.setVisibility(View.VISIBLE);

        mEtReminder = findViewById(R.id.et_user_info);
        // The filter is set before setText, so it applies to typed input after that point.
        mEtReminder.setFilters(new InputFilter[]{new EditLengthFilter(14)});
        mEtReminder.setText(mReminderListEntity.getReminder());
    }

    private void initData() {
        mBtnBack.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

}
