/*
 * Shows a full-screen dialog that guides the user to allow notifications, with a looping Lottie
 * animation and analytics events for each lifecycle step and click. newInstance puts the statistic
 * label in the arguments and keeps the tap callback in a field. onViewCreated reads the label,
 * wires the root tap, the animation and the foreground observer, then sets hasShow.
 * checkAndShowFullScreenGuide uses mViewBinding to reveal an extra full-screen-intent section on
 * Android 14 and later. Its confirm button opens system settings and sets hasGotoSetting, which
 * the foreground observer later uses to run the saved action and dismiss.
 */
package com.telmezo.android.renvolix.section.login.guide.permission

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.content.edit
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.notification.NotificationManager2
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.DialogFragmentNotificationGuideBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone

class NotificationGuideDialogFragment : KaraDialogFragment<DialogFragmentNotificationGuideBinding>() {

    /**
     * Set only by the full-screen confirm click and cleared by the foreground observer, so each
     * trip to settings leads to one dismissal.
     */
    private var hasGotoSetting = false
    private var gotoSettingClickAction: (() -> Unit)? = null

    /**
     * Returns true only on Android 14 or later, after showing the section and attaching both
     * buttons; on older versions nothing changes and it returns false. Confirm does not dismiss
     * here, because the observer dismisses when the app returns to the foreground. Cancel runs
     * clickAction before dismissing.
     */
    fun checkAndShowFullScreenGuide(clickAction: (() -> Unit)? = null): Boolean {
        var showDialog = false
        if (com.telmezo.android.renvolix.utils.isAndroid14OrLater()) {
            mViewBinding.notificationGuideFullScreenContainer.setVisible()
            mViewBinding.notificationFullScreenConfirm.setOnClickListener {
                NotificationManager2.openFullScreenIntentSettings(App.getContext())

                hasGotoSetting = true
                gotoSettingClickAction = clickAction
                AnalyticsTracker.logEvent("full_push_authorize_guide", "system_popup_click", mapOf("btn_name" to "granted"))

            }
            mViewBinding.notificationFullScreenCancel.setOnClickListener {
                clickAction?.invoke()
                dismissDialog()
                AnalyticsTracker.logEvent("full_push_authorize_guide", "system_popup_click", mapOf("btn_name" to "denied"))

            }
            showDialog = true
            AnalyticsTracker.logLabelEvent("full_push_authorize_guide", "system_popup_show")
        }
        return showDialog
    }

    /**
     * Set by newInstance but not stored in the arguments, so a fragment the system recreates has
     * null here, and a root tap then only logs and writes the preference.
     */
    private var clickListener: (() -> Unit)? = null

    private var userType:String = ""
    private fun initData() {

        arguments?.let {
            // Falls back to STATISTIC_NEW when the key is missing; with no arguments at all,
            // userType stays empty.
            userType = it.getString("statistics_extra", STATISTIC_NEW)
        }
        NotificationPermissionGuide.logPopup("pop", "authorize_guide_page_pre", userType)
    }

    private fun initView() {
        mViewBinding.root.setOnClickListener {
            // The guide is recorded as shown only when the user taps the root, not when the dialog
            // first appears.
            StoragePrefs.getDefaultPrefs().edit {
                putBoolean("notification_permission_guide_already_show", true)
            }
            NotificationPermissionGuide.logPopup("click", "authorize_guide_page_pre", userType)
            clickListener?.invoke()
        }

        mViewBinding.notificationGuideDialogLottie.apply {
            imageAssetsFolder = "notification_permission_authorize_simulation/"
            setAnimation(R.raw.notification_permission_simulation)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }

        // Dismiss once the user comes back to the app from the system settings
        App.getForegroundLiveData().observe(
            viewLifecycleOwner,
            Observer { foreground ->
                if (foreground && hasGotoSetting) {
                    // Cleared before the action runs, so a later foreground event does not repeat
                    // the action or the dismissal.
                    hasGotoSetting = false
                    gotoSettingClickAction?.invoke()
                    dismissDialog()
                }
            }
        )

        // The fourth content line uses the same Android 14 check as checkAndShowFullScreenGuide,
        // so it appears only when the full-screen section can.
        mViewBinding.notificationGuideContent4.setVisibleOrGone(com.telmezo.android.renvolix.utils.isAndroid14OrLater())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AnalyticsTracker.logValueEvent("lifecycle", "NotificationGuideDialogFragment", "onDestroyView")
        mViewBinding.notificationGuideDialogLottie.clearAnimation()
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.logValueEvent("lifecycle", "NotificationGuideDialogFragment", "onPause")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logValueEvent("lifecycle", "NotificationGuideDialogFragment", "onResume")
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.logValueEvent("lifecycle", "NotificationGuideDialogFragment", "onStart")
        setUpFullScreen()
        // Returning true for the back key consumes it, so back never closes the dialog; other keys
        // return false and pass through.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun onStop() {
        super.onStop()
        AnalyticsTracker.logValueEvent("lifecycle", "NotificationGuideDialogFragment", "onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.logValueEvent("lifecycle", "NotificationGuideDialogFragment", "onViewCreated")
        initData()
        initView()
        hasShow = true

    }

    companion object {

        /**
         * Shared by all instances and set once any instance's view is created; nothing in this
         * class resets it, and only this class can write it.
         */
        var hasShow = false
            private set


        const val STATISTIC_OLD = "old"

        const val STATISTIC_NEW = "new"

        fun newInstance(statistic: String, clickListener: (() -> Unit)?) :NotificationGuideDialogFragment {
            return NotificationGuideDialogFragment().apply {
                this.clickListener = clickListener
                arguments = Bundle().apply {
                    putString("statistics_extra", statistic)
                }
            }
        }


    }

    override fun bindingView(): DialogFragmentNotificationGuideBinding {
        return DialogFragmentNotificationGuideBinding.inflate(layoutInflater)
    }
}
