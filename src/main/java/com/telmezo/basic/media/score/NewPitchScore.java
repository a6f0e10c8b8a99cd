/*
 * Plain holder for one pitch sample's time, power, note and size.
 */
package com.telmezo.basic.media.score;

/**
 * 新的评分数据结构
 */
public class NewPitchScore {
    /** 当前音符对应的时间戳*/
    public double time;
    public double power;
    /** 当前音符对应的音高 */
    public double note;
    public int size;
}
