/*
 * Lets the user pick one of four group-photo visibility levels and keeps the check marks in step
 * with the stored value. On create, the view model loads the current switch, and avatarSwitchResp
 * feeds updatePhotoSwitch, which marks that level. A tap edits the loaded response in place, saves
 * it through the view model and logs the chosen level. It then observes saveAvatarSwitchResp so
 * that the saved response redraws the marks.
 */
package com.telmezo.android.renvolix.avatar.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarSettingsViewModel
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.databinding.ActivityAvatarPhotoSettingBinding
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible

class AvatarPhotoSettingActivity : KaraActivity<ActivityAvatarPhotoSettingBinding>() {

    private val viewModel: AvatarSettingsViewModel by viewModels()

    override fun getPathId(): String {
        return "dm_permission"
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initObservers()
        loadData()
    }

    private fun initView() {
    }

    private fun initObservers() {
        mViewBinding.toolbarBack.setOnClickListener {
            // Taps that arrive once the activity is finishing are ignored, so back is not run
            // again.
            if (isFinishing) return@setOnClickListener
            onBackPressed()
        }

        // 设置头像当前选中状态
        mViewBinding.photoAvatarAllBtn.setOnClickListener {
            setPhotoSwitchStatus(PHOTO_ALL)
        }
        mViewBinding.photoFollowBtn.setOnClickListener {
            setPhotoSwitchStatus(PHOTO_FOLLOW)
        }
        mViewBinding.photoFansBtn.setOnClickListener {
            setPhotoSwitchStatus(PHOTO_FANS)
        }
        mViewBinding.photoOffBtn.setOnClickListener {
            setPhotoSwitchStatus(PHOTO_OFF)
        }

        viewModel.avatarSwitchResp.observe(this) {
            updatePhotoSwitch(it.groupPhotoSwitch)
        }
    }

    private fun loadData() {
        viewModel.getAvatarSwitch()
    }

    /**
     * A tap before the switch has loaded finds value null, so nothing is saved or logged. For
     * example, with the value at PHOTO_FANS, a tap on follow sets 1, saves it and logs
     * "following". A second tap on follow then returns at the equality check.
     */
    private fun setPhotoSwitchStatus(status: Int?) {
        status ?: return
        val value = viewModel.avatarSwitchResp.value
        if (value?.groupPhotoSwitch == status) {
            return
        }
        // The object held by avatarSwitchResp is changed directly, so that LiveData's value shows
        // the new level as soon as this runs.
        value?.apply {
            groupPhotoSwitch = status
            viewModel.saveAvatarSwitch(this)
            // PHOTO_OFF, like any other value, falls to "nothing".
            val final_state = when(status) {
                PHOTO_ALL -> "all"
                PHOTO_FOLLOW -> "following"
                PHOTO_FANS -> "followed"
                else -> "nothing"
            }
            AnalyticsTracker.logEvent("settings", "avatar_group_photo_changed",
                    mapOf("final_state" to final_state))
        }
        // The marks are redrawn from the saved response rather than from the tapped status.
        viewModel.saveAvatarSwitchResp.observe(this) {
            updatePhotoSwitch(it.groupPhotoSwitch)
        }
    }

    /**
     * All four marks are hidden before one is shown, so exactly one ends up visible. A null or
     * unknown status marks "all".
     */
    private fun updatePhotoSwitch(status: Int?) {
        mViewBinding.photoAllSelected.setVisibleOrInvisible(false)
        mViewBinding.photoFollowSelected.setVisibleOrInvisible(false)
        mViewBinding.photoFansSelected.setVisibleOrInvisible(false)
        mViewBinding.photoOffSelected.setVisibleOrInvisible(false)
        when(status) {
            PHOTO_ALL -> mViewBinding.photoAllSelected
            PHOTO_FOLLOW -> mViewBinding.photoFollowSelected
            PHOTO_FANS -> mViewBinding.photoFansSelected
            PHOTO_OFF -> mViewBinding.photoOffSelected
            else -> mViewBinding.photoAllSelected
        }.setVisibleOrInvisible(true)
    }


    companion object {

        /**
         * These are the level codes kept in groupPhotoSwitch, and both updatePhotoSwitch and the
         * analytics names key on them.
         */
        const val PHOTO_ALL = 0
        const val PHOTO_FOLLOW = 1
        const val PHOTO_FANS = 2
        const val PHOTO_OFF = 3


        fun start(context: Context) {
            val intent = Intent(context, AvatarPhotoSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun bindingView(): ActivityAvatarPhotoSettingBinding {
        return ActivityAvatarPhotoSettingBinding.inflate(layoutInflater)
    }


}
