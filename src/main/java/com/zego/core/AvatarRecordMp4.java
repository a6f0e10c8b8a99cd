/*
 * Records avatar frames into an MP4 file. Each bitmap passed to recording gets a timestamp and is
 * posted to a handler thread. That thread converts the ARGB pixels to semi-planar YUV and queues
 * them into an AVC MediaCodec encoder. A second thread drains the encoded output and writes it to
 * a MediaMuxer once the video track is added, and once the audio track is added as well when audio
 * is on. startRecord must run first, and stopRecord moves the run state through 2 to 3, which ends
 * the drain loop, releases codec and muxer and fires the stop callback.
 */
package com.zego.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zego.avatar.OnRecordStartCallback;
import com.zego.avatar.OnRecordStopCallback;
import com.zego.avatar.ZegoAvatarErrorCode;
import com.zego.avatar.ZegoAvatarService;
import com.zego.avatar.ZegoCharacter;
import com.zego.avatar.bean.ZegoExpressionDetectMode;

import java.nio.ByteBuffer;

/**
 * Run state, pause flag, muxer and track flags, pts accumulators and audio state are inherited
 * from AvatarAudioRecorder and shared with its audio threads.
 */
public class AvatarRecordMp4 extends AvatarAudioRecorder {
    private final static String TAG = "AvatarRecordMp4";
    private MediaCodec mediaCodecYUV;
    private MediaMuxer mediaMuxerYUV = null;

    /**
     * Index returned by addTrack when the encoder reports its output format; every video
     * writeSampleData uses it.
     */
    private int mMuxerYUVTrackIndex = 0;
    private Thread mEncoderThread;

    /**
     * Counts frames handed to the encoder; reset to zero each time the encoder thread starts.
     */
    private long mGenerateIndex = 0;

    private Context mContext = null;
    private String mOutPath;
    public int m_width;
    public int m_height;
    /**
     * When positive, incoming bitmaps are scaled to this width, keeping aspect ratio, before
     * pixels are read.
     */
    public int m_scaleWidth;
    public int m_framerate;
    private Handler handler;
    private HandlerThread handlerThread;
    private OnRecordStopCallback mStopCallback = null;
    /**
     * Wall-clock time of the previous recording call, in milliseconds and microseconds; zero means
     * there was no previous frame, so the next delta is zero.
     */
    private long mLastTimeMillis = 0;
    private long mLastTimeStamp = 0;//us
    /**
     * Sized in startRecord as width*height*3/2, a full luma plane plus one chroma pair per 2x2
     * block; for 640x480 that is 307200 + 153600 = 460800 bytes.
     */
    private byte[] inputYUV;
    private byte[] inputAlpha;
    private int[] argb;
    /**
     * Codec is stopped and released before the muxer; the flags are then cleared so a new session
     * waits for fresh tracks before starting its muxer.
     */
    private void StopEncoder() {
        try {
            mediaCodecYUV.stop();
            mediaCodecYUV.release();
            mediaMuxerYUV.stop();
            mediaMuxerYUV.release();
            muxerStart = false;
            audioTrackOK = false;
            videoTrackOK = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void _stop() {
        StopEncoder();
    }
    /**
     * Uses integer BT.601 coefficients; white (255,255,255) gives y=((220*255+128)>>8)+16=235 and
     * u=v=128. Chroma is written U then V, the interleaved order of the encoder's YUV420SemiPlanar
     * input.
     */
    private void argbToNv21(int[] src, byte[] dstYuv, byte[] alpha, int width, int height)
    {
        int yIndex = 0;
        int uvIndex = width * height;

        int r, g, b, y, u, v;
        int index = 0;
        //NV12
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                r = (src[index] & 0xff0000) >> 16;
                g = (src[index] & 0xff00) >> 8;
                b = src[index] & 0xff;
                y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                // The byte cast keeps only the low eight bits, so sign extension from the
                // arithmetic shift does not affect the stored alpha.
                alpha[yIndex] =  (byte) ((src[index] & 0xff000000) >> 24);
                dstYuv[yIndex++] = (byte) ((y < 0) ? 0 : ((y > 255) ? 255 : y));

                // One chroma pair per 2x2 block: even rows and even pixel index, where index
                // counts across the whole frame. The length guard keeps both writes inside the
                // array.
                if (j % 2 == 0 && index % 2 == 0 && uvIndex < dstYuv.length - 2) {
                    // Alpha planes mirror the YUV layout, with neutral 0x80 in the chroma slots.
                    alpha[uvIndex] = (byte)0x80;
                    dstYuv[uvIndex++] = (byte) ((u < 0) ? 0 : ((u > 255) ? 255 : u));

                    alpha[uvIndex] = (byte)0x80;
                    dstYuv[uvIndex++] = (byte) ((v < 0) ? 0 : ((v > 255) ? 255 : v));
                }
                index++;
            }
        }
    }
    /**
     * Microseconds with a 132 offset; the long multiply runs before dividing, so at 30 fps frame 3
     * gives 132 + 3000000/30 = 100132.
     */
    private long computePresentationTime(long frameIndex) {
        return 132 + frameIndex * 1000000 / m_framerate;
    }

