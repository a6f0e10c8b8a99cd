/*
 * Shares an avatar bitmap with chat contacts in three steps: prepare a share payload and title,
 * let the user pick contacts, then upload the bitmap as a JPEG and show a confirmation dialog. One
 * ShareData instance is passed through all three steps. The upload success path writes the
 * returned URL into its avatarOutsideUrl, and the confirmation dialog reads that field for the
 * preview and the outgoing messages, so the dialog must only be opened after that write. The
 * dialog sends one message to a single contact, or one batch call to several.
 */
package com.telmezo.android.renvolix.avatar.share

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.os.Looper
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.conversation.ConversationSender
import com.telmezo.android.renvolix.common.conversation.SimpleUserMapManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.LengthLimitFilter
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.data.bean.ConversationAvatarShare
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.databinding.DialogShareNormalBinding
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import com.telmezo.android.renvolix.utils.StorageUtils
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.launchCoroutineDefault
import com.telmezo.android.renvolix.utils.launchCoroutineDefaultScope
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.widget.share.ShareContactsRvAdapter
import com.telmezo.android.renvolix.widget.share.showShareDialogWithRequestUser
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/** showAvatarShareDialog with the activity as receiver. */
@JvmName("showAvatarShareDialogOn")
fun FragmentActivity.showAvatarShareDialog(
    bitmap: Bitmap,
    avatarShareType: Int,
    userName: String?,
    toUid: String?,
) = showAvatarShareDialog(this, bitmap, avatarShareType, userName, toUid)

/**
 * Builds the share payload and title, then opens the contact picker. Both pick callbacks go
 * through the upload, so a single pick and a multi pick take the same path.
 */
fun showAvatarShareDialog(
    ac: FragmentActivity,
    bitmap: Bitmap,
    avatarShareType: Int,
    userName: String?,
    toUid: String?,
) {
    // A blank toUid, or one equal to the current uid, marks the sharer as host. For example, toUid
    // "" gives isHost 1 and shares the current user's own avatar.
    val isHost = toUid.isNullOrBlank() || AccountManager.instance.getCurrentUidOrFallback() == toUid
    // A blank toUid falls back to the current uid, so shareUid names whose avatar is shared and is
    // also used as resourceId.
    val shareUid = if (toUid.isNullOrBlank()) AccountManager.instance.getCurrentUidOrFallback() else toUid

    // Only the local bitmap is set here; avatarOutsideUrl stays unset until the upload succeeds.
    val shareData = ShareData(
        ownerActivity = ac,
        action = 21,
        isPrivate = true,
        avatarLocalBmp = bitmap,
        avatarShareType = avatarShareType,
        isHost = if (isHost) 1 else 0,
        avatarFrom = 2,
        uid = shareUid,
        resourceId = shareUid,
    )

    // avatarShareType 2 selects the store preview title and any other value selects the avatar
    // page text. A null userName is formatted as an empty string. The title is computed once so
    // the dialog and the message carry the same text.
    val shareTitle = if (avatarShareType == 2) String.format(
        getAppString(R.string.store_preview_share_dialog_title),
        userName ?: ""
    ) else String.format(
        getAppString(R.string.Avatar_AvatarPage_ShareText1),
        userName ?: ""
    )

    // A single pick is wrapped in listOf, so showShareDialog's list-size check alone decides
    // between single and multi mode.
    showShareDialogWithRequestUser(ctx = ac,
        shareData,
        refer = "avatar_home",
        clickUserCall = { item, activity ->
            shareAvatarWithUploadAvatar(
                bitmap,
                shareData,
                activity,
                listOf(item),
                userName,
                shareUid ?: AccountManager.instance.getCurrentUidOrFallback(),
                shareTitle
            )
        },
        clickMultiUsersCall = { list, activity ->
            shareAvatarWithUploadAvatar(
                bitmap,
                shareData,
                activity,
                list,
                userName,
                shareUid ?: AccountManager.instance.getCurrentUidOrFallback(),
                shareTitle
            )
        })
}

/**
 * 上传图片，并分享给所选联系人
 */
