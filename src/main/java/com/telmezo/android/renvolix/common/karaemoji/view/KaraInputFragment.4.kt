/*
 * Provides a comment and chat input that sends typed text, or a chosen GIF, down one of several
 * routes picked from launch arguments. getArgs copies Bundle values into this fragment's flags and
 * into the activity-scoped InputVM. Because that model is shared by the whole activity, the
 * replied comment, current MV and owner uid are visible to other fragments there. clickSendTextBtn
 * then reads forChat, forMatch, refer and the GIF ids to choose chat, match, H5, live-room,
 * interactive-game, callback or plain comment sending. Playback position and room id are
 * recomputed from the players or repositories on every read.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.conversation.ConversationSender
import com.telmezo.android.renvolix.common.karaemoji.viewmodels.InputVM
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.EventTracker
import com.telmezo.android.renvolix.common.log.FirebaseLogger
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.FragmentInputFragmentBinding
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.discover.immersive.mv.PlayerManager
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.hideSoftKeyboard
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import app.event.RoomLiveSendCommentEvent
import app.eventbus.EventBusHelper
import logging.Logger2

class KaraInputFragment : KaraFragment<FragmentInputFragmentBinding>() {

    /**
     * Filled from "is_owner" in getArgs and readable from outside the fragment.
     */
    var isOwner: Boolean = false

    /**
     * Host callback: code 1002 carries the raw untrimmed text for the webview, fans_club_name and
     * turn_table_game routes, and 1003 carries Pair(curGiftId, msg) for an interactive_game danmu
     * gift.
     */
    internal var action: ((Int, Any?) -> Unit)? = null

    private var showType: Int = 0
    /**
     * Keyed to requireActivity(), so the first access must happen while the fragment is attached,
     * or requireActivity throws.
     */
    internal val viewModel: InputVM by lazy { ViewModelProvider(requireActivity())[InputVM::class.java] }
    private var forChat: Boolean = false
    private var withColorFont: Boolean = false
    /**
     * When true, live-room refers send through viewModel.sendDanmuGift and interactive_game
     * through action 1003, instead of sendCommentForLiveRoom.
     */
    internal var forDanmuGift = false
    private var showGifFirst = false
    private var customInputModel = false
    /**
     * Read from the same "UID" key as viewModel.ownerUid; the chat route sends to it.
     */
    internal var uid: String = ""
    private var showShadowBg = false
    private var forMatch = false
    /**
     * Filled only when refer is "h5"; otherwise it stays empty.
     */
    private var h5InputParams: HashMap<String, String> = HashMap()
    /**
     * getArgs pushes this into inputRepository, so it only takes effect if it is set before
     * getArgs runs.
     */
    private var mMv: MV? = null
    private var autoPlay: Boolean = false
    internal var refer: String = ""
    internal var logExtra: HashMap<String, String>? = null
    private var isImmersive: Boolean = false
    /**
     * "0" means no pick. Any other value lets an empty text still send and selects sendComment
     * type 1. gifId is checked before avatarGifId, which gives type 2.
     */
    private var gifId: String = "0"
    private var avatarGifId: String = "0"

    private val emojiEdit: EmojiEditHolder by lazy { EmojiEditHolder() }

    /**
     * Sends the typed text along one route, chosen first by forChat, then forMatch, then refer.
     * Blank input and the live-room and interactive_game text routes turn sendSuccess false. When it
     * stays true, the field is cleared and the comment-or-chat counters fire.
     */
    private fun clickSendTextBtn() {

        DebugLog.e("KaraInputFragment send:${mViewBinding.editText.text}")
        var sendSuccess: Boolean = true

        // A null Editable becomes "", so the steps below never see null.
        val content = (mViewBinding.editText.text ?: "").toString()

       // These counters check the untrimmed text, so input made only of whitespace still counts
       // here even though it may be rejected later.
       if(content.isNotEmpty()){
           if(refer == "mv"){
               EventTracker.track("Comment_MV_1st_only", 1, 7)
           }else if(refer == "live_room" ||
                   refer == "live_audio" ||
                   refer == "live_video"){
               EventTracker.track("Comment_In_Room_1st_only", 1, 7)
           }
       }

        if (forChat) {
            // Chat trims the ends but keeps inner newlines. Blank text sets sendSuccess false, so
            // the field keeps its text.
            var msg = content.orEmpty().trim().toString()
            sendSuccess = msg.isNotEmpty()
            if (msg.isNotEmpty()) {
                ConversationSender
                        .sendTextMessage(uid, msg,
                                "chat_send_click")

            }
        } else {
            // Comments flatten newlines, e.g. " hi\nthere " becomes "hi there".
            var msg = content.orEmpty().trim().replace("\n", " ")
            // Empty text passes only when a GIF or avatar GIF is chosen.
            if (msg.isEmpty() && gifId == "0" && avatarGifId == "0") {
                toastResourceFragmentDefault(R.string.input_comment_empty)
                sendSuccess = false
            } else if (forMatch) {
                // The match route sends nothing here; it only logs code 14 and closes the input.
                keyboardFinishLog(14)
                finish()
            } else {

                if (gifId != "0") {
                    if (viewModel.inputRepository.currentMv()?.vocalType == 1) {
                        UmengLogger.onEvent("minisite_chorus", "click_tab_gif_success")
                    } else {
                        UmengLogger.onEvent("minisite", "click_tab_gif_success")
                    }
                }

                if (refer == "h5") {
                    sendCommentForH5(msg)
                } else if (refer == "live_room" ||
                        refer == "live_audio" ||
                        refer == "live_video") {
                    // A fresh map is built on each send. The same object later goes to the loggers
                    // and to sendCommentForLiveRoom, so keys added below reach both.
                    val logExtra1 = hashMapOf<String, String>()
                    logExtra1["room_id"] = viewModel.roomRepository.currentRoomId()
                    logExtra1["position"] = LiveRoomRepository.RoomPosition.position()
                    logExtra1["content"] = "word"
                    logExtra1["tag_content"] = LiveRoomRepository.RoomPosition.tagContent()
                    // Level fields are added only for live_room with a known level. live_audio and
                    // live_video get just the base keys plus room_label.
                    if(refer == "live_room" && viewModel.roomRepository.currentRoomLevel() != null){
                        val level = viewModel.roomRepository.currentRoomLevel()
                        logExtra1["lid"] = level?.lid.toString()
                        logExtra1["lvl"] = level?.level.toString()
                        logExtra1["room_sub_type"] = viewModel.roomRepository.roomSubType().value.toString()
                        logExtra1["role"] = level?.role.toString()
                        logExtra1["is_singer"] = if (level?.isSinger == true) "1" else "0"
                        logExtra1["play_way_type"] = viewModel.roomRepository.playWayType().toString()
                        logExtra1["is_new_user_room"] = viewModel.roomRepository.isNewUserRoom().toString()
                    }
                    logExtra1["room_label"] = LiveRoomRepository.RoomPosition.roomLabel()
                    applySocialLogs(logExtra1)
                    mutableMapOf(Pair("room_id", viewModel.roomRepository.currentRoomId())).putAll(logExtra1)
                    if(refer == "live_room"){
                        // game_type is set only on the live_room path, after applySocialLogs has
                        // run.
                        logExtra1["game_type"] = ""
                        UmengLogger.onEventWithParams("ktv_room", "ktv_click_comment_success", logExtra1)
                        AppLog.logEvent("ktv_room", "send_comment", logExtra1)
                        AnalyticsTracker.trackCommentKtvRoom()
                    }
                    if (!forDanmuGift) {
                        sendSuccess = sendCommentForLiveRoom(msg, logExtra1)
                    } else {
                        viewModel.sendDanmuGift(msg,refer)
                    }
                    // On the danmu gift path sendSuccess is left true, so the event reports
                    // success and the field is cleared.
                    EventBusHelper.post(RoomLiveSendCommentEvent(sendSuccess))
                } else if (refer == "interactive_game") {
                    if (!forDanmuGift) {
                        sendSuccess = sendCommentForLiveRoom(msg)
                    } else {
                        action?.invoke(1003, Pair(viewModel.curGiftId, msg))
                    }

                    EventBusHelper.post(RoomLiveSendCommentEvent(sendSuccess))
                } else if (refer == "webview" || refer == "fans_club_name"  || refer == "turn_table_game"
                    ) {
                    // Hands over the untrimmed content, newlines included, and then closes with
                    // log code 15.
                    action?.invoke(1002, content)
                    keyboardFinishLog(15)
                    finish()
                } else {
                   if (refer == "mv"){
                       if (viewModel.inputRepository.currentMv()?.vocalType == 1){
                           UmengLogger.onEventWithParams("minisite_chorus", "click_comment_success", mutableMapOf(Pair("1", "vocal_type")))
                       }else{
                           UmengLogger.onEventWithParams("minisite", "click_comment_success", mutableMapOf(Pair(viewModel.inputRepository.currentMv()?.vocalType.toString(),"vocal_type")))
                       }
                   }
                    // Comment type 1 is for a GIF, 2 for an avatar GIF and 0 for plain text.
                    if (gifId != "0") {
                        sendComment(msg, 1)
                    } else if(avatarGifId != "0"){
                        sendComment(msg, 2)
                    } else {
                        sendComment(msg, 0)
                    }
                }
            }

        }

        // A false value leaves the typed text in place so the user can retry.
        if(sendSuccess){
            AnalyticsTracker.trackCommentorChat()
            FirebaseLogger.reportCommentorChat()
            if (mViewBinding.editText != null) {
                mViewBinding.editText.setText("")
            }
        }
    }

    /**
     * Does nothing without a room level. A negative role is logged as "0", and sendType is written
     * as the content field.
     */
    internal fun commentSendAppLogEvent(sendType: String) {
        if(viewModel.roomLevel == null) {
            return
        }
        val logExtra1 = hashMapOf<String, String>()
        logExtra1["room_id"] = viewModel.getRoomIdByRefer(refer)
        logExtra1["owner_id"] = viewModel.getOwnerUidByRefer(refer)
        logExtra1["lid"] = viewModel.roomLevel?.lid.toString()
        val role = viewModel.roomLevel?.role!!
        logExtra1["role"] = if(role < 0) "0" else viewModel.roomLevel?.role.toString()
        logExtra1["room_sub_type"] = viewModel.roomRepository.roomSubType().value.toString()
        logExtra1["is_new_user_room"] = viewModel.roomRepository.isNewUserRoom().toString()
        logExtra1["lvl"] = viewModel.roomLevel?.level.toString()
        logExtra1["game_type"] = ""
        logExtra1["is_singer"] = if (viewModel.roomLevel?.isSinger == true) "1" else "0"
        logExtra1["content"] = sendType
        logExtra1["room_label"] = LiveRoomRepository.RoomPosition.roomLabel()
        applySocialLogs(logExtra1)
        AppLog.logEvent("ktv_room", "send_comment", logExtra1)
    }

    private fun getArgs(bundle: Bundle) {
        // Reads the replied comment as a Parcelable under "COMMENT"; it is absent when this is not
        // a reply.
        viewModel.repliedComment = bundle.getParcelable("COMMENT")
        // Both branches hand mMv to the repository; a null mMv clears the current MV there.
        if(mMv == null){
            viewModel.inputRepository.updateMv(null)
        }else{
            viewModel.inputRepository.updateMv(mMv)
        }
        autoPlay = bundle.getBoolean("auto_play", false)
        forMatch = bundle.getBoolean("for_match", false)
        forChat = bundle.getBoolean("for_chat", false)
        showGifFirst = bundle.getBoolean("show_gif_first", false)
        isOwner = bundle.getBoolean("is_owner", false)
        // The same "UID" value is also stored in uid below.
        viewModel.ownerUid = bundle.getString("UID", "")
        withColorFont = bundle.getBoolean("with_color_font", false)
        customInputModel = bundle.getBoolean("custom_input_mode", false)
        showType = bundle.getInt("show_type", 0)
        showShadowBg = bundle.getBoolean("show_shadow_bg", false)
        uid = bundle.getString("UID", "")
        refer = bundle.getString("REFER", "")

        // Extra parameters are copied only for h5, and only if "EXTRA" holds a HashMap; anything
        // else is skipped by the safe cast.
        if (refer == "h5") {
            (bundle.getSerializable("EXTRA")
                    as? HashMap<String, String>)?.let {
                h5InputParams.putAll(it)
            }
        }

        // Yields null when "log_extra" is missing.
        logExtra = bundle.getSerializable("log_extra") as HashMap<String, String>?

        isImmersive = bundle.getBoolean("immersive")
    }

    /**
     * Integer division drops the remainder, e.g. 2999 ms gives 2 seconds.
     */
    private val playbackTime: Long
        get() = playbackTimeMs / 1000

    /**
     * Immersive mode reads PlayerManager. Otherwise the global player counts only when it is
     * playing the same MV id. The non-null check stops two null MVs from matching. In every other
     * case the position is 0.
     */
    private val playbackTimeMs: Long
        get() = if (isImmersive) {
            PlayerManager.instance.position
        } else if (viewModel.inputRepository.currentMv()?.mvId == GlobalPlayer.instance.mv?.mvId &&
                viewModel.inputRepository.currentMv() != null) {
            GlobalPlayer.instance.currentPosition
        } else {
            0L
        }

    /**
     * live_room asks the repository, interactive_game reads "room_id" from logExtra (empty if
     * missing), and any other refer falls back to LiveRoomApi.roomId.
     */
    internal val roomId: String
        get() = if (refer == "live_room") {
            viewModel.roomRepository.currentRoomId()
        } else if (refer == "interactive_game") {
            logExtra?.get("room_id") ?: ""
        } else {
            LiveRoomApi.roomId
        }

    /**
     * Failures while touching the view are logged instead of thrown. The VisibilityFlag(false)
     * post is skipped if hiding the keyboard throws first.
     */
    internal fun hideSoftInput() {
        try {
            mViewBinding.editText?.let { editText ->
                editText.hideSoftKeyboard()
            }
            EventBusHelper.post(VisibilityFlag(false))
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    /**
     * Hides the font-color controls and gives the text area a 95dp end margin. When the params are
     * FrameLayout params, it also sets a 96dp right margin on the same object.
     */
    private fun hideVipColorFont() {
        mViewBinding.fontLayout.visibility = View.GONE
        mViewBinding.imageFontColor.visibility = View.GONE
        val params = mViewBinding.editTextLayout.layoutParams as ViewGroup.MarginLayoutParams
        params.marginEnd = DisplayUtils.dpIntToPxInt(95)
        mViewBinding.editTextLayout.layoutParams = params
        (mViewBinding.editTextLayout.layoutParams as? FrameLayout.LayoutParams)
                ?.rightMargin = DisplayUtils.dpIntToPxInt(96)
    }
}
