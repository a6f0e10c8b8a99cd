/*
 * Connects named JS-bridge messages from a MEKWebView to native actions, such as opening
 * activities, reading config, adding calendar reminders, posting gift events and sending WebSocket
 * requests. Each handler gets the page's data map and a callback. It reads keys from the map,
 * converts them with toString and number parsing, and then either starts an activity, posts to the
 * UI thread or a coroutine scope, or answers through a callback wrapper. Handlers registered in
 * one registerBridgeHandlers call share the given scope and activity, and the property-update
 * debounce keeps one pending Runnable across calls. collectConfigFields and saveProperties are
 * helpers for config lookup and for saving page attributes.
 */
package com.telmezo.android.renvolix.section.webview

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.calendar.AddCalendarDialog
import com.telmezo.android.renvolix.common.calendar.CalendarManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.common.notification.NotificationManager2
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.Wallet
import com.telmezo.android.renvolix.jsbridge.JsResult
import com.telmezo.android.renvolix.jsbridge.MEKWebView
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.section.album.AvatarBigBrowseActivity
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.chat.ChatActivity
import com.telmezo.android.renvolix.section.discover.recommend.GiftRankActivity
import com.telmezo.android.renvolix.section.feedback.dialog.FeedbackDialog
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.recommend.SelectMVRecommendActivity
import com.telmezo.android.renvolix.section.recommend.SelectedMvRecommendListActivity
import com.telmezo.android.renvolix.section.singnew.video.VideoPlayActivity
import com.telmezo.android.renvolix.section.webview.jsobj.CalendarInfo
import com.telmezo.android.renvolix.sudgame.SudGameRecordActivity
import com.telmezo.android.renvolix.sudgame.ui.SudGameActivity
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.isAndroid14OrLater
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.toIntOrDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import app.eventbus.EventBusHelper
import app.event.GiftSendEvent
import org.json.JSONObject
import java.util.HashMap
import java.util.UUID

/** The registry as BrowserFragment calls it: WebBridgeRegistry.register(webview, scope, activity). */
object WebBridgeRegistry {
    /**
     * Only forwards to registerBridgeHandlers, so both entry points install the same set of
     * handlers on the given webview.
     */
    fun register(webview: MEKWebView, scope: LifecycleCoroutineScope, activity: FragmentActivity) =
        registerBridgeHandlers(webview, scope, activity)
}

/**
 * Registers the native handlers that web pages can call through the MEK JS bridge.
 */
