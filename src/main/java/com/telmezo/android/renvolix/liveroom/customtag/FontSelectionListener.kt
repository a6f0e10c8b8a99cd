/*
 * Applies a picked font when the position argument is zero, first creating new text if nothing is
 * being edited.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import kotlin.jvm.functions.Function2

internal class FontSelectionListener(private val activity: LiveRoomCoverCustomTagActivity) : Function2<Int, Any?, Unit> {
    override fun invoke(pos: Int, id: Any?) {
        if (pos == 0) {
            val editView = activity.currentEditView
            if (editView == null) {
                activity.newText(id is String)
            }
            // Non-String ids become null and are still applied.
            val fontId = id as? String
            activity.selectFont(fontId)
            activity.viewModel.applyFont(fontId)
            activity.currentFontId = fontId
        }
    }
}
