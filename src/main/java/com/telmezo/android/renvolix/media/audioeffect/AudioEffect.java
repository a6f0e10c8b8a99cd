package com.telmezo.android.renvolix.media.audioeffect;

import java.io.Serializable;

/**
 * The singing effect that the player, the capture and the merger apply to the voice: reverb,
 * compressor and smart EQ of a style, with an optional custom reverb and tone curve.
 */
public class AudioEffect implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Directory of the .mae effect files, set when the params are loaded.
     */
    public static String MAEFILE_PATH = "";

    public int songStyleId;

    /** The style's enum name for songStyleId (ORIGINAL for an unknown id), as the effect logs name it. */
    public String getSongStyleName() {
        return AudioEffectStyleEnum.Companion.getEnum(songStyleId).name();
    }
    public ReverbParam reverbParam = new ReverbParam();
    public CompressorParam compressorParam = new CompressorParam();
    public SmartEQParam smartEQParam = new SmartEQParam();
    public CustomReverbParam customReverbParam;
    public SOXEqualizerParam toneParam;

    public AudioEffect() {
    }

    /**
     * A deep copy, so changes to it leave [other] as it was.
     */
    public AudioEffect(AudioEffect other) {
        songStyleId = other.songStyleId;
        reverbParam = other.reverbParam == null ? new ReverbParam() : new ReverbParam(other.reverbParam);
        compressorParam = other.compressorParam == null ? new CompressorParam() : new CompressorParam(other.compressorParam);
        smartEQParam = other.smartEQParam == null ? new SmartEQParam() : new SmartEQParam(other.smartEQParam);
        customReverbParam = other.customReverbParam;
        toneParam = other.toneParam;
    }

    /**
     * The original voice: no reverb, a flat compressor and EQ.
     */
    public static AudioEffect buildDeafultAudioEffect() {
        AudioEffect effect = new AudioEffect();
        effect.songStyleId = AudioEffectStyleEnum.ORIGINAL.getId();
        return effect;
    }

    public void setToneParam(SOXEqualizerParam toneParam) {
        this.toneParam = toneParam;
    }

    @Override
    public String toString() {
        return "AudioEffect{songStyleId=" + songStyleId + ", reverbParam=" + reverbParam
                + ", compressorParam=" + compressorParam + ", smartEQParam=" + smartEQParam + "}";
    }
}
