/*
 * Adapts a producer of a specific ViewModelStoreOwner subtype into a function typed to return
 * plain ViewModelStoreOwner, calling the producer on each invocation.
 */
package com.telmezo.android.renvolix.section.webview

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier<T : ViewModelStoreOwner>(
    private val ownerProducer: () -> T
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
