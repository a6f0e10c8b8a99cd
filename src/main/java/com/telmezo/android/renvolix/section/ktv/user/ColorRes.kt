package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.R

/**
 * Text colours of the user list's action button: foreground1 on the filled primary button
 * (white), foreground2 on the outlined secondary one (the main text colour). The files name the
 * roles only; the colours are placeholders.
 */
object ColorRes {
    val foreground1: Int = R.color.color_white
    val foreground2: Int = R.color.color_1
}
