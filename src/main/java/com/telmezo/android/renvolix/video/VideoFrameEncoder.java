/*
 * Encodes camera preview frames to H.264 with MediaCodec and writes them into an MP4 file through
 * MediaMuxer on a worker thread. The expected order is setVideoEncoderListener, initEncoder, then
 * startEncode(path), which opens the muxer and hands run() to an executor. After that,
 * addPreviewFrame feeds a bounded queue, and stopEncode queues a null-data frame that becomes the
 * end-of-stream input. run() drains the queue through mediaCodecEncode, which converts each frame,
 * submits it and pulls encoded output. output() starts the muxer on the format change and tears
 * everything down once end-of-stream comes out; the shared lock wakes the worker whenever state
 * changes.
 */
package com.telmezo.android.renvolix.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.os.Handler;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.executor.ServiceExecutors;

public class VideoFrameEncoder implements Runnable {
    static {
        System.loadLibrary("pokemedia");
    }

    private static final String MIME_TYPE = "video/avc";
    private static final int BIT_RATE = 3500000;
    private static final int FRAME_RATE = 25;
    private static final int ENCODE_CONFIGURE_FLAG = MediaCodec.CONFIGURE_FLAG_ENCODE;
    private static final int MEDIA_MUTER_FORMAT = MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4;

    private long pts = 0;
    private int videoTrackIndex;
    /**
     * True while addPreviewFrame may enqueue frames; it is cleared by stopEncode and again when
     * end-of-stream is drained.
     */
    private boolean isPushFrame = false;
    /**
     * Keeps run() looping; releaseEncode clears it, and it also stops releaseEncode from tearing
     * down twice.
     */
    private boolean isRecording = false;
    private MediaCodec mVideoEncoder;
    private MediaCodec.BufferInfo videoBufferInfo;
    private MediaMuxer mMuxer;
    /**
     * Holds frames from the producer thread until the worker encodes them, capped at about 10 by
     * addPreviewFrame.
     */
    private final ConcurrentLinkedQueue<Frame> mFrameList = new ConcurrentLinkedQueue<>();
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so posted listener
     * callbacks run there.
     */
    private final Handler mHandler = new Handler();
    /**
     * Monitor that run() waits on; producers, stopEncode and releaseEncode notify it to wake the
     * worker.
     */
    private final Object object = new Object();
    private int mPreviewWidth;
    private int mPreviewHeight;
    private int mEncodeWidth;
    private int mEncodeHeight;
    private VideoEncodeListener mListener;
    private long lastEncodeTime = System.currentTimeMillis();

    /**
     * NV21 stores the Y plane followed by interleaved V,U bytes, while the codec is configured for
     * semi-planar input that expects U,V. Copying Y and swapping each pair converts one to the
     * other. For example, with width 4 and height 2 the first 8 bytes are copied and the pairs at
     * 8-9 and 10-11 are swapped.
     */
    private void NV21ToNV12(byte[] nv21, byte[] nv12, int width, int height) {
        int frameSize = width * height;
        System.arraycopy(nv21, 0, nv12, 0, frameSize);
        // swap the interleaved V/U bytes of the chroma plane
        for (int i = frameSize; i < nv21.length; i += 2) {
            nv12[i] = nv21[i + 1];
            nv12[i + 1] = nv21[i];
        }
    }

    private boolean isSameSize() {
        return (mPreviewHeight == mEncodeHeight && mPreviewWidth == mEncodeWidth);
    }

