package com.telmezo.android.renvolix.liveroom.avatar

/**
 * Whether the avatar's automatic sing actions are on: the avatar's action state, Open being
 * [AvatarActionState.Enabled] and Close [AvatarActionState.Disabled].
 */
typealias SingAutoState = AvatarActionState
