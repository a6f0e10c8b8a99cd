/*
 * Exposes an input Surface and a CountDownLatch tied to the EGL context.
 */
package com.telmezo.android.renvolix.video;

import android.view.Surface;

import java.util.concurrent.CountDownLatch;

public interface IVideoEncodeThread {

  Surface getSurface();

  CountDownLatch getEglContextLatch();
}
