/*
 * Hands back the fragment given at construction each time it is invoked, as a function value.
 */
package com.telmezo.android.renvolix.section.me

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

//获取fragment
class FragmentProducerAlt(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
