// Stand-in for the Zego avatar SDK's ZegoAvatarService (not on Maven Central; its engine is native and Unity-based).
// It runs the avatar jobs on one thread of their own and creates characters. No file inits the service, so its
// state stays NotInit, and with no engine on this JVM the device counts as an emulator: avatar views draw nothing
// and no preset or avatar component exists. The interaction engine that it gives detects nothing, as on a device
// whose camera and microphone give no frames.
package com.zego.avatar;

import com.zego.avatar.bean.ZegoAvatarServiceState;
import com.zego.avatar.bean.ZegoExpressionDetectMode;
import com.zego.avatar.components.ZMWAvatarPreset;
import com.zego.core.ZALog;
import com.zego.core.emulator.DeviceState;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ZegoAvatarService {
    private static final String TAG = "ZegoAvatarService";
    private static final String VERSION = "stand-in";

    public static ZMWAvatarPreset zmwAvatarPreset = null;
    public static DeviceState deviceState = DeviceState.Emulator;

    private static final ExecutorService sAvatarThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "avatar-job");
        thread.setDaemon(true);
        return thread;
    });
    private static IZegoInteractEngine sInteractEngine;

    public static void postAvatarJob(Runnable job) {
        sAvatarThread.execute(job);
    }

    public static void onError(int errorCode, String msg) {
        ZALog.e(TAG, "error " + errorCode + ": " + msg);
    }

    public static ZegoAvatarServiceState getState() {
        return ZegoAvatarServiceState.NotInit;
    }

    public static String getVersion() {
        return VERSION;
    }

    public static void setEnvironmentPackage(String path) {
        ZALog.i(TAG, "setEnvironmentPackage " + path);
    }

    public static ZegoCharacter createCharacter(String modelPath) {
        return new ZegoCharacter(modelPath);
    }

    public static synchronized IZegoInteractEngine getInteractEngine() {
        if (sInteractEngine == null) {
            sInteractEngine = new NoFrameInteractEngine();
        }
        return sInteractEngine;
    }

    public static int getDetectExpressionMode() {
        return getInteractEngine().getDetectExpressionMode();
    }

    /** Detection with no camera or microphone frames: it starts and stops its audio source and finds no expression. */
    private static class NoFrameInteractEngine implements IZegoInteractEngine {
        private AudioDataDelegate mAudioDelegate;
        private ZegoExpressionDetectMode mMode;

        @Override
        public synchronized void setCustomAudioDelegate(AudioDataDelegate delegate) {
            mAudioDelegate = delegate;
        }

        @Override
        public synchronized void startDetectExpression(ZegoExpressionDetectMode detectMode, OnExpressionCallback callback) {
            if (mMode != null) {
                return;
            }
            mMode = detectMode;
            if (detectMode == ZegoExpressionDetectMode.Audio && mAudioDelegate != null) {
                mAudioDelegate.onStart();
            }
        }

        @Override
        public synchronized void stopDetectExpression() {
            if (mMode == ZegoExpressionDetectMode.Audio && mAudioDelegate != null) {
                mAudioDelegate.onStop();
            }
            mMode = null;
        }

        @Override
        public synchronized int getDetectExpressionMode() {
            return mMode == null ? 0 : mMode.getModel();
        }
    }
}
