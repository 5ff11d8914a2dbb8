package com.soundcloud.android.crop;

import android.graphics.Bitmap;

/**
 * Stand-in for a piece of android-crop (com.soundcloud.android:android-crop; the served 1.0.1 would bring its own CropImageView and CropImageActivity, which the first commit's CropImageView would shadow, so the pieces it uses are written here): the bitmap an image view shows.
 */
class RotateBitmap {
    private Bitmap mBitmap;

    RotateBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    Bitmap getBitmap() {
        return mBitmap;
    }
}
