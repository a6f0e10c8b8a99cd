/*
 * Draws the playback control bar, which runs in one of two modes set by the most recent setMv or
 * setSong call. In PLAYBACK mode the cycle button toggles GlobalPlayer's cycleMv itself, and
 * previous/next availability comes from MvQueue. In LOCAL mode the caller supplies those flags and
 * cycle taps go to the listener. Next, play and previous taps always go to onControlListener. The
 * favorite state of the current MV is kept in step through CollectChangeEvent, which the view
 * receives only while attached.
 */
package com.telmezo.android.renvolix.section.playback.opt

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.repository.MvQueue
import com.telmezo.android.renvolix.databinding.PlaybackControlBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.me.collection.FavoriteManager
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.initView
import com.telmezo.android.renvolix.utils.invisible
import com.telmezo.android.renvolix.utils.visible
import app.event.CollectChangeEvent
import app.eventbus.EventBusHelper.register
import app.eventbus.EventBusHelper.unregister as unRegister
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlaybackControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RelativeLayout(context, attrs, defStyle), View.OnClickListener {

    private val mViewBinding = PlaybackControlBinding.inflate(LayoutInflater.from(context), this, true)

    private var mv: MV? = null

    private var song: Song? = null

    /**
     * The explicit JVM names keep these generated accessors from clashing with the hand-written
     * getOnControlListener and setOnControlListener below.
     */
    @get:JvmName("onControlListenerValue") @set:JvmName("setOnControlListenerValue")
    var onControlListener: PlayerControlListener? = null

    fun getOnControlListener(): PlayerControlListener? = onControlListener

    fun setOnControlListener(listener: PlayerControlListener?) {
        onControlListener = listener
    }

    var playType = PlayType.PLAYBACK

    init {
        with(mViewBinding) {
            imageCycle.setOnClickListener(this@PlaybackControl)
            imagePrevious.setOnClickListener(this@PlaybackControl)
            imagePlay.setOnClickListener(this@PlaybackControl)
            imageNext.setOnClickListener(this@PlaybackControl)
            imageCollect.setOnClickListener(this@PlaybackControl)
        }
        // A tap on the bar outside the buttons hides it and tells the listener.
        setOnClickListener {
            gone()
            onControlListener?.onControlHiddenChanged()
        }
    }

    /**
     * A cycle lock on a different MV is dropped, so opening another MV turns cycling off. For
     * example, a cycleMv with id 5 and an mv with id 7 clears the lock and unselects the button,
     * while matching ids keep it selected.
     */
    private fun updateImageCycle(mv: MV) {
        val originMv = GlobalPlayer.instance.cycleMv
        if (originMv != null && !TextUtils.equals(originMv.mvId.toString(), mv.mvId.toString())) {
            GlobalPlayer.instance.cycleMv = null
        }
        mViewBinding.imageCycle.isSelected = GlobalPlayer.instance.cycleMv != null
    }

    /**
     * The enabled state and icons follow the shared queue, not this view's MV.
     */
    private fun updatePreviousAndNext() {
        val hasNext = MvQueue.instance.canGoNext()
        val hasPrevious = MvQueue.instance.canGoPrevious()
        mViewBinding.imagePrevious.isEnabled = hasPrevious
        mViewBinding.imageNext.isEnabled = hasNext
        mViewBinding.imagePrevious.setImageRes(if (hasPrevious) 2131231811 else 2131231812)
        mViewBinding.imageNext.setImageRes(if (hasNext) 2131231817 else 2131231818)
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imageCycle -> {
                if (playType == PlayType.PLAYBACK) {
                    val originMv = GlobalPlayer.instance.cycleMv
                    // Turning cycling on locks the MV that GlobalPlayer is playing, which is not
                    // necessarily this.mv; this.mv only feeds the log fields.
                    GlobalPlayer.instance.cycleMv = if (originMv == null) GlobalPlayer.instance.mv else null
                    val newOne = GlobalPlayer.instance.cycleMv
                    val cycle = newOne != null
                    mViewBinding.imageCycle.isSelected = cycle
                    UmengLogger.log(
                        "minisite",
                        if (cycle) "click_single_cycle_on" else "click_single_cycle_off",
                        hashMapOf(
                            "mv_id" to (mv?.mvId?.toString() ?: ""),
                            "vocalType" to (mv?.vocalType?.toString() ?: "")
                        )
                    )
                } else {
                    onControlListener?.onCycle()
                }
            }
            R.id.imageNext -> onControlListener?.onNext()
            R.id.imagePlay -> onControlListener?.onPlay()
            R.id.imagePrevious -> onControlListener?.onPrevious()
            R.id.imageCollect -> {
                // Any value other than 1, including no MV set, takes the add path. Neither branch
                // changes the icon or hasFavorite; onMessageEvent does that when a
                // CollectChangeEvent arrives.
                if (mv?.hasFavorite != 1) {
                    FavoriteManager.addFavorite(context, mv, "playback", null) { _, _ -> }
                    UmengLogger.log("minisite", "click_favorites_on", hashMapOf("mv_id" to "${mv?.mvId}", "vocalType" to "${mv?.vocalType}"))
                } else {
                    FavoriteManager.removeFavorite(context, mv, false, "playback", null) { }
                    UmengLogger.log("minisite", "click_favorites_off", hashMapOf("mv_id" to "${mv?.mvId}", "vocalType" to "${mv?.vocalType}"))
                }
            }
        }
    }

    /**
     * Registered for CollectChangeEvent on each attach and unregistered in onDetachedFromWindow.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        register(this)
    }

    /**
     * Stops receiving events, resets the view through initView and drops the listener, so a
     * reattached bar needs setOnControlListener again.
     */
    override fun onDetachedFromWindow() {
        unRegister(this)
        initView(this)
        onControlListener = null
        super.onDetachedFromWindow()
    }

    /**
     * The event is applied to whatever MV is set, without matching the event to it; with no MV set
     * it does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CollectChangeEvent) {
        mv?.apply {
            hasFavorite = if (event.isCollect) 1 else 0
            mViewBinding.imageCollect.isSelected = event.isCollect
        }
    }

    fun setCycle(cycle: Boolean) {
        mViewBinding.imageCycle.isSelected = cycle
    }

    /**
     * Switches back to PLAYBACK mode and recomputes the cycle and previous/next state from
     * GlobalPlayer and MvQueue.
     */
    fun setMv(mv: MV) {
        this.mv = mv
        playType = PlayType.PLAYBACK
        mViewBinding.imageCollect.visible()
        updateImageCycle(mv)
        updatePreviousAndNext()
        mViewBinding.imageCollect.isSelected = mv.hasFavorite == 1
    }

    /**
     * Switches to LOCAL mode; the collect button is hidden, and the caller's flags replace the
     * queue-based previous/next and cycle state.
     */
    fun setSong(song: Song, hasNext: Boolean = false, hasPrev: Boolean = false, isCycle: Boolean = false, cycleShow: Boolean = true,
                autoPlay: Boolean? = null) {
        this.song = song
        // A caller that says whether the song starts playing gets the play button to match.
        autoPlay?.let { updatePlay(it) }
        mViewBinding.imageCollect.invisible()
        // The button is only hidden here; neither this method nor setMv makes the cycle button
        // visible again.
        if (!cycleShow) mViewBinding.imageCycle.invisible()
        playType = PlayType.LOCAL
        mViewBinding.imageCycle.isSelected = isCycle
        mViewBinding.imagePrevious.isEnabled = hasPrev
        mViewBinding.imageNext.isEnabled = hasNext
        mViewBinding.imagePrevious.setImageRes(if (hasPrev) 2131231811 else 2131231812)
        mViewBinding.imageNext.setImageRes(if (hasNext) 2131231817 else 2131231818)
    }

    /**
     * This is the only place the play icon is set; setMv never touches it.
     */
    fun updatePlay(playing: Boolean) {
        mViewBinding.imagePlay.setImageRes(if (playing) 2131231821 else 2131231820)
    }
}
