/*
 * Checks for the background-location runtime permission and requests it.
 * hasBackgroundLocationPermission answers true below Android 10 (API 29), where that permission
 * does not exist, and otherwise asks checkPermissions. requestBackgroundLocationPermission asks
 * hasBackgroundLocationPermission first and shows the system prompt only when the answer is false.
 * The user's answer reaches the activity's onRequestPermissionsResult under
 * REQUEST_CODE_BACKGROUND_LOCATION.
 */
package cn.beldaren.watch.sdk.manager.gaoDe;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import cn.beldaren.watch.sdk.utils.LogUtil;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import java.util.ArrayList;
import java.util.List;

/**
 * 后台定位权限请求类
 */
public class PermissionManager {

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    public static final int REQUEST_CODE_BACKGROUND_LOCATION = 100;

    private Context mContext;

    private static PermissionManager instance;

    private PermissionManager() {
    }

    /**
     * For apps that target below Android 6, a grant seen through PermissionChecker with the
     * current Binder caller's pid and uid returns true at once. Every other case falls back to
     * ContextCompat.checkSelfPermission, and any result other than granted gives false.
     */
    private boolean checkPermissions(Context context, String permission) {
        boolean flag = true;
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        if (targetSdkVersion < Build.VERSION_CODES.M
                && PermissionChecker.checkPermission(context, permission, Binder.getCallingPid(), Binder.getCallingUid(),
                        context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(context, permission)
                != PackageManager.PERMISSION_GRANTED) {
            flag = false;
        }
        return flag;
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    public boolean hasBackgroundLocationPermission(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return checkPermissions(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        } else {
            return true;
        }
    }
    public void requestBackgroundLocationPermission(Activity activity) {
        if (hasBackgroundLocationPermission(activity)) {
            LogUtil.d("后台定位权限已经获取");
            return;
        }
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);

        // Activity.requestPermissions exists only from API 23. Execution reaches this line only on
        // API 29 and above, because lower versions return early through
        // hasBackgroundLocationPermission.
        activity.requestPermissions(permissionList.toArray(new String[permissionList.size()]),
                REQUEST_CODE_BACKGROUND_LOCATION);
    }
}
