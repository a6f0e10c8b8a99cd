/*
 * Function object that returns the fragment it was built with on every call.
 */
package com.telmezo.android.renvolix.liveroom

import androidx.fragment.app.Fragment

private class ViewModelFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
