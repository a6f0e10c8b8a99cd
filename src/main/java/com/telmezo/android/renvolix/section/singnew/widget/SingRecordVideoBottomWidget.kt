/*
 * Bottom control bar for the video sing-recording screen. It binds its own inflated layout, sends
 * taps on paired icon and label views to the inherited listener, and restyles those controls.
 * initView must run before any other method, because every setter reads mViewBinding. The style
 * setters dim a control with alpha 0.3 or restore it with 1, and some also set the progress bar or
 * the record image. The update*BtnStyle overrides turn integer states, where 1 means checked, into
 * a checked or plain drawable through updateBottomTabStyle.
 */
package com.telmezo.android.renvolix.section.singnew.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.LayoutRecordVideoBottomContainerBinding
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.invisible
import com.telmezo.android.renvolix.utils.visible

class SingRecordVideoBottomWidget @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : SingRecordButtonBaseWidget(context, attrs, 0), View.OnClickListener {

    companion object {
        /**
         * Returns null instead of throwing when the layout's root view is not a
         * SingRecordVideoBottomWidget, so callers must handle a null result.
         */
        fun inflate(context: Context) = View.inflate(context, R.layout.layout_record_video_bottom_container, null)
                as? SingRecordVideoBottomWidget
    }

    /**
     * Holds the binding once initView has set it. Any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: LayoutRecordVideoBottomContainerBinding

    override fun initView() {
        // Binds to this view because the widget itself is the root of the bound layout.
        mViewBinding = LayoutRecordVideoBottomContainerBinding.bind(this)

        // Each icon and its label share one listener, and onClick maps both ids of a pair to the
        // same callback.
        mViewBinding.bottomIconSetting.setOnClickListener(this)
        mViewBinding.bottomSetting.setOnClickListener(this)
        mViewBinding.bottomIconVoiceGuide.setOnClickListener(this)
        mViewBinding.bottomIconVoiceGuideUgcIcon.setOnClickListener(this)
        mViewBinding.bottomVoiceGuide.setOnClickListener(this)
        mViewBinding.bottomRecord.setOnClickListener(this)
        mViewBinding.bottomIconRestart.setOnClickListener(this)
        mViewBinding.bottomRestart.setOnClickListener(this)
        mViewBinding.bottomIconFinish.setOnClickListener(this)
        mViewBinding.bottomFinish.setOnClickListener(this)
    }

    fun setNoSingGuideStyle() {
        // Only alpha changes here, so the guide controls stay clickable while they look disabled.
        mViewBinding.bottomIconVoiceGuide.alpha = 0.3f
        mViewBinding.bottomVoiceGuide.alpha = 0.3f
    }

    fun setSingGuideStyle() {
        mViewBinding.bottomIconVoiceGuide.alpha = 1f
        mViewBinding.bottomVoiceGuide.alpha = 1f
    }

    fun setProgress(process: Int) {
        mViewBinding.bottomRecordProgress.progress = process
    }

    fun setRecordImage(imageRes: Int) {
        mViewBinding.bottomRecord.setImageResource(imageRes)
    }

    fun setInitStyle() {
        mViewBinding.bottomIconFinish.alpha = 0.3f
        mViewBinding.bottomFinish.alpha = 0.3f
        mViewBinding.bottomRestart.alpha = 0.3f
        mViewBinding.bottomIconRestart.alpha = 0.3f
        // 100 fills the bar in the idle state, whatever its range is in the layout.
        mViewBinding.bottomRecordProgress.progress = 100
    }

    fun setSingingStyle() {
        // These are the same four alpha values that setPreSingStyle writes.
        mViewBinding.bottomIconFinish.alpha = 1f
        mViewBinding.bottomFinish.alpha = 1f
        mViewBinding.bottomIconRestart.alpha = 1f
        mViewBinding.bottomRestart.alpha = 1f
    }

    fun setPreSingStyle() {
        mViewBinding.bottomIconFinish.alpha = 1f
        mViewBinding.bottomFinish.alpha = 1f
        mViewBinding.bottomIconRestart.alpha = 1f
        mViewBinding.bottomRestart.alpha = 1f
    }

    fun setVisibleUGCGuide(imageInfo: ImageInfo) {
        mViewBinding.bottomIconVoiceGuideUgcIcon.setAvatar(imageInfo)
        mViewBinding.bottomIconVoiceGuideUgcIcon.visible()
        // INVISIBLE keeps the default icon's layout space, so the avatar can take its place
        // without other views moving.
        mViewBinding.bottomIconVoiceGuide.invisible()
    }

    fun setInvisibleUGCGuide() {
        mViewBinding.bottomIconVoiceGuide.visible()
        // GONE frees the avatar's space. This is safe because the default icon is shown again on
        // the line above.
        mViewBinding.bottomIconVoiceGuideUgcIcon.gone()
    }

    fun setTakeVideoInitStyle() {
        mViewBinding.bottomIconSetting.alpha = 0.3f
        mViewBinding.bottomSetting.alpha = 0.3f
        mViewBinding.bottomIconVoiceGuide.alpha = 0.3f
        mViewBinding.bottomVoiceGuide.alpha = 0.3f
        mViewBinding.bottomIconRestart.alpha = 0.3f
        mViewBinding.bottomRestart.alpha = 0.3f
    }

    /**
     * Unlike setTakeVideoInitStyle, this does not touch bottomIconRestart's alpha, so that icon
     * keeps whatever value it already had.
     */
    fun setTakeVideoSingingStyle() {
        mViewBinding.bottomIconSetting.alpha = 0.3f
        mViewBinding.bottomSetting.alpha = 0.3f
        mViewBinding.bottomIconVoiceGuide.alpha = 0.3f
        mViewBinding.bottomVoiceGuide.alpha = 0.3f
        mViewBinding.bottomRestart.alpha = 0.3f
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch. A null listener also makes every
        // tap a no-op.
        when (v?.id) {
            R.id.bottom_icon_finish,
            R.id.bottom_finish -> listener?.onFinishClick()
            R.id.bottom_icon_setting,
            R.id.bottom_setting -> listener?.onSettingClick()
            R.id.bottom_icon_restart,
            R.id.bottom_restart -> listener?.onRestartClick()
            R.id.bottom_icon_voice_guide,
            R.id.bottom_icon_voice_guide_ugc_icon,
            R.id.bottom_voice_guide -> listener?.onVoiceTabClick()
            R.id.bottom_record -> listener?.onRecordClick()
        }
    }

