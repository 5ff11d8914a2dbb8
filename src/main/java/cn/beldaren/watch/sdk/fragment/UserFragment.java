/*
 * Shows the user's profile header and a function list, and opens other screens from them.
 * onCreateView binds the views, builds the list from str_user_home_list, loads the stored user
 * with StreamUtil.fetchUserInfo and registers for EventBus events; onResume then draws that user
 * into the header. Incoming UserInfoEntity events are copied into the same mUserInfo object, and
 * the header shows them on the next onResume. OpenPlatformHandler turns a download progress of 100
 * into a finish message, which sends the downloaded app to the watch.
 */
package cn.beldaren.watch.sdk.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.adapter.FragmentUserFunctionAdapter;
import cn.beldaren.watch.sdk.calendar.util.StreamUtil;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.constant.Url;
import cn.beldaren.watch.sdk.entitiy.DeveloperScanDownloadEntity;
import cn.beldaren.watch.sdk.entitiy.MyListFunctionEntity;
import cn.beldaren.watch.sdk.entitiy.UserInfoEntity;
import cn.beldaren.watch.sdk.manager.gaode2.GaodeManager;
import cn.beldaren.watch.sdk.manager.openPlatform.OpenPlatFormManager;
import cn.beldaren.watch.sdk.ui.UserPersonalInfoActivity;
import cn.beldaren.watch.sdk.ui.UserSettingsActivity;
import cn.beldaren.watch.sdk.ui.WebViewActivity;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.W100Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Handler mHandler = new Handler();

    private View mAreaUserInfo;
    private CircleImageView mIvPortrait;
    private ListView mListFragmentUserFunction;
    private TextView mFragmentMyUserName;
    private TextView mFragmentMyUserTelephone;
    private OpenPlatformHandler mOpenPlatformHandler;
    private UserInfoEntity mUserInfo;

    public static DeveloperScanDownloadEntity mDeveloperScanDownloadEntity;


    public UserFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_my, container, false);
        setView(inflate);
        initData();
        // event bus registration
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters when the fragment itself is destroyed, matching the single registration kept
        // across view recreations.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && data != null && data.getExtras() == null) {
        }
    }

    /**
     * Creates one MyListFunctionEntity per string, in the array's order; onItemClick's position
     * cases depend on that order.
     */
    private ArrayList<MyListFunctionEntity> getFunctions() {
        ArrayList<MyListFunctionEntity> myListFunctionEntities = new ArrayList<>();
        String[] strings = getResources().getStringArray(R.array.str_user_home_list);
        for (int i = 0; i < strings.length; i++) {
            myListFunctionEntities.add(new MyListFunctionEntity(strings[i]));
        }
        return myListFunctionEntities;
    }


    private void initData() {
        mListFragmentUserFunction.setAdapter(new FragmentUserFunctionAdapter(getContext(), getFunctions()));
        mOpenPlatformHandler = new OpenPlatformHandler();

        // mUserInfo is loaded once here and later updated in place by onUserInfoEntity;
        // showUserInfo reads it in onResume.
        mUserInfo = StreamUtil.fetchUserInfo(getContext());

    }

    private void setView(View inflate) {
        mIvPortrait = inflate.findViewById(R.id.user_portrait);
        mListFragmentUserFunction = inflate.findViewById(R.id.list_user_my_function);
        mListFragmentUserFunction.setOnItemClickListener(this);

        mAreaUserInfo = inflate .findViewById(R.id.area_user_info);

        mFragmentMyUserName = inflate.findViewById(R.id.fragment_my_user_name);

        mFragmentMyUserTelephone = inflate.findViewById(R.id.fragment_my_user_telephone);


        mAreaUserInfo.setOnClickListener(this);

    }


    /**
     * Name and phone come straight from the entity; the portrait is loaded through Glide into the
     * circular image view.
     */
    private void showUserInfo(UserInfoEntity userInfoEntity) {
        LogUtil.d("用户信息UserInfoEntity:" + W100Utils.toString(userInfoEntity));

        mFragmentMyUserName.setText(userInfoEntity.getNiceName());

        mFragmentMyUserTelephone.setText(userInfoEntity.getMobileNumber());


        RequestBuilder<Drawable> request = null;
        // A null or empty picture name goes straight to the bundled default icon; otherwise the
        // name is appended to the download URL constant, and the default icon serves as both
        // placeholder and error image.
        if (!TextUtils.isEmpty(userInfoEntity.getPicture())) {

            request = Glide.with(getContext()).
                    load(Url.URL_GET_XIAO_MI_FILE_DOWNLOAD + userInfoEntity.getPicture())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_user_icon)
                            .error(R.drawable.default_user_icon));
        } else {

            request = Glide.with(getContext()).load(R.drawable.default_user_icon);
        }
        request.into(mIvPortrait);
    }


    @Override
    public void onClick(View v) {

        // 个人信息
        if (v.getId() == R.id.area_user_info) {
            Intent intent = new Intent(getContext(), UserPersonalInfoActivity.class);
            // The current mUserInfo is passed to UserPersonalInfoActivity as the "userInfo" extra.
            intent.putExtra("userInfo", mUserInfo);
            getContext().startActivity(intent);
        }
    }




    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // Positions are row indexes, so the cases assume the rows come in the order of
        // str_user_home_list; rows past index 2 do nothing.
        switch (position) {

            //个人信息
            case 0:


                getContext().startActivity(new Intent(getContext(), UserSettingsActivity.class));
                break;

            case 1:

                //web
                Intent intent1 = new Intent(getContext(), WebViewActivity.class);
                // WebViewActivity reads the page address from the "webViewKey" extra.
                intent1.putExtra("webViewKey", "http://watch-help.example/help/2453.html");

                getContext().startActivity(intent1);
                break;

            //高德地图  深圳世界之窗
            case 2:
                // Asks GaodeManager for a driving route to a fixed destination name.
                GaodeManager.getInstance(getContext()).navicateDriverRoute("深圳世界之窗");
                break;
                default:

        }
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEntity(UserInfoEntity userInfoEntity) {
        // Calls copy on the existing object instead of replacing the reference; the header is not
        // redrawn here, only on the next onResume.
        mUserInfo.copy(userInfoEntity);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws the header on every resume, which is when event updates to mUserInfo become
        // visible.
        showUserInfo(mUserInfo);

    }

    @SuppressLint("HandlerLeak")
    public class OpenPlatformHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case Constant.MESSAGE_ID_OPEN_PLATFORM_DOWNLOAD_PROGRESS:
                    // arg1 carries the percentage; only exactly 100 triggers the finish step, and
                    // obj is forwarded unchanged.
                    int progress = msg.arg1;
                    LogUtil.d("下载进度:" + msg.arg1);
                    if (progress == 100) {
                        LogUtil.d("下载完成");
                        // The finish step is posted as a new message to this same handler rather
                        // than run inline, so it executes after the current message returns.
                        mOpenPlatformHandler.obtainMessage(Constant.MESSAGE_ID_OPEN_PLATFORM_DOWNLOAD_FINISH, msg.obj).sendToTarget();
                    }
                    break;
                case Constant.MESSAGE_ID_OPEN_PLATFORM_DOWNLOAD_FINISH:
                    // The finish message's obj must be a DeveloperScanDownloadEntity; any other
                    // type throws ClassCastException here.
                    DeveloperScanDownloadEntity mDeveloperScanDownloadEntity = (DeveloperScanDownloadEntity) msg.obj;
                    OpenPlatFormManager.getInstance().sendAppToWatch(getContext(), mDeveloperScanDownloadEntity);
                    break;
                default:
                    break;
            }
        }
    }

}
