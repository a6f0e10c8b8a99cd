/*
 * Passes 16-bit PCM through to the sink unchanged while, in non-singing DSP mode, handing copies
 * of the played audio to KaraDspEngine and forwarding its results to a PlayerDataCallback.
 * queueInput copies each input into a reused direct buffer that becomes the pending output.
 * getOutput returns that output once and, on two of every three calls, posts a snapshot to
 * ServiceExecutors. The posted task checks the callback, isDestroy and numberCount again before
 * working and before delivering.
 */
package com.telmezo.android.renvolix.media.player.exo;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.telmezo.android.renvolix.common.log.DebugLog;
import com.telmezo.basic.media.dsp.KaraDspEngine;

import logging.Logger2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicReference;

import app.executor.ServiceExecutors;

final class ChannelPitchAudioProcessor implements AudioProcessor {

    private boolean active;
    private ByteBuffer buffer;
    private ByteBuffer outputBuffer;
    private boolean inputEnded;
    private final boolean isSinging;
    private final boolean useDspEngine;
    private final AtomicReference<PlayerDataCallback> dataCallback = new AtomicReference<>();
    /**
     * Read by posted tasks; once release sets it, pending and later tasks deliver nothing.
     */
    private volatile boolean isDestroy = false;
    private int desireSize = 80;
    boolean isLandscapeTemplate = false;
    private byte[] dataArray;
    private float data0[];
    private float data1[];
    /**
     * Counts getOutput calls; calls where it is a multiple of 3 post nothing, so counts 0, 3 and 6
     * are skipped while 1, 2, 4 and 5 post.
     */
    int numberCount;

    public ChannelPitchAudioProcessor(boolean isSinging, boolean useDspEngine) {
        this.isSinging = isSinging;
        this.useDspEngine = useDspEngine;
        outputBuffer = EMPTY_BUFFER;
        buffer = EMPTY_BUFFER;
        numberCount = 0;
        // The engine is set up only when its output can be used: a non-singing processor with the
        // DSP engine enabled.
        if (!isSinging && useDspEngine) {
            // init dsp
            KaraDspEngine.getInstance().init(44100, 2);
            KaraDspEngine.getInstance().initDrop(44100, 2);
        }
    }

    @Override
    public AudioFormat configure(AudioFormat audioFormat) throws UnhandledAudioFormatException {
        DebugLog.logDebug("configure");
        if (audioFormat == null) {
            return null;
        }
        // Only 16-bit PCM is accepted; the format is returned unchanged because the samples
        // themselves are not altered.
        if (audioFormat.encoding != C.ENCODING_PCM_16BIT) {
            throw new UnhandledAudioFormatException(audioFormat);
        }
        active = true;
        return audioFormat;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void queueInput(ByteBuffer byteBuffer) {
        // When inactive, the caller's buffer itself becomes the output, without being read or
        // advanced.
        if (!isActive()) {
            outputBuffer = byteBuffer;
            return;
        }
        final int position = byteBuffer.position();
        final int limit = byteBuffer.limit();
        final int frameCount = (limit - position);
        byte[] data = dataArray;
        if (data == null || data.length < frameCount) {
            dataArray = new byte[frameCount];
        }
        // The direct buffer is reused across calls and reallocated only when an input is larger
        // than its capacity.
        if (buffer.capacity() < frameCount) {
            buffer = ByteBuffer.allocateDirect(frameCount).order(ByteOrder.nativeOrder());
        } else {
            buffer.clear();
        }
        byteBuffer.get(dataArray, 0, frameCount);
        buffer.put(dataArray, 0, frameCount);
        byteBuffer.position(limit);
        buffer.position(frameCount);
        buffer.flip();
        outputBuffer = buffer;

    }

    @Override
    public void queueEndOfStream() {
        inputEnded = true;
    }

    void changeDesire(boolean isDefaultSize) {
        if (isDefaultSize) {
            desireSize = 80;
        } else {
            desireSize = 120;
        }
    }


    @Override
    public ByteBuffer getOutput() {
        // process dsp
        if (!isSinging && useDspEngine) {
            // post data
            if ((dataCallback.get() == null) || isDestroy || (numberCount % 3 == 0)) {
            } else {
                // The posted task gets its own copy of bytes 0 to limit, since the next queueInput
                // clears and refills buffer.
                final ByteBuffer source = buffer.duplicate();
                source.position(0);
                final ByteBuffer snapshot = ByteBuffer.allocateDirect(source.limit()).order(ByteOrder.nativeOrder());
                snapshot.put(source);
                snapshot.flip();
                ServiceExecutors.INSTANCE.post(() -> {
                    try {
                        final int position = snapshot.position();
                        // Checked again because numberCount, the callback and isDestroy may have
                        // changed between posting and running.
                        if (dataCallback.get() == null || isDestroy || (numberCount % 3 == 0)) {
                            return;
                        }
                        // Landscape templates get two 120-element arrays from the drop processing;
                        // data0 and data1 are kept and reused by later tasks.
                        if (isLandscapeTemplate) {
                            if (data0 == null || data0.length != 120) {
                                data0 = new float[120];
                            }
                            if (data1 == null || data1.length != 120) {
                                data1 = new float[120];
                            }
                            KaraDspEngine.getInstance().processAudioDropDatas(data0, data1, snapshot, snapshot.limit(), 120);
                            if (dataCallback.get() != null && !isDestroy && (numberCount % 3 != 0)) {
                                if (data0 != null && data1 != null) {
                                    dataCallback.get().onDropVocalData(data0, data1);
                                }
                            }
                        } else {
                            // Otherwise a single array sized by desireSize (80 or 120) is
                            // requested; a null result delivers nothing.
                            float[] data = KaraDspEngine.getInstance().processAudioDatas(snapshot, snapshot.limit(), desireSize);

                            if (dataCallback.get() != null && !isDestroy && (numberCount % 3 != 0)) {
                                if (data != null) {
                                    dataCallback.get().onData(data);
                                }
                            }
                        }
                    } catch (Exception ignored) {

                    }
                });
            }

        }
        numberCount++;

        // Output is handed out once; later calls return EMPTY_BUFFER until the next queueInput.
        ByteBuffer temp = outputBuffer;
        outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return temp;
    }

    @Override
    public boolean isEnded() {
        return inputEnded && outputBuffer == AudioProcessor.EMPTY_BUFFER;
    }

    @Override
    public void flush() {
        outputBuffer = AudioProcessor.EMPTY_BUFFER;
        inputEnded = false;
    }

    @Override
    public void reset() {
        // Clears pending output and end of stream and drops the buffer; until configure runs
        // again, input passes through unchanged.
        flush();
        buffer = AudioProcessor.EMPTY_BUFFER;
        active = false;
    }

    public void release() {
        active = false;
        if (!isSinging && useDspEngine) {
            isDestroy = true;
            KaraDspEngine.getInstance().release();
            KaraDspEngine.getInstance().releaseDrop();
        }
    }

    void removeDataCallback() {
        dataCallback.set(null);
    }

    void setDataCallback(PlayerDataCallback playerDataCallback, boolean isDefaultSize) {
        // Runs initDrop again with the constructor's arguments when the engine reports it is
        // needed, before the callback is installed.
        if (KaraDspEngine.getInstance().needInitDrop()) {
            Logger2.log("-----> dsp engine need init");
            KaraDspEngine.getInstance().initDrop(44100,2);
        }
        dataCallback.set(playerDataCallback);
        if (isDefaultSize) {
            desireSize = 80;
        } else {
            desireSize = 120;
        }
    }
}
