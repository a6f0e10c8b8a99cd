/*
 * Shows a room header with the room name, user count, elapsed time, level with its icon and test
 * label, and an apply button, and forwards taps on the level area and apply button to a single
 * listener. Callers push a KtvRoomInfoState into refreshUiState, which writes each value into its
 * view, mostly only when it differs from what is already shown. updateName sets the room name
 * separately from that state.
 */
package com.telmezo.android.renvolix.section.ktv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleRegistry
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ViewLiveRoomInfoBinding
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.utils.TimeUtils
import image.loadStaticImageWithDefaults
import roomstate.KtvRoomInfoState

class KtvRoomInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0)
    : LifecycleConstraintLayout(context, attrs, defStyleAttr) {

    private val mViewBinding = ViewLiveRoomInfoBinding.inflate(LayoutInflater.from(context), this)
    private var mOnRoomInfoClickListener: OnRoomInfoClickListener? = null
    /**
     * Created on first access and returned by roomUiState. The parameter of refreshUiState has the
     * same name and shadows it, so that method neither reads nor replaces this instance.
     */
    private val uiState by lazy { KtvRoomInfoState() }
    /**
     * Last level icon loaded, kept so that refreshUiState skips reloading an equal image.
     */
    private var iconInfo: ImageInfo? = null

    val roomUiState: KtvRoomInfoState
        get() = uiState

    init {
        // Gives the inherited mRegistry a LifecycleRegistry owned by this view before initView
        // runs.
        mRegistry = LifecycleRegistry(this)
        initView()
    }

    override fun initView() {
        // Lets child views draw outside this layout's bounds.
        clipChildren = false
        // Click lambdas read the listener at tap time, so taps before a listener is set do
        // nothing.
        mViewBinding.viewLevel.setOnClickListener {
            mOnRoomInfoClickListener?.onLevelClick()
        }
        mViewBinding.tvApply.setOnClickListener {
            mOnRoomInfoClickListener?.onApplyClick()
        }
    }

    /**
     * Left empty; this view takes all its data from refreshUiState.
     */
    override fun setRoomViewModel(model: LiveRoomViewModel) {
    }

    /**
     * 刷新房间信息展示
     */
    fun refreshUiState(uiState: KtvRoomInfoState) {
        val count = uiState.userCount
        // From 10000 up, the count is shown in units of 10000: 12345 gives 1.2345 via toString,
        // with no rounding, inserted into the format string. Below 10000 the plain integer is
        // shown.
        val countStr = if (count >= 10000) {
            String.format(context.getString(R.string.KTV_user_num_formate), (count / 10000.0).toString())
        } else {
            count.toString()
        }
        if (mViewBinding.ktvUserTxt.text.toString() != countStr) {
            mViewBinding.ktvUserTxt.setText(countStr)
        }
        val duration = uiState.duration
        // The duration is formatted only while the time text is visible; otherwise the old text
        // stays.
        if (mViewBinding.ktvTimeTxt.isVisible()) {
            mViewBinding.ktvTimeTxt.text = TimeUtils.formatDurationSecondMMSS(duration)
        }
        // levelGroup's visibility must be set before the level test label check below, which reads
        // it.
        mViewBinding.tvApply.setVisibleOrGone(uiState.applyVisible)
        mViewBinding.levelGroup.setVisibleOrGone(uiState.levelVisible)
        val applyText = uiState.applyText
        if (mViewBinding.tvApply.text.toString() != applyText) {
            mViewBinding.tvApply.text = applyText
        }
        val level = uiState.level
        val levelStr = "Lv.$level"
        if (mViewBinding.tvRoomLevel.text.toString() != levelStr) {
            mViewBinding.tvRoomLevel.text = levelStr
        }
        val levelIcon = uiState.levelIcon
        // A null icon keeps the previous image. Equality uses ImageInfo's equals.
        if (levelIcon != null && levelIcon != iconInfo) {
            mViewBinding.ivRoomLevel.loadStaticImageWithDefaults(levelIcon)
            iconInfo = levelIcon
        }
        val levelTestText = uiState.levelTestText
        // When the new test text equals the shown text, this block is skipped, so the label's
        // visibility is not re-evaluated even if levelGroup's visibility changed.
        if (mViewBinding.tvRoomLevelTest.text.toString() != levelTestText) {
            if (levelTestText.isNotEmpty() && mViewBinding.levelGroup.isVisible()) {
                mViewBinding.tvRoomLevelTest.text = levelTestText
                mViewBinding.tvRoomLevelTest.setVisibleOrGone(true)
            } else {
                mViewBinding.tvRoomLevelTest.setVisibleOrGone(false)
            }
        }
        // Applied last, hiding the whole header when the state is hidden.
        setVisibleOrGone(!uiState.hidden)
    }

    fun updateName(name: String?) {
        // A null name clears the text.
        mViewBinding.roomName.text = name ?: ""
    }

    fun setOnRoomInfoClickListener(onRoomInfoClickListener: OnRoomInfoClickListener) {
        this.mOnRoomInfoClickListener = onRoomInfoClickListener
    }

    interface OnRoomInfoClickListener {
        fun onLevelClick()
        fun onApplyClick()
    }
}
