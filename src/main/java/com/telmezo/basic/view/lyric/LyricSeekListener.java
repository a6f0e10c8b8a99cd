/*
 * Callbacks for a line click, a seek start and a seek to a position.
 */
package com.telmezo.basic.view.lyric;

public interface LyricSeekListener {
    void onClick(LyricLine line, boolean flag);

    void onSeekStart();

    void onSeekTo(long position);
}
