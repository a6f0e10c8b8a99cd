/*
 * Shows two entrances into an avatar clothing mall, one for single items and one for suits, and
 * opens the equipment setting dialog for the chosen one. Callers build it through newInstance,
 * which drops the current user from the recipients and wraps the dialog in a
 * FragmentInDialogFragment. When the view is created, clicks are wired, the activity-scoped view
 * model's status flow is collected to show tag icons and log show events, and then the status is
 * requested. Each entrance click starts the mall, logs a click event and dismisses; dismiss also
 * closes a parent DialogFragment.
 */
package com.telmezo.android.renvolix.avatar.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.fragment.AvatarEquipmentSettingFragment
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarGiftMallEnterViewModel
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentAvatarGiftMallEnterBinding
import com.telmezo.android.renvolix.section.ktv.choose.FragmentInDialogFragment
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import image.loadStaticImageWithDefaults

@AndroidEntryPoint
class AvatarGiftMallEnterDialog : Hilt_AvatarGiftMallEnterDialog<FragmentAvatarGiftMallEnterBinding>() {


    /**
     * Scoped to the activity, so this status state is shared with other fragments of the same
     * activity rather than owned by this dialog.
     */
    private val viewModel: AvatarGiftMallEnterViewModel by activityViewModels()

    /**
     * startMall needs giftRefer and equipmentType; if either is null, a tap opens nothing but
     * still logs the click and dismisses.
     */
    var giftRefer: String? = null

    var mv: MV? = null

    var extra: HashMap<String, String>? = null

    /**
     * buildDialog always sets this to a list, which is empty when no users were passed.
     */
    var users: List<User>? = null

    var equipmentType: Int? = null

    var selectUid: String? = null

    private fun initView() {
        mViewBinding.avatarGiftMallEnterClose.setOnClickListener {
            dismiss()
        }
        mViewBinding.avatarGiftMallEnterSingle.setOnClickListener {
            // The mall dialog is shown on the activity's fragment manager, so removing this dialog
            // right after does not take it down; has_new_tag reads the tag's visibility at click
            // time.
            startMall(1)
            AnalyticsTracker.logEvent(
                "avatar",
                "clothes_entrance_click",
                hashMapOf(
                    "entrance_type" to "single_item",
                    "has_new_tag" to
                            (if (mViewBinding.avatarGiftMallEnterSingleTag.isVisible) 1 else 0).toString()
                )
            )
            dismiss()
        }
        mViewBinding.avatarGiftMallEnterGroup.setOnClickListener {
            startMall(0)
            AnalyticsTracker.logEvent(
                "avatar",
                "clothes_entrance_click",
                hashMapOf(
                    "entrance_type" to "suit",
                    "has_new_tag" to
                            (if (mViewBinding.avatarGiftMallEnterGroupTag.isVisible) 1 else 0).toString()
                )
            )
            dismiss()
        }
    }

    // mallType: 1 = single items, 0 = suits
    private fun startMall(mallType: Int) {
        val rf = giftRefer ?: return
        val equipmentType = equipmentType ?: return
        // If no FragmentActivity can be found from the context, nothing is shown.
        val activity = ActivityUtils.getFragmentActivity(context)
        if (activity != null) {
            AvatarEquipmentSettingFragment.createDialog(
                rf,
                users,
                mv,
                extra,
                equipmentType,
                selectUid,
                mallType
            )
                .show(activity.supportFragmentManager, "dialog:AvatarEquipmentSettingFragment")
        }
    }

    override fun dismiss() {
        // Returns early when detached or finishing; the null check comes first, so requireActivity
        // cannot throw here.
        if (activity == null || requireActivity().isFinishing) return

        val fragment = parentFragment
        // When hosted inside a parent fragment, the removal goes through that parent's child
        // manager; otherwise it goes through the activity's.
        val fragmentManager =
            if (fragment != null) fragment.childFragmentManager
            else activity?.supportFragmentManager

        if (fragmentManager != null) {
            // Uses no enter animation and plays the exit animation on removal; commit, not
            // commitAllowingStateLoss, is used here.
            fragmentManager.beginTransaction()
                .setCustomAnimations(0, R.anim.animator_exit_bottom_to_top)
                .remove(this)
                .commit()
        }
        // Closes the wrapping dialog as well, allowing state loss, so no empty host dialog is left
        // behind.
        if (fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        launchAndRepeatWithVLF {
            // A null status or a null list changes nothing, and types other than 0 and 1 are
            // skipped. Tags are only ever made visible, never hidden again, and each emission logs
            // the show events again.
            viewModel.avatarGiftMallEnterStatusFlow.collect { status ->
                status?.list?.forEach {
                    // type 0 = suit entrance, type 1 = single item entrance
                    when (it.type) {
                        0 -> {
                            if (it.tagIcon != null) {
                                mViewBinding.avatarGiftMallEnterGroupTag.setVisible()
                                mViewBinding.avatarGiftMallEnterGroupTag.loadStaticImageWithDefaults(
                                    it.tagIcon
                                )
                            }
                            AnalyticsTracker.logEvent(
                                "avatar",
                                "clothes_entrance_show",
                                hashMapOf(
                                    "entrance_type" to "suit",
                                    "has_new_tag" to (if (it.tagIcon != null) 1 else 0).toString()
                                )
                            )
                        }

                        1 -> {
                            if (it.tagIcon != null) {
                                mViewBinding.avatarGiftMallEnterSingleTag.setVisible()
                                mViewBinding.avatarGiftMallEnterSingleTag.loadStaticImageWithDefaults(
                                    it.tagIcon
                                )
                            }
                            AnalyticsTracker.logEvent(
                                "avatar",
                                "clothes_entrance_show",
                                hashMapOf(
                                    "entrance_type" to "single_item",
                                    "has_new_tag" to (if (it.tagIcon != null) 1 else 0).toString()
                                )
                            )
                        }
                    }
                }
            }
        }
        // Called after the collector is launched, so the collector can pick up the result of this
        // request.
        viewModel.requestStatus()
    }

    companion object {
        const val TAG_DIALOG = "AvatarGiftMallEnterDialog"
        fun newInstance(
            giftRefer: String,
            users: List<User>? = null,
            mv: MV? = null,
            extra: HashMap<String, String>? = null,
            equipmentType: Int = 1,
            selectUid: String? = null
        ): FragmentInDialogFragment {
            // The caller gets the wrapper, not this dialog itself.
            return FragmentInDialogFragment(
                buildDialog(giftRefer, users, mv, extra, equipmentType, selectUid)
            )
        }

        private fun buildDialog(
            giftRefer: String,
            users: List<User>?,
            mv: MV?,
            extra: HashMap<String, String>?,
            equipmentType: Int,
            selectUid: String?
        ): AvatarGiftMallEnterDialog {
            val list = mutableListOf<User>()
            // leave the current user out of the recipient list
            users?.let { u -> list.addAll(u.filter { it.uid != AccountManager.currentUser?.uid }) }
            return AvatarGiftMallEnterDialog().apply {
                this.giftRefer = giftRefer
                this.users = list
                this.selectUid = selectUid
                this.extra = extra
                this.equipmentType = equipmentType
                this.mv = mv
            }
        }
    }

    /**
     * Inflated with the fragment's layoutInflater and no parent; the base class presumably exposes
     * the result as mViewBinding.
     */
    override fun bindingView(): FragmentAvatarGiftMallEnterBinding {
        return FragmentAvatarGiftMallEnterBinding.inflate(layoutInflater)
    }


}
