package com.telmezo.android.renvolix.section.ktv.choose

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A KaraDialogFragment shown as a bottom sheet.
 */
abstract class BaseBottomSheetDialogFragment<V : ViewBinding> : KaraDialogFragment<V>() {

    /**
     * In transparent mode the sheet's own background is cleared, so only the layout's shows.
     */
    open fun isTransparentMode(): Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    /**
     * Keeps the sheet from being dragged (and so from being dragged away); it closes only by the
     * screen's own controls.
     */
    fun disableDraggable() {
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = false
    }

    /** The sheet opens fully expanded and skips the collapsed state. */
    fun setFullScreen() {
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onStart() {
        super.onStart()
        if (isTransparentMode()) {
            // The layout's root sits in the sheet's container view.
            (view?.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
