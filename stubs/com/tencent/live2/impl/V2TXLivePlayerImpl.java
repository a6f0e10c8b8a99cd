// Stand-in for Tencent's LiteAV SDK (com.tencent.liteav:LiteAVSDK_*: served, but native code that cannot load on this JVM):
// the live player. It takes a URL and plays it as a stream that sends no frames: it counts as playing until stopped;
// when the stream's address answers, its observer hears once (on the main thread) that its video and audio play, and it
// hears of no SEI message.
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.net.HttpURLConnection;
import java.net.URL;

public class V2TXLivePlayerImpl extends V2TXLivePlayer {
    private static final int ERR_INVALID_PARAMETER = -2;

    private String mUrl;
    private V2TXLivePlayerObserver mObserver;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        mObserver = observer;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        return 0;
    }

    @Override
    public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
        return 0;
    }

    @Override
    public int startLivePlay(String url) {
        if (TextUtils.isEmpty(url)) {
            return ERR_INVALID_PARAMETER;
        }
        mUrl = url;
        new Thread(() -> {
            boolean on;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                on = connection.getResponseCode() == 200;
                connection.disconnect();
            } catch (Exception e) {
                on = false;
            }
            if (on) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (mObserver != null && url.equals(mUrl)) {
                        mObserver.onVideoPlaying(this, true, null);
                        mObserver.onAudioPlaying(this, true, null);
                    }
                });
            }
        }).start();
        return 0;
    }

    @Override
    public int stopPlay() {
        mUrl = null;
        return 0;
    }

    @Override
    public int isPlaying() {
        return mUrl != null ? 1 : 0;
    }

    @Override
    public int pauseAudio() {
        return 0;
    }

    @Override
    public int setPlayoutVolume(int volume) {
        return 0;
    }

    @Override
    public int enableVolumeEvaluation(int intervalMs) {
        return 0;
    }

    @Override
    public int enableReceiveSeiMessage(boolean enable, int payloadType) {
        return 0;
    }
}
