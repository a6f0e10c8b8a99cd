/*
 * Confirms leaving a family from either FamilyHomeActivity or FamilyDetailActivity, and the host's
 * type picks the analytics events and which exitFamily overload on that activity's viewModel is
 * called. Cancel logs an event and dismisses. Confirm needs the current user's uid, then builds a
 * params map and calls exitFamily. The callback passed to exitFamily completes the map and sends a
 * "family"/"quit" event to AnalyticsTracker. A host of any other type gets no logging and no exit
 * call.
 */
package com.telmezo.android.renvolix.family.dialog

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.DialogFamilyExitBinding
import com.telmezo.android.renvolix.family.ui.FamilyDetailActivity
import com.telmezo.android.renvolix.family.ui.FamilyHomeActivity
import tech.renlefen.mgp.wrapper.R

class FamilyExitDialog(private val mActivity: Activity,val familyId:Long) : AppCompatDialog(mActivity,R.style.Theme_dialog) {
    /**
     * Inflated at construction from the dialog's own layoutInflater, so the views exist before
     * onCreate attaches the root.
     */
    private var mViewBinding = DialogFamilyExitBinding.inflate(layoutInflater)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        window?.setDimAmount(0.5f)
        mViewBinding.tvFamilyExitCancel.setOnClickListener {
            // The cancel event name depends on the host; any other host only dismisses.
            if (mActivity is FamilyHomeActivity){
                UmengLogger.logEvent("family_profile","family_quit_cancel_more")
            }else if (mActivity is FamilyDetailActivity){
                UmengLogger.logEvent("family_profile","family_quit_cancel_detail")
            }

            dismiss()
        }

        mViewBinding.tvFamilyExitConfirm.setOnClickListener {
            // With no signed-in user the whole block is skipped, but the dismiss below still runs.
            AccountManager.currentUser?.uid?.let {uid->
                val params = HashMap<String, String>()
                if (mActivity is FamilyHomeActivity){
                    params["quit_site"] = "fam_more"
                    UmengLogger.logEvent("family_profile","quit_click_affirm_more")
                    mActivity.viewModel.exitFamily(uid){
                        params["family_id"] = familyId.toString()
                        params["refer"] =  "family_profile"
                        AnalyticsTracker.logEvent("family", "quit", params)
                    }
                }else if (mActivity is FamilyDetailActivity){
                    params["quit_site"] = "fam_detail"
                    UmengLogger.logEvent("family_profile","quit_click_affirm_detail")
                    // The detail path exits with the activity's familyId, while the logged
                    // family_id comes from this dialog's constructor argument.
                    mActivity.viewModel.exitFamily(uid,mActivity.familyId){
                        params["family_id"] = familyId.toString()
                        params["refer"] =  "family_profile"
                        AnalyticsTracker.logEvent("family", "quit", params)
                    }
                }
            }

            // Dismisses right after requesting the exit without waiting for the callback, which
            // captures only params and the activity.
            dismiss()
        }


    }
}
