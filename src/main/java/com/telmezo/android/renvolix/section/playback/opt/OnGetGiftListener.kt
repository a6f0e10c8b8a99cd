/*
 * A callback with a single no-argument onGetGift method that returns nothing.
 */
package com.telmezo.android.renvolix.section.playback.opt

interface OnGetGiftListener {
    fun onGetGift()
}
