/*
 * Renders the preview stage of a truth-or-dare round and forwards button taps to a
 * TruthOrDareCallback. setCreateBody stores the game data and redraws the counts, question art and
 * colours. It switches between a local group for status 10 and a joining layout that differs for
 * managers and audience members. The click handlers set up in init read the stored data, the
 * isInGame flag and the join icon's alpha that setCreateBody leaves behind. setIsManager re-runs
 * the same render with the last stored data.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.databinding.TruthOrDarePreviewViewBinding
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.util.TruthOrDareCallback
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.util.TruthOrDareUtil
import com.telmezo.android.renvolix.utils.GuideShowTimer
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.setEnabledAlpha
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastAppResource

import gamedata.TruthOrDareGameData

class TruthOrDarePreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mViewBinding: TruthOrDarePreviewViewBinding =
        TruthOrDarePreviewViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until setPreviewActionListener is called, and every handler uses ?., so taps
     * before then reach nobody; only the full-round toast still shows.
     */
    private var truthViewActionListener: TruthOrDareCallback? = null

    /**
     * Holds the last data passed to setCreateBody; the create button and setIsManager do nothing
     * while it is null.
     */
    private var gameData: TruthOrDareGameData? = null

    /**
     * Recomputed only on the audience branch of setCreateBody; the join button passes it to
     * onCancelJoin.
     */
    private var isInGame = false


    init {
        mViewBinding.truthOrDarePreviewLocalChange.setOnClickListener {
            truthViewActionListener?.onRestart(false)
        }
        mViewBinding.truthOrDarePreviewLocalCreate.setOnClickListener {
            gameData?.let {
                truthViewActionListener?.onRoundCreate(it)
            }
        }
        mViewBinding.truthOrDarePreviewCancelGame.setOnClickListener {
            truthViewActionListener?.onRoundStart()
        }
        mViewBinding.truthOrDarePreviewStartGame.setOnClickListener {
            // Taps for which isFastClick returns true are ignored, so onRoundReset is not sent for
            // them.
            if (GuideShowTimer.isFastClick()) {
                return@setOnClickListener
            }
            truthViewActionListener?.onRoundReset()
        }
        mViewBinding.truthOrDarePreviewJoin.setOnClickListener {
            // The 0.3 alpha that setCreateBody sets when the round is full acts as the full
            // marker. For example, 4 players with cardCnt 4 makes the icon 0.3, and a tap then
            // only shows the join tip toast.
            if (mViewBinding.truthOrDarePreviewJoinIv.alpha == 0.3f) {
                toastAppResource(R.string.truth_join_tips)
            } else {
                truthViewActionListener?.onCancelJoin(isInGame)
            }
        }
    }

    fun setCreateBody(gameData: TruthOrDareGameData, isManager: Boolean) {
        this.gameData = gameData
        mViewBinding.truthOrDarePreviewCardCount.setImageResource(
            TruthOrDareUtil.getNumberDrawableRes(
                gameData.cardCnt
            )
        )
        mViewBinding.truthOrDarePreviewPunishCount.setImageResource(
            TruthOrDareUtil.getNumberDrawableRes(
                gameData.punishCnt
            )
        )
        mViewBinding.truthOrDarePreviewType.setImageResource(
            TruthOrDareUtil.getQuestionBgRes(
                gameData.questionType
            )
        )

        // Status 10 shows only the local group. Any other status shows the join progress and text,
        // plus either the owner group or the audience join button.
        if (gameData.status == 10) {
            mViewBinding.truthOrDarePreviewLocalGroup.setVisible()
            mViewBinding.truthOrDarePreviewOwnerGroup.setGone()
            mViewBinding.truthOrDarePreviewJoinProgressTv.setGone()
            mViewBinding.truthOrDarePreviewJoinContentTv.setGone()
            mViewBinding.truthOrDarePreviewAudienceJoin.setGone()
        } else {
            mViewBinding.truthOrDarePreviewLocalGroup.setGone()
            mViewBinding.truthOrDarePreviewJoinProgressTv.setVisible()
            mViewBinding.truthOrDarePreviewJoinContentTv.setVisible()
            // A null players list counts as 0, so the progress reads (0/4); with 3 of 4 players it
            // reads (3/4).
            val playerSize = gameData.players?.size ?: 0
            mViewBinding.truthOrDarePreviewJoinProgressTv.text =
                "($playerSize/${gameData.cardCnt})"
            if (isManager) {
                mViewBinding.truthOrDarePreviewOwnerGroup.setVisible()
                mViewBinding.truthOrDarePreviewAudienceJoin.setGone()
                // Starting needs at least two players. With 1 player the button is disabled, its
                // icon is dimmed and the text asks for at least two people.
                mViewBinding.truthOrDarePreviewStartGame.isEnabled = playerSize > 1
                mViewBinding.truthOrDarePreviewStartGameIv.setEnabledAlpha(
                    playerSize > 1
                )
                mViewBinding.truthOrDarePreviewJoinContentTv.text = getAppString(
                    if (playerSize > 1)
                        R.string.truth_ready_to_start
                    else R.string.truth_at_least_two_person
                )
            } else {
                mViewBinding.truthOrDarePreviewJoinContentTv.text = getAppString(
                    if (playerSize > 1)
                        R.string.truth_just_wait
                    else R.string.truth_at_least_two_person
                )
                mViewBinding.truthOrDarePreviewOwnerGroup.setGone()
                mViewBinding.truthOrDarePreviewAudienceJoin.setVisible()
                // Reset before scanning, so a user who has left is no longer treated as joined;
                // any player whose uid matches the account sets it to true.
                isInGame = false
                gameData.players?.forEach {
                    if (AccountManager.instance.isSameUid(it.uid)) {
                        isInGame = true
                    }
                }
                mViewBinding.truthOrDarePreviewJoinIv.setImageResource(
                    if (isInGame) R.drawable.truth_icon_unjoin else R.drawable.truth_icon_join
                )
                // The alpha changes only when the user has not joined. A null cardCnt is never
                // treated as full, so the icon stays at full opacity.
                if (!isInGame) {
                    if (gameData.cardCnt != null && playerSize == gameData.cardCnt) {
                        mViewBinding.truthOrDarePreviewJoinIv.alpha = 0.3f
                    } else {
                        mViewBinding.truthOrDarePreviewJoinIv.alpha = 1f
                    }
                }
            }
        }
        // Icons and stroke colours follow the question type on every branch, so they are set after
        // the status-specific layout.
        val questionIconRes = TruthOrDareUtil.getQuestionIconRes(gameData.questionType)
        mViewBinding.truthOrDarePreviewLocalCreate.setImageResource(questionIconRes)
        mViewBinding.truthOrDarePreviewStartGame.setImageResource(questionIconRes)
        mViewBinding.truthOrDarePreviewJoin.setImageResource(questionIconRes)
        val questionColorRes = TruthOrDareUtil.getQuestionColorRes(gameData.questionType)
        mViewBinding.truthOrDarePreviewLocalChange.setStrokeColor(
            ContextCompat.getColor(context, questionColorRes)
        )
        mViewBinding.truthOrDarePreviewCancelGame.setStrokeColor(
            ContextCompat.getColor(
                context,
                questionColorRes
            )
        )
    }

    fun setIsManager(isManager: Boolean) {
        // Does nothing until setCreateBody has stored data; otherwise it rebuilds the whole view
        // for the new role.
        gameData?.let {
            setCreateBody(it, isManager)
        }
    }

    fun setPreviewActionListener(truthViewActionListener: TruthOrDareCallback) {
        this.truthViewActionListener = truthViewActionListener
    }
}
