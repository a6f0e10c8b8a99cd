/*
 * Dialog explaining how a song rank or score is earned, choosing its title and up to eight
 * instruction rows from an integer type. The binding is inflated at construction and attached in
 * onCreate, which then calls initView to fill the rows by switching on type. Type 2 also reads the
 * client config's canary settings, so its rows depend on that config when the dialog is created.
 * show then clears the window background.
 */
package com.telmezo.android.renvolix.section.song

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.databinding.DialogSongRankInstructBinding
import com.telmezo.android.renvolix.utils.setColoredHtml
import com.telmezo.basic.R

class SongRankInstructDialog(val ctx: Activity, val type: Int) : Dialog(ctx, R.style.MyDialog) {

    /**
     * Inflated eagerly from the dialog's own inflater so the views exist before onCreate attaches
     * the root.
     */
    private val mViewBinding: DialogSongRankInstructBinding =
        DialogSongRankInstructBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(mViewBinding.root)
        initView()
    }

    /**
     * ColorDrawable(0) is fully transparent, so only the layout's own background shows; it is set
     * after super.show() so it replaces whatever background the shown window carries.
     */
    override fun show() {
        super.show()
        window?.decorView?.background = ColorDrawable(0)
    }

    /**
     * Every row a branch does not fill is set GONE, so the visible row count follows type: 0 shows
     * two rows, 1 shows three, 2 shows five or six, and 3 shows all eight.
     */
    private fun initView() {

        mViewBinding.let {
            // The close button just dismisses; nothing is reported back to the caller.
            it.btnClose.setOnClickListener {
                dismiss()
            }

            when (type) {
                0 -> {
                    it.rankInstructSmallTitle.text =
                        ctx.getString(R.string.song_rank_instruct_small_title_normal)
                    it.rankInstruct1.text =
                        ctx.getString(R.string.song_rank_instruct_normal_100)
                    it.rankInstruct2.text =
                        ctx.getString(R.string.song_rank_instruct_normal_0)

                    it.rankInstruct3.visibility = View.GONE
                    it.rankInstruct4.visibility = View.GONE
                    it.rankInstruct5.visibility = View.GONE
                    it.rankInstruct6.visibility = View.GONE
                    it.rankInstruct7.visibility = View.GONE
                    it.rankInstruct8.visibility = View.GONE
                }
                1 -> {
                    it.rankInstructSmallTitle.text =
                        ctx.getString(R.string.song_rank_instruct_small_title_max)
                    it.rankInstruct1.text =
                        ctx.getString(R.string.song_rank_instruct_max_100)
                    it.rankInstruct2.text =
                        ctx.getString(R.string.song_rank_instruct_max_50)
                    it.rankInstruct3.text =
                        ctx.getString(R.string.song_rank_instruct_max_triple_comb)

                    it.rankInstruct4.visibility = View.GONE
                    it.rankInstruct5.visibility = View.GONE
                    it.rankInstruct6.visibility = View.GONE
                    it.rankInstruct7.visibility = View.GONE
                    it.rankInstruct8.visibility = View.GONE
                }
                2 -> {
                    // A missing canary config makes rank340 compare as null, which is not 1, so it
                    // takes the else branch. Example: rank340 = 1 shows rows 1 to 6 with
                    // combo_121_over in row 4; any other value shows rows 1 to 5, moves
                    // combo_31_over and combo_31_over_after_171 up to rows 4 and 5, and hides row
                    // 6.
                    val scoreConfig = ClientConfigManager.getClientConfig().canary
                    if (scoreConfig?.rank340 == 1) {
                        it.rankInstructSmallTitle.text =
                            ctx.getString(R.string.song_rank_instruct_small_title_combo_bonus)
                        it.rankInstruct1.text =
                            ctx.getString(R.string.song_rank_instruct_combo_0_10)
                        // Row 2 is filled through setColoredHtml with a string and the color_6
                        // color, unlike the plain-text rows; both combo branches do this.
                        it.rankInstruct2.setColoredHtml(
                            ctx.getString(R.string.Rank_HotRankDescription2),
                            context.getColor(R.color.color_6)
                        )
                        it.rankInstruct3.text =
                            ctx.getString(R.string.song_rank_instruct_combo_31_120)
                        it.rankInstruct4.text =
                            ctx.getString(R.string.song_rank_instruct_combo_121_over)
                        it.rankInstruct5.text =
                            ctx.getString(R.string.song_rank_instruct_combo_31_over)
                        it.rankInstruct6.text =
                            ctx.getString(R.string.song_rank_instruct_combo_31_over_after_171)

                        it.rankInstruct7.visibility = View.GONE
                        it.rankInstruct8.visibility = View.GONE
                    } else {
                        it.rankInstructSmallTitle.text =
                            ctx.getString(R.string.song_rank_instruct_small_title_combo_bonus)
                        it.rankInstruct1.text =
                            ctx.getString(R.string.song_rank_instruct_combo_0_10)
                        it.rankInstruct2.setColoredHtml(
                            ctx.getString(R.string.Rank_HotRankDescription2),
                            context.getColor(R.color.color_6)
                        )
                        it.rankInstruct3.text =
                            ctx.getString(R.string.song_rank_instruct_combo_31_120)
                        it.rankInstruct4.text =
                            ctx.getString(R.string.song_rank_instruct_combo_31_over)
                        it.rankInstruct5.text =
                            ctx.getString(R.string.song_rank_instruct_combo_31_over_after_171)

                        it.rankInstruct6.visibility = View.GONE
                        it.rankInstruct7.visibility = View.GONE
                        it.rankInstruct8.visibility = View.GONE
                    }
                }
                // Type 3 is the only case that fills all eight rows, using score-detail strings
                // rather than song-rank ones.
                3 -> {
                    it.rankInstructSmallTitle.text =
                        ctx.getString(R.string.score_detail_rank_instruct_title)
                    it.rankInstruct1.text =
                        ctx.getString(R.string.score_detail_rank_instruct_line1)
                    it.rankInstruct2.text =
                        ctx.getString(R.string.score_detail_rank_instruct_line2)
                    it.rankInstruct3.text =
                        ctx.getString(R.string.score_detail_rank_instruct_line3)
                    it.rankInstruct4.text =
                        ctx.getString(R.string.score_detail_rank_instruct_line4)
                    it.rankInstruct5.text =
                        ctx.getString(R.string.score_detail_rank_instruct_line5)
                    it.rankInstruct6.text =
                        ctx.getString(R.string.score_detail_rank_instruct_line6)
                    it.rankInstruct7.text =
                        ctx.getString(R.string.score_detail_rank_instruct_line7)
                    it.rankInstruct8.text =
                        ctx.getString(R.string.score_detail_rank_instruct_line8)
                }
                else -> {
                    // Any other type dismisses the dialog from within onCreate before any text is
                    // set, so callers must pass 0 to 3.
                    this.dismiss()
                }
            }
        }
    }
}
