package com.telmezo.android.renvolix.data.bean

const val PLAY_TYPE_ORIGIN_COVER_OLDVERSOIN = 0
const val PLAY_TYPE_DYNAMIC_MV = 1
const val PLAY_TYPE_ORIGIN_COVER = 2
const val PLAY_TYPE_VIDEO_MV = 3


const val MV_LEVEL_NORMAL = 0
const val MV_LEVEL_CRYSTAL = 1
const val MV_LEVEL_SILVER = 2
const val MV_LEVEL_GOLD = 3
const val MV_LEVEL_DIAMOND = 4

const val WISH_POOL = "wish_pool"     //心愿池音乐
const val SIMPLE_TYPE_LOOUNGE = "lounge"    //休息室音乐
const val SIMPLE_TYPE_MV = "mv"
const val VARIETY_SHOW = "variety_show"
const val HIGH_QUALITY ="high_quality"
const val CHAT_COIN ="chat_coin"

const val PLAY_SUBTYPE_ORIGIN = 0
const val PLAY_SUBTYPE_FIRST = 1
const val PLAY_SUBTYPE_SECOND = 2

const val PLAY_SUBTYPE_AI_DOUBLE = 3
const val PLAY_SUBTYPE_AI_MULTI = 4

const val PLAY_SUBTYPE_MIDI = 5
const val PLAY_SUBTYPE_LANDSCAPE = 6

/**
 * Video subtypes reuse the values 0 to 6 from the subtypes above. A subtype number only has
 * meaning together with its play type.
 */
const val PLAY_SUBTYPE_VIDEO_LOCAL = 0
const val PLAY_SUBTYPE_VIDEO_RECORD = 1
const val PLAY_SUBTYPE_VIDEO_RECORD_NO_AUDIO_TRACK = 2
const val PLAY_SUBTYPE_VIDEO_RECORD_CAMERA = 3

const val PLAY_SUBTYPE_VIDEO_LANDSCAPE = 4

const val PLAY_SUBTYPE_VIDEO_LIVE_FRAGMENT=5

const val PLAY_SUBTYPE_VIDEO_SENYONG_RECORD = 6
const val PLAY_SUBTYPE_VIDEO_SENYONG_IMAGE = 7
