/*
 * A horizontal strip of audio-effect choices with a description line beneath it; picking an effect
 * forwards it to the listener, shows that effect's description, and a 5-second timer hides the
 * description again. Construction inflates the layout, seeds the description from
 * AudioParameter.effectPosition, and binds the RecyclerView to SongEffectPreviewAdapter with this
 * view as its item listener. In live room mode the descriptions come from the live/room effect
 * set, tapping the root no longer dismisses, and the root height is resized whenever the
 * description appears or hides. Privileged effects unlock only after loadUserPrivilegeSoundEffect
 * has stored the ids the server grants.
 */
package com.telmezo.android.renvolix.widget.songeffect

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.EventBusHelper
import app.selection.SingMenuCloseEvent
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.AudioEffect
import com.telmezo.android.renvolix.data.bean.UserPrivilegeType
import com.telmezo.android.renvolix.databinding.LayoutSongEffectBinding
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.section.singnew.SongEffectPreviewAdapter
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.removeFromParent
import com.telmezo.android.renvolix.utils.toastCenterString
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.basic.utils.UIUtils

class SongEffectView : FrameLayout, SongEffectPreviewAdapter.ItemListener {

    private val mViewBinding: LayoutSongEffectBinding
    private var adapter: SongEffectPreviewAdapter? = null
    private var isLiveRoomMode = false
    var listener: OnEffectSelectListener? = null

    /**
     * Null until loadUserPrivilegeSoundEffect succeeds; while null, canUseThisEffect rejects every
     * privileged effect in live room mode.
     */
    private var userPrivilegeSoundEffectIds: List<Int>? = null


