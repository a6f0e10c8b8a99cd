/*
 * Plain holder for one feature entry: timing, phrase index, empty-lyric flag, note, type and flag.
 */
package com.telmezo.basic.media.score;

public class SongFeature {
    public float startTimestamp;
    public float duration;
    public int phIdx;
    public int lyricFlag; // 歌词标记 - 歌词是否为空标识 0 有歌词，1为空歌词

    public int note;
    public int type;
    public int flag;
}
