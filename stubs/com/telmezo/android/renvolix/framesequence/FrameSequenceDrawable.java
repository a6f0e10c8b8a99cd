// Stands in for the framesequence module's FrameSequenceDrawable (its Java side is missing and its
// native decoder, libframesequence, can't load here): an animatable drawable that keeps the loop
// settings and running state that callers set, and draws no frames.
package com.telmezo.android.renvolix.framesequence;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class FrameSequenceDrawable extends Drawable implements Animatable {
    private int loopCount = 1;
    private int loopBehavior;
    private boolean running;
    private boolean destroyed;
    private OnFinishedListener onFinishedListener;

    /** Called when a finite playback ends; with no frames to draw, that is as soon as it starts. */
    public interface OnFinishedListener {
        void onFinished(FrameSequenceDrawable drawable);
    }

    public void setOnFinishedListener(OnFinishedListener onFinishedListener) {
        this.onFinishedListener = onFinishedListener;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setLoopBehavior(int loopBehavior) {
        this.loopBehavior = loopBehavior;
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            invalidateSelf();
            if (loopBehavior == 1) {
                running = false;
                if (onFinishedListener != null) {
                    onFinishedListener.onFinished(this);
                }
            }
        }
    }

    @Override
    public void stop() {
        running = false;
    }

    public void destroy() {
        running = false;
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
