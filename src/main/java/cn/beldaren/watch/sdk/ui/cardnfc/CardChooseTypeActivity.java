/*
 * Shows the card types the user can add, built from the string array resource str_add_card_type,
 * and closes when the back button is pressed. onCreate calls setView before initData, because
 * initData uses the view fields that setView fills.
 */
package cn.beldaren.watch.sdk.ui.cardnfc;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.adapter.CardChooseTypeListAdapter;
import cn.beldaren.watch.sdk.entitiy.CardChooseTypeEntity;
import cn.beldaren.watch.sdk.listener.CardChooseTypeItemListener;

import java.util.ArrayList;

public class CardChooseTypeActivity extends Activity implements View.OnClickListener {
    private TextView mTvTitle;
    private ListView mListCardType;
    private ImageButton mBtnCardChooseBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_choose_type);
        setView();
        initData();
    }

    private void initData() {
        //填充ListView
        mListCardType.setAdapter(new CardChooseTypeListAdapter(this,getCardTypes()));
        //给item增加点击事件
        mListCardType.setOnItemClickListener(new CardChooseTypeItemListener(this,getCardTypes()));
        mBtnCardChooseBack.setOnClickListener(this);
        //头部Title
        mTvTitle.setText("添加卡片");

    }

    @Override
    public void onClick(View v) {
        // Only the back button registers this listener, so any click here closes the page.
        finish();
    }

    private void setView() {
        mListCardType = findViewById(R.id.list_card_choose_type);
        mTvTitle = findViewById(R.id.tv_title);
        mBtnCardChooseBack = findViewById(R.id.ibtn_back);
    }

    //从资源文件中获取要绑定的卡的类型
    private ArrayList<CardChooseTypeEntity> getCardTypes() {
        ArrayList<CardChooseTypeEntity> cardChooseTypeEntities = new ArrayList<>();
        String[] cardTypes = getResources().getStringArray(R.array.str_add_card_type);
        for(int i = 0;i<cardTypes.length;++i){
            cardChooseTypeEntities.add(new CardChooseTypeEntity(cardTypes[i]));
        }
        return cardChooseTypeEntities;
    }

}
