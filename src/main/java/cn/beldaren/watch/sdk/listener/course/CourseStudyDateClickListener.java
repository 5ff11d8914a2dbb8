/*
 * Click listener that stores a fixed index and forwards each click, together with that index, to
 * the nested OnClickListener, so one callback can serve many views.
 */
package cn.beldaren.watch.sdk.listener.course;

import android.view.View;

public class CourseStudyDateClickListener implements View.OnClickListener {

    private int index;
    private OnClickListener onClickListener;

    /**
     * onClickListener must be non-null, because onClick calls it without a check.
     */
    public CourseStudyDateClickListener(int index, OnClickListener onClickListener) {
        this.index = index;
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        onClickListener.onClick(v, index);
    }

    public interface OnClickListener {
        void onClick(View view, int index);
    }
}
