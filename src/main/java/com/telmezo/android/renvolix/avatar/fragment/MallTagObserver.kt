/*
 * Shows or hides the mall tab tag label for each AvatarOuterTag from a flow. A flag on the
 * fragment limits the exposure event to one log while that flag stays set.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.avatar.bean.AvatarOuterTag
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.flow.FlowCollector

class MallTagObserver(
    private val fragment: AvatarEquipmentSettingFragment,
) : FlowCollector<AvatarOuterTag?> {

    override suspend fun emit(value: AvatarOuterTag?) {
        updateMallTag(value)
    }

    private fun updateMallTag(tag: AvatarOuterTag?) {
        fragment.mViewBinding.apply {
            // isShowTag must be exactly true, so null counts as false. Text made only of spaces
            // hides the label.
            if (tag != null && tag.isShowTag == true && !tag.shopEquipmentTabText.isNullOrBlank()) {
                equipmentSettingMallTag.setVisible()
                equipmentSettingMallTag.text = tag.shopEquipmentTabText
                // Report the tag exposure only once
                if (!fragment.hasReportOuterTag) {
                    fragment.hasReportOuterTag = true
                    AppLog.logEvent(
                        "avatar",
                        "tag_show",
                        mapOf("tag_name" to "mall_tab_tag"),
                    )
                }
            } else {
                // The reported flag is left set here, so a tag shown again later logs no second
                // event.
                equipmentSettingMallTag.setGone()
            }
        }
    }
}
