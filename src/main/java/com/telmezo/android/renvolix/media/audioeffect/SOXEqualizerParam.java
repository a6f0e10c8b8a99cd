/*
 * Stores the tone curve as four parallel band arrays plus separate low-cut and high-cut fields,
 * all set at once by the only constructor. AudioEffect keeps it in toneParam, and AudioEffect's
 * copy constructor passes this same instance along instead of copying it.
 */
package com.telmezo.android.renvolix.media.audioeffect;

import java.io.Serializable;

/**
 * Four EQ bands (on, frequency, width, gain) then a low and a high cut (on, frequency, width):
 * the tone shift curve that is laid over an effect.
 */
public class SOXEqualizerParam implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Index i of each of the four band arrays describes the same band. The constructor replaces
     * these initial arrays.
     */
    public boolean[] bandEnabled = new boolean[4];
    public int[] bandFrequencies = new int[4];
    public float[] bandWidths = new float[4];
    public float[] bandGains = new float[4];
    public boolean lowCutEnabled;
    public int lowCutFrequency;
    public float lowCutWidth;
    public boolean highCutEnabled;
    public int highCutFrequency;
    public float highCutWidth;

    public SOXEqualizerParam(boolean on1, int freq1, float width1, float gain1,
                             boolean on2, int freq2, float width2, float gain2,
                             boolean on3, int freq3, float width3, float gain3,
                             boolean on4, int freq4, float width4, float gain4,
                             boolean lowCutOn, int lowCutFreq, float lowCutW,
                             boolean highCutOn, int highCutFreq, float highCutW) {
        // Band n's arguments land at index n-1 of each array; for example, freq3 becomes
        // bandFrequencies[2].
        bandEnabled = new boolean[]{on1, on2, on3, on4};
        bandFrequencies = new int[]{freq1, freq2, freq3, freq4};
        bandWidths = new float[]{width1, width2, width3, width4};
        bandGains = new float[]{gain1, gain2, gain3, gain4};
        // The cut filters have no gain, only an on flag, a frequency and a width.
        lowCutEnabled = lowCutOn;
        lowCutFrequency = lowCutFreq;
        lowCutWidth = lowCutW;
        highCutEnabled = highCutOn;
        highCutFrequency = highCutFreq;
        highCutWidth = highCutW;
    }
}
