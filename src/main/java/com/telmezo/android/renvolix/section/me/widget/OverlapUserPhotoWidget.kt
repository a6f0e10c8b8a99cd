/*
 * Stacks up to maxCount user avatars inside a frame, each aligned to the end edge and offset by a
 * growing right margin, so that later avatars draw over earlier ones. Each call first clears the
 * avatars from the previous call and returns whether any avatar was added.
 */
package com.telmezo.android.renvolix.section.me.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.widget.AvatarView

class OverlapUserPhotoWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, 0) {

    fun addUserPhoto(users: List<User>?, maxCount: Int, userPhotoSizePx: Int, userPhotoMarginPx: Int): Boolean {
        removeAllViews()
        if (users.isNullOrEmpty()) {
            return false
        }
        // Avatar i gets a right margin of i * userPhotoMarginPx, so with a 20 px margin the third
        // avatar sits 40 px from the end edge. A maxCount of zero or less adds none and returns
        // false.
        for (i in 0 until minOf(users.size, maxCount)) {
            AvatarView(context).let {
                val lp = LayoutParams(userPhotoSizePx, userPhotoSizePx)
                if (i == 0) {
                    lp.setMargins(0, 0, 0, 0)
                } else {
                    lp.setMargins(0, 0, (userPhotoMarginPx * i), 0)
                }
                lp.gravity = Gravity.END
                it.layoutParams = lp
                it.setAvatar(users[i].avatarUrl)
                addView(it)
            }
        }
        return childCount > 0
    }
    fun addUserPhotoReversed(users: List<User>?, maxCount: Int, userPhotoSizePx: Int, userPhotoMarginPx: Int): Boolean {
        removeAllViews()
        if (users.isNullOrEmpty()) {
            return false
        }
        // Reversing first shows the last maxCount users: with A, B, C, D and maxCount 2, D sits
        // flush at the end and C is offset by one margin and drawn above it.
        users.reversed().let { reversedUser ->
            for (i in 0 until minOf(reversedUser.size, maxCount)) {
                AvatarView(context).let {
                    val lp = LayoutParams(userPhotoSizePx, userPhotoSizePx)
                    if (i == 0) {
                        lp.setMargins(0, 0, 0, 0)
                    } else {
                        lp.setMargins(0, 0, (userPhotoMarginPx * i), 0)
                    }
                    lp.gravity = Gravity.END
                    it.layoutParams = lp
                    it.setAvatar(reversedUser[i].avatarUrl)
                    addView(it)
                }
            }
        }
        return childCount > 0
    }
}