    override fun updateBtnStyle(settingBtnStatus: Int, guideBtnStatus: Int, finishBtnStatus: Int, restartBtnStatus: Int, clipBtnStatus: Int, hasSong: Boolean) {
        // Applies the four button states in order. Each call only restyles one tab, so the order
        // does not matter.
        updateSettingBtnStyle(settingBtnStatus)
        updateGuideBtnStyle(guideBtnStatus, hasSong)
        updateFinishBtnStyle(finishBtnStatus)
        updateRestartBtnStyle(restartBtnStatus)
    }

    override fun updateSettingBtnStyle(btnState: Int) {
        // Only state 1 counts as checked. For example, a state of 1 picks ic_bottom_setting_check,
        // while 0 or 2 both pick ic_bottom_setting.
        updateBottomTabStyle(
                mTitle = mViewBinding.bottomSetting,
                isShowCheck = btnState == 1,
                iconView = mViewBinding.bottomIconSetting,
                iconViewResId = if (btnState == 1) R.drawable.ic_bottom_setting_check else R.drawable.ic_bottom_setting
        )
    }

    override fun updateGuideBtnStyle(btnState: Int, hasSong: Boolean) {
        updateBottomTabStyle(
                mTitle = mViewBinding.bottomVoiceGuide,
                isShowCheck = btnState == 1,
                iconView = mViewBinding.bottomIconVoiceGuide,
                iconViewResId = getBottomVoiceTabIcon(btnState == 1, hasSong)
        )
    }

    override fun updateClipBtnStyle(btnState: Int) {
    }

    override fun updateRestartBtnStyle(btnState: Int) {
        updateBottomTabStyle(
                mTitle = mViewBinding.bottomRestart,
                isShowCheck = btnState == 1,
                iconView = mViewBinding.bottomIconRestart,
                iconViewResId = if (btnState == 1) R.drawable.ic_bottom_restart_check else R.drawable.ic_bottom_restart
        )
    }

    override fun updateFinishBtnStyle(btnState: Int) {
        // The finish tab uses the next drawables: state 1 shows ic_bottom_next_check, and any
        // other state shows ic_bottom_next.
        updateBottomTabStyle(
                mTitle = mViewBinding.bottomFinish,
                isShowCheck = btnState == 1,
                iconView = mViewBinding.bottomIconFinish,
                iconViewResId = if (btnState == 1) R.drawable.ic_bottom_next_check else R.drawable.ic_bottom_next
        )
    }

}
