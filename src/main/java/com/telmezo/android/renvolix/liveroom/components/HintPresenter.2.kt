package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.view.HintBubbleView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 引导提示气泡类
 */
class HintPresenter {

    private suspend fun loungeJoinHintTask(model: LiveRoomViewModel, presenter: HintPresenter) {
        // 房间加入提示气泡，只显示一次
        delay(3000L)
        // Room state is checked again after the 3 s wait because it may have changed meanwhile.
        if (!model.isNormalRoom() || model.isOwnerSinging()) {
            return
        }
        // The hint shows only if both the presenter flag and the stored preference say it has not
        // been shown yet.
        val isLoungeJoinHintShown = getLoungeJoinHintShown(presenter)
        if (StoragePrefs.getDefaultPrefs().getBoolean("has_show_lounge_JOIN_hint", false)) {
            return
        }
        if (model.isNormalRoom() && !isLoungeJoinHintShown) {
            val bindUi = presenter.topBinding
            val hintView = bindUi.stubLoungeRoomJoinHint.inflate()
            val prefs = StoragePrefs.getDefaultPrefs()
            val editor = prefs.edit()
            editor.putBoolean("has_show_lounge_JOIN_hint", true)
            hintView?.let {
                // Offset is half the room info width minus 16dp; with a 400px width at density 2,
                // that is 200 - 32 = 168px.
                val topRightX = presenter.topBinding.roomInfoView.width / 2f
                it.translationX = topRightX - DensityUtils2.dpFloatToPx(16f)
            }
            delay(3000L)
            // Only a HintBubbleView is dismissed here; any other inflated view stays visible.
            if (hintView is HintBubbleView) {
                hintView.dismiss()
            }
        }
    }

    private suspend fun loungeLevelHintTask(model: LiveRoomViewModel, presenter: HintPresenter) {
        // 房间等级提示气泡，只显示一次
        if (!model.isNormalRoom() || model.isOwnerSinging()) {
            return
        }
        val isLoungeRoomHintShown = getLoungeRoomHintShown(presenter)
        if (StoragePrefs.getDefaultPrefs().getBoolean("has_show_lounge_level_hint", false)) {
            return
        }
        if (model.isNormalRoom() && !isLoungeRoomHintShown) {
            val bindUi = presenter.topBinding
            val roomHintView = bindUi.stubLoungeRoomHint.inflate()
            val prefs = StoragePrefs.getDefaultPrefs()
            val editor = prefs.edit()
            editor.putBoolean("has_show_lounge_level_hint", true)
            delay(3000L)
            if (roomHintView is HintBubbleView) {
                roomHintView.dismiss()
            }
        }
    }

    private suspend fun tipBubbleClipTask(presenter: HintPresenter) {
        // 底部提示气泡裁剪
        delay(3000L)
        getJoinTip(presenter)?.setGone()
        val bottomBinding = presenter.bottomBinding
        bottomBinding.liveRoomBottomRoot.setClipChildren(true)
    }

    private suspend fun tipBubbleDismissTask(presenter: HintPresenter) {
        // 取消底部裁剪并显示玩法提示气泡
        delay(3500L)
        val bottomBinding = presenter.bottomBinding
        // Clipping is turned off so the play-way bubble can draw outside the bottom bar's bounds.
        bottomBinding.liveRoomBottomRoot.setClipChildren(false)
        getPlayWayTip(presenter)?.setVisible()
    }

    private suspend fun tipSequenceTask(scope: CoroutineScope, model: LiveRoomViewModel, presenter: HintPresenter) {
        // 底部提示气泡序列
        delay(6500L)
        // Launched separately so the guide's own 500 ms delay does not hold up the hide and
        // re-clip below.
        scope.launchInScope {
            editRoomGuideTask(model)
        }
        getPlayWayTip(presenter)?.setGone()
        val bottomBinding = presenter.bottomBinding
        bottomBinding.liveRoomBottomRoot.setClipChildren(true)
    }

    private suspend fun editRoomGuideTask(model: LiveRoomViewModel) {
        delay(500L)
        model.showEditRoomGuide.value = 1
    }

    private suspend fun editRoomGuideDelayTask(model: LiveRoomViewModel) {
        delay(500L)
        model.showEditRoomGuide.value = 1
    }
}
