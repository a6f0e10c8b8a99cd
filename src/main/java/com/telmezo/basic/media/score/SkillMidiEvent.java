package com.telmezo.basic.media.score;

import java.io.Serializable;

/**
 * Midi 表演技巧
 */
public class SkillMidiEvent implements Serializable {
	/** 开始时间 */
	public float t;
	/** 持续时间 */
	public float d;
	/** 音高 */
	public int n;
	/** 技巧标记 */
	public int f;
}
