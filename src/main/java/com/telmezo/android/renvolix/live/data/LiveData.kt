/*
 * Shared constants for anchor types, a play-way type key, and avatar origin values.
 */
package com.telmezo.android.renvolix.live.data

const val ANCHOR_TYPE_NORMAL = 0 // 普通主播
const val ANCHOR_TYPE_NEW = 1 // 新人主播

const val PLAY_WAY_TYPE = "play_way_type" // 播法类型

const val AVATAR_ORIGIN_TYPE_NONE = 0
const val AVATAR_ORIGIN_TYPE_AUDIO_AVATAR = 1 // 音频主播使用数字人
const val AVATAR_ORIGIN_TYPE_AVATAR = 2