    constructor(context: Context) : this(context, null)
    /**
     * setLiveRoomMode runs after the delegated constructor has inflated the binding, so it can
     * overwrite the description, background and click handler set there.
     */
    constructor(context: Context, isLiveRoomMode: Boolean = false) : this(context, null) {
        if (isLiveRoomMode) {
            setLiveRoomMode()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mViewBinding = LayoutSongEffectBinding.inflate(LayoutInflater.from(getContext()), this, true)
        // effectInfo and hideRunnable are property initializers, which run before this constructor
        // body even though they are declared further down. An out-of-range position such as -1
        // falls back to description 0.
        val index =
            if (AudioParameter.effectPosition in effectInfo.indices) AudioParameter.effectPosition
            else 0
        mViewBinding.introductionView.text = effectInfo[index]
        postDelayed(hideRunnable, 5000)
        mViewBinding.recyclerView.run {
            setHasFixedSize(true)
            // Inside run the RecyclerView is the receiver, so this sets the list's adapter, with
            // this view as its item listener.
            adapter = SongEffectPreviewAdapter(context, this@SongEffectView, 2, false)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Every item gets 14dp on the right and 16dp below, and a -7dp top offset pulls it
            // upward; only the first item gets a 16dp left inset.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    outRect.right = UIUtils.dp2px(14f, context).toInt()
                    outRect.bottom = UIUtils.dp2px(16f, context).toInt()
                    outRect.top = UIUtils.dp2px(-7f, context).toInt()
                    if (itemPosition == 0) {
                        outRect.left = UIUtils.dp2px(16f, context).toInt()
                    }
                }
            })
        }

        // Outside live room mode, tapping the root posts SingMenuCloseEvent and detaches the view;
        // setLiveRoomMode clears this handler.
        mViewBinding.root.setOnClickListener {
            EventBusHelper.post(SingMenuCloseEvent())
            removeFromParent()
        }
    }

    private fun setLiveRoomMode() {
        isLiveRoomMode = true
        effectInfo = SongEffectPreviewAdapter.liveAndRoomEffects.map { context.getString(it.descStrId) }
        // Falls back to the first description, or to empty text if the list is empty.
        mViewBinding.introductionView.text =
            effectInfo.getOrElse(AudioParameter.effectPosition) { effectInfo.getOrElse(0) { "" } }
        mViewBinding.recyclerView.background = ColorDrawable(Color.parseColor("#ff0e0e0e"))
        mViewBinding.root.setOnClickListener(null)
        updateUI()
    }

    /**
     * The root height is the list height plus 30dp while the description is visible, otherwise
     * just the list height. Example: a 120px list at density 3 gives 120 + 90 = 210px.
     */
    private fun updateUI() {
        // Before the first layout the list height is 0, so the resize waits for one global layout
        // pass, and the listener removes itself so it runs only once.
        if (mViewBinding.recyclerView.height <= 0) {
            mViewBinding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    mViewBinding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (mViewBinding.introductionView.visibility ==View.VISIBLE) {
                        mViewBinding.root.layoutParams.height = mViewBinding.recyclerView.height + UIUtils.dp2px(30f, this@SongEffectView.context).toInt()
                    } else {
                        mViewBinding.root.layoutParams.height = mViewBinding.recyclerView.height
                    }
                    mViewBinding.root.requestLayout()
                }
            })
        } else {
            if (mViewBinding.introductionView.visibility == View.VISIBLE) {
                mViewBinding.root.layoutParams.height = mViewBinding.recyclerView.height + UIUtils.dp2px(30f, this@SongEffectView.context).toInt()
            } else {
                mViewBinding.root.layoutParams.height = mViewBinding.recyclerView.height
            }
            mViewBinding.root.requestLayout()
        }
    }

    /**
     * Outside live room mode, and for non-privileged effects, this always returns true.
     */
    override fun canUseThisEffect(effect: AudioEffect): Boolean {
        if (isLiveRoomMode) {
            // The effect id is mapped through tempUserPrivilegeEffectMap before it is compared
            // with the privilege ids from the server.
            val small = AudioParameter.tempUserPrivilegeEffectMap(effect.id)
            return if (effect.isUserPrivilege) {
                userPrivilegeSoundEffectIds?.find { id -> id == small } != null
            } else {
                true
            }
        }
        return true
    }

    @SuppressLint("CheckResult")
    fun loadUserPrivilegeSoundEffect() {
        // Takes the first data entry whose key matches the SoundEffect type and keeps its non-null
        // privIds; if there is no such entry or its has list is null, the previous list stays.
        launchCoroutine {
            HttpManager.api
                .getUserPrivilege(UserPrivilegeType.SoundEffect.type)
                .unwrapHttpResponse(onSuccess = { response ->
                    response.data?.firstOrNull { it.key == UserPrivilegeType.SoundEffect.type }?.let { data ->
                        data.has?.let { has ->
                            userPrivilegeSoundEffectIds = has.mapNotNull { it.privId }
                        }
                    }
                })
        }
    }

    override fun onCantUseEffect(effect: AudioEffect) {
        // Shows the same VIP toast whatever the effect.
        toastCenterString(App.context, App.context.getString(R.string.vip_effect_content))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a pending hide so the runnable does not touch this view after it is detached.
        handler.removeCallbacks(hideRunnable)
    }

    /**
     * origin effect info list
     */
    private var effectInfo: List<String> = SongEffectPreviewAdapter.recordEffects
        .map { context.getString(it.descStrId) }

    /**
     * The listener is told first; then the description is shown and the hide timer restarts.
     */
    override fun onEffectClick(effect: Int, position: Int, isvipeffect: Boolean, reclick: Boolean,isSupportAdReward: Boolean) {
        listener?.onClickEffect(position, effect, isvipeffect)
        mViewBinding.introductionView.visibility = View.VISIBLE
        if (isLiveRoomMode) {
            updateUI()
            // Logs only when moving onto position 7 from another position, so repeated taps on 7
            // log once.
            if (position == 7 && nowPosition != 7) {
                // 点击匿名
                UmengLogger.logEvent("ktv_room","ktv_click_anonymou_sound")
            }
            nowPosition = position
        }

        // A position outside the description list blanks the text instead of throwing.
        if (position < effectInfo.size && position >= 0) {
            mViewBinding.introductionView.text = effectInfo[position]
        } else {
            mViewBinding.introductionView.text = ""
        }

        // When the configured default effect id is 0, choosing any position other than 0 shows the
        // restart hint.
        if (ClientConfigManager.xConfig.sing.defaultEffectId == 0 && position != 0) {
            toastCenterString(App.context, resources.getString(R.string.song_effect_restart_hint))
        }

        //重新开始消失的倒计时
        removeCallbacks(hideRunnable)
        // Each click restarts the 5-second countdown, so the description hides 5 seconds after the
        // last click.
        postDelayed(hideRunnable, 5000)
    }

    /**
     * 点击试听
     */
    override fun onEffectPreClick(effect: AudioEffect, canUse: Boolean) {
        listener?.onEffectPreClick(effect, canUse)
    }

    /**
     * 记录当前选择的音效
     */
    private var nowPosition = 0

    /**
     * Hides the description; in live room mode the root then shrinks back to the list height.
     */
    private val hideRunnable = Runnable {
        mViewBinding.introductionView.visibility = View.GONE
        if (isLiveRoomMode) {
            updateUI()
        }
    }

    /**
     * Rebinds every item from the adapter's current data.
     */
    fun refreshView() {
        mViewBinding.recyclerView?.adapter?.notifyDataSetChanged()
    }


    /**
     * onClickEffect receives the position before the effect id, the reverse of the adapter's
     * onEffectClick argument order.
     */
    interface OnEffectSelectListener {
        fun onClickEffect(position: Int, effect: Int, isvipeffect: Boolean)
        fun onEffectPreClick(audioEffect: AudioEffect, canUse: Boolean)
    }
}
