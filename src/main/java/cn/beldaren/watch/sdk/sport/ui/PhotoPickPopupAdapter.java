/*
 * Gives a do-nothing implementation of every IPhotoPickPopupCallback method, each click hook
 * returning false, so a subclass overrides only the callbacks it needs.
 */
package cn.beldaren.watch.sdk.sport.ui;

public class PhotoPickPopupAdapter implements IPhotoPickPopupCallback {
    @Override
    public void onPreShow() {

    }

    @Override
    public boolean onTakePhotoClicked() {
        return false;
    }

    @Override
    public boolean onPickPhotoClicked() {
        return false;
    }

    @Override
    public boolean onCancelClicked() {
        return false;
    }

    @Override
    public void onPostDismissed() {

    }
}
