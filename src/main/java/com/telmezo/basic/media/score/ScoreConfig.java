/*
 * Holds the pitch, rhythm, minimum-note and coefficient settings that KaraScoreEngine.init needs
 * non-null and passes to native initialization.
 */
package com.telmezo.basic.media.score;

public class ScoreConfig {
  public int pitchLevel;
  public int rhythmLevel;
  public int minNote;
  public float coefficient;

  public ScoreConfig(int pitchLevel, int rhythmLevel, int minNote, float coefficient) {
    this.pitchLevel = pitchLevel;
    this.rhythmLevel = rhythmLevel;
    this.minNote = minNote;
    this.coefficient = coefficient;
  }
}
