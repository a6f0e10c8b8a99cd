/*
 * Shows a number-bomb game panel that puts exactly one full-size child view into a container,
 * chosen by the latest game message. Each phase view is built once in init and reused.
 * setBombGameState picks an add method by message subtype. That method shows, hides or fills the
 * round banner, hands the message to the matching child, and replaces the container's content.
 * During setting and guessing, the uid in the message is compared with the current account's uid
 * to choose between an input view and a waiting or watching view. release empties the container,
 * dismisses the tip dialog, stops the song player and drops the child references.
 */
package com.telmezo.android.renvolix.liveroom.social.game.velrilor.view

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import velrilor.BombGameMessage
import app.liveroom2.SongPlayer
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.databinding.ViewBombGameBinding
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.VelriLorPresenter
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.utils.toColoredEmHtml

class BombGameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent places the inflated layout inside this view, so the binding's
     * views are children of this ConstraintLayout.
     */
    private val mViewBinding = ViewBombGameBinding.inflate(LayoutInflater.from(context), this)
    private val mGameContainer = mViewBinding.flGameContainer
    /**
     * Child views are nullable so release can drop them. Between init and release, each one is
     * detached and re-attached to the container as often as needed rather than rebuilt.
     */
    private var mBombGamePrepareView: BombGamePrepareView? = null
    private var mBombGameStartView: BombGameStartView? = null
    private var mBombSettingInputView: BombSettingInputView? = null
    private var mBombSettingWaitView: BombSettingWaitView? = null
    private var mBombSettingSuccessView: BombSettingSuccessView? = null
    private var mBombGuessingView: BombGuessingView? = null
    private var mBombGuessInputView: BombGuessInputView? = null
    private var mBombGuessPunishmentView: BombGuessPunishmentView? = null
    private var mPresenter: VelriLorPresenter? = null
    /**
     * Created on the first tap of the role icon, then reused for later taps.
     */
    private var tipDialog: BombGameTipDialog? = null

    init {
        initView()
    }

    private fun initView() {
        // Lets children draw outside this view's bounds instead of being clipped.
        clipChildren = false
        mViewBinding.ivRole.setOnClickListener {
            if (tipDialog == null) {
                // The dialog needs an Activity. If the context does not resolve to one, the tap
                // does nothing and the next tap tries again.
                ActivityUtils.getActivity(context)?.let { activity ->
                    tipDialog = BombGameTipDialog(activity)
                }
            }
            tipDialog?.show()
        }
        // These only build the views with match-parent params. None is attached here; the first
        // game message decides which one enters the container.
        initPrepareView()
        initGameStartView()
        initSettingInputView()
        initSettingWaitView()
        initSettingSuccessView()
        initGuessingView()
        initGuessInputView()
        initPunishmentView()
    }

    private fun initPrepareView() {
        mBombGamePrepareView = BombGamePrepareView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    private fun initGameStartView() {
        mBombGameStartView = BombGameStartView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    private fun initSettingInputView() {
        mBombSettingInputView = BombSettingInputView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    private fun initSettingWaitView() {
        mBombSettingWaitView = BombSettingWaitView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    private fun initSettingSuccessView() {
        mBombSettingSuccessView = BombSettingSuccessView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    private fun initGuessingView() {
        mBombGuessingView = BombGuessingView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    private fun initGuessInputView() {
        mBombGuessInputView = BombGuessInputView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    private fun initPunishmentView() {
        mBombGuessPunishmentView = BombGuessPunishmentView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Only these four children take the presenter. The other four only display the message they
     * are given.
     */
    fun setPresenter(presenter: VelriLorPresenter) {
        mPresenter = presenter
        mBombGamePrepareView?.setPresenter(presenter)
        mBombSettingInputView?.setPresenter(presenter)
        mBombGuessInputView?.setPresenter(presenter)
        mBombGuessPunishmentView?.setPresenter(presenter)
    }

    private fun addGamePrepareView(state: BombGameMessage) {
        // The round banner stays hidden in every phase before guessing.
        mViewBinding.tvBombGameRound.gone()
        // The message is applied before the swap, so the view already holds current data when it
        // is attached.
        mBombGamePrepareView?.setBombGameState(state)
        removeAllView()
        mGameContainer.addView(mBombGamePrepareView)
    }

    private fun addGameStartView(state: BombGameMessage) {
        mViewBinding.tvBombGameRound.gone()
        mBombGameStartView?.setBombGameState(state)
        removeAllView()
        mGameContainer.addView(mBombGameStartView)
    }

    private fun addSettingView(state: BombGameMessage.Setting) {
        mViewBinding.tvBombGameRound.gone()
        // The local player gets the input view only when their uid equals setUid. With no
        // logged-in user, the right side is null, so the wait view is shown unless setUid is null
        // too.
        if (state.data.setUid == AccountManager.currentUser?.uid) {
            mBombSettingInputView?.setBombGameState(state)
            removeAllView()
            mGameContainer.addView(mBombSettingInputView)
        } else {
            mBombSettingWaitView?.setBombGameState(state)
            removeAllView()
            mGameContainer.addView(mBombSettingWaitView)
        }
    }

    private fun addSettingFinishView(state: BombGameMessage) {
        mViewBinding.tvBombGameRound.gone()
        mBombSettingSuccessView?.setBombGameState(state)
        removeAllView()
        mGameContainer.addView(mBombSettingSuccessView)
    }

    private fun addGuessingView(state: BombGameMessage.Guessing) {
        mViewBinding.tvBombGameRound.visible()
        // Two formatted resources are joined by a space, colored with toColoredEmHtml, then parsed
        // as HTML. For example, gameRound 3 gives "3" to the round string, and startNum 10 with
        // endNum 50 give "10" and "50" to the range string.
        mViewBinding.tvBombGameRound.text = Html.fromHtml(
            (String.format(
                context.getString(R.string.NumberBomb_Round),
                state.data.gameRound.toString()
            ) + " " +
                    String.format(
                        context.getString(R.string.NumberBomb_Round_NumberRange),
                        state.data.startNum.toString(), state.data.endNum.toString()
                    )).toColoredEmHtml("#FFF852")
        )
        // The current guesser's input view is detached and re-added on every Guessing message,
        // even when it is already showing.
        if (state.data.guessUid == AccountManager.currentUser?.uid) {
            mBombGuessInputView?.setBombGameState(state)
            removeAllView()
            mGameContainer.addView(mBombGuessInputView)
        } else {
            mBombGuessingView?.setBombGameState(state)
            // For everyone else, an already-shown guessing view is only updated, not re-added. On
            // an empty container getChildAt(0) returns null, which fails the is-check, so the view
            // gets added.
            if (mGameContainer.getChildAt(0) !is BombGuessingView) {
                removeAllView()
                mGameContainer.addView(mBombGuessingView)
            }
        }
    }

    private fun addPunishmentView(state: BombGameMessage) {
        mViewBinding.tvBombGameRound.visible()
        // During punishment the banner shows a fixed string instead of the round and range.
        mViewBinding.tvBombGameRound.text =context.getString(R.string.bomb_game_punishment)
        mBombGuessPunishmentView?.setBombGameState(state)
        // Repeated Punishment messages update the view in place once it is the container's first
        // child.
        if (mGameContainer.getChildAt(0) !is BombGuessPunishmentView) {
            removeAllView()
            mGameContainer.addView(mBombGuessPunishmentView)
        }
    }

    private fun addGuessResultView(state: BombGameMessage) {
        mViewBinding.tvBombGameRound.visible()
        // The two result types are checked separately because each needs its own smart cast to
        // reach data. Both write the same banner as addGuessingView.
        if (state is BombGameMessage.GuessSuccess) {
            mViewBinding.tvBombGameRound.text = Html.fromHtml(
                (String.format(
                    context.getString(R.string.NumberBomb_Round),
                    state.data.gameRound.toString()
                ) + " " +
                        String.format(
                            context.getString(R.string.NumberBomb_Round_NumberRange),
                            state.data.startNum.toString(), state.data.endNum.toString()
                        )).toColoredEmHtml("#FFF852")
            )
        }
        if (state is BombGameMessage.GuessFail) {
            mViewBinding.tvBombGameRound.text = Html.fromHtml(
                (String.format(
                    context.getString(R.string.NumberBomb_Round),
                    state.data.gameRound.toString()
                ) + " " +
                        String.format(
                            context.getString(R.string.NumberBomb_Round_NumberRange),
                            state.data.startNum.toString(), state.data.endNum.toString()
                        )).toColoredEmHtml("#FFF852")
            )
        }
        // Success and failure results are shown in the same guessing view. If a watcher was
        // already on that view, the result appears without a swap. The guesser, who was on the
        // input view, is switched over.
        mBombGuessingView?.setBombGameState(state)
        if (mGameContainer.getChildAt(0) !is BombGuessingView) {
            removeAllView()
            mGameContainer.addView(mBombGuessingView)
        }
    }

    @Suppress("unused")
    private fun setColoredText(
        textView: TextView,
        fullText: String,
        highlightText: List<String>,
        highlightColor: Int,
        defaultColor: Int
    ) {
        val spannableString = SpannableString(fullText)
        for (str in highlightText) {
            val startIndex = fullText.indexOf(str, startIndex = 0, ignoreCase = false)
            if (startIndex != -1) {
                spannableString.setSpan(
                    ForegroundColorSpan(highlightColor),
                    startIndex,
                    startIndex + str.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        textView.text = spannableString
        textView.setTextColor(defaultColor)
    }

    /**
     * Prepare, Start and SettingFinish go straight to a single view. Setting and Guessing also
     * branch on the current user. Any other subtype leaves the screen unchanged.
     */
    fun setBombGameState(state: BombGameMessage) {
        if (state is BombGameMessage.Prepare) {
            addGamePrepareView(state)
        } else if (state is BombGameMessage.Start) {
            addGameStartView(state)
        } else if (state is BombGameMessage.Setting) {
            addSettingView(state)
        } else if (state is BombGameMessage.SettingFinish) {
            addSettingFinishView(state)
        } else if (state is BombGameMessage.Guessing) {
            addGuessingView(state)
        } else if (state is BombGameMessage.GuessSuccess) {
            addGuessResultView(state)
        } else if (state is BombGameMessage.GuessFail) {
            addGuessResultView(state)
        } else if (state is BombGameMessage.Punishment) {
            addPunishmentView(state)
        }

    }

    private fun removeAllView() {
        // A view can have only one parent, so each add method clears the container first.
        // Otherwise, adding a child that is still attached elsewhere would throw
        // IllegalStateException.
        mGameContainer.removeAllViews()
    }

    /**
     * After this, the child fields are null, so an add method passes null to addView.
     */
    fun release() {
        removeAllView()
        tipDialog?.dismiss()
        // stop is called before release on the instance returned by SongPlayer.getInstance().
        SongPlayer.getInstance().stop()
        SongPlayer.getInstance().release()
        mBombGamePrepareView =  null
        mBombGameStartView =  null
        mBombSettingInputView =  null
        mBombSettingWaitView =  null
        mBombSettingSuccessView =  null
        mBombGuessInputView =  null
        mBombGuessingView =  null
        mBombGuessPunishmentView = null
    }
}
