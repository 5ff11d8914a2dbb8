package com.soundcloud.android.crop;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for a piece of android-crop (com.soundcloud.android:android-crop; the served 1.0.1 would bring its own CropImageView and CropImageActivity, which the first commit's CropImageView would shadow, so the pieces it uses are written here): an image view that zooms and pans its bitmap through a matrix.
 */
abstract class ImageViewTouchBase extends ImageView {
    protected RotateBitmap bitmapDisplayed = new RotateBitmap(null);
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final float[] mValues = new float[9];

    ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** The zoom applied on top of the fitted bitmap. */
    protected float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    /** Bitmap to view coordinates. */
    public Matrix getUnrotatedMatrix() {
        Matrix matrix = new Matrix(mBaseMatrix);
        matrix.postConcat(mSuppMatrix);
        return matrix;
    }

    protected void zoomTo(float scale, float centerX, float centerY) {
        float delta = scale / getScale();
        mSuppMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(getUnrotatedMatrix());
        center();
    }

    /** Zooms at once (no animation in the stand-in). */
    protected void zoomTo(float scale, float centerX, float centerY, float durationMs) {
        zoomTo(scale, centerX, centerY);
    }

    protected void panBy(float dx, float dy) {
        postTranslate(dx, dy);
        setImageMatrix(getUnrotatedMatrix());
    }

    protected void postTranslate(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
    }

    /** Centres a bitmap smaller than the view and closes gaps at the edges of a larger one. */
    protected void center() {
        if (bitmapDisplayed.getBitmap() == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmapDisplayed.getBitmap().getWidth(), bitmapDisplayed.getBitmap().getHeight());
        getUnrotatedMatrix().mapRect(rect);
        float dx = shift(rect.left, rect.right, getWidth());
        float dy = shift(rect.top, rect.bottom, getHeight());
        postTranslate(dx, dy);
        setImageMatrix(getUnrotatedMatrix());
    }

    private static float shift(float start, float end, int size) {
        if (end - start < size) {
            return (size - (end - start)) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }
}
