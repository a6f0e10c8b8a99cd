/*
 * Paints a scene cover on each frame from a drawable and the animated values in host, and builds
 * the animator set that drives those values. setSize derives text and line sizes from the height
 * and adds the animations. Their update listeners in host feed translateY, scale and overlayAlpha
 * back to draw2. Each frame fills black, draws the drawable stretched to the canvas, draws the
 * title and subtitle between two lines when there is a title, then lays a white overlay on top.
 */
package com.telmezo.android.renvolix.section.playback.mvcover;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.telmezo.android.renvolix.framesequence.FrameSequenceDrawable;

import java.util.Map;

public class MvSceneCoverPlayer extends MvCoverPlayerBase {

    private float titleTextSize;
    private float subtitleTextSize;
    private float lineOffset;
    private float textSpacing;
    private volatile String titleText = "";
    private volatile String subtitleText = "";
    private float scaleRatio = 0;

    private volatile boolean cancelPending = false;
    private volatile boolean hasDrawn = false;
    private volatile Drawable currentDrawable;

    public MvSceneCoverPlayer(Context context, MvCoverEndListener endListener, Map<String, Bitmap> bitmapCache, CoverState host) {
        super(context, endListener, bitmapCache);
        this.host = host;
    }

    /**
     * Runs on host.handler after draw2 sees a null drawable; cancelPending keeps draw2 to one post
     * at a time until this clears it. The set is cancelled only if no frame was ever drawn,
     * because hasDrawn is never reset, so a drawable that goes missing later leaves a running
     * cover alone.
     */
    private void resetAnimation() {
        if (!hasDrawn) {
            animatorSet.cancel();
            logSceneLevel(1);
        }
        cancelPending = false;
    }

    @Override
    public void draw2(int curCanvasWidth, int curCanvasHeight, Canvas canvas, Drawable drawable) {
        if (drawable == null) {
            if (!cancelPending) {
                host.handler.post(this::resetAnimation);
                cancelPending = true;
            }
            return;
        }
        hasDrawn = true;
        backgroundPaint.setColor(Color.BLACK);
        setRectBounds(0, 0, curCanvasWidth, curCanvasHeight, destRect);
        canvas.drawRect(destRect, backgroundPaint);
        backgroundPaint.reset();
        // scaleRatio is recomputed only when the drawable object changes: intrinsic height over
        // canvas height, e.g. 1920 / 960 = 2.0.
        if (currentDrawable != drawable) {
            currentDrawable = drawable;
            scaleRatio = drawable.getIntrinsicHeight() / (float) curCanvasHeight;
        }

        // Source band: intrinsic centre ± translateY * scaleRatio. With height 1920, ratio 2 and
        // translateY 100 it spans 760..1160, and the canvas band below spans 380..580 on a
        // 960-high canvas.
        float srcTop = drawable.getIntrinsicHeight() / 2.f - host.translateY * scaleRatio;
        float srcBottom = drawable.getIntrinsicHeight() / 2.f + host.translateY * scaleRatio;
        setRectBounds(0, (int) srcTop, drawable.getIntrinsicWidth(), (int) srcBottom, sourceRect);

        setRectBounds(0, (curCanvasHeight / 2) - ((int)host.translateY), curCanvasWidth, (curCanvasHeight / 2) + ((int)host.translateY), destRect);
        canvas.save();
        // Factors are canvas width over intrinsic width and band height over band height, here 200
        // / 400 = 0.5, about 1 / scaleRatio, so the drawable fills the canvas height whatever
        // translateY is.
        canvas.scale(
                destRect.width() / ((float) sourceRect.width()),
                destRect.height() / ((float) sourceRect.height()));
        drawable.draw(canvas);
        if (drawable instanceof FrameSequenceDrawable) {
            FrameSequenceDrawable fsd = (FrameSequenceDrawable) drawable;
            if (!fsd.isRunning()) {
                fsd.start();
            }
        }
        canvas.restore();

        // Shown only for a non-empty title; scaled by host.scale about the canvas centre and
        // clipped to the middle half, H/4 to 3H/4.
        if (!titleText.isEmpty()) {
            canvas.save();
            canvas.scale(host.scale, host.scale, curCanvasWidth / 2.f, curCanvasHeight / 2.f);

            setRectBounds(0, 0, curCanvasWidth, curCanvasHeight / 2, sourceRect);
            setRectBounds(0, curCanvasHeight / 4, curCanvasWidth, 3 * curCanvasHeight / 4, destRect);
            canvas.clipRect(destRect);

            linePaint.setColor(Color.WHITE);
            // Lines sit lineOffset above and below y = 3H/8 (300 on an 800-high canvas). The title
            // baseline is textSpacing/3 above that y; the subtitle baseline is 2*textSpacing/3
            // plus its text size below it.
            canvas.drawLine(destRect.left + lineOffset, destRect.top + destRect.height() / 4.f - lineOffset, destRect.right - lineOffset, destRect.top + destRect.height() / 4.f - lineOffset, linePaint);
            canvas.drawLine(destRect.left + lineOffset, destRect.top + destRect.height() / 4.f + lineOffset, curCanvasWidth - lineOffset, destRect.top + destRect.height() / 4.f + lineOffset, linePaint);

            linePaint.setTextAlign(Paint.Align.CENTER);
            linePaint.setTextSize(titleTextSize);
            canvas.drawText(titleText, destRect.left + destRect.width() / 2.f, destRect.top + destRect.height() / 4.f - textSpacing / 3.f, linePaint);
            linePaint.setTextSize(subtitleTextSize);
            canvas.drawText(subtitleText, destRect.left + destRect.width() / 2.f, destRect.top + destRect.height() / 4.f + (textSpacing * 2.f) / 3.f + subtitleTextSize, linePaint);
            canvas.restore();
        }
        if (host.hasOverlayAlpha) {
            setRectBounds(0, 0, curCanvasWidth, curCanvasHeight, destRect);
            linePaint.setARGB(host.overlayAlpha, 255, 255, 255);
            canvas.drawRect(destRect, linePaint);
        }

    }

