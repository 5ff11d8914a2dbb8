/*
 * Shows a splash screen that fades its root layout in, then after a fixed delay opens either the
 * login screen or the main screen, depending on a stored preference value. onCreate starts the
 * fade and schedules the switch. The Runnable posted by timeIntent reads the stored value, opens
 * the chosen activity and finishes this one.
 */
package cn.beldaren.watch.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import cn.beldaren.watch.sdk.MainActivity;
import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startAlphaAnimation();
        timeIntent();
    }

    private void startAlphaAnimation() {
        // 初始化一个AlphaAnimation 渐变效果
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        // Fades from 0.1 to full opacity over 1000 ms, so the fade has ended before the 1200 ms
        // switch below.
        alphaAnimation.setDuration(1000);
        final RelativeLayout mRootLayout = findViewById(R.id.activity_splash);
        mRootLayout.startAnimation(alphaAnimation);
    }

    private void timeIntent() {
        // A Handler built with no looper argument binds to the current thread's looper, here the
        // main thread, so the Runnable can start activities directly.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mIntent;
                String userToken = SharePreferenceUtils.queryStringByKey(SplashActivity.this,
                        "userIdKey");
                // An empty stored value sends the user to login; any other value goes straight to
                // the main screen.
                if (userToken.isEmpty()) {
                    LogUtil.d("本地没有token/userId,进入登录界面");
                    mIntent = new Intent(SplashActivity.this, UserLoginActivity.class);
                } else {
                    LogUtil.d("本地已有token/userId,进入主界面---->TODO token过期refresh");
                    mIntent = new Intent(SplashActivity.this, MainActivity.class);
                }

                startActivity(mIntent);
                // Finishing removes the splash from the back stack, so Back on the next screen
                // does not return to it.
                finish();
                overridePendingTransition(R.anim.splash_stand, R.anim.splash_disappear);
            }
        }, 1200);

    }
}
