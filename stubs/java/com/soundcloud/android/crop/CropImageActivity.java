package com.soundcloud.android.crop;

import android.app.Activity;

/**
 * Stand-in for a piece of android-crop (com.soundcloud.android:android-crop; the served 1.0.1 would bring its own CropImageView and CropImageActivity, which the first commit's CropImageView would shadow, so the pieces it uses are written here): the crop screen, asked whether it is saving the crop (no save runs here).
 */
public class CropImageActivity extends Activity {
    private boolean mIsSaving;

    public boolean isSaving() {
        return mIsSaving;
    }
}
