/*
 * Shows a five-page UNO tutorial (steps 0 to 4) inside a full-screen dialog fragment, starting at
 * step 0 once the view exists. Most steps call refresh, which stores a page's title, text, image,
 * label and callbacks in fields and then has initView apply them to the binding and rebind the
 * buttons. Step 2 edits the binding directly instead and swaps in an included layout group. Each
 * page's callbacks move the tutorial by calling showUNOByStep with the step plus or minus one.
 * Analytics events are logged when the dialog appears, when it is closed early and when the last
 * page is finished.
 */
package com.telmezo.android.renvolix.sudgame.dialog

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bumptech.glide.Glide
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.databinding.DialogSudGame1Binding
import com.telmezo.android.renvolix.databinding.IncludeSudGameUnoDesc2Binding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone

class SudGameUnoDescDialog : KaraDialogFragment<DialogSudGame1Binding>() {
    /**
     * Stays -1 until refresh sets it, so initView must not run first, because getString(-1)
     * throws.
     */
    private var textRes: Int = -1
    private var imgRes: Int? = null
    private var positiveText: Int? = null
    private var showPrevious: Boolean? = null
    private var titleRes: Int = -1
    var negative: (() -> Unit)? = null
    /**
     * Reading this before refresh has run throws UninitializedPropertyAccessException, so the
     * positive button only works after a page has been loaded.
     */
    lateinit var positive: (() -> Unit)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.logEvent("popup", "pop", HashMap<String, String>().apply {
            put("popup_name", "interactive_game_explanation")
            put("game_type", "uno")
        })
        showUNOByStep(0)
    }

    /**
     * Shows the text and image views again that step 2 hides, and replaces every button listener,
     * overwriting the ones step 2 installed.
     */
    private fun initView() {
        mViewBinding.game1DescTv.setVisibleOrGone(true)
        mViewBinding.game1DescIv.setVisibleOrGone(true)
        mViewBinding.game1DescTv.text = getString(textRes)
        mViewBinding.game1Title.text = getString(titleRes)
        // A null image hides the image view. Otherwise Glide loads the drawable, resized to the
        // two cached dimensions.
        imgRes?.let {
            Glide.with(this)
                    .load(it)
                    .override(AppResourceCache.dimenShadow.toInt(), AppResourceCache.dimenTile.toInt())
                    .into(mViewBinding.game1DescIv)
            mViewBinding.game1DescIv.setVisible()
        } ?: kotlin.run {
            mViewBinding.game1DescIv.setGone()
        }
        // A null label leaves the current button text alone, which is how the text set in step 3
        // before its refresh call survives that call.
        positiveText?.let {
            mViewBinding.game1Positive.text = getString(it)
        }
        // The previous button appears only when showPrevious is true; step 0 passes false.
        mViewBinding.game1Negative.setVisibleOrGone(showPrevious == true)
        mViewBinding.game1Negative.setOnClickListener {
            negative?.invoke()
        }
        mViewBinding.game1Positive.setOnClickListener {
            positive()
        }
        // Logs a "pass" click and closes the dialog from any page.
        mViewBinding.game1Close.setOnClickListener {
            AnalyticsTracker.logEvent("popup", "click", HashMap<String, String>().apply {
                put("popup_name", "interactive_game_explanation")
                put("game_type", "uno")
                put("btn_name", "pass")
            })
            dismissDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        setUpFullScreen()
    }

    override fun bindingView(): DialogSudGame1Binding {
        return DialogSudGame1Binding.inflate(layoutInflater)
    }

    /**
     * The fields must be assigned before initView runs, because initView reads all of them.
     */
    fun refresh(title: Int, text: Int, @DrawableRes img: Int?, showPrevious: Boolean = true, @StringRes positiveText: Int?, negative: (() -> Unit)?, positive: () -> Unit) {
        this.textRes = text
        this.titleRes = title
        this.imgRes = img
        this.positiveText = positiveText
        this.showPrevious = showPrevious
        this.negative = negative
        this.positive = positive
        initView()
    }

    // Shows the page of the UNO tutorial for the given step (0..4)
    fun showUNOByStep(currentStep: Int) {
        // A step outside 0 to 4 matches no branch and leaves the page unchanged.
        when (currentStep) {
            0 -> {
                refresh(R.string.sud_game_title_uno,
                        R.string.sud_game_cards,
                        R.drawable.ic_ktv_game_uno, false, null, null, positive = { showUNOByStep(currentStep + 1) })
            }
            1 -> {
                refresh(R.string.sud_game_uno_rule,
                        R.string.uno_rule,
                        null, true, null, negative = {
                    showUNOByStep(currentStep - 1)
                }, positive = {
                    showUNOByStep(currentStep + 1)
                })
            }
            2 -> {
                // Step 2 does not call refresh. The previous-button visibility and the positive
                // label therefore stay as the page it came from left them.
                mViewBinding.game1Title.text = getString(R.string.sud_game_uno_move)
                mViewBinding.game1DescTv.setVisibleOrGone(false)
                mViewBinding.game1DescIv.setVisibleOrGone(false)
                // Binds the included layout from the dialog's root view, so the included views
                // share the dialog's view tree.
                val include = IncludeSudGameUnoDesc2Binding.bind(mViewBinding.root)
                include.sudGameUnoDesc2Group.setVisibleOrGone(true)
                mViewBinding.game1Negative.setOnClickListener {
                    // Hides the group before moving, so the next page is not drawn over it; both
                    // buttons do this.
                    include.sudGameUnoDesc2Group.setVisibleOrGone(false)
                    showUNOByStep(currentStep - 1)
                }
                mViewBinding.game1Positive.setOnClickListener {
                    include.sudGameUnoDesc2Group.setVisibleOrGone(false)
                    showUNOByStep(currentStep + 1)
                }
            }
            3 -> {
                // Shown before refresh because refresh never touches this group. It stays visible
                // until one of this page's buttons hides it.
                mViewBinding.gameSudIvEGroup.setVisibleOrGone(true)
                // Must come before refresh: refresh is passed a null label, so this text is kept.
                mViewBinding.game1Positive.text = getString(R.string.sud_game_after_next)
                refresh(R.string.sud_game_uno_move, R.string.uno_rule_end, null, true, null, negative = {
                    mViewBinding.gameSudIvEGroup.setVisibleOrGone(false)
                    showUNOByStep(currentStep - 1)
                }, positive = {
                    mViewBinding.gameSudIvEGroup.setVisibleOrGone(false)
                    showUNOByStep(currentStep + 1)
                })

            }
            4 -> {
                // On the last page, the positive button shows the end label, logs an "end" click
                // and dismisses the dialog.
                refresh(R.string.sud_game_uno_move, R.string.uno_rule_end_end,
                        R.drawable.ic_uno_4, true, R.string.sud_game_end, negative = {
                    showUNOByStep(currentStep - 1)
                }, positive = {
                    AnalyticsTracker.logEvent("popup", "click", HashMap<String, String>().apply {
                        put("popup_name", "interactive_game_explanation")
                        put("game_type", "uno")
                        put("btn_name", "end")
                    })
                    dismissDialog()
                })
            }
        }
    }

    companion object {
        /**
         * Takes no arguments. All page content comes from showUNOByStep once the view is created.
         */
        fun newInstance(): SudGameUnoDescDialog {
            return SudGameUnoDescDialog().apply {
            }
        }
    }
}
