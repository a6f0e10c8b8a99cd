/*
 * Returns the fragment passed to its constructor each time it is invoked.
 */
package com.telmezo.android.renvolix.underwater

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke() = fragment

}
