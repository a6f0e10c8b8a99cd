/*
 * Inflates the intro layout in bindingView, and onViewCreated wires its close control to
 * dismissDialog. It holds no state and sends no result back, so newInstance needs no arguments.
 */
package com.telmezo.android.renvolix.live.dialog

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.databinding.DialogVideoLiveHighlightIntroBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

/** Explains the automatic highlight clips of a video room; the close button dismisses it. */
class LiveHighlightIntroDialog : KaraDialogFragment<DialogVideoLiveHighlightIntroBinding>() {

    override fun bindingView(): DialogVideoLiveHighlightIntroBinding {
        return DialogVideoLiveHighlightIntroBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.highlightIntroClose.setOnClickListener { dismissDialog() }
    }

    companion object {
        fun newInstance(): LiveHighlightIntroDialog = LiveHighlightIntroDialog()
    }
}
