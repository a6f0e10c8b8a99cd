/*
 * Collects one line of text in a full-screen dialog and hands it to the callback given to
 * newInstance. onViewCreated wires the submit button, the outer view and a delayed focus request,
 * while dismissDialog closes the dialog and also hides the keyboard. Submitting blank text shows a
 * tip toast and leaves the dialog open; any other text goes to the callback before the dialog
 * closes.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.AddQuestionDialogFragmentBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.showKeyboard
import com.telmezo.android.renvolix.utils.toastResourceDefault
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AddQuestionDialogFragment : KaraDialogFragment<AddQuestionDialogFragmentBinding>() {
    companion object {
        fun newInstance(onClickDoneListener: ((String) -> Unit)): AddQuestionDialogFragment {
            return AddQuestionDialogFragment().apply {
                this.onClickDoneListener = onClickDoneListener
            }
        }
    }

    /**
     * Held only in memory, not in the fragment arguments, so an instance rebuilt by the system
     * through its empty constructor has no callback, and submitting then only closes the dialog.
     */
    private var onClickDoneListener: ((String) -> Unit)? = null

    /**
     * Both the submit path and the outer-view tap close through here, so the keyboard is hidden on
     * either path.
     */
    override fun dismissDialog() {
        super.dismissDialog()
        hideKeyboard(mViewBinding.addQuestionEt)
    }

    override fun bindingView(): AddQuestionDialogFragmentBinding {
        return AddQuestionDialogFragmentBinding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        setUpFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.addQuestionBtn.setOnClickListener {
            val dareContent = mViewBinding.addQuestionEt.text.toString()
            // isBlank treats whitespace-only text like empty text, so "   " shows the toast.
            // Non-blank text is passed on untrimmed.
            if (dareContent.isBlank()) {
                context?.toastResourceDefault(R.string.add_question_toast_tip)
            } else {
                // The callback runs before dismissal, so it still sees the dialog shown.
                onClickDoneListener?.invoke(dareContent)
                dismissDialog()
            }
        }
        mViewBinding.addQuestionViewHolder.setOnClickListener {
            dismissDialog()
        }

        // Focus and the keyboard wait 150 ms inside lifecycleScope, so the job is cancelled if the
        // fragment's lifecycle is destroyed before the delay ends.
        lifecycleScope.launch {
            delay(150)
            mViewBinding.addQuestionEt.requestFocus()
            showKeyboard(mViewBinding.addQuestionEt)
        }
    }
}
