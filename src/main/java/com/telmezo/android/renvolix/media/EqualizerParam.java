/*
 * Holds one equalizer band's frequency, width, gain and enabled flag as a mutable value;
 * PokePlayerJni's native_changeEqualizer and native_changeEqualizer2 take instances of it.
 */
package com.telmezo.android.renvolix.media;

public class EqualizerParam {

    /**
     * Fields are package-private, so code in this package can change them without the setters, and
     * no value is range-checked.
     */
    double frequency;

    double width;

    double gain;

    boolean enabled = true; //默认开启

    /**
     * Frequency keeps the field default 0 and width is fixed at 1, so this form matches the
     * two-argument one called with width 1.
     */
    public EqualizerParam(double gain) {
        this.width = 1;
        this.gain = gain;
    }

    public EqualizerParam(double width, double gain) {
        this.frequency = 0;
        this.width = width;
        this.gain = gain;
    }

    public EqualizerParam(double frequency, double width, double gain) {
        this.frequency = frequency;
        this.width = width;
        this.gain = gain;
    }

    public double getFrequency() {
        return frequency;
    }

    public double getGain() {
        return gain;
    }

    public double getWidth() {
        return width;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFrequency(double frequency) {
        this.frequency = frequency;
    }

    public void setGain(double gain) {
        this.gain = gain;
    }

    public void setWidth(double width) {
        this.width = width;
    }
}
