/*
 * Shows the mall entrance tag with the server text when it is enabled and hides it otherwise,
 * reporting the first showing once per fragment.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.avatar.bean.AvatarOuterTag
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.flow.FlowCollector

internal class OuterTagFlowCollector(
    private val fragment: AvatarHomeFragment
) : FlowCollector<AvatarOuterTag?> {
    override suspend fun emit(value: AvatarOuterTag?) {
        // A null isShowTag counts as hidden, and so does blank text.
        if (value == null || value.isShowTag != true || value.shopEntranceText.isNullOrBlank()) {
            fragment.mViewBinding.btnMallTag.setGone()
        } else {
            fragment.mViewBinding.btnMallTag.setVisible()
            fragment.mViewBinding.btnMallTag.text = value.shopEntranceText
            // The flag lives on the fragment and is set before logging, so later emissions do not
            // log again.
            if (fragment.hasReportOuterTag.not()) {
                fragment.hasReportOuterTag = true
                AppLog.logEvent(
                    "avatar",
                    "tag_show",
                    mapOf("tag_name" to "mall_entrance_tag")
                )
            }
        }
    }
}
