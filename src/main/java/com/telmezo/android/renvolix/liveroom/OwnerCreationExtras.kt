package com.telmezo.android.renvolix.liveroom

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * LiveRoomFragment 中 viewModels 的 extrasProducer。
 * 捕获外层 extrasProducer(可空)与 ViewModelStoreOwner 的 Lazy 委托,每次调用时才取 `ownerDelegate.value`。
 *
 * extrasProducer 非空且返回非空即用之;否则 owner 为 HasDefaultViewModelProviderFactory 则用其
 * defaultViewModelCreationExtras,否则 CreationExtras.Empty。
 */
class OwnerCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Producer output takes priority, and the owner is resolved only when the producer is
        // absent or returns null.
        extrasProducer?.invoke()?.let { return it }
        val owner = ownerDelegate.value
        // An owner without a default factory contributes no extras, so creation gets
        // CreationExtras.Empty.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
