/*
 * Shows a QiHuaDaHuiRemindDialog over the live room fragment for each QiHuaInviteBean a flow
 * emits. emit hands the bean to showQiHuaInviteDialog, which fills in room details from the
 * fragment's model before building the dialog.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.liveroom.data.QiHuaInviteBean
import com.telmezo.android.renvolix.liveroom.dialog.QiHuaDaHuiRemindDialog
import kotlinx.coroutines.flow.FlowCollector

class QiHuaRemindCollector(private val fragment: LiveRoomFragment) : FlowCollector<QiHuaInviteBean> {
    override suspend fun emit(value: QiHuaInviteBean) {
        showQiHuaInviteDialog(value)
    }

    /**
     * 页面处于 resumed 状态时显示 QiHuaDaHuiRemindDialog
     */
    private suspend fun showQiHuaInviteDialog(bean: QiHuaInviteBean) {
        // A value emitted while the fragment is not resumed is dropped, not queued for later.
        if (fragment.isResumed) {
            // The bean is changed in place, so the dialog gets the room id, owner avatar and top
            // margin read at emit time.
            bean.roomId = fragment.model.roomId
            bean.image = fragment.model.owner?.avatarUrl
            bean.topMargin = fragment.getQiHuaTopMargin
            // A missing owner uid becomes an empty string. A null room level gives the text "null"
            // for lid, because toString is called on a nullable value.
            val params = hashMapOf("owner_id" to (fragment.model.ownerUid ?: ""), "room_id" to fragment.model.roomId, "lid" to fragment.model.roomLevel?.lid.toString())
            val dialog = QiHuaDaHuiRemindDialog.newInstance(bean, params)
            dialog.showDialog(fragment, "QiHuaDaHuiRemindDialog")
        }
    }
}
