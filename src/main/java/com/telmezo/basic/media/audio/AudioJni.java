/*
 * Static bridge to native code for the audio engine, recorder, echo playback, pitch reporting and
 * buffer mixing. Recorded data and pitch results are routed through two static callback methods to
 * at most one listener of each kind, set by the static setters.
 */
package com.telmezo.basic.media.audio;

public class AudioJni {

    static {
        // Both libraries load when the class is initialized, before any native method or callback
        // here runs.
        System.loadLibrary("native_media");
        System.loadLibrary("mix");
    }

    /**
     * Each setter replaces the previous listener, so only one of each kind is held, shared by
     * every caller.
     */
    private static NativeRecorderListener sNativeRecorderListener;

    private static NativePitchListener sNativePitchListener;


    public static void setNativeRecorderListener(NativeRecorderListener listener) {
        sNativeRecorderListener = listener;
    }

    public static void setNativePitchListener(NativePitchListener listener) {
        sNativePitchListener = listener;
    }

    public static void removeNativeRecorderListener() {
        sNativeRecorderListener = null;
    }


    /**
     * Forwards to the current listener; the data is dropped when none is set.
     */
    public static void nativeRecorderDataCallback(byte[] data) {
        if (sNativeRecorderListener != null) {
            sNativeRecorderListener.onReceiveAudioData(data);
        }
    }

    /**
     * Forwards pitch results the same way, passing freq, bas and index through unchanged.
     */
    public static void nativeRecorderPitchCallback(float freq, float bas, int index) {
        if (sNativePitchListener != null) {
            sNativePitchListener.onReceiveAudioPitch(freq, bas, index);
        }
    }

    public static native void setEchoPlayerFilterVolume(double d);

    public static native void setEchoPlayerVolume(double d);

    public static native void clear();

    public static native void createSLEngine(int rate, int framesPerBuf);

    public static native void deleteSLEngine();

    public static native void setEchoEffect(int effect);

    public static native void setRecorderEffect(int effect);

    public static native void startEchoPlay();

    public static native void stopEchoPlay();

    public static native boolean createSLRecorderPlayer();

    public static native void deleteSLRecorderPlayer();

    public static native boolean createAudioRecorder();

    public static native void deleteAudioRecorder();

    public static native void enablePitchCallback(boolean status);

    public static native void setPitchSilenceThreshold(int threshold);

    public static final int EFFECT_PRESET_NONE = 0;

    /**
     * Shares the value 0 with EFFECT_PRESET_NONE, so the two cannot be told apart.
     */
    public static final int EFFECT_PRESET_DEFAULT = EFFECT_PRESET_NONE;
    public static final int EFFECT_PRESET_CINEMA = 1;
    public static final int EFFECT_PRESET_KTV = 2;
    public static final int EFFECT_PRESET_STUDIO = 3;
    public static final int EFFECT_PRESET_CONCERT = 4;
    public static final int EFFECT_PRESET_CLASSIC_MAN = 5;
    public static final int EFFECT_PRESET_RECORD_PLAYER = 6;
    public static final int EFFECT_PRESET_CLASSIC_WOMAN = 7;
    public static final int EFFECT_PRESET_VALLEY = 8;
    public static final int EFFECT_PRESET_POP = 9;
    public static final int EFFECT_PRESET_RB = 10;
    public static final int EFFECT_PRESET_ROCK = 11;
    public static final int EFFECT_PRESET_HIPHOP = 12;
    public static final int EFFECT_PRESET_SPACIOUS = 13;
    public static final int EFFECT_PRESET_ORIGINAL = 14;


    /**
     * Receives recorded audio data from the native engine
     */
    public interface NativeRecorderListener {

        void onReceiveAudioData(byte[] data);
    }


    public interface NativePitchListener {

        void onReceiveAudioPitch(float freq, float bas, int index);
    }


    /**
     * AudioMix passes the vocal buffer as src, the music buffer as music, the vocal length as len
     * and a dst of that same length, along with the left, right and vocal volume factors.
     */
    public static native void mix(byte[] src, byte[] music, int len, byte[] dst,
                                  float leftMusicVolume, float rightMusicVolume, float srcVolume);

}
