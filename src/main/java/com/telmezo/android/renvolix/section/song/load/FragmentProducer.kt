/*
 * Function wrapper that always returns the fragment it was built with.
 */
package com.telmezo.android.renvolix.section.song.load

import androidx.fragment.app.Fragment

	class FragmentProducer(
		private val fragment: Fragment
	) : Function0<Fragment> {
		override fun invoke(): Fragment = fragment
	}
