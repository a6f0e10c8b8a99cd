/*
 * Shows the share dialog for a limited song and logs analytics when it is created, cancelled or
 * sent. On send it copies the typed message onto the contact and starts SongMultiTaskActivity with
 * either the online song or a local copy. It then dismisses itself and may finish the host
 * activity.
 */
package com.telmezo.android.renvolix.common.share.dialog

import android.os.Bundle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.share.data.ShareWithLimitedMv
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.section.save.share.SongMultiTaskActivity
import image.loadStaticImageWithDefaults

class ShareLimitedMvDialog(
    private val limitedSong: ShareWithLimitedMv?,
    chatUser: RecentContactsItem? = null,
    editTextHint: String? = null,
    private val exit: Boolean = false
) : ShareSongDialog(chatUser, editTextHint) {

    override fun init() {
        // super.init() runs first, so the avatar, contact name, hint and button listeners are
        // already set before the song-specific views are filled in.
        super.init()
        val song = this.limitedSong?.song
        mViewBinding.shareNormalInfoIcon.loadStaticImageWithDefaults(
            song?.cover,
            placeHolder = R.drawable.icon_karaoke_limited_share_default
        )
        mViewBinding.shareNormalInfoTitle.text = song?.name
        mViewBinding.shareNormalInfoSubTitle.text = AccountManager.currentUser?.screenName
    }

    override fun onCancel() {
        // The base onCancel is empty, and the cancel button calls this before dismissing. A
        // missing contact uid is logged as the text "null", because toString() on a null value
        // returns that.
        super.onCancel()
        AnalyticsTracker.logUserAction(
            "user",
            "share:click_inside_cancel_btn",
            mapOf(
                "platform" to "renvolix",
                "is_anonymous" to if (limitedSong?.hideId == true) "1" else "0",
                "object_type" to "18",
                "to_uid" to limitedSong?.chatUser?.uid.toString()
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Logs each time the fragment is created, before any view exists, and carries no contact
        // uid.
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logUserAction(
            "user",
            "share_panel:click_platform_btn",
            mapOf(
                "is_anonymous" to if (limitedSong?.hideId == true) "1" else "0",
                "platform" to "renvolix",
                "object_type" to "18"
            )
        )
    }

    override fun onSend() {
        // The send event is logged first, even when limitedSong is null and nothing else happens.
        AnalyticsTracker.logUserAction(
            "user",
            "share:click_inside_send_msg_btn",
            mapOf(
                "platform" to "renvolix",
                "is_anonymous" to if (limitedSong?.hideId == true) "1" else "0",
                "object_type" to "18",
                "to_uid" to limitedSong?.chatUser?.uid.toString()
            )
        )
        limitedSong?.let { limitedSong ->
            val desc = mViewBinding.dialogShareSongDesc.text.toString()
            // The typed text goes onto limitedSong's own contact object, changed in place, while
            // the dialog's chatUser is what is passed to the activity.
            limitedSong.chatUser?.apply {
                sendText = desc
            }
            limitedSong.song?.let {
                // visit source 0 shares the online song; anything else goes through the local copy
                if (limitedSong.visitSource == 0) {
                    activity?.let { activity ->
                        SongMultiTaskActivity.startForSong(
                            activity,
                            it,
                            limitedSong.key,
                            limitedSong.isSecond,
                            10,
                            limitedSong.visitSource,
                            limitedSong.hideId,
                            chatUser
                        )
                    }
                } else {
                    // Other visit sources share a local copy; the key is copied onto it, and
                    // isSecond is always passed as false.
                    it.toLocalSong().run {
                        this.key = limitedSong.key
                        // Here it is the activity, shadowing the song; if the fragment is detached
                        // nothing launches, but the dialog still dismisses.
                        activity?.let {
                            SongMultiTaskActivity.startForLocalSong(
                                it,
                                this,
                                isSecond = false,
                                10,
                                limitedSong.visitSource,
                                limitedSong.hideId,
                                chatUser
                            )
                        }
                    }
                }
                // Dismiss happens only when a song exists; with no song the dialog stays open
                // after a send.
                dismiss()
            }
            // Finishing depends only on exit and a non-null limitedSong, not on whether a song was
            // launched.
            if (exit) {
                activity?.finish()
            }
        }
    }
}
