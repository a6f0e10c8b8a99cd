/*
 * Builds the built-in quick-action entries, each labelled from app string resources and tagged
 * with one of the reserved ids below. Every property getter and function returns a new instance on
 * each call. getActionSingData uses the play-on label only when the state is Disabled, and stores
 * that state in open.
 */
@file:JvmName("AvatarQuickActionKt")

package com.telmezo.android.renvolix.avatar.entity

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.liveroom.avatar.AvatarActionState

const val AVATAR_ACTION_ID_SET = "-1"
const val AVATAR_ACTION_ID_SING = "-2"
const val AVATAR_ACTION_ID_NONE = "-3"

/**
 * 空动作
 */
val actionNone: AvatarQuickAction
    get() = AvatarQuickAction(AVATAR_ACTION_ID_NONE, App.context.getString(R.string.avatar_quick_action_none), src = R.drawable.ic_video_close)

/**
 * 偏好设置
 */
fun getActionSetData(): AvatarQuickAction =
        AvatarQuickAction(AVATAR_ACTION_ID_SET, App.context.getString(R.string.avatar_quick_action_setting), src = R.drawable.ic_settings_24dp)

/**
 * 开始唱歌
 */
fun getActionSingData(status: AvatarActionState): AvatarQuickAction =
        AvatarQuickAction(AVATAR_ACTION_ID_SING,
                App.context.getString(if (status == AvatarActionState.Disabled) R.string.avatar_quick_action_play_on else R.string.avatar_quick_action_play_off),
                open = status,
                src = R.drawable.ic_play_black)

/**
 * Uses the same id as actionNone, so the id alone cannot tell them apart; this entry has the
 * loading label and src 0.
 */
val actionLocalInit: AvatarQuickAction
    get() = AvatarQuickAction(AVATAR_ACTION_ID_NONE, App.context.getString(R.string.avatar_quick_action_loading), src = 0)
