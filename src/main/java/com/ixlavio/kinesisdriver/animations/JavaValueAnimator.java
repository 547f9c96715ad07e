package com.ixlavio.kinesisdriver.animations;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

/**
 * The animators AnimatedCircle starts: a fade, and a label that counts from one value to another.
 */
public class JavaValueAnimator {

    // Same length as AnimatedCircle's sweep
    private static final long DURATION = 2000L;

    public static Animator AlphaAnimator(View view, float alpha) {
        // Given a single value, the animation starts from the view's current alpha. No duration is
        // set here, so the ValueAnimator default applies.
        return ObjectAnimator.ofFloat(view, View.ALPHA, alpha);
    }

    public static ValueAnimator getValueAnimator(final TextView textView, int from, int to) {
        // ofInt yields Integer values, so the label only ever shows whole numbers. For example, 0
        // to 5 passes through 1, 2, 3 and 4.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        return animator;
    }

    /**
     * Shows a score that is not a count (an idling time such as "02:05") by fading it in.
     */
    public static ValueAnimator getValueIdleAnimator(final TextView textView, final String score) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The text never changes; only the alpha runs from 0 to 1. The cast holds because
                // ofFloat yields Float values.
                textView.setText(score);
                textView.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        return animator;
    }
}
