/*
 * Renders a cover transition in four stages. The full cover scales in, then a darker tinted copy
 * of its middle half slides in from the right edge. Next the whole scene shifts right to reveal a
 * copy parked left of the screen, and finally white flashes cover the left copy and the area right
 * of the tinted strip. configure sets distances from the view height, builds the tint filter and
 * adds timed animators to animatorSet. Those animators write into the shared CoverState, and draw2
 * reads its values each frame. A null cover makes draw2 post stopAnimation once to the state's
 * main-thread handler and draw nothing.
 */
package com.telmezo.android.renvolix.section.playback.mvcover;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;

import com.telmezo.android.renvolix.framesequence.FrameSequenceDrawable;

import java.util.Map;

public class MirrorCoverRenderer extends MvCoverPlayerBase {

    /**
     * Prevents posting more than one stop while the cover stays null; stopAnimation clears it
     * after the cancel has run.
     */
    private volatile boolean cancelled = false;
    /**
     * A 4x5 color matrix that scales red by 0.6, green by 0.83 and blue by 0.9 and leaves alpha
     * unchanged, darkening the tinted copy.
     */
    private float[] matrixArray = {
            0.6f, 0, 0, 0, 0,
            0, 0.83f, 0, 0, 0,
            0, 0, 0.9f, 0, 0,
            0, 0, 0, 1, 0};
    private ColorMatrixColorFilter mirrorColorMatrixColorFilter;

    public MirrorCoverRenderer(Context context, MvCoverEndListener sceneListener, Map<String, Bitmap> decoration, CoverState host) {

        super(context, sceneListener, decoration);
        this.host = host;
    }

    private void stopAnimation() {
        logSceneLevel(4);
        animatorSet.cancel();
        // Cleared after the cancel so that a later null cover can post another stop.
        cancelled = false;
    }

    @Override
    public void draw2(int width, int height, Canvas canvas, Drawable cover) {
        if (cover == null) {
            if (!cancelled) {
                host.handler.post(this::stopAnimation);
                cancelled = true;
            }
            return;
        }

        if (cover instanceof FrameSequenceDrawable) {
            FrameSequenceDrawable first = (FrameSequenceDrawable) cover;
            if (!first.isRunning()) {
                first.start();
            }
        }

        if (!animationRunning) {
            animationRunning = true;
        }

        backgroundPaint.reset();
        backgroundPaint.setAlpha(host.paintAlpha);
        canvas.save();
        // The translation by translateYAlt is horizontal. It animates from 0 to baseOffset and
        // pushes everything drawn below to the right, which brings the left copy into view.
        canvas.translate(host.translateYAlt, 0);

        // full-size cover
        canvas.scale(host.scale, host.scale, width / 2f, height / 2f);
        MvCoverPlayerBase.setRectBounds(0, 0, cover.getIntrinsicWidth(), cover.getIntrinsicHeight(), sourceRect);
        MvCoverPlayerBase.setRectBounds(0, 0, width, height, destRect);
        letterboxRect(sourceRect, destRect);
        canvas.save();
        // Scaling by the destRect to sourceRect ratio stretches the cover's intrinsic size onto
        // destRect as it stands after letterboxRect.
        canvas.scale(destRect.width() / (float) sourceRect.width(), destRect.height() / (float) sourceRect.height());
        cover.draw(canvas);
        canvas.restore();

        // tinted middle half sliding in from the right
        MvCoverPlayerBase.setRectBounds(cover.getIntrinsicWidth() / 4, 0,
                cover.getIntrinsicWidth() * 3 / 4, cover.getIntrinsicHeight(), sourceRect);
        // The target is half the view wide and its left edge sits at width minus translateX. With
        // height 1920, translateX reaches 752, so on a 1080-wide view the strip moves from
        // 1080..1620 off screen to 328..868.
        MvCoverPlayerBase.setRectBounds(width - (int) host.translateX, 0,
                width * 3 / 2 - (int) host.translateX, height, destRect);
        backgroundPaint.setColorFilter(mirrorColorMatrixColorFilter);
        canvas.save();
        canvas.translate(width - (int) host.translateX, 0);
        canvas.scale(destRect.width() / (float) sourceRect.width(), destRect.height() / (float) sourceRect.height());
        int coverAlpha = cover.getAlpha();
        // The filter and alpha are set on the shared drawable only for this draw and restored
        // right after, so the later full-colour draw is unaffected.
        cover.setColorFilter(mirrorColorMatrixColorFilter);
        cover.setAlpha(host.paintAlpha);
        cover.draw(canvas);
        cover.setAlpha(coverAlpha);
        cover.setColorFilter(null);
        canvas.restore();

        // cover to the left of the screen
        MvCoverPlayerBase.setRectBounds(0, 0, cover.getIntrinsicWidth(), cover.getIntrinsicHeight(), sourceRect);
        // This copy spans -width to 0 and stays off screen until the outer translateYAlt shift
        // moves it in.
        MvCoverPlayerBase.setRectBounds(-width, 0, 0, height, destRect);
        canvas.save();
        canvas.translate(-width, 0);
        canvas.scale(destRect.width() / (float) sourceRect.width(), destRect.height() / (float) sourceRect.height());
        cover.draw(canvas);
        canvas.restore();
        // The white overlay is drawn only after the mask animator has written at least once. It
        // covers the left copy and the part of the view from the tinted strip's left edge to the
        // right edge.
        if (host.hasOverlayAlpha) {
            backgroundPaint.reset();
            backgroundPaint.setARGB(host.overlayAlpha, 255, 255, 255);
            canvas.drawRect(destRect, backgroundPaint);
            MvCoverPlayerBase.setRectBounds(width - (int) host.translateX, 0, width, height, destRect);
            canvas.drawRect(destRect, backgroundPaint);
        }

        canvas.restore();
    }

