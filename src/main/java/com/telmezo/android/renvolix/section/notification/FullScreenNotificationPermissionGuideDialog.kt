/*
 * Shows a guide dialog that asks the user to allow full-screen notifications. It appears only when
 * notifications are already enabled, the device runs Android 14 or later and full-screen intents
 * are not yet allowed. Otherwise the caller's dismiss callback runs at once and an analytics event
 * is logged. The companion show method stores the callback on the new instance, and onDismiss
 * invokes it. onViewCreated then wires the buttons, fills up to two reward slots and watches for
 * the app returning to the foreground after the settings page was opened.
 */
package com.telmezo.android.renvolix.section.notification

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.notification.NotificationManager2
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.DialogFullScreenNotificationPermissionGuideBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.canUseFullScreenIntent
import com.telmezo.android.renvolix.utils.isAndroid14OrLater
import com.telmezo.android.renvolix.utils.isNotificationEnabled
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.visible
import image.loadUrl

class FullScreenNotificationPermissionGuideDialog : KaraDialogFragment<DialogFullScreenNotificationPermissionGuideBinding>() {
    companion object {

        const val TAG = "FullScreenNotificationPermissionGuideDialog"


        /**
         * 弹窗策略
         * > 已有通知栏权限
         * > 全屏通知还未授权
         * 不满足时直接回调 dismiss
         */
        fun show(ac: FragmentActivity, dismiss: (() -> Unit)? = null) {
            // Both checks must pass before the permission itself is tested; for example, on
            // Android 13 or with notifications off, control falls through to the immediate
            // callback.
            if (isNotificationEnabled(ac) && isAndroid14OrLater()) {
                if (!canUseFullScreenIntent(ac)) {
                    FullScreenNotificationPermissionGuideDialog().apply {
                        // The callback is set before showDialog so onDismiss can call it; the
                        // return skips the immediate invoke below, so the caller hears back once,
                        // on dismissal.
                        dismissCallback = dismiss
                    }.showDialog(ac, FullScreenNotificationPermissionGuideDialog.TAG)
                    return
                }
            }
            // Reached when notifications are off, the OS is older than Android 14, or full-screen
            // intents are already allowed.
            dismiss?.invoke()
            AnalyticsTracker.logValueEvent("app_buginfo", "full_screen_intent_miss", "permission_check")
        }
    }

    /**
     * A plain field set only by show, so it stays null unless show created this instance.
     */
    var dismissCallback: (() -> Unit)? = null

    override fun bindingView(): DialogFullScreenNotificationPermissionGuideBinding {
        return DialogFullScreenNotificationPermissionGuideBinding.inflate(layoutInflater)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires for the close button and for the automatic dismissal after permission is granted
        // in settings.
        dismissCallback?.invoke()
    }


    /**
     * Set by the open button and cleared by the foreground observer, so only a return from the
     * settings page triggers the permission re-check.
     */
    private var hasGotoSetting = false

    private fun initView() {
        mViewBinding.fullScreenClose.setOnClickListener {
            dismissDialog()
            AnalyticsTracker.logEvent("full_push_authorize_guide", "page_click", hashMapOf("btn_name" to "close"))
        }
        mViewBinding.fullScreenOpen.setOnClickListener {
            NotificationManager2.openFullScreenIntentSettings(it.context)
            hasGotoSetting = true
            AnalyticsTracker.logEvent("full_push_authorize_guide", "page_click", hashMapOf("btn_name" to "open"))
        }

        // Only indices 0 and 1 are rendered, so a third reward or more is ignored; a null config
        // or reward list leaves the reward views as the layout defines them.
        NotificationManager2.bigPicPushConfig?.rewards?.apply {
            forEachIndexed { index, item ->
                when (index) {
                    0 -> {
                        mViewBinding.fullScreenContentRewardBg1.visible()
                        mViewBinding.fullScreenContentRewardIcon1.visible()
                        mViewBinding.fullScreenContentRewardIcon1.loadUrl(item.icon?.firstValidUrl)
                        mViewBinding.fullScreenContentRewardName1.visible()
                        mViewBinding.fullScreenContentRewardName1.text = item.name
                        // The tag view is hidden when the tag is null or blank, but its text is
                        // still assigned.
                        mViewBinding.fullScreenContentRewardTag1.setVisibleOrGone(!item.tag.isNullOrBlank())
                        mViewBinding.fullScreenContentRewardTag1.text = item.tag
                    }

                    1 -> {
                        mViewBinding.fullScreenContentRewardBg2.visible()
                        mViewBinding.fullScreenContentRewardIcon2.visible()
                        mViewBinding.fullScreenContentRewardIcon2.loadUrl(item.icon?.firstValidUrl)
                        mViewBinding.fullScreenContentRewardName2.visible()
                        mViewBinding.fullScreenContentRewardName2.text = item.name
                        mViewBinding.fullScreenContentRewardTag2.setVisibleOrGone(!item.tag.isNullOrBlank())
                        mViewBinding.fullScreenContentRewardTag2.text = item.tag
                    }
                }

            }
        }

        // 从设置页回到前台时，若已授权全屏通知则关闭弹窗
        App.getForegroundLiveData().observe(viewLifecycleOwner, Observer { foreground ->
            if (foreground && hasGotoSetting) {
                // The check runs on whatever activity hosts the context; the dialog closes only if
                // the user actually granted the permission.
                ActivityUtils.findFragmentActivity(context)?.apply {
                    if (canUseFullScreenIntent(this)) {
                        dismissDialog()
                    }
                }
                // Cleared whether or not permission was granted, so later foregrounding does not
                // re-check until open is tapped again.
                hasGotoSetting = false
            }
        })

        // Records when the guide was last shown, using server time; apply() writes asynchronously.
        StoragePrefs.getTipRecordPrefs().edit().apply {
            putLong(
                "tip_record_last_show_full_screen_guide",
                ServerConfig.getCurrentTime()
            )
            apply()
        }

    }

    override fun onStart() {
        super.onStart()
        setUpFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView observes with viewLifecycleOwner, which exists only once the view is created,
        // so it must run here rather than in onCreate.
        initView()
        AnalyticsTracker.logLabelEvent("full_push_authorize_guide", "page_show")
    }


}
