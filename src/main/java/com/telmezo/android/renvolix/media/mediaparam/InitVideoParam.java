/*
 * Carries the video setup: encode mode, preview targets (a file path, a Surface or a
 * GLSurfaceView), an encode listener, preview and encode sizes, bit rate, key-frame interval, a
 * camera2 switch and three per-camera integer settings. Builder gathers the values, and build
 * copies them one for one into a new instance with no checks and no defaults, so any field left
 * unset stays null, false or 0. After build, setters can change only the encode mode and the
 * preview and encode sizes; every other field is read-only.
 */
package com.telmezo.android.renvolix.media.mediaparam;

import android.opengl.GLSurfaceView;
import android.view.Surface;

import com.telmezo.android.renvolix.video.PokeVideoEncoder;
import com.telmezo.android.renvolix.video.VideoEncodeListener;

/**
 * The implicit public constructor leaves every field at its default; only Builder.build fills
 * them.
 */
public class InitVideoParam {

  /**
   * References are stored as passed, so the Surface, GLSurfaceView and listener here are the same
   * objects the caller handed to the Builder.
   */
  private PokeVideoEncoder.EncodeMode encodeMode;
  private String previewVideoPath;
  private Surface previewSurface;
  private GLSurfaceView glSurfaceView;
  private VideoEncodeListener videoEncodeListener;
  /**
   * Preview and encode sizes are separate fields with their own setters, so one pair can change
   * without the other.
   */
  private int previewWidth;
  private int previewHeight;
  private int encodeHeight;
  private int encodeWidth;
  private int bitRate;
  private int keyFrameInterval;

  /**
   * Passed through unchanged from the Builder; nothing in this class derives, checks or combines
   * these four values.
   */
  private boolean forceUseCamera2;
  private int changeOutputMatrixFrontCamera;
  private int changeOutputMatrixFrontCameraFor0;
  private int changeOutputMatrixBackCamera;

  public int getBitRate() {
    return bitRate;
  }

  public int getChangeOutputMatrixBackCamera() {
    return changeOutputMatrixBackCamera;
  }

  public int getChangeOutputMatrixFrontCamera() {
    return changeOutputMatrixFrontCamera;
  }

  public int getChangeOutputMatrixFrontCameraFor0() {
    return changeOutputMatrixFrontCameraFor0;
  }

  public int getEncodeHeight() {
    return encodeHeight;
  }

  public PokeVideoEncoder.EncodeMode getEncodeMode() {
    return encodeMode;
  }

  public int getEncodeWidth() {
    return encodeWidth;
  }

  public GLSurfaceView getGlSurfaceView() {
    return glSurfaceView;
  }

  public int getKeyFrameInterval() {
    return keyFrameInterval;
  }

  public int getPreviewHeight() {
    return previewHeight;
  }

  public Surface getPreviewSurface() {
    return previewSurface;
  }

  public String getPreviewVideoPath() {
    return previewVideoPath;
  }

  public int getPreviewWidth() {
    return previewWidth;
  }

  public VideoEncodeListener getVideoEncodeListener() {
    return videoEncodeListener;
  }

  public boolean isForceUseCamera2() {
    return forceUseCamera2;
  }

  /**
   * These five setters let the encode mode and the four size fields be adjusted after build, for
   * example to match a size found later.
   */
  public void setEncodeHeight(int encodeHeight) {
    this.encodeHeight = encodeHeight;
  }

  public void setEncodeMode(PokeVideoEncoder.EncodeMode encodeMode) {
    this.encodeMode = encodeMode;
  }

  public void setEncodeWidth(int encodeWidth) {
    this.encodeWidth = encodeWidth;
  }

  public void setPreviewHeight(int previewHeight) {
    this.previewHeight = previewHeight;
  }

  public void setPreviewWidth(int previewWidth) {
    this.previewWidth = previewWidth;
  }

  /**
   * Each method stores one value and returns this same Builder so calls can chain. Setting a value
   * twice keeps the last one.
   */
  public static class Builder {

    private PokeVideoEncoder.EncodeMode encodeMode;
    private String previewVideoPath;
    private Surface previewSurface;
    private GLSurfaceView glSurfaceView;
    private VideoEncodeListener videoEncodeListener;
    private int previewWidth;
    private int previewHeight;
    private int encodeHeight;
    private int encodeWidth;
    private int bitRate;
    private int keyFrameInterval;

