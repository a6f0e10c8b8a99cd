package com.telmezo.android.renvolix.data.bean

const val GENDER_UNKNOWN = 0
const val GENDER_MALE = 1
const val GENDER_FEMALE = 2

const val LIVE_SIGN_TYPE_NORMAL = 0
const val LIVE_SIGN_TYPE_ROOM = 1
const val LIVE_SIGN_TYPE_LIVE = 10
/**
 * ROOM plus LIVE (1 + 10 = 11) marks both types.
 */
const val LIVE_SIGN_TYPE_ROOM_AND_LIVE = 11

const val RELATION_FOLLOW_TARGET = 1
const val RELATION_FOLLOW_ME = 2
/**
 * TARGET | ME (1 | 2 = 3) means both directions follow.
 */
const val RELATION_FOLLOW_BOTH = 3
const val RELATION_FOLLOW_NOTHING = 0
const val RELATION_FOLLOW_UNKNOWN = -1

const val USER_COMMON = 0

/**
 * user logging off state
 */
const val USER_LOGOFFING = 1

/**
 * user logged off state
 */
const val USER_LOGOFF = 2
/**
 * Int.MAX_VALUE means the label count is effectively uncapped.
 */
const val USER_LABEL_SHOW_MAX_COUNT = Int.MAX_VALUE
