/*
 * Turns live-room socket packets, message batches and locally built notices into
 * LiveRoomChatMessageEvent items and emits them on one shared flow that the chat UI collects.
 * Every producer goes through launchChatEvent, which starts a coroutine in the view model's scope
 * and calls emitEvent. There, single gift messages first get their replay flag from
 * filterGiftReplay, which checks a per-sender timestamp map. Batches from dispatchMsgList also
 * restart a ten-second idle countdown that posts a type 1315 item unless match mode or the mic or
 * live state suppresses it. A host set through setDelegate supplies the activity for the match
 * help link, and clearDelegate drops it.
 */
package com.telmezo.android.renvolix.liveroom

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.view.View
import androidx.lifecycle.viewModelScope
import app.event.LiveRoomChatMessageEvent
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.adapter.LiveRoomChatAdapter
import com.telmezo.android.renvolix.liveroom.data.ChristmasDroppedGift
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.data.validLiveChatMsgType
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.ktv.KtvMatchView
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.widget.StyledClickableSpan
import analytics.AnalyticsTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import logging.Logger2
import org.json.JSONObject

/**
 * The timer, gift timestamps and one-shot notice flag belong to each instance, and all emission
 * runs in the given view model's scope.
 */
@Suppress("MagicNumber")
class LiveRoomChatMsgHelper(val viewModel: LiveRoomViewModel) {
    private val tag = "LiveRoomChatMsgHelper"

    // dispatch item to chat ui
    val chatFlow = MutableSharedFlow<LiveRoomChatMessageEvent>()

    // The chat view helper's name for it: every chat event it buffers.
    fun msgSendEv(): MutableSharedFlow<LiveRoomChatMessageEvent> = chatFlow

    /**
     * Used only by onMatchLinkClicked; it is null until setDelegate is called and again after
     * clearDelegate.
     */
    private var delegate: RoomHost? = null

    /**
     * Created on the first startIdleTimer call and reused afterwards; cancel followed by start on
     * the same instance restarts the countdown.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Maps a sender uid to the wall-clock millis at which that sender's gift was last flagged for
     * replay; it is written only when the flag is set.
     */
    private val lastGiftTimes = HashMap<String?, Long>()
    /**
     * Makes sendLiveTipOnce post at most once for the life of this helper.
     */
    private var noticeSent = false

    // 返回礼物礼物限制时间间隔
    val replayIntervalSeconds by lazy(ReplayIntervalProvider)

    /**
     * Posts the type 1316 tip only in a normal, non-match room entered from visit source 4, 10,
     * 11, 12 or 14. noticeSent is set before emitting, so later calls never repeat the tip.
     */
    fun sendLiveTipOnce() {
        if (!viewModel.isNormalRoom()) {
            return
        }
        if (viewModel.isMatchMode()) return
        if (!noticeSent && isSpecialVisitSource()) {
            noticeSent = true
            val idleData = LiveRoomChatData(type = 1316)
            launchChatEvent(LiveRoomChatMessageEvent(false, null, listOf(idleData), true))
        }
    }

    fun setDelegate(delegate: RoomHost) {
        this.delegate = delegate
    }

    fun postChristmasGift(christmasDroppedGift: ChristmasDroppedGift) {
        val sender = christmasDroppedGift.user
        val messageData = LiveRoomChatData(
            type = 1318,
            user = sender,
            christmasDroppedGift = christmasDroppedGift
        )
        launchChatEvent(LiveRoomChatMessageEvent(false, msg = messageData))
    }

    /**
     * Only stops the countdown and keeps the timer object, so the next batch restarts it.
     */
    fun cancelIdleTimer() {
        countDownTimer?.cancel()
    }

