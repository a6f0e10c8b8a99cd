/*
 * Adapts a singleton native player to the BaseAudioCapture interface: the player both plays the
 * accompaniment and records the microphone. init probes once whether the microphone can record,
 * fetches the player and registers this object as its recorder and status listener. Native
 * callbacks (data, prepared, stopped, completed, errors) are forwarded to mCaptureListener. Most
 * playback controls act only after start() has set sPlayerStarted; onStopped and the release
 * callback clear it again. destroy runs at most once per init because of the mReleased guard.
 */
package com.telmezo.basic.media.audio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.telmezo.android.renvolix.media.PokePlayer;
import com.telmezo.android.renvolix.media.PokePlayerJni;
import com.telmezo.android.renvolix.media.PokePlayerStatusListener;
import com.telmezo.android.renvolix.media.audioeffect.AudioEffect;
import com.telmezo.android.renvolix.media.mediaparam.InitParam;
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam;
import com.telmezo.basic.utils.TimeUtils;

import static logging.Logger2.tag;

import java.util.HashMap;

public class NativeAudioCaptureNew extends BaseAudioCapture implements PokePlayerJni.NativeRecorderListener, PokePlayerStatusListener {
    public final static String TAG = "NativeAudioCaptureNew";
    public static final int DEFAULT_AUDIO_SAMPLE_RATE = 48000;
    public static final int DEFAULT_AUDIO_FRAMES_PER_BUF = 960;
    public static final int DEFAULT_AUDIO_FRAMES_PER_BUF2 = 882;
    private PokePlayer mPokePlayer;
    /**
     * Static, so it is shared by all instances: once one probe succeeds, later init calls skip the
     * probe. A failed result is probed again on the next init.
     */
    private static boolean mSupportRecording;
    private final int mNativeSampleRate, mNativeSampleBufSize;
    private final Activity mActivity;
    /**
     * Starts true, so destroy() before any init() returns at once.
     */
    private boolean mReleased = true;
    /**
     * Set by start() and cleared by onStopped() and the release callback; gates most player
     * controls.
     */
    private boolean sPlayerStarted = false;

    //constructor
    public NativeAudioCaptureNew(Activity activity, int sampleRate, int sampleBufSize, int channelNum, int bytesPerSample) {
        super(channelNum, bytesPerSample);
        mNativeSampleRate = sampleRate;
        mNativeSampleBufSize = sampleBufSize;
        this.mActivity = activity;
    }

