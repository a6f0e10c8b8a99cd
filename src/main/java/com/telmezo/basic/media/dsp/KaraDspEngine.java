/*
 * Wraps the native audiofft library, loaded by the static block, in a process-wide singleton.
 * Native init and destroy calls are posted to ServiceExecutors and return before they run, while
 * the process methods call native code on the caller's thread. Preview setup and teardown go
 * through PokePlayer. The onXxxReady methods pass arrays to whichever callbacks are set, always
 * with eftModel 0.
 */
package com.telmezo.basic.media.dsp;

import androidx.annotation.NonNull;

import com.telmezo.android.renvolix.media.PokePlayer;

import java.nio.ByteBuffer;

import app.executor.ServiceExecutors;

public class KaraDspEngine {
    /**
     * This buffer is reused across processAudioDatas calls: callers get the same array back, and
     * the next call overwrites it. It is reallocated only when the band count switches.
     */
    private float[] fftData;

    /**
     * 原唱音轨数据处理结果回调
     */
    public interface PlayerDataCallback {
        public void onReady(float[] data, int eftModel);
    }
    PlayerDataCallback mDataCallback = null;

    /**
     * 智能音效频谱
     */
    public interface SmartEfftDataCallback {
        public void onSmartEfftDataReady(float[] data, int eftModel);
    }
    SmartEfftDataCallback mSmartEfftDataCallback = null;

    /**
     * 人声音轨数据处理结果回调
     */
    public interface VocalDataCallback {
        public void onVocalDataReady(float[] data, int eftModel);
    }
    VocalDataCallback mVocalDataCallback = null;

    public interface DropVocalDataCallback {
        public void onDropVocalDataReady(float[] vocal, float[] drop, int eftModel);
    }
    DropVocalDataCallback mDropVocalDataCallback = null;


    private KaraDspEngine(){}

    /**
     * The instance is created when getInstance first loads this holder class, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        public static KaraDspEngine instance = new KaraDspEngine();
    }

    public static KaraDspEngine getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * @param freq Audio sampling frequency
     * @param len  The size of the data returned by a single call
     */
    public void init(final int freq, final int len) {
        // Returns at once, before native init has run; freq is widened from int to float for the
        // native call.
        ServiceExecutors.instance.post(() -> nativeInit(freq, len));
    }

    public void initDrop(final int freq, final int len) {
        // The check runs on the caller's thread, and when native reports no init is needed,
        // nothing is posted.
        if (!nativeDropNeedInit()) return;
        ServiceExecutors.instance.post(() -> nativeDropInit(freq, len));
    }

    public void initPreview(boolean need80, boolean need120) {
        PokePlayer.getInstance().initDspEngine(this, need80, need120);
    }

    public boolean needInitDrop() {
        return nativeDropNeedInit();
    }

    public void releasePreview() {
        // Callbacks are cleared first, so any later onXxxReady call does nothing.
        mDataCallback = null;
        mSmartEfftDataCallback = null;
        mVocalDataCallback = null;
        mDropVocalDataCallback = null;
        PokePlayer.getInstance().destroyDspEngine();
    }

    public void setDataSize(boolean need80) {
        PokePlayer.getInstance().setDspMode(need80);
    }

    public void release() {
        // Like init, this returns before the native destroy runs on the executor.
        ServiceExecutors.instance.post(() -> nativeDestroy());
    }

    public void releaseDrop() {
        ServiceExecutors.instance.post(() -> nativeDropDestroy());
    }

    public float[] processAudioDatas(ByteBuffer buffer, int length,
                                     int numOfBands) {
        // Any count other than 80 takes the 120-band path, so 64 yields a 120-element array.
        if (numOfBands == 80) {
            if ((fftData == null) || (fftData.length != 80)) {
                fftData = new float[80];
            }
            nativeProcess80(fftData, buffer, length);
        } else {
            if ((fftData == null) || (fftData.length != 120)) {
                fftData = new float[120];
            }
            nativeProcess120(fftData, buffer, length);
        }

        return fftData;
    }

    public void processAudioDropDatas(float[] result80, float[] result120, ByteBuffer buffer, int length,
                                      int numOfBands) {
        // Both result arrays come from the caller, and numOfBands only picks the native variant;
        // any value but 80 selects the 120 one.
        if (numOfBands == 80) {
            nativeDropProcess80(result80, result120, buffer, length);
        } else {
            nativeDropProcess120(result80, result120, buffer, length);
        }
    }

    public void onNewPlayerDataReady(@NonNull float[] data) {
        if (mDataCallback != null) {
            mDataCallback.onReady(data, 0);
        }
    }

    public void onSmartEfftDataReady(@NonNull float[] data) {
        if (mSmartEfftDataCallback != null) {
            mSmartEfftDataCallback.onSmartEfftDataReady(data, 0);
        }
    }

    public void onVocalDataReady(@NonNull float[] data) {
        if (mVocalDataCallback != null) {
            mVocalDataCallback.onVocalDataReady(data, 0);
        }
    }

    public void onDropVocalDataReady(@NonNull float[] vocal, @NonNull float[] drop) {
        if (mDropVocalDataCallback != null) {
            mDropVocalDataCallback.onDropVocalDataReady(vocal, drop, 0);
        }
    }

    /**
     * 设置背景音效回调函数
     */
    public void setPlayerDataCallback(PlayerDataCallback callback) {
        mDataCallback = callback;
    }
    /**
     * 设置智能音效回调函数
     */
    public void setSmartEfftDataCallback(SmartEfftDataCallback callback) {
        mSmartEfftDataCallback = callback;
    }

    /**
     * 设置人声频谱回调函数
     */
    public void setVocalDataCallback(VocalDataCallback callback) {
        mVocalDataCallback = callback;
    }

    public void setDropVocalDataCallback(DropVocalDataCallback callback) {
        mDropVocalDataCallback = callback;
    }


    private native void nativeInit(float freq, int len);

    private native boolean nativeNeedInit();

    private native void nativeProcess80(float[] result, ByteBuffer buffer, int length);

    private native void nativeProcess120(float[] result, ByteBuffer buffer, int length);

    private native void nativeDestroy();

    private native void nativeDropInit(float freq, int len);

    private native boolean nativeDropNeedInit();

    private native void nativeDropProcess80(float[] result80, float[] result120, ByteBuffer buffer, int length);

    private native void nativeDropProcess120(float[] result80, float[] result120, ByteBuffer buffer, int length);

    private native void nativeDropDestroy();

    static {
        // Runs once at class initialization, before any native method can be called. If the
        // library cannot be loaded, an UnsatisfiedLinkError is thrown at that point.
        System.loadLibrary("audiofft");
    }
}