    @Override
    void onCoverAnimationEnd(Animator animation) {

    }

    /**
     * Each value is a fraction of the height, truncated to an int; for height 1500 the products
     * are about 40, 160, 100 and 80. The animations are built here, so this must run before start5
     * plays them.
     */
    public void setSize(int width, int height, Context context) {
        travelDistance = height / 2.f;
        textSpacing = (int) ((4 / 150.f) * height);
        lineOffset = (int) ((16 / 150.f) * height);
        titleTextSize = (int) ((12 / 180.f) * height);
        subtitleTextSize = (int) ((8 / 150.f) * height);
        startAnimations();
    }

    /**
     * At duration scale 1: translate 0 to travelDistance and scale 1 to 0.76 run together for 3000
     * ms. Overlay alpha goes 0, 153, 0 from 4200 to 4500 ms. The constant emptyAni runs from 4700
     * to 4900 ms, so the set ends at 4900 ms.
     */
    void startAnimations() {
        ValueAnimator translateAni = ValueAnimator.ofFloat(0, travelDistance);
        translateAni.setDuration(3000);

        ValueAnimator scaleAni = ValueAnimator.ofFloat(1.f, 0.76f);
        scaleAni.setDuration(3000);

        ValueAnimator overlayAni = ValueAnimator.ofInt(0, (int) (255 * 0.6f), 0);
        overlayAni.setDuration(300);

        ValueAnimator emptyAni = ValueAnimator.ofInt(0);
        emptyAni.setDuration(200);

        animatorSet.play(translateAni).with(scaleAni);
        animatorSet.play(overlayAni).after(4200);
        animatorSet.play(emptyAni).after(4700);

        animatorSet.addListener(animatorListener);
        translateAni.addUpdateListener(host.translateYListener);
        overlayAni.addUpdateListener(host.overlayAlphaListener);
        scaleAni.addUpdateListener(host.scaleFadeListener);
    }

    @Override
    public void release() {
        super.release();

        if (currentDrawable != null) {
            currentDrawable = null;
        }
        if (getDelegate() != null) {
            getDelegate().release();
        }
    }

    /**
     * A null argument keeps the previous text; an empty title hides the whole text block in draw2,
     * subtitle included.
     */
    public void setTexts(String titleText, String subtitleText) {
        if (titleText != null) {
            this.titleText = titleText;
        }
        if (subtitleText != null) {
            this.subtitleText = subtitleText;
        }
    }
}
