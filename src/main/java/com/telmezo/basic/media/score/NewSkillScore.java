/*
 * Plain holder for one skill result: timestamp, note index, match type and flag.
 */
package com.telmezo.basic.media.score;

/**
 * 新的评分数据结构
 */
public class NewSkillScore {
    /** 当前音符对应的时间戳*/
    public float timestamp;
    /** 当前音符对应的音符索引 */
    public int noteIndex;
    public int matchType;
    public int flag;
}
