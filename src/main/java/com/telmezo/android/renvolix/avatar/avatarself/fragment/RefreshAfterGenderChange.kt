/*
 * Runs the refresh after a gender change in order within the caller's coroutine: a short
 * non-cancelable loading dialog, then red-dot data, suit and panel events, the face-control list
 * and the panel bottom button.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.findActivity
import analytics.AnalyticsTracker
import kotlinx.coroutines.delay
import panel.AvatarPanelBottomButtonState as BottomButtonState

private class RefreshAfterGenderChange(private val avatarFragment: AvatarFaceHomeFragment) {
    suspend fun refresh() {
        // requireContext throws if the fragment is detached, so this must run while attached.
        LoadingDialog.showSafely(avatarFragment.requireContext().findActivity(), cancelable = false)
        // Suspends for 500 ms without blocking the thread, keeping the dialog visible for that
        // time.
        delay(500)
        LoadingDialog.dismissDialog()
        //更换性别后重新获取红点
        val avatarBean = avatarFragment.mAvatarDressUpViewModel.avatarData
        // Red dots are rebuilt only when avatar data is loaded; otherwise this step is skipped.
        if (avatarBean != null) {
            avatarFragment.mAvatarDressUpViewModel.createRedDotData(avatarBean)
        }
        //更换性别后刷新套装与面板
        AnalyticsTracker.eventBus.post("event_avatar_suit_refresh_by_change_gender", null)
        AnalyticsTracker.eventBus.post("event_avatar_panel_refresh", null)
        //更换性别后刷新捏脸
        avatarFragment.mAvatarFaceControlModuleAdapter.notifyDataSetChanged()
        avatarFragment.mAvatarDressUpViewModel.refreshPanelBottomButton(BottomButtonState(0))
    }
}
