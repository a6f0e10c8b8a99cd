/*
 * Wraps a fixed fragment as a function that returns that same instance on every call.
 */
package com.telmezo.android.renvolix.liveroom

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}
