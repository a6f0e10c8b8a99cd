/*
 * Function object that always returns the fragment it was built with.
 */
package com.telmezo.android.renvolix.sudgame.ui

import androidx.fragment.app.Fragment

class FragmentOwnerGetter(fragment: Fragment) : () -> Fragment {
    private val fragment = fragment
    override fun invoke() = fragment
}
