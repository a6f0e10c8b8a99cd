/*
 * Enumerates key names. LocalSong.getVideoInfo reads localSongExtras under VIDEO_INFO.toString(),
 * which for an enum without an override is the constant's name.
 */
package com.telmezo.android.renvolix.data.bean

enum class LocalExtraKeys {
    LYRIC_MODE,
    VIDEO_INFO,
    MARK_PARAGRAPH_D_START_TIME,
    MARK_PARAGRAPH_D_END_TIME,
    COMPRESS_LOCAL_VIDEO,
    VIDEO_INSCRIPTION_ID,
    VIDEO_INSCRIPTION_ITEMS,
    IS_LOCAL_MV,
    BG_TYPE,
    /**
     * 视频片段ID
     */
    CLIP_ID,
    /** 当前生效的歌词文件URL */
    CUR_LYRIC_URL,
    /** 当前生效的Midi文件URL */
    CUR_MIDI_URL,
    /** 当前生效的音频URL */
    CUR_MUSIC_URL,
    /** 当前生效的引导声URL */
    CUR_GUIDE_URL,
}
