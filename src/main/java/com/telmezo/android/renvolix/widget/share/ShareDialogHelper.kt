/*
 * Builds and shows the in-app share dialogs: confirmation dialogs that forward a live invite,
 * generic share data, a user profile, a short video, a topic or a web link to contacts, and a
 * bottom share panel that pairs a contact row with outer platform targets. Each per-contact dialog
 * inflates dialog_share_normal, fills a preview, caps the optional message with
 * LengthLimitFilter(200), and on Send has ConversationSender build messages whose client ids and a
 * message type are recorded on MainActivity. The panel path runs showShareDialogWithRequestUser
 * (debounce, contact loading on IO), then showShareCompleteDialog (guards, fallback activity, id
 * checks), then showShareUrePlatformDialog, which wires both lists and shows the window. The
 * top-level lastShareClickTime and isShowingShareDialog are mutable state read by those entry
 * points.
 */
package com.telmezo.android.renvolix.widget.share

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import com.telmezo.android.mini_anko.dpToPx
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.conversation.ConversationSender
import com.telmezo.android.renvolix.common.conversation.SimpleUserMapManager
import com.telmezo.android.renvolix.common.im.RecentChatActivity
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.LengthLimitFilter
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.common.share.data.ShareOuterData
import com.telmezo.android.renvolix.common.share.data.ShareOuterDataProvider
import com.telmezo.android.renvolix.common.share.data.ShareSource
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvHashTag
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.DialogShareNormalBinding
import com.telmezo.android.renvolix.databinding.DialogShareOtherBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.sing.GirdSpaceItemDecoration
import com.telmezo.android.renvolix.section.singnew.FriendsSelectActivity
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.launchIo
import com.telmezo.android.renvolix.utils.launchMain
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.tryLaunch
import contacts.ShareContactsRepository
import dimen.DimenUtils
import image.GlideImageOptions
import image.loadImageWithDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Epoch milliseconds of the last accepted showShareDialogWithRequestUser call; a new call less
 * than 500 ms after it is dropped.
 */
private var lastShareClickTime = 0L

/**
 * While true, showShareCompleteDialog returns without opening a panel. This file only reads it;
 * being public, it can be set from elsewhere.
 */
var isShowingShareDialog = false

/**
 * 直播分享
 */
fun showLiveInviteDialog(
    ctx: Context,
    uid: String?,
    liveId: String,
    liveMode: Int,
    successCallback: (String) -> Unit
) {
    // Nothing is sent until the positive button is pressed; cancel, back or the negative button
    // only close the dialog.
    AlertDialog.Builder(ctx, R.style.AlertDialogTheme)
        .setCancelable(true)
        .setMessage(R.string.conversation_invite_live_tips)
        .setPositiveButton(App.context.getString(R.string.common_confirm)) { d, _ ->
            if (!uid.isNullOrBlank()) {
                // With a null or blank uid the confirm button just dismisses, sending nothing and
                // never calling successCallback.
                val sendList = ConversationSender.createLiveMessages(liveId, uid, liveMode)
                // The ?. chain yields null when createLiveMessages returns null or the first
                // message has no clientId; then no callback is registered. Only the first
                // message's clientId is tied to successCallback, which receives the uid, not the
                // id.
                val sendId = sendList?.get(0)?.clientId
                if (!sendId.isNullOrBlank()) {
                    ConversationSender.registerCallback(sendId) { successCallback(uid) }
                }
            }
            d.dismiss()
        }
        .setNegativeButton(App.context.getString(R.string.common_cancel)) { d, _ ->
            d.dismiss()
        }
        .create()
        .show()
}

/**
 * 对话 单个转发
 */
fun shareDataToUser(
    ctx: Activity,
    shareData: ShareData,
    ownerAvatar: ImageInfo,
    chatUser: RecentContactsItem,
    editTextHint: String? = null,
    extraInfo: JsonObject? = null,
    callback: (String) -> Unit = {}
) = shareDataToUsers(ctx, shareData, ownerAvatar, listOf(chatUser), editTextHint, extraInfo, callback)

/**
 * 对话 多个转发
 */
