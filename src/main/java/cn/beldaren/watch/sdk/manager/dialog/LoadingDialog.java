/*
 * A Dialog that can dismiss itself after a fixed 5000 ms and report that through a listener, plus
 * a Builder that inflates the loading layout with an optional text line. show(listener) stores the
 * listener, shows the dialog and posts a timeout Runnable on the MainHandler. dismiss() removes
 * that Runnable, so closing the dialog early cancels the timeout. The plain inherited show() posts
 * nothing, so no timeout applies to it.
 */
package cn.beldaren.watch.sdk.manager.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.utils.LogUtil;

import org.apache.commons.lang3.ArrayUtils;

public class LoadingDialog extends Dialog {
    /**
     * Timeout in milliseconds, and nothing shown changes it: for example, show(listener) at time t
     * fires the timeout at t + 5000 ms unless dismiss() runs first.
     */
    private int mTimeOutMaxValue = 5000;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        LogUtil.d("加载框取消,清除超时runnable");
        // Removing the callback here means any dismissal, whether by the user, by code or by the
        // timeout itself, stops a pending timeout from firing later.
        MainHandler.getInstance().removeCallbacks(runnableTimeOut);
    }

    /********************************************************************************超时机制*******************************************************************************************/
    private OnLoadingTimeOutListener mLoadingTimeOut;

    public void show(OnLoadingTimeOutListener timeOutListener) {
        mLoadingTimeOut = timeOutListener;
        // A failure to show is logged and swallowed, and the timeout is still posted afterwards.
        try {
            show();
        } catch (Exception e) {
            LogUtil.d("窗口展示问题" + ArrayUtils.toString(e.getStackTrace()));
            e.printStackTrace();
        }
        MainHandler.getInstance().postDelayed(runnableTimeOut, mTimeOutMaxValue);
    }

    Runnable runnableTimeOut = new Runnable() {
        @Override
        public void run() {
            LogUtil.d("加载框超时,回调接口不为空时,回调超时方法");
            // With no listener the timeout only logs and the dialog stays open; with one, the
            // dialog is dismissed first and then the listener is called, even if dismiss threw.
            if (mLoadingTimeOut != null) {
                try {
                    LoadingDialog.this.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mLoadingTimeOut.loadingTimeOut();
            }
        }
    };


    public interface OnLoadingTimeOutListener{
        void loadingTimeOut();
    }

    public static class Builder {
        private Context context;
        /**
         * 加载文字信息
         */
        private String message;
        /**
         * 是否显示加载文字
         */
        private boolean isShowMessage = true;
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置是否可以按返回键取消
         */
        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        /**
         * 设置点击外部是否可以取消
         */
        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        /**
         * 设置加载文字
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowMessage(boolean showMessage) {
            isShowMessage = showMessage;
            return this;
        }

        public LoadingDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_loading, null);
            LoadingDialog loadingDialog = new LoadingDialog(context, R.style.dialog_loading);

            TextView msgText = view.findViewById(R.id.tipTextView);
            // When the message is shown, a null message just gives empty text; when it is hidden,
            // GONE removes the TextView from the layout.
            if (isShowMessage) {
                msgText.setText(message);
            } else msgText.setVisibility(View.GONE);

            loadingDialog.setContentView(view);
            loadingDialog.setCancelable(isCancelable);
            loadingDialog.setCanceledOnTouchOutside(isCancelOutside);
            return loadingDialog;
        }
    }
}
