/*
 * Wraps another owner-producing function and calls it on every invoke, so no owner is cached here.
 */
package com.telmezo.android.renvolix.section.song.load

import androidx.lifecycle.ViewModelStoreOwner

	class OwnerProducer(
		private val ownerProducer: Function0<ViewModelStoreOwner>
	) : Function0<ViewModelStoreOwner> {
		override fun invoke(): ViewModelStoreOwner = ownerProducer()
	}