fun shareDataToUsers(
    ctx: Activity,
    shareData: ShareData,
    ownerAvatar: ImageInfo,
    chatUserList: List<RecentContactsItem>,
    editTextHint: String? = null,
    extraInfo: JsonObject? = null,
    callback: (String) -> Unit = {}
) {
    // The click is logged before the activity check, so the event is recorded even when no dialog
    // appears.
    AppLog.logEvent("share", "click_share_lounge_detail_friend")
    // Returns before inflating anything when the activity is finishing or destroyed, since a
    // dialog needs a live activity window.
    val dontClickDialog = ctx.isFinishing || ctx.isDestroyed
    if (dontClickDialog) {
        return
    }

    // Exactly one contact selects the single-user layout with avatar and name; zero or several
    // contacts use the horizontal avatar row, so an empty list gets an empty row.
    val user = if (chatUserList.size == 1) chatUserList[0] else null

    val contentView = LayoutInflater.from(ctx).inflate(R.layout.dialog_share_normal, null, false)
    val binding = DialogShareNormalBinding.bind(contentView)
    val dialog = Dialog(ctx, R.style.CustomDialogTheme)
    dialog.setContentView(binding.root)

    if (user != null) {
        binding.singleUserViewsGroup.setVisible()
        binding.multiUserViewsGroup.setGone()
        binding.dialogShareAvatar.loadImageWithDefaults(
            imagePath = user.avatarUrl,
            options = GlideImageOptions.Builder().setScaleMode(GlideImageOptions.ScaleMode.CIRCLE)
                .placeholderResId(R.drawable.app_default_avatar)
                .errorResId(R.drawable.app_default_avatar)
        )
        binding.shareNormalInfoUserName.text = user.screenName
    } else {
        binding.singleUserViewsGroup.setGone()
        binding.multiUserViewsGroup.setVisible()
        val listSize = 5
        binding.shareContactsRv.run {
            layoutManager =
                LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
            // The adapter receives the contacts, the width from dialogShareSongBg's layout params
            // and listSize 5; the click listener passed to it has an empty body.
            adapter = ShareContactsRvAdapter(chatUserList, binding.dialogShareSongBg.layoutParams.width, object :
                ShareContactsRvAdapter.OnAvatarClickListener {
                override fun onClickAvatar(
                    view: View,
                    user: RecentContactsItem
                ) {
                }
            }, listSize)
        }
    }


    // The preview icon is the owner's avatar via firstValidUrl, centered with 6 dp rounded
    // corners; the default notice drawable covers both loading and failure.
    binding.shareNormalInfoIcon.loadImageWithDefaults(
        imagePath = ownerAvatar.firstValidUrl,
        options = GlideImageOptions.Builder().setScaleMode(GlideImageOptions.ScaleMode.CENTER)
            .roundRadius(contentView.context.dpToPx(6))
            .placeholderResId(R.drawable.message_notice_default)
            .errorResId(R.drawable.message_notice_default)
    )


    binding.shareNormalInfoTitle.text = shareData.title
    // This variant has no second line, so the subtitle is set to an empty string.
    binding.shareNormalInfoSubTitle.text = ""

    binding.dialogShareSongCancel.setOnClickListener {
        dialog.dismiss()
    }

    // A non-blank hint pre-fills the message box and puts the cursor at its end; a null or blank
    // hint leaves the box empty.
    if (!editTextHint.isNullOrBlank()) {
        binding.dialogShareSongDesc.setText(editTextHint)
        binding.dialogShareSongDesc.setSelection(editTextHint.length)
    }

    // The filter is installed after the hint is set, so the pre-filled text is not cut by it; only
    // later edits pass through LengthLimitFilter.
    val limitFilter = LengthLimitFilter(200)
    binding.dialogShareSongDesc.filters = arrayOf<InputFilter>(limitFilter)

    binding.dialogShareSongSend.setOnClickListener {
        val dontClickDialog = ctx.isFinishing || ctx.isDestroyed
        if (dontClickDialog) {
            return@setOnClickListener
        }

        // The message is read only at send time and trimmed; an empty result reaches callback as
        // an empty string, unlike the other dialogs here, which turn it into null.
        val extraInfoTxt = (binding.dialogShareSongDesc.text ?: "").toString().trim()

        if (user?.uid != null) {
            callback(extraInfoTxt)
        } else {
            callback(extraInfoTxt)
        }
        // Nothing is sent from this dialog itself; sending is up to callback, and the dialog
        // closes right after it returns.
        dialog.dismiss()
    }

    // Touches outside do not close the dialog; Cancel, Send or back do.
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}

/**
 * 对话 转发用户
 */
@SuppressLint("SetTextI18n")
fun shareUserWithFriends(
    ctx: Activity,
    sharedUser: User,
    chatUser: RecentContactsItem
) {
    // This entry point logs through UmengLogger, while the sibling dialogs use AppLog.
    UmengLogger.onEvent("share", "click_share_user_friend")
    val dontClickDialog = ctx.isFinishing || ctx.isDestroyed
    if (dontClickDialog) {
        return
    }
    // A contact whose account is being cancelled or is gone gets a toast and no dialog.
    // isLogOffing is checked first, so a contact with both flags shows the cancelling message.
    if (chatUser.isLogOffing) {
        Toast.makeText(ctx, R.string.msg_user_cancel_account, Toast.LENGTH_SHORT).show()
        return
    } else if (chatUser.isLogOff) {
        Toast.makeText(ctx, R.string.msg_user_not_exist, Toast.LENGTH_SHORT).show()
        return
    }
    val binding = DialogShareNormalBinding.bind(
        LayoutInflater.from(ctx).inflate(R.layout.dialog_share_normal, null, false)
    )
    val dialog = Dialog(ctx, R.style.CustomDialogTheme)
    dialog.setContentView(binding.root)
    // Both images use the loadImageWithDefaults overload with 0 as second argument, not the circle
    // or rounded options the other dialogs build.
    binding.dialogShareAvatar.loadImageWithDefaults(chatUser.avatarUrl, 0)
    binding.shareNormalInfoUserName.text = chatUser.screenName
    binding.shareNormalInfoIcon.loadImageWithDefaults(sharedUser.avatarUrl, 0)
    binding.shareNormalInfoTitle.text = sharedUser.screenName
    // Subtitle is the formatted song-count string followed directly by the follower count and the
    // fans label. Example: songCount 12 and followerCount 340 pass "12 " into the format, then
    // "340" and the label are appended.
    val recentUserSongInfoSubTitleText = "${ctx.getString(
        R.string.recent_user_song_info_sub_title,
        "${sharedUser.songCount} "
    )}${sharedUser.followerCount}${ctx.getString(R.string.common_fans_4_title)}"
    binding.shareNormalInfoSubTitle.text = recentUserSongInfoSubTitleText

    binding.dialogShareSongCancel.setOnClickListener {
        dialog.dismiss()
    }

    val limitFilter = LengthLimitFilter(200)
    binding.dialogShareSongDesc.filters = arrayOf<InputFilter>(limitFilter)

    binding.dialogShareSongSend.setOnClickListener {
        val dontClickDialog = ctx.isFinishing || ctx.isDestroyed
        if (dontClickDialog) {
            return@setOnClickListener
        }
        // A contact without uid makes Send do nothing and leaves the dialog open.
        val userId = chatUser.uid ?: return@setOnClickListener
        // Caches the recipient's name, avatar and kolType under its uid before the message is
        // created.
        SimpleUserMapManager.putUserInfo(userId, chatUser.screenName, chatUser.avatarUrl, chatUser.kolType)
        // Trimmed message; empty or whitespace-only input becomes null, so no text is attached to
        // the card.
        val extraInfoTxt = (binding.dialogShareSongDesc.text ?: "").toString().trim()
            .let {
                if (it.isNotEmpty()) {
                    it
                } else {
                    null
                }
            }

        // Builds the profile-card messages for the recipient from the shared user's uid, name,
        // follower and song counts and avatar.
        val sendList = ConversationSender.createProfileMessages(
            userId,
            sharedUser.uid,
            sharedUser.screenName,
            sharedUser.followerCount,
            sharedUser.songCount,
            sharedUser.avatarUrl,
            extraInfoTxt
        )
        // Only the first message's clientId is recorded on MainActivity, with message type 3; a
        // null or empty list records nothing, but the dialog still closes.
        if (!sendList.isNullOrEmpty()) {
            MainActivity.setPendingClientId(sendList.getOrNull(0)?.clientId)
            MainActivity.setPendingMsgType(3)
        }
        dialog.dismiss()
    }

    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}

