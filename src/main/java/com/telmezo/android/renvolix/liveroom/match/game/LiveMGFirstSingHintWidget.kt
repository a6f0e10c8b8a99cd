/*
 * Shows a first-sing hint bubble that hides itself after three seconds or when hide is called.
 * While hasHide is true, the hint is not shown again until reset or release clears that flag.
 * While visible, the hint can switch to a notice-time message. create inflates the widget, and
 * onFinishInflate binds its layout and starts it hidden.
 */
package com.telmezo.android.renvolix.liveroom.match.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner

import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.LayoutLiveMgFirstSingHintBtnWidgetBinding
import com.telmezo.android.renvolix.liveroom.match.game.core.MatchGameAnimationView
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.view.HintBubbleView

class LiveMGFirstSingHintWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HintBubbleView(context, attrs, defStyleAttr) {

    /**
     * This is assigned in onFinishInflate; reading it earlier throws, because it is lateinit.
     */
    private lateinit var mViewBinding: LayoutLiveMgFirstSingHintBtnWidgetBinding
    /**
     * Set after the hint has been hidden by the timer or by hide, which blocks checkShow.
     */
    private var hasHide = false
    private var listener: MatchGameAnimationView? = null
    /**
     * The visibility check means a timer firing after hide or release changes nothing.
     */
    private val hideRunnable = {
        if (this.isVisible()) {
            this.setGone()
            hasHide = true
        }
    }

    /**
     * Using a single Runnable instance lets removeCallbacks match the exact task that was posted.
     */
    private val hideTask = Runnable { hideRunnable() }

    private var lifecycleOwner: LifecycleOwner? = null

    companion object {
        fun create(context: Context, parent: ViewGroup): LiveMGFirstSingHintWidget {
            // attachToRoot is false, so the caller must add the view itself; the cast requires the
            // layout's root to be this class.
            return LayoutInflater.from(context).inflate(R.layout.layout_live_mg_first_sing_hint_btn_widget,
                parent, false) as LiveMGFirstSingHintWidget
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewBinding = LayoutLiveMgFirstSingHintBtnWidgetBinding.bind(this)
        // Starting gone satisfies the !isVisible condition in checkShow.
        this.setGone()
    }

    fun showNoticeTime() {
        if (this.isVisible()) {
            // A hidden hint keeps its text unchanged.
            mViewBinding.hintText?.setTextRes(R.string.live_match_game_notice_time_hint)
        }
    }

    fun setLiveMGViewClickListener(ls: MatchGameAnimationView) {
        listener = ls
    }

    fun bindLifecycleOwner() {
        // When no owner is found, the previously stored owner is kept.
        val owner = ViewTreeLifecycleOwner.get(this) ?: return
        lifecycleOwner = owner
    }

    // Shows the hint only until it has been recorded as shown; it hides itself after 3 seconds.
    fun checkShow() {
        if (!StoragePrefs.defaultPrefs.getBoolean("match_first_sing_hint", false) && !hasHide && !this.isVisible()) {
            mViewBinding.hintText?.setTextRes(R.string.live_match_game_first_sing_hint)
            this.setVisible()
            hasHide = false
            // Any pending hide is removed before reposting so that only one timer runs; if handler
            // is null, no auto-hide is scheduled.
            handler?.removeCallbacks(hideTask)
            handler?.postDelayed(hideTask, 3000)
            val editor = StoragePrefs.defaultPrefs.edit()
            editor.putBoolean("match_first_sing_hint", true)
        }
    }

    fun hide() {
        if (this.isVisible()) {
            this.setGone()
            hasHide = true
            handler?.removeCallbacks(hideTask)
        }
    }

    fun reset() {
        // Clears only the flag, so a later checkShow can show the hint again.
        hasHide = false
    }

    fun release() {
        this.setGone()
        // Cancels the timer and drops the owner and listener references, leaving the hint gone.
        handler?.removeCallbacks(hideTask)
        hasHide = false
        lifecycleOwner = null
        listener = null
    }
}
