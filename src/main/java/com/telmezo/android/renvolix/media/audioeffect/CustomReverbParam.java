/*
 * Holds eight float settings for a reverb with a compressor stage, as a Serializable value object.
 * The factory sets every value to 0.50, the no-argument constructor leaves each at its field
 * default of 1.00, and the copy constructor reproduces another instance field by field. Setters do
 * no range checking, so any float, including negative values or NaN, is stored as given, and
 * getters return it unchanged.
 */
package com.telmezo.android.renvolix.media.audioeffect;

import java.io.Serializable;

public class CustomReverbParam implements Serializable {
	/**
	 * These 1.00 initializers only survive with the no-argument constructor; the eight-argument
	 * constructor overwrites every field right after they run.
	 */
	private float reverbRatio = 1.00f;// reverb ratio
	private float reverbDeep = 1.00f;// reverb deep
	private float reverbGain = 1.00f;// reverb gain
	private float minDelay = 1.00f;// min delay
	private float maxDelay = 1.00f;// max delay
	private float compressLimit = 1.00f;
	private float compressRange = 1.00f;
	private float compressGain = 1.00f;// compress gain

	/**
	 * Fixed serial version id; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The defaults here are 0.50 for all eight values, unlike the 1.00 that new
	 * CustomReverbParam() gives.
	 */
	public static CustomReverbParam buildDefaultCustomReverbParam() {
		float reverbRatio = 0.50f;// reverb ratio
		float reverbDeep = 0.50f;// reverb deep
		float reverbGain = 0.50f;// reverb gain
		float minDelay = 0.50f;// min delay
		float maxDelay = 0.50f;// max delay
		float compressLimit = 0.50f;
		float compressRange = 0.50f;
		float compressGain = 0.50f;// compress gain
		return new CustomReverbParam(reverbRatio, reverbDeep, reverbGain,
				minDelay, maxDelay, compressLimit, compressRange, compressGain);
	}

	public float getCompressGain() {
		return compressGain;
	}

	public float getCompressLimit() {
		return compressLimit;
	}

	public float getCompressRange() {
		return compressRange;
	}

	public float getMaxDelay() {
		return maxDelay;
	}

	public float getMinDelay() {
		return minDelay;
	}

	public float getReverbDeep() {
		return reverbDeep;
	}

	public float getReverbGain() {
		return reverbGain;
	}

	public float getReverbRatio() {
		return reverbRatio;
	}

	public void setCompressGain(float compressGain) {
		this.compressGain = compressGain;
	}

	public void setCompressLimit(float compressLimit) {
		this.compressLimit = compressLimit;
	}

	public void setCompressRange(float compressRange) {
		this.compressRange = compressRange;
	}

	public void setMaxDelay(float maxDelay) {
		this.maxDelay = maxDelay;
	}

	public void setMinDelay(float minDelay) {
		this.minDelay = minDelay;
	}

	public void setReverbDeep(float reverbDeep) {
		this.reverbDeep = reverbDeep;
	}

	public void setReverbGain(float reverbGain) {
		this.reverbGain = reverbGain;
	}

	public void setReverbRatio(float reverbRatio) {
		this.reverbRatio = reverbRatio;
	}



	@Override
	public String toString() {
		// Formats all eight values in field order, so the factory default prints reverbRatio=0.5
		// ,reverbDeep=0.5 and so on through compressGain=0.5.
		return "CustomReverbParam : reverbRatio=" + reverbRatio
				+ " ,reverbDeep=" + reverbDeep + " ,reverbGain=" + reverbGain
				+ " ,minDelay=" + minDelay + " ,maxDelay=" + maxDelay
				+ " ,compressLimit="+compressLimit+" ,compressRange="+compressRange+" ,compressGain="+compressGain;
	}

	public CustomReverbParam(float reverbRatio, float reverbDeep,
			float reverbGain, float minDelay, float maxDelay,
			float compressLimit, float compressRange, float compressGain) {
		// Each argument goes through its setter; the order is free because each setter is an
		// independent plain assignment.
		this.setReverbRatio(reverbRatio);
		this.setReverbDeep(reverbDeep);
		this.setReverbGain(reverbGain);
		this.setMinDelay(minDelay);
		this.setMaxDelay(maxDelay);
		this.setCompressLimit(compressLimit);
		this.setCompressRange(compressRange);
		this.setCompressGain(compressGain);
	}

	// 拷贝构造
	public CustomReverbParam(CustomReverbParam crp) {
		// Reads the other instance's private fields directly; a null argument throws
		// NullPointerException here, and since all fields are primitives the copy shares no state
		// with the source.
		this(crp.reverbRatio, crp.reverbDeep, crp.reverbGain, crp.minDelay,
				crp.maxDelay, crp.compressLimit, crp.compressRange, crp.compressGain);
	}

	/**
	 * Leaves all eight values at the 1.00 field initializers.
	 */
	public CustomReverbParam() {
	}
}
