/*
 * Drives a hardware H.264 (AVC) encoder that takes its frames from an input Surface. Callers draw
 * onto getInputSurface and call drainVideoEncoder again and again to pull encoded samples. The
 * first output-format change registers a muxer track and turns encoding on. After that, each
 * sample is written to the optional MediaMuxerWrapper and, when a listener is set, copied out with
 * the stored start-code header placed in front. setRate makes the drain skip every other sample
 * (2.0) or repeat each one (0.5), and release stops and frees the codec.
 */
package com.telmezo.basic.media.video;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.util.Log;
import android.view.Surface;

import com.telmezo.basic.media.MediaMuxerWrapper;

import java.io.IOException;
import java.nio.ByteBuffer;

@TargetApi(18)
public class VideoEncoder {
    private static final String TAG = "VideoEncoder";
    private MediaMuxerWrapper mMuxerWrapper;

    /**
     * Holds -1 until the first getPts call, which sets it to the wall-clock time in milliseconds.
     */
    private long mStartTick = -1;
    private MediaCodec mVideoCodec;
    private MediaCodec.BufferInfo mBufferInfo;
    /**
     * Turned on by the first INFO_OUTPUT_FORMAT_CHANGED and turned off by stopRecording; while it
     * is off, a drained sample is released unwritten and ends the drain.
     */
    private boolean mEncoding;
    private int mCurrentTrackIndex;
    private MediaFormat mVideoFormat;
    /**
     * Stays 0.0 until setRate succeeds; with 0.0 the drain behaves as at 1.0, writing each sample
     * once.
     */
    private double mRate;
    /**
     * Counts every sample dequeued while encoding, including skipped ones, so its parity decides
     * what rate 2.0 drops.
     */
    private long mTotalFrameCount;
    private long mValidFrameCount;
    /**
     * Extra copies written per sample; 0 except at rate 0.5, where it is 1.
     */
    private int mAdditionalFrame;
    private VideoEncodeListener mListener;
    private byte[] mOutFrameData;
    /**
     * Buffer handed to the listener: header bytes then sample bytes. mPackerDataLength is the
     * valid length, and the array can be longer after it has grown.
     */
    private byte[] mPackerData;
    private int mPackerDataLength;
    /**
     * Null until the first sample that starts with a 00 00 00 01 start code is seen; from then on
     * it prefixes every sample sent to the listener.
     */
    private byte[] mFrameInfo;
    private Surface mInputSurface;
    private long mSendBits;
    private long mStatisticInterval;
    /**
     * Whole milliseconds per frame by integer division, e.g. 30 fps gives 33.
     */
    private int mFrameDuration;

    @RequiresApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
    public VideoEncoder(int width, int height, int bitrate, int frameRate) throws IOException {
        // With no muxer, encoded samples reach only the listener.
        this(width, height, bitrate, frameRate, null);
    }

    @RequiresApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
    public VideoEncoder(int width, int height, int bitrate, int frameRate, MediaMuxerWrapper muxerWrapper) throws IOException {
        mBufferInfo = new MediaCodec.BufferInfo();
        // AVC needs an even height, so an odd one is rounded up (721 becomes 722); the width is
        // left as given.
        if (height % 2 != 0) {
            height += 1;
            Log.d(TAG, "height changed to " + height);
        }
        mVideoFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        mVideoFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        mVideoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        mVideoFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
        // A key frame every 2 seconds; COLOR_FormatSurface means input comes through a Surface
        // rather than through input byte buffers.
        mVideoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
        mVideoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);

        MediaCodecInfo codecInfo = selectCodec(mVideoFormat);
        if (codecInfo == null) {
            throw new RuntimeException("cannot find media codec format " + MediaFormat.MIMETYPE_VIDEO_AVC);
        }

        mVideoCodec = MediaCodec.createByCodecName(codecInfo.getName());
        mVideoCodec.configure(mVideoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mEncoding = false;
        // MediaCodec allows createInputSurface only after configure and before start, which fixes
        // this order.
        mInputSurface = mVideoCodec.createInputSurface();

        mVideoCodec.start();
        mMuxerWrapper = muxerWrapper;

        // Size of one YUV 4:2:0 frame, e.g. 1280x720 gives 1,382,400 bytes; it is only the
        // starting capacity, and both arrays grow when needed.
        mPackerDataLength = width * height * 3 / 2;
        mOutFrameData = new byte[mPackerDataLength];
        mPackerData = new byte[mPackerDataLength];
        mFrameInfo = null;

        mFrameDuration = 1000 / frameRate;
        mStatisticInterval = 0;
        mSendBits = 0;

        Log.d(TAG, "construct complete");
    }

