/*
 * Wraps the activity's getLoungeDetail call as a no-argument function value.
 */
package com.telmezo.android.renvolix.advancelounge.ui

internal class GetLoungeDetailFunction(private val activity: LoungeDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.getLoungeDetail()
    }
}
