package com.telmezo.android.renvolix.common.karaemoji.view

import android.graphics.Color

/**
 * One option of the input's text colour panel: a colour from the config's chatStyleColors
 * ("#rrggbb"); a blank or unreadable colour is the "no colour" option, -999 (ConfigManager.emptyColor).
 */
data class StyleColor(val color: String?) {
    val colorInt: Int
        get() = try {
            if (color.isNullOrBlank()) NO_COLOR else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            NO_COLOR
        }

    companion object {
        const val NO_COLOR = -999
    }
}
