/*
 * Renders a cover transition over a decoded background image: a column of rounded strips, each
 * showing the same band of the cover, scrolls upward through a screen-high window, and then the
 * background and strips slide left off screen. configure derives all sizes from the view height
 * and posts startAnimations to mainHandler. startAnimations builds the timed animators that write
 * into the shared CoverState, then sets released, which draw2 requires before it draws anything.
 * Until released is set, or whenever the cover is null, draw2 posts stopAnimation once and
 * returns.
 */
package com.telmezo.android.renvolix.section.playback.mvcover;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.framesequence.FrameSequenceDrawable;

import com.bumptech.glide.load.DecodeFormat;
import image.ImageManager;

import java.util.Map;

public class StripCoverRenderer extends MvCoverPlayerBase {

    private final Rect tmpRect = new Rect();
    private final Path clipPath = new Path();
    private volatile Bitmap cachedBitmap;
    private int bitmapWidth;
    private int bitmapHeight;
    private int stripWidth;
    private int stripHeight;
    private float stripGap;
    private float slideOffset;
    /**
     * Set when a stop has been posted so that repeated frames do not post again; stopAnimation
     * clears it.
     */
    private volatile boolean cancelled = false;

    public StripCoverRenderer(Context context, MvCoverEndListener sceneListener, Map<String, Bitmap> decoration, CoverState host) {
        super(context, sceneListener, decoration);
        this.host = host;
    }

    private void stopAnimation() {
        logSceneLevel(5);
        animatorSet.cancel();
        cancelled = false;
    }

    @Override
    public void draw2(int width, int height, Canvas canvas, Drawable cover) {
        // released stays false until startAnimations finishes, so frames that arrive before the
        // animators exist post a stop instead of drawing.
        if (cover == null || !released.get()) {
            if (!cancelled) {
                host.handler.post(this::stopAnimation);
                cancelled = true;
            }
            return;
        }

        // The background is decoded synchronously on the drawing thread the first time, and again
        // whenever the bitmap was recycled. Its actual decoded size is kept for the source
        // rectangle.
        if (cachedBitmap == null || cachedBitmap.isRecycled()) {
            cachedBitmap = ImageManager.INSTANCE.decodeResourceSync(
                    context, R.drawable.neko_bg3, DecodeFormat.PREFER_RGB_565,
                    true, width, height, null);
            bitmapWidth = cachedBitmap.getWidth();
            bitmapHeight = cachedBitmap.getHeight();
        }

        if (cover instanceof FrameSequenceDrawable) {
            FrameSequenceDrawable first = (FrameSequenceDrawable) cover;
            if (!first.isRunning()) {
                first.start();
            }
        }

        // draw background
        backgroundPaint.reset();
        MvCoverPlayerBase.setRectBounds(0, 0, bitmapWidth, bitmapHeight, sourceRect);
        MvCoverPlayerBase.setRectBounds(0, 0, width, height, destRect);
        canvas.save();
        // Only the background is moved by translateX here; it slides left by up to the full view
        // width.
        canvas.translate(-host.translateX, 0);

        // solid black backdrop behind the background image
        backgroundPaint.setColor(Color.BLACK);
        canvas.drawRect(destRect, backgroundPaint);
        backgroundPaint.reset();
        canvas.drawBitmap(cachedBitmap, sourceRect, destRect, backgroundPaint);
        canvas.restore();

        // draw strips
        backgroundPaint.setAlpha(host.paintAlpha);
        canvas.save();
        // width / 2 is integer division, so for odd widths the pivot sits half a pixel left of
        // centre.
        canvas.scale(host.scale, host.scale, width / 2, height / 2);
        // Before yMoveAnimator's first update the column follows translateYAlt. yMoveAnimator
        // starts at baseOffset, where yAltMoveAnimator ends, so switching between them causes no
        // jump.
        if (host.hasTranslateY) {
            canvas.translate(slideOffset - host.translateX, -host.translateY);
            // The canvas moves up by the offset while the clip moves down by the same amount, so
            // the clip always covers screen rows 0 to height and the column scrolls through a
            // fixed window.
            MvCoverPlayerBase.setRectBounds(0, (int) host.translateY, stripWidth, (int) host.translateY + height, tempRect);
        } else {
            canvas.translate(slideOffset - host.translateX, -host.translateYAlt);
            MvCoverPlayerBase.setRectBounds(0, (int) host.translateYAlt, stripWidth, (int) host.translateYAlt + height, tempRect);
        }

        canvas.clipRect(tempRect);
        MvCoverPlayerBase.setRectBounds(0, 0, stripWidth, stripHeight * 5, destRect);

        float strideHeight = stripGap + stripHeight;
        // Rounded to nearest: for height 1000, stripHeight 584 and stripGap 32 give a stride of
        // 616, and 2920 / 616 = 4.74, plus 0.5, truncates to 5 strips.
        int stripCounts = (int) (destRect.height() / strideHeight + 0.5);

        for (int i = 0; i < stripCounts; i++) {
            MvCoverPlayerBase.setRectBounds(0, 0, width, height, sourceRect);
            MvCoverPlayerBase.setRectBounds(0,
                    (int) (i * strideHeight + stripGap), stripWidth,
                    (int) (i * strideHeight + stripHeight + stripGap), tmpRect);
            MvCoverPlayerBase.setRectFBounds(0,
                    (int) (i * strideHeight + stripGap), stripWidth,
                    (int) (i * strideHeight + stripHeight + stripGap), destRectF);

            // Draws the strip's rounded shape with linePaint before the cover is clipped into the
            // same shape.
            canvas.drawRoundRect(destRectF, cachedSize, cachedSize, linePaint);
            linePaint.setXfermode(srcInXfermode);
            canvas.save();
            clipPath.reset();
            clipPath.addRoundRect(destRectF, cachedSize, cachedSize, Path.Direction.CCW);
            canvas.clipPath(clipPath);
            // Shifting down by i strides makes every strip show the cover's rows from stripGap to
            // stripGap plus stripHeight, so all strips show the same band.
            canvas.translate(0, i * strideHeight);
            // The cover is stretched to the full view, but the clip leaves only its left
            // stripWidth visible.
            cover.setBounds(sourceRect);
            cover.draw(canvas);
            canvas.restore();
            linePaint.setXfermode(null);
        }

        canvas.restore();
    }