    /**
     * Scans MediaCodecList in order and returns the first encoder that lists the MIME type
     * (matched without regard to case) and the format's color format. An exception from a
     * capability lookup is printed, and the scan goes on; null means no match.
     */
    private static MediaCodecInfo selectCodec(MediaFormat format) {
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

            if (!codecInfo.isEncoder()) {
                continue;
            }

            String[] types = codecInfo.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(format.getString(MediaFormat.KEY_MIME))) {
                    try {
                        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(format.getString(MediaFormat.KEY_MIME));
                        for (int k = 0; k < capabilities.colorFormats.length; k++) {
                            if (capabilities.colorFormats[k] == format.getInteger(MediaFormat.KEY_COLOR_FORMAT)) {
                                return codecInfo;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Without a listener, samples are not copied out and the header is never captured.
     */
    public void setEncodeListener(VideoEncodeListener listener) {
        mListener = listener;
    }

    public Surface getInputSurface() {
        return mInputSurface;
    }

    /**
     * Only 2.0, 0.5 and 1.0 are accepted; any other value is logged and the previous rate stays.
     * At 0.5, (int)(1.0 / 0.5) - 1 gives 1 extra copy.
     */
    public void setRate(double rate) {
        if (rate != 2.0 && rate != 0.5 && rate != 1.0) {
            Log.e(TAG, "unsupport rate " + rate);
            return;
        }
        mRate = rate;
        if (mRate < 1.0) {
            mAdditionalFrame = (int) (1.0 / mRate) - 1;
        } else {
            mAdditionalFrame = 0;
        }

    }

    /**
     * Only clears the flag; the codec keeps running, and the next drain releases its first real
     * sample and returns.
     */
    public void stopRecording() {
        mEncoding = false;
    }

    /**
     * A failing stop is printed and release is still tried; nulling the field makes a second call
     * do nothing.
     */
    @SuppressLint("NewApi")
    public void release() {
        try {
            if (mVideoCodec != null) {
                try {
                    mVideoCodec.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mVideoCodec.release();
                mVideoCodec = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "release complete");
    }

    /**
     * On API 19+, endOfStream signals the end of input first. The loop then dequeues with a 10 ms
     * timeout and ends on try-again, end-of-stream, or a sample that comes while not encoding.
     */
    public void drainVideoEncoder(boolean endOfStream) {
        if (endOfStream && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mVideoCodec.signalEndOfInputStream();
        }

        ByteBuffer[] encoderOutputBuffers;
        try {
            encoderOutputBuffers = mVideoCodec.getOutputBuffers();
        } catch (IllegalStateException e) {
            Log.e(TAG, "getOutputBuffers throws IllegalStateException.");
            return;
        }

        while (true) {
            // If dequeue throws, the status stays -1, which equals INFO_TRY_AGAIN_LATER, so the
            // loop exits.
            int encoderStatus = -1;
            try {
                encoderStatus = mVideoCodec.dequeueOutputBuffer(mBufferInfo, 10000);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Log.d(TAG, "dequeue output buffer failed");
            }
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                break;
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                encoderOutputBuffers = mVideoCodec.getOutputBuffers();
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The muxer track may be added only once, so a second format change while encoding
                // aborts.
                if (mEncoding) {
                    throw new RuntimeException("format changed twice");
                }
                mEncoding = true;

                if (mMuxerWrapper != null) {
                    mCurrentTrackIndex = mMuxerWrapper.addTrack(mVideoCodec.getOutputFormat());
                    mMuxerWrapper.start();
                    // Blocks this thread, polling every 100 ms until the muxer reports started; an
                    // interrupt stops the wait early.
                    while (!mMuxerWrapper.isStarted()) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
            } else if (encoderStatus < 0) {
                Log.e(TAG, "unexpected result from encoder.dequeueOutputBuffer: " + encoderStatus);
            } else if (mEncoding) {
                ByteBuffer encodeOutputBuffer = encoderOutputBuffers[encoderStatus];
                if (encodeOutputBuffer == null) {
                    throw new RuntimeException("encoderOutputBuffer " + encoderStatus + " was null");
                }

                // At rate 2.0, only samples counted 0, 2, 4 and so on are written, which halves
                // the output.
                if (mRate != 2.0 || mTotalFrameCount % 2 == 0) {
                    // Runs mAdditionalFrame + 1 times, so at 0.5 a sample whose pts is t is
                    // written as t and t + 1 µs.
                    for (int j = 0; j <= mAdditionalFrame; j++) {
                        // Zero-size buffers, such as a bare end-of-stream marker, are not written
                        // but still counted.
                        if (mBufferInfo.size != 0) {
                            getPts();
                            // The timestamp is the drain-time wall clock from getPts, not the
                            // codec's own; adding j keeps repeated copies apart.
                            mBufferInfo.presentationTimeUs = getPts() + j;
                            // Position and limit frame just the sample bytes for the muxer and for
                            // the copy below.
                            encodeOutputBuffer.position(mBufferInfo.offset);
                            encodeOutputBuffer.limit(mBufferInfo.offset + mBufferInfo.size);
                            if (mMuxerWrapper != null) {
                                mMuxerWrapper.writeSampleData(mCurrentTrackIndex, encodeOutputBuffer, mBufferInfo);
                            }
                            if (mListener != null) {
                                if (mOutFrameData.length < mBufferInfo.size) {
                                    mOutFrameData = new byte[mBufferInfo.size];
                                }
                                encodeOutputBuffer.get(mOutFrameData, 0, mBufferInfo.size);

                                if (mFrameInfo != null) {
                                    //I frame
                                    if ((mOutFrameData[4] & 0x1F) == 5) {
                                        // The byte after a 4-byte start code holds the NAL unit
                                        // type in its low 5 bits, and 5 is an IDR slice. Both
                                        // branches build the same header-then-sample layout.
                                        mPackerDataLength = mFrameInfo.length + mBufferInfo.size;
                                        if (mPackerData.length < mPackerDataLength) {
                                            mPackerData = new byte[mPackerDataLength];
                                        }
                                        System.arraycopy(mFrameInfo, 0, mPackerData, 0, mFrameInfo.length);
                                        System.arraycopy(mOutFrameData, 0, mPackerData, mFrameInfo.length, mBufferInfo.size);
                                    } else {
                                        //P frame
                                        mPackerDataLength = mFrameInfo.length + mBufferInfo.size;
                                        if (mPackerData.length < mPackerDataLength) {
                                            mPackerData = new byte[mPackerDataLength];
                                        }
                                        System.arraycopy(mFrameInfo, 0, mPackerData, 0, mFrameInfo.length);
                                        System.arraycopy(mOutFrameData, 0, mPackerData, mFrameInfo.length, mBufferInfo.size);
                                    }
                                    // The array is reused on later samples, so a listener that
                                    // keeps the data must copy it.
                                    mListener.onEncoded(mPackerData, mPackerDataLength);
                                } else {
                                    //sps_pps frame
                                    if (ByteBuffer.wrap(mOutFrameData, 0, mBufferInfo.size).getInt() == 1) {
                                        // The captured sample is stored but not sent on. A sample
                                        // shorter than 4 bytes makes getInt throw
                                        // BufferUnderflowException.
                                        mFrameInfo = new byte[mBufferInfo.size];
                                        System.arraycopy(mOutFrameData, 0, mFrameInfo, 0, mBufferInfo.size);
                                    }
                                }
                            }
                        }
                        mValidFrameCount++;
                    }

                    mTotalFrameCount++;
                    // Given back to the codec only after all copies are written.
                    mVideoCodec.releaseOutputBuffer(encoderStatus, false);

                    if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                } else {
                    // A skipped sample is still counted so that the parity keeps alternating.
                    mTotalFrameCount++;
                    mVideoCodec.releaseOutputBuffer(encoderStatus, false);
                }
            } else {
                // Output that comes before the format change or after stopRecording is thrown
                // away, and the drain ends.
                mVideoCodec.releaseOutputBuffer(encoderStatus, false);
                break;
            }
        }
    }

    /**
     * Returns the current wall-clock milliseconds times 1000 as microseconds, e.g. 1,700 ms gives
     * 1,700,000.
     */
    private long getPts() {
        if (mStartTick == -1) {
            mStartTick = System.currentTimeMillis();
        }
        return (System.currentTimeMillis()) * 1000;
    }

    public interface VideoEncodeListener {
        /**
         * data is a reused buffer, and only the first length bytes are valid.
         */
        void onEncoded(byte[] data, int length);
    }
}
