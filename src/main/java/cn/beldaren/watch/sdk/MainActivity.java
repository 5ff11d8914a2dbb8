/*
 * Main screen that pairs a ViewPager of three fragments with a bottom navigation bar, and starts
 * the app's permission requests and shared managers. onCreate builds the views, hides the soft
 * keyboard, colors the status bar, hands itself to MainHandler, requests missing runtime
 * permissions, initialises the handlers, Bluetooth client, token refresh and user info, and
 * installs BouncyCastle. Tabs and pages are matched by index in both directions. Permission
 * results feed the calendar manager and a background location request, and the location permission
 * state is posted as a sticky EventBus event.
 */
package cn.beldaren.watch.sdk;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.beldaren.watch.sdk.calendar.util.BackendLocationPermissionChangedEntity;
import cn.beldaren.watch.sdk.fragment.HomeFragment;
import cn.beldaren.watch.sdk.fragment.StudyFragment;
import cn.beldaren.watch.sdk.fragment.UserFragment;
import cn.beldaren.watch.sdk.handler.HttpHandler;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.interfac.ble.HbBtClientManager;
import cn.beldaren.watch.sdk.manager.TimeTaskFunctionManager;
import cn.beldaren.watch.sdk.manager.calendar.CalendarManager;
import cn.beldaren.watch.sdk.manager.dialog.DialogManager;
import cn.beldaren.watch.sdk.manager.gaoDe.PermissionManager;
import cn.beldaren.watch.sdk.manager.gaode2.MyLocationManager;
import cn.beldaren.watch.sdk.manager.http.HttpManager;
import cn.beldaren.watch.sdk.service.BleService;
import cn.beldaren.watch.sdk.style.StatusBarCompat;
import cn.beldaren.watch.sdk.ui.UserDeviceSysVersionActivity;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.NetworkUtil;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;

/*
 * 说明: 首页 用于内选项卡的展示
 */
