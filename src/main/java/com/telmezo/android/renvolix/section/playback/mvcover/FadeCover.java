/*
 * Draws a fade-style cover in three parts, each transformed by values on the shared CoverState
 * host: the current drawable stretched over the view, an optional white strip, and two bright
 * overlay bitmaps. init posts startAnimations to the main handler. That method builds a timed
 * AnimatorSet whose animators report to host listeners, and then sets released, the flag draw2
 * waits for. Until then draw2 draws nothing and posts resetPending once to cancel the set. The
 * overlay bitmaps are decoded at view size on the first drawing pass and dropped on release.
 */
package com.telmezo.android.renvolix.section.playback.mvcover;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.framesequence.FrameSequenceDrawable;

import com.bumptech.glide.load.DecodeFormat;
import image.ImageManager;

import java.util.Map;

public class FadeCover extends MvCoverPlayerBase {
  private Bitmap leftBitmap;
  private Bitmap rightBitmap;
  /**
   * Keeps draw2 from posting more than one resetPending before that callback runs and clears the
   * flag.
   */
  private volatile boolean pendingStart = false;
  public FadeCover(Context context, MvCoverEndListener listener, Map<String, Bitmap> secondaryImages, CoverState host) {
    super(context, listener, secondaryImages);
    this.host = host;
  }

