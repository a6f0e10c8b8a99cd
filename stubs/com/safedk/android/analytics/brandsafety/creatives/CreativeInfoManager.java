// Stand-in for SafeDK's CreativeInfoManager, which watches SDK traffic and video: it records
// nothing and hands every stream back as it came.
package com.safedk.android.analytics.brandsafety.creatives;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public final class CreativeInfoManager {
    private CreativeInfoManager() {
    }

    public static InputStream interceptInputStream(String sdk, String url, InputStream stream, Map<String, List<String>> headers) {
        return stream;
    }

    public static OutputStream interceptOutputStream(String sdk, String url, OutputStream stream) {
        return stream;
    }

    public static void onVideoStarted(String sdk, MediaPlayer player) {
    }

    public static void onVideoCompleted(String sdk, MediaPlayer player) {
    }

    public static void onVideoDataSourceFileDescriptor(String sdk, MediaPlayer player, FileDescriptor fd) {
    }

    public static void onVideoDataSourceAssetFileDescriptor(String sdk, MediaPlayer player, AssetFileDescriptor afd) {
    }

    public static void onVideoDataSourcePath(String sdk, MediaPlayer player, String path) {
    }
}