    private boolean forceUseCamera2;
    private int changeOutputMatrixFrontCamera;
    private int changeOutputMatrixFrontCameraFor0;
    private int changeOutputMatrixBackCamera;

    public Builder previewWidth(int previewWidth) {
      this.previewWidth = previewWidth;
      return this;
    }

    public Builder previewHeight(int previewHeight) {
      this.previewHeight = previewHeight;
      return this;
    }

    public Builder encodeWidth(int encodeWidth) {
      this.encodeWidth = encodeWidth;
      return this;
    }

    public Builder encodeHeight(int encodeHeight) {
      this.encodeHeight = encodeHeight;
      return this;
    }

    /**
     * Bit rate is not range-checked here, and it stays 0 if this method is never called.
     */
    public Builder setBitRate(int bitRate) {
      this.bitRate = bitRate;
      return this;
    }

    public Builder setChangeOutputMatrixBackCamera(int changeOutputMatrixBackCamera) {
      this.changeOutputMatrixBackCamera = changeOutputMatrixBackCamera;
      return this;
    }

    public Builder setChangeOutputMatrixFrontCamera(int changeOutputMatrixFrontCamera) {
      this.changeOutputMatrixFrontCamera = changeOutputMatrixFrontCamera;
      return this;
    }

    public Builder setChangeOutputMatrixFrontCameraFor0(int changeOutputMatrixFrontCameraFor0) {
      this.changeOutputMatrixFrontCameraFor0 = changeOutputMatrixFrontCameraFor0;
      return this;
    }

    public Builder setForceUseCamera2(boolean forceUseCamera2) {
      this.forceUseCamera2 = forceUseCamera2;
      return this;
    }

    public Builder setKeyFrameInterval(int keyFrameInterval) {
      this.keyFrameInterval = keyFrameInterval;
      return this;
    }

    public Builder videoEncodeMode(PokeVideoEncoder.EncodeMode encodeMode) {
      this.encodeMode = encodeMode;
      return this;
    }

    public Builder previewVideoPath(String previewVideoPath) {
      this.previewVideoPath = previewVideoPath;
      return this;
    }

    public Builder previewSurface(Surface previewSurface) {
      this.previewSurface = previewSurface;
      return this;
    }

    /**
     * Stored alongside previewSurface and previewVideoPath. build copies all three without
     * checking that only one of them is set.
     */
    public Builder glSurfaceView(GLSurfaceView surfaceView) {
      this.glSurfaceView = surfaceView;
      return this;
    }

    public Builder videoEncodeListener(VideoEncodeListener videoEncodeListener) {
      this.videoEncodeListener = videoEncodeListener;
      return this;
    }

    /**
     * Creates a fresh instance on each call, so one Builder can produce several independent
     * objects that still share the same reference-typed values.
     */
    public InitVideoParam build() {
      InitVideoParam videoParam = new InitVideoParam();
      videoParam.encodeMode = this.encodeMode;
      videoParam.previewVideoPath = this.previewVideoPath;
      videoParam.previewSurface = this.previewSurface;
      videoParam.glSurfaceView = this.glSurfaceView;
      videoParam.videoEncodeListener = this.videoEncodeListener;

      videoParam.previewWidth = this.previewWidth;
      videoParam.previewHeight = this.previewHeight;

      videoParam.encodeHeight = this.encodeHeight;
      videoParam.encodeWidth = this.encodeWidth;

      videoParam.bitRate = this.bitRate;
      videoParam.keyFrameInterval = this.keyFrameInterval;

      // The camera2 switch and the per-camera integers are copied as plain values, so later
      // Builder changes do not affect an instance already built.
      videoParam.forceUseCamera2 = this.forceUseCamera2;
      videoParam.changeOutputMatrixFrontCamera = this.changeOutputMatrixFrontCamera;
      videoParam.changeOutputMatrixFrontCameraFor0 = this.changeOutputMatrixFrontCameraFor0;
      videoParam.changeOutputMatrixBackCamera = this.changeOutputMatrixBackCamera;
      return videoParam;
    }
  }
}
