// Stand-in for Tencent's LiteAV SDK (com.tencent.liteav:LiteAVSDK_*: served, but native code that cannot load on this JVM):
// a player of a live stream URL; calls return 0 when taken.
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class V2TXLivePlayer {
    public abstract void setObserver(V2TXLivePlayerObserver observer);

    public abstract int setRenderView(TXCloudVideoView view);

    public abstract int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode);

    public abstract int startLivePlay(String url);

    public abstract int stopPlay();

    /** 1 while a stream is being played, else 0. */
    public abstract int isPlaying();

    public abstract int pauseAudio();

    public abstract int setPlayoutVolume(int volume);

    public abstract int enableVolumeEvaluation(int intervalMs);

    public abstract int enableReceiveSeiMessage(boolean enable, int payloadType);
}