    /**
     * Merges a socket packet's "data" fields into its "message" object and emits the parsed
     * result; ack-command packets are dropped. Any exception, including one from a missing
     * "message" or "data" object, is logged and the packet is discarded.
     */
    fun dispatchChatMsg(jsonObj: JSONObject, command: Int?) {
        val ackCommand = NetworkConstants.instance.getAckCommand()
        if (command != null && command == ackCommand) {
            return
        }
        try {
            DebugLog.logTagDebug(Logger2.tag(tag), "===>dispatchChatMsg:$jsonObj")
            // A non-object "message" value ends dispatch quietly, while an absent one makes
            // getJSONObject below throw into the catch.
            if (jsonObj.has("message")) {
                if (jsonObj.get("message") !is JSONObject) return
            }

            val messageObj = jsonObj.getJSONObject("message")
            // optInt yields 0 when type is missing, and that 0 then goes through
            // validLiveChatMsgType like any other value.
            val messageType = messageObj.optInt("type")
            DebugLog.logTagDebug(Logger2.tag(tag), "messageType=======$messageType")

            if (!validLiveChatMsgType(messageType)) {
                DebugLog.logDebug("dispatchChatMsg invalidLiveChatMsgType")
                return
            }
            // Types 22 and 10 trigger view-model side effects before parsing, whether or not the
            // message is emitted later.
            if (messageType == 22) {
                viewModel.getWalletPackets()
            }
            if (messageType == 10) {
                viewModel.checkAndShowSendDiamondTip()
            }
            val dataObj = jsonObj.getJSONObject("data")
            // Each data field except "type" overwrites the same key in messageObj, so the message
            // keeps its own type; with the skip command, no field is merged. E.g. data {type:5,
            // giftId:7} on message {type:3} gives {type:3, giftId:7}.
            val ite = dataObj.keys()
            while (ite.hasNext()) {
                val key = ite.next()
                val skipCommand = NetworkConstants.instance.getSkipCommand()
                if (command != null && command == skipCommand) {
                    //skip command
                } else if (key != "type") {
                    messageObj.put(key, dataObj[key])
                }
            }
            val messageData = GsonUtils.getInstance().fromJson<LiveRoomChatData>(messageObj.toString(), LiveRoomChatDataToken().type)
            if (messageType == 3) {
                // A type 3 gift may be replaced by per-id copies; the original is withheld only
                // when at least one copy was emitted.
                if (emitDisplayGiftIds(messageObj, messageData)) return
            }
            launchChatEvent(LiveRoomChatMessageEvent(false, msg = messageData))
        } catch (e: Exception) {
            DebugLog.logTagThrowable(Logger2.tag(tag), e)
        }
    }

    /**
     * The replay check changes the message before emission, so collectors see showGiftReplay
     * already set; batch events carry msg = null and skip the check.
     */
    private suspend fun emitEvent(event: LiveRoomChatMessageEvent) {
        val data = event.msg
        if (data != null) {
            filterGiftReplay(data)
        }
        chatFlow.emit(event)
    }



    /**
     * if "set_ok" in "extra" is true:
     * one copy of the gift message is sent for each id in "display_gift_ids"
     * and the origin gift message is not shown
     *
     * @param messageObj  origin gift message from raw socket json
     * @param messageData the parsed gift message, copied with each giftId
     * @return true if any message has been sent from "display_gift_ids", so no further dispatch is done, else false
     */
    private fun emitDisplayGiftIds(messageObj: JSONObject, messageData: LiveRoomChatData): Boolean {
        var dispatched = false
        val extra = messageObj.optJSONObject("extra")
        if (extra != null && extra.optBoolean("set_ok", false)) {
            val displayList = extra.optJSONArray("display_gift_ids")
            val length = displayList?.length() ?: 0
            if (length > 0) {
                for (i in 0 until length) {
                    // Only entries that JSONArray returns as Int count, and other values are
                    // skipped. E.g. [101, 102] emits two copies with giftId 101 and 102 and
                    // returns true; an empty or missing array returns false, so the original is
                    // dispatched.
                    val giftId = displayList?.get(i) as? Int ?: continue
                    // Each copy gets its own giftId, so later iterations do not change items
                    // already emitted.
                    val replayMsg = messageData.copy()
                    replayMsg.giftId = giftId.toLong()
                    launchChatEvent(LiveRoomChatMessageEvent(false, msg = replayMsg))
                    dispatched = true
                }
            }
        }
        return dispatched
    }

    /**
     * Removes the caller's own pending messages from the list in place, emits the remaining batch
     * as one event, then restarts the idle timer. The returned Job is that timer launch, and
     * supervisorScope does not return until it finishes.
     */
    suspend fun dispatchMsgList(newMessages: MutableList<LiveRoomChatData>): Job = supervisorScope {
        val pendingMsg = removePendingMsg(newMessages)
        launchChatEvent(LiveRoomChatMessageEvent(true, null, newMessages, true))
        // Falls back to a user built from the current account when the batch had no pending
        // message.
        val sender = pendingMsg?.user ?: getCurrentUser()
        // CountDownTimer posts through a Handler tied to a looper thread, so it is created and
        // started on Main.
        launch(Dispatchers.Main) {
            startIdleTimer(sender)
        }
    }

