/*
 * Wraps one fragment as a function returning that same instance each call.
 */
package com.telmezo.android.renvolix.section.singnew

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
