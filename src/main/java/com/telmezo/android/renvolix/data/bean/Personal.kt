/*
 * String keys for the two level kinds: singer and wealth.
 */
package com.telmezo.android.renvolix.data.bean

const val LEVEL_TYPE_SINGER = "singer"
const val LEVEL_TYPE_WEALTH = "wealth"
