/*
 * Shows a confirm dialog for taking a member out of a family, with a message built from the
 * member's screen name. On confirm, the dialog closes and hands the removal to the host activity's
 * view model. Which call runs depends on whether the host is FamilyMembersActivity or
 * ProfileActivity; any other host gets nothing.
 */
package com.telmezo.android.renvolix.family.dialog

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.DialogFamilyMemberRemoveBinding
import com.telmezo.android.renvolix.family.ui.FamilyMembersActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import java.lang.ref.WeakReference
import tech.renlefen.mgp.wrapper.R

class FamilyMemberRemoveDialog(
    private val mActivity: Activity,
    val user: User? = null,
    val adapterPosition: Int? = null
) : AppCompatDialog(mActivity, R.style.Theme_dialog) {
    /**
     * Inflated at construction through the dialog's layoutInflater, so the views already exist
     * when onCreate sets them as content.
     */
    private var mViewBinding = DialogFamilyMemberRemoveBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        window?.setDimAmount(0.5f)
        // A null user gives an empty screen name, so the format string still gets its argument.
        mViewBinding.tvRemoemberMemberDesc.text = String.format(
            mActivity.getString(R.string.Family_MoveOutDescription),
            user?.screenName ?: ""
        )
        mViewBinding.tvMemberRemoveCancel.setOnClickListener {
            dismiss()
        }
        mViewBinding.tvMemberRemoveConfirm.setOnClickListener {
            dismiss()
            if (mActivity is FamilyMembersActivity) {
                // Both a uid and a list position are needed; if either is null, the tap only
                // closes the dialog.
                if (user?.uid != null && adapterPosition != null) {
                    mActivity.viewModel.removeFamilyMember(
                        user,
                        WeakReference(mActivity.mAdapter),
                        adapterPosition,
                        mActivity.familyId
                    )
                }
            } else if (mActivity is ProfileActivity) {
                // Only the uid goes to the view model here; a null user or uid makes the tap just
                // close the dialog.
                user?.let {
                    it.uid?.let { it1 -> mActivity.viewModel.deleteFamilyMember(it1) }
                }
            }
        }
    }
}
