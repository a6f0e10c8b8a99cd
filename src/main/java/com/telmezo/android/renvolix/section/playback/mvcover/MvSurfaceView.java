/*
 * Renders a player's frames onto a square SurfaceView from a background draw thread. When the
 * surface is created, a prepare thread sizes the player to the view, then starts the draw thread
 * and posts an MvReadyEvent carrying the mode. The draw loop clears and redraws the locked canvas
 * while the volatile drawing flag is set. The playback methods flip that flag and forward to the
 * player. Detaching releases the player and, under the view's lock, interrupts and drops the draw
 * thread so a prepare finishing later starts nothing.
 */
package com.telmezo.android.renvolix.section.playback.mvcover;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.common.analytics.Analytics;
import com.telmezo.android.renvolix.data.bean.Song;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class MvSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    private Context appContext;
    /**
     * Read from styled attribute index 0 before init, since init passes it to the player and uses
     * it to pick the surface format.
     */
    private int mode = 0;
    private MvPlayer player;
    private SurfaceHolder surfaceHolder;
    private Canvas canvas;
    /**
     * Read by the draw thread on each pass and written by the playback and lifecycle calls, hence
     * volatile.
     */
    private volatile boolean drawing = false;
    private Thread mThread;
    private Thread prepareThread;
    int SURFACE_SIZE = 0;
    /**
     * Marks that the current canvas came from lockCanvas in this pass; the canvas field keeps the
     * last canvas, so without this flag an idle pass would unlock it a second time.
     */
    private volatile boolean canvasLocked = false;

    public MvSurfaceView(Context context) {
        this(context, null);
    }

    public MvSurfaceView(Context context, AttributeSet atr) {
        this(context, atr, 0);
    }

    public MvSurfaceView(Context context, AttributeSet atr, int def) {
        super(context, atr, def);
        if (atr != null) {
            TypedArray dynamicArr = getContext().getTheme().obtainStyledAttributes(atr, R.styleable.MvSurfaceView, 0, 0);
            try {
                mode = dynamicArr.getInt(0, mode);
            } finally {
                if (dynamicArr != null) {
                    dynamicArr.recycle();
                }
            }

        }
        init(context);
    }

    private void init(Context context) {
        appContext = context.getApplicationContext();
        surfaceHolder = getHolder();

        // Set the SurfaceView to TRANSLUCENT so the background shows through
        // the areas of the SurfaceView that are not rendered to.
        if (mode != 3) {
            surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        }
        surfaceHolder.addCallback(this);
        player = new MvPlayer(appContext, mode);
    }

    public void setSong(Song song, String path) {
        player.setSong(song, path);
    }

    public Song getSong() {
        return player.getSong();
    }

    public boolean startPlayback() {
        drawing = true;
        return player.start();
    }

    public void resumePlayback() {
        drawing = true;
        player.resume();
    }

    public void pausePlayback() {
        drawing = false;
        player.pause();
    }

    public void play() {
        drawing = true;
        player.play();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        SURFACE_SIZE = MeasureSpec.getSize(widthMeasureSpec);
        // Height is forced to the measured width, e.g. a 1080 px width spec yields a 1080 x 1080
        // view.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(SURFACE_SIZE, MeasureSpec.EXACTLY));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // New threads are made only when neither the draw thread nor the prepare thread is alive,
        // so a recreated surface keeps using a loop that is still running.
        if ((mThread == null || !mThread.isAlive()) && (prepareThread == null || !prepareThread.isAlive())) {
            // Created here but started only after prepare succeeds.
            mThread = new Thread(this);
            mThread.setPriority(Thread.MIN_PRIORITY);
            prepareThread = new Thread(() -> {
                try {
                    player.prepare(getWidth(), getHeight());
                    // Inside the lambda this is the view itself, the same lock
                    // onDetachedFromWindow takes, so the start and the teardown cannot interleave.
                    synchronized (this) {
                        if (mThread != null) {
                            mThread.start();
                        } else if (appContext != null) {
                            // If mThread is null while the view is still attached, a fresh
                            // thread is created here.
                            mThread = new Thread(this);
                            mThread.setPriority(Thread.MIN_PRIORITY);
                            mThread.start();
                        }
                    }
                    EventBus.getDefault().post(new MvReadyEvent(mode));
                } catch (Exception e) {
                    HashMap<String, String> params = new HashMap<>(8);
                    e.printStackTrace();
                    params.put("error_msg", "MvSurfaceView prepare error " + "Message " + e.getMessage() + " e is  " + e);
                    // A failed prepare is only logged, and no draw thread is started.
                    Analytics.logEvent("mv", "mv_surfaceview", params);
                }
            });
            prepareThread.start();
        }
        drawing = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only pauses the player; the draw thread keeps looping but skips drawing while the
        // surface is invalid.
        player.pause();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        drawing = false;
        player.release();
        synchronized (this) {
            if (mThread != null) {
                mThread.interrupt();
            }
            // Clearing appContext as well tells a prepare thread that is still running not to
            // create a replacement draw thread.
            mThread = null;
            appContext = null;
        }
    }

    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                if (surfaceHolder.getSurface().isValid()) {
                    if (drawing) {
                        this.canvas = surfaceHolder.lockCanvas();
                        canvasLocked = true;
                        // lockCanvas can return null; the loop waits 20 ms and retries, and the
                        // finally block skips unlocking because canvas is null.
                        if (canvas == null) {
                            Thread.sleep(20);
                            continue;
                        }
                        // Clearing to transparent first keeps earlier frames from remaining under
                        // the new one.
                        this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        player.draw(getWidth(), getHeight(), this.canvas);
                    } else {
                        Thread.yield();
                    }
                }
            } catch (Exception e) {
                HashMap<String, String> params = new HashMap<>(8);
                params.put("error_msg", "MvSurfaceView run Exception : " + e.getMessage() + " e is  " + e);
                Analytics.logEvent("mv", "mv_surfaceview", params);
                // Any exception, including an interrupt during the sleep, is logged and ends the
                // loop.
                Thread.currentThread().interrupt();
                break;
            } finally {
                try {
                    if (canvas != null && canvasLocked) {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    canvasLocked = false;
                }
            }
        }
    }
}
