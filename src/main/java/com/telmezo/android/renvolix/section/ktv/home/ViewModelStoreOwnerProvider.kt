/*
 * Wraps an owner-producing lambda as a function object, and each call runs the producer again
 * without caching.
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
  private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

  override fun invoke(): ViewModelStoreOwner {
    return ownerProducer()
  }
}