public class MainActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * A tapped item shows page i for menu item i; onPageSelected keeps the item in step with a
     * swiped page.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        // Items are matched by identity against the menu, so menu item i shows page i; returning
        // true lets the bar mark the item as selected. When onPageSelected selects an item, this
        // listener runs again but asks for the page already shown, which ViewPager does not select
        // a second time, so the two listeners do not loop.
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            for (int i = 0; i < mNavView.getMenu().size(); i++) {
                if (mNavView.getMenu().getItem(i) == item) {
                    mPages.setCurrentItem(i);
                }
            }
            return true;
        }
    };

    /**
     * Set in initView and kept in the same order: fragment i is page i is menu item i.
     */
    ViewPager mPages;
    List<Fragment> mListFragment;
    BottomNavigationView mNavView;

    /**
     * Returns whether permission is granted. Apps targeting API 23 or above use the runtime check
     * directly; for older targets a failed PermissionChecker check, made with the current Binder
     * caller's pid and uid, is retried with checkSelfPermission, and only a second failure returns
     * false.
     */
    private boolean checkPermissions(String permission) {
        // Android 6.0以上动态申请权限

        int targetSdkVersion = getApplicationInfo().targetSdkVersion;

        if (targetSdkVersion >= 23) {
            if ((checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)) {
                return false;
            }
        } else {
            if(androidx.core.content.PermissionChecker.checkPermission(this, permission, Binder.getCallingPid(), Binder.getCallingUid(),
                    this.getPackageName()) != PackageManager.PERMISSION_GRANTED){
                // 旧目标版本的检查未通过时再按运行时权限检查一次
                if ((checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * The three singletons receive this activity before HbBtClientManager.init, which is given
     * MainHandler's Bluetooth state callback. This runs right after requestPermissions, whose
     * dialog is asynchronous, so the background location state posted here reflects the
     * permissions held at this moment.
     */
    private void initApp() {
        MainHandler.getInstance().setActivity(this);
        HttpHandler.getInstance().setActivity(this);
        HttpManager.getInstance().setActivity(this);
        // 蓝牙连接状态经MainHandler显示在首页
        HbBtClientManager.getInstance().init(this, MainHandler.getInstance().getBleStateCallback());

        TimeTaskFunctionManager.getInstance().startRefreshXiaoToken(this);

        //App启动时重置changeSystemSuccess记录
        UserDeviceSysVersionActivity.resetValue(this);
        NetworkUtil.requestUserInfo(this);

        //开启应用的时候检测一下后台定位权限

        refreshLocationTip(PermissionManager.getInstance().hasBackgroundLocationPermission(this));
    }

    private void initView() {
        mNavView = findViewById(R.id.nav_view);
        // A null tint list shows the menu icons in their own drawable colors instead of the bar's
        // tint.
        mNavView.setItemIconTintList(null);
        mNavView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        mListFragment = new ArrayList<Fragment>();
        // The add order fixes the page order and must match the order of the menu items in
        // nav_view.
        mListFragment.add(new HomeFragment());
        mListFragment.add(new StudyFragment());
        mListFragment.add(new UserFragment());
        mPages = findViewById(R.id.pages);
        mPages.setAdapter((new MainFragAdapter(getSupportFragmentManager(), this, mListFragment)));
        mPages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to page position selects menu item position, so there must be at least
                // as many menu items as pages or getItem throws.
                mNavView.setSelectedItemId(mNavView.getMenu().getItem(position).getItemId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Page 0, the home fragment, is shown first.
        mPages.setCurrentItem(0);
    }

    private void refreshLocationTip(boolean success) {
        // postSticky keeps the last event, so a subscriber that registers later still receives the
        // most recent background location state.
        BackendLocationPermissionChangedEntity backendLocationPermissionChangedEntity = new BackendLocationPermissionChangedEntity(success);
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(backendLocationPermissionChangedEntity);
    }

    /**
     * Collects each listed permission that checkPermissions reports as missing and asks for all of
     * them in one request with code 1. If none are missing, no request is made, so
     * onRequestPermissionsResult is not reached from here and the background location request
     * there does not start.
     */
    private void requestPermissions() {
        // Android 6.0以上动态申请权限
        List<String> missPermissionList=new ArrayList<>();

        if (!checkPermissions(Manifest.permission.READ_PHONE_STATE)) {
            missPermissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!checkPermissions(Manifest.permission.ACCESS_FINE_LOCATION)) {
            missPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!checkPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            missPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (!checkPermissions(Manifest.permission.BLUETOOTH)) {
            missPermissionList.add(Manifest.permission.BLUETOOTH);
        }
        if (!checkPermissions(Manifest.permission.BLUETOOTH_ADMIN)) {
            missPermissionList.add(Manifest.permission.BLUETOOTH_ADMIN);
        }
        if (!checkPermissions(Manifest.permission.BLUETOOTH_PRIVILEGED)) {
            missPermissionList.add(Manifest.permission.BLUETOOTH_PRIVILEGED);
        }
        if (!checkPermissions(Manifest.permission.RECEIVE_BOOT_COMPLETED)) {
            missPermissionList.add(Manifest.permission.RECEIVE_BOOT_COMPLETED);
        }
        if (!checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            missPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            missPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!checkPermissions(Manifest.permission.CALL_PHONE)) {
            missPermissionList.add(Manifest.permission.CALL_PHONE);
        }
        if (!checkPermissions(Manifest.permission.MODIFY_PHONE_STATE)) {
            missPermissionList.add(Manifest.permission.MODIFY_PHONE_STATE);
        }
        if (!checkPermissions(Manifest.permission.READ_CONTACTS)) {
            missPermissionList.add(Manifest.permission.READ_CONTACTS);
        }

        if (!checkPermissions(Manifest.permission.ACCESS_NOTIFICATION_POLICY)) {
            missPermissionList.add(Manifest.permission.ACCESS_NOTIFICATION_POLICY);
        }

        if (!checkPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            missPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (!checkPermissions(Manifest.permission.ACCESS_FINE_LOCATION)) {
            missPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!checkPermissions(Manifest.permission.ANSWER_PHONE_CALLS)) {
            missPermissionList.add(Manifest.permission.ANSWER_PHONE_CALLS);
        }
        if (!checkPermissions(Manifest.permission.CAMERA)) {
            missPermissionList.add(Manifest.permission.CAMERA);
        }
        if (!checkPermissions(Manifest.permission.VIBRATE)){
            missPermissionList.add(Manifest.permission.VIBRATE);
        }

        //日历部分
        if (!checkPermissions(Manifest.permission.READ_CALENDAR)){
            missPermissionList.add(Manifest.permission.READ_CALENDAR);
        }
        // Calendar setup needs the write permission: when it is already granted CalendarManager is
        // created now, otherwise it is created in onRequestPermissionsResult once the user grants
        // it.
        if (!checkPermissions(Manifest.permission.WRITE_CALENDAR)){
            missPermissionList.add(Manifest.permission.WRITE_CALENDAR);
        }else {
            LogUtil.e("之前就授权了写日历权限");
            CalendarManager.getInstance(this);
        }

        if (!missPermissionList.isEmpty()) {
            LogUtil.d("权限不为空,需要申请");
            // 请求权限方法
            String[] permissions = missPermissionList.toArray(new String[missPermissionList.size()]);//将List转为数组
            // Request code 1 is not 100, so its result makes onRequestPermissionsResult ask for
            // background location next.
            requestPermissions(permissions, 1);
            for (int i = 0; i < missPermissionList.size(); i++) {
                LogUtil.d("申请: " + missPermissionList.get(i));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.d("requestCode :" + requestCode + " resultCode:" + resultCode);

        // Code 1000 is only logged as the Bluetooth enable reply; no request code is acted on
        // here.
        if (requestCode == 1000) {
            LogUtil.d("请求蓝牙打开回调 resultCode:" + resultCode);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();

        // Keeps the soft keyboard hidden when this screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // 状态栏颜色设为黑色
        StatusBarCompat.compat(this, 0xFF000000);

        // 保存APP运行时的上下文
        MainHandler.getInstance().setContext(this);

        // 请求权限
        requestPermissions();

        // APP初始化
        initApp();

        //注册bouncycastle
        setupBouncyCastle();

    }


    /**
     * 保证BouncyCastle在安卓里的正常运行
     */
    private void setupBouncyCastle() {
        // Looks up whatever provider is registered under the BouncyCastle name. If none is
        // registered, nothing is installed; if the bundled class is already registered, nothing
        // changes.
        final Provider provider = Security.getProvider(BouncyCastleProvider.PROVIDER_NAME);

        if (provider == null) {
            return;
        }
        if (provider.getClass().equals(BouncyCastleProvider.class)) {
            // BouncyCastle already installed.
            return;
        }

        // A different class under that name, such as the platform's reduced copy, is removed and
        // the bundled provider is inserted at position 1, the most preferred, so lookups that name
        // no provider also reach it first.
        Security.removeProvider(BouncyCastleProvider.PROVIDER_NAME);
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        LogUtil.d("requestCode:" + requestCode);

        // permissions and grantResults are parallel arrays; for example permissions[2]
        // WRITE_CALENDAR with grantResults[2] PERMISSION_GRANTED creates CalendarManager.
        for (int i = 0; i < permissions.length; i++) {
            LogUtil.d("权限回调: " + permissions[i] + "@" + grantResults[i]);

            if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                LogUtil.d((grantResults[i] == PackageManager.PERMISSION_GRANTED) ? "get write permission" : "refuse write permission");
            }
            if (permissions[i].equals(Manifest.permission.WRITE_CALENDAR)) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED){
                    LogUtil.e("刚刚授权了写日历权限");
                    /**
                     * 日历部分的初始化
                     */
                    CalendarManager.getInstance(this);
                }
            }
        }


        // Code 100 is treated as the reply to the background location request: the permission is
        // read again instead of taken from grantResults, and the result is posted. Any other code,
        // including 1 from requestPermissions, starts the background location request through
        // PermissionManager.
        if (requestCode == 100) {
            boolean success = PermissionManager.getInstance().hasBackgroundLocationPermission(this);
            LogUtil.d("后台定位***申请结果: " + success);
            refreshLocationTip(success);
        }else {
            LogUtil.d("后台定位***申请");
            PermissionManager.getInstance().requestBackgroundLocationPermission(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LogUtil.e( "首页面销毁");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the front points the three singletons at this activity again, not only at
        // creation in initApp.
        MainHandler.getInstance().setActivity(MainActivity.this);
        HttpHandler.getInstance().setActivity(MainActivity.this);
        HttpManager.getInstance().setActivity(MainActivity.this);
        LogUtil.d("MainActivity onResume");

    }

    private void startService() {
        Intent intent = new Intent(MainActivity.this, BleService.class);
        // Before API 26 a plain startService is used; from API 26 startForegroundService is needed
        // to start the service this way, and the service must then call startForeground within the
        // system's time limit.
        if (Build.VERSION.SDK_INT < 26) {
            startService(intent);
            LogUtil.d("android<26 启动后台服务");
        } else {
            startForegroundService(intent);
            LogUtil.d("android>=26 启动前台服务");

        }

        // When location is switched off, DialogManager opens its prompt over this activity after
        // the service has been asked to start.
        if (MyLocationManager.isLocationEnabled(this) == false) {
            //判断gps开关是否打开
            DialogManager.getInstance().startBottomActivityWhileGpsSwitchedOff(MainActivity.this);

        }


    }



    /**
     * Serves the fragment list built in initView by index, so getItem returns the same fragment
     * instances and getCount equals the list size.
     */
    class MainFragAdapter extends FragmentStatePagerAdapter {

        List<Fragment> listFragment;
        Context context;

        public MainFragAdapter(FragmentManager fm, Context context, List<Fragment> lf) {
            super(fm);
            this.context = context;
            this.listFragment = lf;

        }

        @Override
        public Fragment getItem(int position) {
            return listFragment.get(position);
        }

        @Override
        public int getCount() {
            return listFragment.size();
        }

    }
}
