/*
 * Declares the JNI entry points of a native library, whose signatures cover playback control,
 * equalizer and effects, denoise, DSP setup, video preview and real-time scoring. Java-side
 * methods keep listeners and fan events out to them. Status listeners sit weakly in a HashSet, so
 * a listener nothing else references can be collected and is then skipped; one recorder listener
 * takes raw audio buffers and one headset listener hears headset errors. Calling a native method
 * before its library is loaded throws UnsatisfiedLinkError.
 */
package com.telmezo.android.renvolix.media;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telmezo.android.renvolix.media.audioeffect.AudioEffect;
import com.telmezo.android.renvolix.media.mediaparam.InitParam;
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam;

import logging.Logger2;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class PokePlayerJni {

    /**
     * WeakReference does not override equals, so this set cannot tell that two references point to
     * the same listener; add and remove therefore scan by referent.
     */
    private final HashSet<WeakReference<PokePlayerStatusListener>> mPokePlayerListeners = new HashSet<WeakReference<PokePlayerStatusListener>>();
    /**
     * Single recorder listener; a new value replaces the old one, and null stops buffer
     * forwarding.
     */
    private NativeRecorderListener sNativeRecorderListener;
    /**
     * Single headset listener, notified before the status listeners in headSetChangeError and left
     * in place by release.
     */
    private HeadSetChangeErrorListener headSetChangeErrorListener;

    public interface HeadSetChangeErrorListener {
        void onHeadSetChangeError();
    }

    public void setNativeRecorderListener(NativeRecorderListener sNativeRecorderListener) {
        this.sNativeRecorderListener = sNativeRecorderListener;
    }

    public void setHeadSetChangeErrorListener(HeadSetChangeErrorListener headSetChangeErrorListener) {
        this.headSetChangeErrorListener = headSetChangeErrorListener;
    }

    public interface NativeRecorderListener {
        void onReceiveAudioData(byte[] buffer);

        void onVocalData(byte[] buffer);
    }

    public native int native_getPitchNoteIndex();

    public native int native_isMatchPitch(int noteIndex, int pitch, int offset);

    public native void native_initVideoPreview(String videoPath, Object glContext);

    public native void native_releaseVideoPreview();

    public native boolean native_init(InitParam initParam);

    public native void native_release();

    public native void native_forceStop();

    public native void native_clearSingState();

    public native void native_prepare(PrepareParam prepareParam);

    public native void native_start();

    public native void native_stop();

    public native void native_resume(long seekTo);

    public native void native_pause();

    public native void native_seekTo(long pos, long start);

    public native long native_getXRunCnt();

    public native void native_switchPitch(boolean flag);

    public native void native_changSong(String newPath, String channel, long start);

    public native void native_changeUgcGuide(String newPath, long start);

    public native void native_setVolume(int track, float vol);

    public native void native_changeEqualizer(int band, EqualizerParam param);

    // 开启关闭均衡器
    public native void native_openEqualizer(boolean isOpen);

    // 批量设置均衡器参数
    public native void native_changeEqualizer2(ArrayList<EqualizerParam> params);

    public native void native_processData(ByteBuffer inputBuffer, int size);

    public native float native_getVocalAgcGain(boolean isAgc);

    public native void native_reprepare_when_headset_change();

    public native void native_setEcho(boolean echoOn);

    public native void native_switchTrack(int trackIndex, boolean switchOn);

    public native void native_setVisualizerMode(boolean visualizerMode);

    public native void native_offset(int trackIndex, long offset);

    public native void native_setPitchOffset(int offset);//半音

    public native void native_setPitchSemiTones(float semiTones); //音高

    public native void native_setSoxEffect(AudioEffect audioEffect);

    public native int native_getPlayAudioApi();

    public native int native_getRecordAudioApi();

    public native int native_getRecordLatency();

    public native void native_setDebug(boolean debug);

    public native int native_getAudioCodec(String filePath);

    public native void native_destroyDspJni();


    public native void native_initDspJni(Object micPhone, int mode, boolean uuid, boolean includeDependence);

    public native void native_switchMicPhoneOn(boolean on);

    //扬声器消除
    public native void native_change_denoise(boolean isDenoise);

    public native boolean native_isDenoise();


    public native long native_getAccAudioCurPosition();

    public native long native_getAccAudioDuration();

    public native void native_stop_skip_end();

    public native void native_setPitchSlienceThreshold(int threshold);

    public native void native_setRecordValidForAvatarMode(boolean valid);

    /**
     * Each of the three SongFeatureNew arrays comes with its own count (_r, _v, _i);
     * native_resetScore below takes the same three pairs but no config, context or videoDelta.
     */
    public native void native_initScore(SongFeatureNew[] songFeatureNew_r,
                                        int lyricSize_r,
                                        SongFeatureNew[] songFeatureNew_v,
                                        int lyricSize_v,
                                        SongFeatureNew[] songFeatureNew_i,
                                        int lyricSize_i,
                                        ScoreConfigNew config,
                                        Object context,
                                        int videoDelta);
    public native void native_destroyScore();
    public native void native_resetScore(SongFeatureNew[] songFeatureNew_r,
                                         int lyricSize_r,
                                         SongFeatureNew[] songFeatureNew_v,
                                         int lyricSize_v,
                                         SongFeatureNew[] songFeatureNew_i,
                                         int lyricSize_i);
    public native NewLineScore native_getCurrentScore();
    public native NewLineScore native_getCurrentStrictScore();
    /**
     * 获取当前得分（AIAEC评分）
     */
    public native NewLineScore native_getCurrentAiAecScore();
    public native void native_seekScore(float time);
    public native void native_pauseScore();
    public native void native_resumeScore();
    /**
     * The parameters time, note and power have the same names as the fields of NewPitchScore; flag
     * is passed through as an int.
     */
    public native void native_scoreProcessNote(double time, double note, double power, int flag);
    public native void native_putDuration(double second, float duration);



    public native int native_getState();

    public native int native_getInputStreamSessionId();

    /**
     * Ignores null and returns early if the same object is already registered (compared with ==);
     * otherwise it wraps the listener in a new WeakReference.
     */
    public void addPokePlayerListener(PokePlayerStatusListener listener) {
        if (listener == null) return;
        try {
            for (WeakReference<PokePlayerStatusListener> ref : mPokePlayerListeners) {
                if (ref != null) {
                    if (ref.get() != null && ref.get() == listener) {
                        return;
                    }
                }
            }
            mPokePlayerListeners.add(new WeakReference<>(listener));
            Logger2.logInfo("addPokePlayerListener ,listener is %s", listener);
        } catch (Exception exception) {
            // Any exception from the scan or the add is logged and swallowed, and the listener may
            // then stay unregistered.
            Logger2.logInfo("mListeners is null");
        }
    }

    /**
     * Notifies the headset listener first, then each status listener that is still alive; unlike
     * the other fan-out methods it has no try/catch, so an exception from a listener reaches the
     * caller and the remaining listeners are skipped.
     */
    public void headSetChangeError() {
        Log.e("PokePlayer", "=====> headSetChangeError");
        // Reading the field once into a local keeps the null check and the call on the same object
        // even if the field is reassigned in between.
        HeadSetChangeErrorListener headSetChangeErrorListener = this.headSetChangeErrorListener;
        if (headSetChangeErrorListener != null) {
            headSetChangeErrorListener.onHeadSetChangeError();
        }

        // HashSet iteration order is undefined, so listeners are notified in no fixed sequence.
        for (WeakReference<PokePlayerStatusListener> ref : mPokePlayerListeners) {
            if (ref != null) {
                PokePlayerStatusListener listener = ref.get();
                if (listener != null) {
                    listener.onHeadSetChangeError();
                }
            }
        }


    }

    public void nativePokePlayerStopped() {
        try {
            // Calls onStopped on each live listener and logs a line for each cleared reference. If
            // a listener adds or removes listeners inside the callback, the set changes
            // mid-iteration and the next step throws ConcurrentModificationException; the catch
            // logs it and the remaining listeners are not notified.
            for (WeakReference<PokePlayerStatusListener> ref : mPokePlayerListeners) {
                if (ref != null) {
                    if (ref.get() != null) {
                        Logger2.logInfo("nativePokePlayerStopped ,listener is %s", ref.get().toString());
                        ref.get().onStopped();
                        continue;
                    }
                }
                Logger2.logInfo("nativePokePlayerStopped ,listener is null");
            }
        } catch (Exception exception) {
            Logger2.logInfo("mListeners is null");
        }
    }

    /**
     * Same loop as nativePokePlayerStopped, but it calls onCompleted and logs caught exceptions at
     * debug level.
     */
    public void nativePokePlayerComplete() {
        try {
            for (WeakReference<PokePlayerStatusListener> ref : mPokePlayerListeners) {
                if (ref != null) {
                    if (ref.get() != null) {
                        Logger2.logInfo("nativePokePlayerComplete ,listener is %s", ref.get().toString());
                        ref.get().onCompleted();
                        continue;
                    }
                }
                Logger2.logInfo("nativePokePlayerComplete ,listener is null");

            }
        } catch (Exception exception) {
            Logger2.logDebug(exception);
        }
    }

    public void nativePokePlayerError(int code, String message) {
        try {
            for (WeakReference<PokePlayerStatusListener> ref : mPokePlayerListeners) {
                if (ref != null) {
                    if (ref.get() != null) {
                        Logger2.logError("nativePokePlayerError ,listener is%s", ref.get().toString());
                        Gson gson = new Gson();
                        // The message is parsed again for each live listener, so nothing is parsed
                        // when none is alive. A null message yields a null map, while text that is
                        // not a JSON object with string-convertible values throws; the catch logs
                        // that and the loop ends before onError. Example: {"reason":"io"} gives a
                        // one-entry map, reason to io.
                        HashMap<String, String> stringStringHashMap = gson.fromJson(message, new TypeToken<HashMap<String, String>>() {
                        }.getType());
                        ref.get().onError(code, stringStringHashMap);
                        continue;
                    }
                }
                Logger2.logError("nativePokePlayerError ,listener is null");
            }
        } catch (Exception exception) {
            Logger2.logDebug(exception);
        }
    }

    public void nativePokePlayerPrepared(boolean success, byte[] tuneData) {
        try {
            for (WeakReference<PokePlayerStatusListener> ref : mPokePlayerListeners) {
                if (ref != null) {
                    if (ref.get() != null) {
                        Logger2.logInfo("nativePokePlayerPrepared = " + success + ",listener is" + ref.get().toString());
                        // A null tuneData is passed on as an empty string; otherwise the bytes are
                        // decoded with the platform default charset.
                        String tune = "";
                        if (tuneData != null) {
                            tune = new String(tuneData);
                        }
                        ref.get().onPrepared(success, tune);
                        continue;
                    }
                }
                Logger2.logInfo("nativePokePlayerPrepared = " + success + ",listener is" + null);

            }
        } catch (Exception exception) {
            Logger2.logInfo("mListeners is null");
        }
    }

    /**
     * Hands the same buffer to the recorder listener if one is set; an exception thrown by the
     * listener is logged and dropped.
     */
    public void nativeRecorderDataCallback(byte[] buffer) {
        try {
            if (sNativeRecorderListener != null) {
                sNativeRecorderListener.onReceiveAudioData(buffer);
            }
        } catch (Exception exception) {
            Logger2.logInfo("sNativeRecorderListener is null");
        }
    }

    /**
     * Same forwarding as nativeRecorderDataCallback, routed to onVocalData.
     */
    public void nativeVocalDataCallback(byte[] buffer) {
        try {
            if (sNativeRecorderListener != null) {
                sNativeRecorderListener.onVocalData(buffer);
            }
        } catch (Exception exception) {
            Logger2.logInfo("sNativeRecorderListener is null");
        }
    }

    /**
     * Empties the set, including references the garbage collector has already cleared.
     */
    public void removeAllPokePlayerListener() {
        try {
            Logger2.logInfo("removeAllPokePlayerListener");
            mPokePlayerListeners.clear();
        } catch (Exception e) {
            Logger2.logDebug(e);
        }
    }

    public void removePokePlayerListener(PokePlayerStatusListener listener) {
        try {
            Logger2.logInfo("removePokePlayerListener");
            if (listener == null) {
                return;
            }
            for (WeakReference<PokePlayerStatusListener> ref : mPokePlayerListeners) {
                if (ref != null) {
                    if (ref.get() != null && ref.get() == listener) {
                        Logger2.logInfo("removePokePlayerListener ,listener is%s", ref.toString());
                        // Returning right after remove keeps the for-each from advancing over the
                        // changed set, which would throw ConcurrentModificationException.
                        mPokePlayerListeners.remove(ref);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logDebug(e);
        }
    }

    /**
     * Drops the recorder listener and all status listeners; the headset listener set through
     * setHeadSetChangeErrorListener stays registered.
     */
    public void release() {
        sNativeRecorderListener = null;
        removeAllPokePlayerListener();
    }


}
