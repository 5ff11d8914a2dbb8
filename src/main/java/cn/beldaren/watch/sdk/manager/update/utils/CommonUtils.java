/*
 * Static helpers that start other activities: install an APK file, launch a package, open an
 * activity by action, check whether a package is installed, and end the current process.
 * installApp picks the URI scheme by API level, a FileProvider content URI from 24 and a plain
 * file URI below.
 */
package cn.beldaren.watch.sdk.manager.update.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import cn.beldaren.watch.sdk.utils.LogUtil;

import java.io.File;

public class CommonUtils
{

	private static final String TAG = "CommonUtils";


	public static void exit()
	{
		LogUtil.i("exit...............");
		// Ends this process at once, with no lifecycle callbacks.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 安装新开始app
	 * @param file apk 安装文件
	 */
	public static void installApp(Context context, File file)
	{
		// A missing file is only logged, and the caller gets no result either way.
		if (!file.exists())
		{
			LogUtil.d("升级->没有找到apk升级文件");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		if (Build.VERSION.SDK_INT >= 24)
		{//高版本
			LogUtil.d("高版本安装");

			// The authority must match a FileProvider declared in the manifest, and the file must
			// lie under its configured paths, or getUriForFile throws IllegalArgumentException.
			Uri uri = FileProvider.getUriForFile(context, "cn.beldaren.watch.sdk.fileprovider", file);
			// Gives the installer read access to the content URI.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
		} else
		{//低版本
			LogUtil.d("低版本安装");

			// A raw file URI is used only below API 24, where putting it in an intent does not
			// throw FileUriExposedException.
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		LogUtil.i("activitystart:--------" + context);
		LogUtil.i("activityend:--------" + context);
	}

	/**
	 * 打开app
	 */
	public static void openApp(Context mContext, String packageName) {
		Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
		mContext.startActivity(launchIntent);
	}

	/**
	 * 判断手机中是否安装了指定包名的软件
	 */
	public static boolean isInstalled(Context context, String packageName) {
		PackageManager pckManager = context.getPackageManager();
		try {
			// Only whether this call succeeds matters; NameNotFoundException means the package is
			// not installed.
			pckManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * open activity by action
	 */
	public static void openActivity(Context context,String action,boolean isFlag) {
		Intent intent = new Intent();
		intent.setAction(action);
		// Set isFlag when the context is not an Activity, since starting an activity from such a
		// context needs NEW_TASK.
		if(isFlag) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		}
		//启动Activity
		context.startActivity(intent);
	}

}
