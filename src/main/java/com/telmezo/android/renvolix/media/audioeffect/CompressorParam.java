/*
 * Stores an effect's compressor and expander values as plain public fields. AudioEffect's copy
 * constructor duplicates them through the copy constructor here, and its log line prints them
 * through toString.
 */
package com.telmezo.android.renvolix.media.audioeffect;

import java.io.Serializable;

/**
 * Compressor and expander settings of an effect: times in seconds, thresholds and gain in dB.
 */
public class CompressorParam implements Serializable {
    private static final long serialVersionUID = 1L;

    public float attacktime;
    public float decaytime;
    public int threshold;
    /**
     * Both ratios start at 1 (a 1:1 ratio), while every other field starts at 0.
     */
    public float ratio = 1f;
    public int expansion_threshold;
    public float expansion_ratio = 1f;
    public int gain;

    public CompressorParam() {
    }

    /**
     * Copies every field, all of them primitives, so the copy shares nothing with other. A null
     * other throws NullPointerException.
     */
    public CompressorParam(CompressorParam other) {
        attacktime = other.attacktime;
        decaytime = other.decaytime;
        threshold = other.threshold;
        ratio = other.ratio;
        expansion_threshold = other.expansion_threshold;
        expansion_ratio = other.expansion_ratio;
        gain = other.gain;
    }

    @Override
    public String toString() {
        return "CompressorParam{attacktime=" + attacktime + ", decaytime=" + decaytime
                + ", threshold=" + threshold + ", ratio=" + ratio + ", expansion_threshold="
                + expansion_threshold + ", expansion_ratio=" + expansion_ratio + ", gain=" + gain + "}";
    }
}
