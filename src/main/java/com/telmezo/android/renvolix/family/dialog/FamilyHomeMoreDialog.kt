/*
 * Shows a bottom sheet of actions for FamilyHomeActivity: share, open the family detail, or quit.
 * The content view is attached in init, and onCreate wires the click listeners. Detail and quit
 * need familyInfo.family.familyId; if any link in that chain is null, they only dismiss. Every
 * action closes the sheet.
 */
package com.telmezo.android.renvolix.family.dialog

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.DialogFamilyHomeMoreBinding
import com.telmezo.android.renvolix.family.data.bean.FamilyInfo
import com.telmezo.android.renvolix.family.ui.FamilyDetailActivity
import com.telmezo.android.renvolix.family.ui.FamilyHomeActivity

class FamilyHomeMoreDialog(private var mActivity: FamilyHomeActivity,var familyInfo:FamilyInfo?) : BottomSheetDialog(mActivity, 2131951951){
    private val binding = DialogFamilyHomeMoreBinding.inflate(layoutInflater)

    init {
        // The content is set at construction, before show triggers onCreate.
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setListeners()
    }

    private fun initView() {

    }

    private fun setListeners() {
        binding.ivFamilyShare.setOnClickListener {
            mActivity.showShareDialog()
            dismiss()
        }
        binding.ivFamilyDetail.setOnClickListener {
            UmengLogger.logEvent("family_profile","member_more_family_detail")
            // The id goes through toLong() before use, so the detail screen and the exit dialog
            // both get a Long.
            familyInfo?.family?.familyId?.toLong()?.let {
                FamilyDetailActivity.start(mActivity, it)
            }
            dismiss()
        }

        binding.ivFamilyExit.setOnClickListener {
            UmengLogger.logEvent("family_profile","member_more_family_quit_more")
            familyInfo?.family?.familyId?.toLong()?.let {
                 // Passing the FamilyHomeActivity host sends FamilyExitDialog down its home-screen
                 // path with the "fam_more" quit site. It is shown as its own dialog before this
                 // sheet dismisses.
                 FamilyExitDialog(mActivity,it).show()
            }
            dismiss()
        }
    }
}
