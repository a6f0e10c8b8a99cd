/*
 * Holds a control panel's Float proportion and its section visibilities, each View.GONE by
 * default, plus optional capture values.
 */
package com.telmezo.android.renvolix.liveroom

import android.view.View

/**
 * Only part has no default.
 */
data class KtvControlShowUiState(
    //比例
    val part: Float,
    val actionVisibility: Int = View.GONE,
    val designVisibility: Int = View.GONE,
    val captureVisibility: Int = View.GONE,
    val captureRes: Int? = null,
    val captureText: Int? = null,
    val designIconCanClick: Boolean = true,
)
