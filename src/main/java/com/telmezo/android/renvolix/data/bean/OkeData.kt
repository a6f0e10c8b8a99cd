/*
 * Declares two top-level hide-gift type string constants with no enclosing class.
 */
package com.telmezo.android.renvolix.data.bean

const val HIDE_GIFT_TYPE_U = "U"
const val HIDE_GIFT_TYPE_V = "V"
