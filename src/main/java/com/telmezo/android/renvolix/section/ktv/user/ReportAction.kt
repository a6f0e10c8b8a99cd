/*
 * Serialises a one-entry map holding the current room id to JSON, emits it paired with the
 * reported uid to _feedbackDialog, then logs the report click.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.utils.GsonUtils

/**
 * @description 举报
 */
class ReportAction(private val viewModel: KtvUserDetailViewModel,
                   private val uid: String) {

    suspend fun invoke() {
        val scene = mapOf("room_id" to viewModel.roomRepository.currentRoomId())
        val sceneJson = GsonUtils.instance.gson.toJson(scene)
        viewModel._feedbackDialog.emit(uid to sceneJson)
        UmengLogger.logEvent("ktv_room", "click_report")
    }
}