/**
 * 分享短视频 单个转发
 */
fun shareMvWithFriends(
    ctx: Activity,
    shareData: ShareData,
    mv: MV,
    chatUser: RecentContactsItem,
    editTextHint: String? = null,
    extraInfo: JsonObject? = null,
    callback: () -> Unit = {}
) =
    shareMvWithUsers(ctx, shareData, mv, listOf(chatUser), editTextHint, extraInfo, callback)

/**
 * 分享短视频 多个转发
 */
// shareMvWithFriends / shareMvWithUsers under the names the MV screens call them by.
fun shareToContact(ctx: Activity, shareData: ShareData, mv: MV, chatUser: RecentContactsItem) =
    shareMvWithFriends(ctx, shareData, mv, chatUser)

/**
 * Like shareToContact; each of these aliases passes no hint, no extra info and an empty callback.
 */
fun shareToRecentContact(ctx: Activity, shareData: ShareData, mv: MV, chatUser: RecentContactsItem) =
    shareMvWithFriends(ctx, shareData, mv, chatUser)

/**
 * Multi-contact alias; a one-element list still takes the single-user layout inside
 * shareMvWithUsers.
 */
fun shareToContacts(ctx: Activity, shareData: ShareData, mv: MV, chatUserList: List<RecentContactsItem>) =
    shareMvWithUsers(ctx, shareData, mv, chatUserList)

fun shareToRecentContacts(ctx: Activity, shareData: ShareData, mv: MV, chatUserList: List<RecentContactsItem>) =
    shareMvWithUsers(ctx, shareData, mv, chatUserList)

@JvmName("shareToContactsFrom")
fun Activity.shareToContacts(shareData: ShareData, mv: MV, chatUserList: List<RecentContactsItem>) =
    shareMvWithUsers(this, shareData, mv, chatUserList)

/**
 * Shows the short-video forward dialog; one contact is shown by avatar and name, several as an
 * avatar row, and Send builds MV messages for one uid or for many.
 */
fun shareMvWithUsers(
    ctx: Activity,
    shareData: ShareData,
    mv: MV,
    chatUserList: List<RecentContactsItem>,
    editTextHint: String? = null,
    extraInfo: JsonObject? = null,
    callback: () -> Unit = {}
) {
    AppLog.logEvent("share", "click_share_mv_friend")
    val dontClickDialog = ctx.isFinishing || ctx.isDestroyed
    if (dontClickDialog) {
        return
    }
    // For a single contact, the video author or the contact being cancelled or gone aborts with a
    // toast; return inside the inline apply leaves shareMvWithUsers itself. With several contacts
    // these checks are skipped.
    val user = if (chatUserList.size == 1) chatUserList[0].apply {
        if (mv.user?.isLogOffing == true || this.isLogOffing) {
            Toast.makeText(ctx, R.string.msg_user_cancel_account, Toast.LENGTH_SHORT).show()
            return
        } else if (mv.user?.isLogOff == true || this.isLogOff) {
            Toast.makeText(ctx, R.string.msg_user_not_exist, Toast.LENGTH_SHORT).show()
            return
        }
    } else null

    val contentView = LayoutInflater.from(ctx).inflate(R.layout.dialog_share_normal, null, false)
    val binding = DialogShareNormalBinding.bind(contentView)

    val dialog = Dialog(ctx, R.style.CustomDialogTheme)
    dialog.setContentView(binding.root)

    if (user != null) {
        binding.singleUserViewsGroup.setVisible()
        binding.multiUserViewsGroup.setGone()
        binding.dialogShareAvatar.loadImageWithDefaults(
            imagePath = user.avatarUrl,
            options = GlideImageOptions.Builder().setScaleMode(GlideImageOptions.ScaleMode.CIRCLE)
                .placeholderResId(R.drawable.app_default_avatar)
                .errorResId(R.drawable.app_default_avatar)
        )
        binding.shareNormalInfoUserName.text = user.screenName
    } else {
        binding.singleUserViewsGroup.setGone()
        binding.multiUserViewsGroup.setVisible()
        val listSize = 5
        binding.shareContactsRv.run {
            layoutManager =
                LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
            adapter = ShareContactsRvAdapter(chatUserList, binding.dialogShareSongBg.layoutParams.width, object :
                ShareContactsRvAdapter.OnAvatarClickListener {
                override fun onClickAvatar(
                    view: View,
                    user: RecentContactsItem
                ) {
                }
            }, listSize)
        }
    }

    // Preview shows the video cover with 6 dp rounded corners, its title, and the author's name as
    // subtitle, which is null when the video has no user.
    binding.shareNormalInfoIcon.loadImageWithDefaults(
        imagePath = mv.coverUrl,
        options = GlideImageOptions.Builder().setScaleMode(GlideImageOptions.ScaleMode.CENTER)
            .roundRadius(contentView.context.dpToPx(6))
            .placeholderResId(R.drawable.message_notice_default)
            .errorResId(R.drawable.message_notice_default)
    )

    binding.shareNormalInfoTitle.text = mv.title
    binding.shareNormalInfoSubTitle.text = mv.user?.screenName

    binding.dialogShareSongCancel.setOnClickListener {
        // Cancel also logs: one event for a single recipient, or one per contact sharing one
        // timestamp string. A single contact with null uid falls into the loop and is logged with
        // an empty to_uid.
        val userId = user?.uid
        if (user != null && userId != null) {
            val sendById = System.currentTimeMillis().toString()
            logInsideShareEvent("share:click_inside_cancel_btn", shareData, userId, sendById)
        } else {
            val sendById = System.currentTimeMillis().toString()
            for (u in chatUserList) {
                val chatUserId = u.uid ?: ""
                logInsideShareEvent("share:click_inside_cancel_btn", shareData, chatUserId, sendById)
            }
        }

        dialog.dismiss()
    }

    if (!editTextHint.isNullOrBlank()) {
        binding.dialogShareSongDesc.setText(editTextHint)
        binding.dialogShareSongDesc.setSelection(editTextHint.length)
    }

    // extraInfo is stored through App.saveShareExtraInfo as soon as the dialog is built, whether
    // or not Send is pressed later.
    App.saveShareExtraInfo(extraInfo)

    val limitFilter = LengthLimitFilter(200)
    binding.dialogShareSongDesc.filters = arrayOf<InputFilter>(limitFilter)

    binding.dialogShareSongSend.setOnClickListener {
        val dontClickDialog = ctx.isFinishing || ctx.isDestroyed
        if (dontClickDialog) {
            return@setOnClickListener
        }

        val extraInfoTxt = (binding.dialogShareSongDesc.text ?: "").toString().trim()
            .let {
                if (it.isNotEmpty()) {
                    it
                } else {
                    null
                }
            }

        // Deferred val, assigned exactly once in one of the two branches below.
        val sendList: List<ConversationMsg>?
        val uid = user?.uid
        // Single-recipient path: cache the contact, build messages for its uid with source
        // "mv_detail_share", then log one send event.
        if (user != null && uid != null) {
            SimpleUserMapManager.putUserInfo(uid, user.screenName, user.avatarUrl, user.kolType)
            sendList = ConversationSender.createMvMessages(
                uid,
                mv.mvId,
                mv.user?.screenName,
                mv.title,
                mv.videoUrl,
                mv.coverUrl,
                extraInfoTxt,
                "mv_detail_share",
                mv.vocalType,
                mv.vocalSourceHeadUid,
                extraInfo
            )

            val sendById = System.currentTimeMillis().toString()
            logInsideShareEvent("share:click_inside_send_msg_btn", shareData, user.uid ?: "", sendById)
        } else {
            // Multi path, also taken for one contact with null uid: every contact is cached and
            // logged with the same timestamp, including ones without uid, but only those with a
            // non-empty uid get messages.
            val currentTime = System.currentTimeMillis().toString()
            for (u in chatUserList) {
                SimpleUserMapManager.putUserInfo(u.uid, u.screenName, u.avatarUrl, u.kolType)
                logInsideShareEvent("share:click_inside_send_msg_btn", shareData, u.uid ?: "", currentTime)
            }

            // Example: uids "7", null and "" give userIds ["7"]; the !! runs only after the
            // non-empty filter.
            val userIds = chatUserList.filter { it.uid.isNullOrEmpty().not() }.map { it.uid!! }

            sendList = ConversationSender.createMvMessagesToMany(
                userIds,
                mv.mvId,
                mv.user?.screenName,
                mv.title,
                mv.videoUrl,
                mv.coverUrl,
                extraInfoTxt,
                "mv_detail_share",
                mv.vocalType,
                mv.vocalSourceHeadUid,
                extraInfo
            )
        }
        // Every returned message with a clientId and a type other than 0 is recorded as pending,
        // with message type 2; a null or empty list records nothing.
        if (!sendList.isNullOrEmpty()) {
            val ids = sendList.filter { !it.clientId.isNullOrEmpty() && it.type != 0 }.map { it.clientId!! }
            MainActivity.setPendingClientIds(ids)
            MainActivity.setPendingMsgType(2)
        }

        // callback runs before dismiss, whether or not any message was created.
        callback()
        dialog.dismiss()
    }

    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}


