package cn.beldaren.watch.sdk.listener;

import android.content.Context;
import android.view.View;

import cn.beldaren.watch.sdk.fragment.HomeFragment;

/**
 * 首页的事件监听类
 */

public class HomeClickListener implements View.OnClickListener {

    private Context mContext;

    /**
     * The Context is read once here and is null if the fragment is not yet attached.
     */
    public HomeClickListener(HomeFragment homeFragment) {
        mContext = homeFragment.getContext();
        mFragment = homeFragment;
    }

    private HomeFragment mFragment;

    @Override
    public void onClick(View view) {
        // Only a default case exists, so clicks have no effect.
        switch (view.getId()) {
            default:
                break;
        }
    }
}
