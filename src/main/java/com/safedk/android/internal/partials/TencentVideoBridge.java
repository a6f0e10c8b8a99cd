/*
 * Reports MediaPlayer calls to CreativeInfoManager under a fixed package tag, then performs the
 * real player call. The report always comes before the platform call, so the manager sees the
 * player and its data source before start, stop or setDataSource take effect. Each report sits in
 * a try block that logs and discards any Exception, so a reporting failure never blocks the player
 * call. Exceptions from the MediaPlayer call itself are not caught and reach the caller.
 */
package com.safedk.android.internal.partials;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Surface;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.FileDescriptor;
import java.io.IOException;

public class TencentVideoBridge {

    /**
     * If start then throws IllegalStateException, onVideoStarted has already been reported for
     * this player.
     */
    public static void MediaPlayerStart(MediaPlayer targetInstance)
            throws IllegalStateException {
        Logger.d("TencentVideo|SafeDK: Partial-Video> Lcom/safedk/android/internal/partials/TencentVideoBridge;->MediaPlayerStart(Landroid/media/MediaPlayer;)V");
        try {
            Logger.d("VideoBridge", "MediaPlayerStart: " + targetInstance);
            CreativeInfoManager.onVideoStarted("com.tencent", targetInstance);
        } catch (Exception e) {
            Logger.d("VideoBridge", "exception in MediaPlayerStart: " + e.getMessage());
        }
        targetInstance.start();
    }

    /**
     * Stopping is reported through onVideoCompleted, the same hook a finished video would use,
     * before the player is actually stopped.
     */
    public static void MediaPlayerStop(MediaPlayer targetInstance)
            throws IllegalStateException {
        Logger.d("TencentVideo|SafeDK: Partial-Video> Lcom/safedk/android/internal/partials/TencentVideoBridge;->MediaPlayerStop(Landroid/media/MediaPlayer;)V");
        try {
            Logger.d("VideoBridge", "MediaPlayerStop: " + targetInstance);
            CreativeInfoManager.onVideoCompleted("com.tencent", targetInstance);
        } catch (Exception e) {
            Logger.d("VideoBridge", "exception in MediaPlayerStop: " + e.getMessage());
        }
        targetInstance.stop();
    }

    /**
     * Each setDataSource overload passes its source to its own manager method:
     * onVideoDataSourceFileDescriptor here, the asset and path variants below.
     */
    public static void MediaPlayerSetDataSource(MediaPlayer targetInstance, FileDescriptor fd)
            throws IOException, IllegalArgumentException, IllegalStateException {
        Logger.d("TencentVideo|SafeDK: Partial-Video> Lcom/safedk/android/internal/partials/TencentVideoBridge;->MediaPlayerSetDataSource(Landroid/media/MediaPlayer;Ljava/io/FileDescriptor;)V");
        try {
            Logger.d("VideoBridge", "MediaPlayerSetDataSource: player " + targetInstance +  ", fd " + fd);
            CreativeInfoManager.onVideoDataSourceFileDescriptor("com.tencent", targetInstance, fd);
        } catch (Exception e) {
            Logger.d("VideoBridge", "exception in MediaPlayerSetDataSource: " + e.getMessage());
        }
        targetInstance.setDataSource(fd);
    }

    public static void MediaPlayerSetDataSource(MediaPlayer targetInstance, AssetFileDescriptor afd)
            throws IOException, IllegalArgumentException, IllegalStateException {
        Logger.d("TencentVideo|SafeDK: Partial-Video> Lcom/safedk/android/internal/partials/TencentVideoBridge;->MediaPlayerSetDataSource(Landroid/media/MediaPlayer;Landroid/content/res/AssetFileDescriptor;)V");
        try {
            Logger.d("VideoBridge", "MediaPlayerSetDataSource: player " + targetInstance +  ", afd " + afd);
            CreativeInfoManager.onVideoDataSourceAssetFileDescriptor("com.tencent", targetInstance, afd);
        } catch (Exception e) {
            Logger.d("VideoBridge", "exception in MediaPlayerSetDataSource: " + e.getMessage());
        }
        // MediaPlayer.setDataSource(AssetFileDescriptor) exists from API level 24. Below that,
        // only the report is made and this method sets no data source on the player.
        if (Build.VERSION.SDK_INT >= 24) {
            targetInstance.setDataSource(afd);
        }
    }

    /**
     * The path is reported as given, even if setDataSource then rejects it with
     * IllegalArgumentException or SecurityException.
     */
    public static void MediaPlayerSetDataSource(MediaPlayer targetInstance, String path)
            throws IOException, IllegalArgumentException, IllegalStateException, SecurityException {
        Logger.d("TencentVideo|SafeDK: Partial-Video> Lcom/safedk/android/internal/partials/TencentVideoBridge;->MediaPlayerSetDataSource(Landroid/media/MediaPlayer;Ljava/lang/String;)V");
        try {
            Logger.d("VideoBridge", "MediaPlayerSetDataSource: player " + targetInstance +  ", path " + path);
            CreativeInfoManager.onVideoDataSourcePath("com.tencent", targetInstance, path);
        } catch (Exception e) {
            Logger.d("VideoBridge", "exception in MediaPlayerSetDataSource: " + e.getMessage());
        }
        targetInstance.setDataSource(path);
    }

    /**
     * Unlike the other methods, this one only logs; the surface is not reported to
     * CreativeInfoManager before it is set.
     */
    public static void MediaPlayerSetSurface(MediaPlayer targetInstance, Surface surface) {
        Logger.d("TencentVideo|SafeDK: Partial-Video> Lcom/safedk/android/internal/partials/TencentVideoBridge;->MediaPlayerSetSurface(Landroid/media/MediaPlayer;Landroid/view/Surface;)V");
        try {
            Logger.d("VideoBridge", "MediaPlayerSetSurface: player " + targetInstance +  ", surface " + surface);
        } catch (Exception e) {
            Logger.d("VideoBridge", "exception in MediaPlayerSetSurface: " + e.getMessage());
        }
        targetInstance.setSurface(surface);
    }

}
