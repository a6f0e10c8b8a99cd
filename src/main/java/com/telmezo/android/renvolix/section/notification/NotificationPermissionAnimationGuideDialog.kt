/*
 * Shows a guide dialog that plays a looping animation, sends the user to the system notification
 * settings, and closes itself once the app comes back to the foreground after that trip. show()
 * picks the host and logs a show event. onViewCreated blocks outside taps, wires the buttons and a
 * foreground observer, then adds an AnimView and starts it with a file fetched on the IO
 * dispatcher. hasGotoSetting connects the confirm tap to the foreground check, so only a return
 * from settings leads to the permission check and dismissal.
 */
package com.telmezo.android.renvolix.section.notification

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.notification.NotificationManager2
import com.telmezo.android.renvolix.databinding.DialogNotificationPermissionAnimationGuideBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.safeLaunch
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 通知授权 - 第二步授权引导 - 「动画」引导弹框
 * */
class NotificationPermissionAnimationGuideDialog : KaraDialogFragment<DialogNotificationPermissionAnimationGuideBinding>() {

    companion object {
        const val TAG = "notification_permission_animation_guide"
        /**
         * Returns false and shows nothing when both hosts are null. When both are given, the
         * activity is used and the fragment is ignored.
         */
        fun show(ac: FragmentActivity? = null, fg: Fragment? = null): Boolean {
            if (ac == null && fg == null) return false
            val dialog = NotificationPermissionAnimationGuideDialog()
            if (ac != null) dialog.showDialog(ac, TAG)
            else if (fg != null) dialog.showDialog(fg, TAG)
            AppLog.logLabelEvent(
                "authorize_guide_page_second", "cartoon_show"
            )
            return true
        }
    }

    /**
     * Set only after openNotificationSettings runs from the confirm tap, and cleared once the
     * return is handled, so foreground changes before that tap do nothing.
     */
    private var hasGotoSetting: Boolean = false
    private var firstComplete = false

    override fun bindingView(): DialogNotificationPermissionAnimationGuideBinding {
        return DialogNotificationPermissionAnimationGuideBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This only stops taps outside the dialog from closing it; the close button and the return
        // from settings remain the ways it is dismissed here.
        dialog?.setCanceledOnTouchOutside(false)
        initView()
        initData()
    }

    private fun initData() {
        val activity = ActivityUtils.findFragmentActivity(context)
        // The coroutine runs in the host activity's lifecycleScope, not the dialog's. Nothing runs
        // if the context does not resolve to a FragmentActivity.
        activity?.lifecycleScope?.launch {
            val animationPlayer = AnimView(activity).apply {
                id = R.id.notification_animation_player_container
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            }
            mViewBinding.notificationAnimationPlayerContainer.addView(animationPlayer)
            // With Int.MAX_VALUE loops, the guide keeps repeating while the dialog is open.
            animationPlayer.setLoop(Int.MAX_VALUE)
            animationPlayer.setAnimListener(object : IAnimListener {
                override fun onFailed(errorType: Int, errorMsg: String?) {
                }

                override fun onVideoStart() {
                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                }

                override fun onVideoComplete() {
                    if (!firstComplete) { // 只在第一次播放结束时上报，后续循环播放结束都不上报
                        firstComplete = true
                        AppLog.logLabelEvent(
                            "authorize_guide_page_second",
                            "cartoon_finished"
                        )
                    }
                }

                override fun onVideoDestroy() {
                }

            })
            // The file lookup and startPlay run off the main thread. If no guide file is returned,
            // the container stays empty and no finished event is ever logged.
            withContext(Dispatchers.IO) {
                NotificationManager2.getNotificationGuideFile()?.let {
                    animationPlayer.startPlay(it)
                }
            }
        }
    }

    private fun initView() {
        // Settings open only if the tapped view resolves to an activity. The dialog stays open so
        // the foreground observer can react when the user returns.
        mViewBinding.notificationAnimationConfirm.setOnClickListener { v ->
            AppLog.logLabelEvent("authorize_guide_page_second", "click_understand")
            v.findActivityOfView()?.let {
                NotificationManager2.openNotificationSettings(it)
                hasGotoSetting = true
            }
        }
        mViewBinding.notificationAnimationClose.setOnClickListener {
            dismissDialog()
        }
        // The observer is tied to viewLifecycleOwner, so it stops with the dialog's view. Each
        // emission launches its own coroutine.
        App.getForegroundLiveData().observe(viewLifecycleOwner) { foreground ->
            this@NotificationPermissionAnimationGuideDialog.lifecycleScope.safeLaunch {
                if (foreground && hasGotoSetting) {
                    val activity = ActivityUtils.findActivity(context)
                    activity?.let {
                        val isEnable = com.telmezo.android.renvolix.utils.isNotificationEnabled(it, true)
                        if (isEnable) AppLog.logLabelEvent(
                            "authorize_guide_page_second",
                            "authorized_success_second"
                        )
                        // Example: the user taps confirm, enables notifications, and returns. The
                        // success event is logged, the follow-up dialog may show, and this dialog
                        // closes. If notifications are still off, it just closes without the
                        // event.
                        withContext(Dispatchers.Main) {
                            // The is-check is needed because
                            // FullScreenNotificationPermissionAfterGuideDialog.show takes a
                            // FragmentActivity, while findActivity yields a general activity.
                            if (ToastUtils.isAndroid14OrLater() && isEnable && activity is FragmentActivity) {
                                FullScreenNotificationPermissionAfterGuideDialog.show(activity)
                            }
                            hasGotoSetting = false
                            dismissDialog()
                        }
                    }
                }
            }
        }
    }
}
