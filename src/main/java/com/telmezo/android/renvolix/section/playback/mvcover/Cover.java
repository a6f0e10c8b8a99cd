/*
 * Contract for an animated cover that draws a drawable onto a canvas, controls and reports
 * playback, exposes a delegate and can be released.
 */
package com.telmezo.android.renvolix.section.playback.mvcover;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public interface Cover {
  void draw2(int width, int height, Canvas canvas, Drawable drawable);

  void stop3();

  void cancel();

  void pause();

  void start5();

  boolean isPlaying();

  boolean isPaused();

  Cover getDelegate();

  void release();
}
