/*
 * Stores an effect's reverb values as plain int fields. AudioEffect's copy constructor duplicates
 * them through the copy constructor here, AdjustEchoReverbParam writes reverberance and roomScale
 * from the sliders, and toString feeds the effect's log line.
 */
package com.telmezo.android.renvolix.media.audioeffect;

import java.io.Serializable;

/**
 * Reverb settings of an effect; every value is a percentage 0..100 except preDelay (ms) and
 * wetGain (dB).
 */
public class ReverbParam implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A new instance leaves all seven values at 0.
     */
    public int reverberance;
    public int damping;
    public int roomScale;
    public int preDelay;
    public int wetGain;
    public int stereoDepth;
    public int dryWetMix;

    public ReverbParam() {
    }

    /**
     * Copies the fields one by one, all primitives, so changing the copy leaves other unchanged.
     */
    public ReverbParam(ReverbParam other) {
        reverberance = other.reverberance;
        damping = other.damping;
        roomScale = other.roomScale;
        preDelay = other.preDelay;
        wetGain = other.wetGain;
        stereoDepth = other.stereoDepth;
        dryWetMix = other.dryWetMix;
    }

    @Override
    public String toString() {
        return "ReverbParam{reverberance=" + reverberance + ", damping=" + damping + ", roomScale="
                + roomScale + ", preDelay=" + preDelay + ", wetGain=" + wetGain + ", stereoDepth="
                + stereoDepth + ", dryWetMix=" + dryWetMix + "}";
    }
}