@SuppressLint("CheckResult")
fun shareAvatarWithUploadAvatar(
    bitmap: Bitmap,
    shareData: ShareData,
    activity: Activity,
    recentContactsItems: List<RecentContactsItem>,
    userName: String?,
    uid: String?,
    shareTitle: String?,
) {
    // Compression and upload run off the main thread. If the upload fails, an error toast shows
    // and no dialog appears.
    launchCoroutineDefault {
        // Declared outside the try so the finally block can close it.
        val baos = ByteArrayOutputStream()
        try {
            // Compresses at JPEG quality 100 into memory; the whole encoded image is held as a
            // byte array.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            // Errors emitted by the upload reach the second subscribe lambda. The surrounding
            // catch only sees exceptions thrown while compressing, building the request or
            // subscribing. The file name carries the current time in milliseconds.
            HttpManager.instance.getUploadApi().uploadFileWithDefaults(
                params = StorageUtils.createFileTypeParams("jpg"),
                files = arrayOf(
                    MultipartBody.Part.createFormData(
                        "file", "avatar_share_${System.currentTimeMillis()}", baos.toByteArray().toRequestBody(
                            "multipart/form-data".toMediaTypeOrNull()
                        )
                    )
                ),
                type = 3,
                from = "avatar_home"
            ).unwrapData().subscribe({ urlResponse ->
                launchCoroutineDefaultScope {
                    // Switches to the main thread before touching shareData and building the
                    // dialog, because the dialog needs the UI thread.
                    withContext(Dispatchers.Main) {
                        // Must come before showShareDialog, which reads this URL for the preview
                        // image and the share messages.
                        shareData.avatarOutsideUrl = urlResponse.url
                        //上传完成弹出分享dialog
                        showShareDialog(
                            activity,
                            shareData,
                            recentContactsItems,
                            userName = userName,
                            uid = uid,
                            shareTitle = shareTitle
                        )
                    }
                }
            }) {
                // Reports an upload failure on the activity; nothing else is shown.
                activity.toastErrorDefault(it)
            }

        } catch (e: Exception) {
            // Covers failures raised before the request is in flight, such as compression or
            // request-building errors.
            activity.toastErrorDefault(e)
        } finally {
            // Runs as soon as subscribe returns, possibly before the upload finishes; toByteArray
            // already handed the request a copy of the bytes. Any failure while closing is
            // ignored.
            try {
                withContext(Dispatchers.IO) {
                    baos.close()
                }
            } catch (e: Exception) {
            }
        }
    }
}

/**
 * Shows the confirm-and-send dialog for already uploaded content. An optional editTextHint
 * pre-fills the message box, and callback runs after send is tapped.
 */
