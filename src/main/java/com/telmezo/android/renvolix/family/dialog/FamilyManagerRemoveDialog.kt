/*
 * A confirmation dialog for taking admin rights away from a family member, shaped like the add
 * dialog but without an analytics event. Confirm dismisses first, then calls unSetFamilyAdmin on
 * the host's view model. FamilyMembersActivity and FamilyManagerActivity both pass the uid, a weak
 * reference to their adapter, the row position and the family id, while ProfileActivity passes
 * only the uid.
 */
package com.telmezo.android.renvolix.family.dialog

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.DialogFamilyManagerRemoveBinding
import com.telmezo.android.renvolix.family.ui.FamilyManagerActivity
import com.telmezo.android.renvolix.family.ui.FamilyMembersActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import java.lang.ref.WeakReference
import tech.renlefen.mgp.wrapper.R

/**
 * user and adapterPosition default to null. The list hosts need both, and the profile host needs
 * only user.
 */
class FamilyManagerRemoveDialog(private val mActivity: Activity, val user: User? = null, val adapterPosition: Int? = null, private val confirm: (() -> Unit)? = null) : AppCompatDialog(mActivity, R.style.Theme_dialog) {

    private val mViewBinding = DialogFamilyManagerRemoveBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        window?.setDimAmount(0.5f)

        mViewBinding.tvManagerRemoveCancel.setOnClickListener {
            dismiss()
        }

        mViewBinding.tvManagerRemoveConfirm.setOnClickListener {
            dismiss()
            if (mActivity is FamilyMembersActivity) {
                val uid = user?.uid
                val pos = adapterPosition

                // When uid or position is null, the call is skipped with no message, but confirm
                // still runs.
                if (uid != null && pos != null) {
                    mActivity.viewModel.unSetFamilyAdmin(uid, WeakReference(mActivity.mAdapter), pos, mActivity.familyId)
                }
            } else if (mActivity is FamilyManagerActivity) {
                val uid = user?.uid
                val pos = adapterPosition

                // Same call and argument rules as the members branch, using this activity's own
                // adapter and family id.
                if (uid != null && pos != null) {
                    mActivity.viewModel.unSetFamilyAdmin(uid, WeakReference(mActivity.mAdapter), pos, mActivity.familyId)
                }
            } else if (mActivity is ProfileActivity) {
                // The profile has no list row, so the position is not needed here.
                val uid = user?.uid

                if (uid != null) {
                    mActivity.viewModel.unSetFamilyAdmin(uid)
                }
            }
            // Runs last in every case, even when the host type matched no branch and no call was
            // made.
            confirm?.let {
                it()
            }
        }
    }
}
