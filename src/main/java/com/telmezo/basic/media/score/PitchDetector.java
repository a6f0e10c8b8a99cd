package com.telmezo.basic.media.score;

/**
 * Static native power and pitch measurements over mono byte buffers from the pitch library.
 */
public class PitchDetector {
  static {
    System.loadLibrary("pitch");
  }
  public native static float getPowerMono(Byte[] bytes, int length, int srt);
  public native static float getPitchMono(Byte[] bytes, int length, int srt);

}
