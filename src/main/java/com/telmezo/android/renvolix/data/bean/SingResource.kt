/*
 * Defines integer codes for sing background resource types, levels and download states, plus the
 * string keys for the avatar and background tabs.
 */
package com.telmezo.android.renvolix.data.bean

const val SING_BG_RESOURCE_TYPE_UNKNOWN = 0
const val SING_BG_RESOURCE_TYPE_IMG = 1
const val SING_BG_RESOURCE_TYPE_GIF = 2
const val SING_BG_RESOURCE_TYPE_VIDEO = 3
/**
 * The local avatar takes a negative code, which keeps it apart from the non-negative types above.
 */
const val SING_BG_RESOURCE_TYPE_LOCAL_AVATAR = -1

const val SING_BG_RESOURCE_LEVEL_UNKNOWN = 0
/**
 * Levels rise by 100 from white to orange, so comparing the codes orders the levels.
 */
const val SING_BG_RESOURCE_LEVEL_WHITE = 100
const val SING_BG_RESOURCE_LEVEL_BLUE = 200
const val SING_BG_RESOURCE_LEVEL_PURPLE = 300
const val SING_BG_RESOURCE_LEVEL_ORANGE = 400

const val SING_BG_RESOURCE_DOWNLOAD_STATUS_NONE = 0
const val SING_BG_RESOURCE_DOWNLOAD_STATUS_DOWNLOADING = 1
const val SING_BG_RESOURCE_DOWNLOAD_STATUS_DOWNLOADED = 2

const val SING_RESOURCE_TAB_TYPE_AVATAR = "avatar"
const val SING_RESOURCE_TAB_TYPE_BG = "bg"