    private Bitmap resizeBitmap(Bitmap bitmap, int width) {
        float aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
        Log.d(TAG, "resizeBitmap aspectRatio:"+aspectRatio);
        // Height follows the source aspect; a 1080x1920 bitmap scaled to width 540 has ratio
        // 0.5625 and height round(540/0.5625) = 960.
        int height = Math.round(width / aspectRatio);
        Log.d(TAG, "resizeBitmap height:"+height);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
    private void startThreadHandle() {
        // Any previous handler thread is stopped first, so only one frame-processing thread
        // exists.
        stopThreadHandle();
        handlerThread = new HandlerThread("record");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == 1) {
                    Bitmap bitmap = (Bitmap) msg.obj;
                    // arg1 carries the presentation time in microseconds, set by recording.
                    long pts = msg.arg1;
                    long time = System.currentTimeMillis();
                    if (null == bitmap ||
                            !bitmap.getConfig().equals(Bitmap.Config.ARGB_8888)) {
                        Log.e(TAG, "bitmap format be ARGB_8888");
                        return;
                    }
                    // getPixels reads the top-left m_width x m_height region with stride m_width
                    // into argb, so the bitmap must be at least that large.
                    if (bitmap.getHeight() < m_height || bitmap.getWidth() < m_width) {
                        Log.e(TAG, "bitmap w , h error");
                        return;
                    }
                    Bitmap scaledBitmap = null;
                    if (m_scaleWidth > 0) {
                        scaledBitmap = resizeBitmap(bitmap, m_scaleWidth);
                        scaledBitmap.getPixels(argb, 0, m_width, 0, 0, m_width, m_height);
                    } else {
                        bitmap.getPixels(argb, 0, m_width, 0, 0, m_width, m_height);
                    }

                    argbToNv21(argb, inputYUV, inputAlpha, m_width, m_height);
                    try {
                        ByteBuffer[] inputBuffers = mediaCodecYUV.getInputBuffers();

                        // If no input buffer frees up within TIMEOUT_USEC the frame is dropped,
                        // but mGenerateIndex still advances.
                        int inputBufferIndex = mediaCodecYUV.dequeueInputBuffer(TIMEOUT_USEC);
                        if (inputBufferIndex >= 0) {
                            ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                            inputBuffer.clear();
                            inputBuffer.put(inputYUV);
                            mediaCodecYUV.queueInputBuffer(inputBufferIndex, 0, inputYUV.length, pts, 0);
                        }
                        mGenerateIndex += 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Both bitmaps are recycled here, so the bitmap handed to recording belongs to
                    // this class and the caller must not reuse it.
                    if (null != scaledBitmap) {
                        scaledBitmap.recycle();
                    }
                    bitmap.recycle();

                    if (Debug)
                        Log.d(TAG, "input a bitmap cost:" + (System.currentTimeMillis() - time));
                }
            }
        };
    }
    private void stopThreadHandle() {
        if (null != handlerThread) {
            Log.d(TAG, "quit handlerThread");
            // quitSafely lets frames already queued be processed, and join waits for them, so
            // every pending frame reaches the encoder before stopRecord advances the run state.
            handlerThread.getLooper().quitSafely();
            try {
                handlerThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
            handlerThread = null;
        }
    }
    public void StartEncoderThread() {
        mEncoderThread = new Thread(new Runnable() {
            @Override
            public void run() {
                mGenerateIndex = 0;
                // Runs while state is 1 (recording) or 2 (stopping); stopRecord sets 3 only after
                // the frame thread has finished.
                while (mRunState == 1 || mRunState == 2) {
                    // While paused the loop sleeps 30 ms per pass but keeps draining the encoder.
                    if (isPause) {
                        try {
                            Thread.sleep(30);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        ByteBuffer[] outputBuffers = mediaCodecYUV.getOutputBuffers();
                        //拿到输出Buffer的索引
                        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                        int outputBufferIndex = mediaCodecYUV.dequeueOutputBuffer(info, TIMEOUT_USEC);
                        if (Debug)
                            Log.d(TAG, "mp4Muxer, video dequeueOutputBuffer " + outputBufferIndex);
                        //每次取完后需要释放返回的outputBufferIndex
                        //拿到输出格式，这里只有拿到输出格式后才能让MediaMuxer进行合成音视频
                        if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            mMuxerYUVTrackIndex = mediaMuxerYUV.addTrack(mediaCodecYUV.getOutputFormat());
                            videoTrackOK = true;
                            // The muxer can start only after all its tracks are added; with audio
                            // on and the audio track not yet added, the muxer is not started here.
                            if (!mAudio || audioTrackOK) {
                                mediaMuxerYUV.start();
                                muxerStart = true;
                            }

                        }
                        while (outputBufferIndex >= 0) {
                            ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
                            //info.size不为0，就代表这个ByteBuffer已经被填充满了数据，可以使用了，否则就忽略
                            if (info.size > 0) {
                                //添加了这个偏移和限制，就是要确保这个ByteBuffer是被填充满了有效数据而修改的position和limit
                                outputBuffer.position(info.offset);
                                outputBuffer.limit(info.offset + info.size);
                                // Encoded buffers that arrive before the muxer starts are released
                                // without being written.
                                if (muxerStart) {
                                    if (Debug)
                                        Log.d(TAG, "mp4Muxer,  writeSampleData " + mMuxerAuidoTrackIndex + ", presentationTimeUs = " + info.presentationTimeUs);
                                    //将ByteBuffer写到封装器（例如：mp4封装器）
                                    mediaMuxerYUV.writeSampleData(mMuxerYUVTrackIndex, outputBuffer, info);
                                }
                            }
                            // 释放输出缓冲区
                            mediaCodecYUV.releaseOutputBuffer(outputBufferIndex, false);
                            outputBufferIndex = mediaCodecYUV.dequeueOutputBuffer(info, TIMEOUT_USEC);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                long time = System.currentTimeMillis();
                // After the loop ends, codec and muxer are released and the timing state is reset.
                // State -1 then lets startRecord accept a new session, and the stop callback runs
                // on this encoder thread.
                _stop();
                if (Debug)
                    Log.d(TAG, "encodeMp4 cost:" + (System.currentTimeMillis() - time));
                mLastTimeMillis = 0;
                mLastTimeStamp = 0;
                mPtsStamp = 0;
                mPts = 0;
                mRunState = -1;
                if (null != mStopCallback)
                    mStopCallback.callback(0, "stop record ok");
            }
        });
        // Set before start so the loop condition holds on the thread's first check.
        mRunState = 1;
        mEncoderThread.start();
    }
    @Override
    public int getRecordMode() {
        return 2;
    }

    @Override
    public void pauseRecord() {
        if (!isPause)
            isPause = true;
    }
    @Override
    public void recording(Bitmap tempBitmap, ZegoCharacter character) {
        // Two deltas are taken under the lock: ptsStamp from the microsecond clock and durTime
        // from milliseconds times 1000. Frames at 1000 ms and 1033 ms give durTime = 33000 µs.
        long durTime = 0; //us
        long ptsStamp = 0;
        synchronized (this) {
            long curr = System.currentTimeMillis() * 1000;
            if (0 != mLastTimeStamp) {
                ptsStamp = (curr - mLastTimeStamp);
            } else {
                ptsStamp = 0;
            }
            mLastTimeStamp = curr;
            curr = System.currentTimeMillis();
            if (0 != mLastTimeMillis) {
                durTime = (curr - mLastTimeMillis) * 1000;
            } else {
                durTime = 0;
            }
            mLastTimeMillis = curr;
        }
        // Deltas are still recorded while paused or idle, so the last-time fields stay current;
        // resumeRecord clears them.
        if (isPause || mRunState != 1) {
            Log.w(TAG, "not running , or pause,  not recoding");
            return;
        }
        mPts += durTime;
        mPtsStamp += ptsStamp;
        // Camera detection mode uses the millisecond-based total; other modes use the
        // microsecond-based total.
        if (mDetectMode != ZegoExpressionDetectMode.Camera.getModel()) {
            ptsStamp = mPtsStamp;
        } else {
            ptsStamp = mPts;
        }

        if (Debug)
            Log.d(TAG, "recording pts = " + ptsStamp);

        Message message = Message.obtain();
        message.what = 1;
        message.obj = tempBitmap;
        // arg1 is an int, so the microsecond timestamp fits only up to 2^31-1, about 35.8 minutes
        // of accumulated time.
        message.arg1 = (int)ptsStamp;
        handler.sendMessage(message);
    }
    @Override
    public void resumeRecord() {
        if (isPause) {
            synchronized (this) {
                // Zeroing the last times makes the first frame after resume add a zero delta, so
                // the paused span is left out of the timestamps.
                mLastTimeStamp = 0;
                mLastTimeMillis = 0;
                if (mAudio) {
                    mLastAudioMillis = 0;
                }
                isPause = false;
            }
        }
    }
    @Override
    public boolean startRecord(AvatarRecordConfigInner config, OnRecordStartCallback startCallback) {
        Log.w(TAG, "startRecord "+config.toString());

        // With a non-null callback, a second start while state is not -1 reports InRecording and
        // returns false.
        if (mRunState != -1 || null == startCallback) {
            if (null != startCallback) {
                startCallback.callback(ZegoAvatarErrorCode.InRecording.getErrorCode(), "had started , no need started");
                return false;
            }

        }
        // A negative result from the AVC capability check rejects the config before anything is
        // allocated.
        if (AvatarRecordCapability.checkSupportRecordConfigParam(AvatarRecordCapability.getCodecAvcCapabilities(), config) < 0) {
            if (null != startCallback) {
                startCallback.callback(ZegoAvatarErrorCode.RecordingCapabilitiesFailed.getErrorCode(), "for param, mp4 encoder not get valid config");
                return false;
            }
        }
        mContext = config.context;
        mOutPath = config.getVideoPath();
        m_width = config.width;
        m_height = config.height;
        m_framerate = config.frameRate;
        mDetectMode = ZegoAvatarService.getDetectExpressionMode();
        m_scaleWidth = config.getScaleWidth();
        argb = new int[m_width * m_height];
        inputYUV = new byte[m_width * m_height * 3/2];
        inputAlpha = new byte[m_width * m_height * 3/2];
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, config.width, config.height);
            // Semi-planar YUV420 matches the interleaved chroma produced by argbToNv21.
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.frameInterval);
            mediaMuxerYUV = new MediaMuxer(mOutPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            mediaCodecYUV = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            mediaCodecYUV.configure(format, null, null, MediaCodec
                    .CONFIGURE_FLAG_ENCODE);
            mediaCodecYUV.start();

            mRunState = 0;
            initAudioCodec(config.recordAudio,MediaFormat.MIMETYPE_AUDIO_AAC);
        } catch (Exception e) {
            e.printStackTrace();
            if (null != startCallback) {
                startCallback.callback(ZegoAvatarErrorCode.RecordingConfigFailed.getErrorCode(), "create/config codec or muxer, failed");
                return false;
            }
        }

        mLastTimeMillis = 0;
        mLastTimeStamp = 0;
        mPtsStamp = 0;
        mPts = 0;
        // The audio threads receive the same muxer, so both tracks go into one file.
        if (mAudio) {
            startAudioThreadHandle();
            startAudioEncoderThread(mediaMuxerYUV);
        }
        // The frame handler thread is started before the drain thread, and both after the codec is
        // running.
        startThreadHandle();
        StartEncoderThread();
        return true;
    }
    @Override
    public void stopRecord(OnRecordStopCallback stopCallback) {
        // The callback is invoked later by the encoder thread; clearing pause stops the drain loop
        // from sleeping during shutdown.
        mStopCallback = stopCallback;
        isPause = false;
        // Shutdown runs on its own thread so the joins do not block the caller. The order is state
        // 2, then audio teardown, then flushing the frame thread, then state 3, which ends the
        // drain loop.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mRunState = 2;
                if (mAudio) {
                    mAudioState = 2;
                    stopAudioThreadHandle();
                    mAudioState = 3;
                }
                stopThreadHandle();
                mRunState = 3;
            }
        }).start();
    }
}
