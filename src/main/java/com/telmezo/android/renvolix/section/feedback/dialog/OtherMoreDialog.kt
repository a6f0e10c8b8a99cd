/*
 * Shows a bottom sheet with report and cancel actions for one resource. Subclasses supply the uid,
 * id and type, and the report action passes them with root to FeedbackDialog. onCreate sets up the
 * window and then calls initViews to wire the buttons, while a companion flag records whether a
 * sheet of this kind is open.
 */
package com.telmezo.android.renvolix.section.feedback.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import com.appsflyer.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telmezo.android.renvolix.databinding.DialogMomentReportBinding

abstract class OtherMoreDialog(context: Context, root: String) : BottomSheetDialog(context, 2131951631) {
    protected val mViewBinding: DialogMomentReportBinding = DialogMomentReportBinding.inflate(layoutInflater)
    abstract val sourceUid: String?
    abstract val resourceId: Long
    abstract val resourceType: Int

    var root: String = root

    companion object {
        /**
         * One flag is shared by every instance: onCreate sets it and any dismiss clears it, even
         * when another sheet is still showing.
         */
        private var isShow = false
        fun isShowing() = isShow
    }

    override fun dismiss() {
        isShow = false
        // A dialog whose onCreate has not run is not dismissed further, though the flag is still
        // cleared.
        if (lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            return
        }
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isShow = true
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(mViewBinding.root)
        window?.findViewById<View?>(R.id.design_bottom_sheet)
            ?.setBackgroundColor(
                ResourcesCompat.getColor(
                    context.resources, tech.renlefen.mgp.wrapper.R.color.transparent, null
                )
            )
        initViews()
    }

    open fun initViews() {
        mViewBinding.momentMoreReport.setOnClickListener {
            showReportDialog()
            // The button is disabled so that more taps on this sheet do nothing while it closes.
            it.isEnabled = false
            dismiss()
        }
        mViewBinding.momentMoreReportCancel.setOnClickListener { dismiss() }
    }

    open fun showReportDialog() {
        FeedbackDialog(context, resourceType, resourceId, sourceUid, root).show()
    }
}
