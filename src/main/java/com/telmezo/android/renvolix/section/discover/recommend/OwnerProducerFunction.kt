/*
 * Wraps an owner-producing lambda as a function object; each call re-runs the lambda rather than
 * caching its result.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerFunction(private val ownerProducer: () -> ViewModelStoreOwner) :
        () -> ViewModelStoreOwner
{
    override fun invoke(): ViewModelStoreOwner
    {
        return ownerProducer()
    }
}
