/*
 * Shows a one-off guide dialog that asks the user to turn on notifications for a given feature,
 * choosing its title, body and first button text from currentType. Tapping any option logs an
 * analytics event, sends a push-switch update to the server and opens the system notification
 * settings, then sets hasGotoSetting. When the app comes back to the foreground with that flag
 * set, the observer checks the notification permission. If it is still off, it shows the animation
 * guide dialog; otherwise it logs success. Either way it clears the flag and dismisses.
 * currentType must be set before the view is created, because initData reads it only once.
 */
package com.telmezo.android.renvolix.section.notification

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.notification.NotificationManager2
import com.telmezo.android.renvolix.data.bean.MessageSwitchStatus
import com.telmezo.android.renvolix.data.bean.MessageSwitchSystem
import com.telmezo.android.renvolix.databinding.DialogNotificationPermissionPreferenceGuideBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.isNotificationEnabled
import com.telmezo.android.renvolix.utils.playReminderAnimation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 单个弹层（自定义选项偏好设置，比如mv、关注等）
 *
 */
class NotificationPermissionPreferenceGuideDialog : KaraDialogFragment<DialogNotificationPermissionPreferenceGuideBinding>() {
    /**
     * Becomes true only after the settings screen was actually opened, so the foreground observer
     * ignores foreground changes that have nothing to do with this dialog.
     */
    private var hasGotoSetting = false
    /**
     * Expected to hold one of the TYPE_ constants. With null or an unknown value, initData leaves
     * the layout's own texts and typeName yields an empty string.
     */
    var currentType: Int? = null