    /**
     * Reads the device's output buffer size in frames. Any exception falls back to 960 frames,
     * which is 20 ms at the 48000 Hz default. This includes parseInt failing on a null or
     * non-numeric property.
     */
    public static int getNativeFramePerBuf(Context context) {
        int framesPerBuf;
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            framesPerBuf = Integer.parseInt(am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER));
        } catch (Exception e) {
            framesPerBuf = DEFAULT_AUDIO_FRAMES_PER_BUF;
            e.printStackTrace();
        }
        return framesPerBuf;
    }

    /**
     * Same fallback scheme as getNativeFramePerBuf, but for the output sample rate, which defaults
     * to 48000 Hz.
     */
    public static int getNativeSampleRate(Context context) {
        int sampleRate;
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            sampleRate = Integer.parseInt(am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE));
        } catch (Exception e) {
            sampleRate = DEFAULT_AUDIO_SAMPLE_RATE;
            e.printStackTrace();
        }
        return sampleRate;
    }

    // Probes whether the microphone can be opened and started at the native sample rate.
    @SuppressLint("MissingPermission")
    private void queryNativeAudioParameters() {
        // getMinBufferSize returns ERROR or ERROR_BAD_VALUE when the rate and format cannot be
        // recorded; otherwise it gives the smallest legal buffer, which is used for the probe.
        int minRecord = AudioRecord.getMinBufferSize(mNativeSampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        mSupportRecording = !(minRecord == AudioRecord.ERROR || minRecord == AudioRecord.ERROR_BAD_VALUE);
        if (!mSupportRecording) {
            return;
        }
        AudioRecord recorder = null;

        try {
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, mNativeSampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minRecord);
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED)
                mSupportRecording = false;
            // Runs even after a failed state check; startRecording on an uninitialized recorder
            // throws IllegalStateException, which the catch turns into false.
            recorder.startRecording();
            if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)
                mSupportRecording = false;
        } catch (Exception e) {
            mSupportRecording = false;
        } finally {
            // Stops the probe recorder if it started and releases it on every path, so the
            // microphone is free again before the player opens it.
            if (recorder != null) {
                if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING)
                    recorder.stop();
                recorder.release();
            }
        }
    }

    /**
     * Ignored until start() has run, as are most controls below.
     */
    public void changeDenoise(boolean isOpen) {
        if (mPokePlayer != null && sPlayerStarted) {
            mPokePlayer.changeDenoise(isOpen);
        }
    }

    public void changeUgcGuide(String path, int count) {
        if (mPokePlayer != null && sPlayerStarted) {
            mPokePlayer.changeUgcGuide(path, count);
        }
    }

    /**
     * mReleased is set before the asynchronous release, so a second call returns early.
     * sPlayerStarted is cleared and onCaptureReleased fires only when the player reports release.
     */
    @Override
    public void destroy() {
        if (mReleased) {
            return;
        }
        tag(TAG).info("destroy");
        mReleased = true;
        if (mPokePlayer != null) {
            tag(TAG).info("release");
            mPokePlayer.release(() -> {
                tag(TAG).info("released");
                sPlayerStarted = false;
                if (mCaptureListener != null) {
                    mCaptureListener.onCaptureReleased();
                }
            });
        }
    }

    /**
     * Needs init to have obtained the player; unlike the other controls it checks neither for null
     * nor for sPlayerStarted.
     */
    public void enablePitch(boolean open) {
        mPokePlayer.enablePitch(open);
    }

    /**
     * Returns 0 before the player exists; the two getRecord/getPlayAudioApi methods below return
     * -1 instead.
     */
    public long getAccAudioCurPosition() {
        if (mPokePlayer != null) {
            return mPokePlayer.getAccAudioCurPosition();
        }
        return 0;
    }

    public long getAccAudioDuration() {
        if (mPokePlayer != null) {
            return mPokePlayer.getAccAudioDuration();
        }
        return 0;
    }

    public int getPlayAudioApi() {
        if (mPokePlayer != null) {
            return mPokePlayer.getPlayAudioApi();
        }
        return -1;
    }

    public int getRecordAudioApi() {
        if (mPokePlayer != null) {
            return mPokePlayer.getRecordAudioApi();
        }
        return -1;
    }

    /**
     * Integer arithmetic evaluated left to right, e.g. 960 frames and 1 channel give 960 * 1 * 16
     * / 2 = 7680.
     */
    @Override
    public int getSampleBufSize() {
        try {
            return mNativeSampleBufSize * mChannelNum * 16 / 2;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Clears mReleased first so a later destroy() takes effect. The player's init finishes through
     * a callback: the status listener is added and mInitSuccessListener is called only then.
     * mInitSuccessListener must therefore be non-null by that time.
     */
    public AudioParams init(InitParam initParam, boolean isDebug, PokePlayer.InitSuccessListener mInitSuccessListener) {
        mReleased = false;
        if (!mSupportRecording)
            queryNativeAudioParameters();
        if (mSupportRecording) {
            mPokePlayer = PokePlayer.getInstance();
            tag(TAG).debug("player init is working %s", mPokePlayer.isWorking);
            mPokePlayer.setDebug(isDebug);
            mPokePlayer.init(mActivity, initParam, () -> {
                mPokePlayer.addPokePlayerListener(this);
                tag(TAG).info("pokeplayer ---> init");
                mInitSuccessListener.onSuccess();
            });
        }
        else
        {
            // Without recording support no player is fetched here, and the failure is reported as
            // a fatal error instead.
            if (mCaptureListener != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("errorMsg", "audio capture not supported");
                mCaptureListener.onFatalError(map, PokePlayer.NativeError.Error_Recorder_Not_Support.getValue());
            }
        }
        // The recorder listener is set right away, whereas the status listener waits for the init
        // callback.
        if (mPokePlayer != null) {
            mPokePlayer.setNativeRecorderListener(this);
        }
        // Resets the flag so controls stay inactive until start() is called after this init.
        sPlayerStarted = false;
        tag(TAG).info("samplerate " + mNativeSampleRate + ", bufsize " + mNativeSampleBufSize);
        // The channel count is always 1 here, whatever channelNum was given to the constructor.
        return new AudioParams(mNativeSampleRate, mNativeSampleBufSize, 1);
    }

    @Override
    public boolean isCapture() {
        return mCapturing;
    }

    @Override
    public void onCompleted() {
        tag(TAG).info("onCompeleted");
        if (mCaptureListener != null) {
            tag(TAG).info("onCaptureComplete");
            mCaptureListener.onCaptureComplete();
        }
    }

    @Override
    public void onError(int errorCode, HashMap<String, String> hashMap) {
        if (errorCode != PokePlayer.NativeError.Error_Acc_Path_Null.getValue()
                && errorCode != PokePlayer.NativeError.Error_Record_Max_NumFrame.getValue()) {
            if (mCaptureListener != null) {
                mCaptureListener.onFatalError(hashMap, errorCode);
            }
        }
    }

    @Override
    public void onHeadSetChangeError() {
        if (mCaptureListener != null) {
            mCaptureListener.onHeadSetChangeError();
        }
    }

    @Override
    public void onPrepared(boolean success, String errorMsg) {
        if (success) {
            if (mCaptureListener != null) {
                mCaptureListener.onCaptureStart(errorMsg);
            }
        } else {
            if (mCaptureListener != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("errorMsg", "pokeplayer prepare failure");
                mCaptureListener.onFatalError(map, PokePlayer.NativeError.Error_Prepare_Fail.getValue());
            }
        }
    }

    @Override
    public void onReceiveAudioData(byte[] audio) {
        if (mCaptureListener != null) {
            mCaptureListener.onCapture(audio);
        }
    }

    @Override
    public void onStopped() {
        tag(TAG).info("onStoped");
        sPlayerStarted = false;
        if (mCaptureListener != null) {
            tag(TAG).info("onCaptureStop()");
            mCaptureListener.onCaptureStop();
        }
    }

    /**
     * Separate vocal data is received but not forwarded.
     */
    @Override
    public void onVocalData(byte[] vocalAudio) {

    }

    @Override
    public void pause() {
        if(mPokePlayer != null){
            tag(TAG).info("pokeplayer --->pause");
            mPokePlayer.pause();
        }
        mCapturing = false;
    }

    public void prepare(PrepareParam prepareParam) {
        if (mPokePlayer != null) {
            tag(TAG).info("pokeplayer --->prepare");
            mPokePlayer.prepare(prepareParam);
        }
    }

    @Override
    public void resume() {
        tag(TAG).info("resume");
        if (mPokePlayer != null && sPlayerStarted) {
            tag(TAG).info(" --->resume");
            mPokePlayer.resume(0);
        }
        mCapturing = true;
    }


    public void seekTo(long msec, long duration) {
        // Divides milliseconds by 1000 for the log only, e.g. 90500 ms is logged as 90 s; the
        // player receives the original msec.
        tag(TAG).info("seekTo time: %s", TimeUtils.getDurationTimeStr(msec / 1000));
        if (mPokePlayer != null && sPlayerStarted) {
            tag(TAG).info("pokeplayer --->seekTo time: %s", TimeUtils.getDurationTimeStr(msec / 1000));
            mPokePlayer.seekTo(msec, duration);
        }
    }

    /**
     * Each volume setter maps to setSingVolume with its own track type: ACC here, VOCAL for echo
     * and GUIDE for guide.
     */
    public void setAccAudioVolume(float volume) {
        tag(TAG).info("setAccAudioVolume  volume is : %s", volume);
        if (mPokePlayer != null && sPlayerStarted) {
            tag(TAG).info("pokeplayer --->setSingVolume  type is : " + PokePlayer.SingType.ACC + ",volume is" + volume);
            mPokePlayer.setSingVolume(PokePlayer.SingType.ACC, volume);
        }
    }

    public void setEchoEffect(AudioEffect audioEffect) {
        tag(TAG).info("setEchoEffect ,effect : %s", audioEffect);
        if (mPokePlayer != null && sPlayerStarted) {
            mPokePlayer.setSoxEffect(audioEffect);
        }
    }

    @Override
    public void setEchoVolume(float volume) {
        tag(TAG).info("setEchoVolume ,volume : %s", volume);
        if (mPokePlayer != null && sPlayerStarted) {
            tag(TAG).debug("pokeplayer --->setSingVolume , type is " + PokePlayer.SingType.VOCAL + " ,volume is " + volume);
            mPokePlayer.setSingVolume(PokePlayer.SingType.VOCAL, volume);
        }
    }

    @Override
    public void setEffect(int effect) {

    }

    public void setGuideAudioVolume(float volume) {
        tag(TAG).info("setGuideAudioVolume  volume is : %s", volume);
        if (mPokePlayer != null && sPlayerStarted) {
            tag(TAG).info("pokeplayer --->setSingVolume  type is : " + PokePlayer.SingType.GUIDE + ",volume is" + volume);
            mPokePlayer.setSingVolume(PokePlayer.SingType.GUIDE, volume);
        }
    }

    public void setPitchShift(float pitch) {
        tag(TAG).info("setPitch");
        if (mPokePlayer != null && sPlayerStarted) {
            tag(TAG).debug(" --->setPitch");
            mPokePlayer.setPitch(pitch);
        }
    }

    /**
     * Applied whenever a player exists, even before start().
     */
    public void setPitchSlienceThreshold(int threshold) {
        tag(TAG).info("setPitchSlienceThreshold ,threshold : %s", threshold);
        if (mPokePlayer != null) {
            tag(TAG).info("pokeplayer --->setPitchSlienceThreshold ,threshold : %s", threshold);
            mPokePlayer.setPitchSilenceThreshold(threshold);
        }
    }

    /**
     * Both tracks are switched together, so callers must pass the wanted state of each one.
     */
    public void showGuide(boolean showGuide, boolean showVocalGuide) {
        if (mPokePlayer != null && sPlayerStarted) {
            mPokePlayer.switchTrack(PokePlayer.SingTrack.GUIDE, showGuide);
            mPokePlayer.switchTrack(PokePlayer.SingTrack.VOCAL_GUIDE, showVocalGuide);
        }
    }

    @Override
    public void start() {
        tag(TAG).info("start");
        mCapturing = true;
        if (mPokePlayer != null) {
            tag(TAG).debug("pokeplayer --->start");
            mPokePlayer.start();
            sPlayerStarted = true;
        }
    }

    /**
     * Only marks capturing; the player itself starts in start(). Nothing happens without recording
     * support or a player.
     */
    public void startCapture() {
        tag(TAG).info("startCapture");
        if (!mSupportRecording) {
            return;
        }
        if (mPokePlayer != null) {
            mCapturing = true;
        }
    }

    @Override
    public void startEcho() {
        tag(TAG).debug("startEcho");
        if (mPokePlayer != null && sPlayerStarted) {
            tag(TAG).info("pokeplayer --->setEcho(true)");
            mPokePlayer.setEcho(true);
        }
    }

    @Override
    public void stop(boolean disposable, boolean stopEnd) {
        tag(TAG).info("stop  skipEnd:%b", stopEnd);
        if (mPokePlayer != null) {
            tag(TAG).info("pokeplayer --->stop --1");
            if (stopEnd)
                mPokePlayer.stop(disposable, true);
            else
                mPokePlayer.stop(disposable, false);
        }
        mCapturing = false;
    }

    @Override
    public void stopEcho() {
        tag(TAG).info("stopEcho");
        if (mPokePlayer != null && sPlayerStarted) {
            tag(TAG).info("pokeplayer --->setEcho(false)");
            mPokePlayer.setEcho(false);
        }
    }

    /**
     * Same as resume() but forwards the given duration to the player.
     */
    public void resume(long duration) {
        tag(TAG).info("resume");
        if (mPokePlayer != null && sPlayerStarted) {
            tag(TAG).info(" --->resume");
            mPokePlayer.resume(duration);
        }
        mCapturing = true;
    }
}
