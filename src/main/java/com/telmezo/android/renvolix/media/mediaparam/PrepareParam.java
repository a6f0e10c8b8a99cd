/*
 * Gathers the file paths and flags used to prepare playback or recording: music, guide and vocal
 * sources, PCM paths, a video path, speed, record and score modes and an AEC switch. Path fields
 * start as empty strings, so getters return an empty string rather than null until a path is set.
 * The setters for source audio paths accept a value only when it is non-empty and
 * FileUtils2.isFileNonEmpty accepts it; otherwise they keep the earlier value. setVocalPcm instead
 * creates the parent directory of its path before storing it.
 */
package com.telmezo.android.renvolix.media.mediaparam;

import android.text.TextUtils;

import app.executor.FileUtils2;

public class PrepareParam {
  private boolean isRecordMode = false;
  private String musicPath = "";
  private String guidePath = "";
  private String vocalGuidePath = "";
  private String musicPcm = "";
  private String vocalMusicPath = "";
  private String vocalPcm = "";
  private boolean isScore = false;
  private float speed = 1.0f;
  private String videoPath = "";
  private String guide_1Path = "";
  private String guide_1Pcm = "";
  /**
   * Public, and also reachable through isEnableAndroidAec and setEnableAndroidAec.
   */
  public boolean enableAndroidAec = false;

  public String getGuide1Path() {
    return guide_1Path;
  }

  public String getGuide1Pcm() {
    return guide_1Pcm;
  }

  public String getGuidePath() {
    return guidePath;
  }

  public String getMusicPath() {
    return musicPath;
  }

  public String getMusicPcm() {
    return musicPcm;
  }

  public float getSpeed() {
    return speed;
  }

  public String getVideoPath() {
    return videoPath;
  }

  public String getVocalGuidePath() {
    return vocalGuidePath;
  }

  public String getVocalMusicPath() {
    return vocalMusicPath;
  }

  public String getVocalPcm() {
    return vocalPcm;
  }

  public boolean isEnableAndroidAec() {
    return enableAndroidAec;
  }

  public boolean isRecordMode() {
    return isRecordMode;
  }

  public boolean isScore() {
    return isScore;
  }

  public PrepareParam setEnableAndroidAec(boolean enableAndroidAec) {
    this.enableAndroidAec = enableAndroidAec;
    return this;
  }

  /**
   * A rejected path is ignored without any signal. If the string is empty or the file check fails,
   * guide_1Path keeps its earlier value (an empty string on a fresh object), and the method still
   * returns this.
   */
  public PrepareParam setGuide1Path(String guide_1Path) {
    if (!TextUtils.isEmpty(guide_1Path) && FileUtils2.isFileNonEmpty(guide_1Path)) {
      this.guide_1Path = guide_1Path;
    }
    return this;
  }

  /**
   * Stored as given, with no file check; null is stored as well.
   */
  public PrepareParam setGuide1Pcm(String guide_1Pcm) {
    this.guide_1Pcm = guide_1Pcm;
    return this;
  }

  public PrepareParam setGuidePath(String guidePath) {
    if (!TextUtils.isEmpty(guidePath) && FileUtils2.isFileNonEmpty(guidePath)) {
      this.guidePath = guidePath;
    }
    return this;
  }

  public PrepareParam setIsRecordMode(boolean isRecordMode) {
    this.isRecordMode = isRecordMode;
    return this;
  }

  public PrepareParam setIsScore(boolean isScore) {
    this.isScore = isScore;
    return this;
  }

  public PrepareParam setMusicPath(String musicPath) {
    if (!TextUtils.isEmpty(musicPath) && FileUtils2.isFileNonEmpty(musicPath)) {
      this.musicPath = musicPath;
    }
    return this;
  }

  public PrepareParam setMusicPcm(String musicPcm) {
    this.musicPcm = musicPcm;
    return this;
  }

  public PrepareParam setSpeed(float speed) {
    this.speed = speed;
    return this;
  }

  /**
   * Returns void, so it cannot be chained like the other setters. The path is stored without any
   * check.
   */
  public void setVideoPath(String videoPath) {
    this.videoPath = videoPath;
  }

  public PrepareParam setVocalGuidePath(String vocalGuidePath) {
    if (!TextUtils.isEmpty(vocalGuidePath) && FileUtils2.isFileNonEmpty(vocalGuidePath)) {
      this.vocalGuidePath = vocalGuidePath;
    }
    return this;
  }

  public PrepareParam setVocalMusicPath(String vocalMusicPath) {
    if (!TextUtils.isEmpty(vocalMusicPath) && FileUtils2.isFileNonEmpty(vocalMusicPath)) {
      this.vocalMusicPath = vocalMusicPath;
    }
    return this;
  }

  /**
   * For a non-empty path, the parent directory is created whenever FileUtils2 reports a non-empty
   * parent. The path itself is stored even when it is empty or null, replacing the previous value.
   */
  public PrepareParam setVocalPcm(String vocalPcm) {
    if (!TextUtils.isEmpty(vocalPcm)) {
      String parentPath = FileUtils2.getParentPath(vocalPcm);
      if (!TextUtils.isEmpty(parentPath)) {
        FileUtils2.createDirectory(parentPath);
      }
    }
    this.vocalPcm = vocalPcm;
    return this;
  }

}
