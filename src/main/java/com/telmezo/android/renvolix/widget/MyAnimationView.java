/*
 * A SurfaceView plays a looping sequence of bitmaps on a background thread. surfaceCreated starts
 * a DrawThread, and surfaceDestroyed stops it and waits for it to end. On each pass the thread
 * locks the canvas, draws the current bitmap at the top-left corner, moves to the next index once
 * mFrameDuration has passed, and posts the canvas. The frame fields are shared between setFrames
 * and the draw thread, and run reads mFrames with no check, so setFrames must be called before the
 * surface is created.
 */
package com.telmezo.android.renvolix.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MyAnimationView extends SurfaceView implements SurfaceHolder.Callback {
    private Bitmap[] mFrames;
    private int mFrameCount;
    private long mFrameDuration;
    private int mCurrentFrame;
    /**
     * Starts at 0, so the first time check passes at once: frame 0 is drawn on one pass and the
     * index moves to 1 in the same pass.
     */
    private long mLastFrameTime;
    private DrawThread mDrawThread;

    public MyAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers this view for surface lifecycle callbacks; without it the draw thread would
        // never start or stop.
        getHolder().addCallback(this);
    }

    /**
     * frameCount sets where the index wraps, so frames must hold at least frameCount bitmaps;
     * frameDuration is in milliseconds, matching System.currentTimeMillis.
     */
    public void setFrames(Bitmap[] frames, int frameCount, long frameDuration) {
        mFrames = frames;
        mFrameCount = frameCount;
        mFrameDuration = frameDuration;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mDrawThread = new DrawThread(holder);
        mDrawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // 不需要处理
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        boolean retry = true;
        // Clearing the flag lets the loop exit after its current pass; join then waits for it, so
        // this method returns only after drawing has stopped.
        mDrawThread.setRunning(false);
        // Retries join after each interrupt so the method never returns while the thread is still
        // running.
        while (retry) {
            try {
                mDrawThread.join();
                retry = false;
            } catch (InterruptedException e) {
                // 不断尝试直到线程停止
            }
        }
    }

    class DrawThread extends Thread {
        private SurfaceHolder holder;
        /**
         * Volatile, because setRunning is called from the surface callback thread and the loop
         * must see the new value.
         */
        private volatile boolean running;

        public DrawThread(SurfaceHolder holder) {
            this.holder = holder;
            this.running = true;
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void run() {
            while (running) {
                // lockCanvas can return null; that pass then draws nothing and the loop tries
                // again.
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    // 绘制当前帧
                    canvas.drawBitmap(mFrames[mCurrentFrame], 0, 0, null);
                    // 更新当前帧
                    long currentTime = System.currentTimeMillis();
                    // With a 100 ms duration, last time 1000 and now 1101, the gap of 101 exceeds
                    // 100, so the frame advances; with frameCount 4, index 3 becomes 4 and wraps
                    // to 0.
                    if (currentTime - mLastFrameTime > mFrameDuration) {
                        mLastFrameTime = currentTime;
                        mCurrentFrame++;
                        if (mCurrentFrame >= mFrameCount) {
                            mCurrentFrame = 0;
                        }
                    }
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
