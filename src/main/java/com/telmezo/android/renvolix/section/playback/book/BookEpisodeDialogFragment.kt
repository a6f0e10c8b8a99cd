/*
 * Opens a single-choice list built from the current MV's videoBookList, with the playing episode
 * preselected, and hands the picked episode to the playback view model before closing. The
 * companion's show stores the landscape flag in the arguments, and onStart reads it back to place
 * the window. The host activity must be PlaybackActivity, or the cast in onCreateDialog throws.
 */
package com.telmezo.android.renvolix.section.playback.book

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.telmezo.android.renvolix.section.playback.PlaybackActivity

/**
 * The episode list of the video book that plays: picking an episode plays it
 * (PlaybackViewModel.selectNextBookMv). In landscape the list stands at the screen's end side.
 */
class BookEpisodeDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val viewModel = (requireActivity() as PlaybackActivity).obtainViewModel()
        val current = viewModel.mvData.value
        // A missing MV or an empty list gives a dialog with no items.
        val episodes = current?.videoBookList.orEmpty()
        val titles = episodes.map { it.getVideoBookTitle() ?: "" }.toTypedArray()
        // Example: episode ids 11, 12, 13 with 12 playing preselect index 1; no match gives -1,
        // which checks no item.
        val checked = episodes.indexOfFirst { it.mvId == current?.mvId }
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(titles, checked) { dialog, which ->
                viewModel.selectNextBookMv(episodes[which])
                dialog.dismiss()
            }
            .create()
    }

    override fun onStart() {
        super.onStart()
        if (arguments?.getBoolean(KEY_LANDSCAPE) == true) {
            // Done in onStart, after the dialog and its window exist; without the flag the default
            // gravity stays.
            dialog?.window?.setGravity(Gravity.END)
        }
    }

    companion object {
        private const val TAG = "BookEpisodeDialogFragment"
        private const val KEY_LANDSCAPE = "landscape"

        fun show(fragmentManager: FragmentManager, isLandscape: Boolean) {
            BookEpisodeDialogFragment().apply {
                arguments = Bundle().apply { putBoolean(KEY_LANDSCAPE, isLandscape) }
            }.show(fragmentManager, TAG)
        }
    }
}
