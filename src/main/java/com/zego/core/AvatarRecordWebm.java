/*
 * Records avatar frames into a WebM file that keeps transparency. Each ARGB bitmap is split into a
 * colour image and a grey image whose luma is the alpha, and two VP8 encoders write them to two
 * temporary WebM files; the native encodeWebm then merges them, with the audio format, into the
 * output path. startRecord configures everything; recording() stamps each frame on the caller's
 * thread and hands conversion and input to a handler thread; a separate encoder thread drains both
 * codecs into the muxers. stopRecord moves the shared mRunState through 2 and 3, which makes the
 * encoder thread release everything, merge, reset to -1 and report through the stop callback.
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
import android.util.Log;

import com.zego.avatar.OnRecordStartCallback;
import com.zego.avatar.OnRecordStopCallback;
import com.zego.avatar.ZegoAvatarErrorCode;
import com.zego.avatar.ZegoAvatarService;
import com.zego.avatar.ZegoCharacter;
import com.zego.avatar.bean.ZegoExpressionDetectMode;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Sample, audio and muxer state such as mRunState, isPause, mPts, mPtsStamp, muxerStart,
 * audioTrackOK and the audio threads comes from AvatarAudioRecorder; this class adds the dual VP8
 * video path.
 */
public class AvatarRecordWebm extends AvatarAudioRecorder {

    private static final String TAG = "AvatarRecordWebm";

    private static final String BASIC_IVF = "video_176x144_vp8_basic.ivf";
    private static final String VP8_MIME = "video/x-vnd.on2.vp8";
    private static final String VPX_ENCODER_NAME = "OMX.google.vpx.encoder";
    private static final String VPX_DECODER_NAME = "OMX.google.vpx.decoder";

    /**
     * These values go to the native encodeWebm as its audioFormat argument, picked by
     * getAudioFormatFromMime from the audio MIME type.
     */
    public static final int F_AUDIO_NONE = 0;
    public static final int F_AUDIO_OPUS = 1;
    public static final int F_AUDIO_VORBIS = 2;

    /**
     * One frame of packed ARGB ints, m_width*m_height long, reused for every frame on the handler
     * thread.
     */
    private int[] argb;

    /**
     * Runs the drain loop built in StartEncoderThread; it is the only thread that writes to the
     * muxers and releases the codecs.
     */
    private Thread mEncoderThread;
    /**
     * Colour muxer; when audio is recorded the audio track is also added here, so muxerStart
     * depends on both tracks.
     */
    private MediaMuxer mediaMuxerYUV = null;
    private int mMuxerYUVTrackIndex = 0;
    private MediaCodec mediaCodecYUV;
    /**
     * Alpha muxer, holding one video track and no audio.
     */
    private MediaMuxer mediaMuxerAlpha = null;
    private int mMuxerAlphaTrackIndex = 0;
    private MediaCodec mediaCodecAlpha;


    /**
     * Native merge of the colour file, the alpha file and the chosen audio format into webmPath;
     * it is called only after both muxers are stopped.
     */
    private native void encodeWebm(String pathYUV, int audioFormat, String pathAlpha, String webmPath);

    private Context mContext = null;

    /**
     * Static, so the temporary file paths are shared by every instance; startRecord rewrites them,
     * and the encoder thread reads them when merging.
     */
    private static String pathYUV;
    private static String pathAlpha;

    /**
     * Both buffers are w*h*3/2 bytes in semi-planar 4:2:0 layout; for 640x480 that is 307200 luma
     * bytes plus 153600 chroma bytes, 460800 in all.
     */
    private byte[] inputYUV;
    private byte[] inputAlpha;

    private String mOutPath;

    /**
     * Wall-clock time of the previous frame, in milliseconds and microseconds; 0 means no previous
     * frame, so the next delta is 0.
     */
    private long mLastTimeMillis = 0;
    private long mLastTimeStamp = 0;

    /**
     * Counts frames on the handler thread, including frames whose input buffer could not be
     * dequeued.
     */
    private long mGenerateIndex = 0;
    public int m_height, m_width, m_framerate, m_scaleWidth;

    /**
     * The handler thread serialises bitmap conversion and codec input, keeping argb, inputYUV and
     * inputAlpha to one thread.
     */
    private HandlerThread handlerThread;
    private Handler handler;

