/*
 * Cuts the span between startTimeMs and endTimeMs out of a source video without re-encoding. The
 * video track goes to one MP4, and the audio track goes to a temporary M4A in the app files
 * directory, which a native routine then converts into the audio destination. cropVideo and
 * nativeCropAudio run either on two pooled threads or one after the other on the caller. They
 * share start and complete flags and a log map, updating the flags under this object's lock so
 * onStart fires once both passes have started and onCompleted once both have finished.
 * hasCallError limits error reporting to one onError call.
 */
package com.telmezo.android.renvolix.video;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

import com.telmezo.basic.utils.FileUtils;
import app.executor.ServiceExecutors;

public class VideoCroper {
    static {
        System.loadLibrary("pokemedia");
    }

    /**
     * Floor for the video sample buffer, 1080 * 1920 = 2,073,600 bytes; a larger
     * KEY_MAX_INPUT_SIZE on the track replaces it.
     */
    private final int DEFAULT_VIDEO_BUFFER_SIZE = 1080 * 1920;
    /**
     * Floor for the audio sample buffer (65,538 bytes), likewise raised to the track's declared
     * maximum input size.
     */
    private final int DEFAULT_AUDIO_BUFFER_SIZE = 64 * 1024 + 2;
    private final Context mContext;
    private final Uri srcPath;
    private final String destVideoPath;
    private final String destAudioPath;
    private final String destAudioAAC;
    private final long startTimeMs;
    private final long endTimeMs;
    private final VideoCroper.VideoCropListener mListener;
    /**
     * These four flags are touched from both worker threads; every check-and-notify runs inside
     * synchronized(this), so exactly one side sees both flags set and fires the event.
     */
    private volatile boolean videoComplete = false;
    private volatile boolean audioComplete = false;
    private volatile boolean audioStart = false;
    private volatile boolean videoStart = false;
    /**
     * Guarded by this object's lock; once set, later failures from either pass are not reported.
     */
    private boolean hasCallError = false;
    /**
     * Both passes put entries from their own threads, so put is synchronized; this map is what
     * onStart receives.
     */
    HashMap<String, String> logExtra = new HashMap<String, String>() {
        @Override
        public synchronized String put(String key, String value) {
            return super.put(key, value);
        }
    };
    /**
     * Holds the failure from either pass; the pass that catches it reports it from its finally
     * block.
     */
    private Exception mException;

    public VideoCroper(Context context, Uri srcPath, String destAudioPath, String destVideoPath, long startTimeMs, long endTimeMs, VideoCroper.VideoCropListener listener) {
        this.mContext = context;
        this.srcPath = srcPath;
        this.destAudioPath = destAudioPath;
        this.destVideoPath = destVideoPath;
        // Intermediate audio container at a fixed name under getFilesDir(); it is deleted after
        // decoding, on failure, or when the source has no audio.
        this.destAudioAAC = context.getFilesDir() + "/" + "temp_audio.m4a";
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.mListener = listener;
    }


