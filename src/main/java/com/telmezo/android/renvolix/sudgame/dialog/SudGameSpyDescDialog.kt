/*
 * Drives a seven-page, step-by-step explanation dialog for the spy game, with pages numbered 0 to
 * 6. showSPYByStep picks the page. Most pages go through refresh, which stores title, text, image,
 * button and callback settings in fields and then calls initView to apply them to the binding.
 * Pages 1 and 6 instead edit the views and click listeners directly. Each page's buttons call
 * showSPYByStep with the step one lower or higher, so a view that one page changes stays changed
 * until another page resets it.
 */
package com.telmezo.android.renvolix.sudgame.dialog

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.DialogSudGame6Binding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone

class SudGameSpyDescDialog : KaraDialogFragment<DialogSudGame6Binding>() {
    private var titleRes: Int = -1
    private var textRes: Int = -1
    private var imgRes: Int? = null
    private var positiveText: Int? = null
    private var showPrevious: Boolean? = null
    /**
     * Holds the positive button's label from the layout, captured in onViewCreated so that step 4
     * can restore it after step 5 replaces it.
     */
    private var defaultPositiveText: String? = null
    var negative: (() -> Unit)? = null
    /**
     * refresh always assigns this before it calls initView, so it is set by the time a click
     * listener invokes it.
     */
    lateinit var positive: () -> Unit

    private fun initView() {
        // Shows both description views first, because steps 1 and 6 hide them directly; the image
        // view is hidden again below when no image is given.
        setVisibleOrGone(mViewBinding.game1DescTv, true)
        setVisibleOrGone(mViewBinding.game1DescIv, true)
        mViewBinding.game1DescTv.setText(getString(textRes))
        mViewBinding.game1Title.setText(getString(titleRes))
        val resId = imgRes
        if (resId != null) {
            // Scales the drawable to the cached dimenShadow by dimenTile size, width first and
            // height second, before loading it.
            Glide.with(this).load(resId).override(AppResourceCache.dimenShadow.toInt(), AppResourceCache.dimenTile.toInt()).into(mViewBinding.game1DescIv)
            setVisible(mViewBinding.game1DescIv)
        } else {
            setGone(mViewBinding.game1DescIv)
        }
        // A null positiveText leaves the current label alone. Every call here passes null, so
        // labels change only through the direct setText calls in steps 4, 5 and 6.
        positiveText?.let { mViewBinding.game1Positive.setText(getString(it)) }
        // showPrevious is nullable, so any value other than true, including null, hides the back
        // button.
        setVisibleOrGone(mViewBinding.game1Negative, showPrevious == true)
        mViewBinding.game1Negative.setOnClickListener {
            this.negative?.invoke()
        }
        mViewBinding.game1Positive.setOnClickListener {
            this.positive.invoke()
        }
        mViewBinding.game1Close.setOnClickListener {
            // The close button works on every page, and it logs its click as pass before it closes
            // the dialog.
            AppLog.logUserAction("popup", "click", hashMapOf(
                    "popup_name" to "interactive_game_explanation",
                    "game_type" to "whoisspy",
                    "btn_name" to "pass"
            ))
            dismissDialog()
        }
    }

