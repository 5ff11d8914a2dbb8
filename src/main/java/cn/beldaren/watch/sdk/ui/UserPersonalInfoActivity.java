/*
 * Shows the signed-in user's profile as a list and sends each row to an editor screen or to avatar
 * capture. onCreate reads a UserInfoEntity from the "userInfo" extra, builds the rows from two
 * string-array resources and hands both to the adapter. A row click either opens PhotoPickPopup or
 * starts an edit activity that carries the same entity. A photo from the popup comes back to
 * takeSuccess, and its compressed file path is passed to NetworkUtil.updateUserAvatar. While
 * registered on the default EventBus, each posted UserInfoEntity is copied into the held entity,
 * the list is redrawn and the entity is saved with StreamUtil.
 */
package cn.beldaren.watch.sdk.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.adapter.UserPersonalInfoListAdapter;
import cn.beldaren.watch.sdk.calendar.util.StreamUtil;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.entitiy.UserInfoEntity;
import cn.beldaren.watch.sdk.entitiy.UserPersonalInfoEntity;
import cn.beldaren.watch.sdk.sport.ui.IPhotoPickPopupCallback;
import cn.beldaren.watch.sdk.sport.ui.PhotoPickPopup;
import cn.beldaren.watch.sdk.style.StatusBarCompat;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.NetworkUtil;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;
import cn.beldaren.watch.sdk.utils.ViewUtil;

import java.io.File;
import java.util.ArrayList;

import n.c.a.b.a;
import n.c.a.b.b_2;
import n.c.a.d.j_2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户个人信息
 */

