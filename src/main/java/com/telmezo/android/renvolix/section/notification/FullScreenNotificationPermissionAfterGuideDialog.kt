/*
 * On Android 14 or later, shows a dialog that asks the user to grant full-screen notification
 * permission and lists up to two rewards from the push config. showIfNeeded opens the dialog only
 * when that version check passes and the permission is missing. The confirm button opens the
 * system settings and sets hasGotoSetting. When the app next returns to the foreground with that
 * flag set, the dialog checks the permission again and dismisses itself if it was granted. Button
 * clicks and the dialog's appearance are logged to analytics.
 */
package com.telmezo.android.renvolix.section.notification

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.notification.NotificationManager2
import com.telmezo.android.renvolix.databinding.DialogFullScreenNotificationPermissionAfterGuideBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.canUseFullScreenIntent
import com.telmezo.android.renvolix.utils.isAndroid14OrLater
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.visible
import image.loadUrlPreferFrames

class FullScreenNotificationPermissionAfterGuideDialog : KaraDialogFragment<DialogFullScreenNotificationPermissionAfterGuideBinding>() {
    companion object {
        const val TAG = "FullScreenNotificationPermissionAfterGuideDialog"
        /**
         * Same as showIfNeeded, so it applies the same checks and may show nothing.
         */
        fun show(ctx: FragmentActivity) = showIfNeeded(ctx)

        fun showIfNeeded(ctx: FragmentActivity) {
            if (isAndroid14OrLater() && !canUseFullScreenIntent(ctx)) {
                FullScreenNotificationPermissionAfterGuideDialog().showDialog(ctx, TAG)
            }
        }
    }

    /**
     * Only the confirm button sets this flag, and it is cleared after the next foreground event.
     * Returning to the app without a visit to settings therefore never triggers the permission
     * check.
     */
    private var hasGotoSetting = false
    private fun initView() {
        mViewBinding.fullScreenConfirm.setOnClickListener {
            NotificationManager2.openFullScreenIntentSettings(it.context)
            hasGotoSetting = true
            AnalyticsTracker.logEvent(
                event = "full_push_authorize_guide",
                label = "reward_popup_click",
                extra = hashMapOf("btn_name" to "open")
            )
        }
        mViewBinding.fullScreenClose.setOnClickListener {
            dismissDialog()
            AnalyticsTracker.logEvent(
                event = "full_push_authorize_guide",
                label = "reward_popup_click",
                extra = hashMapOf("btn_name" to "close")
            )
        }
        // Only the first two rewards are displayed and any further entries are ignored. With fewer
        // than two rewards, or none, the unused reward views keep whatever visibility the layout
        // gives them.
        NotificationManager2.bigPicPushConfig?.rewards?.let {
            for (i in it.indices) {
                val reward = it[i]
                if (i == 0) {
                    mViewBinding.fullScreenContentRewardBg1.visible()
                    mViewBinding.fullScreenContentRewardIcon1.visible()
                    mViewBinding.fullScreenContentRewardIcon1.loadUrlPreferFrames(reward.icon?.firstValidUrl)

                    mViewBinding.fullScreenContentRewardName1.visible()
                    mViewBinding.fullScreenContentRewardName1.text = reward.name

                    // The tag view is shown only for a non-blank tag, so a null or whitespace-only
                    // tag hides it.
                    mViewBinding.fullScreenContentRewardTag1.setVisibleOrGone(reward.tag?.isNotBlank() == true)
                    mViewBinding.fullScreenContentRewardTag1.text = reward.tag
                }
                else if (i == 1) {
                    mViewBinding.fullScreenContentRewardBg2.visible()
                    mViewBinding.fullScreenContentRewardIcon2.visible()
                    mViewBinding.fullScreenContentRewardIcon2.loadUrlPreferFrames(reward.icon?.firstValidUrl)

                    mViewBinding.fullScreenContentRewardName2.visible()
                    mViewBinding.fullScreenContentRewardName2.text = reward.name

                    mViewBinding.fullScreenContentRewardTag2.setVisibleOrGone(reward.tag?.isNotBlank() == true)
                    mViewBinding.fullScreenContentRewardTag2.text = reward.tag
                }
            }
        }

        // Close the dialog once the user comes back from settings with the permission granted
        App.foregroundLiveData.observe(viewLifecycleOwner) {
            // The flag is cleared whether or not the permission was granted, and also when no
            // activity is found. A user who comes back without granting must press confirm again
            // before another check runs.
            if (it && this.hasGotoSetting) {
                ActivityUtils.findFragmentActivity(context)?.let { activity ->
                    if (canUseFullScreenIntent(activity)) {
                        dismissDialog()
                    }
                }
                this.hasGotoSetting = false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        setUpFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs here because it needs the view binding and viewLifecycleOwner, which exist
        // only after the view has been created.
        initView()
        AnalyticsTracker.logLabelEvent(
            event = "full_push_authorize_guide",
            label = "reward_popup_show"
        )
    }

    override fun bindingView(): DialogFullScreenNotificationPermissionAfterGuideBinding {
        return DialogFullScreenNotificationPermissionAfterGuideBinding.inflate(layoutInflater)
    }

}
