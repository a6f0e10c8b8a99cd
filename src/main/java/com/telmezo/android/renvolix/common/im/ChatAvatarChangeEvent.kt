/*
 * Pairs the avatar fields of a uid and a targetUid. All fields are nullable, and the flag and
 * switch fields are mutable.
 */
package com.telmezo.android.renvolix.common.im

data class ChatAvatarChangeEvent(
    val uid: String?,
    val avatarJson: String?,
    var hasSetAvatar: Boolean?,
    var dmSwitch: Int?,
    val targetUid: String?,
    val avatarJsonTarget: String?,
    var hasSetAvatarTarget: Boolean?,
    var dmSwitchTarget: Int?)