fun registerBridgeHandlers(
    webview: MEKWebView,
    scope: LifecycleCoroutineScope,
    activity: FragmentActivity,
) {
    // storage
    webview.register("write_storage", WebViewStorageWriter)
    webview.register("delete_storage", StorageRemoveHandler)
    webview.register("load_storage", StorageReadHandler)

    // buy_gold: route to login if needed, else launch the coin purchase activity.
    webview.register("buy_gold") { data, callback ->
        if (!AccountManager.instance.isLoggedIn) {
            // When the user is not logged in, the page's callback is never invoked, because only
            // the purchase branch wraps it.
            LoginActivity.start(activity, refer = "golden_coin", canSkip = false)
        } else {
            // The wallet LiveData can hold null before it is loaded, and then the purchase screen
            // starts with a coin amount of 0.
            val wallet: Wallet? = AccountManager.instance.walletLiveData.value
            GoldenCoinActivity.start(
                activity,
                wallet?.coinAmount ?: 0L,
                refer = "webview",
                callback = NullResultCallback(callback),
            )
        }
    }

    // sudgame + sudgame_history
    webview.register("sudgame") { data, _ ->
        val roomId = data?.get("room_id").toString()
        // A missing refer becomes an empty string, which is also copied into the log extras below.
        val refer = data?.get("refer")?.toString() ?: ""
        // Only a value whose string form is exactly "1" turns these flags on; any other value, or
        // no value, leaves them false.
        val autoJoin = data?.get("auto_join")?.toString() == "1"
        val backHome = data?.get("back_home")?.toString() == "1"
        SudGameActivity.start(
            activity, roomId,
            autoSeat = autoJoin,
            refer = refer,
            dismissToHome = backHome,
            logExtra = hashMapOf("interactive_game_refer" to refer),
        )
    }
    webview.register("sudgame_history") { data, _ ->
        try {
            // A missing tab defaults to "0". A non-numeric tab makes toInt throw, and the catch
            // below then opens tab 0 instead.
            val tab = data?.get("tab")?.toString() ?: "0"
            SudGameRecordActivity.start(activity, tab.toInt())
        } catch (e: Exception) {
            SudGameRecordActivity.start(activity, 0)
            e.printStackTrace()
        }
    }

    // avatargashupon_rewards
    webview.register("avatargashupon_rewards") { data, _ ->
        if (ConfigManager.xConfig.openAvatarMode() && ConfigManager.xConfig.avatarVersionAvailable()) {
            // Any exception while reading the fields or launching the coroutine is swallowed, so
            // the page gets no feedback.
            try {
                val itemId = data?.get("tx_id").toString()
                // If detail_type is missing or not an integer, type becomes 0.
                val type = data?.get("detail_type").toString().toIntOrNull() ?: 0
                // The detail lookup runs in the fragment's lifecycle scope and not on the bridge
                // call itself.
                launchInScope(scope) { avatarTxDetailsCoroutine(itemId, type, scope) }
            } catch (ignored: Exception) {
            }
        } else {
            // This toast is shown when avatar mode is off or the avatar version is not available.
            toastResourceDefault(activity, R.string.H5_50)
        }
    }

    // get_config_vars
    webview.register("get_config_vars") { data, callback ->
        launchInScope(scope) { FieldsCallbackCoroutine(data, callback)() }
    }

    // purchase_success
    webview.register("purchase_success", PurchaseSuccessNotifier)

    // print
    webview.register("print", BrowserPrintLogger)

    // update_property_get — debounced: each call cancels the pending save and schedules a new
    // one with the latest data.
    var propertyUpdateRunnable: Runnable? = null
    // propertyUpdateRunnable is captured by this lambda, so it persists across page calls. For
    // example, calls at 0 ms and 300 ms remove the first Runnable, and a single save runs at about
    // 800 ms with the second call's data.
    webview.register("update_property_get") { data, _ ->
        propertyUpdateRunnable?.let { webview.removeCallbacks(it) }
        // The Runnable captures this call's data, so the save that finally runs uses only the
        // newest payload and not a merge of all calls.
        val runnable = Runnable { saveProperties(data) }
        propertyUpdateRunnable = runnable
        webview.postDelayed(runnable, 500)
    }

    // gift_lottery_select_coin_count
    webview.register("gift_lottery_select_coin_count", GiftProbabilityUpdater)

    // liveroom — switches the active LiveActivity to a new room, or launches a fresh one
    // when the host activity isn't already a LiveActivity.
    webview.register("liveroom") { data, _ ->
        val liveMode = try {
            // A missing live_mode gives 1. A non-integer live_mode throws, and the catch also
            // gives 1.
            data?.get("live_mode")?.toString()?.toInt() ?: 1
        } catch (ignored: Exception) {
            // the live mode is optional
            1
        }
        val roomId = try {
            data?.get("room_id")?.toString()
        } catch (ignored: Exception) {
            null
        }
        val coverUrl = try {
            data?.get("cover_url")?.toString()
        } catch (ignored: Exception) {
            null
        }
        val pullUrl = try {
            data?.get("pull_url")?.toString()
        } catch (ignored: Exception) {
            null
        }
        // Without a room_id the handler does nothing.
        if (roomId != null) {
            if (activity is LiveActivity) {
                val viewModel = activity.viewModel
                // If the room asked for is already showing, the handler returns, which avoids
                // rejoining it.
                if (viewModel.roomIdData.value == roomId) {
                    return@register
                }
                // An anchor is never switched to another room from the page.
                if (viewModel.isAnchor) {
                    return@register
                }
                // The current LiveActivity switches rooms in place instead of starting a new
                // activity.
                viewModel.joinOtherRoom(roomId, liveMode)
            } else {
                // This starts a new LiveActivity with role 1 and no prepare screen, prefilled with
                // the page's cover and pull URL.
                LiveActivity.startLive(
                    activity,
                    roomId,
                    role = 1,
                    liveType = liveMode,
                    liveInfo = LiveInfo(
                        roomId = roomId,
                        pullUrl = pullUrl,
                        liveMode = liveMode,
                        cover = coverUrl,
                    ),
                    showPrepare = false,
                    extra = hashMapOf("refer" to "refer"),
                )
            }
        }
    }

    // gift_rank_send — only handled when the host is a GiftRankActivity.
    webview.register("gift_rank_send") { data, callback ->
        val uid = data?.get("to_uid").toString()
        (activity as? GiftRankActivity)?.showGiftFragment(
            uid,
            StatusSuccessCallback(callback),
        )
    }

    // report — opens the feedback dialog with the page's extra parameters.
    webview.register("report") { data, callback ->
        val type = data?.get("type")?.toString()?.toInt() ?: return@register
        // Both type and parameters must be present, otherwise the dialog is not opened.
        val parameters = data?.get("parameters") ?: return@register
        val extraMap = hashMapOf<String, String>()
        // A blank parameters value skips parsing, and extraMap stays empty.
        if (parameters.toString().isNotBlank()) {
            val jsonObject = JSONObject(parameters.toString())
            // getString turns non-string values into strings, and entries with blank values are
            // dropped. For example, {"a":"x","b":""} gives {a=x}.
            jsonObject.keys().forEach { key ->
                val value = jsonObject.getString(key)
                if (value.isNotBlank()) {
                    extraMap[key] = value
                }
            }
        }
        // FeedbackDialog touches UI, so the dialog is created on the UI thread.
        webview.post {
            // Only errors are reported back through the callback, via FailureCallback.
            FeedbackDialog(
                activity,
                type,
                null,
                null,
                "webview",
                extraParams = extraMap,
                errorCallback = FailureCallback(callback),
            ).show()
        }
    }

    // update_user
    webview.register("update_user", AccountRefreshHandler)

    // chat_detail
    webview.register("chat_detail") { data, _ ->
        try {
            // A missing t_uid is passed on as null. Any exception from opening the chat is
            // ignored.
            val targetUid = data?.get("t_uid")?.toString()
            ChatActivity.openChatByUid(
                activity,
                targetUid,
            )
        } catch (ignored: Exception) {
        }
    }

    // preview_video
    webview.register("preview_video") { data, _ ->
        val videoUrl = data?.get("url")?.toString()
        val coverUrl = data?.get("image_url")?.toString()
        // Both URLs can be null if the page leaves them out.
        VideoPlayActivity.start(activity, videoUrl, coverUrl)
    }

    // preview_image
    webview.register("preview_image") { data, _ ->
        val uid = data?.get("uid")?.toString()
        // A missing default_index gives 0. A present value is parsed with toIntOrDefault.
        val defaultIndex = data?.get("default_index")?.toString()?.toIntOrDefault() ?: 0
        // items is expected to hold a JSON array string, which Gson turns into a list of ImageInfo
        // through the ImageInfoListType token. If items is missing, the list is null.
        val items = data?.get("items")?.toString()
        val array: ArrayList<ImageInfo>? =
            GsonUtils.instance.gson.fromJson(items, ImageInfoListType().type)

        // The first image doubles as the cover, and it is null when the list is null or empty.
        val imageCover = array?.firstOrNull()
        // Posting to the main looper makes the activity launch run on the UI thread, whatever
        // thread called the handler.
        Handler(Looper.getMainLooper())
            .post {
                AvatarBigBrowseActivity.start(
                    ac = activity,
                    uid = uid ?: "",
                    cover = imageCover,
                    list = array,
                    isAvatar = false,
                    startPos = defaultIndex,
                )
            }
    }

    // open_full_screen
    webview.register("open_full_screen") { _, _ ->
        try {
            // The settings screen is opened only on Android 14 or later. Earlier versions do
            // nothing, and any failure is ignored.
            if (isAndroid14OrLater()) {
                NotificationManager2.openFullScreenIntentSettings(activity)
            }
        } catch (ignored: Exception) {
        }
    }

    // add_to_calendar
    webview.register("add_to_calendar") { data, callback ->
        val info = CalendarInfo(
            data?.get("id").toString(),
            data?.get("title").toString(),
            data?.get("start_ts").toString().toLong(),
            data?.get("end_ts").toString().toLong(),
            data?.get("alarm_hour").toString().toInt(),
            data?.get("open_url").toString(),
            data?.get("notes").toString(),
            data?.get("alarm_after_days")?.toString()?.let {
                // A non-numeric alarm_after_days becomes 0, and a missing one also falls back to 0
                // through the elvis operator.
                try {
                    it.toInt()
                } catch (nfe: NumberFormatException) {
                    0
                }
            } ?: 0,
        )
        // An id that already has an active reminder is never added again.
        val isAdded = CalendarManager.hasActiveReminder(info.id.toString())
        // Debug builds show a toast for a duplicate id so testers can see why no dialog appeared.
        if (App.isDebugBuild() && isAdded) {
            toastMessageDefault(activity, "该ID已添加") // for quick test in debug mode
        }
        // only add to future event
        val isExpired = (info.endTs ?: 0L) < System.currentTimeMillis() / 1000
        // The dialog appears only for new, unexpired events, so the callback stays silent for
        // duplicates and past events.
        if (!isAdded && !isExpired) {
            val showDialogSuccessfully = AddCalendarDialog.showCalendarInfo(
                ac = activity,
                info = info,
                callback = StatusResultCallback(callback),
            )
            // If the dialog could not be shown, the calendar info is logged as a value event
            // instead.
            if (!showDialogSuccessfully) {
                AppLog.logValueEvent("calender", "add", info.toString())
            }
        }
    }

    // check_calendar
    webview.register("check_calendar", CalendarEventCheck)

    // liveroom_gift
    webview.register("liveroom_gift") { data, _ ->
        if (!AccountManager.instance.isLoggedIn) {
            // An empty params map is passed, so the login screen gets no extra context beyond the
            // "live" refer.
            val params = hashMapOf<String, String>()
            LoginActivity.start(activity, refer = "live", params = params, canSkip = false)
        } else {
            val tUid = data?.get("t_uid").toString()
            // If gift_id is missing, gift 1000 is used.
            val giftId = data?.get("gift_id")?.toString()?.toLong() ?: 1000L
            val giftRefer = data?.get("gift_refer").toString()
            val extraAttrs = hashMapOf<String, String>()
            extraAttrs["gift_refer"] = giftRefer
            // The gift send is not done here. It is posted on the EventBus for whatever screen
            // subscribes to GiftSendEvent.
            val event = GiftSendEvent(tUid, giftId, extraAttrs)
            EventBusHelper.instance.post(event)
        }
    }

    // singer_privilege_exposure
    webview.register("singer_privilege_exposure") { data, _ ->
        val accountManager: AccountManager = AccountManager.instance
        // When the user is not logged in, the login screen opens and the type and action fields
        // are ignored.
        if (!accountManager.isLoggedIn) {
            val params = hashMapOf<String, String>()
            LoginActivity.start(
                activity,
                refer = "singer_privilege_exposure",
                params = params,
                canSkip = false,
            )
        } else {
            val type = data?.get("type")
            // type must be the string "poke" or "bell". Any other value, including a non-string,
            // ends the handler.
            if (type == null || type !is String || (type != "poke" && type != "bell")) {
                return@register
            }
            val action = data?.get("action")
            // action must be the string "apply" or "applied", otherwise nothing is opened.
            if (action == null || action !is String || (action != "apply" && action != "applied")) {
                return@register
            }
            if (action == "apply") {
                SelectMVRecommendActivity.start(activity, type)
            } else if (action == "applied") {
                SelectedMvRecommendListActivity.start(
                    activity,
                    accountManager.currentUidOrFallback,
                    type,
                )
            }
        }
    }

    // web_purchase
    webview.register("web_purchase", PurchaseReportHandler)

    // send_ws_event
    webview.register("send_ws_event") { data, callback ->
        val rawCommand = data?.get("command")
        // Without a command nothing is sent, and the callback is never invoked.
        if (rawCommand != null) {
            val command = rawCommand.toString().toIntOrDefault()
            val dataJsonString = data?.get("data")?.toString()
            // data is parsed as a JSON string. If it is not a JSON object, for example an array or
            // a number, jsonObjectData is null and only client_id and uid are sent.
            val jsonElement = GsonUtils.instance.gson.fromJson(dataJsonString, JsonElement::class.java)
            val jsonObjectData: JsonObject? = jsonElement as? JsonObject

            // client_id is always added first, so every request identifies this socket client.
            val dataMap = hashMapOf<String, Any>("client_id" to WebSocketManager.clientId)
            val currentUser = AccountManager.currentUser
            // The uid comes from the current user, or from the fallback uid (or an empty string)
            // when there is no user.
            if (currentUser != null) {
                dataMap["uid"] = currentUser.uid
            } else {
                // possibly the user isn't logged in
                dataMap["uid"] = AccountManager.instance.fallbackUid ?: ""
            }
            // Page keys are merged last, so a page-supplied "uid" or "client_id" overrides the
            // values set above.
            jsonObjectData?.let {
                it.keySet().forEach { key ->
                    val jsonElement: JsonElement = it.get(key)
                    dataMap[key] = jsonElement
                }
            }
            // Each request gets a fresh random seq string.
            val seq = UUID.randomUUID().toString()
            val request = WebSocketRequest(command, dataMap, seq)
            // The response listener answers the page through the callback, using the same
            // lifecycle scope.
            request.listener = SocketResponseListener(scope, callback)
            WebSocketManager.sendMessage(request)
        }
    }
}