/**
 * 分享话题
 */
fun shareTopicWithFriends(
    ctx: Activity,
    chatUser: RecentContactsItem,
    topicInfo: MvHashTag,
    editTextHint: String? = null,
    extraInfo: JsonObject? = null,
    callback: () -> Unit = {}
) {
    // Returns before building the dialog when the activity is finishing or destroyed.
    val dontClickDialog = ctx.isFinishing || ctx.isDestroyed
    if (dontClickDialog) {
        return
    }
    val binding = DialogShareNormalBinding.bind(
        LayoutInflater.from(ctx).inflate(R.layout.dialog_share_normal, null, false)
    )
    val dialog = Dialog(ctx, R.style.CustomDialogTheme)
    dialog.setContentView(binding.root)

    binding.dialogShareAvatar.loadImageWithDefaults(
        imagePath = chatUser.avatarUrl,
        options = GlideImageOptions.Builder().setScaleMode(GlideImageOptions.ScaleMode.CIRCLE)
            .placeholderResId(R.drawable.app_default_avatar)
            .errorResId(R.drawable.app_default_avatar)
    )
    binding.shareNormalInfoUserName.text = chatUser.screenName

    // Topic image with corners rounded by 7 dp, converted by DensityUtils2 and truncated to Int.
    binding.shareNormalInfoIcon.loadImageWithDefaults(
        imagePath = topicInfo.imageUrl,
        options = GlideImageOptions.Builder().setScaleMode(GlideImageOptions.ScaleMode.CENTER)
            .roundRadius(DensityUtils2.dpToPx(ctx, 7).toInt())
            .placeholderResId(R.drawable.message_notice_default)
            .errorResId(R.drawable.message_notice_default)
    )

    // Title is the tag and subtitle its description.
    binding.shareNormalInfoTitle.text = topicInfo.tag
    binding.shareNormalInfoSubTitle.text = topicInfo.tagDesc

    binding.dialogShareSongCancel.setOnClickListener {
        dialog.dismiss()
    }

    if (!editTextHint.isNullOrBlank()) {
        binding.dialogShareSongDesc.setText(editTextHint)
        binding.dialogShareSongDesc.setSelection(editTextHint.length)
    }

    val limitFilter = LengthLimitFilter(200)
    binding.dialogShareSongDesc.filters = arrayOf<InputFilter>(limitFilter)

    binding.dialogShareSongSend.setOnClickListener {
        val dontClickDialog = ctx.isFinishing || ctx.isDestroyed
        if (dontClickDialog) {
            return@setOnClickListener
        }
        // Without uid, Send does nothing and the dialog stays open.
        val uid = chatUser.uid ?: return@setOnClickListener
        // The success event is logged before any message is built, with source_type "14" and the
        // tag id as source_id.
        val params = hashMapOf(
            "source_type" to "14",
            "source_id" to topicInfo.tagId.toString()
        )
        AppLog.logEventWithParams("share", "inside_share_successfully", params)

        SimpleUserMapManager.putUserInfo(uid, chatUser.screenName, chatUser.avatarUrl, chatUser.kolType)
        val extraInfoTxt = (binding.dialogShareSongDesc.text ?: "").toString().trim()
            .let {
                if (it.isEmpty()) {
                    null
                } else {
                    it
                }
            }

        // Messages use source "share_topic"; the first clientId is recorded with pending type 14.
        val sendList = ConversationSender.createTopicMessages(uid, topicInfo, extraInfoTxt, "share_topic")

        if (!sendList.isNullOrEmpty()) {
            MainActivity.setPendingClientId(sendList.getOrNull(0)?.clientId)
            MainActivity.setPendingMsgType(14)
        }

        // callback runs and the dialog closes even when no messages came back.
        callback()
        dialog.dismiss()
    }

    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}

