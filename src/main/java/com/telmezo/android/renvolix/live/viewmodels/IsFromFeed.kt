/*
 * Tells whether the refer map marks entry from the feed; a missing map or key gives false.
 */
package com.telmezo.android.renvolix.live.viewmodels

internal class IsFromFeed(private val model: LiveViewModel) : () -> Boolean {

    override operator fun invoke() = model.referMap?.get("enter_live_from_feed") == "from_feed"

}
