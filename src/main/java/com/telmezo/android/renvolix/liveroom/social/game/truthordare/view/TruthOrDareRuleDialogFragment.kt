/*
 * Shows the game rules in a dialog whose only control, the close button, dismisses it.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.databinding.TruthOrDareRuleDialogFragmentBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

class TruthOrDareRuleDialogFragment : KaraDialogFragment<TruthOrDareRuleDialogFragmentBinding>(){

    companion object {
        // The presenter's name for create.
        fun newInstance(): TruthOrDareRuleDialogFragment = create()

        /**
         * No arguments Bundle is set, so the dialog has no per-instance state to restore.
         */
        fun create(): TruthOrDareRuleDialogFragment {
            return TruthOrDareRuleDialogFragment()
        }
    }

    override fun bindingView(): TruthOrDareRuleDialogFragmentBinding {
        return TruthOrDareRuleDialogFragmentBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.truthRuleClose.setOnClickListener {
            dismissDialog()
        }
    }
}
