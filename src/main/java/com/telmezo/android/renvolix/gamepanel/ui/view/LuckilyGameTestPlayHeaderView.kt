/*
 * Renders the header strip of a game room and switches its texts, colours, gradient and
 * visibilities between try-play and real-play modes each time setUiState receives a new state. The
 * tip icon opens an explanation dialog, and the play button and role text run caller-supplied
 * lambdas. hideTryBtn hides the button and tag at once and also sets a flag that every later
 * setUiState reads, so the hiding holds no matter which of the two is called first.
 */
package com.telmezo.android.renvolix.gamepanel.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.databinding.ViewLuckilyTestPlayHeaderBinding
import com.telmezo.android.renvolix.gamepanel.ui.LuckilyGamePlayHeaderViewUiState
import com.telmezo.android.renvolix.luckilyreel.data.bean.JoinGameMode
import com.telmezo.android.renvolix.utils.findFragmentActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.mbridge.msdk.R

class LuckilyGameTestPlayHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout. It must be declared above the init block, because Kotlin runs initializers in
     * declaration order and initView reads it.
     */
    private val mViewBinding = ViewLuckilyTestPlayHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Once set, it stays true; nothing shown here resets it. It is read at the end of setUiState.
     */
    private var hideTryBtn = false

    init {
        initView()
    }

    private fun initView() {
        mViewBinding.ivTip.setOnClickListener {
            // If the context does not resolve to a FragmentActivity, the tap does nothing. The
            // dialog body reuses the test-play tag string.
            context.findFragmentActivity()?.apply {
                val title = context.getString(R.string.Scroll_Play_Elaborate_On)
                val content = context.getString(R.string.LuckilyGame_Room_Tag_TestPlay)
                val confirm = context.getString(R.string.Common_RogerIt)
                KaraTipDialog(this, title, confirm, content).show()
            }
        }
    }

    /**
     * Besides hiding the views now, it raises the flag so later setUiState calls keep both views
     * hidden.
     */
    fun hideTryBtn() {
        hideTryBtn = true
        mViewBinding.btnPlay.setGone()
        mViewBinding.tvTag.setGone()
    }

    /**
     * Each call replaces the earlier listener, and the callback can only fire while the button is
     * visible.
     */
    fun setPlayCallback(click: () -> Unit) {
        mViewBinding.btnPlay.setOnClickListener { click() }
    }

    fun setRoleCallback(click: () -> Unit) {
        mViewBinding.tvRole.setOnClickListener { click() }
    }

    /**
     * Makes the whole header visible on every update, so a header that was gone reappears as soon
     * as a state arrives.
     */
    fun setUiState(uiState: LuckilyGamePlayHeaderViewUiState) {
        setVisible()
        when (uiState.joinMode) {
            JoinGameMode.TryPlayMode -> {
                mViewBinding.btnPlay.text = context.getString(R.string.LuckilyGame_Room_TestPlaying)
                mViewBinding.tvTag.text = context.getString(R.string.LuckilyGame_Room_Tag_TestPlay)
                // This visibility is provisional, because the check after the when sets the tag
                // again.
                mViewBinding.tvTag.setVisibleOrGone(uiState.isFirstPlay)
                mViewBinding.groupRole.setVisible()
                mViewBinding.tvLabel1.text = context.getString(R.string.LuckilyGame_Room_TestPlayPayTimes)
                mViewBinding.tvLabel1.setTextColorRes(R.color.mid_gray)
                mViewBinding.groupTimes.setVisible()
                mViewBinding.tvLabel3.setGone()
                mViewBinding.ivTip.setGone()
                // For example, currentPlayTime 2 and totalPlayTime 5 show "2/5".
                mViewBinding.tvPlayTime.text = "${uiState.currentPlayTime}/${uiState.totalPlayTime}"
                mViewBinding.clContainer.setNormalGradientColors(R.attr.colorPokePrimary)
            }
            JoinGameMode.RealPlayMode -> {
                mViewBinding.btnPlay.text = context.getString(R.string.LuckilyGame_Room_Playing)
                mViewBinding.tvTag.text = context.getString(R.string.LuckilyGame_Room_Tag_Playring)
                mViewBinding.groupRole.setGone()
                mViewBinding.groupTimes.setGone()
                mViewBinding.tvLabel3.setVisible()
                // A first real play uses red labels, the tip icon and the primary gradient. Later
                // plays use white labels, no tip icon and the secondary gradient.
                if (uiState.isFirstPlay) {
                    mViewBinding.tvLabel1.setTextColorRes(R.color.red)
                    mViewBinding.tvLabel1.text = context.getString(R.string.LuckilyGame_Room_Tag_TestPlay)
                    mViewBinding.ivTip.setVisible()
                    mViewBinding.clContainer.setNormalGradientColors(R.attr.colorPokePrimary)
                    mViewBinding.tvLabel3.setTextColorRes(R.color.red)
                    mViewBinding.tvLabel3.text = context.getString(R.string.LuckilyGame_Room_FirstTime)
                } else {
                    mViewBinding.ivTip.setGone()
                    mViewBinding.tvLabel1.setTextColorRes(R.color.white)
                    mViewBinding.tvLabel1.text = context.getString(R.string.LuckilyGame_Room_PlayingTimes)
                    mViewBinding.clContainer.setNormalGradientColors(R.attr.colorPokeSecondary)
                    mViewBinding.tvLabel3.setTextColorRes(R.color.white)
                    mViewBinding.tvLabel3.text = context.getString(R.string.LuckilyGame_Room_PayTimes_NoTag)
                }
            }
        }
        // Runs after the when, so once hideTryBtn() has been called it overrides every per-mode
        // visibility of the button and tag; otherwise the try-play isFirstPlay check above stands.
        mViewBinding.btnPlay.setVisibleOrGone(!hideTryBtn)
        // Examples: real-play mode, not hidden, shows the tag whatever isFirstPlay is. Try-play
        // mode with isFirstPlay false hides it. After hideTryBtn, it is hidden in every mode.
        mViewBinding.tvTag.setVisibleOrGone(
            !hideTryBtn && (uiState.joinMode != JoinGameMode.TryPlayMode || uiState.isFirstPlay)
        )
    }
}