fun showShareDialog(
    ctx: Activity,
    shareData: ShareData,
    chatUserList: List<RecentContactsItem>,
    editTextHint: String? = null,
    extraInfo: JsonObject? = null,
    userName: String? = null,
    uid: String? = null,
    shareTitle: String? = null,
    callback: () -> Unit = {},
) {
    // Showing a Dialog on a finishing or destroyed activity would fail, so nothing is shown then.
    if (ctx.isFinishing || ctx.isDestroyed) return
    var chatUser: RecentContactsItem? = null
    // Exactly one contact means single mode. An empty list, or two or more contacts, leaves
    // chatUser null and uses multi mode.
    if (chatUserList.size == 1) {
        chatUser = chatUserList.first()
        // The log-off checks apply only in single mode; in multi mode such contacts are not
        // screened here.
        if (chatUser.isLogOffing) {
            Toast.makeText(
                ctx, R.string.tips_user_is_log_off_ing, Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (chatUser.isLogOff) {
            Toast.makeText(
                ctx, R.string.tips_user_is_log_off, Toast.LENGTH_SHORT
            ).show()
            return
        }
    }
    // Inflated with no parent, so the root's own layout params come from setContentView.
    val dialogBinding = DialogShareNormalBinding.bind(
        LayoutInflater.from(ctx).inflate(R.layout.dialog_share_normal, null, false)
    )
    val dialog = Dialog(ctx, R.style.CenterDialog).apply {
        setContentView(dialogBinding.root)
    }
    //修改一些布局参数
    if (chatUser != null) {//单人分享
        // Single mode shows one avatar and name; the group toggles keep the two layouts exclusive.
        dialogBinding.singleUserViewsGroup.setVisible()
        dialogBinding.multiUserViewsGroup.setGone()
        dialogBinding.dialogShareAvatar.loadStaticImageWithDefaults(
            info = chatUser.avatarUrl,
            options = GlideImageOptions.Builder()
                .scaleType(GlideImageOptions.ScaleMode.CIRCLE)
                .placeholder(2131232016)
                .errorDrawable(2131232016),
        )
        dialogBinding.shareNormalInfoUserName.text = chatUser.screenName
    } else {//多人分享
        // Multi mode hides the single-user views and lists every picked contact in a horizontal
        // row.
        dialogBinding.singleUserViewsGroup.setGone()
        dialogBinding.multiUserViewsGroup.setVisible()
        dialogBinding.shareContactsRv.layoutManager = LinearLayoutManager(
            ctx, LinearLayoutManager.HORIZONTAL, false
        )
        // The item width is taken from dialogShareSongBg's declared layout width, which the
        // adapter receives together with a span count of 5.
        dialogBinding.shareContactsRv.adapter = ShareContactsRvAdapter(
            chatUserList,
            dialogBinding.dialogShareSongBg.layoutParams.width,
            listener = object : ShareContactsRvAdapter.OnAvatarClickListener {
                override fun onClickAvatar(view: View, user: RecentContactsItem) {
                }
            },
            spanCount = 5,
        )
    }

    //预览图片大小
    (dialogBinding.shareNormalInfoIcon.layoutParams as? ConstraintLayout.LayoutParams)?.run {
        // Only the width is forced to 39dp (converted to pixels and truncated to Int); the height
        // keeps its layout value.
        width = dialogBinding.shareNormalInfoIcon.context.dpIntToPx(39).toInt()
    }

    // If avatarOutsideUrl is still null, only the placeholder drawable shows.
    dialogBinding.shareNormalInfoIcon.loadStaticImageWithDefaults(
        info = shareData.avatarOutsideUrl, options = GlideImageOptions.Builder()
            .scaleType(GlideImageOptions.ScaleMode.CENTER_INSIDE)
            .roundedCorners(DpUtils.dpToPx(dialogBinding.root.context, 6))
            .placeholder(tech.renlefen.mgp.wrapper.R.drawable.message_notice_default)
            .errorDrawable(tech.renlefen.mgp.wrapper.R.drawable.message_notice_default)
    )

    // A null shareTitle falls back to the same avatar page text that showAvatarShareDialog uses
    // for non-store shares.
    dialogBinding.shareNormalInfoTitle.text = shareTitle ?: String.format(
        App.context.getString(R.string.Avatar_AvatarPage_ShareText1), userName ?: ""
    )
    dialogBinding.shareNormalInfoSubTitle.text = ""

    dialogBinding.dialogShareSongCancel.setOnClickListener {
        dialog.dismiss()
    }

    // Puts the hint in as real text and moves the cursor to its end so the user can keep typing.
    if (!editTextHint.isNullOrBlank()) {
        dialogBinding.dialogShareSongDesc.setText(editTextHint)
        dialogBinding.dialogShareSongDesc.setSelection(editTextHint.length)
    }
    // Replaces any existing filters with a single LengthLimitFilter of 200.
    dialogBinding.dialogShareSongDesc.filters = arrayOf<InputFilter>(
        LengthLimitFilter(
            200
        )
    )
    dialogBinding.dialogShareSongSend.setOnClickListener {
        // Checked again because the activity can finish while the dialog stays open.
        if (ctx.isFinishing || ctx.isDestroyed) return@setOnClickListener
        // The typed text is trimmed, and a blank result means no follow-up text is sent.
        val content = dialogBinding.dialogShareSongDesc?.text?.toString() ?: ""
        val trimEdit = content.trim()
        // A single contact whose uid is null also takes the else branch. There the uid filter
        // drops it, so the batch call gets an empty uid list.
        val chatUid = chatUser?.uid
        if (chatUid != null) {
            ConversationSender.apply {
                // The returned message's clientId is what ties the send result back to the
                // callback below.
                val msg = createAvatarShareMessage(
                    chatUid,
                    shareRefer = null,
                    msg = ConversationAvatarShare(
                        shareData.avatarOutsideUrl,
                        null,
                        shareData.avatarShareType,
                        shareData.isHost,
                        uid,
                        shareTitle
                    )
                )
                val clientId = msg?.clientId
                if (!clientId.isNullOrBlank()) {
                    // Only a successful send acts. The follow-up text is sent after the avatar
                    // message succeeds, so the text comes after it in the chat.
                    registerCallback(clientId) { isSuccess ->
                        if (isSuccess) {
                            // Posting to the main looper runs the toast on the main thread,
                            // whichever thread invokes the callback.
                            android.os.Handler(Looper.getMainLooper()).post {
                                Toast.makeText(
                                    App.context,
                                    R.string.dialog_share_karaoke_share_success_tips,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            if (trimEdit.isNotBlank()) {
                                ConversationSender.sendTextMessage(
                                    chatUid,
                                    trimEdit,
                                    sourcePage = "shareAvatar"
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // Each picked contact's uid, name, avatar and kol type is stored in
            // SimpleUserMapManager before the batch send.
            chatUserList.forEach { item ->
                SimpleUserMapManager.putUserInfo(
                    item.uid, item.screenName, item.avatarUrl, item.kolType
                )
            }
            // Contacts with null or empty uids are skipped. Unlike single mode, the trimmed text
            // goes into this same call rather than waiting for a success result.
            ConversationSender.createAvatarShareMessages(chatUserList.filter { !it.uid.isNullOrEmpty() }
                .map { it.uid!! }.toList(), null,
                ConversationAvatarShare(
                    shareData.avatarOutsideUrl,
                    null,
                    shareData.avatarShareType,
                    shareData.isHost,
                    uid,
                    shareTitle
                ),
                trimEdit
            )
        }
        // Runs right after the sends are started, without waiting for their results.
        callback()
        dialog.dismiss()
    }
    // Outside touches do not close the dialog; the cancel and send buttons dismiss it explicitly.
    dialog.setCanceledOnTouchOutside(false) // 点击外部不可取消
    dialog.show()
}
