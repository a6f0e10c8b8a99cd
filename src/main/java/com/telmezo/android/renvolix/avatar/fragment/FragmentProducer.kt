/*
 * Wraps a fragment as a function that returns that same fragment on every call.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
