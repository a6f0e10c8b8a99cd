/*
 * Holds scoring settings: five level and limit values given to the constructor, five part weights
 * that the constructor fills with fixed defaults, and aec switches, mode, delay and output path
 * with field defaults.
 */
package com.telmezo.android.renvolix.media;

public class ScoreConfigNew {
	public int pitchLevel;
	public int rhythmLevel;
	public int minNote;
	public float coefficient;
	public int octaveLevel;

	public float pitchPart;
	public float smoothPart;
	public float stabilityPart;
	public float modulationPart;
	public float rhythmPart;
	/**
	 * The aec fields always start with these values whatever the constructor gets, and change only
	 * when callers write the public fields.
	 */
	public boolean aecEnable = false;
	public boolean aiAecEnable = false;
	public int aecMode = 3;
	public int aecDelayMs = 50;
	public String aecOutputPath = null;

	public ScoreConfigNew(
			int pitchLevel,
			int rhythmLevel,
			int minNote,
			float coefficient,
			int octaveLevel
	) {
		this.pitchLevel = pitchLevel;
		this.rhythmLevel = rhythmLevel;
		this.minNote = minNote;
		this.coefficient = coefficient;
		this.octaveLevel = octaveLevel;
		// The pitch, smooth, stability and modulation weights sum to 0.45 + 0.3 + 0.1 + 0.15 =
		// 1.0; rhythmPart adds another 0.15 outside that sum.
		this.pitchPart = 0.45f;
		this.smoothPart = 0.3f;
		this.stabilityPart = 0.1f;
		this.modulationPart = 0.15f;
		this.rhythmPart = 0.15f;
	}
}
