/*
 * Callback that calls the fragment's hideWishAudienceFragment on each invocation.
 */
package com.telmezo.android.renvolix.live.fragment

class HideWishAudienceRef(private val fragment: BaseAvFragment<*>) : () -> Unit {
    override fun invoke() {
        fragment.hideWishAudienceFragment()
    }
}
