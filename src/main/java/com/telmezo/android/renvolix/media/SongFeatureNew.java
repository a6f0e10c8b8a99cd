/*
 * Plain public-field record for one song feature entry; every field starts at zero.
 */
package com.telmezo.android.renvolix.media;

public class SongFeatureNew {

	public SongFeatureNew() {
	}

	public int note;
	//// 标志位
	public int flag;
	public float startTimestamp;
	public int lyricFlag;
	public float duration;
	public int phIdx;
	public int type;
};
