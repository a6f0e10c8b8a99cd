package com.telmezo.android.renvolix.utils

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

// Other names that the live-room message holders give to the avatar-mode styles of UiExtensionsKt:
// over a 3D avatar scene a message is set smaller (14 sp) and closer (6 dp top margin).

fun TextView.setAvatarModeLayout(isAvatar: Boolean) = applyAvatarStyle(isAvatar)

fun TextView.setAvatarModeStyle(isAvatar: Boolean) = applyAvatarStyle(isAvatar)

fun TextView.applyAvatarModeStyle(isAvatar: Boolean) = applyAvatarStyle(isAvatar)

@JvmName("applyAvatarModeStyleOf")
fun applyAvatarModeStyle(view: TextView, isAvatar: Boolean) = view.applyAvatarStyle(isAvatar)

fun TextView.setAvatarTextStyle(isAvatar: Boolean) = applyAvatarStyle(isAvatar)

fun View.applyAvatarModeLayout(isAvatarMode: Boolean) = applyAvatarMargin(isAvatarMode)

/**
 * Over a 3D avatar scene a system message gets a dark see-through rounded background, so that it
 * stays readable; otherwise it has none.
 */
fun TextView.setMessageBackGround(isAvatar: Boolean) {
    background = if (isAvatar) {
        GradientDrawable().apply {
            setColor(0x66000000)
            cornerRadius = DisplayUtils.dpIntToPx(8)
        }
    } else {
        null
    }
}

fun TextView.setTextSizeByAvatarMode(isAvatar: Boolean) = setTextSizeByAvatar(isAvatar)

@JvmName("setContentTextSizeOf")
fun setContentTextSize(view: TextView, isAvatar: Boolean) = view.setTextSizeByAvatar(isAvatar)

fun TextView.setTextStyleByAvatar(isAvatar: Boolean) = applyAvatarStyle(isAvatar)

fun TextView.setAvatarStyle(isAvatar: Boolean) = applyAvatarStyle(isAvatar)

fun View.adjustForAvatarMode(isAvatar: Boolean) = applyAvatarMargin(isAvatar)

fun View.setAvatarMargins(isAvatar: Boolean) = applyAvatarMargin(isAvatar)

@JvmName("setTextSizeByAvatarOf")
fun setTextSizeByAvatar(view: TextView, isAvatar: Boolean) = view.setTextSizeByAvatar(isAvatar)
