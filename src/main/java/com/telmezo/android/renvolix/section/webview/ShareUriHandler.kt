/*
 * Turns share requests that arrive as URIs from a web page into either a direct message to one
 * contact or a share dialog. shareFromDmDeepLink reads the to_user and dm_info JSON parameters,
 * builds the target contact, and sends an h5 card or an MV to it. shareWebUrl builds a ShareData
 * from many query parameters. Without dm_info it posts a plain webview share dialog; with dm_info
 * it shows a dialog that also lists in-app contacts, and their click callbacks log an event and
 * send the message. MV ids are resolved through MvQueue on the IO scheduler and handled on the
 * main thread, so the dialogs and sends run there.
 */
package com.telmezo.android.renvolix.section.webview

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import mainthread.MainScheduler
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.common.share.data.ShareOuterDataProvider
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.data.repository.MvQueue
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.widget.share.shareDmH5
import com.telmezo.android.renvolix.widget.share.shareMvItem
import com.telmezo.android.renvolix.widget.share.shareMvList
import com.telmezo.android.renvolix.widget.share.shareWebviewDialog
import com.telmezo.android.renvolix.widget.share.showMvShare
import com.telmezo.android.renvolix.widget.share.showShareDialogWithRequestUser
import app.executor.ServiceExecutors
import schedulers.IoScheduler

/**
 * 分享私聊h5或mv
 */
/** The share handlers in the form the browser calls them: ShareUriHandler.shareToDm(uri, activity) { ... }. */
object ShareUriHandler {
    /**
     * Forwards its arguments unchanged to the top-level shareFromDmDeepLink, so callers can reach
     * it through the object.
     */
    fun shareToDm(uri: Uri, activity: Activity, callJsMethod: (String?, String?) -> Unit) =
        shareFromDmDeepLink(uri, activity, callJsMethod)
}

/**
 * Everything synchronous runs inside one try. A missing uid makes toUserInfo["uid"] null, and
 * asString then throws. The same holds for unparsable JSON or a non-numeric MV id. These are
 * caught at the end, so nothing is shared and the JS callback is not called.
 */
fun shareFromDmDeepLink(uri: Uri, activity: Activity, callJsMethod: (String?, String?) -> Unit) {
    val toUserJsonStr = UriUtil.getQueryParameterSafely(uri, "to_user")
    val dmInfoJsonStr = UriUtil.getQueryParameterSafely(uri, "dm_info")
    val callbackName = UriUtil.getQueryParameterSafely(uri, "callback")

    try {
        val toUserInfo = GsonUtils.instance.gson.fromJson(toUserJsonStr, JsonObject::class.java)
        val uid = toUserInfo["uid"].asString
        // avatar_url is written back out as JSON text and parsed again into ImageInfo, so its
        // object form must match ImageInfo's fields.
        val avatarUrl = GsonUtils.instance.gson.fromJson(toUserInfo["avatar_url"].toString(), ImageInfo::class.java)
        // screen_name is optional, and without it the contact is built with an empty name.
        val name = if (toUserInfo.has("screen_name")) {
            toUserInfo["screen_name"].asString
        } else {
            ""
        }
        val recentItem = RecentContactsItem(uid, avatarUrl, name)
        // Without dm_info the function returns after building the contact: nothing is sent and the
        // callback is not called.
        if (dmInfoJsonStr == null) return
        val dmInfoObj = GsonUtils.instance.gson.fromJson(dmInfoJsonStr, JsonObject::class.java)
        // Each dm_info field is optional and becomes null when absent. A present value that is not
        // a JSON primitive throws on asString and ends in the catch below.
        val type = if (dmInfoObj.has("type")) dmInfoObj["type"].asString else null
        val title = if (dmInfoObj.has("title")) dmInfoObj["title"].asString else null
        val iconUrl = if (dmInfoObj.has("icon_url")) dmInfoObj["icon_url"].asString else null
        val shareContent = if (dmInfoObj.has("message")) dmInfoObj["message"].asString else null
        val link = if (dmInfoObj.has("url")) dmInfoObj["url"].asString else null
        val sourceId = if (dmInfoObj.has("source_id")) dmInfoObj["source_id"].asString else null
        val extra = if (dmInfoObj.has("extra")) dmInfoObj["extra"].toString() else null
        // extra is kept as JSON text and parsed again. Only an object survives the cast, so an
        // absent extra, an array or a primitive all give null.
        val extraObj = GsonUtils.instance.gson.fromJson(extra, JsonElement::class.java).let { it as? JsonObject }
        // Only "h5", "chorus" and "mv" are handled, and any other or missing type does nothing.
        when (type) {
            "h5" -> {
                shareDmH5(
                    activity, recentItem, iconUrl ?: "", title ?: "", "", link ?: "", shareContent, extraObj
                ) {
                    // Runs as the completion lambda of shareDmH5, reporting to the page's named
                    // callback with a null second argument.
                    callJsMethod(callbackName, null)
                }
            }
            "chorus", "mv" -> {
                // chorus and mv need source_id. toLong runs before the request is made, so a
                // non-numeric id throws into the outer catch.
                sourceId?.let {
                    // The MV is fetched off the main thread and delivered on it. A failed request
                    // shows an error toast, and a response without an mv does nothing.
                    MvQueue.instance.requestMvInfo(it.toLong(), refer = "share").unwrapData()
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainScheduler.mainThread())
                        .subscribe({ t ->
                            t.mv?.let { mv ->
                                val shareData = ShareData(
                                    activity,
                                    sourceType = 0,
                                    mv = mv,
                                    sourceId = sourceId
                                )
                                // t.mv is the same value already bound to mv, so the non-null
                                // assertion cannot fail here.
                                showMvShare(
                                    activity, shareData, t.mv!!, recentItem, shareContent, extraObj
                                ) {
                                    callJsMethod(callbackName, null)
                                }
                            }
                        }, { e ->
                            toastError(activity, e)
                        })
                }
            }
        }
    } catch (e: Exception) {
        // Every parse failure is absorbed here, with no toast and no JS callback.
        e.printStackTrace()
    }
}

