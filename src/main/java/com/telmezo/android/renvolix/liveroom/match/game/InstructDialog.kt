/*
 * Shows a dialog that lists the given instruction strings in a vertical list, and can swap in a
 * rank-list title. Each show() builds a new Dialog and stores it in a field that the dismiss
 * listener clears. The confirm button and taps on the backdrop both close the dialog through that
 * field.
 */
package com.telmezo.android.renvolix.liveroom.match.game

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.DialogLiveMatchGameInstructBinding
import com.telmezo.android.renvolix.utils.DisplayUtils

class InstructDialog(
    private val context: Context,
    private val data: List<String>,
    private val isRankInstruct: Boolean
) {
    /**
     * Holds only the dialog from the latest show(). It is null before the first call and after
     * dismissal.
     */
    private var dialog: Dialog? = null

    fun show() {
        dialog = Dialog(context, R.style.RankListDialogStyle).apply {
            setOnDismissListener {
                dialog = null
            }
        }
        val binding = DialogLiveMatchGameInstructBinding.inflate(LayoutInflater.from(context))
        dialog?.setContentView(binding.root)
        binding.root.apply {
            // The root is inflated without a parent, so it has layout params only after
            // setContentView attaches it, and this reassignment must stay after that call. The
            // width is 318 dp converted to pixels.
            layoutParams = layoutParams.apply {
                this.width = DisplayUtils.dpIntToPxWithContext(this@InstructDialog.context, 318).toInt()
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        if (isRankInstruct) {
            binding.dialogTitleLeft.setText(R.string.live_mg_match_rank_list_instruct)
        }
        binding.dialogTitleRight.visibility = View.INVISIBLE
        binding.dialogTitleDivider.visibility = View.INVISIBLE

        binding.instructRv.run {
            layoutManager = LinearLayoutManager(context)
            adapter = LiveMGInstructAdapter(data)
        }

        binding.dialogInstructConfirm.setOnClickListener {
            dialog?.dismiss()
        }

        binding.rootView.setOnClickListener {
            dialog?.dismiss()
            this.dialog = null
        }
        // This empty listener consumes taps on the content, so they never reach rootView and
        // dismiss the dialog.
        binding.contentView.setOnClickListener { }
        dialog?.show()
    }
}
