/*
 * A dialog fragment telling the user that joining a family failed; its one control, dialogClose,
 * closes it through dismissDialog. The layout comes from bindingView, and callers open it with
 * showJoinFailDialog, which passes the fixed TAG to showDialog.
 */
package com.telmezo.android.renvolix.family.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.databinding.ItemDialogFamilyJoinFailDialogBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

class FamilyJoinFailDialog: KaraDialogFragment<ItemDialogFamilyJoinFailDialogBinding>() {

    companion object {
        const val TAG = "family_join_fail"
    }

    override fun bindingView(): ItemDialogFamilyJoinFailDialogBinding {
        return ItemDialogFamilyJoinFailDialogBinding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Sized in onStart, when the dialog window exists: the width is the full display width
        // from DisplayMetrics and the window keeps its current height. If there is no activity, dm
        // keeps its default width of zero.
        dialog!!.window?.setLayout(dm.widthPixels, dialog!!.window?.attributes!!.height)
        // A tap outside the dialog cancels it, as well as the close button.
        dialog!!.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.dialogClose.setOnClickListener {
            dismissDialog()
        }

    }

    fun showJoinFailDialog(baseActivity: KaraBaseActivity) {
        showDialog(baseActivity, TAG)
    }
}
