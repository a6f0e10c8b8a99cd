/*
 * Supplies creation extras for an activity-scoped ViewModel, preferring a caller-given producer
 * over the host activity's defaults.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// 创建ViewModel的回调函数，AndroidX提供了fragment的默认实现。
// AvatarMallFragment中会告诉ViewModel工厂，将使用ActivityViewModel。
private class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val producerResult = extrasProducer?.invoke()
        // A null producer or a null result falls back to the activity's extras, and
        // requireActivity throws if the fragment is not attached.
        return producerResult ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}

