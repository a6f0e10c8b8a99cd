package com.telmezo.basic.media.score;

/**
 * Skill counts of one song: the totals that the engine counts in the MIDI (vibrato, mordent,
 * glissando) and the matches that the singer hit so far, held in public fields.
 */
public class SongExData {
    public int vibratoTotal;
    public int mordentTotal;
    public int glissandoTotal;

    public int vibratoMatch;
    public int mordentMatch;
    public int glissandoMatch;

    /** Resets every count, so the same instance serves a restarted song. */
    public void clear() {
        vibratoTotal = 0;
        mordentTotal = 0;
        glissandoTotal = 0;
        vibratoMatch = 0;
        mordentMatch = 0;
        glissandoMatch = 0;
    }
}
