/*
 * Declares five hooks: one before showing, three click handlers that each return a boolean, and
 * one after dismissal.
 */
package cn.beldaren.watch.sdk.sport.ui;

public interface IPhotoPickPopupCallback {

    public void onPreShow();

    public boolean onTakePhotoClicked();

    public boolean onPickPhotoClicked();

    public boolean onCancelClicked();

    public void onPostDismissed();
}