/**
 * Returns at once when there is no Activity to host the dialog.
 */
fun shareWebUrl(uriStr: String?, context: Activity?) {
    context?: return
    val uri = Uri.parse(uriStr)
    val localUrl = UriUtil.getQueryParameterSafely(uri, "url")
    val title = UriUtil.getQueryParameterSafely(uri, "title")
    val shareContent = UriUtil.getQueryParameterSafely(uri, "content")
    val fbContent = UriUtil.getQueryParameterSafely(uri, "fb_content")
    val twContent = UriUtil.getQueryParameterSafely(uri, "tw_content")
    val lineContent = UriUtil.getQueryParameterSafely(uri, "line_content")
    val copyContent = UriUtil.getQueryParameterSafely(uri, "copy_content")
    val smsContent = UriUtil.getQueryParameterSafely(uri, "sms_content")
    val mailContent = UriUtil.getQueryParameterSafely(uri, "mail_content")
    val imageUrl = UriUtil.getQueryParameterSafely(uri, "image_url")
    val showsReward = UriUtil.getQueryParameterSafely(uri, "shows_reward")
    UriUtil.getQueryParameterSafely(uri, "callback")
    // extra_data takes priority, and android_extra_data is read only when extra_data is null or
    // empty. If both are empty, extraData becomes "".
    var extraDataOrigin = UriUtil.getQueryParameterSafely(uri, "extra_data")
    if (TextUtils.isEmpty(extraDataOrigin)) {
        extraDataOrigin = UriUtil.getQueryParameterSafely(uri, "android_extra_data")
    }
    val extraData = if (TextUtils.isEmpty(extraDataOrigin)) "" else extraDataOrigin!!
    // Only the exact strings "1" or "true" enable the reward. For example "True" or "yes" leave
    // rewardCoinCount null.
    val rewardCoinCount = if (showsReward == "1" || showsReward == "true") {
        ClientConfigManager.clientConfig.shareConfig.rewardCoinCount
    } else {
        null
    }
    val shareData = ShareData(
        context,
        rewardCoinCount = rewardCoinCount,
        url = localUrl,
        title = title,
        content = shareContent,
        fbContent = fbContent,
        twContent = twContent,
        lineContent = lineContent,
        copyContent = copyContent,
        smsContent = smsContent,
        mailContent = mailContent,
        imageUrl = imageUrl,
        event = "share_webview"
    )
    // The log always carries the full incoming URI string under "url", or "" when it is null.
    val logExtra: HashMap<String, String> = HashMap()
    logExtra["url"] = uriStr ?: ""
    // Runs before the sourceId and sourceType fallbacks below. Those fallbacks apply only when
    // ShareData still has an empty sourceId or a sourceType of 0 after this call.
    shareData.applyExtraJson(extraData)

    // extra
    val extraMap = (if (extraData.isNotEmpty()) GsonUtils.instance.gson.fromJson(extraData, JsonElement::class.java) else null)
        .let {
            // Copies each top-level key of an object, with values as JSON text, so {"a":"b"} maps
            // a to "\"b\"" with the quotes kept. A non-object or empty extraData gives an empty
            // map, and there is no catch here for malformed JSON.
            val extraMap: HashMap<String, String> = HashMap()
            if (it is JsonObject) {
                it.keySet()?.forEach { key ->
                    extraMap[key] = it[key]?.toString() ?: ""
                }
            }
            extraMap
        }
    shareData.extraMap = extraMap
    // The source_id query parameter is used only when extra data did not supply one, and it
    // defaults to "".
    if (shareData.sourceId.isNullOrEmpty()) {
        shareData.sourceId = UriUtil.getQueryParameterSafely(uri, "source_id") ?: ""
    }
    // source_type is read only while sourceType is still 0. A missing or non-numeric value, such
    // as "abc", leaves it at 0.
    if (shareData.sourceType == 0) {
        val sourceType = try {
            UriUtil.getQueryParameterSafely(uri, "source_type")?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
        shareData.sourceType = sourceType
    }
    // The literal "undefined" that pages may send counts as no id, so no API request is flagged
    // for it.
    if (shareData.sourceId.isNullOrEmpty().not() && shareData.sourceId != "undefined") {
        shareData.requestApi = true
    }
    // The outer platforms are shown when sourceId is the literal "undefined" and sourceType is not
    // 15, or when any text field is non-empty. For example, sourceId "undefined" with sourceType
    // 15 and no texts gives false.
    val showOuterPlatForm = (shareData.sourceId.isNullOrBlank().not()
            && shareData.sourceId == "undefined"
            && shareData.sourceType != 15)
            || shareContent.isNullOrEmpty().not()
            || title.isNullOrEmpty().not()
            || fbContent.isNullOrEmpty().not()
            || twContent.isNullOrEmpty().not()
            || lineContent.isNullOrEmpty().not()
            || copyContent.isNullOrEmpty().not()
            || smsContent.isNullOrEmpty().not()
            || mailContent.isNullOrEmpty().not()
    // DM
    val dmInfo = UriUtil.getQueryParameterSafely(uri, "dm_info")
    // Without dm_info, requestApi is reset to depend only on whether content is null, which
    // replaces the value set above. The dialog is posted to the main handler so it shows on the
    // main thread.
    if (dmInfo == null) {
        shareData.requestApi = shareData.content == null
        ServiceExecutors.mainHandler.post {
            showWebviewShare(context, shareData, logExtra)
        }
        return
    }
    // Empty or malformed dm_info ends here without showing a dialog.
    val dmInfoObj = try {
        GsonUtils.instance.gson.fromJson(dmInfo, JsonObject::class.java)
    } catch (e: Exception) {
        null
    } ?: return
    // These reads have no surrounding try, unlike those in shareFromDmDeepLink.
    val type = if (dmInfoObj.has("type")) dmInfoObj["type"].asString else null
    val toDmTitle = if (dmInfoObj.has("title")) dmInfoObj["title"].asString else null
    val toDmIconUrl = if (dmInfoObj.has("icon_url")) dmInfoObj["icon_url"].asString else null
    val toDmMessage = if (dmInfoObj.has("message")) dmInfoObj["message"].asString else null
    val toDmLink = if (dmInfoObj.has("url")) dmInfoObj["url"].asString else null
    val toDmSourceId = if (dmInfoObj.has("source_id")) dmInfoObj["source_id"].asString else null
    val dmExtra = if (dmInfoObj.has("extra")) dmInfoObj["extra"].toString() else null
    // Only an object extra is kept, and anything else becomes null.
    val toDmExtra = GsonUtils.instance.gson.fromJson(dmExtra, JsonElement::class.java).let { it as? JsonObject }
    // The dm_info title becomes the sourceValue of the share.
    shareData.sourceValue = toDmTitle
    // source_id from dm_info is the last fallback, used only when extra data and the query
    // parameter left sourceId blank.
    if (shareData.sourceId.isNullOrBlank()) {
        shareData.sourceId = toDmSourceId ?: ""
    }
    // Only "h5", or "mv" with a source_id, lead to a dialog. Any other type ends here without one.
    if (type == "h5") {
        showShareDialogWithRequestUser(
            context,
            shareData,
            logExtra = logExtra,
            showOuterPlatForm = showOuterPlatForm,
            clickUserCall = { item: RecentContactsItem, act: Activity ->
                HashMap<String, String>().apply {
                    // h5 shares are logged with source_type 15. A missing source_id is logged as
                    // the text "null".
                    put("source_type", "15")
                    put("source_id", toDmSourceId.toString())
                }.let {
                    // The event is logged before the message is sent, once for each contact click.
                    AppLog.logEvent("share", "inside_share", it)
                }
                shareDmH5(
                    act,
                    item,
                    toDmIconUrl ?: "",
                    toDmTitle ?: "",
                    "",
                    toDmLink ?: "",
                    toDmMessage ?: "",
                    toDmExtra
                )
            }
        )
    } else if (type == "mv" && toDmSourceId != null) {
        // A non-numeric id ends here without showing a dialog.
        MvQueue.instance.requestMvInfo(toDmSourceId.toLongOrNull() ?: return, refer = "share_mv").unwrapData()
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe({ t ->
                t.mv?.let { mv ->
                    shareData.event = "share_moment"
                    // event is switched to "share_moment" before the dialog opens. The outer list
                    // holds one report item built from the MV id and its owner's uid. Platform
                    // clicks are logged under "minisite_chorus" when vocalType is 1, and under
                    // "minisite" otherwise.
                    showShareDialogWithRequestUser(
                        context,
                        shareData,
                        logExtra = logExtra,
                        shareOuterData = listOf(
                            ShareOuterDataProvider.getReportItem(
                                context,
                                98,
                                mv.mvId,
                                "share",
                                "play",
                                mv.user?.uid
                            )
                        ),
                        showOuterPlatForm = showOuterPlatForm,
                        clickUserCall = { item: RecentContactsItem, act: Activity ->
                            HashMap<String, String>().apply {
                                // MV shares are logged with source_type 0 and the fetched MV's id,
                                // for both single-contact and multi-contact sends.
                                put("source_type", "0")
                                put("source_id", mv.mvId.toString())
                            }.let {
                                AppLog.logEvent("share", "inside_share", it)
                            }
                            shareMvItem(act, shareData, mv, item, toDmMessage ?: "", toDmExtra)
                        },
                        clickMultiUsersCall = { items: List<RecentContactsItem>, act: Activity ->
                            HashMap<String, String>().apply {
                                put("source_type", "0")
                                put("source_id", mv.mvId.toString())
                            }.let {
                                AppLog.logEvent("share", "inside_share", it)
                            }

                            shareMvList(act, shareData, mv, items)
                        },
                        clickPlatFormCall = { playForm: String ->
                            val eventId = if (mv.vocalType == 1) {
                                "minisite_chorus"
                            } else {
                                "minisite"
                            }
                            UmengLogger.logEventWithParams(
                                eventId,
                                "click_share_$playForm",
                                hashMapOf("vocal_type" to mv.vocalType.toString())
                            )
                        }
                    )
                }
            }, { e ->
                toastError(context, e)
            })
    }
}

/**
 * Opens the webview share dialog with the source label "webview" and byDialog set, passing the
 * ShareData and log map unchanged.
 */
private fun showWebviewShare(context: Activity, shareData: ShareData, logExtra: HashMap<String, String>) {
    shareWebviewDialog(
        context,
        shareData,
        "webview",
        logExtra,
        byDialog = true
    )
}
