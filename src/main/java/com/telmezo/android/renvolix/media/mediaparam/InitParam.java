/*
 * Holds the settings used to open an audio path: input sample rate and channel count, the device's
 * low-latency and pro-audio features, output rate and burst size, and flags fixed when the object
 * is built. Instances come from the public constructor or from Builder.build, which passes the
 * fixed flags to the constructor and then copies mediaType and any positive input sample rate into
 * the new object. The device features are filled only by getAudioFeature, and the output values
 * only by their setters, so callers must make those calls before reading them.
 */
package com.telmezo.android.renvolix.media.mediaparam;

import android.content.pm.PackageManager;

public class InitParam {

  public static final int MEDIA_TYPE_AUDIO = 0;

  /**
   * Default input format is 44100 Hz with two channels. Builder.build overrides the rate only with
   * a positive value and never touches the channel count, so only setInChannelCount changes it.
   */
  private int inSampleRate = 44100;
  private int inChannelCount = 2;
  /**
   * Both stay false until getAudioFeature runs with a non-null PackageManager.
   */
  private boolean isLowLatency;
  private boolean isAudioPro;
  /**
   * Both are zero until setOutSampleRate and setOutFramesPerBurst are called; neither the
   * constructor nor Builder.build sets them.
   */
  private int outSampleRate;
  private int outFramesPerBurst;

  /**
   * Public, and also reachable through isReOpen and setReOpen, so both paths read and write the
   * same value.
   */
  public boolean reOpen = false;

  /**
   * Fixed at construction, except denoise, which setDenoise can still change afterwards.
   */
  private final boolean compatibleMode;
  private final int echoDataMode;
  private boolean denoise;
  private final int audioApi;
  // 是否是重录人声录音
  private final boolean isVocalReEdit;

  //声波模式下，录音得到的volumes数据放在乐谱里
  private final boolean useEchoVolInScore;

  //构造函数中不设置，使用默认值，否则必须调用builder设置
  private int mediaType = MEDIA_TYPE_AUDIO;

  public InitParam(boolean compatibleMode, int echoDataMode, int audioApi,
      boolean isVocalReEdit, boolean useEchoVolInScore, boolean denoise) {
    this.compatibleMode = compatibleMode;
    this.echoDataMode = echoDataMode;
    this.audioApi = audioApi;
    this.isVocalReEdit = isVocalReEdit;
    this.useEchoVolInScore = useEchoVolInScore;
    this.denoise = denoise;
  }

  public int getAudioApi() {
    return audioApi;
  }

  public int getInChannelCount() {
    return inChannelCount;
  }

  public void setInChannelCount(int inChannelCount) {
    this.inChannelCount = inChannelCount;
  }

  public int getOutFramesPerBurst() {
    return outFramesPerBurst;
  }

  public void setOutFramesPerBurst(int outFramesPerBurst) {
    this.outFramesPerBurst = outFramesPerBurst;
  }

  public int getOutSampleRate() {
    return outSampleRate;
  }

  public void setOutSampleRate(int outSampleRate) {
    this.outSampleRate = outSampleRate;
  }

  public int getInSampleRate() {
    return inSampleRate;
  }

  public void setInSampleRate(int inSampleRate) {
    this.inSampleRate = inSampleRate;
  }

  public boolean isReOpen() {
    return reOpen;
  }

  public void setReOpen(boolean reOpen) {
    this.reOpen = reOpen;
  }

  public int getEchoDataMode() {
    return echoDataMode;
  }

  public boolean isDenoise() {
    return denoise;
  }

  public void setDenoise(boolean denoise) {
    this.denoise = denoise;
  }

  public int getMediaType() {
    return mediaType;
  }

  public boolean isLowLatency() {
    return isLowLatency;
  }

  public boolean isAudioPro() {
    return isAudioPro;
  }

  /**
   * Asks the system for the low-latency and pro-audio features and stores the answers. A null
   * manager returns early and keeps the flags as they were, which is false on a new instance.
   */
  public void getAudioFeature(PackageManager pm) {
    if (pm == null) {
      return;
    }
    isLowLatency = pm.hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY);
    isAudioPro   = pm.hasSystemFeature(PackageManager.FEATURE_AUDIO_PRO);
  }

  public boolean isCompatibleMode() {
    return compatibleMode;
  }

  public boolean isVocalReEdit() {
    return isVocalReEdit;
  }

  public boolean isUseEchoVolInScore() {
    return useEchoVolInScore;
  }

  public static class Builder {
    private boolean compatibleMode;
    private boolean denoise;
    private int echoDataMode;
    private int audioApi;
    private boolean isVocalReEdit;
    private boolean useEchoVolInScore;

    private int inSampleRate;
    private int outFramesPerBurst;
    private int outSampleRate;
    private boolean reOpen = false;

    //构造函数中不设置，使用默认值，否则必须调用builder设置
    private int mediaType = MEDIA_TYPE_AUDIO;

    public Builder compatibleMode(boolean compatibleMode) {
      this.compatibleMode = compatibleMode;
      return this;
    }

    public Builder isDenoise(boolean denoise) {
      this.denoise = denoise;
      return this;
    }

    public Builder echoDataMode(int echoDataMode) {
      this.echoDataMode = echoDataMode;
      return this;
    }

    public Builder audioApi(int audioApi) {
      this.audioApi = audioApi;
      return this;
    }

    public Builder isVocalReEdit(boolean isVocalReEdit) {
      this.isVocalReEdit = isVocalReEdit;
      return this;
    }

    public Builder useEchoVolInScore(boolean useEchoVolInScore) {
      this.useEchoVolInScore = useEchoVolInScore;
      return this;
    }

    public Builder inSampelRate(int inSampleRate) {
      this.inSampleRate = inSampleRate;
      return this;
    }

    public Builder mediaType(int mediaType) {
      this.mediaType = mediaType;
      return this;
    }

    /**
     * Builder fields that were never set keep Java defaults, so unset flags reach the constructor
     * as false and unset ints as 0.
     */
    public InitParam build() {
      InitParam audioParam = new InitParam(compatibleMode, echoDataMode, audioApi,
          isVocalReEdit, useEchoVolInScore, denoise);
      audioParam.mediaType = mediaType;
      // A rate of 0 (never set) or below keeps the 44100 default. For example, inSampelRate(48000)
      // gives 48000, while inSampelRate(0) or no call at all gives 44100.
      if (this.inSampleRate > 0) {
        audioParam.inSampleRate = this.inSampleRate;
      }
      return audioParam;
    }
  }
}
