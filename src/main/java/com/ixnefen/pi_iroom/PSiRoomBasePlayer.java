/*
 * Follows one ijkplayer playback of a peer's stream. The first rendering start, whether audio or
 * video, reports peerInfo once through playerCallback, and later starts only reset the stall
 * counters. Buffering events switch bufferState, and completion sets completed and logs the URL
 * chosen by useLink. peerInfo and playerCallback must be assigned before playback events arrive,
 * because both are dereferenced without checks.
 */
package com.ixnefen.pi_iroom;

import com.ixnefen.transcoder.PSLog;

import www.powersmarttv.com.ijkvideoview.IjkVideoView;

public class PSiRoomBasePlayer implements IjkVideoView.IjkVideoViewListener {
  // true: 播放 link 地址，false: 播放 enc 地址
  protected volatile boolean useLink;
  protected PeerInfo peerInfo;
  private int bufferState;
  private int stallCount;
  private boolean renderStarted;
  private volatile boolean completed;
  protected PlayerCallback playerCallback;

  interface PlayerCallback {
    void onReceiveSuccess(PeerInfo peerInfo);
  }

  @Override
  public void onAudioRenderingStart() {
    // Routes audio start through the video path, so whichever kind of rendering begins first
    // triggers the single success report.
    onRenderingStart();
  }

  @Override
  public void onRenderingStart() {
    bufferState = 0;
    stallCount = 0;
    // renderStarted is never cleared, so onReceiveSuccess fires at most once per instance.
    if (!renderStarted) {
      renderStarted = true;
      playerCallback.onReceiveSuccess(peerInfo);
    }
  }

  @Override
  public void onIjkplayerCompleted() {
    PSLog.e("PSiRoomBasePlayer", "onIjkplayerCompleted " + selectUrl(useLink));
    this.completed = true;
  }

  @Override
  public void onBufferingStart() {
    bufferState = 1;
  }

  @Override
  public void onBufferingEnd() {
    bufferState = 0;
    stallCount = 0;
  }

  private String selectUrl(boolean useLink) {
    // Reads peerInfo on every call: true picks the link URL and false picks the enc URL.
    return useLink ? peerInfo.getLinkUrl() : peerInfo.getEncUrl();
  }

  @Override
  public void onClosed() {}  // called when ijkplayer is closed

  @Override
  public void onViewChangeEnd(Integer state) {}

  @Override
  public void onIJKNeedRetry(int retry) {}  // ijkplayer need retry

  @Override
  public void onBufferingUpdate(int percent) {}

  @Override
  public void onBitRateChanged(String message) {}  // bitrate changed

  @Override
  public void onVolumeChanged(int volume) {}  // volume changed

  @Override
  public void onIAEvent(String s) {}
}
