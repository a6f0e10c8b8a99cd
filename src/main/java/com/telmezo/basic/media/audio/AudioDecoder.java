/*
 * Decodes the first audio track of a file with MediaExtractor and MediaCodec on a background
 * thread, delivering decoded bytes, progress and completion to one AudioDecodeListener. init()
 * must run before start(): it opens the extractor, reads the sample rate, channel count, duration
 * and file size, and then configures the codec from them. start() launches a thread that calls
 * decode() until the end-of-stream flag is set, either by the codec's final output or by stop() on
 * the caller's thread. Each decode() pass feeds at most one compressed sample and then drains
 * every output buffer that is ready.
 */
package com.telmezo.basic.media.audio;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

@TargetApi(18)
public class AudioDecoder {

    private static final String TAG = "AudioDecoder";
    /**
     * Replaced by the extracted rate during init(); initDecoder also uses it to pick the AAC
     * frequency index.
     */
    private int mSampleRate = 0x0000ac44;
    private MediaExtractor mExtractor;
    private MediaCodec mCodec;
    private String mPath;
    /**
     * Volatile because stop() sets it from the caller's thread while the decode thread polls it.
     */
    private volatile boolean mEOS;
    /**
     * Set once the extractor runs out of samples; after that no more input buffers are requested
     * and each pass only drains output.
     */
    private boolean mInputEOS;
    private int mProgress;
    private int mChannelNum;
    private int mDuration;
    /**
     * Sum of compressed sample sizes read so far, reported against mTotalSize, the file length in
     * bytes, so the ratio tracks how much of the file has been read rather than how much has been
     * decoded.
     */
    private int mDecodedSize;
    private int mTotalSize;
    private MediaFormat mFormat;

    private AudioDecodeListener mADListener;


    /**
     * initMediaExtractor must come first because initDecoder reads the format, rate and channel
     * count that it fills in.
     */
    public void init(String path) {
        mPath = path;
        initMediaExtractor(path);
        initDecoder();
    }

    public void setAudioDecodeListener(AudioDecodeListener l) {
        mADListener = l;
    }

    private void initDecoder() {
        // A second init() on the same instance keeps the existing codec and does not reconfigure
        // it.
        if (mCodec != null) {
            Log.d(TAG, "MediaCodec already exists");
            return;
        }
        String mime = mFormat.getString(MediaFormat.KEY_MIME);
        try {
            mCodec = MediaCodec.createDecoderByType(mime);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The codec is configured from the extracted rate and channel count, not from the track's
        // own format object.
        MediaFormat codecFormat = MediaFormat.
                createAudioFormat(mime, mSampleRate, mChannelNum);

        if (mime.contains("mp4a-latm")) {    // build the AAC AudioSpecificConfig for csd-0
            int[] kSamplingFreq = new int[]{
                    96000,
                    88200,
                    64000,
                    48000,
                    44100,
                    32000,
                    24000,
                    22050,
                    16000,
                    12000,
                    11025,
                    8000
            };
            // Finds the position of the extracted rate in the table above; that position becomes
            // the 4-bit frequency index in the config.
            int i = -1;
            for (int j = 0; j < kSamplingFreq.length; j++) {
                if (kSamplingFreq[j] == mSampleRate) {
                    Log.d(TAG, "kSamplingFreq " + kSamplingFreq[j] + " i : " + j);
                    i = j;
                }
            }
            ByteBuffer buffer = ByteBuffer.allocate(2);
            // The two bytes hold a 5-bit object type of 2, then the 4-bit frequency index, then
            // the channel count in the next 4 bits. The first byte takes the upper three index
            // bits, and the second byte's top bit takes the lowest one. For 44100 Hz stereo the
            // index is 4, giving 0x12 and then (0 | 2 << 3) = 0x10.
            buffer.put((byte) (0x10 | (i >> 1)));
            buffer.position(1);
            buffer.put((byte) ((byte) (i << 7 & 0x00000080) | mChannelNum << 3));
            buffer.flip();
            codecFormat.setByteBuffer("csd-0", buffer);

        } else {
            // Every other MIME type is configured with the ADTS flag set instead of a config
            // buffer.
            codecFormat.setInteger(MediaFormat.KEY_IS_ADTS, 1);
        }

        mCodec.configure(codecFormat, null, null, 0);
    }

    private void initMediaExtractor(String path) {
        mExtractor = new MediaExtractor();
        try {
            // An unreadable source fails init() with IllegalArgumentException, so no codec is
            // created.
            mExtractor.setDataSource(path, null);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("cannot open " + path, e);
        }

        mFormat = new MediaFormat();
        // Selects only the first track whose MIME type starts with "audio/"; if there is none,
        // mFormat stays empty and the parameter reads below fail and are logged.
        for (int i = 0; i < mExtractor.getTrackCount(); i++) {
            MediaFormat format = mExtractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            Log.d("MIME: %s", mime);
            if (mime.startsWith("audio/")) {
                mExtractor.selectTrack(i);
                mFormat = format;
                break;
            }
        }

        Log.d(TAG, String.format("TRACKS #: %d", mExtractor.getTrackCount()));

        try {
            mSampleRate = mFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            // KEY_DURATION is in microseconds, and dividing by 1000 stores milliseconds; for
            // example, 215,000,000 µs becomes 215000 ms.
            mDuration = (int) (mFormat.getLong(MediaFormat.KEY_DURATION) / 1000);
            mChannelNum = mFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "read media file parameters failed!");
        }

        try {
            File media = new File(path);
            // The compressed file length is used as the progress total; File.length() returns 0
            // for a missing file.
            mTotalSize = (int) media.length();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "read file size failed");
        }

