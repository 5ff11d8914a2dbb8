/*
 * Bottom popup offering pick-photo, take-photo and cancel, reporting to an optional
 * IPhotoPickPopupCallback. showPopup calls onPreShow and then shows the popup at the bottom of the
 * window. Any item click first dismisses the popup and then calls the matching callback method.
 * Every dismissal, whether from a click or a tap outside, reaches onPostDismissed through
 * onDismiss.
 */
package cn.beldaren.watch.sdk.sport.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;

public class PhotoPickPopup implements View.OnClickListener, PopupWindow.OnDismissListener {

    private PopupWindow mPopup;

    private IPhotoPickPopupCallback mCallback;

    public PhotoPickPopup(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_popupwindow, null);

        mPopup = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // The background drawable, focus and outside touch together let a tap outside or the back
        // key close the popup, which still goes through onDismiss.
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(true);
        mPopup.setAnimationStyle(R.style.PopupWindow);
        mPopup.setOnDismissListener(this);

        setOnPopupViewClick(view);
    }

    private int getNavigationBarHeight(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0 && !hasMenuKey) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return 0;
    }

    /**
     * 底部弹出框各个控件的点击事件
     */
    private void setOnPopupViewClick(View view) {
        //选择相册
        TextView tvPickPhoto = view.findViewById(R.id.tv_pick_photo);
        //拍照
        TextView tvTakePhoto = view.findViewById(R.id.tv_take_photo);
        //取消
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvPickPhoto.setOnClickListener(this);
        tvTakePhoto.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    public void dismissPopup() {
        if (!mPopup.isShowing()) {
            return;
        }

        mPopup.dismiss();
    }

    @Override
    public void onClick(View v) {
        dismissPopup();
        if (mCallback == null) {
            return;
        }
        // Any other view, the cancel text included, reports onCancelClicked; with no callback set,
        // a click only dismisses the popup.
        if (v.getId() == R.id.tv_pick_photo) {
            mCallback.onPickPhotoClicked();
        } else if (v.getId() == R.id.tv_take_photo) {
            mCallback.onTakePhotoClicked();
        } else {
            mCallback.onCancelClicked();
        }
    }

    @Override
    public void onDismiss() {
        if (mCallback != null) mCallback.onPostDismissed();
    }

    /**
     * 设置回调接口
     *
     * @param callback 回调接口
     */
    public void setCallback(IPhotoPickPopupCallback callback) {
        mCallback = callback;
    }

    public void showPopup(View view) {
        // A second call while the popup is showing returns before onPreShow, so that callback
        // fires once per showing.
        if (mPopup.isShowing()) {
            return;
        }

        if (mCallback != null) {
            mCallback.onPreShow();
        }

        mPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
