/*
 * Decides whether the day-one new-user benefit popup should be shown, shows it, and records on the
 * device that it was shown. showIfEligible checks NewUserBenefitManager membership, the profile's
 * benefit day and two device flags; the showDialog overrides set the V3 flag after a successful
 * show, so later checks return false. When its view is created, the popup logs a user action,
 * fills its HTML texts and sets up an underlined link that opens NewUserBenefit3DetailsDialog. The
 * other companion helpers answer from the profile and prefs whether the benefit applies.
 */
package com.telmezo.android.renvolix.section.me.newuser

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.DialogNewUserBenefit3Binding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.toHtmlCharSequence

class NewUserBenefit3Dialog: KaraDialogFragment<DialogNewUserBenefit3Binding>() {
    companion object {
        const val TAG_NEW_USER_BENEFIT = "new_user_benefit3"

        /**
         * Returns true only when the dialog was actually shown; for example, a group 3 member on
         * day 2 gets false and no dialog.
         */
        fun showIfEligible(ac: FragmentActivity, songVipCallback: ((Boolean) -> Unit)? = null): Boolean {
            val newUserBenefit = NewUserBenefitManager
            if (!newUserBenefit.isGroup3Member) {
                return false
            }
            val day = AccountManager.profileExtra?.newUserBounds?.day
            if (day != 1) {
                return false
            }

            // Both the older flag and the V3 flag must be unset, so a benefit popup already shown
            // on this device blocks this one.
            if (!newUserBenefit.isBenefitShownOnDevice
                    && !newUserBenefit.isBenefitShownOnDeviceV3) {
                val dialog = NewUserBenefit3Dialog()
                return dialog.showDialog(ac, TAG_NEW_USER_BENEFIT)
            }
            return false
        }

        fun isSongDetailHqBenefitEnabled(): Boolean {
            val status = StoragePrefs.getNewDevicePrefs()
                    .getBoolean("new_device_song_detail_with_benefit_select_hq", true)
            return status && hasNewUserBenefit()
        }

        /**
         * True when the profile has newUserBounds and the user is either in group 3 or in no group
         * at all; a member of some other group gets false.
         */
        fun hasNewUserBenefit(): Boolean {
            val profile = AccountManager.profileExtra
            if (profile == null || profile.newUserBounds == null) {
                return false
            }
            val newUserBenefit = NewUserBenefitManager
            return (newUserBenefit.isGroup3Member || !newUserBenefit.isAnyMemberGroup)
        }
    }
    override fun bindingView(): DialogNewUserBenefit3Binding {
        return DialogNewUserBenefit3Binding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setDimAmount(0.5f)
        dialog?.setCancelable(false)
        initView()
        initData()
    }

    /**
     * The flag is set only when the base call reports a show, so a failed show leaves the popup
     * eligible.
     */
    override fun showDialog(baseActivity: FragmentActivity?, tag: String): Boolean {
        val isShow = super.showDialog(baseActivity, tag)
        if (isShow) {
            NewUserBenefitManager.markBenefitShownOnDeviceV3()
        }
        return isShow
    }

    override fun showDialog(fragment: Fragment?, tag: String): Boolean {
        val isShow = super.showDialog(fragment, tag)
        if (isShow) {
            NewUserBenefitManager.markBenefitShownOnDeviceV3()
        }
        return isShow
    }

    private fun initView() {
        switchViewContainer()
        val highLightColor = "#FFE244"
        mViewBinding?.newUserBenefitDescription1?.text = getString(2131894726).toHtmlCharSequence(highLightColor)
        mViewBinding?.newUserBenefitDescription2?.text = getString(2131894727).toHtmlCharSequence(highLightColor)

        val moreDetails = getString(2131894730)
        val moreDetailsSpannable = SpannableString(moreDetails)
        // The underline spans the whole text, from 0 to its length.
        moreDetailsSpannable.setSpan(UnderlineSpan(), 0, moreDetails.length, 0)
        mViewBinding?.newUserBenefitMoreDetails?.text = moreDetailsSpannable

        mViewBinding?.newUserBenefitConfirm?.setOnClickListener { dismissDialog() }
        mViewBinding?.newUserBenefitMoreDetails?.setOnClickListener {
            // this.activity is read before dismissDialog, while the fragment is still attached, so
            // the details dialog opens on the host activity.
            NewUserBenefit3DetailsDialog().showDialog(this.activity, "NewUserBenefit3DetailsDialog")
            dismissDialog()
        }
    }

    /**
     * The check runs after initView, so the popup log entry is written even when the dialog closes
     * at once.
     */
    private fun initData() {
        val profile = AccountManager.profileExtra
        if (profile == null || profile.newUserBounds == null) {
            dismissDialog()
        }
    }

    private fun switchViewContainer() {
        // Only logs the popup event; since initView calls it, one entry is written each time the
        // view is created.
        AppLog.logUserAction("popup", "pop", mapOf("popup_name" to "new_user_benefit_03"))
    }
}
