/*
 * Supplies the same captured fragment on every call.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment

private class ViewModelFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
