package com.telmezo.android.renvolix.data.bean

const val MUSIC_SOURCE_NO_ORIGINAL = 0 // 原唱歌曲不存在
const val MUSIC_SOURCE_ORIGINAL = 1
const val MUSIC_SOURCE_LOCAL_SONG = 2 // 本地歌曲
const val MUSIC_SOURCE_NONE = 3 // 数据源都为空
const val MUSIC_SOURCE_VIDEO_ONLY = 4 // 视频伴奏没原唱
const val MUSIC_SOURCE_TAKE_VIDEO = 5
/**
 * SONG shares 0 with NO_ORIGINAL and MV shares 1 with ORIGINAL, so a comparison cannot tell them
 * apart.
 */
const val MUSIC_SOURCE_SONG = MUSIC_SOURCE_NO_ORIGINAL
const val MUSIC_SOURCE_MV = MUSIC_SOURCE_ORIGINAL

const val SCORE_ENGINE_VERSION_AI = 1
