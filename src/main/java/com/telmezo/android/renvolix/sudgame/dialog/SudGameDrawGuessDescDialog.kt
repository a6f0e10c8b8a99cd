/*
 * A full-screen dialog that shows a two-page explanation by toggling views inside one layout
 * instead of swapping fragments. onViewCreated binds the included second-page layout against the
 * dialog's own root, wires the close button and renders the first page. Each page's buttons reset
 * their click listeners to call showDrawGuessByStep again, so moving between pages just re-enters
 * that method.
 */
package com.telmezo.android.renvolix.sudgame.dialog

import android.os.Bundle
import android.view.View
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.databinding.DialogSudGameDrawguessDescBinding
import com.telmezo.android.renvolix.databinding.IncludeSudGameDrawguessDesc2Binding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible

class SudGameDrawGuessDescDialog : KaraDialogFragment<DialogSudGameDrawguessDescBinding>() {

    /**
     * Bound in onViewCreated; showDrawGuessByStep reads it, so calling that method before the bind
     * would throw for an uninitialized lateinit.
     */
    private lateinit var includeSudGameDrawGuessDesc2Binding: IncludeSudGameDrawguessDesc2Binding


    // Step 0 shows the game description, step 1 shows the scoring rules.
    private fun showDrawGuessByStep(currentStep: Int) {
        // Any value other than 0 or 1 matches no branch and leaves the current page unchanged.
        when (currentStep) {
            0 -> {
                mViewBinding.game1Title.setTextRes(2131887780)
                mViewBinding.game1DescTv.visible()
                mViewBinding.game1DescIv.visible()

                // The back button has no use on the first page; step 1 makes it visible again.
                mViewBinding.game1Negative.gone()
                mViewBinding.game1Positive.setTextRes(2131887783)
                // Each call replaces the listener rather than adding one, so flipping between
                // pages never stacks handlers; on step 1 this same button dismisses instead.
                mViewBinding.game1Positive.setOnClickListener {
                    showDrawGuessByStep(1)
                }

                // The second page's group sits in the same view tree, so it must be hidden
                // explicitly when returning from step 1.
                includeSudGameDrawGuessDesc2Binding.sudGameUnoDesc2Group.gone()
            }

            1 -> {
                mViewBinding.game1Title.setTextRes(2131887030)
                mViewBinding.game1DescTv.gone()
                mViewBinding.game1DescIv.gone()

                mViewBinding.game1Negative.visible()
                mViewBinding.game1Negative.setTextRes(2131887781)
                mViewBinding.game1Negative.setOnClickListener {
                    showDrawGuessByStep(0)
                }

                mViewBinding.game1Positive.setTextRes(2131887782)
                mViewBinding.game1Positive.setOnClickListener {
                    dismiss()
                }

                includeSudGameDrawGuessDesc2Binding.sudGameUnoDesc2Group.visible()

            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Called after super.onStart(), so the full-screen setup is reapplied each time onStart
        // runs.
        setUpFullScreen()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding from mViewBinding.root looks up the included layout's views inside the dialog's
        // existing tree rather than inflating a new copy.
        includeSudGameDrawGuessDesc2Binding = IncludeSudGameDrawguessDesc2Binding.bind(mViewBinding.root)
        mViewBinding.game1Close.setOnClickListener { dismiss() }
        showDrawGuessByStep(0)
    }

    override fun bindingView(): DialogSudGameDrawguessDescBinding =
        DialogSudGameDrawguessDescBinding.inflate(layoutInflater)

    companion object {
        fun newInstance(): SudGameDrawGuessDescDialog = SudGameDrawGuessDescDialog()
    }
}
