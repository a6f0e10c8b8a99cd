// Stand-in for the Zego avatar SDK's ZegoAvatarService (not on Maven Central; its engine is native and Unity-based).
// It runs the avatar jobs on one thread of their own and creates characters. No file inits the service, so its
// state stays NotInit, and with no engine on this JVM the device counts as an emulator: avatar views draw nothing
// and no preset exists. Each character gets a plain avatar component (PlainAvatarComponent) that draws nothing but
// keeps what is put on it: a package worn takes its makeup slot (the slot that the package's own file "makeup_type"
// names; a package without one can't be worn: code -1), and each change of a slot is reported to the makeup update
// listener, as the engine reports it. The interaction engine that it gives detects nothing, as on a device whose
// camera and microphone give no frames.
package com.zego.avatar;

import com.zego.avatar.bean.ZegoAvatarServiceState;
import com.zego.avatar.bean.ZegoExpressionDetectMode;
import com.zego.avatar.components.ZMWAvatarPreset;
import com.zego.core.ZALog;
import com.zego.core.emulator.DeviceState;

import com.zego.avatar.bean.ZegoAvatarMakeupType;
import com.zego.avatar.bean.ZegoVector3;
import com.zego.avatar.components.IZegoAvatarMakeupUpdateListener;
import com.zego.avatar.components.IZegoAvatarPlayAnimationCompletedListener;
import com.zego.avatar.components.IZegoAvatarSetAttachmentCompletedListener;
import com.zego.avatar.components.IZegoAvatarSetDeformationCompletedListener;
import com.zego.avatar.components.IZegoAvatarSetPackageCompletedListener;
import com.zego.avatar.components.ZMWAvatarComponent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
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
        ZegoCharacter character = new ZegoCharacter(modelPath);
        character.setAvatarComponent(new PlainAvatarComponent());
        return character;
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

    /**
     * A character's component that draws nothing: it keeps the packages worn by makeup slot and reports each slot's
     * change to its makeup update listener (the package's name, or "" when the slot is emptied).
     */
    private static class PlainAvatarComponent implements ZMWAvatarComponent {
        private final Map<ZegoAvatarMakeupType, String> mPackages = new EnumMap<>(ZegoAvatarMakeupType.class);
        private final Map<String, String> mProperties = new ConcurrentHashMap<>();
        private IZegoAvatarMakeupUpdateListener mListener;

        /** The package at [path] (its folder, or the folder of its gendered copy "<name>_male"). */
        private static File packageDir(String path) {
            File file = new File(path);
            File parent = file.getParentFile();
            return parent != null && file.getName().startsWith(parent.getName() + "_") ? parent : file;
        }

        private static ZegoAvatarMakeupType slotOf(File dir) {
            try {
                return ZegoAvatarMakeupType.getIdKey(new String(Files.readAllBytes(new File(dir, "makeup_type").toPath()),
                        StandardCharsets.UTF_8).trim());
            } catch (Exception e) {
                return null;
            }
        }

        private synchronized void wear(ZegoAvatarMakeupType slot, String name) {
            String old = name.isEmpty() ? mPackages.remove(slot) : mPackages.put(slot, name);
            if (!name.equals(old == null ? "" : old) && mListener != null) {
                mListener.onUpdate(slot, name);
            }
        }

        @Override
        public void setPackage(String packageId) {
            setPackage(packageId, false, null);
        }

        @Override
        public void setPackage(String packageId, IZegoAvatarSetPackageCompletedListener listener) {
            setPackage(packageId, false, listener);
        }

        @Override
        public void setPackage(String packageId, boolean repel, IZegoAvatarSetPackageCompletedListener listener) {
            File dir = packageDir(packageId);
            ZegoAvatarMakeupType slot = slotOf(dir);
            if (slot != null) {
                wear(slot, dir.getName());
            }
            if (listener != null) {
                listener.callback(slot != null ? 0 : -1); // -1: the package names no slot, it can't be worn
            }
        }

        @Override
        public synchronized void removePackageByID(String packageId) {
            for (Map.Entry<ZegoAvatarMakeupType, String> worn : new EnumMap<>(mPackages).entrySet()) {
                if (worn.getValue().equals(packageId)) {
                    wear(worn.getKey(), "");
                }
            }
        }

        @Override
        public void removePackage(ZegoAvatarMakeupType type) {
            wear(type, "");
        }

        @Override
        public synchronized void registerAvatarMakeupUpdateListener(IZegoAvatarMakeupUpdateListener listener) {
            mListener = listener;
        }

        @Override
        public synchronized String getMakeupConfig() {
            try {
                JSONObject packages = new JSONObject();
                for (Map.Entry<ZegoAvatarMakeupType, String> worn : mPackages.entrySet()) {
                    packages.put(worn.getKey().name().toLowerCase(), new JSONObject().put("packageName", worn.getValue()));
                }
                return "{\"packages\":" + packages + ",\"propertys\":" + new JSONObject(mProperties) + "}";
            } catch (JSONException e) {
                return "";
            }
        }

        @Override
        public void setDeformation(String key, float weight) {
            mProperties.put(key, String.valueOf(weight));
        }

        @Override
        public String getDeformation(String key) {
            String value = mProperties.get(key);
            return value != null ? value : "0";
        }

        @Override
        public void setDeformationAsync(String key, IZegoAvatarSetDeformationCompletedListener listener) {
            if (listener != null) {
                listener.onCallBack(0);
            }
        }

        @Override
        public String getAllAttachment() {
            return "[]";
        }

        // nothing is drawn or animated: an animation is over at once
        @Override
        public void playAnimation(String name, IZegoAvatarPlayAnimationCompletedListener listener) {
            playAnimation(name, false, 1f, false, listener);
        }

        @Override
        public void playAnimation(String name, boolean loop, float speed, boolean blend, IZegoAvatarPlayAnimationCompletedListener listener) {
            if (listener != null && !loop) {
                listener.onCallBack(0);
            }
        }

        @Override public void destory() { }
        @Override public void setExpressions(float[] expressions, float angleX, float angleY, float angleZ) { }
        @Override public void setFaceExpressions(long facePtr) { }
        @Override public void setBodyPose(long posePtr) { }
        @Override public void setDeformation(String key) { }
        @Override public String getDeformation() { return new JSONObject(mProperties).toString(); }
        @Override public void enableBlow(boolean enable) { }
        @Override public void enableHeadTracking(boolean enable) { }
        @Override public void enableAnimation(boolean enable) { }
        @Override public void setPosition(ZegoVector3 position) { }
        @Override public void setRotation(ZegoVector3 rotation) { }
        @Override public void setAttachment(String xmlName, IZegoAvatarSetAttachmentCompletedListener listener) { }
        @Override public void setAttachment(String assetId, String animId, IZegoAvatarSetAttachmentCompletedListener listener) { }
        @Override public void removeAttachment(String xmlName) { }
        @Override public void clearAttachment() { }
        @Override public void setHairColor(String baseColor, String specularColor) { }
        @Override public void setLipColor(String color) { }
        @Override public void setSkinColor(String color) { }
        @Override public void setMakeupConfig(String json) { }
    }
}