    /**
     * Stored by stopRecord and called from the encoder thread once the merge is done or skipped.
     */
    private OnRecordStopCallback mStopCallback = null;

    @Override
    public int getRecordMode() {
        return 1;
    }

    /**
     * Returns false and reports through the callback when already recording, when the config fails
     * the VP8 capability check, or when codec, muxer or audio setup throws; on success the
     * callback is not called here.
     */
    @Override
    public boolean startRecord(AvatarRecordConfigInner avatarRecordConfieg, OnRecordStartCallback callback) {
        Log.w(TAG, "startRecord " + avatarRecordConfieg.toString());

        // Only the idle state -1 may start; states 0 to 3 mean a recording is being set up,
        // running or still stopping.
        if (mRunState != -1) {
            if (callback != null) {
                callback.callback(ZegoAvatarErrorCode.InRecording.getErrorCode(), "had started , no need started");
            }
            return false;
        }

        // A negative result from the capability check means no usable VP8 configuration for these
        // parameters.
        boolean isValid = AvatarRecordCapability.checkSupportRecordConfigParam(
                AvatarRecordCapability.getCodecVp8Capabilities(), avatarRecordConfieg) >= 0;
        if (!isValid) {
            if (callback != null) {
                callback.callback(ZegoAvatarErrorCode.RecordingCapabilitiesFailed.getErrorCode(),
                        "for param, webm encoder not get valid config");
            }
            return false;
        }

        mContext = avatarRecordConfieg.context;
        mOutPath = avatarRecordConfieg.getVideoPath();

        m_width = avatarRecordConfieg.width;
        m_height = avatarRecordConfieg.height;
        m_framerate = avatarRecordConfieg.frameRate;
        // Fixes for this recording whether mPts (camera mode) or mPtsStamp becomes the
        // presentation time in recording().
        mDetectMode = ZegoAvatarService.getDetectExpressionMode();
        m_scaleWidth = avatarRecordConfieg.getScaleWidth();

        // Buffers are sized here, so a later frame is only usable when it is at least m_width by
        // m_height.
        argb = new int[m_width * m_height];
        inputYUV = new byte[m_width * m_height * 3 / 2];
        inputAlpha = new byte[m_width * m_height * 3 / 2];

        try {

            // Semi-planar input matches argbToNv21, which writes one interleaved chroma plane
            // after the luma plane.
            int colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
            int bitRate = avatarRecordConfieg.bitRate;
            int frameRate = avatarRecordConfieg.frameRate;
            int frameInterval = avatarRecordConfieg.frameInterval;

            // Both encoders share this format, so colour and alpha streams have the same size,
            // rate and key-frame interval.
            MediaFormat format = MediaFormat.createVideoFormat(VP8_MIME, avatarRecordConfieg.width, avatarRecordConfieg.height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, frameInterval);

            // Both files live in the app's external files directory under fixed names, so each
            // recording overwrites the previous temporaries.
            pathYUV = mContext.getExternalFilesDir(null).getAbsolutePath() + File.separator + "yuv.webm";
            pathAlpha = mContext.getExternalFilesDir(null).getAbsolutePath() + File.separator + "alpha.webm";
            mediaMuxerYUV = new MediaMuxer(pathYUV, MediaMuxer.OutputFormat.MUXER_OUTPUT_WEBM);
            mediaMuxerAlpha = new MediaMuxer(pathAlpha, MediaMuxer.OutputFormat.MUXER_OUTPUT_WEBM);

            mediaCodecYUV = MediaCodec.createEncoderByType(VP8_MIME);
            mediaCodecAlpha = MediaCodec.createEncoderByType(VP8_MIME);

            mediaCodecYUV.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mediaCodecYUV.start();
            mediaCodecAlpha.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mediaCodecAlpha.start();

            // Frames are still dropped in state 0; StartEncoderThread sets state 1 just before it
            // starts the encoder thread.
            mRunState = 0;

            // Any exception here also goes to the catch, so a failed audio setup aborts the whole
            // start.
            initAudioCodec(avatarRecordConfieg.recordAudio, AvatarRecordCapability.getSupportWebmAudioMimeType());

        } catch (Exception e) {
            e.printStackTrace();
            // Clears the codecs and muxers and sets state -1, so startRecord can be retried.
            releaseOnStartFailure();
            if (callback != null) {
                callback.callback(ZegoAvatarErrorCode.RecordingConfigFailed.getErrorCode(),
                        "create/config codec or muxer, failed");
            }
            return false;
        }

        // Reset timing so the first frame gets presentation time 0.
        mLastTimeMillis = 0;
        mLastTimeStamp = 0;
        mPtsStamp = 0;
        mPts = 0;

        // The handler must exist before state 1, because recording() posts to it as soon as the
        // state is 1.
        startThreadHandle();

        // Sets mRunState to 1, which lets recording() accept frames.
        StartEncoderThread();

        // Audio is muxed into the colour file, which is what encodeWebm later receives as pathYUV.
        if( mAudio ) {
            startAudioEncoderThread(mediaMuxerYUV);
            startAudioThreadHandle();
        }
        return true;
    }

