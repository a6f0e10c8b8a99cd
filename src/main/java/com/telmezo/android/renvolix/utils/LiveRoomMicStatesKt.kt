package com.telmezo.android.renvolix.utils

// The function forms of the live-room state checks: chat mic status 1 is forbidden (only a
// manager lifts it), 2 is muted by its user; role mic state 3 is on the singer's mic; play way
// type 3 is the avatar mode.

fun isMicForbidden(micStatus: Int?): Boolean = micStatus == 1

fun isMicMuted(micStatus: Int?): Boolean = micStatus == 2

fun isRoleMicOn(roleMicState: Int?): Boolean = roleMicState == 3

fun isAvatarPlayWay(playWayType: Int?): Boolean = playWayType.isAvatarPlayWayType()

@JvmName("isLevelOneOf")
fun isLevelOne(value: Int?): Boolean = value.isLevelOne()

@JvmName("isCodeTwoOf")
fun isCodeTwo(value: Int?): Boolean = value.isCodeTwo()

/** Checks of the room's play way type: 0 is the plain singing mode. */
object PlayerPlayWayType {
    fun isModeZero(mode: Int?): Boolean = mode == 0

    fun isStateZero(playWayType: Int?): Boolean = playWayType == 0
}

@JvmName("isCodeThreeOf")
fun isCodeThree(value: Int?): Boolean = value.isCodeThree()

@JvmName("isStateZeroOf")
fun isStateZero(value: Int?): Boolean = value.isStateZero()

/** A play way (match, avatar, ...) is on: any type but 0, the plain room. */
fun isPlayWayEnabled(playWayType: Int?): Boolean = playWayType != null && playWayType != 0

@JvmName("isLevelZeroOf")
fun isLevelZero(value: Int?): Boolean = value.isLevelZero()
