/*
 * Holds the animated values that the cover renderers read while drawing: two horizontal/vertical
 * offsets plus an alternate one, two scales and three alphas, each paired with a flag. Renderers
 * attach the update listeners below to their ValueAnimators, so animation frames write values here
 * and draw2 reads them back on every frame. The fields are volatile, so a read on another thread
 * sees the latest write. resetState returns every value and flag to its starting state, and the
 * handler gives renderers a main-thread queue for their stop calls.
 */
package com.telmezo.android.renvolix.section.playback.mvcover;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;

public class CoverState {

    Paint fillPaint;
    Paint strokePaint;
    /**
     * SRC_IN keeps source pixels only where the destination already has pixels, which masks a
     * drawing to a shape drawn just before it.
     */
    PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    volatile float translateX = 0.0f;
    volatile float translateY = 0.0f;
    volatile float translateYAlt = 0.0f;
    volatile float scale = 1.0f;
    volatile float altScale = 1.0f;
    volatile int overlayAlpha = 0;
    volatile int paintAlpha = 0;
    /**
     * Strip alpha starts fully opaque at 255, while the other two alphas start at 0; resetState
     * restores the same values.
     */
    volatile int stripAlpha = 255;
    Handler handler;
    /**
     * Once true, every listener below drops its update, so the stored values freeze where they
     * are.
     */
    volatile boolean cancelled = false;
    volatile boolean hasTranslateX = false;
    volatile boolean hasTranslateY = false;
    volatile boolean hasTranslateYAlt = false;
    volatile boolean hasScale = false;
    volatile boolean hasAltScale = false;
    volatile boolean hasOverlayAlpha = false;
    volatile boolean hasPaintAlpha = false;
    volatile boolean hasStripAlpha = false;

    /**
     * Each listener ignores updates after cancel, raises its has-flag, then stores the animator's
     * current value. The (float) cast requires an animator built with ofFloat, or it throws
     * ClassCastException. The flag lets draw code tell an animated value from its default.
     */
    public final ValueAnimator.AnimatorUpdateListener translateXListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (cancelled) return;
            hasTranslateX = true;
            translateX = (float) animation.getAnimatedValue();
        }
    };

    public final ValueAnimator.AnimatorUpdateListener translateYListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (cancelled) return;
            hasTranslateY = true;
            translateY = (float) animation.getAnimatedValue();
        }
    };

    public final ValueAnimator.AnimatorUpdateListener translateYAltListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (cancelled) return;
            hasTranslateYAlt = true;
            translateYAlt = (float) animation.getAnimatedValue();
        }
    };

    /**
     * scaleListener and scaleFadeListener below write the same scale field and flag, so either one
     * can drive it; the same holds for the two altScale listeners.
     */
    public final ValueAnimator.AnimatorUpdateListener scaleListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (cancelled) return;
            hasScale = true;
            scale = (float) animation.getAnimatedValue();
        }
    };

    public final ValueAnimator.AnimatorUpdateListener scaleFadeListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (cancelled) return;
            hasScale = true;
            scale = (float) animation.getAnimatedValue();
        }
    };

    public final ValueAnimator.AnimatorUpdateListener altScaleListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (cancelled) return;
            hasAltScale = true;
            altScale = (float) animation.getAnimatedValue();
        }
    };

    public final ValueAnimator.AnimatorUpdateListener altScaleFadeListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (cancelled) return;
            hasAltScale = true;
            altScale = (float) animation.getAnimatedValue();
        }
    };

    /**
     * The alpha listeners cast to int, so they must be attached to animators built with
     * ValueAnimator.ofInt; a float animator would throw ClassCastException here.
     */
    public final ValueAnimator.AnimatorUpdateListener overlayAlphaListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (cancelled) return;
            hasOverlayAlpha = true;
            overlayAlpha = (int) animation.getAnimatedValue();
        }
    };

    public final ValueAnimator.AnimatorUpdateListener paintAlphaListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (cancelled) return;
            hasPaintAlpha = true;
            paintAlpha = (int) animation.getAnimatedValue();
        }
    };

    public final ValueAnimator.AnimatorUpdateListener stripAlphaListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (cancelled) return;
            hasStripAlpha = true;
            stripAlpha = (int) animation.getAnimatedValue();
        }
    };

    /**
     * fillPaint has no initializer, so it is always null at this point and initPaints always runs
     * on construction.
     */
    public CoverState() {
        if (fillPaint == null) initPaints();
    }

    public void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        // The handler is bound to the main looper, so runnables posted to it run on the main
        // thread whatever thread posts them.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Flags are cleared along with the values, so draw code that branches on a flag, such as
     * hasTranslateY or hasOverlayAlpha, falls back to its unanimated path until new updates
     * arrive.
     */
    public void resetState() {
        hasTranslateX = false;
        hasTranslateY = false;
        hasTranslateYAlt = false;
        hasScale = false;
        hasAltScale = false;
        hasOverlayAlpha = false;
        hasPaintAlpha = false;
        hasStripAlpha = false;
        translateX = 0f;
        translateY = 0f;
        translateYAlt = 0f;
        scale = 1f;
        altScale = 1f;
        overlayAlpha = 0;
        paintAlpha = 0;
        stripAlpha = 255;
    }
}
