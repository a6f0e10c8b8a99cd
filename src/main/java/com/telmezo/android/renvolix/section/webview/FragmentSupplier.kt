/*
 * Wraps a fixed fragment as a function that returns that same fragment on every call.
 */
package com.telmezo.android.renvolix.section.webview

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