public class UserPersonalInfoActivity extends b_2 implements View.OnClickListener, AdapterView.OnItemClickListener,
        IPhotoPickPopupCallback, a.a_2, n.c.a.e.a {

    private ImageButton mImgBack;
    private TextView mTvTitle;
    private Button mBtnSignOutAccount;
    /**
     * user personal info list view and data resource
     */
    private ListView mListUserInfo;
    private UserPersonalInfoListAdapter mUserAdapter;
    private PhotoPickPopup mPopupWin;
    /**
     * The entity shared with the adapter and with every edit intent; onUserInfoEntity updates it
     * in place rather than replacing it, so the reference handed to the adapter in initData stays
     * current.
     */
    private UserInfoEntity mUserInfo;

    /**
     * Serves both the back button and the sign-out button; sign-out first clears the stored
     * account and starts the login screen, and in either case this activity then finishes.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sign_out_account) {
            //退出登录,回到登录页面
            SharePreferenceUtils.signOutAccount(this);
            Intent intent = new Intent(this, UserLoginActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the current task, so pressing back on the
            // login screen cannot return to signed-in screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Pairs the two arrays by index, name i with content i; the content array needs at least as
     * many entries as the name array or the loop throws ArrayIndexOutOfBoundsException, and extra
     * content entries are ignored.
     */
    private ArrayList<UserPersonalInfoEntity> getUserPersonalInfoEntities() {
        ArrayList<UserPersonalInfoEntity> userPersonalListDatas = new ArrayList<>();
        String[] userPersonalNameArray = getResources().getStringArray(R.array.str_user_info_list);
        String[] userPersonalContentArray = getResources().getStringArray(R.array.str_user_info_list_content);
        for (int i = 0; i < userPersonalNameArray.length; i++) {
            userPersonalListDatas.add(new UserPersonalInfoEntity(userPersonalNameArray[i], userPersonalContentArray[i]));
        }
        return userPersonalListDatas;
    }

    /**
     * Needs setView to have run, since it uses mListUserInfo and mTvTitle, and mUserInfo to be
     * read already so the adapter receives the entity.
     */
    private void initData() {
        mUserAdapter = new UserPersonalInfoListAdapter(this, getUserPersonalInfoEntities(), mUserInfo);
        mListUserInfo.setAdapter(mUserAdapter);
        mListUserInfo.setOnItemClickListener(this);
        mTvTitle.setText("个人信息");
    }

    private void setView() {
        mImgBack = findViewById(R.id.ibtn_back);
        mTvTitle = findViewById(R.id.tv_title);
        mBtnSignOutAccount = findViewById(R.id.btn_sign_out_account);
        mImgBack.setOnClickListener(this);
        mBtnSignOutAccount.setOnClickListener(this);
        mListUserInfo = findViewById(R.id.list_user_personal_info);
        mPopupWin = new PhotoPickPopup(this);
        mPopupWin.setCallback(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initData so the adapter and every edit intent receive it; onUserInfoEntity
        // copies into this object, so the extra must be present.
        mUserInfo = (UserInfoEntity) getIntent().getSerializableExtra("userInfo");
        setContentView(R.layout.activity_user_personal_info);
        setView();
        initData();
        StatusBarCompat.compat(this, Color.BLACK);
        // Registered here and unregistered in onDestroy, so onUserInfoEntity only receives events
        // between those two calls.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The row position, not the item id, picks the action by matching the Constant.USER_EDIT_*
     * values, and the row's name text becomes the editor's title.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String str = ((TextView) view.findViewById(R.id.tv_user_personal_info_item_name)).getText().toString();
        Intent intent = null;
        switch (position) {
            // The head row opens the photo popup anchored at the clicked row and leaves intent
            // null, so no activity is started.
            case Constant.USER_EDIT_HEAD:
                mPopupWin.showPopup(view);
                break;
            case Constant.USER_EDIT_NAME:
                // The name, telephone and sex editors also receive the row's current value under
                // "intentContentKey"; the birthday, height and weight editors get only the title,
                // the position and the entity.
                intent = getEditIntent(UserInfoEditActivity.class, str, position);
                intent.putExtra("intentContentKey", ((TextView) view.findViewById(R.id.tv_user_personal_info_item_content)).getText().toString());
                break;
            case Constant.USER_EDIT_TELEPHONE:
                intent = getEditIntent(UserInfoEditPhoneActivity.class, str, position);
                intent.putExtra("intentContentKey", ((TextView) view.findViewById(R.id.tv_user_personal_info_item_content)).getText().toString());
                break;
            case Constant.USER_EDIT_SEX:
                intent = getEditIntent(UserInfoSexEditActivity.class, str, position);
                intent.putExtra("intentContentKey", ((TextView) view.findViewById(R.id.tv_user_personal_info_item_content)).getText().toString());
                break;
            case Constant.USER_EDIT_BIRTHDAY:
                intent = getEditIntent(UserInfoBirthdayEditActivity.class, str, position);
                break;
            case Constant.USER_EDIT_HEIGHT:
                intent = getEditIntent(UserInfoHeightEditActivity.class, str, position);
                break;
            case Constant.USER_EDIT_WEIGHT:
                intent = getEditIntent(UserInfoWeightEditActivity.class, str, position);
                break;
            default:
                break;
        }
        // A position that matches no case also leaves intent null and does nothing.
        if (intent != null) {
            intent.putExtra("userInfo", mUserInfo);
            startActivity(intent);
        }
    }

    /**
     * Builds the intent shared by every editor: the row title goes under "intentTittleKey" and the
     * row position under "intentLocationKey".
     */
    public Intent getEditIntent(Class<?> toActivity, String str, int position) {
        Intent intent = new Intent(this, toActivity);
        intent.putExtra("intentTittleKey", str);
        intent.putExtra("intentLocationKey", position);
        return intent;
    }

    /**
     * Names the target file by the current time in milliseconds under a temp folder of external
     * storage and creates the folder if it is missing. It applies ViewUtil's compression and
     * option settings to the getTakePhoto() object, then passes that object the file Uri and
     * ViewUtil's crop options.
     */
    @Override
    public boolean onTakePhotoClicked() {
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);

        ViewUtil.configCompress(getTakePhoto());
        ViewUtil.configTakePhotoOption(getTakePhoto());

        getTakePhoto().b(imageUri, ViewUtil.getCropOptions());

        return false;
    }

    /**
     * Prepares the target file and settings exactly as onTakePhotoClicked does; only the final
     * call on the getTakePhoto() object differs.
     */
    @Override
    public boolean onPickPhotoClicked() {
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);

        ViewUtil.configCompress(getTakePhoto());
        ViewUtil.configTakePhotoOption(getTakePhoto());
        getTakePhoto().d(imageUri, ViewUtil.getCropOptions());

        return false;
    }

    @Override
    public boolean onCancelClicked() {
        return false;
    }

    /**
     * Dims the window to half opacity while the popup shows; onPostDismissed restores full
     * opacity.
     */
    @Override
    public void onPreShow() {
        setBackgroundAlpha(0.5f);
    }

    @Override
    public void onPostDismissed() {
        setBackgroundAlpha(1f);
    }

    /**
     * 设置窗口背景的透明度 (0.0-1.0)，0为完全透明，1为完全不透明
     *
     * @param bgAlpha 透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of this activity's whole window; the changed attributes must be
        // written back with setAttributes to take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * A null or empty compressed path shows an error toast and uploads nothing; otherwise the path
     * and the held entity go to NetworkUtil.updateUserAvatar.
     */
    @Override
    public void takeSuccess(j_2 result) {
        String avatarCompressPath = result.a().getCompressPath();
        if (TextUtils.isEmpty(avatarCompressPath)) {
            Toast.makeText(this, "图片操作失败,请重新选择图片", Toast.LENGTH_LONG).show();
        } else {
            LogUtil.e("takeSuccess：" + result.a().getCompressPath());
            NetworkUtil.updateUserAvatar(this, avatarCompressPath, mUserInfo);
        }
    }

    @Override
    public void takeFail(j_2 result, String msg) {
        LogUtil.e("takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        LogUtil.e("takeCancel");
    }


    /**
     * Delivered on the main thread, so the adapter can be updated here; the posted values are
     * copied into mUserInfo, the list is redrawn, and mUserInfo is then persisted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEntity(UserInfoEntity userInfo) {
        mUserInfo.copy(userInfo);
        if (mUserAdapter != null) {
            mUserAdapter.notifyDataSetChanged();
        }
        StreamUtil.saveUserInfo(this, this.mUserInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
