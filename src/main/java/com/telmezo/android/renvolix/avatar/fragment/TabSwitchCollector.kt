/*
 * Reacts to tab ids from a flow by recording the id on homeViewModel, then showing the self face
 * fragment for 0 or the mall fragment for 1 in equipment_setting_frame. Each child is created
 * lazily and cached on the host fragment. Each branch hides the other cached child in one
 * transaction committed allowing state loss. It then updates the tab buttons' selection and text
 * colors.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.avatar.AvatarTracker
import com.telmezo.android.renvolix.avatar.avatarself.fragment.AvatarFaceHomeFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.utils.addFragmentNow
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.hideFragment
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.showFragment
import com.mbridge.msdk.R

import kotlinx.coroutines.flow.FlowCollector

internal class TabSwitchCollector(private val fragment: AvatarEquipmentSettingFragment) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        switchTab(value)
    }

    private fun switchTab(it: Int) {
        // The id is stored before the when, so any id, including unknown ones that change no
        // views, becomes the current tab.
        fragment.homeViewModel.currentTabId = it
        when (it) {
            0 -> {
                AppLog.logLabelEvent("avatar", "change_dress")
                AvatarTracker.trackWindowEnter("myself")
                val fm = fragment.childFragmentManager
                val transaction = fm.beginTransaction()
                // A new face fragment is added through addFragmentNow, not this transaction, which
                // only shows an existing one.
                if (fragment.mAvatarFaceFragment == null) {
                    fragment.mAvatarFaceFragment = AvatarFaceHomeFragment.newInstance()
                    fragment.addFragmentNow(fragment.mAvatarFaceFragment!!, com.telmezo.android.renvolix.R.id.equipment_setting_frame, "AvatarFaceHomeFragment")
                } else {
                    transaction.showFragment(fragment.mAvatarFaceFragment!!)
                }
                // Hiding the mall, if it was created, leaves only the face fragment visible in the
                // shared frame.
                fragment.mAvatarMallFragment?.let { transaction.hideFragment(it) }
                transaction.commitAllowingStateLoss()
                fragment.mViewBinding.equipmentSettingSelf.isSelected = true
                fragment.mViewBinding.equipmentSettingMall.isSelected = false
                fragment.mViewBinding.equipmentSettingSelf.setTextColorRes(R.color.black)
                fragment.mViewBinding.equipmentSettingMall.setTextColorRes(R.color.white)
                // The reset button is hidden whenever the self tab is chosen.
                fragment.mViewBinding.equipmentSettingReset.gone()
            }
            1 -> {
                AppLog.logLabelEvent("avatar", if (fragment.viewModel.isAvatarHome()) "mall_panel_show" else "gift_panel_show")
                AvatarTracker.trackWindowEnter("mall")
                val fm = fragment.childFragmentManager
                val transaction = fm.beginTransaction()
                // When isAvatarHome is true, the face fragment is created even on the mall tab, so
                // it already exists, hidden, for a later switch to tab 0.
                if (fragment.viewModel.isAvatarHome() && fragment.mAvatarFaceFragment == null) {
                    fragment.mAvatarFaceFragment = AvatarFaceHomeFragment.newInstance()
                    fragment.addFragmentNow(fragment.mAvatarFaceFragment!!, com.telmezo.android.renvolix.R.id.equipment_setting_frame, "AvatarFaceHomeFragment")
                }
                fragment.mAvatarFaceFragment?.let { transaction.hideFragment(it) }
                if (fragment.mAvatarMallFragment == null) {
                    fragment.mAvatarMallFragment = AvatarMallFragment.newInstance()
                    fragment.addFragmentNow(fragment.mAvatarMallFragment!!, com.telmezo.android.renvolix.R.id.equipment_setting_frame, "AvatarMallFragment")
                } else {
                    transaction.showFragment(fragment.mAvatarMallFragment!!)
                }
                transaction.commitAllowingStateLoss()
                // After the mall is shown, the banner is cleared and the mall, filter and snapshot
                // state are reset or refilled before checkVisible runs.
                fragment.homeViewModel.showActivityBanner(null)
                fragment.homeViewModel.resetMall()
                fragment.viewModel.resetFilter()
                fragment.viewModel.fillSnapshotData()
                fragment.checkVisible()
                if (fragment.viewModel.isAvatarHome()) {
                    // The outer tag's event is marked shown only if its tag view is visible and
                    // the repository holds a value with a non-null evtId.
                    if (fragment.mViewBinding.equipmentSettingMallTag.isVisible()) {
                        fragment.viewModel.avatarRepository.getOuterTag().value?.evtId?.let(fragment.viewModel.avatarRepository::markEvtShown)
                    }
                    // Selection and text colors switch to the mall button only when isAvatarHome
                    // is true; otherwise both buttons keep their previous state.
                    fragment.mViewBinding.equipmentSettingSelf.isSelected = false
                    fragment.mViewBinding.equipmentSettingMall.isSelected = true
                    fragment.mViewBinding.equipmentSettingSelf.setTextColorRes(R.color.white)
                    fragment.mViewBinding.equipmentSettingMall.setTextColorRes(R.color.black)
                }
            }
            else -> {

            }
        }
    }
}
