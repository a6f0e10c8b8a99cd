/*
 * Top-level integer constants for reel styles and priorities, each numbered 1 to 3.
 */
package com.telmezo.android.renvolix.luckilyreel.data.bean

const val REEL_STYLE_1: Int = 1
const val REEL_STYLE_2: Int = 2
const val REEL_STYLE_3: Int = 3
const val REEL_PRIORITY_1: Int = 1
const val REEL_PRIORITY_2: Int = 2
const val REEL_PRIORITY_3: Int = 3
