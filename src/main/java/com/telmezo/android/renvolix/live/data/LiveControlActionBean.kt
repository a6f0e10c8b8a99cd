/*
 * Models one menu action: a string id, a label resource, an optional drawable or image URL, a text
 * color that defaults to white, and mutable display state such as selection, alpha and unread
 * count.
 */
package com.telmezo.android.renvolix.live.data

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mbridge.msdk.R

data class LiveControlActionBean(
    var id: String,
    @StringRes var name: Int,
    @DrawableRes var src: Int? = null,
    var imageUrl: String? = null,
    @ColorRes var textColor: Int = R.color.white,
    var isSelected: Boolean = false,
    var showTriangle: Boolean = false,
    var alpha: Float = 1.0f,
    var unReadNumber: Int = 0
)
