package com.telmezo.android.renvolix.video;

/**
 * The average frame rate of the last video decoded for compression (frames over its decoded span), used when a
 * source carries no frame rate of its own. Before any video was decoded it is the rate compression encodes at.
 */
public final class VideoUtil {

  private static final float DEFAULT_FRAME_RATE = 20f;

  private static volatile float aveFrameRate = DEFAULT_FRAME_RATE;

  private VideoUtil() {
  }

  public static float getAveFrameRate() {
    return aveFrameRate;
  }

  /**
   * Records the average frame rate of a decoded span: frameCount frames from the first to the last
   * timestamp. Spans of fewer than two frames say nothing and are ignored.
   */
  public static void updateAveFrameRate(int frameCount, long firstPtsUs, long lastPtsUs) {
    if (frameCount < 2 || lastPtsUs <= firstPtsUs) {
      return;
    }
    aveFrameRate = (frameCount - 1) * 1000000f / (lastPtsUs - firstPtsUs);
  }
}