    /**
     * Copies compressed samples from the first video track straight into an MP4 muxer. It picks
     * the track and sizes the buffer, applies rotation, seeks, and starts the muxer. It then
     * copies samples until end of stream or past endTimeMs, and stops. Any exception is kept in
     * mException and reported through onError at most once, and the muxer and extractor are
     * released in every case.
     */
    private void cropVideo() {
        MediaExtractor videoExtractor = new MediaExtractor();
        MediaMuxer video_mediaMuxer = null;
        int video_mediaMuxer_trackIndex = 0;
        int video_extractor_trackIndex = -1;
        int target_extractor_trackIndex = -1;
        int target_buffer_size = DEFAULT_VIDEO_BUFFER_SIZE;
        try {
            // 设置多媒体数据源
            videoExtractor.setDataSource(mContext, srcPath, new HashMap<String, String>());

            // 获取总轨数
            int trackCount = videoExtractor.getTrackCount();

            //初始化MediaMuxer
            video_mediaMuxer = new MediaMuxer(destVideoPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);


            // Only the first track whose MIME starts with "video/" is used; the loop breaks right
            // after selecting it.
            for (int i = 0; i < trackCount; i++) {
                // 获取对应轨的MediaFormat
                MediaFormat format = videoExtractor.getTrackFormat(i);
                // 获取MIME类型
                String mime = format.getString(MediaFormat.KEY_MIME);
                //分离视频
                if (mime.startsWith("video/")) {
                    target_extractor_trackIndex = i;
                    //选择当前轨道
                    videoExtractor.selectTrack(target_extractor_trackIndex);
                    video_mediaMuxer_trackIndex = video_mediaMuxer.addTrack(format);
                    video_extractor_trackIndex = i;
                    // Example: a track declaring 3,000,000 raises the buffer from 2,073,600 to
                    // 3,000,000; one declaring 500,000 leaves it at 2,073,600.
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        int newSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                        target_buffer_size = Math.max(newSize, target_buffer_size);
                    }
                    logExtra.put("video_mime_type", mime);
                    break;
                }
            }
            //获取视频角度
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            retr.setDataSource(mContext, srcPath);

            String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            retr.release();
            // The orientation hint has to be set before the muxer starts; a null or negative
            // rotation leaves it unset, and a non-numeric value throws into the catch.
            if (rotation != null) {
                int videoRotation = Integer.parseInt(rotation);
                if (videoRotation >= 0) {
                    video_mediaMuxer.setOrientationHint(videoRotation);
                }

            }
            // Seek takes microseconds (2,500 ms becomes 2,500,000 µs) and lands on the closest
            // sync frame, so output may begin slightly off startTimeMs; with 0 reading starts at
            // the beginning.
            if (startTimeMs > 0) {
                videoExtractor.seekTo(startTimeMs * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            }
            logExtra.put("start_time_ms", startTimeMs + "");
            logExtra.put("end_time_ms", endTimeMs + "");
            logExtra.put("video_src_path", srcPath + "");
            logExtra.put("video_rotation", rotation + "");
            logExtra.put("video_muxer_track_index", video_mediaMuxer_trackIndex + "");
            logExtra.put("video_extractor_track_index", video_extractor_trackIndex + "");
            logExtra.put("video_max_buffer_size", target_buffer_size + "");
            logExtra.put("video_dest_path", destVideoPath + "");
            ByteBuffer byteBuffer = ByteBuffer.allocate(target_buffer_size);
            MediaCodec.BufferInfo videoBufferInfo = new MediaCodec.BufferInfo();
            video_mediaMuxer.start();
            // Whichever pass starts second fires onStart; the first one only sets its flag.
            synchronized (this) {
                videoStart = true;
                if (audioStart && mListener != null) {
                    mListener.onStart(logExtra);
                }
            }
            // 开始写数据
            while (true) {
                //读取当前帧的数据
                int readSampleSize = videoExtractor.readSampleData(byteBuffer, 0);
                // A negative size means the selected track has no more samples.
                if (readSampleSize < 0) {
                    videoExtractor.unselectTrack(target_extractor_trackIndex);
                    break;
                }
                long l = videoExtractor.getSampleTime();
                // endTimeMs is in ms and sample times in µs: with endTimeMs 5,000 the loop stops
                // at the first sample later than 5,000,000 µs; endTimeMs of 0 or less copies to
                // end of stream.
                if (endTimeMs > 0 && l > endTimeMs * 1000) {
                    videoExtractor.unselectTrack(target_extractor_trackIndex);
                    break;
                }
                //将当前帧的信息写入videoBufferInfo
                videoBufferInfo.size = readSampleSize;
                videoBufferInfo.offset = 0;
                videoBufferInfo.flags = videoExtractor.getSampleFlags();
                long presentationTimeUs = videoExtractor.getSampleTime();
                // Negative sample times are clamped to 0; other times are written as read, not
                // shifted by startTimeMs.
                if (presentationTimeUs < 0) {
                    presentationTimeUs = 0;
                }
                videoBufferInfo.presentationTimeUs = presentationTimeUs;
                //写入当前帧
                video_mediaMuxer.writeSampleData(video_mediaMuxer_trackIndex, byteBuffer, videoBufferInfo);
                //移动到下一帧
                videoExtractor.advance();
            }
            // stop() finishes the MP4 before videoComplete is set; onCompleted fires here only if
            // audio already finished, otherwise the audio side fires it.
            video_mediaMuxer.stop();
            synchronized (this) {
                videoComplete = true;
                if (mListener != null) {
                    if (audioComplete) {
                        mListener.onCompleted();
                    }
                }
            }
        } catch (Exception e) {
            mException = e;
        } finally {
            // Release errors are swallowed so cleanup continues and the recorded exception is
            // kept.
            if (video_mediaMuxer != null) {
                try {
                    video_mediaMuxer.release();
                } catch (Exception e) {
                }
            }
            try {
                videoExtractor.release();
            } catch (Exception e) {
            }
            // Reports mException, which either pass may have set, only if no error has been
            // reported yet.
            synchronized (this) {
                if (mListener != null && mException != null && !hasCallError) {
                    hasCallError = true;
                    mListener.onError(mException);
                }
            }
        }
    }

