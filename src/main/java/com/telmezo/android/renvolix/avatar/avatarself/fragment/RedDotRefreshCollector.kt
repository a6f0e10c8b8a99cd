/*
 * For each non-null refresh notice, logs a debug line and tells the control-module adapter to
 * redraw the item at refreshPos. A null emission does nothing.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import com.telmezo.android.renvolix.avatar.bean.AvatarRedDotRefreshData
import com.telmezo.android.renvolix.common.log.DebugLog
import logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

class RedDotRefreshCollector(
    private val fragment: AvatarFaceHomeFragment,
) : FlowCollector<AvatarRedDotRefreshData?> {
    override suspend fun emit(value: AvatarRedDotRefreshData?) {
        onRedDotRefresh(value)
    }

    private fun onRedDotRefresh(data: AvatarRedDotRefreshData?) {
        data?.let {
            DebugLog.log(Logger2.tag("红点刷新"), "一级红点刷新")
            // Only that one position is rebound, not the whole list.
            fragment.mAvatarFaceControlModuleAdapter.notifyItemChanged(it.refreshPos)
        }
    }
}
