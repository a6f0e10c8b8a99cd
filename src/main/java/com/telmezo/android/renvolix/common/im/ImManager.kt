/*
 * Receives WebSocket broadcasts from a shared event flow and turns each one into app behavior: bus
 * events, popups, toasts, billing refreshes, a gift config reload and analytics logs. init builds
 * one IO coroutine scope and starts a collector on getEventStateFlowPublic. Each Broadcast item
 * goes to onSocketBroadcast, which keeps only chat and heartbeat commands, requires a JSON object
 * under "data" and dispatches on the command number to one handler. Handlers read fields with
 * readField and safe casts, so a missing or wrong-typed field becomes null or a default instead of
 * failing. View work is moved to the main thread, and the only state kept between messages is the
 * scope and the current invite dialog.
 */
package com.telmezo.android.renvolix.common.im

import analytics.AnalyticsTracker
import android.Manifest
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.InstallInfoManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.global.dialogactivity.event.CoinPusherEvent
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.common.network.websocket.getEventStateFlowPublic
import com.telmezo.android.renvolix.common.network.websocket.isChatCommand
import com.telmezo.android.renvolix.common.network.websocket.isHeartbeatCommand
import com.telmezo.android.renvolix.data.bean.CommonGiftItemForOke
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.DailyRankCall
import com.telmezo.android.renvolix.data.bean.GiftConfigContainer
import com.telmezo.android.renvolix.data.bean.GoldReceiveBean
import com.telmezo.android.renvolix.data.bean.GoogleAFResult
import com.telmezo.android.renvolix.data.bean.LiveWsCommonDialogBean
import com.telmezo.android.renvolix.data.bean.NewUserBenefitBean
import com.telmezo.android.renvolix.data.bean.QRCommonData
import com.telmezo.android.renvolix.data.bean.RegressRewardWSBean
import com.telmezo.android.renvolix.data.bean.ServerAppLogBean
import com.telmezo.android.renvolix.data.bean.SilverCoinRewardData
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.view.LiveRoomInviteDialog
import com.telmezo.android.renvolix.oke.OkeHideGiftDialogFragment
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.billing.GoldReceiveDialog
import com.telmezo.android.renvolix.section.discover.pokerank.RankCallRecorder
import com.telmezo.android.renvolix.section.login.guide.LoginVipRewardDialog
import com.telmezo.android.renvolix.section.login.guide.ReceivedRegressRewardTipActivity
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.SingPublishActivity
import com.telmezo.android.renvolix.section.singnew.preview.SingPreviewActivity
import com.telmezo.android.renvolix.section.singsing.SingingGroundActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.launchCoroutineNew
import com.telmezo.android.renvolix.utils.runIfAppFlag
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.tbruyelle.rxpermissions2.RxPermissions
import app.eventbus.EventBusHelper
import jsonutil.readField
import logging.Logger2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.concurrent.CancellationException

/***
 * 处理 WebSocket 推送过来的消息
 */
object ImManager {
    /**
     * The one invite dialog on screen. It is created, replaced and cleared only inside
     * showInviteDialog's runOnUiThread block and its button callbacks, and is set back to null
     * when either button finishes or the permission request fails.
     */
    private var inviteDialog: LiveRoomInviteDialog? = null
    /**
     * Two log tags are used: TAG for the scope's exception handler and the reward log, TAG_NAME
     * for the collector lifecycle and per-command logs.
     */
    private val TAG ="ImManager"
    private const val TAG_NAME = "WebSocketManager"

    /**
     * Null until init runs. cancelScope cancels the scope but keeps the reference, so a later init
     * finds an inactive scope and simply replaces it.
     */
    private var scope: CoroutineScope? = null
    /**
     * Stops the broadcast collector and any handler still running in this scope. No further
     * messages are handled until init is called again.
     */
    fun cancelScope() {
        DebugLog.log(Logger2.tag(TAG_NAME), "IM scope Cancel!!!")
        scope?.cancel()
    }

