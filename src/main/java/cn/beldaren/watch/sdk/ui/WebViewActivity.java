/*
 * Loads the address from the "webViewKey" extra in a WebView with JavaScript on and exposes a
 * UserLoginInterfaceByJs object to page scripts as "baos". Links within that host stay in the
 * WebView, and other links are handed to an outside viewer.
 */
package cn.beldaren.watch.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.entitiy.UserLoginInterfaceByJs;
import cn.beldaren.watch.sdk.utils.LogUtil;

public class WebViewActivity extends Activity {
    private String mUrlStr;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Intent intent = getIntent();
        mUrlStr = intent.getStringExtra("webViewKey");
        LogUtil.d("跳转到的webView的Url:" + mUrlStr);
        mWebView = findViewById(R.id.web_view);

        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        //点击后仍在WebView中进行加载界面
        // Only pages of the loaded address's host stay here with the "baos" bridge; a link to
        // another host opens in the browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // TextUtils.equals also counts two null hosts as equal; returning false lets the
                // WebView load the page itself.
                if (TextUtils.equals(Uri.parse(mUrlStr).getHost(), request.getUrl().getHost())) {
                    return false;
                }
                // Sending the address to an ACTION_VIEW intent and returning true keeps the
                // WebView from loading it.
                startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                return true;
            }
        });
        mWebView.loadUrl(mUrlStr);
        // Page scripts reach this object as window.baos.
        mWebView.addJavascriptInterface(new UserLoginInterfaceByJs(this), "baos");
    }


}
