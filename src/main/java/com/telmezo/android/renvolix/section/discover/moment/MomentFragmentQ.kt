/*
 * Function object that calls the given producer on each invoke and returns its
 * ViewModelStoreOwner.
 */
package com.telmezo.android.renvolix.section.discover.moment

import androidx.lifecycle.ViewModelStoreOwner

private class MomentFragmentQ(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
