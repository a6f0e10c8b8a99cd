/*
 * Applies one AvatarResult from the avatar resource loader to the home screen. Cancelled opens a
 * confirm dialog whose buttons run WifiDialogCancelHandler and WifiDialogDownloadHandler. Paused
 * clears the progress UI and reloads the profile. Completed sets the finished text, and
 * AvatarError either shows a retry dialog or logs the error. updateToAvatarStatus wraps the loader
 * in a Ref.ObjectRef so the dialog handlers can reach it when a button is clicked. Any other
 * status changes nothing.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.avatar.manager.AvatarResourceLoader
import com.telmezo.android.renvolix.avatar.manager.AvatarResult
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.databinding.FragmentAvatarHomeBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import logging.Logger2
import kotlin.jvm.internal.Ref

internal class AvatarStatusHandler(
    private val status: AvatarResult,
    private val fragment: AvatarHomeFragment,
    private val avatarLoader: Ref.ObjectRef<AvatarResourceLoader>
) : Function0<kotlin.Unit> {
    override fun invoke(): kotlin.Unit {
        // The checks run in this order and each branch returns, so one call runs at most one
        // branch.
        if (this.status is AvatarResult.Cancelled) {
            val tag = Logger2.tag("avatar_tag")
            DebugLog.logDebug(tag, "status:${this.status}")
            // When the fragment has no activity (detached), no dialog is shown and no popup event
            // is logged.
            this.fragment.activity?.also { activity ->
                val avatarBaseResourcePackSize =
                    String.format(
                        this.fragment.getString(2131894918),
                        ConfigManager.xConfig.avatarBaseResourcePackSize
                    )
                val cancel = activity.getString(2131894916)
                val download = activity.getString(2131894917)
                // The cancel button posts Idle and finishes the activity. The download button
                // changes the state to Failed.
                KaraConfirmDialog(
                    activity, "",
                    avatarBaseResourcePackSize, cancel, download,
                    WifiDialogCancelHandler(this.avatarLoader, activity),
                    WifiDialogDownloadHandler(this.avatarLoader)
                ).show()
                AppLog.logEvent(
                    "popup",
                    "pop",
                    mapOf(
                        "popup_name" to "avatar_download_no_wifi"
                    )
                )
            }
            return
        }
        // Clears the progress text and hides the progress view before reloading the profile.
        if (this.status is AvatarResult.Paused) {
            (this.fragment.mViewBinding as FragmentAvatarHomeBinding).avatarDownloadProgressTv.text = ""
            setVisibleOrInvisible(
                (this.fragment.mViewBinding as FragmentAvatarHomeBinding).avatarLoadProgress,
                false
            )
            // Without a uid only the UI is reset. The outer-tag request is made only when the uid
            // belongs to the signed-in account.
            val uid = this.fragment.mAvatarViewModel.uid
            if (uid != null) {
                this.fragment.mAvatarViewModel.getProfileByUid(uid)
                if (AccountManager.instance.isSameUid(uid)) {
                    this.fragment.mAvatarViewModel.requestAvatarOuterTag()
                    return
                } else return
            }
            return
        }
        if (this.status is AvatarResult.Completed) {
            (this.fragment.mViewBinding as FragmentAvatarHomeBinding).avatarDownloadProgressTv.text =
                this.fragment.getString(2131894909)
            return
        }
        // The progress text is hidden for every error, but only the codes "download" and "init" go
        // on to the dialog or the log.
        if (this.status is AvatarResult.AvatarError) {
            setVisibleOrGone(
                (this.fragment.mViewBinding as FragmentAvatarHomeBinding).avatarDownloadProgressTv,
                false
            )
            val code = this.status.code
            if (code != "download" && code != "init") return
            val message = this.status.message
            // A non-null message that lacks "7000004 setMakeupConfig" gets the retry dialog. A
            // null message, or one that contains it, is logged instead; for example, code "init"
            // with a null message logs "init:null".
            if (message != null && !message.contains("7000004 setMakeupConfig")) {
                this.fragment.activity?.also { activity ->
                    if (this.fragment.mKaraTipDialog == null) {
                        val avatarRefreshTip = activity.getString(2131894911)
                        val string = this.fragment.getString(2131894910)
                        val loadFailRetryHandler = LoadFailRetryHandler(this.fragment)
                        this.fragment.mKaraTipDialog = KaraTipDialog(activity, "", avatarRefreshTip, string) {
                            loadFailRetryHandler.invoke()
                        }
                    }
                    if (this.fragment.mKaraTipDialog != null) {
                        val visible = this.fragment.mKaraTipDialog
                        // The dialog is shown and logged only if it is not already showing, so a
                        // burst of errors gives one dialog and one popup event.
                        if (visible !== null && !visible.isShowing) {
                            AppLog.logEvent(
                                "popup",
                                "pop",
                                mapOf(
                                    "popup_name" to "avatar_loading_fail"
                                )
                            )
                            this.fragment.mKaraTipDialog?.show()
                        }
                    }
                }
                return
            } else {
                AppLog.logEventValue("avatar", "avatar_sdk_error", "${this.status.code}:${this.status.message}")
                return
            }
        }
    }
}

/** Applies one loader status to the home screen (AvatarStatusHandler over the screen's loader). */
internal fun updateToAvatarStatus(avatarLoader: AvatarResourceLoader, status: AvatarResult, fragment: AvatarHomeFragment) {
    // Every handler built for this status reads the loader through this one holder.
    val loaderRef = Ref.ObjectRef<AvatarResourceLoader>()
    loaderRef.element = avatarLoader
    AvatarStatusHandler(status, fragment, loaderRef).invoke()
}
