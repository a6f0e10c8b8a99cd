/*
 * Shows a full-screen membership trial popup for new users and logs analytics for its display and
 * for taps on its two buttons. The companion's show builds the popup on the activity behind a
 * given context. A listener keeps the shared isShowing flag in step with the popup's callbacks.
 * When content is set up, the view is bound, the buttons are wired, and a per-user preference is
 * written.
 */
package com.telmezo.android.renvolix.common.manager.dialog

import android.app.Activity
import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.PopupNewUserVipTrailBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.findActivity
import com.lxj.xpopup.enums.PopupAnimation
import ui.state.DialogState
import y4.i_2

class UserVipTrailPopupView constructor(context: Context) : FullScreenPopupView(context) {

    private lateinit var mViewBinding: PopupNewUserVipTrailBinding

    override fun getImplLayoutId() = R.layout.popup_new_user_vip_trail

    override fun initPopupContent() {
        super.initPopupContent()
        // Binding must happen before initView, because the click listeners read mViewBinding and a
        // lateinit read before assignment throws.
        mViewBinding = PopupNewUserVipTrailBinding.bind(contentView)

        initView()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Resets the shared flag on dismissal as well, so it is cleared here and not only through
        // the listener's i callback.
        isShowing = false
    }

    private fun initView() {
        // Runs each time the content is set up, so the "pop" event is logged once per popup
        // instance.
        AnalyticsTracker.logEvent(
            "popup",
            "pop",
            mutableMapOf(
                "popup_name" to "member_trial_guidance_new_user"
            )
        )

        mViewBinding.btnNext.setOnClickListener {
            AnalyticsTracker.logEvent(
                "popup",
                "click",
                mutableMapOf(
                    "popup_name" to "member_trial_guidance_new_user",
                    "btn_name" to "try_free"
                )
            )
            (context.findActivity() as? Activity)?.let {
                // Opens the purchase page with the one-month option preselected and the popup name
                // as refer. If no activity is found, this block is skipped and the popup stays
                // open.
                WebViewLauncher.launchPurchaseActivity(
                    it,
                    "local://purchase?default_select_android=1month",
                    null,
                    false,
                    false,
                    false,
                    mutableMapOf("refer" to "member_trial_guidance_new_user")
                )
                dismiss()
            }
        }

        mViewBinding.tvGuideLayer.setOnClickListener {
            AnalyticsTracker.logEvent(
                "popup",
                "click",
                mutableMapOf(
                    "popup_name" to "member_trial_guidance_new_user",
                    "btn_name" to "basic"
                )
            )
            // The basic button only logs its click and closes; no page is opened.
            dismiss()
        }

        // 标记已弹出
        StoragePrefs.getDefaultPrefs().edit()
            .putBoolean("vipTrailFirstShow_" + AccountManager.instance.getCurrentUidOrFallback(), false)
            .apply()
    }

    companion object {
        /**
         * 是否正在显示
         */
        var isShowing: Boolean = false

        /**
         * h and f set the flag to true. i clears it and then runs the caller's callback, so the
         * callback fires after the popup goes away.
         */
        private class PopupCallbackListener(
            private val callback: (() -> Unit)?
        ) : i_2() {
            override fun h(popupView: BasePopupView) {
                isShowing = true
            }

            override fun i(popupView: BasePopupView) {
                isShowing = false
                callback?.invoke()
            }

            override fun f(popupView: BasePopupView) {
                isShowing = true
            }
        }

        /**
         * Returns false when the context has no activity or the popup does not reach a showing
         * state. In that failure case the callback runs at once instead of on dismissal.
         */
        fun show(context: Context?, callback: (() -> Unit)? = null): Boolean {
            // Without an activity behind the context there is nothing to show the popup on.
            val activityContext = context.findActivity() ?: return false
            try {
                val popupView = UserVipTrailPopupView(activityContext)
                val popupStatus = XPopup.Builder(activityContext)
                    .q(PopupAnimation.ScaleAlphaFromCenter)
                    .f(false)
                    .r(PopupCallbackListener(callback))
                    .c(popupView)
                    .show()
                    .popupStatus
                // Any status other than Showing or Show counts as not displayed.
                if (popupStatus != DialogState.Showing && popupStatus != DialogState.Show) {
                    callback?.invoke()
                    return false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                callback?.invoke()
            }
            return true
        }
    }

}
