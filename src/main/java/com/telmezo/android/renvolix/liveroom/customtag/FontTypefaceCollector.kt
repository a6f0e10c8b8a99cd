/*
 * Applies each emitted font choice to the activity's current edit view. A null Triple passes a
 * null config and null files through, and nothing happens when no edit view is selected.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import android.view.View
import com.telmezo.android.renvolix.data.bean.CustomFontConfig
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setVisible
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class FontTypefaceCollector(private val activity: LiveRoomCoverCustomTagActivity) :
    FlowCollector<Triple<CustomFontConfig, File?, File?>?> {

    private fun updateFontTypeface(q: Triple<CustomFontConfig, File?, File?>?) {
        // Becomes true only when the edit view was GONE, and is passed to applyDefaultStr below.
        var shouldReset = false
        activity.currentEditView?.apply {
            val str = this.mStr
            val defaultStr = this.fontDefaultString
            // Read before setFontTypeface runs, so the text is compared with the default string
            // that was in place before the font changes.
            val firstIn = (defaultStr == str)

            if (this.visibility == View.GONE) {
                shouldReset = true
                this.setVisible()
                setFontTypeface(q?.first, q?.second, q?.third, true)
            } else {
                setFontTypeface(q?.first, q?.second, q?.third, false)
            }
            //如果默认值、直接重置
            if (firstIn) {
                //使用默认字符串
                applyDefaultStr(shouldReset)
                // The template editor is synced to mStr only while its container is visible.
                if (activity.mViewBinding.customTemplateContainer.isVisible) {
                    activity.mViewBinding.templateEdit.setText(mStr)
                }
            }
        }

    }

    override suspend fun emit(value: Triple<CustomFontConfig, File?, File?>?) {
        updateFontTypeface(value)
    }
}
