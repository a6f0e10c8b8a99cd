/*
 * Delegates to the wrapped producer on every call, so no owner is cached here.
 */
package com.telmezo.android.renvolix.section.me

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

//获取owner
class OwnerProducerAlt(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
