/*
 * Plain mutable holder for one score snapshot: total and phrase scores, a cumulative score, skill
 * match counts, a pitch hint and a phrase index.
 */
package com.telmezo.basic.media.score;

public class CurrentScore {
    public float totalScore; // 总分
    public int validPhIdx;

    public float phraseScore; // 当前乐句得分
    public double cumulativeScore; // 累计分数
    public int matchVibratoCount;
    public int matchMordentCount;
    public int matchGlissandoCount;
    public int typeMatchCount;
    public int pitchTips; // 音高提示
    public int phraseIndex; //当前的索引
}
