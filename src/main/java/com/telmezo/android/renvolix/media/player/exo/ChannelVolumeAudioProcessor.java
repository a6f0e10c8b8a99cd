/*
 * Mixes 16-bit PCM down to one weighted average per frame and writes that value to every output
 * channel, so stereo input plays as identical left and right. configure records the channel count
 * and builds an identity channel map. queueInput reads each frame through that map, scales it by
 * per-channel volumes and stores the result in a reused direct buffer that getOutput hands out
 * once. reset discards the map, so configure must run before further input.
 */
package com.telmezo.android.renvolix.media.player.exo;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.util.Assertions;
import com.telmezo.android.renvolix.common.log.DebugLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class ChannelVolumeAudioProcessor implements AudioProcessor {

    private int channelCount;
    private int sampleRateHz;
    private boolean active;
    private @Nullable
    int[] outputChannels;
    private @Nullable
    float[] outputChannelVolumes;
    private ByteBuffer buffer;
    private ByteBuffer outputBuffer;
    private boolean inputEnded;


    public ChannelVolumeAudioProcessor() {
        sampleRateHz = Format.NO_VALUE;
        channelCount = Format.NO_VALUE;
        outputBuffer = EMPTY_BUFFER;
        buffer = EMPTY_BUFFER;
        // Volumes cover only channels 0 and 1 and start at full level; channels beyond them are
        // summed unweighted.
        outputChannelVolumes = new float[]{1.0f, 1.0f};
    }

    @Override
    public AudioFormat configure(AudioFormat audioFormat) throws UnhandledAudioFormatException {
        DebugLog.logDebug("configure");
        if (audioFormat == null) {
            return null;
        }
        if (audioFormat.encoding != C.ENCODING_PCM_16BIT) {
            throw new UnhandledAudioFormatException(audioFormat);
        }
        sampleRateHz = audioFormat.sampleRate;
        channelCount = audioFormat.channelCount;
        // outputChannels is kept until reset() or a change of channel count. Its entries must
        // still be valid for the new channel count or the format is rejected; they then become
        // an identity map.
        if (outputChannels == null || outputChannels.length != channelCount) {
            outputChannels = new int[channelCount];
        }
        for (int i = 0; i < outputChannels.length; i++) {
            if (outputChannels[i] >= channelCount) {
                throw new UnhandledAudioFormatException(audioFormat);
            }
            outputChannels[i] = i;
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
        // Fails after reset until configure has rebuilt the channel map.
        Assertions.checkState(outputChannels != null);
        final int position = byteBuffer.position();
        final int limit = byteBuffer.limit();
        // Bytes per frame are channelCount * 2 for 16-bit samples; 4096 bytes of stereo give 4096
        // / 4 = 1024 frames.
        final int frameCount = (limit - position) / (channelCount * 2);
        // output size in bytes
        final int outputSize = frameCount * outputChannels.length * 2;
        // Reallocated only when too small; otherwise the same direct buffer is cleared and
        // refilled, so any earlier output still held is overwritten.
        if (buffer.capacity() < outputSize) {
            buffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
        } else {
            buffer.clear();
        }
        for (int offset = position; offset < limit; offset += channelCount * 2) {
            // sum channels weighted by volume
            int temp = 0x0;
            for (int channel : outputChannels) {
                if (channel >= outputChannelVolumes.length) {
                    temp += byteBuffer.getShort(offset + (channel * 2));
                } else {
                    // Each += converts the float sum back to int, truncating toward zero.
                    temp += byteBuffer.getShort(offset + (channel * 2)) * outputChannelVolumes[channel];
                }
            }
            // average
            temp = temp / outputChannels.length;
            // put
            for (int channel : outputChannels) {
                buffer.putShort((short) temp);
            }
        }
        byteBuffer.position(limit);
        buffer.flip();
        outputBuffer = buffer;

    }

    @Override
    public void queueEndOfStream() {
        inputEnded = true;
    }

    @Override
    public ByteBuffer getOutput() {
        ByteBuffer temp = outputBuffer;
        // Output is returned once; later calls get EMPTY_BUFFER until the next queueInput.
        outputBuffer = EMPTY_BUFFER;
        return temp;
    }

    @Override
    public boolean isEnded() {
        // Ended only once end of stream was queued and the last output was taken.
        return inputEnded && outputBuffer == EMPTY_BUFFER;
    }

    @Override
    public void flush() {
        outputBuffer = EMPTY_BUFFER;
        inputEnded = false;
    }

    @Override
    public void reset() {
        flush();
        buffer = EMPTY_BUFFER;
        channelCount = Format.NO_VALUE;
        sampleRateHz = Format.NO_VALUE;
        outputChannels = null;
        // Restores full volume on both channels along with clearing the format.
        outputChannelVolumes = new float[]{1.0f, 1.0f};
        active = false;
    }

}