  @Override public void draw2(int width, int height, Canvas canvas, Drawable drawable) {
    if (drawable == null || !released.get()) {
      if (!pendingStart) {
        host.handler.post(this::resetPending);
        pendingStart = true;
      }
      return;
    }
    // Decoded at view size on first use and again only after recycling; if either decode returns
    // null, the frame is skipped.
    if (leftBitmap == null || leftBitmap.isRecycled()) {
      leftBitmap =
          ImageManager.INSTANCE.decodeResourceSync(context, R.drawable.cover_bright_left, DecodeFormat.PREFER_ARGB_8888, true, width,
              height, null);
    }
    if (rightBitmap == null || rightBitmap.isRecycled()) {
      rightBitmap =
          ImageManager.INSTANCE.decodeResourceSync(context, R.drawable.cover_bright_right, DecodeFormat.PREFER_ARGB_8888, true,
              width, height, null);
    }
    if (leftBitmap == null || rightBitmap == null) {
      return;
    }
    int leftWidth = leftBitmap.getWidth();
    int leftHeight = leftBitmap.getHeight();
    int rightWidth = rightBitmap.getWidth();
    int rightHeight = rightBitmap.getHeight();

    // A FrameSequenceDrawable that is not running is started on each drawing pass that finds it
    // stopped.
    if (drawable instanceof FrameSequenceDrawable) {
      FrameSequenceDrawable frameSequenceDrawable = (FrameSequenceDrawable) drawable;
      if (!frameSequenceDrawable.isRunning()) {
        frameSequenceDrawable.start();
      }
    }
    // Only the first drawable drawn while animationRunning is false is stored as cachedDrawable.
    if (!animationRunning) {
      cachedDrawable = drawable;
      animationRunning = true;
    }
    canvas.save();
    backgroundPaint.setAlpha(host.paintAlpha);
    // host.altScale zooms the drawable about the view centre.
    canvas.scale(host.altScale, host.altScale, width / 2, height / 2);
    setRectBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), sourceRect);
    setRectBounds(0, 0, width, height, destRect);
    canvas.clipRect(destRect);
    // The drawable is stretched to fill the view on each axis, so a 540×540 drawable in a
    // 1080×1080 view is drawn at scale 2.
    final float scaleX = (float) destRect.width() / sourceRect.width();
    final float scaleY = (float) destRect.height() / sourceRect.height();
    canvas.scale(scaleX, scaleY);
    drawable.draw(canvas);
    // When host.hasStripAlpha is set, a white rectangle with alpha host.stripAlpha covers the
    // whole view.
    if (host.hasStripAlpha) {
      backgroundPaint.setARGB(host.stripAlpha, 255, 255, 255);
      canvas.drawRect(destRect, backgroundPaint);
    }

    canvas.restore();
    canvas.save();
    linePaint.setAlpha(host.overlayAlpha);
    // The left overlay is drawn at host.scale about the centre with alpha host.overlayAlpha.
    canvas.scale(host.scale, host.scale, width / 2f, height / 2f);
    setRectBounds(0, 0, leftWidth, leftHeight, sourceRect);
    if (leftBitmap != null && !leftBitmap.isRecycled()) {
      canvas.drawBitmap(leftBitmap, sourceRect, destRect, linePaint);
    }
    canvas.restore();
    // The right overlay is drawn after the restore, so host.scale does not apply to it, but it
    // shares the overlay alpha on linePaint and the full-view destRect.
    setRectBounds(0, 0, rightWidth, rightHeight, sourceRect);
    if (rightBitmap != null && !rightBitmap.isRecycled()) {
      canvas.drawBitmap(rightBitmap, sourceRect, destRect, linePaint);
    }
  }

  @Override void onCoverAnimationEnd(Animator animation) {

  }

  /**
   * The size and context arguments are not used; only the timeline is scheduled on the main
   * thread.
   */
  public void init(int width, int height, Context context) {
    mainHandler.post(this::startAnimations);
  }

  /**
   * Timeline in milliseconds: paint alpha runs 127→255 over 0–100 and overlay alpha 0→255 over
   * 500–600; when the overlay fade ends, scale runs 1.0→0.8 and alt scale 1.0→1.4; at 2800 scale
   * returns 0.8→1.0 and alt scale 1.4→1.0; the strip pulses 0→255→0 over 3900–4100; a 1000 ms idle
   * animator follows, so the set lasts about 5100.
   */
  public void startAnimations() {
    ValueAnimator animatorPaintAlpha = ValueAnimator.ofInt(127, 255);
    animatorPaintAlpha.setDuration(100);
    ValueAnimator animatorOverlayAlpha = ValueAnimator.ofInt(0, 255);
    animatorOverlayAlpha.setDuration(100);
    ValueAnimator animatorStripAlpha = ValueAnimator.ofInt(0, 255, 0);
    animatorStripAlpha.setDuration(200);
    ValueAnimator animatorScaleUp = ValueAnimator.ofFloat(0.8f, 1.0f);
    animatorScaleUp.setDuration(600);
    ValueAnimator animatorScaleDown = ValueAnimator.ofFloat(1.0f, 0.8f);
    animatorScaleDown.setDuration(1200);
    ValueAnimator animatorScaleUpAlt = ValueAnimator.ofFloat(1.0f, 1.4f);
    animatorScaleUpAlt.setDuration(600);
    ValueAnimator animatorScaleDownAlt = ValueAnimator.ofFloat(1.4f, 1.0f);
    animatorScaleDownAlt.setDuration(1200);
    ValueAnimator dummy = ValueAnimator.ofFloat(0f);
    dummy.setDuration(1000);
    animatorSet.play(animatorPaintAlpha);
    animatorSet.play(animatorOverlayAlpha).after(500);
    animatorSet.play(animatorScaleDown).with(animatorScaleUpAlt).after(animatorOverlayAlpha);
    animatorSet.play(animatorScaleUp).with(animatorScaleDownAlt).after(2800);
    animatorSet.play(animatorStripAlpha).after(3900);
    animatorSet.play(dummy).after(animatorStripAlpha);
    animatorSet.addListener(animatorListener);
    animatorPaintAlpha.addUpdateListener(host.paintAlphaListener);
    animatorStripAlpha.addUpdateListener(host.stripAlphaListener);
    animatorOverlayAlpha.addUpdateListener(host.overlayAlphaListener);
    animatorScaleUp.addUpdateListener(host.scaleListener);
    animatorScaleDown.addUpdateListener(host.scaleFadeListener);
    animatorScaleUpAlt.addUpdateListener(host.altScaleListener);
    animatorScaleDownAlt.addUpdateListener(host.altScaleFadeListener);
    // Set only after the whole set and its listeners are built, which lets draw2 begin drawing.
    released.set(true);
  }

  @Override
  public synchronized void release() {
    // The overlay bitmap references are dropped without being recycled, and the delegate cover,
    // when there is one, is released as well.
    super.release();
    if (leftBitmap != null) {
      leftBitmap = null;
    }
    if (rightBitmap != null) {
      rightBitmap = null;
    }
    if (getDelegate() != null) {
      getDelegate().release();
    }
  }

  /**
   * Runs on the host handler: logs scene level 2, cancels the timeline and clears the flag so
   * draw2 can post again.
   */
  private void resetPending() {
    logSceneLevel(2);
    animatorSet.cancel();
    pendingStart = false;
  }
}
