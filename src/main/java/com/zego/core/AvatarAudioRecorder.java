/*
 * Encodes audio handed to recording with a MediaCodec encoder and writes the result into a
 * MediaMuxer shared with a video track. Each recording call stamps the data with a time built from
 * wall-clock gaps, copies it into the queue and posts a message; the "record-audio" handler thread
 * then moves one queued buffer into the encoder input. A separate encoder thread drains encoder
 * output, adds the audio track when the output format arrives, starts the muxer once videoTrackOK
 * is also true, and writes samples. Call initAudioCodec first, then startAudioThreadHandle and
 * startAudioEncoderThread; recording queues nothing until the encoder thread has set mAudioState
 * to STATE_RUNNING and mRunState equals STATE_RUNNING.
 */
package com.zego.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zego.avatar.ZegoCharacter;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class  AvatarAudioRecorder implements IRecorder {
    private final static String TAG = "AvatarAudioRecorder";

    /**
     * Wait in microseconds for each input and output dequeue, so 3 ms.
     */
    public int TIMEOUT_USEC = 3000;
    public boolean Debug = false;

    /**
     * Overall recorder state using the STATE_ values below; recording drops data unless it equals
     * STATE_RUNNING.
     */
    public int mRunState = -1;
    public final int STATE_UNINIT = -1;
    public final int STATE_INIT = 0;
    public final int STATE_RUNNING = 1;
    public final int STATE_STOPPING = 2;
    public final int STATE_STOP = 3;

    public boolean isPause = false;

    public MediaCodec mAudioCodec;
    /**
     * Encoder state: initAudioCodec sets STATE_INIT, the encoder thread sets STATE_RUNNING, and it
     * returns to -1 once the codec is released. The drain loop keeps going only while this is
     * STATE_RUNNING or STATE_STOPPING, so any other value ends it.
     */
    public int mAudioState = -1;
    public int mDetectMode;
    public MediaFormat audioFormat = null;

    public Thread mAudioEncoderThread;

    public long mPtsStamp = 0;
    public long mPts = 0;
    /**
     * Wall-clock time in ms of the previous recording call; 0 means there was none, so the next
     * call adds no time.
     */
    public long mLastAudioMillis = 0;
    /**
     * Running presentation time in microseconds given to each queued buffer.
     */
    public long mPtsAudio = 0;

    /**
     * Mono input at this rate; the encoder is asked for this bit rate in bits per second.
     */
    public static final int AUDIO_SAMPLE_RATE = 16000;
    public static final int AUDIO_BIT_RATE = 96000;
    public boolean mAudio = false;

    public int mMuxerAuidoTrackIndex = 0;
    /**
     * The encoder thread starts the muxer when it adds the audio track and videoTrackOK is already
     * true; muxerStart then lets samples be written.
     */
    public boolean audioTrackOK = false;
    public boolean videoTrackOK = false;
    public boolean muxerStart = false;

    public String audioMimeType = null;
    /**
     * Largest presentation time already written; a sample is written only if its time is strictly
     * greater, which keeps audio timestamps increasing in the muxer.
     */
    public long audioMuxerTime = 0;

    public Handler handlerAudio;
    public HandlerThread handlerThreadAudio;


    /**
     * Hands copies from the thread calling recording to the handler thread; a concurrent queue
     * lets both touch it without locks.
     */
    public ConcurrentLinkedQueue<AudioBuffer> mAudioBufferList = new ConcurrentLinkedQueue<>();

    /**
     * A copy of one block of input audio together with its presentation time.
     */
    public static class AudioBuffer {
        public byte[] data;
        public ByteBuffer buffer;
        public int size;
        public long pts;

        public AudioBuffer(ByteBuffer buffer, int size, long pts) {
            // data always has size bytes; with a null buffer it stays all zeros.
            this.data = new byte[size];
            if (buffer != null) {
                try {
                    // Copies from the start of the buffer regardless of its position. If fewer
                    // than size bytes remain, get throws, no bytes are copied and data stays
                    // zeroed.
                    buffer.rewind();
                    buffer.get(this.data);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The handler reads only data, so later changes to this buffer do not change what gets
            // encoded.
            this.buffer = buffer;
            this.size = size;
            this.pts = pts;
        }
    }

    /**
     * Each message 2 makes the handler take at most one buffer from the queue; with no handler the
     * buffer stays queued until stopAudioThreadHandle clears it.
     */
    private void inputAudioData(){
        if (handlerAudio == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = 2;
        handlerAudio.sendMessage(message);
    }
    /**
     * Leaves audio off when mimeType is null. Otherwise builds a mono encoder at AUDIO_SAMPLE_RATE
     * and AUDIO_BIT_RATE, starts it and resets the timing fields; a codec that cannot be created
     * throws IOException.
     */
    public void initAudioCodec(boolean mAudio, String mimeType) throws IOException {
        this.mAudio = (mAudio && mimeType != null);
        if (this.mAudio) {
            this.audioMimeType = mimeType;
            audioFormat = MediaFormat.createAudioFormat(mimeType, AUDIO_SAMPLE_RATE, 1);
            audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, AUDIO_BIT_RATE);
            mAudioCodec = MediaCodec.createEncoderByType(mimeType);
            mAudioCodec.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mAudioCodec.start();
            mAudioState = 0;

            audioMuxerTime = 0;
            mLastAudioMillis = 0;
            mPtsAudio = 0;
        }
    }

    @Override
    public void recording(ByteBuffer buffer, int size, int mAudioType, ZegoCharacter character) {
        if (!mAudio) {
            Log.w(TAG, "is no need audio record ");
            return;
        }

        // The gap is measured and mLastAudioMillis updated before the pause check, so calls made
        // while paused still move the reference time and the paused span is not added to
        // mPtsAudio. Example: calls at 1000 and 1020 ms give a step of 20000 µs.
        long audioInputTimeStamp = System.currentTimeMillis();
        long tmpLastAudioMillis = mLastAudioMillis;
        long ptsStamp = 0;
        if (tmpLastAudioMillis != 0) {
            ptsStamp = (audioInputTimeStamp - tmpLastAudioMillis) * 1000;
        }
        mLastAudioMillis = audioInputTimeStamp;

        if (isPause || mRunState != STATE_RUNNING || mAudioState != STATE_RUNNING) {
            Log.w(TAG, "not running , or pause,  not recoding");
            return;
        }

        // The time advances only for data that is queued; the first call after a reset gets time
        // 0.
        mPtsAudio += ptsStamp;

        AudioBuffer audioBuffer = new AudioBuffer(buffer, size, mPtsAudio);
        mAudioBufferList.offer(audioBuffer);
        inputAudioData();
    }


    /**
     * Runs the drain loop on a new thread; mMuxer must be the muxer the video side writes to,
     * since both tracks must be added before it starts.
     */
    public void startAudioEncoderThread(MediaMuxer mMuxer) {
        if (mAudio) {
            mAudioEncoderThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    ByteBuffer[] audioOutputBuffers;
                    // Setting RUNNING here is what lets recording start queuing data.
                    mAudioState = STATE_RUNNING;
                    while (mAudioState == STATE_RUNNING || mAudioState == STATE_STOPPING) {
                        try {
                            // While paused the loop sleeps 30 ms per pass but keeps draining
                            // output.
                            if (isPause) {
                                Thread.sleep(30);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        int encoderStatus;
                        try {
                            audioOutputBuffers = mAudioCodec.getOutputBuffers();

                            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                            encoderStatus = mAudioCodec.dequeueOutputBuffer(bufferInfo,
                                    TIMEOUT_USEC);

                            if (Debug) {
                                Log.d(TAG, "audiocodec dequeueOutputBuffer: outputBufferIndex = " + encoderStatus);
                            }

                            // Reported once before the first encoded data; the track can only be
                            // added with this output format.
                            if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                MediaFormat newFormat = mAudioCodec.getOutputFormat();
                                mMuxerAuidoTrackIndex = mMuxer.addTrack(newFormat);
                                Log.d(TAG, "audiomuxer, add audio, mMuxerAuidoTrackIndex : " + mMuxerAuidoTrackIndex);
                                audioTrackOK = true;
                                if (videoTrackOK) {
                                    mMuxer.start();
                                    muxerStart = true;
                                }
                            }
                            // Drains every output buffer ready within the timeout before going
                            // back to the outer loop.
                            while (encoderStatus >= 0) {
                                ByteBuffer outBuffer = audioOutputBuffers[encoderStatus];
                                // codec config buffers are not written to the muxer
                                if (bufferInfo.size > 0
                                        && (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                                    outBuffer.position(bufferInfo.offset);
                                    outBuffer.limit(bufferInfo.offset + bufferInfo.size);
                                    // Output produced before the muxer starts is released without
                                    // being written.
                                    if (muxerStart) {
                                        if (bufferInfo.presentationTimeUs > audioMuxerTime) {
                                            audioMuxerTime = bufferInfo.presentationTimeUs;
                                            if (Debug) {
                                                Log.d(TAG, "audiomuxer,"
                                                        + "  mMuxerAuidoTrackIndex " + mMuxerAuidoTrackIndex
                                                        + ", presentationTimeUs = " + bufferInfo.presentationTimeUs);
                                            }
                                            mMuxer.writeSampleData(mMuxerAuidoTrackIndex, outBuffer, bufferInfo);
                                        } else {
                                            Log.w(TAG, "audioMuxerTime " + audioMuxerTime + " > bufferInfo.presentationTimeUs " + bufferInfo.presentationTimeUs);
                                        }
                                    }
                                }

                                if (Debug) {
                                    Log.d(TAG, "audiocodec dequeueOutputBuffer: outputBufferIndex get = " + encoderStatus);
                                }
                                // Each dequeued output buffer must be returned, or the encoder
                                // runs out of buffers and stalls.
                                mAudioCodec.releaseOutputBuffer(encoderStatus, false);
                                encoderStatus = mAudioCodec.dequeueOutputBuffer(bufferInfo,
                                        TIMEOUT_USEC);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Once the loop ends, this thread stops and releases the codec, so
                    // initAudioCodec is needed again before another recording.
                    mAudioCodec.stop();
                    mAudioCodec.release();
                    mAudioState = -1;
                }

            });
            // Reset before the thread starts so the first queued buffer gets time 0 and the first
            // sample passes the time check.
            audioMuxerTime = 0;
            mLastAudioMillis = 0;
            mPtsAudio = 0;

            mAudioEncoderThread.start();
        }
    }


    /**
     * Stopping any earlier handler thread first also empties the queue, so old data is not fed to
     * the new thread.
     */
    public void startAudioThreadHandle() {
        mLastAudioMillis = 0;
        mPtsAudio = 0;
        stopAudioThreadHandle();
        handlerThreadAudio = new HandlerThread("record-audio");
        handlerThreadAudio.start();
        handlerAudio = new Handler(handlerThreadAudio.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == 2) {
                    long beginTime = System.currentTimeMillis();
                    // One message feeds at most one buffer. If no encoder input buffer frees up
                    // within TIMEOUT_USEC, the buffer already polled is dropped.
                    if (mAudioBufferList.size() > 0) {
                        AudioBuffer audioBuffer = mAudioBufferList.poll();
                        if (audioBuffer != null) {
                            int inputBufferIndex = 0;
                            try {
                                ByteBuffer[] inputBuffers = mAudioCodec.getInputBuffers();
                                inputBufferIndex = mAudioCodec.dequeueInputBuffer(TIMEOUT_USEC);
                                if (Debug) {
                                    Log.d(TAG, "audiocodec queueInputBuffer: inputBufferIndex = " + inputBufferIndex);
                                }

                                if (inputBufferIndex >= 0) {
                                    ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                                    // clear resets the position to 0 before the copy; if data is
                                    // larger than the input buffer, put throws and the block is
                                    // skipped.
                                    inputBuffer.clear();
                                    inputBuffer.put(audioBuffer.data);
                                    if (Debug) {
                                        Log.d(TAG, "audiocodec queueInputBuffer: size = " + audioBuffer.size);
                                    }
                                    // Flags are 0, so no end-of-stream is signalled from here.
                                    mAudioCodec.queueInputBuffer(inputBufferIndex,
                                            0,
                                            audioBuffer.size,
                                            audioBuffer.pts,
                                            0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (Debug) {
                                Log.d(TAG,"input a audio cost:" + (System.currentTimeMillis() - beginTime));
                            }
                        }
                    }
                }

            }
        };
    }

    /**
     * quitSafely lets messages already due run before the looper exits, and join waits for the
     * thread to finish. Afterwards the queue is emptied and the time check reset, so queued but
     * unfed audio is lost.
     */
    public void stopAudioThreadHandle() {
        if (handlerThreadAudio != null) {
            Log.d(TAG, "quit handlerThreadAudio");
            handlerThreadAudio.getLooper().quitSafely();
            try {
                handlerThreadAudio.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
            handlerThreadAudio = null;
        }
        audioMuxerTime = 0;
        mAudioBufferList.clear();
    }
}
