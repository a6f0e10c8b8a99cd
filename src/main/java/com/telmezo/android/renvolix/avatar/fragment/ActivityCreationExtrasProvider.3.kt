/*
 * Supplies the CreationExtras used to build a ViewModel, preferring the given producer over the
 * host activity's defaults.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// 创建ViewModel的回调函数，AndroidX提供了fragment的默认实现。
// AvatarMallFragment中会告诉ViewModel工厂，将使用ActivityViewModel。
public class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // If the producer is null or returns null, the activity's extras are used instead.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
