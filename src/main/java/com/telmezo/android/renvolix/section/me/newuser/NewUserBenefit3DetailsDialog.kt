/*
 * Shows the detailed text of the new-user benefit in a dimmed dialog that cannot be cancelled, so
 * it closes only through its confirm button. The text is rendered from HTML with one highlight
 * colour and scrolls inside its view. If the current profile has no newUserBounds, the dialog
 * dismisses itself right after its view is set up.
 */
package com.telmezo.android.renvolix.section.me.newuser

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.databinding.DialogNewUserBenefit3DetailsBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.toHtmlCharSequence

class NewUserBenefit3DetailsDialog: KaraDialogFragment<DialogNewUserBenefit3DetailsBinding>() {
    override fun bindingView(): DialogNewUserBenefit3DetailsBinding {
        return DialogNewUserBenefit3DetailsBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setDimAmount(0.5f)
        dialog?.setCancelable(false)
        initView()
        initData()
    }

    private fun initView() {
        val highLightColor = "#FFE244"
        // The resource text is turned into styled text, and its highlighted parts are drawn in the
        // given colour.
        mViewBinding?.newUserBenefitDescription?.text = getString(2131894731).toHtmlCharSequence(highLightColor)
        mViewBinding?.newUserBenefitDescription?.movementMethod = ScrollingMovementMethod.getInstance()
        mViewBinding?.newUserBenefitConfirm?.setOnClickListener { dismissDialog() }
    }

    private fun initData() {
        val profile = AccountManager.profileExtra
        // The check runs after initView, so the views are filled before the dismiss.
        if (profile == null || profile.newUserBounds == null) {
            dismissDialog()
        }
    }
}
