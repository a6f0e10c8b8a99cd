package com.telmezo.android.renvolix.section.main

import android.view.View

/**
 * A click handler called once per accepted click (SongHomeFragment's search, guide, new-comer/VIP
 * and scene buttons); callers that debounce repeated taps pass only the first on to onSingleClick.
 */
fun interface OnDelayClickListener {
    fun onSingleClick(view: View)
}