    /**
     * Same sample-copy loop as cropVideo, but for the first audio track, written to destAudioAAC.
     * With no audio track it instead creates destAudioPath at a size derived from the duration and
     * marks audio complete. After a successful copy the finally block runs native_decode_audio
     * into destAudioPath, and audioComplete is then set only through decodeAudioFinish.
     */
    private void nativeCropAudio() {
        MediaExtractor audioExtractor = new MediaExtractor();
        MediaMuxer audio_mediaMuxer = null;
        int audio_mediaMuxer_trackIndex = 0;
        int audio_extractor_trackIndex = -1;
        int target_extractor_trackIndex = -1;
        int target_buffer_size = DEFAULT_AUDIO_BUFFER_SIZE;
        // 没有音轨时直接生成音频文件, 不再解码
        boolean audioFileCreated = false;
        try {
            // 设置多媒体数据源
            audioExtractor.setDataSource(mContext, srcPath, new HashMap<String, String>());
            // 获取总轨数
            int trackCount = audioExtractor.getTrackCount();
            //初始化MediaMuxer
            audio_mediaMuxer = new MediaMuxer(destAudioAAC, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            for (int i = 0; i < trackCount; i++) {
                // 获取对应轨的MediaFormat
                MediaFormat audio_format = audioExtractor.getTrackFormat(i);
                // 获取MIME类型
                String mime = audio_format.getString(MediaFormat.KEY_MIME);
                //分离音频
                if (mime.startsWith("audio/")) {
                    target_extractor_trackIndex = i;
                    audioExtractor.selectTrack(target_extractor_trackIndex);
                    audio_mediaMuxer_trackIndex = audio_mediaMuxer.addTrack(audio_format);
                    audio_extractor_trackIndex = i;
                    if (audio_format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        int newSize = audio_format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                        target_buffer_size = Math.max(newSize, target_buffer_size);
                    }
                    logExtra.put("audio_mime_type", mime);
                    break;
                }
            }
            // No audio track: METADATA_KEY_DURATION must be present and numeric, or parseLong
            // throws into the catch.
            if (target_extractor_trackIndex == -1) {
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                retr.setDataSource(mContext, srcPath);
                String dur = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                retr.release();
                long durationMs = Long.parseLong(dur);
                // Computed in float as durationMs / 1000 * 44100 * 2 * 2: 10,000 ms gives 10.0 *
                // 176,400 = 1,764,000 bytes.
                long audioSize = (long) (durationMs * 1.0f / 1000 * 44100 * 2 * 2);
                File dest = new File(destAudioPath);
                RandomAccessFile raf = new RandomAccessFile(dest, "rw");
                // Mode "rw" creates the file if absent; setLength then truncates or extends it to
                // audioSize without writing samples.
                raf.setLength(audioSize);
                raf.close();
                // Start and completion are handled under one lock, so this path can fire both
                // onStart and onCompleted in a row when video has already finished.
                synchronized (this) {
                    audioStart = true;
                    if (videoStart && mListener != null) {
                        mListener.onStart(logExtra);
                    }
                    audioComplete = true;
                    if (mListener != null) {
                        if (videoComplete) {
                            mListener.onCompleted();
                        }
                    }
                }
                audioFileCreated = true;
                // Returning still runs the finally block, which deletes the temp file.
                return;
            }
            if (startTimeMs > 0) {
                audioExtractor.seekTo(startTimeMs * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            }
            logExtra.put("audio_src_path", srcPath + "");
            logExtra.put("audio_muxer_track_index", audio_mediaMuxer_trackIndex + "");
            logExtra.put("audio_extractor_track_index", audio_extractor_trackIndex + "");
            logExtra.put("audio_max_buffer_size", target_buffer_size + "");
            logExtra.put("audio_dest_path", destAudioPath + "");
            ByteBuffer byteBuffer = ByteBuffer.allocate(target_buffer_size);
            MediaCodec.BufferInfo audioBufferInfo = new MediaCodec.BufferInfo();
            audio_mediaMuxer.start();
            synchronized (this) {
                audioStart = true;
                if (videoStart && mListener != null) {
                    mListener.onStart(logExtra);
                }
            }
            while (true) {
                //读取当前帧的数据
                int readSampleSize = audioExtractor.readSampleData(byteBuffer, 0);
                if (readSampleSize < 0) {
                    audioExtractor.unselectTrack(target_extractor_trackIndex);
                    break;
                }
                long l = audioExtractor.getSampleTime();
                if (endTimeMs > 0 && l > endTimeMs * 1000) {
                    audioExtractor.unselectTrack(target_extractor_trackIndex);
                    break;
                }
                //将当前帧的信息写入audioBufferInfo
                audioBufferInfo.size = readSampleSize;
                audioBufferInfo.offset = 0;
                audioBufferInfo.flags = audioExtractor.getSampleFlags();
                long presentationTimeUs = audioExtractor.getSampleTime();
                if (presentationTimeUs < 0) {
                    presentationTimeUs = 0;
                }
                audioBufferInfo.presentationTimeUs = presentationTimeUs;
                //写入当前帧
                audio_mediaMuxer.writeSampleData(audio_mediaMuxer_trackIndex, byteBuffer, audioBufferInfo);
                //移动到下一帧
                audioExtractor.advance();

            }
            // Unlike cropVideo, audioComplete is not set here; completion waits on the decode
            // step.
            audio_mediaMuxer.stop();


        } catch (Exception e) {
            mException = e;
        } finally {
            if (audio_mediaMuxer != null) {
                try {
                    audio_mediaMuxer.release();
                } catch (Exception e) {
                }

            }
            try {
                audioExtractor.release();
            } catch (Exception e) {
            }
            // After a copied track: decode the temp M4A into destAudioPath on success, or report
            // the error once and delete the temp file on failure; the no-track path only deletes
            // it.
            if (!audioFileCreated) {
                if (mException == null) {
                    try {
                        // A 100 ms pause precedes decoding; if interrupted, the trace is printed
                        // and decoding still goes ahead.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The temp file is left in place here; decodeAudioFinish deletes it.
                    native_decode_audio(destAudioAAC, destAudioPath);
                } else {
                    synchronized (this) {
                        if (mListener != null && !hasCallError) {
                            hasCallError = true;
                            mListener.onError(mException);
                        }
                    }
                    FileUtils.deleteFile(new File(destAudioAAC));
                }
            } else {
                FileUtils.deleteFile(new File(destAudioAAC));
            }
        }
    }

    /**
     * The cropper is built before the paths are checked, so context must be non-null even for
     * invalid input, since the constructor calls getFilesDir(). Valid input queues both passes on
     * the shared cached executor and returns at once, and the passes may run in parallel. Empty
     * paths give onError on the caller's thread and start no work.
     */
    public static void startVideoCropAsync(Context context, Uri srcPath, String destAudioPath, String destVideoPath, long startTimeMs, long endTimeMs, VideoCropListener listener) {
        final VideoCroper videoCroper = new VideoCroper(context, srcPath, destAudioPath, destVideoPath, startTimeMs, endTimeMs, listener);
        if (srcPath != null && !TextUtils.isEmpty(destAudioPath) && !TextUtils.isEmpty(destVideoPath)) {
            {
                ThreadPoolExecutor executor = ServiceExecutors.cachedExecutor;
                executor.execute(() -> videoCroper.cropVideo());
                executor.execute(() -> videoCroper.nativeCropAudio());
            }
        } else {
            if (listener != null) {
                listener.onError(new Exception("path is empty"));
            }
        }
    }

    /**
     * Runs the video pass then the audio pass on the caller's thread, returning when both methods
     * return; onStart fires as the audio pass starts, and onCompleted can only come from the audio
     * side.
     */
    public static void startVideoCropSync(Context context, Uri srcPath, String destAudioPath, String destVideoPath, long startTimeMs, long endTimeMs, VideoCroper.VideoCropListener listener) {
        VideoCroper videoCroper = new VideoCroper(context, srcPath, destAudioPath, destVideoPath, startTimeMs, endTimeMs, listener);
        if (srcPath != null && !TextUtils.isEmpty(destAudioPath) && !TextUtils.isEmpty(destVideoPath)) {

            videoCroper.cropVideo();
            videoCroper.nativeCropAudio();
        } else {
            if (listener != null) {
                listener.onError(new Exception("path is empty"));
            }
        }
    }

    /**
     * Deletes the temp M4A either way. true marks audio complete and fires onCompleted if video is
     * done. false records a generic exception and reports it unless an error was already reported.
     */
    public void decodeAudioFinish(boolean status) {
        FileUtils.deleteFile(new File(destAudioAAC));
        synchronized (this) {
            if (status) {
                audioComplete = true;
                if (mListener != null && videoComplete) {
                    mListener.onCompleted();
                }
            } else {
                mException = new Exception("native decode error");
                if (mListener != null && !hasCallError) {
                    hasCallError = true;
                    mListener.onError(mException);
                }
            }
        }
    }

    /**
     * Implemented in the loaded native library; called with the temp M4A path and destAudioPath.
     */
    public native void native_decode_audio(String aacPath, String outPath);


    /**
     * onStart has an empty default, so implementers need only handle completion and errors;
     * callbacks arrive on whichever thread triggers them, which in async mode is a pool thread.
     */
    public interface VideoCropListener {
        default void onStart(HashMap<String, String> logExtra) {

        }

        void onCompleted();

        void onError(Exception e);
    }
}