/**
 * Fills the share panel and shows it: appends caller targets to the platform list, sets the
 * empty-contacts tip, the contact row with its see-more entry, the all-friends entry and the
 * platform grid, then anchors the window at the bottom. ac receives contact callbacks, while ctx,
 * possibly a fallback activity, builds views and starts screens.
 */
@SuppressLint("SetTextI18n")
private fun showShareUrePlatformDialog(
    ac: Activity,
    dialog: Dialog,
    shareData: ShareData?,
    refer: String?,
    logExtra: HashMap<String, String>?,
    shareOuterData: List<ShareOuterData>?,
    shareTarget: MutableList<ShareOuterData>,
    data: MutableList<RecentContactsItem>,
    binding: DialogShareOtherBinding,
    onlyShowOuter: Boolean,
    showOuterPlatForm: Boolean,
    ctx: Activity,
    clickUserCall: ((RecentContactsItem, Activity) -> Unit)?,
    clickMultiUsersCall: ((List<RecentContactsItem>, Activity) -> Unit)?,
    clickPlatFormCall: ((String) -> Unit)?,
    platFormResultCall: ((String, ShareSource) -> Unit)?
) {
    // Caller-provided targets are appended after the built-in platform list, so they come last.
    shareOuterData?.let {
        shareTarget.addAll(it)
    }
    val isLogin = AccountManager.isLogin()
    // With no contacts the tip depends on state: logged out shows the login tip, logged in and
    // offline shows the no-network text, logged in and online shows the no-contact tip.
    if (data.isEmpty().not()) {
        binding.shareEmptyUserTip.visibility = View.INVISIBLE
    } else {
        val tip = if (isLogin) {
            if (NetworkManager.isNetworkAvailable().not()) {
                ctx.getString(R.string.common_no_network)
            } else {
                ctx.getString(R.string.share_page_no_contact_tip_1)
            }
        } else {
            ctx.getString(R.string.share_page_no_contact_no_login_tip)
        }
        binding.shareEmptyUserTip.visibility = View.VISIBLE
        binding.shareEmptyUserTip.text = tip
        binding.shareAllFriend.visibility = View.INVISIBLE
    }
    // objectType 0 sets forbidSelectMultiUser, 19 forbidSelectUser and 21 onlyShowRecentUser; any
    // of them hides the all-friends entry. A null shareData sets none.
    val forbidSelectMultiUser = shareData != null && shareData.objectType == 0
    val forbidSelectUser = shareData != null && shareData.objectType == 19
    val onlyShowRecentUser = shareData != null && shareData.objectType == 21
    val onlyMultiUser = forbidSelectMultiUser || forbidSelectUser || onlyShowRecentUser

    // Shared by the all-friends entry and the see-more item in the row, so both lead to the same
    // login-or-select flow.
    val clickAllContact = View.OnClickListener {
        onShareOtherLoginOrSelect(
            ctx,
            isLogin,
            forbidSelectUser,
            shareData,
            clickUserCall,
            clickMultiUsersCall,
            data,
            forbidSelectMultiUser,
            onlyShowRecentUser,
            dialog
        )
    }
    val dialogShareRv = binding.dialogShareRv
    // onlyShowOuter hides the title, contact row, tip, all-friends entry and divider, leaving the
    // platform section.
    if (onlyShowOuter) {
        binding.shareTitle.setGone()
        binding.shareAllFriend.setGone()
        binding.dialogShareRv.setGone()
        binding.shareEmptyUserTip.setGone()
        binding.shareDivider.setGone()
    } else {
        binding.shareAllFriend.setOnClickListener(clickAllContact)
        if (onlyMultiUser) {
            binding.shareAllFriend.setGone()
        } else {
            binding.shareAllFriend.setVisible()
        }
    }

    // Prepends an item built with no arguments; the click handler below treats any item whose uid
    // is null as see-more. For objectType 0 or 21 it is added only when contacts exist, for 19
    // even to an empty list. This changes the caller's data list.
    if (((onlyShowRecentUser || forbidSelectMultiUser) && data.isNotEmpty()) || forbidSelectUser) {
        data.add(0, RecentContactsItem())
    }
    dialogShareRv.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
    dialogShareRv.adapter =
        ShareOtherRvAdapter(data, object : ShareOtherRvAdapter.OnAvatarClickListener {
            // Tapping a contact with uid calls clickUserCall with ac; without clickUserCall a
            // toast shows. Either way the panel dismisses.
            override fun onClickAvatar(view: View, user: RecentContactsItem) {
                if (user.uid == null) {
                    // See more click
                    selectAllContactClick(clickAllContact, view)
                    // A null shareData logs the string "null" as object_type and an empty
                    // object_id.
                    val pairs = arrayOf(
                        "object_type" to shareData?.objectType.toString(),
                        "object_id" to (shareData?.objectId ?: ""),
                    )
                    AppLog.logEventWithParams("user", "share_panel:click_more_contacts_btn", mapOf(*pairs))
                } else {
                    if (clickUserCall != null) {
                        clickUserCall.invoke(user, ac)
                    } else {
                        Toast.makeText(ac, "share content is empty", Toast.LENGTH_SHORT).show()
                    }

                    dialog.dismiss()
                }
            }
        }, 5)

    // With showOuterPlatForm false the grid, reward texts and divider are hidden; when true but
    // shareData is null, the grid gets no decoration or adapter.
    if (showOuterPlatForm.not()) {
        binding.sharePlatform.setGone()
        binding.shareGiftReward.setGone()
        binding.shareGiftTitle.setGone()
        binding.shareDivider.setGone()
    } else {
        if (shareData != null) {
            val recyclerView = binding.sharePlatform
            recyclerView.apply {
                // Spreads five 77 dp columns over the screen: the width left after the columns and
                // two 5 dp margins is split into 4 gaps. Example at 1080 px and 2 px per dp: (1080
                // − 770 − 20) / 4 = 72.
                val parentHorizontalPadding =
                    (AppResourceCache.getScreenWidth() - DimenUtils.dpToPx(77) * 5 - DimenUtils.dpToPx(5) * 2) / 4
                addItemDecoration(
                    GirdSpaceItemDecoration(
                        5,
                        DimenUtils.dpToPx(7),
                        parentHorizontalPadding,
                    )
                )
                // The platform adapter receives the current dialog, the login state, shareData,
                // logExtra, refer and both the click and result callbacks.
                adapter = ShareDialogPlatformAdapter(
                    dataList = shareTarget,
                    recyclerView = recyclerView,
                    clickPlatFormCall = clickPlatFormCall,
                    isLogin = isLogin,
                    context = ctx,
                    currentDialog = dialog,
                    shareData = shareData,
                    logExtra = logExtra,
                    refer = refer,
                    platFormResultCall = platFormResultCall
                )
            }

            // Reward counts come from client config; coins always show as "x<count>", silver only
            // when silver is enabled and its count is above 0.
            val gift = ClientConfigManager.getClientConfig().shareConfig.rewardCoinCount
            val giftSilver = ClientConfigManager.getClientConfig().shareConfig.rewardSilverCount
            binding.shareGiftReward.text = "x$gift"
            binding.shareGiftReward2.text = "x$giftSilver"
            binding.shareGiftReward2.setVisibleOrGone(ClientConfigManager.isSilverEnabled() && giftSilver > 0)
        }
    }

    // Window is bottom-anchored at full width with wrap-content height and the bottom animation,
    // all set before show().
    dialog.window?.setGravity(Gravity.BOTTOM)
    dialog.window?.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    dialog.window?.setWindowAnimations(R.style.BottomAnimation)
    dialog.show()
}