    /**
     * Parses a raw object as a chat message, forces its type to 1317 and shows it under its
     * fromUser.
     */
    fun addNewChatData(data: JSONObject) {
        val message =
            GsonUtils.getInstance().fromJson(data.toString(), LiveRoomChatData::class.java)
        message.type = 1317
        message.user = message.fromUser
        launchChatEvent(LiveRoomChatMessageEvent(false, msg = message))
    }


    /**
     * Each call cancels and restarts the same ten-second countdown, so the idle item appears only
     * after ten seconds without a new batch. The item and its isWhiteUid value are captured when
     * the timer is first created.
     */
    private fun startIdleTimer(meUser: User) {
        if (!viewModel.isNormalRoom()) {
            return
        }
        // in match mode ignore
        if (viewModel.isMatchMode()) return

        var coolingTime: Long = 1000 * 10
        val idleData = LiveRoomChatData(
            type = 1315, isWhiteUid = viewModel.ownerIsWhiteUid.value
        )
        countDownTimer?.cancel()
        if (countDownTimer == null) {
            // The 1000 ms tick interval does nothing; only onFinish acts.
            countDownTimer = object : CountDownTimer(coolingTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // NOP
                }

                override fun onFinish() {
                    // State is checked again at expiry because mode or mic state can change during
                    // the ten seconds; a non-zero roleMicState or liveMode 1 also suppresses the
                    // item.
                    if (viewModel.isMatchMode()) return
                    if (viewModel.roleMicState != 0 || viewModel.liveMode == 1) {
                        return
                    }
                    launchChatEvent(LiveRoomChatMessageEvent(false, null, listOf(idleData), true))
                }
            }
        }
        countDownTimer?.start()
    }


    /**
     * Removes every item that isPendingMsg accepts and returns the last one removed, or null when
     * none matched.
     */
    private fun removePendingMsg(newMessages: MutableList<LiveRoomChatData>): LiveRoomChatData? {
        val iterator = newMessages.iterator()
        var pendingMsg: LiveRoomChatData? = null
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (isPendingMsg(item)) {
                pendingMsg = item
                iterator.remove()
            }
        }
        return pendingMsg
    }

    /**
     * Builds a User snapshot of the signed-in account; with no account, uid and screen name become
     * empty strings, kolType 0 and official false.
     */
    private fun getCurrentUser(): User {
        val meUser = AccountManager.currentUser
        val uid = meUser?.uid ?: ""
        val meScreenName = meUser?.screenName ?: ""
        val meAvatarUrl = meUser?.avatarUrl
        val meAvatarModifiers = meUser?.avatarModifiers
        val meGuideGiftNumber = AccountManager.instance.getGuideGiftNumber()
        val meKolType = meUser?.kolType ?: 0
        val meGender = meUser?.gender
        val official = meUser?.official ?: false

        return User(uid, meScreenName,
            avatarUrl = meAvatarUrl,
            gender = meGender,
            official = official,
            avatarModifiers = meAvatarModifiers,
            guideGiftNumber = meGuideGiftNumber,
            kolType = meKolType)
    }

    @Suppress("KotlinConstantConditions")
    private fun filterGiftReplay(it: LiveRoomChatData) {
        if (it.type == 3 && it.toUser != null && it.fromUser != null) {
            val currentUserUid = AccountManager.currentUser?.uid
            val toUserUid = it.toUser!!.uid
            if (currentUserUid != toUserUid) {
                return
            }
            if (it.toUser!!.uid != it.fromUser!!.uid && it.giftId != 5000L) {
                val lastFromTime = lastGiftTimes[it.fromUser!!.uid] ?: 0L
                if (lastFromTime == 0L ||
                    (replayIntervalSeconds * 1000) < (System.currentTimeMillis() - lastFromTime)
                ) {
                    it.showGiftReplay = true
                    lastGiftTimes[it.fromUser!!.uid] = System.currentTimeMillis()
                }
            }
        }
    }

    /**
     * Matches a type 6 message for which AccountManager.isDifferentUser reports the same user; a
     * null item never matches.
     */
    private fun isPendingMsg(it: LiveRoomChatData?): Boolean {
        return it?.type == 6 &&
                !AccountManager.instance.isDifferentUser(it.user)
    }



    /**
     * Way 0 selects the card-click text, and any other value selects the member-click text.
     */
    fun postRoomNotice(way: Int) {
        val noticeData = LiveRoomChatData()
        noticeData.type = -110

        if (way == 0) {
            noticeData.content = resolveContext().getString(R.string.liveroom_notice_from_click_card)
        } else {
            noticeData.content = resolveContext().getString(R.string.liveroom_notice_from_click_member)
        }

        launchChatEvent(LiveRoomChatMessageEvent(false, msg = noticeData))
    }

    // The room-state collector's name: the notice for the play way just entered (1 match, ...).
    fun showEnterTip(state: Int) = postNoticeWithLink(state)

    /**
     * Way 1 builds a two-line hint with a clickable second line and a 15 dp arrow image; way 3 and
     * every other value get plain text. Unlike postRoomNotice, this stamps insertTime.
     */
    fun postNoticeWithLink(way: Int) {
        val tipData = LiveRoomChatData()
        tipData.type = -110
        tipData.insertTime = System.currentTimeMillis()

        when (way) {
            1 -> {
                val ssb = SpannableStringBuilder()
                    .append(resolveContext().getString(R.string.live_room_vocal_match_join_hint_first_line)).append("\n")
                    .appendWithSpan(resolveContext().getString(R.string.live_room_vocal_match_join_hint_second_line),
                        StyledClickableSpan(Color.parseColor("#FFC564"), Typeface.DEFAULT_BOLD, View.OnClickListener {
                            onMatchLinkClicked(it)
                        }))
                    .appendWithSpan("a", LiveRoomChatAdapter.createImageSpan(R.drawable.ic_arrow_orange, DisplayUtils.dpIntToPxInt(15), DisplayUtils.dpIntToPxInt(15)))
                tipData.contentSsb = ssb
            }
            3 -> {
                tipData.content = resolveContext().getString(R.string.liveroom_notice_from_continuous_toggle_voice)
            }
            else -> {
                tipData.content = resolveContext().getString(R.string.liveroom_notice_from_clear_details_with_limit)
            }
        }
        launchChatEvent(LiveRoomChatMessageEvent(false, msg = tipData))
    }
    /**
     * Each event gets its own coroutine in viewModelScope, so callers need not suspend, and
     * nothing is emitted once that scope is cancelled.
     */
    private fun launchChatEvent(event: LiveRoomChatMessageEvent) {
        viewModel.viewModelScope.launch {
            emitEvent(event)
        }
    }

    // The fragment's chat collector hands each item over under this name.
    fun addChatData(data: LiveRoomChatData) = publishChatMsg(data)

    /**
     * Type 1 messages marked as bullet-screen gifts are also reported to analytics; a null message
     * is still emitted as an event with msg = null.
     */
    fun publishChatMsg(newMsg: LiveRoomChatData?) {
        if (newMsg?.type == 1 && newMsg.isBulletScreenGift) {
            AnalyticsTracker.instance.postEvent("event_chat_danmu", newMsg)
        }
        launchChatEvent(LiveRoomChatMessageEvent(false, msg = newMsg))
    }
    fun clearDelegate() {
        delegate = null
    }

    /**
     * Prefers the foreground activity for string lookup and falls back to the application context.
     */
    private fun resolveContext(): Context {
        return KaraBaseActivity.currentActivity() ?: App.appContext()
    }

    private fun isSpecialVisitSource(): Boolean {
        return viewModel.visit_source == 11 || viewModel.visit_source == 12 ||
                viewModel.visit_source == 10 || viewModel.visit_source == 4||viewModel.visit_source==14
    }
    /**
     * Opens the match description page only while a delegate is set and it supplies an activity.
     */
    private fun onMatchLinkClicked(v: View) {
        delegate?.gActivity()?.let {
            WebViewLauncher.launch(
                it,
                KtvMatchView.ktvMatchDescUrl
            )
        }
    }

}
