/*
 * Base activity whose onCreateDialog answers every dialog id with the shared loading dialog built
 * by DialogManager.
 */
package cn.beldaren.watch.sdk;

import android.app.Activity;
import android.app.Dialog;

import cn.beldaren.watch.sdk.manager.dialog.DialogManager;

public class BaseLoadingActivity extends Activity {
    @Override
    protected Dialog onCreateDialog(int id) {
        //loading框
        return DialogManager.getInstance().createLoadingDialog(this,true);
    }
}