    @Override
    void onCoverAnimationEnd(Animator who) {

    }

    public void configure(int width, int height, Context context) {
        // Distances scale with height: for height 1920, travelDistance is 752 (0.392 × 1920
        // truncated) and baseOffset is 460.
        travelDistance = (int) (0.392f * height);
        baseOffset = (int) (0.24f * height);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.set(matrixArray);
        mirrorColorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        startAnimations();
    }

    /**
     * Timeline in ms: alpha 0 to 255 and scale 0.5 to 1 run together from 0 to 200, the slide-in
     * runs 300 to 800 and the horizontal shift runs 1300 to 1600. The mask alpha goes 0, 255, 0,
     * 255, 0 from 2600 to 2900, giving two flashes, and an idle animator then keeps the set
     * running until 3900.
     */
    public void startAnimations() {
        // values
        ValueAnimator alphaAdjAnim = ValueAnimator.ofInt(0, 255);
        alphaAdjAnim.setDuration(200);

        ValueAnimator maskAlphaAnim = ValueAnimator.ofInt(0, 255, 0, 255, 0);
        maskAlphaAnim.setDuration(300);

        ValueAnimator scaleFadeAnim = ValueAnimator.ofFloat(0.5f, 1f);
        scaleFadeAnim.setDuration(200);

        ValueAnimator translateXAnim = ValueAnimator.ofFloat(0, travelDistance);
        translateXAnim.setDuration(500);

        ValueAnimator translateYAnim = ValueAnimator.ofFloat(0, baseOffset);
        translateYAnim.setDuration(300);

        ValueAnimator waitingAnim = ValueAnimator.ofInt(0);
        waitingAnim.setDuration(1000);

        // group
        animatorSet.play(alphaAdjAnim).with(scaleFadeAnim);
        animatorSet.play(translateXAnim).after(300);
        animatorSet.play(translateYAnim).after(1300);
        animatorSet.play(maskAlphaAnim).after(2600);
        animatorSet.play(waitingAnim).after(maskAlphaAnim);

        // listeners
        animatorSet.addListener(animatorListener);
        translateXAnim.addUpdateListener(host.translateXListener);
        // translateYAnim feeds translateYAlt, which draw2 applies as a horizontal shift rather
        // than a vertical one.
        translateYAnim.addUpdateListener(host.translateYAltListener);
        alphaAdjAnim.addUpdateListener(host.paintAlphaListener);
        maskAlphaAnim.addUpdateListener(host.overlayAlphaListener);
        scaleFadeAnim.addUpdateListener(host.scaleListener);

    }

    @Override
    public void release() {
        super.release();
        if (getDelegate() != null)
            getDelegate().release();
    }
}
