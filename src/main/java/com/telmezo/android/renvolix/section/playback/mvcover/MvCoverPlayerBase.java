/*
 * Base for cover players that drive one AnimatorSet and share drawing scratch state with
 * subclasses. The Cover control methods act on animatorSet. Subclasses attach animatorListener to
 * the set; on start it sets host.cancelled to false, and on end it calls the subclass hook, sets
 * host.cancelled to true, then notifies the MvCoverEndListener. Calls into AnalyticsTracker happen
 * only when ConfigManager.xConfig.isMvSceneWhiteUser() is true. release stops the set, detaches
 * listeners and clears pending main-thread messages.
 */
package com.telmezo.android.renvolix.section.playback.mvcover;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

import com.telmezo.android.renvolix.common.config.ConfigManager;
import com.telmezo.android.renvolix.common.log.AnalyticsTracker;

public abstract class MvCoverPlayerBase implements Cover {
    /**
     * A single set holds every animation of this player; subclasses add to it with play(...), and
     * the control methods below act on it.
     */
    protected volatile AnimatorSet animatorSet = new AnimatorSet();
    float travelDistance;

    protected Cover delegate;

    /**
     * Shared state: animatorListener writes cancelled here and subclasses read drawing values from
     * it, so it must be set before the set starts.
     */
    protected CoverState host;

    float baseOffset;
    float baseRadius;

    Paint linePaint;
    Paint backgroundPaint;
    /**
     * Scratch rectangles reused on every draw call instead of being allocated per frame; their
     * contents only hold within one call.
     */
    final Rect sourceRect = new Rect();
    final Rect destRect = new Rect();
    final Rect tempRect = new Rect();
    final RectF destRectF = new RectF();

    PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    float cachedSize;
    float baseScale;
    Drawable cachedDrawable;
    boolean animationRunning = false;
    Map<String, Bitmap> bitmapCache;

    protected Context context;

    Handler mainHandler = new Handler(Looper.getMainLooper());

    final AtomicBoolean released = new AtomicBoolean(false);

    /**
     * linePaint has no initializer, so this null check passes and initPaints runs. The endListener
     * field's "= null" initializer runs before this body, so the assignment below is kept.
     */
    public MvCoverPlayerBase(Context context, MvCoverEndListener endListener, Map<String, Bitmap> bitmapCache) {
        if (linePaint == null) {
            initPaints();
        }

        this.context = context;
        this.endListener = endListener;
        this.bitmapCache = bitmapCache;
    }

    public void setDelegate(Cover cover) {
        this.delegate = cover;
    }

    @Override
    public Cover getDelegate() {
        return this.delegate;
    }

    @Override
    public boolean isPlaying() {
        return animatorSet.isRunning();
    }

    @Override
    public boolean isPaused() {
        return animatorSet.isPaused();
    }

    @Override
    public void start5() {
        animatorSet.start();

        // Record the animator duration scale on API 33 for whitelisted users.
        if (ConfigManager.xConfig.isMvSceneWhiteUser() && Build.VERSION.SDK_INT == 33) {
            // This is the system animator duration scale; at 0, animators jump straight to their
            // end values, so the whole set finishes at once.
            float durationScale = ValueAnimator.getDurationScale();
            HashMap<String, String> dout = new HashMap<>();
            dout.put("durationScale", String.valueOf(durationScale));
            AnalyticsTracker.INSTANCE.y("MV_Scene", "ValueAnimator_durationScale", "", dout);
        }
    }

    @Override
    public void pause() {
        animatorSet.pause();
    }

    @Override
    public void cancel() {
        animatorSet.resume();
    }

