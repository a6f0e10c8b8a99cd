/*
 * Builds ExoPlayer renderers whose audio sink sends decoded PCM through the given
 * ChannelVolumeAudioProcessor, which mixes the channels before output.
 */
package com.telmezo.android.renvolix.media.player.exo;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.DefaultAudioSink;

public class AudioVolumeRenderersFactory extends DefaultRenderersFactory {

    private ChannelVolumeAudioProcessor volumeAudioProcessor;

    public AudioVolumeRenderersFactory(Context context, ChannelVolumeAudioProcessor volumeAudioProcessor) {
        super(context);
        this.volumeAudioProcessor = volumeAudioProcessor;
    }

    @Nullable
    @Override
    protected AudioSink buildAudioSink(Context context, boolean enableFloatOutput, boolean enableAudioTrackPlaybackParams, boolean enableOffload) {
        // The three flags are ignored: the sink gets default audio capabilities and a chain
        // holding only the volume processor, so no other processor runs.
        return new DefaultAudioSink(AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES, new AudioProcessor[] {volumeAudioProcessor});
    }
}
