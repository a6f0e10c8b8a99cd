/*
 * Defines numeric task type codes, grouped by their thousands digit from 1xxx to 6xxx, and the
 * range of experience points that one user level spans.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

const val TASK_TYPE_SING = 1001
const val TASK_TYPE_SING_IN_KTV = 1002
const val TASK_TYPE_PUBLISH_PUBLIC_MV = 2001
const val TASK_TYPE_CHORUS = 2002
const val TASK_TYPE_MV_VIDEO = 2003
const val TASK_TYPE_MV_B = 2004
const val TASK_TYPE_MV_SOUND_EFFECT = 2005
const val TASK_TYPE_PUBLISH_BY_HEADSET = 2006
const val TASK_TYPE_MV_A = 2007
const val TASK_TYPE_COMMENT_BY_MV = 3001
const val TASK_TYPE_GIFT_BY_STICK = 4001
const val TASK_TYPE_GIFT_BY_MICROPHONE = 4002
const val TASK_TYPE_RECEIVE_GOLD_COIN = 4003
const val TASK_TYPE_SEND_PAID_GIFT_MV = 5001
const val TASK_TYPE_SEND_PAID_GIFT_KTV = 5002
const val TASK_TYPE_SEND_GOLD_COIN = 5003
const val TASK_TYPE_RECHARGE = 6001
const val TASK_TYPE_USER_LEVEL = 6002

/**
 * One level and its experience bounds, mapped from the min_exp and max_exp JSON keys;
 * UserLevelData uses it for both the current and the next level.
 */
data class UserLevel(
    val level: Int,
    @SerializedName("min_exp")
    val minExp: Int,
    @SerializedName("max_exp")
    val maxExp: Int
)
