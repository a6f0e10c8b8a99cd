package com.telmezo.android.renvolix.media;

/**
 * @brief The real-time score.
 */
public class NewPitchScore {
    /**
     * @brief The time of current point.
     */
    public double time;
    /**
     * Fields are public and unchecked; a new instance starts with all values at zero.
     */
    public int size;
    /**
     * @brief The loudness of current time.
     */
    public double power;
    /**
     * @brief The pitch of current time.
     */
    public double note;
}
