/*
 * Lambda that returns the fragment given at construction, unchanged, on every call.
 */
package com.telmezo.android.renvolix.liveroom

import androidx.fragment.app.Fragment

class FragmentProvider2(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
