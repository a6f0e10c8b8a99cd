/*
 * Lambda that always returns the fragment it was constructed with.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import androidx.fragment.app.Fragment

internal class FragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
