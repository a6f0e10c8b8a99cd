package com.telmezo.basic.view.lyric;

/**
 * Posted on the event bus when the highlighted lyric line starts a new duet part: vocalMark is the singer's mark
 * of that line (-1 the default side).
 */
public class ChorusChangeEvent {

    public final int vocalMark;

    public ChorusChangeEvent(int vocalMark) {
        this.vocalMark = vocalMark;
    }

    public int getVocalMark() {
        return vocalMark;
    }
}
