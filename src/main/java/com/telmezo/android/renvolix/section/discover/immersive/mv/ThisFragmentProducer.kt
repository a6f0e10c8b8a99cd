/*
 * Returns the same fragment it was constructed with on every invocation.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import androidx.fragment.app.Fragment

class ThisFragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
