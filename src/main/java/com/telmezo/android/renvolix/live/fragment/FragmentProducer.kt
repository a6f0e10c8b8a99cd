/*
 * Zero-argument supplier that returns the fragment given at construction, the same instance on
 * every call.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment

class FragmentProducer(val fragment: Fragment) : Function0<Fragment> {
	override fun invoke(): Fragment {
		return fragment
	}

}
