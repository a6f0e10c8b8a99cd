package com.telmezo.android.renvolix.section.message

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels

/**
 * The gift history's scene filter: lists the filter options the history response carried and
 * hands the picked one's source to the shared view model (setFilterSource), which reloads the
 * list. Shares the view model with its parent fragment, like TimeSelectDialogFragment.
 */
class FilterOptionsDialogFragment : DialogFragment() {

    private val vm by viewModels<GiftHistoryViewModel>({ requireParentFragment() })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val options = vm.filterOptions.value.orEmpty()
        val current = options.indexOfFirst { it.source == vm.filterSource.value }
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(options.map { it.text }.toTypedArray(), current) { dialog, which ->
                options.getOrNull(which)?.let { vm.setFilterSource(it.source) }
                dialog.dismiss()
            }
            .create()
    }
}
