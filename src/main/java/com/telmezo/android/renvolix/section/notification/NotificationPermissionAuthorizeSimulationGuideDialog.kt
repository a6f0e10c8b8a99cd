/*
 * Shows a full-screen guide with a looping finger animation that leads the user to the system
 * notification settings, then acts once the app comes back to the foreground. The confirm button
 * opens the settings and sets hasGotoSetting. The foreground observer ignores every event until
 * that flag is set. It then rechecks the permission: if it is still off, it shows the animation
 * guide dialog. On Android 14 or later with the permission on, it shows the full-screen follow-up
 * dialog. In every case it clears the flag and dismisses itself.
 */
package com.telmezo.android.renvolix.section.notification

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.notification.NotificationManager2
import com.telmezo.android.renvolix.databinding.DialogNotificationPermissionAuthorizeSimulationGuideBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.fadeIn
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.isAndroid14OrLater
import com.telmezo.android.renvolix.utils.isNotificationEnabled
import com.telmezo.android.renvolix.utils.launchInScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class NotificationPermissionAuthorizeSimulationGuideDialog :
    KaraDialogFragment<DialogNotificationPermissionAuthorizeSimulationGuideBinding>() {
    companion object {
        const val TAG =
            "notification_permission_authorize_simulation_guide"

        /**
         * Returns false, with nothing shown or logged, when both hosts are null. If both are
         * given, the activity is used and the fragment is ignored. The show event is logged only
         * when a dialog was actually requested.
         */
        fun show(ac: FragmentActivity? = null, fg: Fragment? = null): Boolean {
            if (null == ac && null == fg) {
                return false
            }

            val dialog = NotificationPermissionAuthorizeSimulationGuideDialog()
            if (ac != null) {
                dialog.showDialog(ac, TAG)
            } else if (fg != null) {
                dialog.showDialog(fg, TAG)
            }

            AnalyticsTracker.logEvent("authorize_guide_page_second", "show", mapOf("name" to "system"))
            return true
        }
    }

    /**
     * Set only after the confirm button opened the settings. It keeps the foreground observer from
     * doing anything on foreground changes that do not follow a settings visit.
     */
    private var hasGotoSetting = false

    override fun bindingView(): DialogNotificationPermissionAuthorizeSimulationGuideBinding {
        return DialogNotificationPermissionAuthorizeSimulationGuideBinding.inflate(
            layoutInflater
        )
    }


    private fun initData() {
        val viewFinger = mViewBinding.notificationAuthorizeSimulationFinger
        viewFinger.imageAssetsFolder = "notification_permission_authorize_simulation/"
        viewFinger.setAnimation(R.raw.lottie_notification_permission_animation)
        viewFinger.repeatCount = LottieDrawable.INFINITE
        viewFinger.playAnimation()
    }

    private fun initView() {
        mViewBinding.notificationAuthorizeSimulationConfirm.setOnClickListener {
            AnalyticsTracker.logEvent("authorize_guide_page_second", "click_open", mapOf("name" to "system"))
            // If no activity can be found from the clicked view, the settings are not opened and
            // the flag stays false, so a later return to the foreground is ignored.
            val ac = it.findActivityOfView()

            if (ac != null) {
                NotificationManager2.openNotificationSettings(ac)
                hasGotoSetting = true
            }
        }

        mViewBinding.notificationAuthorizeSimulationCancel.setOnClickListener {
            AnalyticsTracker.logEvent("authorize_guide_page_second", "click_close", mapOf("name" to "system"))
            dismissDialog()
        }

        // 监听App是否运行在 前台/后台 状态
        App.foregroundLiveData.observe(viewLifecycleOwner) { foreground ->
            lifecycleScope.launchInScope {
                // Both checks are needed: the app going to the background must not trigger the
                // check, and neither may a foreground event before the user went to the settings.
                if (!foreground || !hasGotoSetting) {
                    return@launchInScope
                }

                // 去系统设置页授权后再回来 查看授权情况 如果没授权 弹出动画指引弹框
                val ac = ActivityUtils.findFragmentActivity(context) ?: return@launchInScope
                val isNotificationEnabled = isNotificationEnabled(ac, forced = true)

                if (!isNotificationEnabled) {
                    withContext(Dispatchers.Main) {
                        NotificationPermissionAnimationGuideDialog.show(ac)
                    }
                } else {
                    AnalyticsTracker.logEvent(
                        "authorize_guide_page_second",
                        "authorized_success_first", mapOf("name" to "system")
                    )
                }

                // Runs whether or not the permission was granted, so this dialog always closes
                // after a return from the settings. When the permission is still off, it closes
                // after the animation guide has been shown.
                withContext(Dispatchers.Main) {
                    // 授权成功 且系统版本符合要求
                    if (isAndroid14OrLater() && isNotificationEnabled) {
                        FullScreenNotificationPermissionAfterGuideDialog.show(ac)
                    }

                    // The flag is reset before dismissing, so a repeated foreground event cannot
                    // show the follow-up dialogs a second time.
                    hasGotoSetting = false
                    dismissDialog()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewBinding.notificationAuthorizeSimulationFinger.clearAnimation()
    }

    override fun onResume() {
        super.onResume()
        // With no dialog or window, this returns early and the delayed fade-in of the confirm
        // button is skipped as well.
        val params = dialog?.window?.attributes ?: return
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params

        // The button fades in 500 ms after resuming. launchWhenResumed suspends the block while
        // the fragment is not resumed.
        lifecycleScope.launchWhenResumed {
            delay(500)
            mViewBinding.notificationAuthorizeSimulationConfirm.fadeIn()
        }
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Taps outside the dialog do not close it. Cancel or the return-from-settings flow
        // dismisses it.
        dialog?.setCanceledOnTouchOutside(false)

        // Listeners and the foreground observer are registered before the finger animation starts
        // playing.
        initView()
        initData()
    }
}
