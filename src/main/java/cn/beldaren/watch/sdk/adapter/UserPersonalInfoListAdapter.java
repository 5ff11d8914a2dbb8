/*
 * Backs a list of personal-profile rows: each row's label comes from the entity list at the same
 * index, while the value shown beside it is picked by row position from the single UserInfoEntity.
 * getView inflates a row once and caches its three child views in a ViewHolder kept as the view
 * tag, so recycled rows are rebound instead of re-inflated. The avatar row and the text rows share
 * one layout, so every branch sets the visibility of both the image and the content text, and a
 * reused row never keeps the other kind's state.
 */
package cn.beldaren.watch.sdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.constant.Url;
import cn.beldaren.watch.sdk.entitiy.UserInfoEntity;
import cn.beldaren.watch.sdk.entitiy.UserPersonalInfoEntity;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 功能: 个人信息界面
 */

public class UserPersonalInfoListAdapter extends BaseAdapter {

    /**
     * Row labels in display order; its size sets the row count, and an entry's index decides which
     * user field appears beside it.
     */
    private ArrayList<UserPersonalInfoEntity> mUserPersonalInfoEntities;
    private Context mContext;
    /**
     * Source of every row's value, read again on each getView call rather than copied at
     * construction.
     */
    private UserInfoEntity mUserInfo;

    /**
     * Keeps both references as given; the label list must not be null, since getCount calls size
     * on it.
     */
    public UserPersonalInfoListAdapter(Context context, ArrayList<UserPersonalInfoEntity> weekSevenEntities, UserInfoEntity userInfo){
        this.mContext = context;
        this.mUserPersonalInfoEntities = weekSevenEntities;
        this.mUserInfo = userInfo;
    }


    @Override
    public int getCount() {
        return mUserPersonalInfoEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the label list keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Inflation and view lookup happen only for a fresh row; a recycled convertView already
        // carries its ViewHolder in its tag.
        if(convertView == null){

            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_user_personal_info_list_item, parent, false);
            viewHolder.tvUserInfoItemName = convertView.findViewById(R.id.tv_user_personal_info_item_name);
            viewHolder.tvUserInfoItemContent = convertView.findViewById(R.id.tv_user_personal_info_item_content);
            viewHolder.ivUserInfoItemLogo = convertView.findViewById(R.id.tv_user_personal_info_item_logo);
            convertView.setTag(viewHolder);
        }else{

            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvUserInfoItemName.setText(mUserPersonalInfoEntities.get(position).getUserInfoItemName());
        // Rows map to user fields purely by position, so the label list must be ordered to match
        // the Constant values used as case labels; for example, the row at index
        // Constant.USER_EDIT_SEX shows the sex text.
        switch (position){
            //头像
            case Constant.USER_EDIT_HEAD:
                // The avatar row shows no text column at all, only the label and, when present,
                // the image.
                viewHolder.tvUserInfoItemContent.setVisibility(View.GONE);
                String picture = mUserInfo.getPicture();
                // A non-empty picture value is appended to the download base URL and Glide loads
                // it asynchronously into the circle image; with an empty or null value the image
                // is hidden and the row shows only its label.
                if(!TextUtils.isEmpty(picture)) {
                    //显示头像
                    Glide.with(mContext).load(Url.URL_GET_XIAO_MI_FILE_DOWNLOAD + picture).into(viewHolder.ivUserInfoItemLogo);
                    viewHolder.ivUserInfoItemLogo.setVisibility(View.VISIBLE);
                }else{
                    //显示默认头像
                    viewHolder.ivUserInfoItemLogo.setVisibility(View.GONE);
                }
                break;
            //昵称
            case Constant.USER_EDIT_NAME:
                String userName = mUserInfo.getNiceName();
                viewHolder.tvUserInfoItemContent.setText(userName);
                //不显示头像
                viewHolder.ivUserInfoItemLogo.setVisibility(View.GONE);
                viewHolder.tvUserInfoItemContent.setVisibility(View.VISIBLE);
                break;
            //手机号
            case Constant.USER_EDIT_TELEPHONE:
                String mobileNumber = mUserInfo.getMobileNumber();
                viewHolder.tvUserInfoItemContent.setText(mobileNumber);
                //不显示头像
                viewHolder.ivUserInfoItemLogo.setVisibility(View.GONE);
                viewHolder.tvUserInfoItemContent.setVisibility(View.VISIBLE);
                break;
            //性别
            case Constant.USER_EDIT_SEX:
                Integer sex = mUserInfo.getSex();
                // A null sex leaves the text blank; 1 shows 男, and any other value, such as 0 or
                // 2, shows 女.
                viewHolder.tvUserInfoItemContent.setText(null == sex ? "" :  sex == 1 ? "男" : "女");
                //不显示头像
                viewHolder.ivUserInfoItemLogo.setVisibility(View.GONE);
                viewHolder.tvUserInfoItemContent.setVisibility(View.VISIBLE);
                break;
            //生日
            case Constant.USER_EDIT_BIRTHDAY:
                String birthday = mUserInfo.getBirthday();
                viewHolder.tvUserInfoItemContent.setText(birthday);
                //不显示头像
                viewHolder.ivUserInfoItemLogo.setVisibility(View.GONE);
                viewHolder.tvUserInfoItemContent.setVisibility(View.VISIBLE);
                break;
            //身高
            case Constant.USER_EDIT_HEIGHT:
                String height = mUserInfo.getHeight();
                // The unit is appended only to a non-null value: "170" shows as "170 cm", while
                // null shows blank instead of "null cm".
                viewHolder.tvUserInfoItemContent.setText(null == height ? "" : height + " cm");
                //不显示头像
                viewHolder.ivUserInfoItemLogo.setVisibility(View.GONE);
                viewHolder.tvUserInfoItemContent.setVisibility(View.VISIBLE);
                break;
            //体重
            case Constant.USER_EDIT_WEIGHT:
                String weight = mUserInfo.getWeight();
                // Same rule as height: "65" shows as "65 kg", null shows blank.
                viewHolder.tvUserInfoItemContent.setText(null == weight ? "" : weight + " kg");
                //不显示头像
                viewHolder.ivUserInfoItemLogo.setVisibility(View.GONE);
                viewHolder.tvUserInfoItemContent.setVisibility(View.VISIBLE);
                break;
            default:
                // Positions matching no field clear the text, so a recycled row does not keep
                // another field's value.
                viewHolder.tvUserInfoItemContent.setText("");
                //不显示头像
                viewHolder.ivUserInfoItemLogo.setVisibility(View.GONE);
                viewHolder.tvUserInfoItemContent.setVisibility(View.VISIBLE);
                break;
        }
        return convertView;
    }

    /**
     * Holds one row's child views so findViewById runs only when that row is first inflated.
     */
    private class ViewHolder{

        TextView tvUserInfoItemName;
        TextView tvUserInfoItemContent;
        CircleImageView ivUserInfoItemLogo;
    }
}
