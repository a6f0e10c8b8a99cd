/*
 * Holds one frame's bytes and timestamp for the encoder queue.
 */
package com.telmezo.android.renvolix.video;

public class Frame {

  public byte[] mData;
  public long mTime;
}
