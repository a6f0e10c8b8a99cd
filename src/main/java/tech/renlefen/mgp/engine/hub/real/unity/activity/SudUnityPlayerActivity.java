/*
 * An Activity that builds one static Unity player from native libraries found at a path given in
 * the launching intent. It hands that player once to a static lifecycle listener and then moves
 * its task to the background. Both static fields link it to outside code: the listener must be set
 * before launch, and the player is only created while the static field is null. The remaining
 * lifecycle overrides only log.
 */
package tech.renlefen.mgp.engine.hub.real.unity.activity;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.unity.SudUnityPlayer;
import app.unity.SudUnityPlayerMgr;

import logging.AppLogger;

import nativelib.NativeLibraryLoader;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import tech.renlefen.mgp.logger.SudLogger;

public class SudUnityPlayerActivity extends Activity {

    public static final String LIBRARY_PATH = "SudUnityPlayer-LIBRARYPATH";

    private static final String FILE_TAG = "SudUnityPlayerActivity";

    private final static String _TAG = "SudMGP " + FILE_TAG;

    /**
     * Static, so the player outlives this activity instance and a later onCreate reuses it rather
     * than building another.
     */
    public static SudUnityPlayer _unityPlayer = null;

    /**
     * Cleared after one delivery in onCreate, so each assignment is used at most once.
     */
    public static SudUnityPlayerMgr.LifecycleHolder onUnityViewCreatedListener;

    private void createUnityPlayer()
            throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        // Without a listener, nothing is created and _unityPlayer stays null.
        if (onUnityViewCreatedListener == null) {
            SudLogger.e(_TAG, "createUnityPlayer listener is null");
            AppLogger.log(FILE_TAG, "createUnityPlayer listener is null");
            return;
        }
        // If the extra is missing, new File(null) throws a NullPointerException, which is caught
        // by onCreate's Throwable handler.
        String libraryPath = getIntent().getStringExtra(LIBRARY_PATH);
        // Extend the path of unity .so
        AppLogger.log(FILE_TAG, "init dynamic so");
        SudLogger.d(_TAG, "init dynamic so");
        NativeLibraryLoader.addNativePath(getClassLoader(), new File(libraryPath));
        // init unity player
        ApplicationInfo applicationInfo = getApplicationInfo();
        String nativeLibraryDir = applicationInfo.nativeLibraryDir;
        // Points nativeLibraryDir at the given path only while the player is being built; the
        // finally block puts the original back even if the constructor throws.
        applicationInfo.nativeLibraryDir = libraryPath;
        try {
            _unityPlayer = new SudUnityPlayer(this, SudUnityPlayerMgr.INSTANCE);
        } finally {
            applicationInfo.nativeLibraryDir = nativeLibraryDir;
        }

        // Set SurfaceView format and z-order
        int idUnitySurfaceView = getResources().getIdentifier("unitySurfaceView", "id", getPackageName());
        SurfaceView surfaceView = _unityPlayer.findViewById(idUnitySurfaceView);
        if (surfaceView != null) {
            SurfaceHolder holder = surfaceView.getHolder();
            // Gives the surface a translucent pixel format and keeps it below the window rather
            // than on top.
            holder.setFormat(PixelFormat.TRANSLUCENT);
            surfaceView.setZOrderOnTop(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SudLogger.d(_TAG, "onCreate");
        AppLogger.log(FILE_TAG, "onCreate");

        // Create the unity player
        if (_unityPlayer == null) {
            // All throwables are caught, so a failed creation is logged and onCreate carries on.
            try {
                createUnityPlayer();
            } catch (Throwable e) {
                e.printStackTrace();
                AppLogger.log(FILE_TAG, "发生了错误：" + AppLogger.formatStackTrace(e));
                SudLogger.e(_TAG, "发生了错误：" + e.getMessage());
            }
        }

        // The listener is only called when both a player and a listener exist; clearing the field
        // afterwards stops a second delivery.
        if (_unityPlayer != null
                && onUnityViewCreatedListener != null) {
            SudUnityPlayerMgr.LifecycleHolder listener = onUnityViewCreatedListener;
            SudUnityPlayer unityPlayer = _unityPlayer;
            listener.onUnityViewCreated(unityPlayer);
            onUnityViewCreatedListener = null;
        }

        // Passing true sends the whole task to the back whether or not this activity is its root.
        moveTaskToBack(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SudLogger.d(_TAG, "onDestroy");
        AppLogger.log(FILE_TAG, "onDestroy");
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
}