    /**
     * Returns null when the top activity is one of the singing, preview, publish or live room
     * screens, and the activity itself otherwise. showInviteDialog uses this, so an invite never
     * appears over those screens. The other popups in this object call
     * KaraBaseActivity.getTopActivity directly and are not filtered this way.
     */
    fun getTopActivity(): AppCompatActivity? {
        return when (val act = KaraBaseActivity.getTopActivity()) {
            is SingActivity -> null
            is SingingGroundActivity -> null
            is SingPreviewActivity -> null
            is SingPublishActivity -> null
            is LiveRoomActivity -> null
            is LiveActivity -> null
            else -> act
        }
    }

    /**
     * Can be called more than once. A previous scope that is still active is cancelled first, and
     * a new scope and collector replace it, so earlier collection does not run alongside the new
     * one.
     */
    fun init() {
        if (scope != null && scope!!.isActive) {
            scope!!.cancel()
        }
        // SupervisorJob keeps one failed child from cancelling the whole scope. Dispatchers.IO
        // means handlers start off the main thread, which is why UI work further down switches
        // context. The handler lets cancellation through, logs any other uncaught exception with
        // its stack trace and rethrows it inside runIfAppFlag.
        scope =
            CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
                if (exception is CancellationException) throw exception
                DebugLog.log(Logger2.tag(TAG), "Caught-launchCoroutineByIO ${exception.stackTraceToString()}")
                runIfAppFlag {
                    throw exception
                }
            })
        // The outer catch only sees exceptions raised by the flow itself. Such an exception ends
        // the collection, and messages stay unhandled until init runs again.
        scope?.launch {
            DebugLog.log(Logger2.tag(TAG_NAME), "imScope.launch")
            try {
                // This collection runs until the scope is cancelled. An exception thrown by any
                // handler below is logged per message, so the collection keeps running.
                getEventStateFlowPublic().collect {
                    // Only Broadcast items are handled. Every other WebSocketMessage type falls to
                    // the empty branch.
                    when (it) {
                        is WebSocketMessage.Broadcast -> {
                            try {
                                onSocketBroadcast(it.message, it.command)
                            } catch (e: CancellationException) {
                                // Cancellation is rethrown so that cancelScope or a new init can
                                // actually stop the collector, rather than having the cancellation
                                // logged and swallowed like an ordinary handler error.
                                throw e
                            } catch (e: Exception) {
                                DebugLog.log(Logger2.tag(TAG_NAME), "IM receive exception: ${e.message}")
                            }
                        }
                        else -> {}
                    }
                }
            } catch (e: Exception) {
                DebugLog.log(Logger2.tag(TAG_NAME), "IM receive exception: ${e.message}")
            }
        }
    }

    /**
     * Example: a message with command 1004 and a JSON object under "data" reaches
     * onChatMessageReceived with that inner object. The same message whose "data" is a string or
     * is missing is dropped at the type check below.
     */
    suspend fun onSocketBroadcast(message: JSONObject, cmd: Int) {
        // Commands that are neither chat nor heartbeat return before any field is read.
        if (!(isChatCommand(cmd) || isHeartbeatCommand(cmd))) {
            return
        }
        val data = message.readField("data")
        // evt is read from the outer message's "extra", which is re-parsed from its string form.
        // If that string is not valid JSON, the JSONObject constructor throws and the per-message
        // catch in init logs it, so no handler runs for that message.
        val evt = message.readField("extra")?.let { extra ->
            JSONObject(extra.toString()).readField("evt")?.toString()
        }

        // Every handler receives this inner object, so a non-object data field drops the message
        // whatever its command is.
        if (data !is JSONObject) {
            return
        }

        // Commands are matched as literal numbers or NetworkConstants values. A chat or heartbeat
        // command that matches no branch is accepted and ignored.
        when (cmd) {
            1004 -> onChatMessageReceived(data)
            1040 -> {
                DebugLog.log(Logger2.tag(TAG_NAME), "AF_AD_JUMP-----$data")
                // Missing or non-String fields are logged as empty strings. The timestamp key is
                // added only when the parsed value is a Long and is left out otherwise.
                val paramMap = HashMap<String, String>()
                paramMap["open_url"] = data.readField("open_url") as? String ?: ""
                paramMap["ad_tag"] = data.readField("ad_tag") as? String ?: ""
                paramMap["campaign"] = data.readField("campaign") as? String ?: ""
                (data.readField("timestamp") as? Long)?.also {
                    paramMap["timestamp"] = it.toString()
                }
                AppLog.logEvent("af_jump_by_ws", "receive_af_jump_ws", paramMap)
                // onAfAdJump reads the same four fields again and reports them to AnalyticsTracker
                // after the AppLog event above.
                onAfAdJump(data)
            }
            1005 -> deliverUnreadCount(data)
            1006 -> deliverReward(data)
            1009 -> deliverRegressReward(data)
            1010 -> deliverToast(data)
            1011 -> onPurchaseReceived(data)
            // 以下两个指令不做处理
            1012 -> {}
            NetworkConstants.specialCmd -> {}
            // The outer evt is passed along so the reward popup's analytics can be tagged.
            // deliverVipCommonReward falls back to the inner data's own extra when it is blank.
            1013 -> deliverVipCommonReward(data, evt)
            70003 -> deliverOKeHideGiftDialog(data)
            1020 -> onDailyRankReceived(data)
            70008 -> updateGiftConfig()
            1021 -> AdManager.handlePush("1021")
            // The payload is parsed with Gson. Only type 3 with a sender user shows a dialog. A
            // null type returns from onSocketBroadcast, and any other type does nothing.
            NetworkConstants.inviteCmd -> {
                val info = GsonUtils.getInstance().gson.fromJson(
                    data.toString(),
                    LiveWsCommonDialogBean::class.java
                )
                val type = info.type ?: return
                if (type == 3) {
                    info.user?.let {
                        // Dialog creation needs the main thread, so the coroutine switches away
                        // from IO before calling showInviteDialog.
                        withContext(Dispatchers.Main) {
                            showInviteDialog(it, info)
                        }
                    }
                }
            }
            1030 -> onNewUserBenefitReceived(data)
            1031 -> onGoldReceived(data)
            1032 -> onAppLogReceived(data)
            1033 -> onAvatarSettingsChanged(data)
            1037 -> onMemberStatusChanged(data)
            1039 -> onCoinPusherReceived(data)
        }
    }

    /**
     * Any field that is missing or has the wrong type is passed to GoogleAFResult as null rather
     * than defaulted.
     */
    private fun onAfAdJump(data: JSONObject) {
        val openUrl = data.readField("open_url") as? String
        val adTag = data.readField("ad_tag") as? String
        val campaign = data.readField("campaign") as? String
        val timestamp = data.readField("timestamp") as? Long
        val af = GoogleAFResult(
            campaign = campaign,
            adTag = adTag,
            openUrl = openUrl,
            requestTs = timestamp,
        )
        DebugLog.log(
            Logger2.tag(TAG_NAME),
            "AF_AD_JUMP-----${af.openUrl}--${af.adTag}--${af.campaign}--${af.requestTs}"
        )
        AnalyticsTracker.track("event_af_ad_jump", af)
    }

    /**
     * Acts only when the payload's user uid equals the signed-in user's uid and isHideGift is set.
     * A missing uid, or no signed-in user, returns early. A missing giftId is passed as -1.
     */
    private suspend fun deliverOKeHideGiftDialog(data: JSONObject) {
        val okeItemData = GsonUtils.defaultGson().fromJson<CommonGiftItemForOke>(
            data.toString(),
            CommonGiftItemForOke::class.java
        )
        val uid = okeItemData.user?.uid

        if (uid == null || uid != AccountManager.currentUser?.uid) {
            return
        }

        if (okeItemData.isHideGift) {
            withContext(Dispatchers.Main) {
                KaraBaseActivity.getTopActivity()?.let { act ->
                    OkeHideGiftDialogFragment.show(
                        act,
                        okeItemData.giftId ?: -1L
                    )
                }
            }
        }
    }

    /**
     * The type and text come from a second "data" object nested inside the payload. Types 0 to 3
     * show a toast. Any other value, or a missing or non-Int type, shows nothing.
     */
    private suspend fun deliverToast(data: JSONObject) {
        val dataJson = data.readField("data") as? JSONObject
        val type = dataJson?.readField("type") as? Int
        val msg = dataJson?.readField("text") as? String
        if (type == 0 || type == 3 || type == 2 || type == 1) {
            withContext(Dispatchers.Main) {
                App.appContext.toastMessageDefault(msg.toString())
            }
        }
    }

    /**
     * The extra map carries only "evt" and is shared by the "show" and "click" in_app_message
     * events. Clicking the dialog logs "click" through the dialog's callback.
     */
    private suspend fun deliverVipCommonReward(data: JSONObject, evt: String?) {
        val extra = hashMapOf<String, String>()
        // When the caller's evt is null or blank, the payload's own "extra" is tried instead. Any
        // parse error there is ignored and leaves the map without "evt".
        if (evt.isNullOrBlank()) {
            try {
                data.readField("extra")?.toString()?.let { jsonStr ->
                    val jsonObj = JSONObject(jsonStr)
                    jsonObj.readField("evt")?.toString()?.let { extra["evt"] = it }
                }
            } catch (e: Exception) {
            }
        } else {
            extra["evt"] = evt
        }
        // If Gson throws, the method returns before the "show" event, so an unparsable payload is
        // never logged as shown. With no top activity, the dialog is skipped but "show" is still
        // logged.
        try {
            val d = GsonUtils.getInstance().gson.fromJson<QRCommonData>(
                data.readField("data").toString(),
                object : TypeToken<QRCommonData>() {}.type
            )
            withContext(Dispatchers.Main) {
                KaraBaseActivity.getTopActivity()?.let { act ->
                    LoginVipRewardDialog.showWithCallback(act, d) {
                        AppLog.logEvent("in_app_message", "click", extra)
                    }
                }
            }
        } catch (e: Exception) {
            return
        }

        try {
            AppLog.logEvent("in_app_message", "show", extra)
        } catch (e: Exception) {
        }
    }

    /**
     * Returns without showing anything when getTopActivity filters out the current screen or finds
     * none, or when the activity is already finishing.
     */
    private fun showInviteDialog(inviteFromUser: User, info: LiveWsCommonDialogBean) {
        val ac = getTopActivity()
        if (ac == null) {
            return
        }
        if (ac.isFinishing) {
            return
        }

        ac.runOnUiThread {
            // Any existing dialog is dismissed and replaced, so the new one carries this invite's
            // text, URL and sender and belongs to the current activity.
            inviteDialog?.dismiss()
            inviteDialog = null
            if (inviteDialog != null && ac.javaClass.simpleName == inviteDialog?.activityName) {
                inviteDialog?.updateUserView(inviteFromUser, 0, null)
            } else {
                inviteDialog?.dismiss()
                // A fresh dialog is built for the current activity, using its simple class name,
                // the sender and no-op or zero arguments for the remaining parameters.
                val dialog = LiveRoomInviteDialog(
                    ac,
                    ac.javaClass.simpleName,
                    inviteFromUser,
                    0L,
                    { _ -> },
                    0,
                    null
                )

                // The invite content becomes the main text. The right and left button labels
                // override the dialog's defaults only when the payload provides them.
                dialog.mainText = info.content.toString()
                info.right?.btnText?.let {
                    dialog.confirmBtnText = it
                }
                info.left?.btnText?.let {
                    dialog.cancelBtnText = it
                }
                // Confirm requests RECORD_AUDIO through RxPermissions. Only when it is granted
                // does it log "yes" and open the right button's openUrl, if non-empty, with
                // invite_refer set to app_global_popup. The dialog is closed on grant, denial and
                // error alike. The second lambda is the cancel action, which logs "no" and closes
                // the dialog.
                dialog.setButtonListener(
                    { view: View ->
                        val rxPermissions = RxPermissions(ac)
                        rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                            .subscribe(
                                { granted: Boolean ->
                                    if (granted) {
                                        AppLog.logEvent(
                                            "popup",
                                            "click",
                                            hashMapOf(
                                                "popup_name" to "ktv_match_app_invite",
                                                "from_uid" to inviteFromUser.uid.toString(),
                                                "btn_name" to "yes"
                                            )
                                        )
                                        val url = info.right?.openUrl
                                        if (!url.isNullOrEmpty()) {
                                            WebViewLauncher.openWebPage(
                                                ac,
                                                url,
                                                refer = hashMapOf("invite_refer" to "app_global_popup")
                                            )
                                        }
                                    }
                                    inviteDialog?.dismiss()
                                    inviteDialog = null
                                },
                                { err ->
                                    Logger2.error(err)
                                    inviteDialog?.dismiss()
                                    inviteDialog = null
                                }
                            )
                    }
                ) { view: View? ->
                    AppLog.logEvent(
                        "popup",
                        "click",
                        hashMapOf(
                            "popup_name" to "ktv_match_app_invite",
                            "from_uid" to inviteFromUser.uid.toString(),
                            "btn_name" to "no"
                        )
                    )
                    inviteDialog?.dismiss()
                    inviteDialog = null
                }
                inviteDialog = dialog
            }

            // This runs for every new dialog, so the "pop" event is logged again
            // every time an invite arrives.
            inviteDialog?.show()
            AppLog.logEvent(
                "popup",
                "pop",
                hashMapOf(
                    "popup_name" to "ktv_match_app_invite",
                    "from_uid" to inviteFromUser.uid.toString()
                )
            )
        }
    }

    /**
     * Each entry of data.items becomes a RegressRewardWSBean, with gift_id and count_text read by
     * safe cast, so a wrong-typed field yields null rather than skipping the entry. A missing data
     * object or "items" key returns silently.
     */
    private suspend fun deliverRegressReward(data: JSONObject) {
        try {
            val dataJson = data.readField("data") as? JSONObject
            if (dataJson == null || !dataJson.has("items")) return
            // getJSONArray and getJSONObject throw when "items" is not an array or an entry is not
            // an object. The catch then returns before receive_ws_1009 is logged.
            val jsonArray = dataJson.getJSONArray("items")
            val list = mutableListOf<RegressRewardWSBean>()
            for (i in 0 until jsonArray.length()) {
                val rewardObj = jsonArray.getJSONObject(i)
                val giftId = rewardObj.readField("gift_id") as? Int
                val countText = rewardObj.readField("count_text") as? String
                list.add(RegressRewardWSBean(giftId, countText))
            }
            // The tip activity is launched on the main thread. With no top activity the list is
            // discarded, but the receive_ws_1009 label is still logged afterwards.
            withContext(Dispatchers.Main) {
                KaraBaseActivity.getTopActivity()?.let { act ->
                    ReceivedRegressRewardTipActivity.launch(act, list)
                }
            }
        } catch (e: Exception) {
            return
        }
        try {
            AppLog.logLabelEvent("app_buginfo", "receive_ws_1009")
        } catch (e: Exception) {
        }
    }

    /**
     * The reinstall count is sent plus one, for example 0 + 1 = 1 when udidData is missing, or 3
     * when it records 2. On success the gift config in ClientConfigManager.xConfig is replaced and
     * the gift resources are reset. checkGiftResForOnce is then started in a separate coroutine
     * through launchCoroutineNew.
     */
    private suspend fun updateGiftConfig() {
        val response = HttpManager.api.getXConfigGift(
            (InstallInfoManager.deviceConfig.udidData?.apkReinstallTimes ?: 0L).toInt() + 1,
            ServerConfig.apkFirstInstallTime,
            InstallInfoManager.apkInstallId,
            installVersion = InstallInfoManager.apkInstallVersion,
            updateTime = ServerConfig.apkLastUpdateTime
        )
        response.unwrapHttpResponse(onSuccess = { it: GiftConfigContainer ->
            ClientConfigManager.xConfig.giftConfig = it.giftConfig
            GiftManager.resetGiftResources()

            launchCoroutineNew {
                GiftManager.getInstance().checkGiftResForOnce()
            }
        })
    }

    /**
     * Unread counts default to 0 when missing or non-Int, while type, msg_id and suid may stay
     * null. Example: {"data":{"total_unread":5}} posts ChatUnreadEvent(5, 0, null, null, null).
     */
    private fun deliverUnreadCount(data: JSONObject) {
        val dataJson = data.readField("data") as? JSONObject
        val totalUnread = dataJson?.readField("total_unread") as? Int
        val roomUnread = dataJson?.readField("room_unread") as? Int
        val msgId = dataJson?.readField("msg_id") as? String
        val suid = dataJson?.readField("suid") as? String
        val msgType = dataJson?.readField("type") as? Int
        EventBusHelper
            .post(
                ChatUnreadEvent(
                    totalUnread ?: 0,
                    roomUnread ?: 0, msgType, msgId, suid
                )
            )
    }

    /**
     * Only the kinds "new_reward" and "silver_coin" are handled, and any other kind is ignored.
     * For new_reward, gift_id is accepted as Int or Long. Example: 25 as an Int becomes 25L, while
     * "25" as a string becomes null, which is logged as 0 and posted as 1000.
     */
    private fun deliverReward(data: JSONObject) {
        DebugLog.log(Logger2.tag(TAG), "deliverReward: $data")
        val kind = data.readField("kind") as? String
        if (kind == "new_reward") {
            val dataJson = data.readField("data") as? JSONObject
            val giftNum = dataJson?.readField("gift_num") as? Int
            val text = dataJson?.readField("text") as? String
            val giftId =
                dataJson?.readField("gift_id")?.let {
                    when (it) {
                        is Int -> it.toLong()
                        is Long -> it
                        else -> null
                    }
                }
            val giftIcon = dataJson?.readField("gift_icon") as? String
            val giftDesc = dataJson?.readField("gift_desc") as? String
            val refer = dataJson?.readField("refer") as? String
            val adType = dataJson?.readField("ad_type") as? String ?: ""
            // The ad reward events go to both loggers only for the refers mic, light and
            // sign_in_popup. The event name is built by prefixing the ad type to "_get_reward",
            // for example "x" + "_get_reward" gives "x_get_reward".
            if (refer == "mic" || refer == "light" || refer == "sign_in_popup") {
                UmengLogger.logUmengExtra(
                    "reward_ad",
                    adType + "_get_reward",
                    hashMapOf(
                        "position" to refer,
                        "count" to giftNum.toString()
                    )
                )
                AppLog.recordEvent(
                    "ad",
                    "get_reward",
                    adType,
                    hashMapOf(
                        "source" to adType,
                        "ad_platform" to adType,
                        "ad_type" to "reward_ad",
                        "reward_type" to refer,
                        "reward_quantity" to giftNum.toString()
                    )
                )
            }
            // Zero and empty-string defaults keep every key present in the obtain_gift log even
            // when the payload omits the field.
            val logExtra = hashMapOf<String, String>().apply {
                put("gift_num", (giftNum ?: 0).toString())
                put("gift_id", (giftId ?: 0L).toString())
                put("text", text ?: "")
                put("refer", refer ?: "")
                put("ad_type", adType)
            }

            AppLog.logEvent("web_socket_reward", "obtain_gift", logExtra)

            EventBusHelper
                .post(
                    ShareRewardEvent(
                        giftId = giftId ?: 1000L,
                        giftDesc = giftDesc ?: "",
                        text = text ?: "",
                        giftIcon = giftIcon ?: "",
                        refer = refer
                    )
                )
        } else if (kind == "silver_coin") {
            // The inner data is read as a string and handed to Gson, and the resulting
            // SilverCoinRewardData object itself is posted on the bus.
            val dataJson = data.getString("data")
            val silverCoinRewardData =
                GsonUtils.defaultGson().fromJson(dataJson, SilverCoinRewardData::class.java)
            EventBusHelper
                .post(silverCoinRewardData)
        }
    }

    /**
     * Every field is read from the nested "data" object, and a wrong-typed field becomes null.
     * Only has_reward defaults, to 0. The event is recorded with the raw nested JSON before
     * ChatArriveEvent is posted.
     */
    private fun onChatMessageReceived(data: JSONObject) {
        val dataJson = data.readField("data") as? JSONObject
        val cid = dataJson?.readField("cid") as? String
        val clientId = dataJson?.readField("client_id") as? String
        val msgId = dataJson?.readField("msg_id") as? String
        val type = dataJson?.readField("type") as? Int
        val fromUid = dataJson?.readField("from_uid") as? String
        val toUid = dataJson?.readField("to_uid") as? String
        val timestamp = dataJson?.readField("timestamp") as? Long
        val msgData = dataJson?.readField("data") as? String
        val conversationType =
            dataJson?.readField("conversation_type")?.toString()
        val hasReward = dataJson?.readField("has_reward") as? Int
        // not_displayed is honored only for messages sent by the current user, as given by
        // currentUidOrFallback. Messages from anyone else are always marked as displayed.
        val notDisplayed =
            if (fromUid == AccountManager.currentUidOrFallback) {
                dataJson?.readField("not_displayed") as? Boolean ?: false
            } else {
                false
            }
        val msg = ConversationMsg(
            clientId = clientId,
            cid = cid,
            msgId = msgId,
            type = type,
            toUid = toUid,
            fromUid = fromUid,
            timestamp = timestamp,
            data = msgData,
            hasReward = hasReward ?: 0,
            notDisplayed = notDisplayed,
        )
        msg.conversationType = conversationType
        AppLog.recordEvent(
            "chat_conversation_manager",
            "ws_1004_arrive",
            dataJson?.toString().toString(),
            extra = hashMapOf(
                "msg_type" to type.toString(),
                "cid" to cid.toString(),
                "from_uid" to fromUid.toString(),
                "to_uid" to toUid.toString(),
                "conversation_type" to conversationType.toString()
            )
        )
        EventBusHelper.post(ChatArriveEvent(msg))
    }


    /**
     * The payload is parsed as a NewUserBenefitBean and recorded only when Gson yields a non-null
     * bean.
     */
    private fun onNewUserBenefitReceived(data: JSONObject) {
        val bean = GsonUtils.getInstance().gson.fromJson(
            data.toString(),
            NewUserBenefitBean::class.java
        )

        if (bean != null) {
            NewUserBenefitManager
                .recordNewUserBenefit(bean)
        }
    }

    /**
     * Logs a server-chosen event only when both event and label are non-blank. The bean's logExtra
     * is passed as a single log_extra string.
     */
    private fun onAppLogReceived(data: JSONObject) {
        val info = GsonUtils.getInstance().gson.fromJson(
            data.toString(),
            ServerAppLogBean::class.java
        )
        if (info != null) {
            val ev = info.event
            val label = info.label
            if (!ev.isNullOrBlank() && !label.isNullOrBlank()) {
                val logExtra = hashMapOf("log_extra" to info.logExtra.toString())
                AppLog.logEvent(ev, label, logExtra)
            }
        }
    }

    /**
     * Shows the gold dialog and logs a popup "pop" event, with log_extra added only when present.
     * A billing retry with false runs only when needRefreshApi is exactly 1 and a billing
     * repository exists.
     */
    private fun onGoldReceived(data: JSONObject) {
        val goldReceiveInfo =
            GsonUtils.getInstance().gson.fromJson(
                data.toString(),
                GoldReceiveBean::class.java
            )
        if (goldReceiveInfo != null) {
            GoldReceiveDialog.show(goldReceiveInfo)

            val logExtra = hashMapOf<String, String>()
            goldReceiveInfo.logExtra?.let {
                logExtra["log_extra"] = it
            }
            AppLog.logEvent("popup", "pop", logExtra)

            if (goldReceiveInfo.needRefreshApi == 1) {
                BillingManager2.billingRepository?.localDbAndGoogleBillsRetry(false)
            }

        }
    }

    /**
     * A missing uid returns early. For the current user, the type is written to the billing debug
     * log, and the member info is refreshed only for "consumable" or "subscription".
     */
    private fun onPurchaseReceived(data: JSONObject) {
        val type = data.readField("type") as? String
        val uid = data.readField("uid") as? String ?: return
        if (uid == AccountManager.currentUser?.uid) {
            BillingManager2.logDebug("received 1011 $type")
            if (type == "consumable" || type == "subscription") {
                AccountManager.refreshMember()
            }
        }
    }

    /**
     * Both type and uid are required. Only the current user's "member" type refreshes the member
     * info.
     */
    private fun onMemberStatusChanged(data: JSONObject) {
        val type = data.readField("type") as? String ?: return
        val uid = data.readField("uid") as? String ?: return
        if (uid == AccountManager.currentUser?.uid) {
            BillingManager2.logDebug("received 1037 $type")
            if (type == "member") {
                AccountManager.refreshMember()
            }
        }
    }


    /**
     * The event's uid side always describes the payload's uid or tuid according to who the current
     * user is. Example: payload uid A and tuid B with the current user B posts uid B with the
     * _tuid fields and target A with the plain fields. With the current user A, the fields are
     * posted as they are.
     */
    private fun onAvatarSettingsChanged(realData: JSONObject) {
        val avatarJson = realData.readField("avatar_json") as? String
        val hasSetAvatar = realData.readField("has_set_avatar") as? Boolean
        val dmSwitch = realData.readField("dm_switch") as? Int
        val avatarJsonTuid = realData.readField("avatar_json_tuid") as? String
        val hasSetAvatarTuid = realData.readField("has_set_avatar_tuid") as? Boolean
        val dmSwitchTuid = realData.readField("dm_switch_tuid") as? Int
        val uid = realData.readField("uid") as? String
        val tuid = realData.readField("tuid") as? String
        if (AccountManager.isSameUid(uid)) {
            EventBusHelper.post(
                ChatAvatarChangeEvent(
                    uid, avatarJson, hasSetAvatar, dmSwitch,
                    tuid, avatarJsonTuid, hasSetAvatarTuid, dmSwitchTuid
                )
            )
        } else {
            EventBusHelper.post(
                ChatAvatarChangeEvent(
                    uid = tuid,
                    avatarJson = avatarJsonTuid,
                    hasSetAvatar = hasSetAvatarTuid,
                    dmSwitch = dmSwitchTuid,
                    targetUid = uid,
                    avatarJsonTarget = avatarJson,
                    hasSetAvatarTarget = hasSetAvatar,
                    dmSwitchTarget = dmSwitch
                )
            )
        }
    }

    /**
     * The payload is parsed as a DailyRankCall and handed to RankCallRecorder through postValue
     * only when non-null.
     */
    private fun onDailyRankReceived(data: JSONObject) {
        val dailyRankCall =
            GsonUtils.getInstance().gson.fromJson(data.toString(), DailyRankCall::class.java)
        if (dailyRankCall != null) {
            RankCallRecorder.getDailyRankCallData().postValue(dailyRankCall)
        }
    }

    /**
     * Missing or non-String content and URLs become empty strings, while gameId may stay null. The
     * event's first argument is fixed at 30.
     */
    fun onCoinPusherReceived(data: JSONObject) {
        val content = (data.readField("content") as? String) ?: ""
        val reservationUrl = (data.readField("reservation_url") as? String) ?: ""
        val coinPusherUrl = (data.readField("coinpusher_url") as? String) ?: ""
        val gameId = data.readField("gameid") as? String
        EventBusHelper
            .post(
                CoinPusherEvent(
                    30,
                    content,
                    gameId,
                    coinPusherUrl = coinPusherUrl,
                    subscribeUrl = reservationUrl,
                )
            )

    }
}
