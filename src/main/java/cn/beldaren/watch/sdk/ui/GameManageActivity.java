/*
 * Shows a list of game entries, one per icon in a resource array, and closes when its back button
 * is pressed.
 */
package cn.beldaren.watch.sdk.ui;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.adapter.GamenManageAdapter;
import cn.beldaren.watch.sdk.entitiy.GameListEntity;

import java.util.ArrayList;

public class GameManageActivity extends Activity implements View.OnClickListener {
    private ImageButton mBtnGameManageBack;
    private ListView mListGameManage;

    /**
     * Returns a new list on each call, one entry per icon of the str_game_icons resource array.
     */
    private ArrayList<GameListEntity> getGames() {
        ArrayList<GameListEntity> alGames = new ArrayList<>();
        final TypedArray gameIcons = getResources().obtainTypedArray(R.array.str_game_icons);
        // An entry that is not a resource yields id 0.
        for (int i = 0; i < gameIcons.length(); ++i) {
            alGames.add(new GameListEntity(gameIcons.getResourceId(i, 0)));
        }
        // Recycled only after the loop, since a recycled TypedArray must not be read again.
        gameIcons.recycle();
        return alGames;
    }

    private void initData() {
        GamenManageAdapter gamenManageAdapter = new GamenManageAdapter(GameManageActivity.this, getGames());
        mListGameManage.setAdapter(gamenManageAdapter);
    }

    /**
     * Must run before initData, which sets the adapter on the list found here.
     */
    private void setView() {
        mBtnGameManageBack = findViewById(R.id.btn_game_manage_back);
        mBtnGameManageBack.setOnClickListener(this);
        mListGameManage = findViewById(R.id.list_game_manage);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_manage);
        setView();
        initData();
    }
}
