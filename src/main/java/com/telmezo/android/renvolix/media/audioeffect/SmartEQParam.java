package com.telmezo.android.renvolix.media.audioeffect;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The ten-band EQ of the smart effect (centre frequency in Hz, bandwidth, gain in dB per band)
 * with its high and low cut frequencies.
 */
public class SmartEQParam implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int BANDS = 10;

    public int[] frequencies = new int[BANDS];
    public float[] bandwidths = new float[BANDS];
    public int[] gains = new int[BANDS];
    public int highCutFrequency;
    public int lowCutFrequency;

    public SmartEQParam() {
    }

    public SmartEQParam(SmartEQParam other) {
        frequencies = Arrays.copyOf(other.frequencies, BANDS);
        bandwidths = Arrays.copyOf(other.bandwidths, BANDS);
        gains = Arrays.copyOf(other.gains, BANDS);
        highCutFrequency = other.highCutFrequency;
        lowCutFrequency = other.lowCutFrequency;
    }

    @Override
    public String toString() {
        return "SmartEQParam{frequencies=" + Arrays.toString(frequencies) + ", bandwidths="
                + Arrays.toString(bandwidths) + ", gains=" + Arrays.toString(gains)
                + ", highCutFrequency=" + highCutFrequency + ", lowCutFrequency=" + lowCutFrequency + "}";
    }
}
