/*
 * Shows and fills the push-permission banners on the message page from a notification-enabled flag
 * supplied by the caller. With notifications off, only the push-settings banner is shown. With
 * notifications on and Android 14 or later, the full-screen-intent banner is shown if that
 * permission is missing, and its text and rewards come from NotificationManager2's big-picture
 * config. If that config is absent, it is requested once, and the callback re-runs
 * fragment.initPushSettingView with retry set to true. The gap line is set last, from the final
 * visibility of both banners.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.notification.NotificationManager2
import com.telmezo.android.renvolix.section.notification.openNotificationSettings
import com.telmezo.android.renvolix.utils.canUseFullScreenIntent
import com.telmezo.android.renvolix.utils.isAndroid14OrLater
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadUrlPreferFrames

/**
 * 推送权限提示条在消息页的绑定与刷新
 */
class PushSettingViewUpdater(
    private val fragment: MessageFragment,
    private val isNotifyEnable: Boolean,
    private val retry: Boolean
) {

    fun update() {
        // This listener is attached on every call, whichever branch runs below.
        fragment.mViewBinding.messageFullScreenSettingConfirm.setOnClickListener {
            NotificationManager2.openFullScreenIntentSettings(it.context)
            AppLog.logLabelEvent("message", "full_push_authorize_banner_click")
        }
        fragment.mViewBinding.messagePushSettingLayout.setVisibleOrGone(!isNotifyEnable)
        if (!isNotifyEnable) {
            // The full-screen banner is hidden whenever notifications are off, because the
            // push-settings banner takes priority.
            fragment.mViewBinding.messageFullScreenSettingLayout.setGone()
            UmengLogger.logUmengLabel("message", "chat_authorize_go_enter")
            fragment.mViewBinding.messagePushSettingGo.setOnClickListener {
                fragment.activity?.apply {
                    openNotificationSettings(this)
                    // The flag is set only when the fragment still has an activity, together with
                    // opening the settings screen.
                    fragment.hasGotoSetPushPerm = true
                    UmengLogger.logUmengLabel("message", "chat_authorize_click_open")
                }
            }
        } else if (isAndroid14OrLater()) {
            // Below Android 14 with notifications on, this branch is skipped and the full-screen
            // banner keeps whatever visibility it had before.
            val showFullScreen = !canUseFullScreenIntent(fragment.mViewBinding.messageFullScreenSettingLayout.context)
            fragment.mViewBinding.messageFullScreenSettingLayout.setVisibleOrGone(showFullScreen)

            NotificationManager2.bigPicPushConfig?.also {
                // The flag is false when config is present and true when it is missing, so the
                // fragment can tell whether the banner was filled.
                fragment.needCheckBigPicConfigSuccess = false
                it.banner?.let { banner ->
                    fragment.mViewBinding.messageFullScreenSettingTitle.setText(
                        banner.title ?: fragment.getString(
                            R.string.be_the_priority_message
                        )
                    )
                    // A missing banner title or content falls back to the string resources.
                    fragment.mViewBinding.messageFullScreenSettingContent.setText(
                        banner.content ?: fragment.getString(
                            R.string.beat_push_content
                        )
                    )
                }

                it.rewards?.apply {
                    // Only indices 0 and 1 have slots, so rewards past the second are ignored. An
                    // empty list gives the range 0..-1 and does nothing. Unused slots are not
                    // hidden here: with one reward, slot 2 keeps its earlier state.
                    for (i in 0..lastIndex) {
                        val reward = get(i)
                        when (i) {
                            0 -> {
                                fragment.mViewBinding.messageFullScreenSettingRewardIcon1.setVisible()
                                fragment.mViewBinding.messageFullScreenSettingRewardIcon1
                                    .loadUrlPreferFrames(reward.icon?.firstValidUrl)
                                fragment.mViewBinding.messageFullScreenSettingRewardName1.setVisible()
                                fragment.mViewBinding.messageFullScreenSettingRewardName1.setText(
                                    reward.name
                                )
                            }

                            1 -> {
                                fragment.mViewBinding.messageFullScreenSettingRewardIcon2.setVisible()
                                fragment.mViewBinding.messageFullScreenSettingRewardIcon2
                                    .loadUrlPreferFrames(reward.icon?.firstValidUrl)
                                fragment.mViewBinding.messageFullScreenSettingRewardName2.setVisible()
                                fragment.mViewBinding.messageFullScreenSettingRewardName2.setText(
                                    reward.name
                                )
                            }
                        }
                    }
                }
            } ?: run {
                fragment.needCheckBigPicConfigSuccess = true
                // The first call requests the config. If the retried call still finds no config,
                // retry is true and no further request is made, which prevents a loop.
                if (!retry) {
                    NotificationManager2.requestFullScreenConfig {
                        fragment.initPushSettingView(retry = true)
                    }
                }
            }
        }
        // The gap line is evaluated after both branches so it sees the final banner visibility.
        fragment.mViewBinding.messageNotificationGapLine.setVisibleOrGone(
            fragment.mViewBinding.messageFullScreenSettingLayout.isVisible || fragment.mViewBinding.messagePushSettingLayout.isVisible
        )
    }
}
