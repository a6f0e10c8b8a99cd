/*
 * Wraps a single non-null tag string.
 */
package com.telmezo.android.renvolix.data.bean

data class RoomTagBody(val tag: String)
