/*
 * Gives empty bodies to every PeerCallback method except onError and onLeftAlliRoom, which stay
 * abstract. A subclass must therefore implement those two and can override only the other events
 * it needs. Each deprecated long-id method and its String-id twin are both empty, so a subclass
 * has to override whichever variant the caller actually invokes.
 */
package com.ixnefen.pi_iroom;

import com.ixnefen.pi_iroom.api.AudioDeviceManager;

/**
 * 默认实现 PeerCallback，可按需复写需要的回调方法，简化使用
 */
public abstract class SimplePeerCallback implements PIiRoomShared.PeerCallback {

  @Override
  public void onAecStatusChanged(boolean status) {
  }

  /**
   * An empty body here does not forward to onJoinediRoom2, so overriding only one of the pair
   * leaves the other silent.
   */
  @Override
  @Deprecated
  public void onJoinediRoom(long suggestRoomId) {
  }

  @Override
  public void onJoinediRoom2(String suggestRoomId) {
  }

  @Override
  @Deprecated
  public void oniRoomDestroyed(long roomId) {
  }

  @Override
  public void oniRoomDestroyed2(String roomId) {
  }

  @Override
  @Deprecated
  public void onLeftiRoom(long roomId) {
  }

  @Override
  public void onLeftiRoom2(String roomId) {
  }

  @Override
  @Deprecated
  public void onPeerLeft(long roomId, String uid) {
  }

  @Override
  public void onPeerLeft2(String roomId, String uid) {
  }

  @Override
  public void onTranscoderCreated() {
  }

  @Override
  public void onAudioDeviceChanged(AudioDeviceManager.AudioDevice audioDevice) {
  }

  @Override
  public void onReceiveAppPrivateData(String message) {
  }

  @Override
  @Deprecated
  public void onMessageOutput(long roomId, String uid, String message) {
  }

  @Override
  public void onMessageOutput2(String roomId, String uid, String message) {
  }

  @Override
  @Deprecated
  public void onIAEvent(long roomId, String uid, String content) {
  }

  @Override
  public void onIAEvent2(String roomId, String uid, String content) {
  }

  @Override
  @Deprecated
  public void onReceivePeerAudioSuccess(long roomId, String uid) {
  }

  @Override
  public void onReceivePeerAudioSuccess2(String roomId, String uid) {
  }

  @Override
  @Deprecated
  public void onReceivePeerVideoSuccess(long roomId, String uid) {
  }

  @Override
  public void onReceivePeerVideoSuccess2(String roomId, String uid) {
  }
}
