/*
 * Integer codes for three search kinds: song, wish and room.
 */
package com.telmezo.android.renvolix.data.bean

const val SEARCH_TYPE_SONG = 1
const val SEARCH_TYPE_WISH = 2
const val SEARCH_TYPE_ROOM = 3