        Log.d(TAG, "AudioDecoder: sample rate " + mSampleRate + ", channel " + mChannelNum + ", duration " + mDuration + ", size " + mTotalSize);
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public int getChannelNumber() {
        return mChannelNum;
    }

    public int getDuration() {
        return mDuration;
    }

    public void seekToProgress(int msec) {
        if (mExtractor != null) {
            // Converts milliseconds to the microseconds MediaExtractor expects, then lands on the
            // nearest sync sample, so the resulting position may differ from msec.
            mExtractor.seekTo(msec * 1000L, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        }
    }

    public void start() {
        mCodec.start();
        mEOS = false;
        mInputEOS = false;

        new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                // Exceptions from decode() are caught so that one failed pass does not end the
                // thread; after stop() releases the codec, a pass still in progress may throw, and
                // the loop then exits because mEOS is already true.
                while (!mEOS) {
                    try {
                        decode();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public void stop() {
        // Set first so the decode thread stops working before the codec is released.
        mEOS = true;
        if (mCodec != null) {
            mCodec.stop();
            mCodec.release();
            mCodec = null;
        }
        if (mExtractor != null) {
            // Rewinds the extractor and zeroes the progress counters; the extractor itself is
            // freed only by release().
            mExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        }
        mDecodedSize = 0;
        mTotalSize = 0;
    }


    public void release() {
        if (mCodec != null) {
            mCodec.stop();
            mCodec.release();
            mCodec = null;
        }
        if (mExtractor != null) {
            mExtractor.release();
            mExtractor = null;
        }
    }


    private void decode() {
        int inputBufferId;
        int outputBufferId;

        // These arrays are indexed by the ids returned from dequeueInputBuffer and
        // dequeueOutputBuffer below.
        ByteBuffer[] codecInputBuffers = mCodec.getInputBuffers();
        ByteBuffer[] codecOutputBuffers = mCodec.getOutputBuffers();

        if (mEOS) return;

        // Blocks with no timeout until an input buffer is free, unless input has already ended.
        inputBufferId = mInputEOS ? -1 : mCodec.dequeueInputBuffer(-1);
        if (inputBufferId >= 0) {


            ByteBuffer inputBuffer = codecInputBuffers[inputBufferId];
            inputBuffer.clear();

            int sampleSize;
            try {
                sampleSize = mExtractor.readSampleData(inputBuffer, 0);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
                return;
            }

            // The empty buffer is queued with the end-of-stream flag. Completion is reported once
            // the decoder's output reaches end of stream.
            if (sampleSize < 0) {         //mean reach the end
                Log.d(TAG, "EOS reached");
                mInputEOS = true;
                sampleSize = 0;
            } else {
                // Progress is reported once per sample read, on the decode thread.
                mDecodedSize += sampleSize;
                if (mADListener != null) {
                    mADListener.onProgress(mDecodedSize, mTotalSize);
                }
            }
            // A zero-size buffer queued with the end-of-stream flag tells the codec that no more
            // input follows; the extractor advances only while samples remain.
            mCodec.queueInputBuffer(inputBufferId, 0, sampleSize, 0,
                    mInputEOS ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
            if (!mInputEOS) {
                mExtractor.advance();
            }
        }

        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Waits up to 10 ms for output; a negative id, such as a timeout, skips the drain loop
        // below.
        outputBufferId = mCodec.dequeueOutputBuffer(info, 10000);

        // An empty buffer carrying the end-of-stream flag ends decoding and reports completion
        // without passing any data.
        if (MediaCodec.BUFFER_FLAG_END_OF_STREAM == (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                && info.size == 0) {
            mEOS = true;
            if (mADListener != null) {
                mADListener.onDecodeComplete();
            }
            return;
        }

        // Codec config output carries no audio, so it is not passed to the listener.
        if (MediaCodec.BUFFER_FLAG_CODEC_CONFIG == (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG)) {
            return;
        }

        while (outputBufferId >= 0 && !mEOS) {       //release all prepared buffers
            ByteBuffer outputBuffer = codecOutputBuffers[outputBufferId];
            // Copies exactly info.size bytes into a fresh array, which the listener may keep.
            byte[] buf = new byte[info.size];
            outputBuffer.get(buf);

            if (mADListener != null) {
                mADListener.onDecoded(buf, buf.length);
            }
            outputBuffer.clear();
            // Final output that also carries audio is delivered first, and completion is reported
            // after it.
            if (MediaCodec.BUFFER_FLAG_END_OF_STREAM == (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM)) {
                mEOS = true;
                if (mADListener != null) {
                    mADListener.onDecodeComplete();
                }
            }

            if (mCodec != null && !mEOS) {
                mCodec.releaseOutputBuffer(outputBufferId, false);
                // A zero timeout keeps draining only the buffers already ready, then returns so
                // the next pass can feed more input.
                outputBufferId = mCodec.dequeueOutputBuffer(info, 0);
            }
        }
    }

    public interface AudioDecodeListener {

        void onDecoded(byte[] data, int size);

        void onProgress(int decodedSize, int totalSize);

        void onDecodeComplete();
    }
}