/**
 * Walk a comma-separated list of dotted config fields ("foo.bar,baz.qux") and resolve each field
 * through the config JSON tree. The callback receives a JsResult of the resolved JsonElements,
 * keyed by the original field strings; fields that can't be resolved are left out.
 */
fun collectConfigFields(fields: String, callback: (JsResult) -> Unit) {
    // Holds only the fields that resolve, keyed by the exact string the page asked for.
    val configFields = HashMap<String, JsonElement>()
    // The config is serialized with Gson and parsed back into a tree, so fields are looked up by
    // their serialized JSON names.
    val configJson: JsonObject? =
        JsonParser.parseString(
            GsonUtils.instance.gson.toJson(
                ConfigManager.xConfig,
            ),
        )?.asJsonObject
    configJson?.let {
        // Fields are split on commas without trimming, so "a, b" looks up " b" with a leading
        // space.
        for (rawField in fields.split(",")) {
            var itemJsonObject: JsonObject = configJson
            var field = rawField
            // Each pass takes off the first dotted segment and moves down into it. For
            // "foo.bar.baz", the object moves to foo and then bar, and the loop stops with field
            // "baz".
            while (field.contains(".")) {
                val parts = field.split(".")
                field = parts.drop(1).joinToString(".")
                val firstPart = parts.first()
                if (itemJsonObject.has(firstPart)) {
                    itemJsonObject = itemJsonObject.getAsJsonObject(firstPart)
                } else {
                    // A missing segment replaces the object with an empty one, so the has check
                    // below fails and the field is left out.
                    itemJsonObject = JsonObject()
                    break
                }
            }
            if (itemJsonObject.has(field)) {
                val jsonElement = itemJsonObject.get(field)
                configFields[rawField] = jsonElement
            }
        }
    }
    // The result is always reported as success, even when nothing resolves or the config tree is
    // null, in which case the map is empty.
    callback(JsResult.success(configFields))
}

/**
 * Stringify the dynamic javascript attributes and save them through AccountManager.
 * Values may be JSON objects, numbers etc., so all of them are stringified.
 */
private fun saveProperties(data: Map<String, *>?) {
    // Every value is stored through toString, so a null value is saved as the string "null" and
    // nested objects as their string form.
    val attrs = HashMap<String, String>()
    data?.keys?.forEach {
        attrs[it] = data[it].toString()
    }
    // The attributes are saved with "webview" as the source, in one call per debounced batch.
    AccountManager.instance.updateUserInfo(attrs, "webview")
}
