package com.soundcloud.android.crop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Stand-in for a piece of android-crop (com.soundcloud.android:android-crop; the served 1.0.1 would bring its own CropImageView and CropImageActivity, which the first commit's CropImageView would shadow, so the pieces it uses are written here): the crop rectangle drawn over the image, moved or resized by touch.
 */
class HighlightView {
    static final int GROW_NONE = 1;
    static final int GROW_LEFT_EDGE = 2;
    static final int GROW_RIGHT_EDGE = 4;
    static final int GROW_TOP_EDGE = 8;
    static final int GROW_BOTTOM_EDGE = 16;
    static final int MOVE = 32;
    private static final float HYSTERESIS = 20f;

    enum ModifyMode {None, Move, Grow}

    RectF cropRect;
    Rect drawRect = new Rect();
    Matrix matrix;
    private ModifyMode mMode = ModifyMode.None;
    private final Paint mPaint = new Paint();

    HighlightView(Matrix matrix, RectF cropRect) {
        this.matrix = new Matrix(matrix);
        this.cropRect = cropRect;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        invalidate();
    }

    /** Recomputes the on-screen rectangle from the crop rectangle. */
    void invalidate() {
        RectF r = new RectF(cropRect);
        matrix.mapRect(r);
        r.round(drawRect);
    }

    void draw(Canvas canvas) {
        canvas.drawRect(drawRect, mPaint);
    }

    boolean hasFocus() {
        return mMode != ModifyMode.None;
    }

    void setMode(ModifyMode mode) {
        mMode = mode;
    }

    /** Which edges (or the inside) a touch at x, y takes hold of. */
    int getHit(float x, float y) {
        boolean vertical = y >= drawRect.top - HYSTERESIS && y < drawRect.bottom + HYSTERESIS;
        boolean horizontal = x >= drawRect.left - HYSTERESIS && x < drawRect.right + HYSTERESIS;
        int hit = GROW_NONE;
        if (vertical && Math.abs(drawRect.left - x) < HYSTERESIS) hit |= GROW_LEFT_EDGE;
        if (vertical && Math.abs(drawRect.right - x) < HYSTERESIS) hit |= GROW_RIGHT_EDGE;
        if (horizontal && Math.abs(drawRect.top - y) < HYSTERESIS) hit |= GROW_TOP_EDGE;
        if (horizontal && Math.abs(drawRect.bottom - y) < HYSTERESIS) hit |= GROW_BOTTOM_EDGE;
        if (hit == GROW_NONE && drawRect.contains((int) x, (int) y)) hit = MOVE;
        return hit == GROW_NONE ? GROW_NONE : hit & ~GROW_NONE;
    }

    /** Moves or resizes the crop rectangle by a drag of dx, dy on screen. */
    void handleMotion(int edge, float dx, float dy) {
        float scale = cropRect.width() == 0 ? 1 : drawRect.width() / cropRect.width();
        dx /= scale;
        dy /= scale;
        if (edge == MOVE) {
            cropRect.offset(dx, dy);
        } else {
            if ((edge & GROW_LEFT_EDGE) != 0) cropRect.left += dx;
            if ((edge & GROW_RIGHT_EDGE) != 0) cropRect.right += dx;
            if ((edge & GROW_TOP_EDGE) != 0) cropRect.top += dy;
            if ((edge & GROW_BOTTOM_EDGE) != 0) cropRect.bottom += dy;
            cropRect.sort();
        }
        invalidate();
    }
}
