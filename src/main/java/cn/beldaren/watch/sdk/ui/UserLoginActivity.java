/*
 * Entry screen offering sign-in through WeChat or a Xiaomi account. initData registers this
 * activity as the context and activity of the HttpHandler, MainHandler and HttpManager singletons
 * and registers the app with WeChat. The Xiaomi flow passes the state, code and scopeData from the
 * authorization result to HttpManager, and shows a toast with the error on failure. The back key
 * needs two presses within two seconds to end the app, which kills the app's other listed
 * processes and then its own.
 */
package cn.beldaren.watch.sdk.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.Map;

import cn.beldaren.watch.sdk.MainActivity;
import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.AccountConstant;
import cn.beldaren.watch.sdk.handler.HttpHandler;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.manager.http.HttpManager;
import cn.beldaren.watch.sdk.manager.weixin.WeiXinManager;
import cn.beldaren.watch.sdk.manager.xiaomiaccount.XiaoMiAcountManager;
import cn.beldaren.watch.sdk.style.StatusBarCompat;

/**
 * 
 * 类描述登录注册页面 <br>
 */
public class UserLoginActivity extends Activity implements View.OnClickListener {

	TextView mAreaLoginEmail;
	TextView mAreaLoginXiaomi;
	TextView mAreaLoginWeChat;
	/**
	 * Time of the last back press that showed the exit toast. At its initial 0, the first press is
	 * always more than two seconds after it.
	 */
	private long exitTime = 0;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// initView binds the views and click listeners before initData points the singletons at
		// this activity.
		initView();
		setView();
		initData();

		StatusBarCompat.compat(this, 0xff00beae);
	}

	/**
	 * 
	 * 描述:初始化控件 <br>
	 */
	private void initView() {

		mAreaLoginEmail = findViewById(R.id.tv_login_email);
		mAreaLoginXiaomi = findViewById(R.id.tv_login_xiaomi);
		mAreaLoginWeChat = findViewById(R.id.tv_login_wechat);
		mAreaLoginXiaomi.setOnClickListener(this);
		mAreaLoginWeChat.setOnClickListener(this);
		mAreaLoginEmail.setOnClickListener(this);
	}

	private void initData() {
		// Each singleton is given this screen as context and activity; the bind-phone and unbind
		// screens make the same calls with themselves in their own onCreate.
		HttpHandler.getInstance().setContext(this);
		MainHandler.getInstance().setContext(this);
		HttpManager.getInstance().setContext(this);
		HttpHandler.getInstance().setActivity(this);
		MainHandler.getInstance().setActivity(this);
		HttpManager.getInstance().setActivity(this);
		// Registration with WeChat runs during onCreate, before the user can tap the WeChat entry.
		WeiXinManager.getInstance().regToWx(this);
	}

	private void setView() {
		moveLine();
	}

	private void moveLine() {

	}

	// Slides the view by relative offsets over one second
	private void setAnimation(ImageView view, float fromX, float toX, float fromY, float toY) {
		TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, fromX,
				TranslateAnimation.RELATIVE_TO_SELF, toX, TranslateAnimation.RELATIVE_TO_SELF, fromY,
				TranslateAnimation.RELATIVE_TO_SELF, toY);
		animation.setDuration(1000);
		view.startAnimation(animation);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_login_wechat) {
			// The WeChat flow is handed entirely to WeiXinManager, and this screen does nothing
			// further with it here.
			WeiXinManager.getInstance().callWeiXinToRegister(this);
		} else if (v.getId() == R.id.tv_login_xiaomi) {
			// The XIAO_MI_LOGIN_CALLED_BY_LOGIN constant identifies this screen as the caller, and
			// the outcome arrives through the anonymous callback below.
			XiaoMiAcountManager.getInstance().startAccountLoginAuthorization(this, AccountConstant.XIAO_MI_LOGIN_CALLED_BY_LOGIN, new XiaoMiAcountManager.XiaoMiCodeRequestResult() {
				@Override
				public void requestSuccess(Map<String, String> map) {
					// The map is read under the keys "state", "code" and "scopeData"; a missing
					// key yields null from Map.get and is passed on as null.
					HttpManager.getInstance().getXiaoMiAccessTokenUserInfo(map.get("state"), map.get("code"), map.get("scopeData"));
				}

				@Override
				public void requestError(Map<String, String> map) {
					// The failure text is taken from the map's "error" entry.
					Toast.makeText(UserLoginActivity.this, map.get("error"), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * 
	 * 描述:两次点击判断防抖动 <br>
	 */
	private static long lastClickTime;

	/**
	 * Returns true when called less than time milliseconds after the last call that returned
	 * false, and only false results update the static lastClickTime. With time 500, calls at 0,
	 * 300 and 600 ms return false, true and false.
	 */
	public static boolean isFastClick(long time) {
		long time1 = System.currentTimeMillis();
		if (time1 - lastClickTime < time) {
			return true;
		}
		lastClickTime = time1;
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the Xiaomi account manager singleton when this screen is destroyed.
		XiaoMiAcountManager.getInstance().releaseXiaoMiAccountManager();
		
	}

	/**
	 * After two seconds, opens MainActivity and finishes this screen. The Handler is bound to the
	 * looper of the thread that calls this method.
	 */
	private void timeIntent() {
		new Handler().postDelayed(new Runnable() {
			public void run() {
				Intent intent = new Intent(UserLoginActivity.this,
						MainActivity.class);
				startActivity(intent);
				finish();
			}
		}, 2000);
	}
	
	 /**
	  * Lists the running app processes through ActivityManager and kills each one whose pid
	  * differs from this process. It then kills its own pid, with System.exit(0) as the last step.
	  */
	 public void killAppProcess() {
	        //注意：不能先杀掉主进程，否则逻辑代码无法继续执行，需先杀掉相关进程最后杀掉主进程
	        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	        List<ActivityManager.RunningAppProcessInfo> mList = mActivityManager.getRunningAppProcesses();
	        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : mList) {
	            if (runningAppProcessInfo.pid != android.os.Process.myPid()) {
	                android.os.Process.killProcess(runningAppProcessInfo.pid);
	            }
	        }
	        android.os.Process.killProcess(android.os.Process.myPid());
	        System.exit(0);
	    }
	 
	 @Override  
	 public boolean onKeyDown(int keyCode, KeyEvent event) {  
	        // Only the ACTION_DOWN of back is handled. A first press at t shows the toast and sets
	        // exitTime, and a second press at t+1500 ends the app. A press at t+2500 instead shows
	        // the toast again and restarts the window.
	        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {  
	            if ((System.currentTimeMillis() - exitTime) > 2000) {  	            
	                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();  
	                exitTime = System.currentTimeMillis();  
	            } else {  
	                
	                killAppProcess();
	            }  
	            // Returning true consumes the back press, so the default behaviour of finishing
	            // the activity does not run.
	            return true;  
	        }  
	        return super.onKeyDown(keyCode, event);  
	    }

}
