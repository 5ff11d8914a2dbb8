/*
 * Opens the sport service's OAuth2 authorize page at Constant.YUE_DONG_HOST in a WebView with
 * JavaScript enabled. ServerCallUserInfoByJs is exposed under "yueDongConfirm" so that page can
 * fetch the user's token and avatar.
 */
package cn.beldaren.watch.sdk.ui.sport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.Constant;

/**
 * 描述：悦动圈授权页面
 */
public class YueDongConfirmActivity extends Activity {

    private WebView mWebViewYueDong;
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yue_dong_confirm);
        mWebViewYueDong=this.findViewById(R.id.web_view_yue_dong_confirm);
        WebSettings webSettings = mWebViewYueDong.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The interface is registered before loadUrl so it is already present when the first
        // page's scripts run.
        mWebViewYueDong.addJavascriptInterface(new ServerCallUserInfoByJs(this),"yueDongConfirm");
        mWebViewYueDong.loadUrl(Constant.YUE_DONG_HOST + "/oauth2/authorize?client_id=123&redirect_uri=http://watch-api.example/api&response_type=code&scope=all&state=123");
    }
}
