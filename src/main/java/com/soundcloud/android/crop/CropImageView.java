/*
 * Image view that draws crop highlight rectangles over the base class's bitmap and lets one be
 * dragged or resized by touch. The overrides of postTranslate, zoomTo and onLayout keep each
 * highlight's matrix in step with the image matrix, so highlights follow pans and zooms.
 * onTouchEvent picks the highlight under a down event, feeds it move deltas and clamps it to the
 * view, then zooms to it on release. The activity field must be a CropImageActivity before touches
 * arrive, because it is cast to check whether saving is in progress.
 */
package com.soundcloud.android.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;

public class CropImageView extends ImageViewTouchBase {
    Context activity;
    HighlightView activeHighlight;
    ArrayList<HighlightView> highlights = new ArrayList<>();
    /**
     * Hit value from getHit at the down event, passed back to handleMotion on each move.
     */
    private int dragHandle;
    private float lastX;
    private float lastY;
    /**
     * Only moves from the pointer that started the drag are applied.
     */
    private int pointerId;


    public CropImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Zooms in when the highlight fills much less or more than 60% of the view, then keeps it on screen.
    private void zoomToHighlight(HighlightView highlightView) {
        Rect rect =  highlightView.drawRect;
        float width =  rect.width();
        float height =  rect.height();
        // Example: a view 1000 wide and 800 high, a highlight drawRect of 300 by 400 and scale 1
        // give min(1000/300, 800/400)*0.6 = 1.2. Since |1.2-1|/1.2 ≈ 0.17 is above 0.1, zoomTo
        // runs. The result never drops below 1.
        float zoom = Math.max(1.0f, Math.min((((float) getWidth()) / width) * 0.6f, (((float) getHeight()) / height) * 0.6f) * getScale());
        if (Math.abs(zoom - getScale()) / zoom > 0.1d) {
            // The crop rect centre is mapped through the unrotated matrix to get the screen point
            // to zoom around.
            float[] center = {highlightView.cropRect.centerX(), highlightView.cropRect.centerY()};
            getUnrotatedMatrix().mapPoints(center);
            zoomTo(zoom, center[0], center[1], 300.0f);
        }
        clampHighlight(highlightView);
    }

    // Pans the image so the highlight's drawn rect stays inside the view bounds.
    private void clampHighlight(HighlightView highlightView) {
        Rect rect =  highlightView.drawRect;
        // The left and top overflows take priority; the right and bottom ones are used only when
        // those are zero. Example: drawRect.left -20 with getLeft 0 pans right by 20.
        int deltaX = Math.max(0, getLeft() - rect.left);
        int rightDelta = Math.min(0, getRight() - rect.right);
        int deltaY = Math.max(0, getTop() - rect.top);
        int bottomDelta = Math.min(0, getBottom() - rect.bottom);
        if (deltaX == 0) {
            deltaX = rightDelta;
        }
        if (deltaY == 0) {
            deltaY = bottomDelta;
        }
        if (deltaX != 0 || deltaY != 0) {
            panBy(deltaX, deltaY);
        }
    }

    @Override
    protected void postTranslate(float dx, float dy) {
        // Each highlight gets the same translation, so it stays over the same part of the image.
        super.postTranslate(dx, dy);
        Iterator<HighlightView> it = highlights.iterator();
        while (it.hasNext()) {
            HighlightView next = it.next();
            next.matrix.postTranslate(dx, dy);
            next.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Iterator<HighlightView> it = highlights.iterator();
        while (it.hasNext()) {
            it.next().draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Highlights are only resynced once a bitmap is displayed.
        if ( bitmapDisplayed.getBitmap() == null) {
            return;
        }
        Iterator<HighlightView> it = highlights.iterator();
        while (it.hasNext()) {
            HighlightView next = it.next();
            next.matrix.set(getUnrotatedMatrix());
            next.invalidate();
            // Only the focused highlight triggers a zoom.
            if (next.hasFocus()) {
                zoomToHighlight(next);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // All touches are ignored while the activity is saving, and returning false passes them
        // on.
        if (((CropImageActivity) activity).isSaving()) {
            return false;
        }
        int action = motionEvent.getAction();
        // Action values 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE; any
        // other action is consumed with no effect.
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    return true;
                }
                HighlightView highlightView = activeHighlight;
                if (highlightView != null && motionEvent.getPointerId(motionEvent.getActionIndex()) == pointerId) {
                    activeHighlight.handleMotion(dragHandle, motionEvent.getX() - lastX, motionEvent.getY() - lastY);
                    lastX = motionEvent.getX();
                    lastY = motionEvent.getY();
                    clampHighlight(activeHighlight);
                }
                // While zoomed, the image stays put after a move; at scale 1 it falls through to
                // center().
                if (getScale() != 1.0f) {
                    return true;
                }
            } else {
                // Release zooms to the dragged highlight and ends its modify mode before clearing
                // the active one.
                HighlightView releasedHighlight = activeHighlight;
                if (releasedHighlight != null) {
                    zoomToHighlight(releasedHighlight);
                    activeHighlight.setMode( HighlightView.ModifyMode.None);
                }
                activeHighlight = null;
            }
            center();
            return true;
        }
        // The first highlight whose hit value is not 1 becomes active; 32 selects Move and any
        // other value selects Grow. A down event on no highlight is still consumed.
        Iterator<HighlightView> it = highlights.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            HighlightView next = it.next();
            int hit = next.getHit(motionEvent.getX(), motionEvent.getY());
            if (hit != 1) {
                dragHandle = hit;
                activeHighlight = next;
                lastX = motionEvent.getX();
                lastY = motionEvent.getY();
                pointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
                activeHighlight.setMode(hit == 32 ?  HighlightView.ModifyMode.Move :  HighlightView.ModifyMode.Grow);
                return true;
            }
        }
        return true;
    }

    @Override
    protected void zoomTo(float scale, float centerX, float centerY) {
        // Highlight matrices are reset to the new unrotated matrix after every zoom step.
        super.zoomTo(scale, centerX, centerY);
        Iterator<HighlightView> it = highlights.iterator();
        while (it.hasNext()) {
            HighlightView next = it.next();
            next.matrix.set(getUnrotatedMatrix());
            next.invalidate();
        }
    }

    public void addHighlight(HighlightView highlightView) {
        // Invalidating redraws the view so the new highlight appears at once.
        highlights.add(highlightView);
        invalidate();
    }
}
