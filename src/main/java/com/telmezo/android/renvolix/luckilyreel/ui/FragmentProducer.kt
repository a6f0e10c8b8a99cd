/*
 * Hands back the same fragment it was constructed with on every call.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import androidx.fragment.app.Fragment

internal class FragmentProducer(private val fragment: Fragment) : kotlin.jvm.functions.Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