    override fun bindingView(): DialogNotificationPermissionPreferenceGuideBinding =
        DialogNotificationPermissionPreferenceGuideBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touching outside does not cancel the dialog, so it closes only through the close button
        // or the return-from-settings path.
        dialog?.setCanceledOnTouchOutside(false)
        initView()
        initData()
    }


    override fun onResume() {
        super.onResume()
        // Each onResume launches a new block, including the one on return from settings. The block
        // runs only while resumed, so the first option is highlighted again 500 ms after every
        // resume.
        lifecycleScope.launchWhenResumed {
            delay(500)
            playReminderAnimation(mViewBinding.notificationPreferenceOption1)
        }
    }

    private fun initData() {
        // There is no else branch, so unmatched types keep the default texts. Some types reuse
        // strings: TYPE_GIFT shares the follow title and button, and TYPE_CHORUS shares the MV
        // body and button.
        when (currentType) {
            TYPE_PUBLISH_MV -> {
                mViewBinding.notificationPreferenceTitle.text =
                    getString(R.string.publish_mv_guide_title)
                mViewBinding.notificationPreferenceContent.text =
                    getString(R.string.publish_mv_guide_content)
                mViewBinding.notificationPreferenceOption1.text =
                    getString(R.string.publish_mv_guide_btn1)

            }
            TYPE_FOLLOW -> {
                mViewBinding.notificationPreferenceTitle.text =
                    getString(R.string.guide_dialog_type_2_title)
                mViewBinding.notificationPreferenceContent.text =
                    getString(R.string.guide_dialog_type_2_content2)
                mViewBinding.notificationPreferenceOption1.text =
                    getString(R.string.guide_dialog_type_2_option)
            }
            TYPE_COMMENT -> {
                mViewBinding.notificationPreferenceTitle.text =
                    getString(R.string.comment_guide_title)
                mViewBinding.notificationPreferenceContent.text =
                    getString(R.string.comment_guide_content)
                mViewBinding.notificationPreferenceOption1.text =
                    getString(R.string.comment_guide_btn1)
            }
            TYPE_CHAT -> {
                mViewBinding.notificationPreferenceTitle.text =
                    getString(R.string.chat_guide_title)
                mViewBinding.notificationPreferenceContent.text =
                    getString(R.string.chat_guide_content)
                mViewBinding.notificationPreferenceOption1.text =
                    getString(R.string.chat_guide_btn1)
            }
            TYPE_GIFT -> {
                mViewBinding.notificationPreferenceTitle.text =
                    getString(R.string.guide_dialog_type_2_title)
                mViewBinding.notificationPreferenceContent.text =
                    getString(R.string.gift_guide_content)
                mViewBinding.notificationPreferenceOption1.text =
                    getString(R.string.guide_dialog_type_2_option)
            }
            TYPE_ROOM -> {
                mViewBinding.notificationPreferenceTitle.text =
                    getString(R.string.historical_song_title)
                mViewBinding.notificationPreferenceContent.text =
                    getString(R.string.historical_song_content)
                mViewBinding.notificationPreferenceOption1.text =
                    getString(R.string.historical_song_btn1)
            }
            TYPE_LIVE -> {
                mViewBinding.notificationPreferenceTitle.text =
                    getString(R.string.live_guide_title)
                mViewBinding.notificationPreferenceContent.text =
                    getString(R.string.live_guide_content)
                mViewBinding.notificationPreferenceOption1.text =
                    getString(R.string.live_guide_btn1)
            }
            TYPE_CHORUS -> {
                mViewBinding.notificationPreferenceTitle.text =
                    getString(R.string.chorus_start_title)
                mViewBinding.notificationPreferenceContent.text =
                    getString(R.string.publish_mv_guide_content)
                mViewBinding.notificationPreferenceOption1.text =
                    getString(R.string.publish_mv_guide_btn1)
            }
        }
    }

    private fun initView() {
        // Closing only logs and dismisses; it sends no push-switch change and opens no settings.
        mViewBinding.notificationPreferenceClose.setOnClickListener {
            AppLog.logEvent(
                "authorize_guide_page_second",
                "click_close",
                hashMapOf("name" to typeName(currentType))
            )
            dismissDialog()
        }
        mViewBinding.notificationPreferenceOption1.setOnClickListener {
            AppLog.logEvent(
                "authorize_guide_page_second",
                "click_open",
                hashMapOf("name" to typeName(currentType), "index" to "1")
            )
            // Option 1 passes false, so the reminder values sent depend on currentType (see
            // modifyPushSetting). The request is sent even if no activity is found below.
            modifyPushSetting(false)
            // If no activity is found for the view, settings are not opened and hasGotoSetting
            // stays false, so returning to the foreground will not dismiss the dialog.
            it.findActivityOfView()?.let { activity ->
                NotificationManager2.openNotificationSettings(activity)
                hasGotoSetting = true
            }
        }

        mViewBinding.notificationPreferenceOption2.setOnClickListener {
            AppLog.logEvent(
                "authorize_guide_page_second",
                "click_open",
                hashMapOf("name" to typeName(currentType), "index" to "2")
            )
            // Options 2 and 3 behave the same; they differ only in the logged index.
            modifyPushSetting(true)
            it.findActivityOfView()?.let { activity ->
                NotificationManager2.openNotificationSettings(activity)
                hasGotoSetting = true
            }
        }
        mViewBinding.notificationPreferenceOption3.setOnClickListener {
            AppLog.logEvent(
                "authorize_guide_page_second",
                "click_open",
                hashMapOf("name" to typeName(currentType), "index" to "3")
            )
            modifyPushSetting(true)
            it.findActivityOfView()?.let { activity ->
                NotificationManager2.openNotificationSettings(activity)
                hasGotoSetting = true
            }
        }
        // The observer is bound to viewLifecycleOwner, so it stops with the view. Each emission
        // launches its own coroutine on the Default dispatcher.
        App.getForegroundLiveData().observe(viewLifecycleOwner) {
            lifecycleScope.launch(Dispatchers.Default) {
                // Example: the user taps option 2 and goes to settings. The emission on leaving
                // the app is skipped. The true emission on return, with the flag set, runs the
                // permission check.
                if (it && hasGotoSetting) {
                    (context as? FragmentActivity)?.let { activity ->
                        if (!isNotificationEnabled(activity, true)) {
                            // The guide dialog is a UI call, so it is switched back to Main from
                            // the Default dispatcher.
                            withContext(Dispatchers.Main) {
                                NotificationPermissionAnimationGuideDialog.show(activity)
                            }
                        } else {
                            AppLog.logEvent(
                                "authorize_guide_page_second",
                                "authorized_success_first",
                                hashMapOf("name" to typeName(currentType))
                            )
                        }
                    }
                    // This runs whether or not the context is a FragmentActivity and whatever the
                    // permission result. The flag is cleared on Main before dismissing, so a later
                    // foreground emission does nothing.
                    withContext(Dispatchers.Main) {
                        hasGotoSetting = false
                        dismissDialog()
                    }
                }
            }
        }
    }


    /**
     * 打开设置页面时对应通知设置自动修改
     */
    private fun modifyPushSetting(open: Boolean) {
        // Every caller passing true asks the server to set both reminder switches to 1. The
        // subscribe callbacks are empty, so neither the result nor an error is acted on.
        if (open) {
            // 切换通知打开
            unwrapOnMainThread(
                HttpManager.api.setPushSwitchStatus(
                    MessageSwitchStatus(
                        system = MessageSwitchSystem(
                            new_song_reminder = 1,
                            general_voice_reminder = 1
                        )
                    )
                )
            ).subscribe({

            }, {

            })
        } else {
            // With open false, types 1, 2, 4, 5 and 8 send 0 for both reminders. Every other
            // value, including TYPE_COMMENT, TYPE_ROOM, TYPE_LIVE and null, sends 1. Example:
            // currentType 3 goes to the else branch and sends new_song_reminder = 1.
            when (currentType) {
                TYPE_PUBLISH_MV, TYPE_FOLLOW, TYPE_CHAT, TYPE_GIFT, TYPE_CHORUS -> {
                    unwrapOnMainThread(
                        HttpManager.api.setPushSwitchStatus(
                            MessageSwitchStatus(
                                system = MessageSwitchSystem(
                                    new_song_reminder = 0,
                                    general_voice_reminder = 0
                                )
                            )
                        )
                    ).subscribe({

                    }, {

                    })

                }
                else -> {
                    unwrapOnMainThread(
                        HttpManager.api.setPushSwitchStatus(
                            MessageSwitchStatus(
                                system = MessageSwitchSystem(
                                    new_song_reminder = 1,
                                    general_voice_reminder = 1
                                )
                            )
                        )
                    ).subscribe({

                    }, {

                    })
                }
            }
        }
    }

    /**
     * TAG is a fixed tag string. The TYPE_ values are what callers assign to currentType, and
     * typeName and both when blocks switch on them.
     */
    companion object {
        const val TAG = "notification_permission_preference_guide"
        const val TYPE_PUBLISH_MV = 1
        const val TYPE_FOLLOW = 2
        const val TYPE_COMMENT = 3
        const val TYPE_CHAT = 4
        const val TYPE_GIFT = 5
        const val TYPE_ROOM = 6
        const val TYPE_LIVE = 7
        const val TYPE_CHORUS = 8
        /**
         * Maps a type to the name field sent with every authorize_guide_page_second event. For
         * example, TYPE_ROOM gives "ktv", and null or any value outside 1 to 8 gives an empty
         * string.
         */
        fun typeName(currentType: Int?): String {
            return when (currentType) {
                TYPE_PUBLISH_MV -> "mv"
                TYPE_FOLLOW -> "follow"
                TYPE_COMMENT -> "comment"
                TYPE_CHAT -> "chat"
                TYPE_GIFT -> "gift"
                TYPE_ROOM -> "ktv"
                TYPE_LIVE -> "live"
                TYPE_CHORUS -> "chorus"
                else -> ""
            }
        }

    }
}
