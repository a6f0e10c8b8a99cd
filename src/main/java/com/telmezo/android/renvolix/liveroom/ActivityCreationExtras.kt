package com.telmezo.android.renvolix.liveroom

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * LiveRoomFragment 中 activityViewModels 的 extrasProducer。extrasProducer 为空或返回 null 时,
 * 用宿主 Activity 的默认创建参数。
 */
class ActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A non-null producer result always wins over the host Activity's defaults.
        extrasProducer?.invoke()?.let { return it }
        // Throws IllegalStateException if the fragment is not attached to an Activity.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
