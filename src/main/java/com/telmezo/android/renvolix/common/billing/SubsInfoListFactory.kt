package com.telmezo.android.renvolix.common.billing

import com.telmezo.android.renvolix.data.bean.SubsInfo

/** Supplies a new, empty list of subscription infos. */
internal object SubsInfoListFactory : () -> List<SubsInfo> {
    /**
     * Each call returns a new ArrayList, so callers never share one list.
     */
    override fun invoke(): List<SubsInfo> = ArrayList()
}
