/*
 * Plays a pop-and-settle pulse on one view by scaling X and Y together through five chained linear
 * stages. The stages are built once in the constructor and replayed by each start. Start and end
 * of the chain are forwarded to an optional Animation.AnimationListener, which is read when each
 * event fires, so it may be swapped between runs.
 */
package com.telmezo.android.renvolix.section.playback.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

public class CountAnimator {
    private Animation.AnimationListener listener;
    private AnimatorSet animatorSet;
    private View view;

    public void setAnimationListener(Animation.AnimationListener listener) {
        this.listener = listener;
    }

    public CountAnimator(View animView) {
        view = animView;
        // Scales run 1→4 in 100 ms, 4→0.1 in 75 ms, 0.1→2.4 in 105 ms and 2.4→1 in 150 ms, then
        // hold at 1 for 600 ms, so one run lasts 1030 ms.
        AnimatorSet set1 = createPulseSet(1, 4, 100);
        AnimatorSet set2 = createPulseSet(4, .1f, 75);
        AnimatorSet set3 = createPulseSet(.1f, 2.4f, 105);
        AnimatorSet set4 = createPulseSet(2.4f, 1, 150);
        AnimatorSet set5 = createPulseSet(1, 1, 600);

        animatorSet = new AnimatorSet();

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                view.setVisibility(View.VISIBLE);
                if (listener != null) {
                    // No view Animation exists here, so the forwarded argument is null.
                    listener.onAnimationStart(null);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (listener != null) {
                    listener.onAnimationEnd(null);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.play(set1).before(set2);
        animatorSet.play(set2).before(set3);
        animatorSet.play(set3).before(set4);
        animatorSet.play(set4).before(set5);
    }

    /**
     * X and Y share one set's duration and linear interpolator, so they stay equal on every frame.
     */
    private AnimatorSet createPulseSet(float fromValue, float toValue, int duration) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", fromValue, toValue);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", fromValue, toValue);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(animatorX, animatorY);
        return set;
    }

    public void cancel() {
        animatorSet.cancel();
    }

    public void start() {
        // Removes any view Animation on the target first, so it does not run alongside the
        // property pulse.
        view.clearAnimation();
        animatorSet.start();

    }

}
