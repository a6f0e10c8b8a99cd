/*
 * Avatar menu fragment for skin adjustment that also handles gender selection. onGenderSelect
 * ignores repeats, records an analytics click, and either switches gender at once or, when the
 * avatar has been modified, asks for confirmation first; changeGender then updates this menu's
 * view model and the shared avatar view model.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.AvatarTracker
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.databinding.FragmentCommonAvatarMenuBinding
import com.telmezo.android.renvolix.utils.ActivityUtils

class AvatarSkinAdjustFragment : AbsAvatarMenuFragment() {

    companion object {
        fun newInstance(firstLevelName: String): AvatarSkinAdjustFragment {
            val bundle = Bundle().apply {
                putString("firstLevelName", firstLevelName)
            }
            return AvatarSkinAdjustFragment().apply {
                arguments = bundle
            }
        }
    }


    private fun initView() {

    }

    private fun changeGender(gender: Int) {
        // Updates this menu's state first, clearing notHasMap so no entry from before the switch
        // remains, then forwards the change to mAvatarViewModel.
        viewModel.gender = gender
        viewModel.notHasMap.clear()
        mAvatarViewModel.changeGender(gender)
    }

    override fun bindingView(): FragmentCommonAvatarMenuBinding {
        return FragmentCommonAvatarMenuBinding.inflate(layoutInflater)
    }

    override fun onGenderSelect(gender: Int) {
        if (viewModel.gender == gender) {
            return
        }

        // Any value other than 1 is tracked as female, e.g. 0 or 2 both give "female".
        val label = if (gender == 1) "male" else "female"
        AvatarTracker.trackAdjustmentItemClick("", label)
        if (viewModel.isModify) {
            // If the host activity cannot be found no dialog appears and the gender stays
            // unchanged; cancel does nothing, confirm runs changeGender.
            ActivityUtils.getFragmentActivity(context)?.let { hostActivity ->
                val editGenderAlertText = getString(R.string.str_edit_gender_alert)
                val editGenderCancelText = getString(R.string.str_edit_gender_cancel)
                val editGenderConfirmText = getString(R.string.str_edit_gender_confirm)
                KaraConfirmDialog(hostActivity, editGenderAlertText, editGenderCancelText, editGenderConfirmText, {}, { changeGender(gender) }).show()
            }
        } else {
            changeGender(gender)
        }
    }

    //============================LifeCycle============================================================


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
