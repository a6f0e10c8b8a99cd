/*
 * Asks the user to confirm leaving the game. The continue button only closes the dialog. The exit
 * button runs the callback passed to newInstance and then closes the dialog.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.databinding.TruthOrDareCancelGameDialogFragmentBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

class TruthOrDareCancelJoinGameDialogFragment : KaraDialogFragment<TruthOrDareCancelGameDialogFragmentBinding>() {
    companion object {
        fun newInstance(onClickCancelListener: () -> Unit): TruthOrDareCancelJoinGameDialogFragment {
            return TruthOrDareCancelJoinGameDialogFragment().apply {
                this.onClickCancelListener = onClickCancelListener
            }
        }
    }

    /**
     * Kept only in memory, so a copy rebuilt by the system has none, and the exit button then only
     * closes the dialog.
     */
    private var onClickCancelListener: (() -> Unit)? = null

    override fun bindingView(): TruthOrDareCancelGameDialogFragmentBinding {
        return TruthOrDareCancelGameDialogFragmentBinding.inflate(layoutInflater)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.truthCancelGameContinueBtn.setOnClickListener {
            dismissDialog()
        }
        mViewBinding.truthCancelGameExitBtn.setOnClickListener {
            // The callback runs first, while the dialog is still shown.
            onClickCancelListener?.invoke()
            dismissDialog()
        }
    }
}
