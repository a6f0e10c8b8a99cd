/*
 * Renders one avatar-loading result onto the chat fragment's avatar loader views and logs the
 * matching analytics events. Each instance holds a fixed AvatarResult and does its work when
 * invoked as a function. Every branch reaches its views through the fragment's
 * mViewStubAvatarLoaderBinding and nullable child views, so a missing binding or view skips that
 * UI step. The download and re-download click handlers in this class move the AvatarResourceLoader
 * to AvatarResult.Failed, the state this handler draws as a zero-percent progress text.
 */
package com.telmezo.android.renvolix.section.chat

import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.manager.AvatarResourceLoader
import com.telmezo.android.renvolix.avatar.manager.AvatarResult
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.utils.visibleOrGone
import logging.Logger2

/**
 * Implements () -> Unit so the whole update can be passed around as a plain function value; the
 * status is fixed at construction, so each result needs its own instance.
 */
internal class AvatarStatusHandler(
    val status: AvatarResult,
    private val chatFragment: ChatFragment,
    private val avatarLoader: AvatarResourceLoader
) : () -> Unit {


    override fun invoke() {
        // Five result subtypes change the UI; any other subtype reaches an empty branch and does
        // nothing.
        when (status) {
            is AvatarResult.Cancelled -> {
                DebugLog.log(Logger2.tag("avatar_tag"), "status:$status")
                // The download-button pop event is logged only when both the binding and the
                // button exist, because the logging call sits inside both null checks.
                chatFragment.mViewStubAvatarLoaderBinding?.let { binding ->
                    binding.avatarDownloadBtn?.let { tv ->
                        tv.visibleOrGone = true
                        tv.text = chatFragment.getString(R.string.renvolix_chat_download_avatar_btn)
                        AppLog.logEvent(
                            "popup",
                            "pop",
                            hashMapOf(
                                "popup_name" to "chat_avatar_download",
                                "friend_uid" to chatFragment.uid,
                                "state" to "download_btn"
                            )
                        )
                        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.asset_chat_ic_download_avatar, 0, 0, 0)
                        tv.setOnClickListener { v ->
                            onDownloadClick(chatFragment, avatarLoader, v)
                        }
                    }
                }
            }
            is AvatarResult.Failed -> {
                // Unlike the Cancelled branch, this event is logged before the binding check, so
                // it fires even when the views are absent; its state is reported as downloading.
                AppLog.logEvent(
                    "popup",
                    "pop",
                    hashMapOf(
                        "popup_name" to "chat_avatar_download",
                        "friend_uid" to chatFragment.uid,
                        "state" to "downloading"
                    )
                )
                chatFragment.mViewStubAvatarLoaderBinding?.let { binding ->
                    binding.avatarDownloadProgressTv?.let { tv ->
                        tv.visibleOrGone = true
                        // The tip string is filled with "0" and a percent sign is appended, so the
                        // progress text starts at zero percent.
                        tv.text = String.format(
                            chatFragment.getString(R.string.renvolix_chat_download_avatar_des_tip, "0")
                        ) + "%"
                    }
                }
            }
            is AvatarResult.Paused -> {
                chatFragment.mViewStubAvatarLoaderBinding?.let { binding ->
                    binding.avatarModelViewContainer?.let { ViewModelContainer ->
                        ViewModelContainer.visibleOrGone = false
                    }
                }

                chatFragment.loadAvatarInfo("init")
            }
            is AvatarResult.Completed -> {
                chatFragment.mViewStubAvatarLoaderBinding?.let { binding ->
                    binding.avatarDownloadProgressTv?.let { tv ->
                        tv.visibleOrGone = false
                    }
                }
                // Completed hides the progress text and swaps the package description; the two
                // views are checked separately, so either update can happen without the other.
                chatFragment.mViewStubAvatarLoaderBinding?.let { binding ->
                    binding.packageDownloadDesc?.let { tv ->
                        tv.text = chatFragment.getString(2131894909)
                    }
                }
            }
            is AvatarResult.AvatarError -> {
                chatFragment.mViewStubAvatarLoaderBinding?.let { binding ->
                    binding.avatarDownloadBtn?.let { tv ->
                        tv.visibleOrGone = true
                        tv.text = chatFragment.getString(R.string.renvolix_chat_re_download_avatar_btn)
                        AppLog.logEvent(
                            "popup",
                            "pop",
                            hashMapOf(
                                "popup_name" to "chat_avatar_download",
                                "friend_uid" to chatFragment.uid,
                                "state" to "re_download_btn"
                            )
                        )
                        tv.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.asset_ic_avatar_error,
                            0,
                            0,
                            0
                        )
                        // This listener replaces the Cancelled one, so a click now takes the
                        // re-download path, which shows no confirm dialog.
                        tv.setOnClickListener { v ->
                            onRedownloadClick(chatFragment, avatarLoader, v)
                        }
                    }
                }

                chatFragment.mViewStubAvatarLoaderBinding?.let { binding ->
                    binding.avatarDownloadProgressTv?.let { tv ->
                        tv.visibleOrGone = false
                    }
                }
                chatFragment.mViewStubAvatarLoaderBinding?.let { binding ->
                    binding.packageDownloadDesc?.let { tv ->
                        tv.text = chatFragment.getString(R.string.renvolix_chat_avatar_error_tip)
                    }
                }
                // The SDK error is logged as code and message joined by a colon; for example, code
                // 3 with message timeout gives "3:timeout".
                AppLog.logEventValue("avatar", "avatar_sdk_error", "${status.code}:${status.message}")
            }
            else -> {}
        }
    }

    /**
     * Logs the click, then asks for confirmation in a dialog whose message carries the configured
     * base resource pack size; only the dialog's second callback starts the download.
     */
    private fun onDownloadClick(
        fragment: ChatFragment,
        avatarLoader: AvatarResourceLoader,
        _v: View
    ) {
        AppLog.logEvent(
            "popup",
            "click",
            hashMapOf(
                "popup_name" to "chat_avatar_download",
                "btn_name" to "download_now",
                "friend_uid" to fragment.uid
            )
        )

        // With no attached activity the method ends here, after the click has already been logged
        // and before any dialog or state change.
        val activity = fragment.activity ?: return
        KaraConfirmDialog(
            activity,
            "",
            String.format(
                fragment.getString(R.string.renvolix_no_network_download_avatar_package_dialog_message),
                ClientConfigManager.xConfig.avatarBaseResourcePackSize
            ),
            activity.getString(R.string.renvolix_again_download),
            activity.getString(R.string.renvolix_avatar_download_later),
            {},
            {
                // Hides the button and moves the loader to Failed, the state whose branch above
                // shows the zero-percent progress text; the first callback does nothing.
                fragment.mViewStubAvatarLoaderBinding?.avatarDownloadBtn?.visibleOrGone = false
                avatarLoader.changeState(AvatarResult.Failed)

                AppLog.logEvent(
                    "popup", "click", hashMapOf(
                        "popup_name" to "avatar_download_no_wifi",
                        "btn_name" to "download_now"
                    )
                )
            }
        ).show()

        // The dialog pop event is logged right after show() returns, whichever button is later
        // pressed.
        AppLog.logEvent(
            "popup", "pop", hashMapOf(
                "popup_name" to "avatar_download_no_wifi"
            )
        )
    }

    /**
     * Restarts loading at once, without a dialog: logs the click, moves the loader to Failed,
     * hides the button and shows the preparing description.
     */
    private fun onRedownloadClick(
        fragment: ChatFragment,
        avatarLoader: AvatarResourceLoader,
        _v: View
    ) {
        AppLog.logEvent(
            "popup",
            "click",
            hashMapOf(
                "popup_name" to "chat_avatar_download",
                "btn_name" to "download_again",
                "friend_uid" to fragment.uid
            )
        )

        avatarLoader.changeState(AvatarResult.Failed)
        fragment.mViewStubAvatarLoaderBinding?.avatarDownloadBtn?.visibleOrGone = false
        fragment.mViewStubAvatarLoaderBinding?.packageDownloadDesc?.text =
            fragment.getString(R.string.renvolix_chat_preparing_avatar_des_tip)
    }
}
