/*
 * Immutable UI state holding one user's avatar expression, action, motion and loop count.
 */
package com.telmezo.android.renvolix.liveroom

import com.zego.avatar.bean.ZegoExpression

data class AvatarSeiUiState(
    val userId: String,
    val avatarExpression: ZegoExpression?,
    val avatarAction: String?,
    val motion: String?,
    val loop: Int,
)
