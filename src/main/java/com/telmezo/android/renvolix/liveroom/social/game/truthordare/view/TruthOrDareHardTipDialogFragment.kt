/*
 * Shows a two-button tip dialog for truth or dare: the confirm button runs the callback passed to
 * newInstance and then dismisses, while the cancel button only dismisses.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import android.os.Bundle
import android.view.View

import com.telmezo.android.renvolix.databinding.TruthOrDareHardTipDialogFragmentBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

class TruthOrDareHardTipDialogFragment : KaraDialogFragment<TruthOrDareHardTipDialogFragmentBinding>() {

    companion object {
        fun newInstance(onClickCancelListener: () -> Unit): TruthOrDareHardTipDialogFragment {
            return TruthOrDareHardTipDialogFragment().apply {
                this.onClickCancelListener = onClickCancelListener
            }
        }
    }

    /**
     * Set only by newInstance; because it is invoked with ?., the confirm button still dismisses
     * the dialog when no callback was given.
     */
    private var onClickCancelListener: (() -> Unit)? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.truthHardTipConfirmBtn.setOnClickListener {
            onClickCancelListener?.invoke()
            dismissDialog()
        }
        mViewBinding.truthHardTipCancelBtn.setOnClickListener {
            dismissDialog()
        }
    }

    override fun bindingView() = TruthOrDareHardTipDialogFragmentBinding.inflate(layoutInflater)

}
