/*
 * Renders a singing score result card and saves snapshots of it as JPEG files. showResult is the
 * entry point: it fills text from the Song and stores its cumulative score rate. It then hands the
 * ScoreState to setScore, which reads that stored rate to pick a grade image. getShortCutBitmap
 * draws a section into score.jpg in the directory createDir makes, then getAdCoverBitmap loads an
 * image file into the ad cover view and saves that view as adCover.jpg. Both snapshots need the
 * views laid out with nonzero size.
 */
package com.telmezo.android.renvolix.section.sing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.ScoreState
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ViewSingScoreResultBinding
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.basic.utils.FileUtils

import java.io.File
import java.io.FileOutputStream

class SingScoreResultView @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    private val mViewBinding: ViewSingScoreResultBinding

    /**
     * Grade codes, best first; they only link the range match in setScore to its drawable.
     */
    private val ACHIEVEMENT_SSS = 1
    private val ACHIEVEMENT_SS = 2
    private val ACHIEVEMENT_S = 3
    private val ACHIEVEMENT_A = 4
    private val ACHIEVEMENT_B = 5
    private val ACHIEVEMENT_C = 6
    private val ACHIEVEMENT_D = 7

    /**
     * Starts at D and keeps the last grade; setScore overwrites it on each call.
     */
    private var currentAchievement: Int = ACHIEVEMENT_D
    /**
     * Set by showResult from the song before setScore reads it; it keeps its previous value if the
     * song is null.
     */
    private var scorePercent: Float = 0f

    init {
        mViewBinding = ViewSingScoreResultBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Makes the score snapshot directory, with parents, when it is missing, and returns its path
     * for the two JPEG writers.
     */
    private fun createDir():String {
        val path = StoragePaths.getSingScorePath()
        val file = File(path)
        if(!FileUtils.hasFile(path)) {
            file.mkdirs()
        }
        return path;
    }

    private fun getAdCoverBitmap(adCoverUrl: String) {
        val bitmap = BitmapFactory.decodeFile(adCoverUrl)
        mViewBinding.ivAdCover.setImageBitmap(bitmap)
        // The view is drawn at its current size, so a view not yet laid out has zero width or
        // height and createBitmap throws.
        val bitmap2 = Bitmap.createBitmap(mViewBinding.ivAdCover.width, mViewBinding.ivAdCover.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap2)
        mViewBinding.ivAdCover.draw(canvas)

        val path = createDir()
        // Overwrites any earlier adCover.jpg in the same directory.
        val fileOutputStream = FileOutputStream(File(path, "adCover.jpg"))
        bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
        fileOutputStream.flush()
        fileOutputStream.close()
    }

    private fun setScore(scoreState: ScoreState){
        val numberTypeface = TypefaceManager.getNumberTypeface()
        val mediumTypeface = TypefaceManager.getMediumTypeface()

        mViewBinding.apply {
            singResultScore.typeface = numberTypeface
            singResultRanking.typeface = numberTypeface
            singResultRankingAll.typeface = mediumTypeface
            singResultScoreAvg.typeface = mediumTypeface
            // A missing rank shows as 0位 and a missing average as 0.000.
            singResultRanking.text = "${scoreState.rank ?: 0}位"
            singResultScoreAvg.text = context.getString(R.string.singResultScoreAvg, String.format("%.3f", scoreState.average ?: 0.0))
        }

        // Ranges are checked top down, so a shared edge goes to the higher grade: 0.92 gives SSS
        // and 0.52 gives B. Anything outside 0.32..1.0 falls to D.
        when (scorePercent.toDouble()) {
            in 0.92..1.0 -> {
                currentAchievement = ACHIEVEMENT_SSS
            }
            in 0.82..0.92 -> {
                currentAchievement = ACHIEVEMENT_SS
            }
            in 0.72..0.82 -> {
                currentAchievement = ACHIEVEMENT_S
            }
            in 0.62..0.72 -> {
                currentAchievement = ACHIEVEMENT_A
            }
            in 0.52..0.62 -> {
                currentAchievement = ACHIEVEMENT_B
            }
            in 0.32..0.52 -> {
                currentAchievement = ACHIEVEMENT_C
            }
            else -> {
                currentAchievement = ACHIEVEMENT_D
            }
        }
        mViewBinding.singResultLevel.setImageResource(when (currentAchievement) {
            ACHIEVEMENT_SSS -> R.drawable.sing_result_sss
            ACHIEVEMENT_SS -> R.drawable.sing_result_ss
            ACHIEVEMENT_S -> R.drawable.sing_result_s
            ACHIEVEMENT_A -> R.drawable.sing_result_a
            ACHIEVEMENT_B -> R.drawable.sing_result_b
            ACHIEVEMENT_C -> R.drawable.sing_result_c
            else -> R.drawable.sing_result_d
        })
    }

    fun getShortCutBitmap(cutSquare: Boolean = true, adCoverUrl: String){
        // cutSquare true captures only the score section; false captures the whole container.
        val clt = if(cutSquare) mViewBinding.clScoreResult else mViewBinding.clContainer
        val b = Bitmap.createBitmap(clt.width, clt.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)

        clt.draw(c)

        val path = createDir()
        val fileOutputStream = FileOutputStream(File(path, "score.jpg"))
        b.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
        fileOutputStream.flush()
        fileOutputStream.close()

        // Runs after score.jpg is written, so a failure here leaves the score snapshot in place.
        getAdCoverBitmap(adCoverUrl)
    }

    fun showResult(song: Song?, scoreState: ScoreState?){
        song?.let {
            scorePercent = it.cumulateScoreRate
            mViewBinding.singResultDimension?.showResult(it)
            mViewBinding.singResultDimension?.setNoBackground()
            // Three decimals, so a score of 92.4567 shows as 92.457点.
            mViewBinding.singResultScore.text = "${String.format("%.3f", it.score)}点"
            if (it.isFirstSingScore) {
                mViewBinding.singResultRankingAll.setTextRes(R.string.singResultRankingFirstTime)
            } else {
                // A missing ScoreState shows the total as 0.
                val total = (scoreState?.total ?: 0)
                mViewBinding.singResultRankingAll.text = context.getString(R.string.singResultRankingAll, total.toString())
                mViewBinding.singResultRankingAll.visibility = View.VISIBLE
            }
        }
        // Runs after the song block so that setScore grades with this song's rate.
        scoreState?.let {
            setScore(it)
        }
    }


}
