/*
 * Handles clicks on the bullet switch. It logs the click with the room, the owner and the final
 * state, then checks the user's rich level. Below level 31 the switch is turned back off and a
 * toast is shown. Otherwise the danmu gift panel is shown or hidden, a one-time level tip dialog
 * may appear, and the input text and its filter are reset.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.FragmentInputFragmentBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.widget.GiftDanmuLevelTipDialog
import com.telmezo.android.renvolix.widget.KaraSwitch

/**
 * Used as a (View, Boolean) callback. The fragment must be attached, because getString and
 * requireActivity are called on it.
 */
class BulletSwitchListener(private val event: String, private val fragment: KaraInputFragment, private val ks: KaraSwitch) : Function2<View, Boolean, Unit> {
    override fun invoke(view: View, isChecked: Boolean) {
        val params = hashMapOf<String, String?>()
        params["room_id"] = fragment.roomId

        // owner_id is sent only when ownerUid has text, while room_id is always put, even when it
        // is null.
        if (!fragment.viewModel.ownerUid.isNullOrBlank()) {
            params["owner_id"] = fragment.viewModel.ownerUid
        }
        params["final_status"] = if (isChecked) "1" else "0"
        AnalyticsTracker.logEvent(
            event,
            "bullet_switch_btn_click",
            params
        )
        // userRichLevel 为 null 时按 0 级处理
        if ((fragment.viewModel.userRichLevel.value?.level ?: 0) < 31) {
            if (isChecked) {
                // Only a checked switch is reverted, which leaves it off; an unchecked switch
                // stays as it is.
                ks.check = !isChecked
            }
            // 等级不够 toast
            fragment.context?.toastMessageDefault(fragment.getString(R.string.m_flag_user_richlvl_31))
        } else {
            // The gift panel is toggled only when exactly two gifts are loaded.
            if (!fragment.danmuGiftsList.isNullOrEmpty() && fragment.danmuGiftsList.size == 2) {
                (fragment.mViewBinding as FragmentInputFragmentBinding).clDanmuGift.setVisibleOrGone(isChecked)
                fragment.forDanmuGift = isChecked
                if (isChecked) {
                    // 默认选中第一个
                    fragment.chooseDanmuGift(0)
                }
            }
            // The tip shows once, because after it shows the stored flag is set to false and later
            // checks skip it.
            if (isChecked && StoragePrefs.getPrefs("gift_danmu_level_tip")
                    .getBoolean("show_gift_danmu_level_tip", true)
            ) {
                if ((fragment.viewModel.userRichLevel.value?.level ?: 0) >= 31) {
                    fragment.hideSoftInput()
                    GiftDanmuLevelTipDialog(fragment.requireActivity()).show()
                    StoragePrefs.getPrefs("gift_danmu_level_tip").edit()
                        .putBoolean("show_gift_danmu_level_tip", false).apply()
                }
            } else if (!isChecked) {
                // Unchecking clears the selected gift in the view model.
                fragment.viewModel.curGiftId = -1L
                fragment.viewModel.curDanmuGift = null
            }
            (fragment.mViewBinding as FragmentInputFragmentBinding).editText.setText("")
            fragment.setEditTextFilter()
        }
    }
}
