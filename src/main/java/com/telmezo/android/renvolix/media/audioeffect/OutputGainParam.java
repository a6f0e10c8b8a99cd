/*
 * Serializable holder for a single output gain float, settable and copyable without any range
 * check.
 */
package com.telmezo.android.renvolix.media.audioeffect;

import java.io.Serializable;

public class OutputGainParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private float gain;

    /**
     * The default gain is 1.00, while the no-argument constructor leaves gain at the float default
     * 0.0.
     */
    public static OutputGainParam buildDefaultOutputGainParam() {
        return new OutputGainParam(1.00f);
    }

    public OutputGainParam() {
    }

    public float getGain() {
        return gain;
    }

    public void setGain(float gain) {
        this.gain = gain;
    }

    @Override
    public String toString() {
        return "OutputGainParam [gain=" + gain + "]";
    }

    public OutputGainParam(float gain) {
        this.gain = gain;
    }

    /**
     * Copies the gain of another instance; a null argument throws NullPointerException.
     */
    public OutputGainParam(OutputGainParam oup) {
        this(oup.gain);
    }
}
