/*
 * Bottom-sheet dialog that asks for a gender and reports the choice through callback: 1 for male,
 * 2 for female, 0 for no choice. The init block sets the content, forces the sheet fully expanded,
 * non-collapsing and not hideable, and clears the parent background. onCreate then wires the
 * buttons. Each choice dismisses the dialog before calling back, while cancel only dismisses.
 */
package com.telmezo.android.renvolix.section.me.edit

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.appsflyer.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telmezo.android.mini_anko.setBackgroundColorRes
import com.telmezo.android.renvolix.databinding.DialogUserGenderBinding

class UserGenderDialog(val ac: Activity, val callback: (Int) -> Unit) : BottomSheetDialog(ac,com.telmezo.android.renvolix.R.style.TranslucentDialogStyle) {
    private val mViewBinding = DialogUserGenderBinding.inflate(layoutInflater)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding.userGenderCancel.setOnClickListener {
            dismiss()
        }
        mViewBinding.userGenderFemale.setOnClickListener {
            dismiss()
            callback(2)
        }
        mViewBinding.userGenderMale.setOnClickListener {
            dismiss()
            callback(1)
        }
        mViewBinding.userGenderNoChoose.setOnClickListener {
            dismiss()
            callback(0)
        }
    }

    /**
     * Any exception while locating or adjusting the sheet container is printed and ignored, so
     * construction still completes.
     */
    init {
        setContentView(mViewBinding.root)

        try {
            // The container can only be found after setContentView above; if it is absent, the
            // behavior changes are skipped.
            val s: View? = findViewById(R.id.design_bottom_sheet)
            if (s != null) {
                val behavior = BottomSheetBehavior.from(s)
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isHideable = false
            }
            ((mViewBinding.root.parent) as? View)?.apply {
                setBackgroundColorRes(tech.renlefen.mgp.wrapper.R.color.transparent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A tap outside closes the sheet without invoking callback, just like the cancel button.
        setCanceledOnTouchOutside(true)
    }
}
