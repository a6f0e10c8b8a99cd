package com.telmezo.android.renvolix.media;

/**
 * @brief The structure of skill feature data.
 */
public class NewSkillScore {
    /**
     * @brief The index of current phrase.
     */
    public int phraseIndex;
    /**
     * @brief The index of current note.
     */
    public int noteIndex;
    /**
     * timestamp is a float, while NewPitchScore keeps its time as a double.
     */
    public float timestamp;
    /**
     * @brief The flag of current skill.
     */
    public int flag;
    /**
     * @brief The type of match
     */
    public int matchType;
}
