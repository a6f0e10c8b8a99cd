/*
 * Bottom control bar of the sing-record screen. It binds its child views through a generated
 * layout binding and routes taps on each icon and its label to one shared listener callback. It
 * also restyles each button from an integer status. initView must run before any other method,
 * because every method reads the lateinit mViewBinding, which throws if it is unset. Each style
 * method maps status 1 to the highlighted look and other values to a normal look, then passes the
 * label, highlight flag, icon view and icon value to updateBottomTabStyle.
 */
package com.telmezo.android.renvolix.section.singnew.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.LayoutRecordAudioBottomContainerBinding
import com.telmezo.android.renvolix.utils.setEnabledWithAlpha
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import tech.renlefen.mgp.wrapper.R

class SingRecordAudioBottomWidget : SingRecordButtonBaseWidget, View.OnClickListener {

    companion object {
        /**
         * Returns null when the inflated root is not this class, because the safe cast replaces a
         * ClassCastException.
         */
        fun inflate(context: Context): SingRecordAudioBottomWidget? {
            return View.inflate(context, R.layout.layout_record_audio_bottom_container, null) as? SingRecordAudioBottomWidget
        }
    }

    /**
     * Assigned only in initView; bind(this) means the layout's views are already children of this
     * widget.
     */
    private lateinit var mViewBinding: LayoutRecordAudioBottomContainerBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, 0)

    override fun initView() {
        mViewBinding = LayoutRecordAudioBottomContainerBinding.bind(this)
        // Each slot's icon and label get the same listener, so a tap on either one yields the same
        // callback.
        mViewBinding.btnSetting.setOnClickListener(this)
        mViewBinding.tvSetting.setOnClickListener(this)
        mViewBinding.btnLeadsinger.setOnClickListener(this)
        mViewBinding.btnLeadsingerUgcIcon.setOnClickListener(this)
        mViewBinding.tvEffect.setOnClickListener(this)
        mViewBinding.btnSingfinish.setOnClickListener(this)
        mViewBinding.tvSingfinish.setOnClickListener(this)
        mViewBinding.btnRestart.setOnClickListener(this)
        mViewBinding.tvRestart.setOnClickListener(this)
        mViewBinding.btnCrop.setOnClickListener(this)
        mViewBinding.tvCrop.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view ends the click without a callback; ids not matched below are ignored as
        // well.
        val id = v?.id ?: return
        when (id) {
            R.id.btn_crop, R.id.tv_crop -> {
                listener?.onClipClick()
            }
            R.id.btn_singfinish, R.id.tv_singfinish -> {
                listener?.onFinishClick()
            }
            R.id.btn_setting, R.id.tv_setting -> {
                listener?.onSettingClick()
            }
            // Three views feed the voice tab: the plain button, its label, and the avatar icon
            // that setVisibleUGCGuide shows in the button's place.
            R.id.btn_leadsinger, R.id.tv_effect, R.id.btn_leadsinger_ugc_icon -> {
                listener?.onVoiceTabClick()
            }
            R.id.btn_restart, R.id.tv_restart -> {
                listener?.onRestartClick()
            }
        }
    }

    fun setConfig(canScore: Int) {
        //设置完成按钮文案
        if (!(ConfigManager.getClientConfig().canary?.record_done_text?.scoreSingFinish.isNullOrEmpty())) {
            if (canScore == 1) {
                mViewBinding.tvSingfinish.text = ConfigManager.getClientConfig().canary?.record_done_text?.scoreSingFinish
            } else {
                mViewBinding.tvSingfinish.text = ConfigManager.getClientConfig().canary?.record_done_text?.noScoreSingFinish
            }
        }
    }

    fun setEnableCropBtn(enable: Boolean) {
        mViewBinding.btnCrop.setEnabledWithAlpha(enable)
        mViewBinding.tvCrop.setEnabledWithAlpha(enable)
    }

    /**
     * Reverses setVisibleUGCGuide: the plain voice button returns and the avatar icon is removed
     * from layout.
     */
    fun setInvisibleUGCGuide() {
        mViewBinding.btnLeadsinger.setVisible()
        mViewBinding.btnLeadsingerUgcIcon.setGone()
    }

    /**
     * Hides with GONE rather than INVISIBLE, so the finish slot gives up its space while hidden.
     */
    fun setVisibleFinishBtn(visible: Boolean) {
        if (visible) {
            mViewBinding.btnSingfinish.visibility = View.VISIBLE
            mViewBinding.tvSingfinish.visibility = View.VISIBLE
        } else {
            mViewBinding.btnSingfinish.visibility = View.GONE
            mViewBinding.tvSingfinish.visibility = View.GONE
        }
    }

    /**
     * The plain button becomes INVISIBLE rather than GONE, so it keeps its place while the avatar
     * icon is shown.
     */
    fun setVisibleUGCGuide(avatar: ImageInfo) {
        mViewBinding.btnLeadsingerUgcIcon.setAvatar(avatar)
        mViewBinding.btnLeadsingerUgcIcon.setVisible()
        mViewBinding.btnLeadsinger.setInvisible()
    }

    /**
     * Restyles all five slots in one pass; hasGuide affects only the voice tab icon.
     */
    override fun updateBtnStyle(settingStatus: Int, guideStatus: Int, finishStatus: Int, restartStatus: Int, clipStatus: Int, hasGuide: Boolean) {
        updateSettingBtnStyle(settingStatus)
        updateGuideBtnStyle(guideStatus, hasGuide)
        updateFinishBtnStyle(finishStatus)
        updateRestartBtnStyle(restartStatus)
        updateClipBtnStyle(clipStatus)
    }

    override fun updateClipBtnStyle(status: Int) {
        var isHighlight = false
        var iconRes = 0
        // Clip is the only slot with three states. Status 1 is highlighted, while 2 and any other
        // value each get their own unhighlighted icon.
        when (status) {
            1 -> {
                iconRes = 2131236274
                isHighlight = true
            }
            2 -> {
                iconRes = 2131236272
                isHighlight = false
            }
            else -> {
                iconRes = 2131236273
                isHighlight = false
            }
        }
        updateBottomTabStyle(mViewBinding.tvCrop, isHighlight, mViewBinding.btnCrop, iconRes)
    }

    override fun updateFinishBtnStyle(status: Int) {
        var isHighlight = false
        var iconRes = 0
        when (status) {
            1 -> {
                iconRes = 2131236276
                isHighlight = true
            }
            else -> {
                iconRes = 2131236275
                isHighlight = false
            }
        }
        updateBottomTabStyle(mViewBinding.tvSingfinish, isHighlight, mViewBinding.btnSingfinish, iconRes)
    }

    override fun updateGuideBtnStyle(status: Int, hasGuide: Boolean) {
        var isHighlight = false
        var iconRes = 0
        // The icon comes from getBottomVoiceTabIcon, which takes the highlight flag and hasGuide.
        // The same status can therefore yield different icons. The tvEffect label is styled
        // together with the btnLeadsinger icon.
        when (status) {
            1 -> {
                iconRes = getBottomVoiceTabIcon(true, hasGuide)
                isHighlight = true
            }
            else -> {
                iconRes = getBottomVoiceTabIcon(false, hasGuide)
                isHighlight = false
            }
        }
        updateBottomTabStyle(mViewBinding.tvEffect, isHighlight, mViewBinding.btnLeadsinger, iconRes)
    }

    override fun updateRestartBtnStyle(status: Int) {
        var isHighlight = false
        var iconRes = 0
        // Follows the same two-state rule as the settings and finish slots: only status 1
        // highlights.
        when (status) {
            1 -> {
                iconRes = 2131236278
                isHighlight = true
            }
            else -> {
                iconRes = 2131236277
                isHighlight = false
            }
        }
        updateBottomTabStyle(mViewBinding.tvRestart, isHighlight, mViewBinding.btnRestart, iconRes)
    }

    override fun updateSettingBtnStyle(status: Int) {
        var isHighlight = false
        var iconRes = 0
        when (status) {
            1 -> {
                iconRes = 2131236271
                isHighlight = true
            }
            else -> {
                iconRes = 2131236270
                isHighlight = false
            }
        }
        updateBottomTabStyle(mViewBinding.tvSetting, isHighlight, mViewBinding.btnSetting, iconRes)
    }
}
