/*
 * Lazily supplies the host activity's default ViewModel factory; requireActivity throws if the
 * fragment has no activity yet.
 */
package com.telmezo.android.renvolix.section.song.load

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

	class ActivityFactoryProducer2(
		private val fragment: Fragment
	) : Function0<ViewModelProvider.Factory> {
		override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
	}