    /**
     * Cancels only a running set. Cancelling an AnimatorSet sends onAnimationCancel and then
     * onAnimationEnd, so the end path below, with the end listener, still runs.
     */
    @Override
    public void stop3() {
        if (animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    public interface MvCoverEndListener {
        void onEnd(Animator animation);
    }

    private MvCoverEndListener endListener = null;

    final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animation) {
            host.cancelled = false;
            if (ConfigManager.xConfig.isMvSceneWhiteUser()) {
                AnalyticsTracker.INSTANCE.w("MV_Scene", "on_mv_animation_start");
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        // The subclass hook runs while host.cancelled still holds its running value; the flags
        // change next, and the external listener is told last, so it sees the finished state.
        @Override
        public void onAnimationEnd(Animator animation) {
            MvCoverPlayerBase.this.onCoverAnimationEnd(animation);
            host.cancelled = true;
            animationRunning = false;
            if (endListener != null) {
                if (ConfigManager.xConfig.isMvSceneWhiteUser()) {
                    AnalyticsTracker.INSTANCE.w("MV_Scene", "on_mv_animation_end");
                }
                endListener.onEnd(animation);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (ConfigManager.xConfig.isMvSceneWhiteUser()) {
                AnalyticsTracker.INSTANCE.w("MV_Scene", "mv_animation_cancel");
            }
        }
    };

    /**
     * Shrinks rect in place to src's aspect ratio, centred on the axis that is too long. Ratios
     * are compared by cross products, so a difference of at most 10 counts as equal and leaves
     * rect as is, as does a null argument. New edges are computed from 0, so rect must start at
     * the origin. Example: rect 0,0,1000,500 with a 400x400 src gives 400000 > 200000, scaledWidth
     * 500, and rect becomes 250,0,750,500.
     */
    protected void letterboxRect(final Rect rect, final Rect src) {
        if (rect == null || src == null) {
            return;
        }
        int query = Math.abs(rect.width()*src.height() - rect.height()*src.width());
        if(query <= 10){
            return;
        }
        int srcWidth = src.width();
        int srcHeight = src.height();

        if ((rect.width() * srcHeight) > (rect.height() * srcWidth)) {
            int scaledWidth = (int) ((srcWidth * (float) rect.height()) / srcHeight);
            int rectWidth = rect.width();
            rect.left = (rectWidth - scaledWidth) / 2;
            rect.right = (rectWidth + scaledWidth) / 2;
        } else {
            int scaledHeight = (int) ((srcHeight * (float)  rect.width()) / srcWidth);
            int rectHeight = rect.height();
            rect.top = (rectHeight - scaledHeight) / 2;
            rect.bottom = (rectHeight + scaledHeight) / 2;
        }
    }

    /**
     * Arguments are left, top, right, bottom. Only fields that differ are written, so the result
     * matches Rect.set with the same values.
     */
    protected static void setRectBounds(int i, int i2, int i3, int i4, @NotNull Rect rect) {
        if (rect.left != i) {
            rect.left = i;
        }
        if (rect.top != i2) {
            rect.top = i2;
        }
        if (rect.right != i3) {
            rect.right = i3;
        }
        if (rect.bottom != i4) {
            rect.bottom =i4;
        }
    }

    protected static void setRectFBounds(int i, int i2, int i3, int i4, @NotNull RectF rect) {
        if (rect.left != i) {
            rect.left = i;
        }
        if (rect.top != i2) {
            rect.top = i2;
        }
        if (rect.right != i3) {
            rect.right = i3;
        }
        if (rect.bottom != i4) {
            rect.bottom = i4;
        }
    }

    public void initPaints() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
    }

    /**
     * stop3 runs first, while endListener and animatorListener are still attached, so a running
     * set still reports its end. Then all pending messages on mainHandler are removed; animatorSet
     * is kept, not replaced.
     */
    @Override
    public void release() {
        stop3();
        endListener = null;
        animatorSet.removeAllListeners();
        mainHandler.removeCallbacksAndMessages(null);
        if (cachedDrawable != null) {
            cachedDrawable = null;
        }
    }

    abstract void onCoverAnimationEnd(Animator animation);

    /**
     * Passes the level as a string under scene_level to AnalyticsTracker.INSTANCE.y, only when the
     * config flag is set.
     */
    public void logSceneLevel(int level) {
        if (ConfigManager.xConfig.isMvSceneWhiteUser()) {
            HashMap<String, String> dout = new HashMap<>();
            dout.put("scene_level", String.valueOf(level));
            AnalyticsTracker.INSTANCE.y("MV_Scene", "mv_animation_cancel", "", dout);
        }
    }
}
