/*
 * Another no-argument function that dismisses the gift fragment, allowing state loss.
 */
package com.telmezo.android.renvolix.liveroom

internal class DismissFragmentCallback(private val fragment: LiveRoomGiftFragment) : () -> Unit by {
    fragment.dismissAllowingStateLoss()
}
