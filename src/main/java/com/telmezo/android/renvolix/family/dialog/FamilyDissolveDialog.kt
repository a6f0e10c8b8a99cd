/*
 * Asks for confirmation before dissolving the family managed in FamilyManageActivity. On confirm,
 * it calls that activity's view model to delete the family.
 */
package com.telmezo.android.renvolix.family.dialog

import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.DialogFamilyDissolveBinding
import com.telmezo.android.renvolix.family.ui.FamilyManageActivity
import tech.renlefen.mgp.wrapper.R

class FamilyDissolveDialog(private val mActivity: FamilyManageActivity) : AppCompatDialog(mActivity, R.style.Theme_dialog) {

    private var mViewBinding = DialogFamilyDissolveBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)

        window?.setDimAmount(0.5f)

        // Logged from onCreate, so it fires once per dialog instance, when it is first shown.
        UmengLogger.logEvent("family_profile", "creator_manage_dissolve_pop")

        mViewBinding.tvDissolveCancel.setOnClickListener {
            dismiss()
        }
        mViewBinding.tvDissolveConfirm.setOnClickListener {
            // When familyId is null, nothing is requested or logged, but the dialog still closes
            // below.
            mActivity.familyId?.toLong()?.let { familyId ->
                mActivity.viewModel.deleteFamily(familyId) {
                    // This event sits inside the callback given to deleteFamily, so the view model
                    // decides when it is logged. The confirm event just below is logged right
                    // away.
                    AnalyticsTracker.logEvent("family", "dissolve", HashMap<String, String>().apply {
                        set("family_id", familyId.toString())
                        set("refer", "family_profile")
                    })
                }
                UmengLogger.logEvent("family_profile", "creator_dissolve_affirm")
            }
            dismiss()
        }
    }
}
