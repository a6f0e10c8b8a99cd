/*
 * Provides a landscape overlay for the player. It inflates a data-bound layout into itself and
 * sends button taps to a LandscapeControlListener, except the cycle button in PLAYBACK mode, which
 * updates the GlobalPlayer singleton directly. The mode comes from whichever of setMv or setSong
 * was called last: PLAYBACK reads previous/next availability from MvQueue, while LOCAL takes it
 * from the caller. onDetachedFromWindow clears the lifecycle owner and listener, so setViewModel
 * and setOnControlListener must be called again after the view is reattached.
 */
package com.telmezo.android.renvolix.section.playback.opt

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.repository.MvQueue
import com.telmezo.android.renvolix.databinding.PlaybackLandscapeControlBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.playback.PlaybackViewModel
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.removeFromParent
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone

class PlaybackLandscapeControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), View.OnClickListener {

    /**
     * Declared before the init block because property initializers and init blocks run in source
     * order, and init needs the binding to wire click listeners; attachToParent true makes the
     * inflated views children of this layout.
     */
    private val mViewBinding: PlaybackLandscapeControlBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.playback_landscape_control, this, true)
    /**
     * The setter is renamed on the JVM because the property setter and setOnControlListener below
     * would otherwise have the same JVM signature.
     */
    @set:JvmName("setOnControlListenerValue")
    var onControlListener: LandscapeControlListener? = null

    fun setOnControlListener(listener: LandscapeControlListener?) {
        onControlListener = listener
    }
    /**
     * Decides what the cycle button does: setMv sets PLAYBACK and setSong sets LOCAL.
     */
    var playType: PlayType = PlayType.PLAYBACK
    private var mv: MV? = null
    private var song: Song? = null

    init {
        mViewBinding.playbackLandscapeBack.setOnClickListener(this)
        mViewBinding.playbackLandscapeCycle.setOnClickListener(this)
        mViewBinding.playbackLandscapePrevious.setOnClickListener(this)
        mViewBinding.playbackLandscapePlay.setOnClickListener(this)
        mViewBinding.playbackLandscapeNext.setOnClickListener(this)
        mViewBinding.playbackLandscapeBooks.setOnClickListener(this)

        // Tapping the control toggles the overlay, unless the book can't be played
        setOnClickListener {
            // With no MV set, the safe call yields null rather than true, so the toggle still
            // runs.
            if (mv?.notHasBookPlayPermission() == true) {
                return@setOnClickListener
            }
            val g = mViewBinding.playbackLandscapeViewGroup
            if (g.isVisible) {
                g.setGone()
            } else {
                g.setVisible()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            mViewBinding.playbackLandscapeBack -> {
                onControlListener?.onLandscapeBackClick()
            }
            mViewBinding.playbackLandscapeBooks -> {
                onControlListener?.onLandscapeBookEpisodeClick()
            }
            mViewBinding.playbackLandscapeCycle -> {
                if (playType == PlayType.PLAYBACK) {
                    // Turns single-MV looping on or off. For example, with cycleMv null and the
                    // player on MV X, cycleMv becomes X, the button is selected and the "on" event
                    // is logged; a second tap clears it.
                    val cycle = GlobalPlayer.instance.cycleMv
                    GlobalPlayer.instance.cycleMv = if (cycle == null) GlobalPlayer.instance.mv else null
                    val isSelected = GlobalPlayer.instance.cycleMv != null
                    mViewBinding.playbackLandscapeCycle.isSelected = isSelected
                    // Missing MV fields are logged as empty strings rather than skipping the
                    // event.
                    val map = hashMapOf("mv_id" to (mv?.mvId?.toString() ?: ""), "vocalType" to (mv?.vocalType?.toString() ?: ""))
                    UmengLogger.logEventWithParams(
                        "minisite",
                        if (isSelected) "click_single_cycle_on" else "click_single_cycle_off",
                        map
                    )
                } else {
                    // In LOCAL mode the selected state is not changed here; the caller reflects it
                    // through setSong's isCycle.
                    onControlListener?.onCycle()
                }
            }
            mViewBinding.playbackLandscapePrevious -> {
                onControlListener?.onPrevious()
            }
            mViewBinding.playbackLandscapePlay -> {
                onControlListener?.onPlay()
            }
            mViewBinding.playbackLandscapeNext -> {
                onControlListener?.onNext()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Clearing the owner stops the binding from observing LiveData after detach, and nulling
        // the listener makes later taps do nothing.
        mViewBinding.lifecycleOwner = null
        onControlListener = null
        super.onDetachedFromWindow()
    }

    fun setMv(mv: MV) {
        this.mv = mv
        playType = PlayType.PLAYBACK
        mViewBinding.playbackLandscapeTitle.text = mv.getVideoBookTitle()
        // This may clear the global cycle target when the new MV differs from it.
        updateImageCycle(mv)
        updatePreviousAndNext()
        // Hides the button group when the MV lacks book play permission.
        mViewBinding.playbackLandscapeViewGroup.setVisibleOrGone(!mv.notHasBookPlayPermission())
    }

    /**
     * Unlike setMv, this leaves the title and button-group visibility unchanged. With cycleShow
     * false, the cycle button is made invisible but keeps its layout space.
     */
    fun setSong(song: Song, hasNext: Boolean = false, hasPrev: Boolean = false, isCycle: Boolean = false, cycleShow: Boolean = true) {
        this.song = song
        val b = mViewBinding
        if (!cycleShow) {
            b.playbackLandscapeCycle.setInvisible()
        }
        playType = PlayType.LOCAL
        b.playbackLandscapeCycle.isSelected = isCycle
        b.playbackLandscapePrevious.isEnabled = hasPrev
        b.playbackLandscapeNext.isEnabled = hasNext
        b.playbackLandscapePrevious.setImageRes(if (hasPrev) R.drawable.ic_play_bar_previous_selector else R.drawable.ic_play_bar_previous_disable)
        b.playbackLandscapeNext.setImageRes(if (hasNext) R.drawable.ic_play_bar_next_selector else R.drawable.ic_play_bar_next_disable)
    }

    fun setViewModel(fragment: LifecycleOwner, viewModel: PlaybackViewModel) {
        mViewBinding.lifecycleOwner = fragment
        mViewBinding.vm = viewModel
        // Applies only the value present now; later mvData changes are not observed by this call.
        viewModel.mvData.value?.let {
            setMv(it)
        }
    }

    fun show() {
        setVisible()
        // When no MV is set, null == false is false, so the group is gone.
        mViewBinding.playbackLandscapeViewGroup.setVisibleOrGone(mv?.notHasBookPlayPermission() == false)
    }

    fun hide() {
        setGone()
        // After removal from its parent, show alone cannot make the control appear again until it
        // is re-added.
        removeFromParent()
    }

    fun updatePlay(playing: Boolean) {
        mViewBinding.playbackLandscapePlay.setImageRes(
            if (playing) {
                R.drawable.ic_pause_direction_selector
            } else {
                R.drawable.ic_play_direction_selector
            }
        )
    }

    /**
     * Looping persists only while the shown MV matches the cycle target, compared by id string.
     * For example, target id 5 and new MV id 7 clear it and unselect the button; id 5 again keeps
     * it selected.
     */
    private fun updateImageCycle(mv: MV) {
        val cycleMv = GlobalPlayer.instance.cycleMv
        if (cycleMv != null && !TextUtils.equals(cycleMv.mvId.toString(), mv.mvId.toString())) {
            GlobalPlayer.instance.cycleMv = null
        }
        mViewBinding.playbackLandscapeCycle.isSelected = GlobalPlayer.instance.cycleMv != null
    }

    /**
     * Uses the same enabled and icon rules as setSong, but the flags come from MvQueue.
     */
    private fun updatePreviousAndNext() {
        val b = mViewBinding
        val hasNext = MvQueue.instance.canGoNext()
        val hasPrev = MvQueue.instance.canGoPrevious()
        b.playbackLandscapePrevious.isEnabled = hasPrev
        b.playbackLandscapeNext.isEnabled = hasNext
        b.playbackLandscapePrevious.setImageRes(if (hasPrev) R.drawable.ic_play_bar_previous_selector else R.drawable.ic_play_bar_previous_disable)
        b.playbackLandscapeNext.setImageRes(if (hasNext) R.drawable.ic_play_bar_next_selector else R.drawable.ic_play_bar_next_disable)
    }
}
