/*
 * Creates one process-wide Unity player inside a short-lived activity and hands it to the
 * service's listener. The launching Intent carries a library directory, and createUnityPlayer
 * installs native libraries from it. It then builds the player while the app's native library
 * directory temporarily points there. The player and the listener live in static fields, so a
 * later launch reuses the player instead of rebuilding it. The activity finishes at the end of
 * onCreate.
 */
package tech.renlefen.mgp.engine.hub.real.unitymp.service;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.SurfaceView;

import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import unityplayer.SudMPUnityPlayer;

import logging.AppLogger;
import nativeloader.NativeLibraryInstaller;
import tech.renlefen.mgp.logger.SudLogger;

public class SudUnityMPPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    private static final String FILE_TAG = "SudUnityMPPlayerActivity";

    private static final String _TAG = "SudMGP " + FILE_TAG;
    public static final String LIBRARY_PATH = "SudUnityPlayer-LIBRARYPATH";

    private static SudMPUnityPlayer unityPlayer;
    private static UnityViewCreatedListener onUnityViewCreatedListener;
    public static boolean isCreated;

    /**
     * Any failure is thrown through to onCreate. A missing LIBRARY_PATH extra makes new File(null)
     * throw NullPointerException, which leaves unityPlayer null.
     */
    private void createUnityPlayer() throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        Intent intent = getIntent();
        String libraryPath = intent.getStringExtra(LIBRARY_PATH);

        AppLogger.log(FILE_TAG, "init dynamic so");
        SudLogger.d(_TAG, "init dynamic so");
        File libDir = new File(libraryPath);
        NativeLibraryInstaller.install(getClassLoader(), libDir);

        ApplicationInfo appInfo = getApplicationInfo();
        String mNativeLibDir = appInfo.nativeLibraryDir;
        // The player is constructed while nativeLibraryDir names the extra's directory. The
        // finally block restores the old value even if construction throws, so the rest of the app
        // keeps its own library directory.
        appInfo.nativeLibraryDir = libraryPath;

        try {
            // 创建player
            unityPlayer = new SudMPUnityPlayer(this, this);
        } finally {
            appInfo.nativeLibraryDir = mNativeLibDir;
        }

        // The view is looked up by resource name. When it is not found, the null check skips the
        // format and z-order changes.
        int id = getResources().getIdentifier("unitySurfaceView", "id", getPackageName());
        SurfaceView view = unityPlayer.findViewById(id);
        if (view != null) {
            // 不透明
            view.getHolder().setFormat(PixelFormat.OPAQUE);
            // 禁止在上层
            view.setZOrderOnTop(false);
        }
    }

    /**
     * Stores the listener and, when a player already exists, delivers it at once, so a listener
     * set after creation still receives it. The listener must be a
     * SudUnityService.UnityViewCreatedListenerImpl, because delivery goes through a cast on an
     * interface that declares no methods.
     */
    public static void setOnUnityMPPlayerActivityListener(UnityViewCreatedListener listener) {
        SudLogger.d(_TAG, "setOnUnityMPPlayerActivityListener");
        AppLogger.log(FILE_TAG, "setOnUnityMPPlayerActivityListener");
        onUnityViewCreatedListener = listener;
        if (unityPlayer != null) {
            if (listener != null) {
                ((SudUnityService.UnityViewCreatedListenerImpl) listener).onUnityPlayerCreated(unityPlayer);
            }
        }
    }

    @Override
    public void finish() {
        SudLogger.d(_TAG, "finish");
        AppLogger.log(FILE_TAG, "finish");
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
        SudLogger.d(_TAG, "onCreate");
        AppLogger.log(FILE_TAG, "onCreate");
        // Because unityPlayer is static, a successful build is reused by later launches. After a
        // failed build it stays null and the next launch tries again.
        if (unityPlayer == null) {
            try {
                createUnityPlayer();
            } catch (Throwable e) {
                e.printStackTrace();
                AppLogger.log(FILE_TAG, "发生了错误：" + AppLogger.throwableToString(e));
                SudLogger.e(_TAG, "发生了错误：" + e.getMessage());
            }
        }
        if (unityPlayer != null) {
            // The activity finishes below, so the player is given the application context and its
            // activity references are cleared.
            unityPlayer.setContextByReflect(getApplicationContext());
            unityPlayer.setActivityByReflect(null);
            UnityPlayer.currentActivity = null;
        }
        if (unityPlayer != null) {
            if (onUnityViewCreatedListener != null) {
                ((SudUnityService.UnityViewCreatedListenerImpl) onUnityViewCreatedListener).onUnityPlayerCreated(unityPlayer);
            }
        }
        // Finishing right away ends in onDestroy, which tells the listener so the service can
        // schedule its state check.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SudLogger.d(_TAG, "onDestroy");
        AppLogger.log(FILE_TAG, "onDestroy");
        if (onUnityViewCreatedListener != null) {
            ((SudUnityService.UnityViewCreatedListenerImpl) onUnityViewCreatedListener).onActivityDestroyed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SudLogger.d(_TAG, "onPause");
        AppLogger.log(FILE_TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        SudLogger.d(_TAG, "onResume");
        AppLogger.log(FILE_TAG, "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        SudLogger.d(_TAG, "onStart");
        AppLogger.log(FILE_TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        SudLogger.d(_TAG, "onStop");
        AppLogger.log(FILE_TAG, "onStop");
    }

    @Override
    public void onUnityPlayerQuitted() {
        SudLogger.w(_TAG, "onUnityPlayerQuitted");
        AppLogger.log(FILE_TAG, "onUnityPlayerQuitted");
    }

    @Override
    public void onUnityPlayerUnloaded() {
        SudLogger.w(_TAG, "onUnityPlayerUnloaded");
        AppLogger.log(FILE_TAG, "onUnityPlayerUnloaded");
    }

    public interface UnityViewCreatedListener {
    }
}
