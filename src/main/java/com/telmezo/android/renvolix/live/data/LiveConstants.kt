/*
 * Top-level Int song status codes, numbered 0 through 5 without gaps, for comparing status values.
 */
package com.telmezo.android.renvolix.live.data

const val SONG_STATUS_NONE = 0

const val SONG_STATUS_RESERVATIONS = 1

const val SONG_STATUS_SINGSING = 2

const val SONG_STATUS_DOWNLOADING = 3

const val SONG_STATUS_SING_COMPLETED = 4

/**
 * 上麦 - 下载失败
 */
const val SONG_STATUS_DOWNLOAD_ERROR = 5
