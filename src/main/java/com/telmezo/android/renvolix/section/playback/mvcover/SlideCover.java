/*
 * Draws a slide-style cover in three layers: the cached drawable shifted left by
 * host.translateYAlt, a strip bitmap shifted right by host.translateX, and a row of rounded,
 * shadowed cards. Each card shows the current drawable under a paper overlay. init derives every
 * card measure from the view height and the travel distances from the width, then posts
 * startAnimations, which builds a timed AnimatorSet reporting to listeners on the shared
 * CoverState host and sets ready. Until ready is set, draw2 draws nothing and posts resetPending
 * once. start5 seeds the host start positions before running the set.
 */
package com.telmezo.android.renvolix.section.playback.mvcover;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.app.App;
import com.telmezo.android.renvolix.framesequence.FrameSequenceDrawable;

import com.bumptech.glide.load.DecodeFormat;
import image.ImageManager;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SlideCover extends MvCoverPlayerBase {
  private static final int ANIMATION_TRANSLATE_IN_DURATION = 400;
  private static final int ANIMATION_TRANSLATE_STRETCH_DURATION = 2500;
  private static final int ANIMATION_SCALE_UP_DURATION = 1900;
  private static final int ANIMATION_SCALE_DOWN_DURATION = 200;
  private static final int ANIMATION_TRANSLATE_OUT_DURATION = 300;

  /**
   * Card size, padding, gap, rounding and shadow are fractions of the view height; TRANSLATE_RATIO
   * and RADIUS_RATIO are fractions of the width.
   */
  private static final float CARD_WIDTH_RATIO = 0.93333334f;
  private static final float CARD_HEIGHT_RATIO = 0.816f;
  private static final float TRANSLATE_RATIO = 0.7733333f;
  private static final float RADIUS_RATIO = 0.96f;
  private static final float GAP_SIZE_RATIO = 0.053333335f;
  private static final float ROUNDING_RATIO = 0.037333332f;
  private static final float TRANSLATE_Y_RATIO = 0.11733333f;
  private static final float TOP_PADDING_RATIO = 0.032f;
  private static final float SHADOW_RADIUS_RATIO = 0.016f;
  private static final float SHADOW_OFFSET_RATIO = 0.010666667f;
  /**
   * Set by startAnimations once the timeline is built; draw2 skips frames until then.
   */
  private final AtomicBoolean ready = new AtomicBoolean(false);
  private float translationY;
  private float gap;
  private int topPadding;
  private int cardHeight;
  private int cardWidth;
  /**
   * Starting horizontal offset of the card row, the negated view width.
   */
  private int initialOffset;
  private int shadowColor;
  private int shadowRadius;
  private int shadowOffset;
  private Bitmap frameBitmap;
  private Bitmap overlayBitmap;
  private int frameWidth;
  private int frameHeight;
  private int overlayWidth;
  private int overlayHeight;
  /**
   * Keeps draw2 from posting more than one resetPending before that callback runs and clears the
   * flag.
   */
  private volatile boolean pendingStart = false;
  public SlideCover(Context context, MvCoverEndListener listener, Map<String, Bitmap> secondaryImages, CoverState host) {
    super(context, listener, secondaryImages);
    this.host = host;
  }

  @Override public void draw2(int width, int height, Canvas canvas, Drawable drawable) {
    if (drawable == null || !ready.get()) {
      if (!pendingStart) {
        host.handler.post(this::resetPending);
        pendingStart = true;
      }
      return;
    }
    // The strip and paper bitmaps are decoded at view size on first use and again after recycling;
    // the strip decodes as RGB_565 and the paper as ARGB_8888.
    if (frameBitmap == null || frameBitmap.isRecycled()) {
      frameBitmap =
          ImageManager.INSTANCE.decodeResourceSync(context, R.drawable.cover_pull_strip, DecodeFormat.PREFER_RGB_565, true, width,
              height, null);
      frameWidth = frameBitmap.getWidth();
      frameHeight = frameBitmap.getHeight();
    }
    if (overlayBitmap == null || overlayBitmap.isRecycled()) {
      overlayBitmap =
          ImageManager.INSTANCE.decodeResourceSync(App.context, R.drawable.cover_pull_paper, DecodeFormat.PREFER_ARGB_8888, true,
              width, height, null);
      overlayWidth = overlayBitmap.getWidth();
      overlayHeight = overlayBitmap.getHeight();
    }
    if (drawable instanceof FrameSequenceDrawable) {
      FrameSequenceDrawable frameSequenceDrawable = (FrameSequenceDrawable) drawable;
      if (!frameSequenceDrawable.isRunning()) {
        frameSequenceDrawable.start();
      }
    }
    if (!animationRunning) {
      animationRunning = true;
    }
    // The cached drawable is shifted left by host.translateYAlt and clipped, in the shifted
    // coordinates, to a rect that is width minus that shift wide.
    if (cachedDrawable != null) {
      canvas.save();
      canvas.translate(-host.translateYAlt, 0);
      setRectBounds(0, 0, cachedDrawable.getIntrinsicWidth(), cachedDrawable.getIntrinsicHeight(), sourceRect);
      setRectBounds(0, 0, width, height, destRect);
      setRectBounds(0, 0, (int) (width - host.translateYAlt), height, tempRect);
      canvas.clipRect(tempRect);
      letterboxRect(sourceRect, destRect);
      final float scaleX = (float) destRect.width() / sourceRect.width();
      final float scaleY = (float) destRect.height() / sourceRect.height();
      canvas.scale(scaleX, scaleY);
      cachedDrawable.draw(canvas);
      canvas.restore();
    }
    // The strip bitmap is stretched over the full view, shifted right by host.translateX and faded
    // by host.stripAlpha.
    setRectBounds(0, 0, frameWidth, frameHeight, sourceRect);
    setRectBounds(0, 0, width, height, destRect);
    backgroundPaint.setAlpha(host.stripAlpha);
    canvas.save();
    canvas.translate(host.translateX, 0);
    setRectBounds(0, 0, (int) (width - host.translateYAlt), height, tempRect);
    canvas.clipRect(destRect);
    if (frameBitmap != null && !frameBitmap.isRecycled()) {
      canvas.drawBitmap(frameBitmap, sourceRect, destRect, backgroundPaint);
    }
    canvas.restore();
    canvas.save();
    // The card row is scaled by host.scale about the view centre, shifted left by host.translateY
    // and down by translationY, and clipped to a band 2.5 view widths wide and cardHeight plus
    // topPadding tall.
    canvas.scale(host.scale, host.scale, width / 2f, height / 2f);
    canvas.translate(-host.translateY, translationY);
    setRectBounds(0, 0, (int) (width * 2.5), cardHeight + topPadding, destRect);
    setRectBounds(0, 0, width, cardHeight + topPadding, tempRect);
    canvas.clipRect(destRect);

    // Guards the card-count division below against a zero or negative step.
    if (cardWidth + gap <= 0f) {
      return;
    }
    // Counts the cards that fit whole in the band: with a 1000×1000 view the step is 933 + 53 =
    // 986, so floor(2500 / 986) gives 2 cards.
    int cardCount = (int) Math.floor(destRect.width() / (cardWidth + gap));

    for (int i = 0; i < cardCount; i++) {
      canvas.save();
      int offset = (cardWidth + (int) gap) * i;
      canvas.translate(offset, 0);

      // Each card first gets a shadowed rounded rect; linePaint is then reset so the shadow does
      // not carry into the layer that follows.
      linePaint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, shadowColor);
      setRectFBounds(0, 0, cardWidth, cardHeight, destRectF);
      canvas.drawRoundRect(destRectF, cachedSize, cachedSize, linePaint);
      linePaint.reset();

      // Inside an offscreen layer a rounded rect is drawn with linePaint, srcInXfermode is set on
      // linePaint, and the drawable is drawn scaled from its intrinsic size to the card size;
      // restoreToCount merges the layer back.
      int layerId = canvas.saveLayer(0, 0, cardWidth + (int) gap, cardHeight + topPadding, linePaint, Canvas.ALL_SAVE_FLAG);
      setRectBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), sourceRect);
      setRectBounds(0, 0, cardWidth, cardHeight, destRect);
      canvas.drawRoundRect(destRectF, cachedSize, cachedSize, linePaint);
      linePaint.setXfermode(srcInXfermode);
      final float scaleX = (float) destRect.width() / sourceRect.width();
      final float scaleY = (float) destRect.height() / sourceRect.height();
      canvas.scale(scaleX, scaleY);
      drawable.draw(canvas);
      linePaint.setXfermode(null);
      canvas.restoreToCount(layerId);
      // The paper overlay is stretched over the card bounds after the layer is merged, so it lies
      // on top of the card image.
      setRectBounds(0, 0, overlayWidth, overlayHeight, sourceRect);
      if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
        canvas.drawBitmap(overlayBitmap, sourceRect, destRect, linePaint);
      }

      canvas.restore();
    }

    canvas.restore();
  }

  @Override public void start5() {
    // Seeds host.translateX and host.translateY with the first values of textAnimatorTranslateY
    // and textAnimatorStretch, whose updates go to translateXListener and translateYListener.
    host.translateX = travelDistance;
    host.translateY = initialOffset;
    animatorSet.start();
  }

  @Override void onCoverAnimationEnd(Animator animation) {

  }

  /**
   * Every measure is truncated to int, including the float fields translationY and gap; with a
   * 1080-wide view, travelDistance is 1080 and initialOffset is −1080.
   */
  public void init(int width, int height, Context context) {
    shadowColor = context.getResources().getColor(R.color.cover_slide_shadow);
    topPadding = (int) (TOP_PADDING_RATIO * height);
    shadowRadius = (int) (height * SHADOW_RADIUS_RATIO);
    shadowOffset = (int) (height * SHADOW_OFFSET_RATIO);
    translationY = (int) (TRANSLATE_Y_RATIO * height);
    gap = (int) (GAP_SIZE_RATIO * height);
    cachedSize = (int) (ROUNDING_RATIO * height);
    cardWidth = (int) (CARD_WIDTH_RATIO * height);
    cardHeight = (int) (CARD_HEIGHT_RATIO * height);
    travelDistance = width;
    initialOffset = -width;
    baseOffset = (int) (TRANSLATE_RATIO * width);
    baseRadius = (int) (RADIUS_RATIO * width);
    mainHandler.post(this::startAnimations);
  }

  /**
   * Timeline in milliseconds: at 0, translateXListener gets travelDistance→0 over 300,
   * translateYAltListener gets 0→travelDistance over 400, and translateYListener gets
   * initialOffset→baseOffset→baseRadius over 2500; at 2700, scale runs 1→2 over 1900, ending at
   * 4600; at 5600, scale returns 2→1 while strip alpha falls 255→0 over 200; a 500 ms idle
   * animator follows, so the set lasts about 6300.
   */
  void startAnimations() {
    ValueAnimator textAnimatorIn = ValueAnimator.ofFloat(0, travelDistance);
    textAnimatorIn.setDuration(ANIMATION_TRANSLATE_IN_DURATION);
    ValueAnimator textAnimatorTranslateY = ValueAnimator.ofFloat(travelDistance, 0);
    textAnimatorTranslateY.setDuration(ANIMATION_TRANSLATE_OUT_DURATION);
    ValueAnimator textAnimatorStretch = ValueAnimator.ofFloat(initialOffset, baseOffset, baseRadius);
    textAnimatorStretch.setDuration(ANIMATION_TRANSLATE_STRETCH_DURATION);
    ValueAnimator animatorFadeOut = ValueAnimator.ofInt(255, 0);
    animatorFadeOut.setDuration(200);
    ValueAnimator animatorTranslateDown = ValueAnimator.ofFloat(1.f, 2.f);
    animatorTranslateDown.setDuration(ANIMATION_SCALE_UP_DURATION);
    ValueAnimator animatorScaleBack = ValueAnimator.ofFloat(2.f, 1.f);
    animatorScaleBack.setDuration(ANIMATION_SCALE_DOWN_DURATION);
    ValueAnimator dummy = ValueAnimator.ofFloat(0f);
    dummy.setDuration(500);
    animatorSet.play(textAnimatorTranslateY).with(textAnimatorIn).with(textAnimatorStretch);
    animatorSet.play(animatorTranslateDown).after(2700);
    animatorSet.play(animatorScaleBack).after(5600).with(animatorFadeOut);
    animatorSet.play(dummy).after(animatorScaleBack);
    animatorSet.addListener(animatorListener);
    textAnimatorIn.addUpdateListener(host.translateYAltListener);
    textAnimatorTranslateY.addUpdateListener(host.translateXListener);
    textAnimatorStretch.addUpdateListener(host.translateYListener);
    animatorFadeOut.addUpdateListener(host.stripAlphaListener);
    animatorTranslateDown.addUpdateListener(host.scaleListener);
    animatorScaleBack.addUpdateListener(host.scaleFadeListener);
    ready.set(true);
  }

  @Override
  public synchronized void release() {
    // The strip and paper bitmap references are dropped, and the delegate cover, when there is
    // one, is released as well.
    super.release();
    if (frameBitmap != null) {
      frameBitmap = null;
    }
    if (overlayBitmap != null) {
      overlayBitmap = null;
    }
    if (getDelegate() != null) {
      getDelegate().release();
    }
  }

  /**
   * Runs on the host handler: logs scene level 3, cancels the timeline and clears the flag so
   * draw2 can post again.
   */
  private void resetPending() {
    logSceneLevel(3);
    animatorSet.cancel();
    pendingStart = false;
  }
}
