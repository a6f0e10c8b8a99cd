/*
 * A confirmation dialog for making a family member an admin. On confirm it logs an analytics event
 * and dismisses, then calls setFamilyAdmin on the view model of the host activity. Each of the
 * three host types takes a different set of arguments. Last, it runs the optional confirm
 * callback.
 */
package com.telmezo.android.renvolix.family.dialog

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.DialogFamilyManagerAddBinding
import com.telmezo.android.renvolix.family.ui.FamilyManagerAddingActivity
import com.telmezo.android.renvolix.family.ui.FamilyMembersActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import java.lang.ref.WeakReference
import tech.renlefen.mgp.wrapper.R

/**
 * Which of user and adapterPosition matter depends on the host activity: the members list needs
 * both, the profile needs only user, and the adding screen needs neither.
 */
class FamilyManagerAddDialog(private val mActivity: Activity, val user: User? = null, val adapterPosition: Int? = null, private val confirm: (() -> Unit)? = null) : AppCompatDialog(mActivity, R.style.Theme_dialog) {

    private val mViewBinding = DialogFamilyManagerAddBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        window?.setDimAmount(0.5f)

        mViewBinding.tvAddAdimDesc.text = mActivity.getString(R.string.family_manager_add_dialog_desc)

        mViewBinding.tvManagerAddCancel.setOnClickListener {
            dismiss()
        }
        mViewBinding.tvManagerAddConfirm.setOnClickListener {
            UmengLogger.logEvent("family_profile", "creator_manager_add_affirm")
            dismiss()
            // If the host is none of these three types, no admin call is made, but confirm still
            // runs below.
            if (mActivity is FamilyMembersActivity) {
                val uid = user?.uid
                val pos = adapterPosition

                // When either value is null, the call is skipped with no message. The weak
                // reference to the adapter lets it be collected if the activity goes away while
                // the request is pending.
                if (uid != null && pos != null) {
                    mActivity.viewModel.setFamilyAdmin(uid, WeakReference(mActivity.mAdapter), pos, mActivity.familyId)
                }
            } else if (mActivity is ProfileActivity) {
                val uid = user?.uid

                if (uid != null) {
                    mActivity.viewModel.setFamilyAdmin(uid)
                }
            } else if (mActivity is FamilyManagerAddingActivity) {
                // This branch ignores user and adapterPosition and passes the activity itself,
                // held weakly, with its family id.
                mActivity.viewModel.setFamilyAdmin(WeakReference(mActivity), mActivity.familyId)
            }

            // Runs after dismiss and after any admin call has been started, whichever branch was
            // taken.
            confirm?.let {
                it()
            }
        }
    }
}
