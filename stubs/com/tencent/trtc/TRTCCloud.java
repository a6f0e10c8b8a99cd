// Stand-in for Tencent's LiteAV SDK (com.tencent.liteav:LiteAVSDK_TRTC: served, but native code that cannot load on this JVM):
// a TRTC room connection. With no TRTC server here a room is joined alone: entering, switching role and leaving
// are reported to the listener on the main thread as they succeed, no remote user, audio, video or SEI message
// ever arrives, and what is sent (frames, audio, SEI) goes nowhere.
package com.tencent.trtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {
    private static TRTCCloud sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private TRTCCloudListener mListener;
    private String mRoomId;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    public TRTCCloud createSubCloud() {
        return new TRTCCloud();
    }

    public void destroySubCloud(TRTCCloud subCloud) {
        subCloud.mListener = null;
        subCloud.mRoomId = null;
    }

    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    private void post(java.util.function.Consumer<TRTCCloudListener> event) {
        mMainHandler.post(() -> {
            TRTCCloudListener listener = mListener;
            if (listener != null) {
                event.accept(listener);
            }
        });
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = SystemClock.elapsedRealtime();
        mRoomId = params.strRoomId;
        post(l -> l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start)));
    }

    public void switchRoom(TRTCCloudDef.TRTCSwitchRoomConfig config) {
        mRoomId = config.strRoomId;
    }

    public void exitRoom() {
        mRoomId = null;
        post(l -> l.onExitRoom(0));
    }

    public void switchRole(int role) {
        String name = role == TRTCCloudDef.TRTCRoleAnchor ? "Anchor" : "Audience";
        post(l -> l.onSwitchRole(0, "switched role to " + name));
    }

    public void ConnectOtherRoom(String param) {
    }

    public void callExperimentalAPI(String jsonStr) {
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
    }

    public void muteAllRemoteAudio(boolean mute) {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void muteLocalVideo(int streamType, boolean mute) {
    }

    public void setVideoMuteImage(Bitmap image, int fps) {
    }

    public void enableCustomVideoCapture(int streamType, boolean enable) {
    }

    public void enableCustomAudioCapture(boolean enable) {
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    public void setGravitySensorAdaptiveMode(int mode) {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void setVideoEncoderMirror(boolean mirror) {
    }

    public void setVideoEncoderRotation(int rotation) {
    }

    public void sendCustomVideoData(int streamType, TRTCCloudDef.TRTCVideoFrame frame) {
    }

    public void sendCustomAudioData(TRTCCloudDef.TRTCAudioFrame frame) {
    }

    public boolean sendSEIMsg(byte[] data, int repeatCount) {
        return mRoomId != null;
    }
}