    @Override
    void onCoverAnimationEnd(Animator who) {
        // Clears the base class's cachedDrawable once a cover animation ends.
        cachedDrawable = null;
    }

    public void configure(int width, int height, Context context) {
        travelDistance = width;
        // For height 1000: baseOffset 1333, baseScale 1728 (used as the end of the vertical
        // scroll), corner radius 37, gap 32, slideOffset 88, strip 824 by 584.
        baseOffset = (int) (height * (1f + 1f/3f));
        baseScale = (int) (height * 1.728f);

        cachedSize = (int) (height * 0.037333332f);
        stripGap = (int) (height * 0.032f);
        slideOffset = (int) (height * 0.088f);

        stripWidth = (int) (height * 0.824f);
        stripHeight = (int) (height * 0.584f);

        // startAnimations runs later on mainHandler, so draw2 keeps returning early until it has
        // set released.
        mainHandler.post(this::startAnimations);
    }

    /**
     * Timeline in ms: the four scale and alpha animators run together from 0 to 300, the column's
     * first scroll runs 500 to 1100 and the second follows until 4400, and the slide left runs
     * 5700 to 6100.
     */
    public void startAnimations() {
        // values
        ValueAnimator inAlphaAnimator = ValueAnimator.ofInt(0, 255);
        inAlphaAnimator.setDuration(300);

        ValueAnimator outAlphaAnimator = ValueAnimator.ofInt(255, 0);
        outAlphaAnimator.setDuration(300);

        ValueAnimator inScaleAnimator = ValueAnimator.ofFloat(2f, 1f);
        inScaleAnimator.setDuration(300);

        ValueAnimator outScaleAnimator = ValueAnimator.ofFloat(1f, 2f);
        outScaleAnimator.setDuration(300);

        ValueAnimator xMoveAnimator = ValueAnimator.ofFloat(0, travelDistance);
        xMoveAnimator.setDuration(400);

        ValueAnimator yAltMoveAnimator = ValueAnimator.ofFloat(0, baseOffset);
        yAltMoveAnimator.setDuration(600);

        ValueAnimator yMoveAnimator = ValueAnimator.ofFloat(baseOffset, baseScale);
        yMoveAnimator.setDuration(3300);

        //group
        animatorSet.play(inScaleAnimator).with(inAlphaAnimator).with(outAlphaAnimator).with(outScaleAnimator);
        animatorSet.play(yAltMoveAnimator).after(500);
        animatorSet.play(yMoveAnimator).after(yAltMoveAnimator);
        animatorSet.play(xMoveAnimator).after(5700);

        //listeners
        animatorSet.addListener(animatorListener);
        yAltMoveAnimator.addUpdateListener(host.translateYAltListener);
        xMoveAnimator.addUpdateListener(host.translateXListener);
        yMoveAnimator.addUpdateListener(host.translateYListener);
        // The opposite pairs run at the same time but write different fields: in-alpha to
        // paintAlpha, out-alpha to stripAlpha, in-scale to scale and out-scale to altScale.
        inAlphaAnimator.addUpdateListener(host.paintAlphaListener);
        outAlphaAnimator.addUpdateListener(host.stripAlphaListener);
        inScaleAnimator.addUpdateListener(host.scaleFadeListener);
        outScaleAnimator.addUpdateListener(host.altScaleListener);

        //start allowing drawing operations
        released.set(true);
    }

    @Override
    public synchronized void release() {
        super.release();
        if (cachedBitmap != null) {
            cachedBitmap = null;
        }
    }
}