/**
 * Handles the all-friends or see-more tap: logged-out users go to login and the panel stays open;
 * logged-in users get FriendsSelectActivity for objectType 19, otherwise RecentChatActivity, and
 * the panel then dismisses.
 */
private fun onShareOtherLoginOrSelect(
    ctx: Activity,
    isLogin: Boolean,
    forbidSelectUser: Boolean,
    shareData: ShareData?,
    clickUserCall: ((RecentContactsItem, Activity) -> Unit)?,
    clickMultiUsersCall: ((List<RecentContactsItem>, Activity) -> Unit)?,
    data: List<RecentContactsItem>,
    forbidSelectMultiUser: Boolean,
    onlyShowRecentUser: Boolean,
    dialog: Dialog
) {
    if (ctx.isFinishing || ctx.isDestroyed) {
        return
    }
    if (isLogin.not()) {
        // IF not login, jump to login activity
        LoginActivity.start(ctx, "share_board", hashMapOf(), null, null, false)
        return
    }

    // jump to multi friend selected activity(有搜索好友)
    if (forbidSelectUser) {
        // Parse errors are caught and printed, keeping any value parsed before the error; e.g.
        // objectId parsed and typeId failing gives objectId set and shareType null. The screen
        // opens anyway.
        var objectId: Long? = null
        var shareType: Int? = null
        try {
            objectId = shareData?.objectId?.toLong()
            shareType = shareData?.typeId?.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        FriendsSelectActivity.launch(ctx, 2, objectId, shareType, clickUserCall, clickMultiUsersCall)
    } else {
        // jump to recent friend selected activity(无搜索好友)
        val forbidMultiSelect = data.isEmpty()
        RecentChatActivity.start(
            ctx,
            forbidMultiSelect,
            forbidSelectMultiUser || onlyShowRecentUser,
            clickUserCall,
            clickMultiUsersCall
        )
    }

    dialog.dismiss()
}

/**
 * Runs the shared all-contacts listener with the tapped view.
 */
private fun selectAllContactClick(clickAllContact: View.OnClickListener, view: View) { clickAllContact.onClick(view) }

/**
 * Every in-app share event is tagged with the platform "renvolix" and a non-anonymous flag.
 */
private fun logInsideShareEvent(eventLabel: String, shareData: ShareData, uid: String, timestamp: String) {
    // Logged under the "user" category; uid may be empty for contacts without one, and objectId is
    // passed as it is.
    AppLog.logEventWithParams(
        "user", eventLabel,
        mapOf(
            "platform" to "renvolix",
            "is_anonymous" to "0",
            "share_timestamp" to timestamp,
            "object_type" to shareData.objectType.toString(),
            "object_id" to shareData.objectId,
            "to_uid" to uid
        )
    )
}

/**
 * Builds the bottom share panel and hands off to showShareUrePlatformDialog. Falls back to the top
 * activity when ac is finishing or destroyed and gives up when neither is usable; ac is still
 * passed on for contact callbacks.
 */
@SuppressLint("SetTextI18n")
fun showShareCompleteDialog(
    ac: Activity,
    shareData: ShareData? = null,
    refer: String? = null,
    logExtra: HashMap<String, String>? = null,
    data: MutableList<RecentContactsItem> = ArrayList(),
    onlyShowOuter: Boolean = false,
    shareOuterData: List<ShareOuterData>? = null,
    showOuterPlatForm: Boolean = true,
    clickUserCall: ((RecentContactsItem, Activity) -> Unit)? = null,
    clickMultiUsersCall: ((List<RecentContactsItem>, Activity) -> Unit)? = null,
    clickPlatFormCall: ((String) -> Unit)? = null,
    platFormResultCall: ((String, ShareSource) -> Unit)? = null
) {
    if (isShowingShareDialog) {
        return
    }
    val ctx =
        if (ac.isFinishing || ac.isDestroyed) {
            KaraBaseActivity.getTopActivity()
        } else {
            ac
        }

    if (ctx == null || ctx.isFinishing || ctx.isDestroyed) {
        return
    }
    // The overridden dismiss closes the panel once only and ignores repeated calls from the
    // several click paths that dismiss it; the flag is captured per panel.
    var dismissed = false
    val dialog = object : Dialog(ctx, R.style.BottomSheetDialog) {
        override fun dismiss() {
            // dismiss only once
            if (dismissed) {
                return
            }
            dismissed = true
            super.dismiss()
        }
    }
    // Panel-shown event; a null shareData logs "null" for both type and id.
    AppLog.logEventWithParams(
        "user", "share_panel:show",
        mapOf(
            "object_type" to shareData?.objectType.toString(),
            "object_id" to shareData?.objectId.toString()
        )
    )
    val binding = DialogShareOtherBinding.bind(
        LayoutInflater.from(ctx)
            .inflate(R.layout.dialog_share_other, null, false)
    )
    dialog.setContentView(binding.root)

    // True only for objectType 0.
    val isUMENGShare = shareData?.objectType == 0
    // The rest runs in a coroutine started with launchMain.
    launchMain {
        var mvId = -1L
        var songId = -1L
        // Type 0 parses objectId as the video id and type 3 as the song id via
        // NumberUtils.toLongSafely; a result of 0 logs share_error with that id. Other types keep
        // both at -1.
        if (shareData?.objectType == 0) {
            mvId = NumberUtils.toLongSafely(shareData.objectId)
            if (mvId == 0L) {
                val params = hashMapOf<String, String>().apply {
                    put("mv_id", "$mvId")
                }
                AppLog.logEventWithExtra("share_error", params)
            }
        } else if (shareData?.objectType == 3) {
            songId = NumberUtils.toLongSafely(shareData.objectId)
            if (songId == 0L) {
                val params = hashMapOf<String, String>().apply {
                    put("song_id", "$songId")
                }
                AppLog.logEventWithExtra("share_error", params)
            }
        }
        // Builds the video platform list only for objectType 0 that is not a chorus; each entry
        // gets updateShareType(null).
        val isChorus = (shareData?.mv?.isChorus == true)
        val isMV = isUMENGShare && !isChorus
        val platformList = ShareOuterDataProvider.buildShareList(isMV)
            .apply {
                forEach { it.updateShareType(null) }
            }
        // With a positive video or song id, setup runs inside tryLaunch, which gets the same call
        // as both of its blocks; every other case, including ids 0 and -1, calls it directly.
        if (mvId > 0 || songId > 0) {
            tryLaunch({
                showShareUrePlatformDialog(
                    ac = ac,
                    dialog = dialog,
                    shareData = shareData,
                    refer = refer,
                    logExtra = logExtra,
                    shareOuterData = shareOuterData,
                    shareTarget = platformList,
                    data = data,
                    binding = binding,
                    onlyShowOuter = onlyShowOuter,
                    showOuterPlatForm = showOuterPlatForm,
                    ctx = ctx,
                    clickUserCall = clickUserCall,
                    clickMultiUsersCall = clickMultiUsersCall,
                    clickPlatFormCall = clickPlatFormCall,
                    platFormResultCall = platFormResultCall
                )
            }) {
                showShareUrePlatformDialog(
                    ac = ac,
                    dialog = dialog,
                    shareData = shareData,
                    refer = refer,
                    logExtra = logExtra,
                    shareOuterData = shareOuterData,
                    shareTarget = platformList,
                    data = data,
                    binding = binding,
                    onlyShowOuter = onlyShowOuter,
                    showOuterPlatForm = showOuterPlatForm,
                    ctx = ctx,
                    clickUserCall = clickUserCall,
                    clickMultiUsersCall = clickMultiUsersCall,
                    clickPlatFormCall = clickPlatFormCall,
                    platFormResultCall = platFormResultCall
                )
            }
        } else {
            //一般转发走全部的
            showShareUrePlatformDialog(
                ac = ac,
                dialog = dialog,
                shareData = shareData,
                refer = refer,
                logExtra = logExtra,
                shareOuterData = shareOuterData,
                shareTarget = platformList,
                data = data,
                binding = binding,
                onlyShowOuter = onlyShowOuter,
                showOuterPlatForm = showOuterPlatForm,
                ctx = ctx,
                clickUserCall = clickUserCall,
                clickMultiUsersCall = clickMultiUsersCall,
                clickPlatFormCall = clickPlatFormCall,
                platFormResultCall = platFormResultCall
            )
        }
    }
}

/**
 * The share panel over the given contacts: showShareCompleteDialog with read-only contacts and a
 * log extra that may hold nulls (they are logged as "").
 */
fun showShareDialog(
    ctx: Activity,
    shareData: ShareData? = null,
    refer: String? = null,
    logExtra: Map<String, String?>? = null,
    data: List<RecentContactsItem> = emptyList(),
    onlyShowOuter: Boolean = false,
    shareOuterData: List<ShareOuterData>? = null,
    showOuterPlatForm: Boolean = true,
    clickUserCall: ((RecentContactsItem, Activity) -> Unit)? = null,
    clickMultiUsersCall: ((List<RecentContactsItem>, Activity) -> Unit)? = null,
    clickPlatFormCall: ((String) -> Unit)? = null,
    platFormResultCall: ((String, ShareSource) -> Unit)? = null
) = showShareCompleteDialog(
    ctx, shareData, refer,
    logExtra?.let { extra -> HashMap(extra.mapValues { it.value ?: "" }) },
    data.toMutableList(), onlyShowOuter, shareOuterData, showOuterPlatForm,
    clickUserCall, clickMultiUsersCall, clickPlatFormCall, platFormResultCall
)

/**
 * 创建并展示转发弹窗
 * @param ctx Context上下文
 * @param shareData 转发数据
 * @param refer 来源标识
 */
fun showShareDialogWithRequestUser(
    ctx: Activity,
    shareData: ShareData? = null,
    refer: String? = null,
    logExtra: HashMap<String, String>? = null,
    shareOuterData: List<ShareOuterData>? = null,
    showOuterPlatForm: Boolean = true,
    clickUserCall: ((RecentContactsItem, Activity) -> Unit)? = null,
    clickMultiUsersCall: ((List<RecentContactsItem>, Activity) -> Unit)? = null,
    clickPlatFormCall: ((String) -> Unit)? = null,
    platFormResultCall: ((String, ShareSource) -> Unit)? = null
) {
    // Debounce: a call within 500 ms of the last accepted one is ignored. Example: accepted at
    // 10000, a call at 10400 is dropped, one at 10500 passes and becomes the new reference.
    val currentTimeMillis = System.currentTimeMillis()
    if (currentTimeMillis - lastShareClickTime < 500) {
        return
    }
    lastShareClickTime = currentTimeMillis
    val uid = AccountManager.currentUser?.uid
    // Logged-in users get contacts loaded on IO first; logged-out users get the panel at once with
    // no contacts.
    if (uid != null) {
        launchIo {
            val data = ArrayList<RecentContactsItem>()
            // Created lazily, on the first fetch below.
            val repository by lazy { ShareContactsRepository() }
            var userId: Long? = null
            var typeId: Int? = null
            // Only objectType 19 passes a parsed user id and type id to the fetches; a parse error
            // is printed and keeps whatever parsed before it.
            if (shareData?.objectType == 19) {
                try {
                    userId = shareData.objectId.toLong()
                    typeId = shareData.typeId?.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Each fetch runs as a child coroutine joined at once, so they run in order and fill
            // data in place; contacts are fetched only when recent contacts left data empty.
            launch {
                repository.fetchRecentContacts(userId, typeId, data)
            }.join()

            if (data.isEmpty()) {
                launch {
                    repository.fetchContacts(uid, userId, typeId, data)
                }.join()
            }
            // The panel is built on the main thread; onlyShowOuter keeps its default false here.
            withContext(Dispatchers.Main) {
                showShareCompleteDialog(
                    ctx,
                    shareData,
                    refer,
                    logExtra,
                    data,
                    shareOuterData = shareOuterData,
                    showOuterPlatForm = showOuterPlatForm,
                    clickUserCall = clickUserCall,
                    clickMultiUsersCall = clickMultiUsersCall,
                    clickPlatFormCall = clickPlatFormCall,
                    platFormResultCall = platFormResultCall
                )
            }
        }
    } else {
        showShareCompleteDialog(
            ctx,
            shareData,
            refer,
            logExtra,
            shareOuterData = shareOuterData,
            showOuterPlatForm = showOuterPlatForm,
            clickUserCall = clickUserCall,
            clickMultiUsersCall = clickMultiUsersCall,
            clickPlatFormCall = clickPlatFormCall,
            platFormResultCall = platFormResultCall
        )
    }
}

/**
 * share to one user, title/description/h5url
 * 分享 图片/标题/描述 为H5链接形式
 */
fun showShareLinkDialog(
    ctx: Activity,
    chatUser: RecentContactsItem,
    imageUrl: String,
    title: String,
    content: String,
    h5Url: String,
    editTextHint: String? = null,
    extraInfo: JsonObject? = null,
    callback: () -> Unit = {}
) {
    // Everything, show() included, is skipped when the activity is finishing or destroyed.
    if (!(ctx.isFinishing) && !(ctx.isDestroyed)) {
        val contentView = LayoutInflater.from(ctx).inflate(R.layout.dialog_share_normal, null, false)
        val dialog = Dialog(ctx, R.style.CustomDialogTheme)
        val binding = DialogShareNormalBinding.bind(contentView)
        dialog.setContentView(binding.root)

        binding.dialogShareAvatar.loadImageWithDefaults(
            imagePath = chatUser.avatarUrl,
            options = GlideImageOptions.Builder().setScaleMode(GlideImageOptions.ScaleMode.CIRCLE)
                .placeholderResId(R.drawable.app_default_avatar)
                .errorResId(R.drawable.app_default_avatar)
        )

        binding.shareNormalInfoUserName.text = chatUser.screenName

        binding.shareNormalInfoIcon.loadImageWithDefaults(
            imagePath = imageUrl,
            options = GlideImageOptions.Builder().setScaleMode(GlideImageOptions.ScaleMode.CENTER)
                .roundRadius(DensityUtils2.dpToPx(ctx, 7).toInt())
                .placeholderResId(R.drawable.message_notice_default)
                .errorResId(R.drawable.message_notice_default)
        )

        binding.shareNormalInfoTitle.text = title

        // Empty content hides the subtitle line instead of leaving it blank; the same content
        // string still goes into the message.
        if (content.isEmpty()) {
            binding.shareNormalInfoSubTitle.setGone()
        } else {
            binding.shareNormalInfoSubTitle.setVisible()
            binding.shareNormalInfoSubTitle.text = content
        }

        binding.dialogShareSongCancel.setOnClickListener {
            dialog.dismiss()
        }

        if (!(editTextHint.isNullOrBlank())) {
            binding.dialogShareSongDesc.setText(editTextHint)
            binding.dialogShareSongDesc.setSelection(editTextHint.length)
        }

        val limitFilter = LengthLimitFilter(200)
        binding.dialogShareSongDesc.filters = arrayOf<InputFilter>(limitFilter)

        binding.dialogShareSongSend.setOnClickListener {
            if (!(ctx.isFinishing) && !(ctx.isDestroyed)) {
                // Send does nothing and the dialog stays open when the activity is gone or the
                // contact has no uid.
                val uid = chatUser.uid
                if (uid != null) {

                    // The success event carries the link as additional_id and is logged before the
                    // message is built.
                    val params = hashMapOf(
                        "source_type" to " 15",
                        "additional_id" to h5Url
                    )
                    AppLog.logEventWithParams("share", "inside_share_successfully", params)

                    SimpleUserMapManager.putUserInfo(uid, chatUser.screenName, chatUser.avatarUrl, chatUser.kolType)
                    val extraInfoTxt =
                        (binding.dialogShareSongDesc.text ?: "").toString().trim().let {
                            if (it.isNotEmpty()) {
                                it
                            } else {
                                null
                            }
                        }

                    // Builds link messages with source "share_H5", passing the image, title,
                    // content, link, message and extraInfo.
                    val sendList = ConversationSender.createUrlMessages(
                        uid,
                        imageUrl,
                        title,
                        content,
                        h5Url,
                        extraInfoTxt,
                        "share_H5",
                        extraInfo
                    )

                    // Only the first clientId is recorded, with pending type 15; callback and
                    // dismiss follow even when the list is empty.
                    if (!(sendList.isNullOrEmpty())) {
                        MainActivity.setPendingClientId(sendList.getOrNull(0)?.clientId)
                        MainActivity.setPendingMsgType(15)
                    }

                    callback()
                    dialog.dismiss()
                }
            }
        }

        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
