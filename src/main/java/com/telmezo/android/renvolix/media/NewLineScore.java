/*
 * Carries one phrase's scoring results as public, unvalidated fields: overall, pitch, rhythm,
 * smoothness, stability and modulation scores, vibrato and glissando counts, durations, pitch
 * range bounds and an AI comment JSON string. PokePlayerJni's native_getCurrentScore,
 * native_getCurrentStrictScore and native_getCurrentAiAecScore return instances of it. With no
 * constructor, numeric fields start at zero and aiCommentJson at null until written.
 */
package com.telmezo.android.renvolix.media;

import androidx.annotation.NonNull;

/**
 * @brief The score of phrase.
 */
public class NewLineScore {
    /**
     * @brief 一句的总分
     */
    public float totalScore;
    /**
     * @brief 整句的音准分数
     */
    public float pitchScore;
    /**
     * @brief 整句的节奏分数
     */
    public float rhythmScore;
    /**
     * An int kept beside the float rhythmScore; toString prints it near the end of its list, after
     * emotionScore.
     */
    public int rhythmPrecise;
    /**
     * @brief 整句的平滑分数
     */
    public float smoothScore;
    /**
     * @brief 整句的稳定分数
     */
    public float stabilityScore;
    /**
     * @brief 整句的调制分数
     */
    public float modulationScore;
    /**
     * An int paired with vibratoDepth below; both stay 0 unless written.
     */
    public int vibratoRate;
    /**
     * @brief 颤音幅度
     */
    public int vibratoDepth;
    /**
     * @brief 本句的有声总时长
     */
    public float volumeDuration;
    /**
     * @brief 本句的总时长
     */
    public float midiDuration;
    /**
     * @brief 本句的情感分
     */
    public float emotionScore;
    /**
     * @brief 最低的音高
     */
    public int lowPitchRange;
    /**
     * @brief 最高的音高
     */
    public int highPitchRange;
    /**
     * These counts, like matchVibratoCount and the rise and drop glissandi counts, are ints that
     * start at 0.
     */
    public int matchGlissandoCount;
    public int matchMordentCount;
    /**
     * @brief vibrato count
     */
    public int matchVibratoCount;
    /**
     * The only double fields in this class; every other score here is a float.
     */
    public double cumulativeScore;
    public double cumulativeScoreValue;
    /**
     * A plain int with no range enforced by this class.
     */
    public int pitchTips;
    /**
     * @brief rise glissandi
     */
    public int matchRiseGlissandiCount;
    /**
     * @brief falling glissandi
     */
    public int matchDropGlissandiCount;
    /**
     * @brief 主歌分
     */
    public float verseScore;
    /**
     * @brief 副歌分
     */
    public float refrainScore;
    /**
     * Two ints that toString prints early, next to the phrase and cumulative values.
     */
    public int typeMatchCount;
    public int validPhIdx;
    /**
     * @brief 句子在歌曲中的索引位置
     */
    public int phraseIndex;
    /**
     * Kept separately from totalScore; toString prints the two side by side.
     */
    public float phraseScore;
    /**
     * An int pair like lowPitchRange and highPitchRange; this class does not check that the low
     * bound is at most the high one.
     */
    public int accLowPitchRange;
    public int accHighPitchRange;
    /**
     * @brief AI 点评
     */
    public String aiCommentJson;

    @NonNull
    @Override
    public String toString() {
        // Lists all 31 declared fields, in an order that differs from declaration order; a new
        // field shows up here only if it is added by hand, and a null aiCommentJson prints as
        // "null".
        return "NewLineScore{" +
                "totalScore=" + totalScore +
                ", phraseScore=" + phraseScore +
                ", phraseIndex=" + phraseIndex +
                ", pitchTips=" + pitchTips +
                ", validPhIdx=" + validPhIdx +
                ", cumulativeScore=" + cumulativeScore +
                ", cumulativeScoreValue=" + cumulativeScoreValue +
                ", typeMatchCount=" + typeMatchCount +
                ", matchVibratoCount=" + matchVibratoCount +
                ", matchMordentCount=" + matchMordentCount +
                ", matchGlissandoCount=" + matchGlissandoCount +
                ", pitchScore=" + pitchScore +
                ", rhythmScore=" + rhythmScore +
                ", smoothScore=" + smoothScore +
                ", stabilityScore=" + stabilityScore +
                ", modulationScore=" + modulationScore +
                ", verseScore=" + verseScore +
                ", refrainScore=" + refrainScore +
                ", matchDropGlissandiCount=" + matchDropGlissandiCount +
                ", matchRiseGlissandiCount=" + matchRiseGlissandiCount +
                ", vibratoDepth=" + vibratoDepth +
                ", vibratoRate=" + vibratoRate +
                ", lowPitchRange=" + lowPitchRange +
                ", highPitchRange=" + highPitchRange +
                ", emotionScore=" + emotionScore +
                ", rhythmPrecise=" + rhythmPrecise +
                ", accLowPitchRange=" + accLowPitchRange +
                ", accHighPitchRange=" + accHighPitchRange +
                ", aiCommentJson=" + aiCommentJson +
                ", volumeDuration=" + volumeDuration +
                ", midiDuration=" + midiDuration +
                '}';
    }
}
