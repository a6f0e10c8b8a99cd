package com.telmezo.android.renvolix.section.me

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 返回宿主 Activity 级别 CreationExtras 的提供者。
 * extrasProducer 为空或返回空时使用宿主 Activity 的默认 extras。
 */
class ActivityCreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment): ()->CreationExtras{
    override fun invoke(): CreationExtras {
        // The producer is called on every invoke; requireActivity throws if the fragment is
        // detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