    private void output() {
        try {
            final long currentTime = System.currentTimeMillis();
            // Asks for a sync frame once more than 1000 ms have passed since the last request,
            // independent of the 2-second I-frame interval.
            if (currentTime - lastEncodeTime > 1000) {
                requestKeyFrame();
                lastEncodeTime = currentTime;
            }
            int outputBufferId = mVideoEncoder.dequeueOutputBuffer(videoBufferInfo, 1000);
            // The muxer needs the track from the codec's output format before any sample is
            // written, so the track is added and the muxer started here, then the call returns.
            if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                videoTrackIndex = mMuxer.addTrack(mVideoEncoder.getOutputFormat());
                mMuxer.start();
                return;
            }
            while (outputBufferId >= 0) {
                ByteBuffer outputBuffer = mVideoEncoder.getOutputBuffer(outputBufferId);
                if (outputBuffer == null) break;
                if (videoBufferInfo.size != 0) {
                    outputBuffer.position(videoBufferInfo.offset);
                    outputBuffer.limit(videoBufferInfo.offset + videoBufferInfo.size);
                    // The first written sample's time becomes the base, so the file starts at
                    // zero. A first sample at 5,000,000 µs is written at 0, and the next at
                    // 5,040,000 µs is written at 40,000.
                    if (pts == 0) {
                        pts = videoBufferInfo.presentationTimeUs;
                    }
                    videoBufferInfo.presentationTimeUs -= pts;
                    mMuxer.writeSampleData(videoTrackIndex, outputBuffer, videoBufferInfo);
                }
                mVideoEncoder.releaseOutputBuffer(outputBufferId, false);
                // The end-of-stream marker comes out only after the null-data frame from
                // stopEncode, so this is where encoding ends and resources are freed.
                if ((videoBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    isPushFrame = false;
                    releaseEncode();
                    break;
                }
                outputBufferId = mVideoEncoder.dequeueOutputBuffer(videoBufferInfo, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The muxer stop is wrapped separately so the codec is still flushed, stopped and released if
     * it throws. The final notify runs even when already released, so a waiting run() can see that
     * isRecording is false and exit.
     */
    private void releaseEncode() {
        if (isRecording) {
            isRecording = false;
            try {
                try {
                    mMuxer.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mVideoEncoder.flush();
                mVideoEncoder.stop();
                mMuxer.release();
                mVideoEncoder.release();
                native_media_codec_release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mFrameList.clear();
            if (mListener != null) {
                mHandler.post(() -> mListener.onVideoEncodeReleased());
            }
        }
        synchronized (object) {
            object.notify();
        }
    }

    private void requestKeyFrame() {
        if (isRecording && mVideoEncoder != null) {
            try {
                Bundle params = new Bundle();
                params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                mVideoEncoder.setParameters(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When the queue already holds 10 frames, the oldest is dropped first. Frame time is in
     * microseconds from nanoTime, matching what queueInputBuffer expects.
     */
    public void addPreviewFrame(byte[] data) {
        if (isPushFrame) {
            if (mFrameList.size() >= 10) {
                mFrameList.poll();
            }
            Frame frame = new Frame();
            frame.mData = data;
            frame.mTime = System.nanoTime() / 1000;
            mFrameList.offer(frame);
        }

        synchronized (object) {
            object.notify();
        }
    }

    /**
     * Configures but does not start the codec, because start happens in run(). Exceptions are only
     * printed, and the prepared callback is invoked directly on the caller's thread rather than
     * through the Handler.
     */
    public void initEncoder(int previewWidth, int previewHeight, int encodeWidth, int encodeHeight) {
        mPreviewWidth = previewWidth;
        mPreviewHeight = previewHeight;
        mEncodeWidth = encodeWidth;
        mEncodeHeight = encodeHeight;

        try {
            videoBufferInfo = new MediaCodec.BufferInfo();
            MediaFormat videoMediaFormat = MediaFormat.createVideoFormat(MIME_TYPE, mEncodeWidth, mEncodeHeight);
            videoMediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            videoMediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
            videoMediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
            videoMediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
            videoMediaFormat.setInteger("bitrate-mode", 1);

            mVideoEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
            mVideoEncoder.configure(videoMediaFormat, null, null, ENCODE_CONFIGURE_FLAG);

            native_media_codec_open_encoder(previewWidth, previewHeight, encodeWidth, encodeHeight);

            if (null != mListener) {
                mListener.onVideoEncodePrepared();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null data submits an empty buffer flagged end-of-stream. If no input buffer frees up within
     * 1000 µs, only output is drained and this frame's data is not submitted.
     */
    public void mediaCodecEncode(byte[] data, long time) {
        try {
            int inputBufferId = mVideoEncoder.dequeueInputBuffer(1000);
            if (inputBufferId >= 0) {
                byte[] nv12 = null;
                if (data != null) {
                    nv12 = new byte[data.length];
                    NV21ToNV12(data, nv12, mEncodeWidth, mEncodeHeight);
                }

                ByteBuffer byteBuffer = mVideoEncoder.getInputBuffer(inputBufferId);
                byteBuffer.clear();
                if (nv12 != null) {
                    byteBuffer.put(nv12);
                    mVideoEncoder.queueInputBuffer(inputBufferId, 0, nv12.length, time, 0);
                } else {
                    mVideoEncoder.queueInputBuffer(inputBufferId, 0, 0, time,
                            MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
                output();
            } else {
                output();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The wait happens under the lock and only while recording, so it cannot block after
     * releaseEncode has already cleared the flag and notified.
     */
    @Override
    public void run() {
        native_media_codec_start();
        mVideoEncoder.start();
        if (mListener != null) {
            mHandler.post(() -> mListener.onVideoEncodeStarted());
        }
        try {
            while (isRecording) {
                while (!mFrameList.isEmpty()) {
                    // While recording, the end-of-stream frame is only peeked, so it stays at the
                    // head and is resubmitted on each pass until output sees end-of-stream. Once
                    // recording ends, the else branch polls it off.
                    if (mFrameList.peek().mData == null && isRecording) {
                        Frame frame = mFrameList.peek();
                        mediaCodecEncode(frame.mData, frame.mTime);
                    } else {
                        Frame frame = mFrameList.poll();
                        mediaCodecEncode(frame.mData, frame.mTime);
                    }
                }
                synchronized (object) {
                    if (isRecording) {
                        object.wait();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVideoEncoderListener(VideoEncodeListener listener) {
        this.mListener = listener;
    }

    /**
     * Both flags are set before the worker is scheduled so run()'s loop is entered. If the
     * MediaMuxer constructor throws, the exception is only printed and the worker is still
     * scheduled.
     */
    public void startEncode(String path) {
        isPushFrame = true;
        isRecording = true;
        try {
            mMuxer = new MediaMuxer(path, MEDIA_MUTER_FORMAT);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ServiceExecutors.cachedExecutor.execute(this);
    }

    /**
     * The sentinel is queued before isPushFrame is cleared, and the notify wakes the worker to
     * process it.
     */
    public void stopEncode() {
        Frame frame = new Frame();
        frame.mData = null;
        frame.mTime = System.nanoTime() / 1000;
        mFrameList.offer(frame);
        this.isPushFrame = false;
        synchronized (object) {
            object.notify();
        }
    }

    private native void native_media_codec_encode(byte[] data, long time);

    private native void native_media_codec_release();

    private native void native_media_codec_start();

    public native void native_media_codec_open_encoder(int previewWidth, int previewHeight, int encodeWidth, int encodeHeight);
}
