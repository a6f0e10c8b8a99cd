/*
 * Forwards the selected gift rank tab index to the activity's tab-enter event logging.
 */
package com.telmezo.android.renvolix.advancelounge.ui

internal class GiftRankTabCallback(
    private val activity: LoungeDetailActivity,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.logGiftRankTabEnterEvent(index)
    }
}
