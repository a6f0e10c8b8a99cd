/*
 * Dialog that shows a message built from a string resource with the withdrawal limit filled in,
 * and closes when its button is tapped.
 */
package com.telmezo.android.renvolix.section.billing

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.DialogWithdrawalLimitBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

class WithdrawalLimitDialog : KaraDialogFragment<DialogWithdrawalLimitBinding>() {

    companion object {

        const val TAG = "withdrawal_limit"
        /**
         * Sets limit on a new instance and then shows it under TAG from the given fragment.
         */
        fun show(fg: Fragment, limit: Long) {
            val dlg = WithdrawalLimitDialog().apply {
                this.limit = limit
            }
            dlg.showDialog(fg, TAG)
        }
    }

    var limit = 0L

    override fun bindingView(): DialogWithdrawalLimitBinding  =
        DialogWithdrawalLimitBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The limit is filled into the resource's placeholder as plain decimal text, so 5000
        // becomes "5000", and an unset limit shows 0.
        mViewBinding.limitContent.text = getString(R.string.Sign_OrdinaryWithdraw_Cannot).format(limit.toString())
        mViewBinding.limitBtn.setOnClickListener {
            dismissDialog()
        }
    }

}
