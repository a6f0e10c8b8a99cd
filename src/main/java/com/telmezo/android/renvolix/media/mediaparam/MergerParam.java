/*
 * Collects the inputs and settings for merging music, vocal and guide audio into one output path:
 * per-track volumes, an audio effect, denoise, pitch, speed, equalizer settings, vocal and guide
 * mute lists, and an alignment shift. Every setter returns this, so calls can be chained. The
 * three lists are created once and owned by the instance. Setters copy entries into them rather
 * than keeping the caller's list, while getters hand out the live lists.
 */
package com.telmezo.android.renvolix.media.mediaparam;

import com.telmezo.android.renvolix.media.EqualizerParam;
import com.telmezo.android.renvolix.media.audioeffect.AudioEffect;

import java.util.ArrayList;

public class MergerParam {

  private float speed;
  private String musicPath;
  private String vocalPath;
  private String guidePath;
  private String aacPath;
  private AudioEffect effect;
  private boolean denoise;
  private float guideVolume;
  private float vocalVolume;
  private float musicVolume;
  private double pitch;
  private final ArrayList<EqualizerParam> equalizerParams;
  private final ArrayList<Long>           vocalMuteList;
  private final ArrayList<Long>           guideMuteList;
  private long alignShiftSize;

  /**
   * guidePath starts as an empty string. musicPath, vocalPath, aacPath and effect start as null,
   * and the three volumes start at 0.
   */
  public MergerParam() {
    // Default values
    this.alignShiftSize = 0;
    this.pitch = 0;
    this.speed = 1.0f;
    this.denoise = false;

    this.equalizerParams = new ArrayList<>();
    this.guidePath = "";
    this.vocalMuteList = new ArrayList<>();
    this.guideMuteList = new ArrayList<>();
  }

  public String getAacPath() {
    return aacPath;
  }

  public long getAlignShiftSize() {
    return alignShiftSize;
  }

  public AudioEffect getEffect() {
    return effect;
  }

  /**
   * Returns the owned list itself, so changes made through the returned list change what this
   * object holds; the same applies to both mute-list getters.
   */
  public ArrayList<EqualizerParam> getEqualizerParams() {
    return equalizerParams;
  }

  public ArrayList<Long> getGuideMuteList() {
    return guideMuteList;
  }

  public String getGuidePath() {
    return guidePath;
  }

  public float getGuideVolume() {
    return guideVolume;
  }

  public String getMusicPath() {
    return musicPath;
  }

  public float getMusicVolume() {
    return musicVolume;
  }

  public double getPitch() {
    return pitch;
  }

  public float getSpeed() {
    return speed;
  }

  public ArrayList<Long> getVocalMuteList() {
    return vocalMuteList;
  }

  public String getVocalPath() {
    return vocalPath;
  }

  public float getVocalVolume() {
    return vocalVolume;
  }

  public boolean isDenoise() {
    return denoise;
  }

  public MergerParam setAACPath(String aacPath) {
    this.aacPath = aacPath;
    return this;
  }

  /**
   * Stored as given and read back by getAlignShiftSize; it stays 0 unless set.
   */
  public MergerParam setAlignShift(long alignShiftSize) {
    this.alignShiftSize = alignShiftSize;
    return this;
  }

  public MergerParam setAudioEffect(AudioEffect audioEffect) {
    this.effect = audioEffect;
    return this;
  }

  public MergerParam setDenoise(boolean denoise) {
    this.denoise = denoise;
    return this;
  }

  /**
   * A null argument empties the equalizer list; any other list replaces its contents with copies
   * of its entries.
   */
  public MergerParam setEqualizerParams(ArrayList<EqualizerParam> equalizerParams) {
    this.equalizerParams.clear();
    if (equalizerParams != null) {
      this.equalizerParams.addAll(equalizerParams);
    }
    return this;
  }

  /**
   * Unlike setEqualizerParams, a null argument leaves the current entries in place, and only a
   * non-null list replaces them. For example, after setGuideMuteList with [100, 200], a later call
   * with null still leaves [100, 200].
   */
  public MergerParam setGuideMuteList(ArrayList<Long> guideMuteList) {
    if (guideMuteList != null) {
      this.guideMuteList.clear();
      this.guideMuteList.addAll(guideMuteList);
    }
    return this;
  }

  public MergerParam setGuidePath(String guidePath) {
    this.guidePath = guidePath;
    return this;
  }

  public MergerParam setGuideVolume(float volume) {
    this.guideVolume = volume;
    return this;
  }

  public MergerParam setMusicPath(String musicPath) {
    this.musicPath = musicPath;
    return this;
  }

  public MergerParam setMusicVolume(float musicVolume) {
    this.musicVolume = musicVolume;
    return this;
  }

  public MergerParam setPitch(double pitch) {
    this.pitch = pitch;
    return this;
  }

  public MergerParam setSpeed(float speed) {
    this.speed = speed;
    return this;
  }

  /**
   * Follows the same rule as setGuideMuteList: null keeps the existing entries, and a non-null
   * list replaces them.
   */
  public MergerParam setVocalMuteList(ArrayList<Long> vocalMuteList) {
    if (vocalMuteList != null) {
      this.vocalMuteList.clear();
      this.vocalMuteList.addAll(vocalMuteList);
    }
    return this;
  }

  // set inputs parameters
  public MergerParam setVocalPath(String vocalPath) {
    this.vocalPath = vocalPath;
    return this;
  }

  public MergerParam setVocalVolume(float vocalVolume) {
    this.vocalVolume = vocalVolume;
    return this;
  }
}