    /**
     * 按步骤显示谁是卧底玩法说明页（0 到 6）
     */
    private fun showSPYByStep(currentStep: Int) {
        // A step outside 0 to 6 matches no branch and changes nothing.
        when (currentStep) {
            0 -> {
                // Hides the extra panel that step 1 shows, which matters when the user comes back
                // from step 1.
                setGone(mViewBinding.dialogSudGameSpy2.sudGameSpy2Root)
                refresh(R.string.q_spy_game_name, R.string.q_spy_game_1_step_1_1, R.drawable.spy_1_1, false, null, null) {
                    showSPYByStep(currentStep + 1)
                }
            }
            1 -> {
                // Skips refresh, so the fields keep step 0's values, and the listeners set below
                // replace the ones initView attached.
                mViewBinding.game1Title.setText(getString(R.string.q_spy_game_1_step_2))
                setVisible(mViewBinding.dialogSudGameSpy2.sudGameSpy2Root)
                setVisibleOrGone(mViewBinding.game1Negative, true)
                setVisibleOrGone(mViewBinding.game1DescTv, false)
                setVisibleOrGone(mViewBinding.game1DescIv, false)
                mViewBinding.game1Negative.setOnClickListener {
                    showSPYByStep(currentStep - 1)
                }
                mViewBinding.game1Positive.setOnClickListener {
                    showSPYByStep(currentStep + 1)
                }
            }
            2 -> {
                setGone(mViewBinding.dialogSudGameSpy2.sudGameSpy2Root)
                // For example, this passes spy_1_2, true and a back action, so the image shows,
                // the back button shows and goes to step 1, and the null label leaves the button
                // text unchanged.
                refresh(R.string.q_spy_game_1_step_3, R.string.q_spy_game_1_step_4_1, R.drawable.spy_1_2, true, null, { showSPYByStep(currentStep - 1) }) {
                    showSPYByStep(currentStep + 1)
                }
            }
            3 -> {
                // No panel reset is needed here, because steps 2 and 4, the only ways in, both
                // leave the step-1 panel hidden.
                refresh(R.string.q_spy_game_1_step_4_2, R.string.q_spy_game_1_step_5_1, R.drawable.spy_1_3, true, null, { showSPYByStep(currentStep - 1) }) {
                    showSPYByStep(currentStep + 1)
                }
            }
            4 -> {
                // Restores the starting label when coming back from step 5.
                mViewBinding.game1Positive.setText(defaultPositiveText)
                refresh(R.string.q_spy_game_1_step_5_2, R.string.q_spy_game_1_step_6_1, R.drawable.spy_1_4, true, null, { showSPYByStep(currentStep - 1) }) {
                    showSPYByStep(currentStep + 1)
                }
            }
            5 -> {
                // Hides the final-page panel that step 6 shows, which matters when the user steps
                // back from it.
                setVisibleOrGone(mViewBinding.dialogSudGameSpy3.sudGameSpy3Root, false)
                mViewBinding.game1Positive.setText(getString(R.string.q_spy_game_1_btn_3))
                refresh(R.string.q_spy_game_1_step_6_2, R.string.q_spy_game_1_step_7, R.drawable.spy_1_5, true, null, { showSPYByStep(currentStep - 1) }) {
                    showSPYByStep(currentStep + 1)
                }
            }
            6 -> {
                // The back button stays visible as step 5 left it and is only rewired here, while
                // the positive button now ends the tour instead of advancing.
                mViewBinding.game1Title.setText(getString(R.string.q_spy_game_1_step_8))
                setVisibleOrGone(mViewBinding.game1DescTv, false)
                setVisibleOrGone(mViewBinding.game1DescIv, false)
                setVisibleOrGone(mViewBinding.dialogSudGameSpy3.sudGameSpy3Root, true)
                mViewBinding.game1Positive.setText(getString(R.string.q_spy_game_1_btn_2))
                mViewBinding.game1Negative.setOnClickListener {
                    showSPYByStep(currentStep - 1)
                }
                mViewBinding.game1Positive.setOnClickListener {
                    AppLog.logUserAction("popup", "click", hashMapOf(
                            "popup_name" to "interactive_game_explanation",
                            "game_type" to "whoisspy",
                            "btn_name" to "end"
                    ))
                    dismissDialog()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        setUpFullScreen()
    }

    override fun bindingView(): DialogSudGame6Binding = DialogSudGame6Binding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.logUserAction("popup", "pop", hashMapOf(
                "popup_name" to "interactive_game_explanation",
                "game_type" to "whoisspy"
        ))
        // Read before showSPYByStep(0) so that it holds the layout's own label rather than one set
        // by a step.
        defaultPositiveText = mViewBinding.game1Positive.text.toString()
        showSPYByStep(0)
    }

    /**
     * Stores every argument in the fields before calling initView, which reads only those fields,
     * so each call fully replaces the previous page's settings.
     */
    fun refresh(title: Int, text: Int, img: Int?, showPrevious: Boolean = true, positiveText: Int?, negative: (() -> Unit)?, positive: () -> Unit) {
        this.textRes = text
        this.titleRes = title
        this.imgRes = img
        this.positiveText = positiveText
        this.showPrevious = showPrevious
        this.negative = negative
        this.positive = positive
        initView()
    }

    companion object {
        fun create(): SudGameSpyDescDialog = SudGameSpyDescDialog()
    }
}
