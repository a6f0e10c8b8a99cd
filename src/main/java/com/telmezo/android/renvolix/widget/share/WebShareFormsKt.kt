@file:JvmName("WebShareFormsKt")

package com.telmezo.android.renvolix.widget.share

import android.app.Activity
import com.google.gson.JsonObject
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecentContactsItem

/*
 * The share helpers of this package under the names the web page's share bridge
 * (section/webview/ShareUriHandler) calls them by.
 */

/** Sends an H5 link card (image, title, content, link) to one contact: showShareLinkDialog; message prefills the text box. */
fun shareDmH5(
    ctx: Activity,
    chatUser: RecentContactsItem,
    imageUrl: String,
    title: String,
    content: String,
    h5Url: String,
    message: String? = null,
    extraInfo: JsonObject? = null,
    callback: () -> Unit = {}
) = showShareLinkDialog(ctx, chatUser, imageUrl, title, content, h5Url, message, extraInfo, callback)

/** Sends an MV to one contact: shareMvWithFriends; message prefills the text box. */
fun shareMvItem(
    ctx: Activity,
    shareData: ShareData,
    mv: MV,
    chatUser: RecentContactsItem,
    message: String? = null,
    extraInfo: JsonObject? = null,
    callback: () -> Unit = {}
) = shareMvWithFriends(ctx, shareData, mv, chatUser, message, extraInfo, callback)

/** The deep-link form of shareMvItem, with the callback run once the MV is sent. */
fun showMvShare(
    ctx: Activity,
    shareData: ShareData,
    mv: MV,
    chatUser: RecentContactsItem,
    message: String? = null,
    extraInfo: JsonObject? = null,
    callback: () -> Unit = {}
) = shareMvWithFriends(ctx, shareData, mv, chatUser, message, extraInfo, callback)

/** Sends an MV to several contacts: shareMvWithUsers. */
fun shareMvList(ctx: Activity, shareData: ShareData, mv: MV, chatUserList: List<RecentContactsItem>) =
    shareMvWithUsers(ctx, shareData, mv, chatUserList)

/**
 * A web page's share panel: the recent contacts are requested and shown with the outer platforms
 * (showShareDialogWithRequestUser). The panel is always a dialog, so byDialog changes nothing.
 */
@Suppress("UNUSED_PARAMETER")
fun shareWebviewDialog(
    ctx: Activity,
    shareData: ShareData,
    refer: String?,
    logExtra: HashMap<String, String>? = null,
    byDialog: Boolean = true
) = showShareDialogWithRequestUser(ctx, shareData, refer, logExtra)
