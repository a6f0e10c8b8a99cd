/*
 * Shows a QiHuaDaHuiRequireChanceDialog for each ContentAndUrlBean a flow emits. The dialog is
 * built from the bean's content and open URL, the fragment's QiHua top margin, and a map of owner,
 * room and level ids taken from the model.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.liveroom.data.ContentAndUrlBean
import com.telmezo.android.renvolix.liveroom.dialog.QiHuaDaHuiRequireChanceDialog
import kotlinx.coroutines.flow.FlowCollector

class QiHuaRequireChanceCollector(private val fragment: LiveRoomFragment) : FlowCollector<ContentAndUrlBean> {
    override suspend fun emit(value: ContentAndUrlBean) {
        showQiHuaRequireChanceDialog(value)
    }

    /**
     * 页面处于 resumed 状态时显示 QiHuaDaHuiRequireChanceDialog
     */
    private suspend fun showQiHuaRequireChanceDialog(bean: ContentAndUrlBean) {
        // Values that arrive while the fragment is not resumed are skipped and never shown.
        if (fragment.isResumed) {
            val content = bean.content
            val openUrl = bean.openUrl
            // The null handling matches the remind collector: an empty owner uid, and "null" for
            // lid when there is no room level.
            val params = hashMapOf("owner_id" to (fragment.model.ownerUid ?: ""), "room_id" to fragment.model.roomId, "lid" to fragment.model.roomLevel?.lid.toString())
            val dialog = QiHuaDaHuiRequireChanceDialog.newInstance(content, openUrl, fragment.getQiHuaTopMargin, params)
            dialog.showDialog(fragment, "QiHuaDaHuiRequireChanceDialog")
        }
    }
}