    /**
     * Each release has its own try, so one failing release does not stop the rest; fields are
     * nulled for the next start.
     */
    private void releaseOnStartFailure() {
        mRunState = -1;
        try { if (mediaCodecYUV != null) mediaCodecYUV.release(); } catch (Exception e) { e.printStackTrace(); }
        try { if (mediaCodecAlpha != null) mediaCodecAlpha.release(); } catch (Exception e) { e.printStackTrace(); }
        try { if (mediaMuxerYUV != null) mediaMuxerYUV.release(); } catch (Exception e) { e.printStackTrace(); }
        try { if (mediaMuxerAlpha != null) mediaMuxerAlpha.release(); } catch (Exception e) { e.printStackTrace(); }
        mediaCodecYUV = null;
        mediaCodecAlpha = null;
        mediaMuxerYUV = null;
        mediaMuxerAlpha = null;
    }

    /**
     * Stops any earlier handler thread first, so only one "record" thread feeds the codecs.
     */
    private void startThreadHandle() {
        stopThreadHandle();
        handlerThread = new HandlerThread("record");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    private void stopThreadHandle(){
        if (handlerThread != null) {
            Log.d(TAG, "quit handlerThread");
            // quitSafely lets frame tasks already queued run before the loop ends, and join waits
            // for them, so no task touches the codecs after this returns.
            handlerThread.getLooper().quitSafely();
            try {
                handlerThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
            handlerThread = null;
        }
    }

    @Override
    public void pauseRecord() {
        if(!isPause) {
            isPause = true;
        }
    }

    /**
     * Zeroing the last timestamps makes the first frame after resume add a delta of 0, so the
     * paused span does not advance mPts or mPtsStamp.
     */
    @Override
    public void resumeRecord() {
        if(isPause){
            synchronized (this) {
                mLastTimeStamp = 0;
                mLastTimeMillis = 0;
                if (mAudio) {
                    mLastAudioMillis = 0;
                }
                isPause = false;
            }
        }
    }

    /**
     * Bitmap ownership passes here: the posted task recycles it on every path that reaches its
     * end, but the early returns for wrong format or size leave it alone.
     */
    @Override
    public void recording(Bitmap bitmap, ZegoCharacter zegoCharacter) {

        long dtStamp;
        long dt;


        // Timing is updated under the lock even when paused or not running, so it stays in step
        // with resumeRecord's reset.
        synchronized (this) {
            long timestamp = System.currentTimeMillis() * 1000;
            // Microsecond delta from the previous frame; frames at 1,000,000,000 and 1,000,033,000
            // µs give 33,000, and the first frame gives 0.
            dtStamp = mLastTimeStamp == 0 ? 0 : (timestamp - mLastTimeStamp);
            mLastTimeStamp = timestamp;

            long timeMillis = System.currentTimeMillis();
            dt = mLastTimeMillis == 0 ? 0 : ((timeMillis - mLastTimeMillis) * 1000);
            mLastTimeMillis = timeMillis;
        }

        // Dropped frames still updated the last times above, so the next accepted frame's delta
        // covers only the time since this call.
        if( isPause   ||  mRunState != 1 ){
            Log.w(TAG, "not running , or pause,  not recoding" );
            return;
        }

        // Presentation times are accumulated deltas, so they start at 0 and do not grow during
        // pauses.
        mPts += dt;
        mPtsStamp += dtStamp;

        long usePts = mPtsStamp;
        if( mDetectMode == ZegoExpressionDetectMode.Camera.getModel()){
            usePts = mPts;
        }

        if(Debug) Log.d(TAG, "recording pts = " + usePts );

        // A final copy is needed for the anonymous Runnable; the task runs later, after mPts may
        // have moved on.
        final long pts1 =  usePts ;

        // Conversion and codec input run on the handler thread, off the caller's thread; tasks run
        // in post order, so pts values reach the codec in increasing order.
        handler.post(new Runnable() {
            @Override
            public void run() {

                long start = System.currentTimeMillis();

                if( bitmap == null || !bitmap.getConfig().equals(Bitmap.Config.ARGB_8888) ){
                    Log.e(TAG, "bitmap format be ARGB_8888" );
                    return;
                }

                // getPixels below reads a m_width x m_height block from the top-left, so a smaller
                // bitmap is rejected.
                if (bitmap.getHeight() < m_height || bitmap.getWidth() < m_width) {
                    Log.e(TAG, "bitmap w , h error" );
                    return;
                }

                Bitmap scaleBitmap = null;
                // Scaling keeps the aspect ratio; for 1280x720 scaled to 640 the height is 360,
                // which must still be at least m_height.
                if (m_scaleWidth > 0) {
                    scaleBitmap = resizeBitmap(bitmap, m_scaleWidth);
                    if (scaleBitmap.getHeight() < m_height || scaleBitmap.getWidth() < m_width) {
                        Log.e(TAG, "scaled bitmap w , h error" );
                        scaleBitmap.recycle();
                        return;
                    }
                }

                if (m_scaleWidth > 0) {
                    scaleBitmap.getPixels(argb, 0, m_width, 0, 0, m_width, m_height);
                }else{
                    bitmap.getPixels(argb, 0, m_width, 0, 0, m_width, m_height);
                }

                // Fills inputYUV with the colour image and inputAlpha with alpha as luma over
                // neutral chroma.
                argbToNv21(argb, inputYUV, inputAlpha, m_width, m_height);

                try {
                    boolean isSucceedYUV = false;
                    boolean isSucceedAlpha = false;
                    ByteBuffer[] inputBuffers = mediaCodecYUV.getInputBuffers();
                    // Waits at most TIMEOUT_USEC; if no colour input buffer is free the frame is
                    // dropped for both encoders, so the two streams get the same frames.
                    int inputBufferIndex = mediaCodecYUV.dequeueInputBuffer(TIMEOUT_USEC);
                    if (inputBufferIndex >= 0) {
                        isSucceedYUV = true;
                        ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                        inputBuffer.clear();
                        inputBuffer.put(inputYUV);
                        mediaCodecYUV.queueInputBuffer(inputBufferIndex, 0, inputYUV.length, pts1, 0);
                    }

                    if (isSucceedYUV) {
                        // Once the colour frame is queued, this loops until the alpha encoder
                        // takes the matching frame, blocking the handler thread until it does.
                        while (!isSucceedAlpha) {
                            ByteBuffer[] inputBuffersAlpha = mediaCodecAlpha.getInputBuffers();
                            int inputBufferIndexAlpha = mediaCodecAlpha.dequeueInputBuffer(TIMEOUT_USEC);
                            if (inputBufferIndexAlpha >= 0) {
                                isSucceedAlpha = true;
                                ByteBuffer inputBufferAlpha = inputBuffersAlpha[inputBufferIndexAlpha];
                                inputBufferAlpha.clear();
                                inputBufferAlpha.put(inputAlpha);
                                // The same pts on both streams lets encodeWebm pair each colour
                                // frame with its alpha frame.
                                mediaCodecAlpha.queueInputBuffer(inputBufferIndexAlpha, 0, inputAlpha.length, pts1, 0);
                            }
                        }
                    }

                    mGenerateIndex ++;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Recycling happens after both inputs are queued, because the codec buffers were
                // filled from the shared byte arrays, not from the bitmaps.
                if (scaleBitmap != null) {
                    scaleBitmap.recycle();
                }

                if( bitmap != null ){
                    bitmap.recycle() ;
                }

                long end = System.currentTimeMillis();
                if( Debug ) Log.d(TAG, "input a bitmap cost:" + (end - start));
            }
        });
    }

    /**
     * Returns at once; the stop sequence runs on a new thread, and the result arrives later
     * through the callback from the encoder thread.
     */
    @Override
    public void stopRecord(OnRecordStopCallback callback) {
        this.mStopCallback = callback;
        // Clears pause so the encoder thread drains without its 30 ms sleep while finishing.
        isPause = false;

        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {

                // State 2 keeps the encoder thread draining while the handler thread finishes
                // queued frames; recording() rejects new frames from now on.
                mRunState = 2;

                if( mAudio ){
                    mAudioState = 2;

                    stopAudioThreadHandle();

                    mAudioState = 3;
                }

                // Returns only after every queued frame has been handed to the codecs.
                stopThreadHandle();
                // Any state other than 1 or 2 makes the encoder thread leave its loop, release,
                // merge and call the stop callback.
                mRunState = 3;
            }
        });

        t.start();
    }


    /**
     * One try covers the whole sequence, so an exception is only logged; the track and start flags
     * are reset only when every call succeeds.
     */
    private void StopEncoder() {
        try {
            mediaCodecYUV.stop();
            mediaCodecYUV.release();
            mediaCodecAlpha.stop();
            mediaCodecAlpha.release();

            // MediaMuxer.stop throws on a muxer that never started, so the colour muxer is stopped
            // only when muxerStart is set.
            if (muxerStart) {
                mediaMuxerYUV.stop();
            }
            mediaMuxerYUV.release();
            // The alpha muxer starts on its own format change and may not have started, so its
            // stop failure is caught and ignored.
            try {
                mediaMuxerAlpha.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaMuxerAlpha.release();
            muxerStart = false;
            audioTrackOK = false;
            videoTrackOK = false;
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    private void _stop() {
        StopEncoder();
    }

    /**
     * Sets state 1 before starting the thread, so the loop's first check sees a running state
     * instead of taking the exit branch.
     */
    public void StartEncoderThread() {
        mEncoderThread = new Thread(new Runnable() {
            @Override
            public void run() {
                //start的线程
                mGenerateIndex = 0;

                while (true) {

                    // While running or stopping, each pass drains colour output then alpha output;
                    // the pause sleep only slows the loop and does not skip draining.
                    if (mRunState == 1 || mRunState == 2) {

                        if( isPause ){
                            try {
                                Thread.sleep(30);
                            } catch (Exception e ){
                                e.printStackTrace();
                            }
                        }

                        try {
                            ByteBuffer[] outputBuffers = mediaCodecYUV.getOutputBuffers();
                            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                            int outputBufferIndex = mediaCodecYUV.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC);

                            // The format arrives once, before the first encoded buffer; with audio
                            // the muxer waits for audioTrackOK too, because MediaMuxer needs every
                            // track added before start.
                            if(outputBufferIndex==MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                mMuxerYUVTrackIndex = mediaMuxerYUV.addTrack(mediaCodecYUV.getOutputFormat());
                                Log.d("AvatarRecordWebm", "audiomuxer, add video, mMuxerYUVTrackIndex:" + mMuxerYUVTrackIndex);
                                videoTrackOK = true;
                                if( !mAudio || audioTrackOK) {
                                    mediaMuxerYUV.start();
                                    muxerStart = true;
                                }
                            }

                            // Drains every buffer ready now; output before muxerStart is released
                            // without being written.
                            while( outputBufferIndex >= 0) {
                                ByteBuffer buffer = outputBuffers[outputBufferIndex];
                                if(bufferInfo.size>0){
                                    buffer.position(bufferInfo.offset);
                                    buffer.limit(bufferInfo.offset+bufferInfo.size);
                                    if( muxerStart ) {
                                        mediaMuxerYUV.writeSampleData(mMuxerYUVTrackIndex, buffer, bufferInfo);
                                    }
                                    if(Debug) Log.d("AvatarRecordWebm", "audiomuxer,  mMuxerYUVTrackIndex "+ mMuxerYUVTrackIndex + ", size = "+ bufferInfo.size);
                                }
                                mediaCodecYUV.releaseOutputBuffer(outputBufferIndex, false);
                                outputBufferIndex = mediaCodecYUV.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            ByteBuffer[] outputBuffersAlpha = mediaCodecAlpha.getOutputBuffers();
                            MediaCodec.BufferInfo bufferInfoAlpha = new MediaCodec.BufferInfo();
                            int outputBufferIndexAlpha = mediaCodecAlpha.dequeueOutputBuffer(bufferInfoAlpha, TIMEOUT_USEC);

                            // The alpha muxer starts as soon as its own track exists, independent
                            // of the audio state.
                            if(outputBufferIndexAlpha==MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                mMuxerAlphaTrackIndex = mediaMuxerAlpha.addTrack(mediaCodecAlpha.getOutputFormat());
                                mediaMuxerAlpha.start();
                            }

                            while( outputBufferIndexAlpha >= 0 ) {
                                ByteBuffer buffer = outputBuffersAlpha[outputBufferIndexAlpha];
                                if(bufferInfoAlpha.size>0){
                                    buffer.position(bufferInfoAlpha.offset);
                                    buffer.limit(bufferInfoAlpha.offset+bufferInfoAlpha.size);
                                    // Alpha samples are gated on the colour muxer's flag, so the
                                    // alpha file starts writing at the same gate as the colour
                                    // file.
                                    if( muxerStart ) {
                                        mediaMuxerAlpha.writeSampleData(mMuxerAlphaTrackIndex, buffer, bufferInfoAlpha);
                                    }
                                }
                                mediaCodecAlpha.releaseOutputBuffer(outputBufferIndexAlpha, false);
                                outputBufferIndexAlpha = mediaCodecAlpha.dequeueOutputBuffer(bufferInfoAlpha, TIMEOUT_USEC);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        //此时录制线程退出，我们需要将暂存到mediamuxer中的文件保存到磁盘中，以供使用
                        long time_saveing = System.currentTimeMillis();

                        // The flag is read before _stop resets it; it decides whether there is
                        // anything to merge and what the callback reports.
                        boolean muxed = muxerStart;
                        _stop();

                        if (muxed) {
                            encodeWebm(pathYUV, getAudioFormatFromMime(), pathAlpha, mOutPath);
                        }

                        if(Debug) Log.d(TAG, "encodeWebm cost:" + (System.currentTimeMillis() - time_saveing));

                        // Reset timing so a later recording starts again from pts 0.
                        mLastTimeMillis = 0;
                        mLastTimeStamp = 0;
                        mPtsStamp = 0;
                        mPts = 0;

                        // Back to idle before the callback, so a new startRecord from inside the
                        // callback is accepted.
                        mRunState = -1;
                        if(mStopCallback != null){
                            if (muxed) {
                                mStopCallback.callback(0, "stop record ok");
                            } else {
                                mStopCallback.callback(ZegoAvatarErrorCode.RecordingConfigFailed.getErrorCode(),
                                        "muxer not started, no record written");
                            }
                        }
                        break;
                    }

                }
            }
        });
        mRunState = 1;
        mEncoderThread.start();
    }

    /**
     * Height is targetWidth divided by width/height, rounded; a 1080x1920 bitmap scaled to 540
     * gives 960.
     */
    private Bitmap resizeBitmap(Bitmap bitmap, int targetWidth) {
        float aspectRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        Log.d(TAG, "resizeBitmap aspectRatio:" + aspectRatio);
        int height = Math.round((float) targetWidth / aspectRatio);
        Log.d(TAG, "resizeBitmap height:" + height);
        return Bitmap.createScaledBitmap(bitmap, targetWidth, height, true);
    }

    /**
     * Input is 4 bytes per pixel in a, r, g, b order; output is planar 4:2:0 with U from frameSize
     * and V from frameSize*5/4, and dst4 gets alpha as luma with chroma set to 0x80.
     */
    public void conver_argb_to_i420( byte[] argb, byte[] yuv, byte[] dst4, int width, int height){
        final int frameSize = width * height;

        int i = 0;
        int uPosition = frameSize;
        int vPosition = frameSize * 5 / 4;
        int position = 0;

        for (int j = 0; j < height; j++) {
            for (int k = 0; k < width; k++) {
                int a = argb[position++];
                int r = argb[position++];
                int g = argb[position++];
                int b = argb[position++];
                // Integer BT.601 studio-range formula: white (255,255,255) gives Y 235, and U and
                // V 128.
                int y = (66 * r + 129 * g + 25 * b + 128 >> 8) + 16;
                int u = (-38 * r - 74 * g + 112 * b + 128 >> 8) + 128;
                int v = (112 * r - 94 * g - 18 * b + 128 >> 8) + 128;
                dst4[i] = (byte)a;
                yuv[i++] = (byte)(y < 0 ? 0 : (y > 255 ? 255 : y));
                // One chroma sample per 2x2 block, taken from the top-left pixel on even rows and
                // even columns.
                if (j % 2 == 0 && k % 2 == 0) {
                    dst4[uPosition] = -128;
                    yuv[uPosition++] = (byte)(u < 0 ? 0 : (u > 255 ? 255 : u));
                    dst4[vPosition] = -128;
                    yuv[vPosition++] = (byte)(v < 0 ? 0 : (v > 255 ? 255 : v));
                }
            }
        }
    }

    /**
     * Converts packed ARGB ints into semi-planar 4:2:0: luma plane first, then U and V
     * interleaved, U first; dst4 gets the same layout with alpha as luma and neutral chroma.
     */
    private void argbToNv21(int[] bgraPixels, byte[] input, byte[] dst4, int width, int height){
        final int frameSize = width * height;

        int i = 0;
        int eyuv_position = 0;

        for (int j = 0; j < height; j++) {
            // imageIndex starts at the row start and advances per pixel, so pixelIndex is the
            // pixel's position in the whole array.
            int imageIndex = j * width;
            for (int k = 0; k < width; k++) {
                int pixelIndex = imageIndex;
                int preTreatedPixel = bgraPixels[imageIndex++];

                // Android's packed int is 0xAARRGGBB, so red, green and blue are bits 16-23, 8-15
                // and 0-7.
                int red = (preTreatedPixel & 0xff0000) >> 16;
                int green = (preTreatedPixel & 0x00ff00) >> 8;
                int blue = preTreatedPixel & 0x0000ff;

                int y = ((66 * red + 129 * green + 25 * blue + 128) >> 8) + 16;
                int u = ((-38 * red - 74 * green + 112 * blue + 128) >> 8) + 128;
                int v = ((112 * red - 94 * green - 18 * blue + 128) >> 8) + 128;

                // The arithmetic shift gives a negative value when alpha is 128 or more, but the
                // byte cast keeps the low 8 bits, so 0xFF still ends up as 0xFF.
                int alpha = (preTreatedPixel & 0xff000000) >> 24;

                dst4[i] = (byte)alpha;
                input[i++] = (byte)((y < 0) ? 0 : ((y > 255) ? 255 : y));
                // chroma is sampled on even rows at even positions of the whole pixel array
                if (j % 2 == 0 && pixelIndex % 2 == 0 && frameSize + eyuv_position <= input.length - 2) {
                    // -128 is 0x80, neutral chroma, so the alpha encoder sees a grey image whose
                    // brightness is the alpha.
                    dst4[frameSize + eyuv_position] = -128;
                    input[frameSize + eyuv_position++] = (byte)(u < 0 ? 0 : (u > 255 ? 255 : u));
                    dst4[frameSize + eyuv_position] = -128;
                    input[frameSize + eyuv_position++] = (byte)(v < 0 ? 0 : (v > 255 ? 255 : v));
                }
            }
        }
    }

    /**
     * Microseconds for a frame index at m_framerate plus a fixed 132 offset; at 30 fps, frame 3
     * gives 132 + 100000 = 100132.
     */
    private long computePresentationTime(long frameIndex) {
        long a = 132 + frameIndex * 1000 * 1000  / m_framerate;
        return a;
    }

    /**
     * Only Opus and Vorbis are mapped; a null or other MIME type means no audio for encodeWebm.
     */
    private int getAudioFormatFromMime(){
        int audioFormat = F_AUDIO_NONE;
        if(audioMimeType != null) {
            if (audioMimeType.equals(MediaFormat.MIMETYPE_AUDIO_OPUS))
                audioFormat = F_AUDIO_OPUS;
            else if (audioMimeType.equals(MediaFormat.MIMETYPE_AUDIO_VORBIS))
                audioFormat = F_AUDIO_VORBIS;
        }
        return audioFormat;
    }

}
