/*
 * Animates a ProgressBar or a TextView counting up from 0 to a target integer over one second.
 * Each call builds its own ValueAnimator, which updates the view on every frame.
 */
package cn.beldaren.watch.sdk.utils;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;
import android.widget.TextView;

public class AnimationUtil {

    public static void setPgBarAnimation(ProgressBar progressBar, int percent) {
        ValueAnimator an = ValueAnimator.ofInt(0, percent).setDuration(1000);
        an.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt produces Integer values, so the cast unboxes them; for example, percent 80
                // steps the bar from 0 up to 80.
                int animationValue = (int) animation.getAnimatedValue();
                progressBar.setProgress(animationValue);
            }
        });
        an.start();
    }

    public static void setTvAnimation(TextView tv, int target) {
        ValueAnimator an = ValueAnimator.ofInt(0, target).setDuration(1000);
        an.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The text shows each intermediate integer as a string and ends on target.
                tv.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        an.start();
    }

}
