package com.telmezo.android.renvolix.section.chat

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.entity.ChatAvatarResponse
import com.telmezo.android.renvolix.avatar.manager.AvatarResult
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.BaseConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationAvatarAction
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgAccountDelete
import com.telmezo.android.renvolix.data.bean.ConversationMsgAudioLive
import com.telmezo.android.renvolix.data.bean.ConversationMsgAvatarHomeShare
import com.telmezo.android.renvolix.data.bean.ConversationMsgFamily
import com.telmezo.android.renvolix.data.bean.ConversationMsgH5Url
import com.telmezo.android.renvolix.data.bean.ConversationMsgImage
import com.telmezo.android.renvolix.data.bean.ConversationMsgIntimateRelationInvite
import com.telmezo.android.renvolix.data.bean.ConversationMsgLoungeInvite
import com.telmezo.android.renvolix.data.bean.ConversationMsgMV
import com.telmezo.android.renvolix.data.bean.ConversationMsgMemberGuide
import com.telmezo.android.renvolix.data.bean.ConversationMsgMemberShareInvite
import com.telmezo.android.renvolix.data.bean.ConversationMsgPokeMvRankRewardPush
import com.telmezo.android.renvolix.data.bean.ConversationMsgPokePush
import com.telmezo.android.renvolix.data.bean.ConversationMsgRoom
import com.telmezo.android.renvolix.data.bean.ConversationMsgSingerWealthUpgradeReward
import com.telmezo.android.renvolix.data.bean.ConversationMsgSudGame
import com.telmezo.android.renvolix.data.bean.ConversationMsgTopic
import com.telmezo.android.renvolix.data.bean.ConversationMsgVideo
import com.telmezo.android.renvolix.data.bean.ConversationMsgVideoLive
import com.telmezo.android.renvolix.data.bean.ConversationQiHuaBook
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.VideoLiveFragment
import com.telmezo.android.renvolix.databinding.FragmentChatBinding
import com.telmezo.android.renvolix.databinding.LayoutChatAvatarActionBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatAvatarLoaderBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatAvatarViewBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatLiveroomBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatMvBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatQuickemojiBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatUserBinding
import com.telmezo.android.renvolix.liveplayback.LivePlaybackListActivity
import com.telmezo.android.renvolix.liveroom.dialog.AigcPreviewDialog
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.sudgame.log.InteractiveGameLog
import com.telmezo.android.renvolix.sudgame.ui.SudGameActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import logging.Logger2
import schedulers.IoScheduler
import mainthread.MainScheduler
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

class ChatFragment : KaraFragment<FragmentChatBinding>() {
    companion object {
        private const val HAS_SHOWN_SHARE_DOT = "has_shown_share_dot"

        /**
         * 5 * 60 * 1000L = 300,000 ms. The L suffix makes the constant a Long, so it compares
         * directly with millisecond timestamps.
         */
        private const val MAX_CHAT_INTERVAL = 5 * 60 * 1000L// 5 min
        private const val MAX_CHAT_COUNT = 15
    }

    class UserBlockEvent(val uid: String, val isBlock: Boolean)

    class ChatUpdateEvent

    class ChatNoticeEvent

    /**
     * Holds the subscriptions started from the message list. Disposing it cancels requests that
     * are still pending. It is a var, so replacing it drops the old container without disposing
     * what it holds.
     */
    private var disposes = CompositeDisposable()

    @JvmField
    var cid: String = ""

    @JvmField
    var uid: String = ""
    var user: User? = null
    private var type = -1
    var isUserInBlacklist: Boolean? = null
    var isUserAllowedChat: Int? = null
    var isProfileLoading = false
    var mChatAvatarAdapter: ChatAvatarActionAdapter? = null
    var mv: MV? = null
    private var hasShownShareDot: Boolean = true
    private val sendingClientId = mutableSetOf<String>()
    private var followAnim: ValueAnimator? = null

    var chatCursor: Long = 0
    var chatAvatarResponse: ChatAvatarResponse? = null
    private var chatLoadSuccess = false
    var lastChatAvatarAction: ConversationAvatarAction? = null
    private var mViewStubAvatarActionBinding: LayoutChatAvatarActionBinding? = null
    var mViewStubAvatarLoaderBinding: ViewStubChatAvatarLoaderBinding? = null
    private var mViewStubAvatarViewBinding: ViewStubChatAvatarViewBinding? = null
    var mViewStubChatLiveRoomViewBinding: ViewStubChatLiveroomBinding? = null
    private var mViewStubChatMVViewBinding: ViewStubChatMvBinding? = null
    var mViewStubChatUserViewBinding: ViewStubChatUserBinding? = null
    private var mViewStubQuickEmojiViewBinding: ViewStubChatQuickemojiBinding? = null
    /**
     * Only weak references are kept here. A lambda that nothing else holds strongly can be
     * collected, after which the callback silently stops. Whoever registers the callback must keep
     * its own strong reference for as long as it wants updates.
     */
    private var progressCallbackRef: WeakReference<(Int) -> Unit>? = null
    private var roomGuideAnim: ValueAnimator? = null
    private var simpleMode = false
    private var stateCallbackRef: WeakReference<(AvatarResult) -> Unit>? = null
    /**
     * Scoped to the host activity, so every fragment in that activity shares this instance and it
     * outlives recreation of this fragment.
     */
    val viewModel: ChatViewModel by activityViewModels()
    var chatMsgFromDB: List<ConversationMsg> = ArrayList()

    /**
     * Most handlers send their click log first and only then run guards such as checkDisableClick
     * or null checks. A rejected click is therefore still logged.
     */
    private var clickItemListener: ConversationListener = object : ConversationListener{
        override fun onAvatarHomeShare(fromUid: String?, toUid: String?, info: ConversationMsgAvatarHomeShare) {
            AppLog.logEvent("chat",
                "click_msg",
                mapOf("msg_from_uid" to fromUid.toString(),
                    "msg_to_uid" to toUid.toString(),
                    "msg_type" to "share",
                    "share_object_type" to "21"))
            WebViewLauncher.open(requireActivity(),info.openUrl)
        }

        override fun onTxCompleted(txId: String?) {
            // A null txId is written into the URL as the literal text "null". Nothing opens if the
            // fragment is detached.
            activity?.let { WebViewLauncher.open(it, "local://avatargashupon_rewards?tx_id=${txId}") }
        }

        override fun onImageMsgClick(imageMsg: ConversationMsgImage) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "6")
                put("action", "click_image")
            })
            onClickImage(imageMsg)
        }

        override fun onMvMessage(mvMsg: ConversationMsg?) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "4")
                put("action", "play_wish_mv")
            })
            playWishMV(mvMsg, "click_wish_card_mv")
        }

        override fun onActivityClick(activityMsg: ConversationMsgH5Url) {
            onClickActivity(activityMsg)
        }

        override fun onAccountDelete(info: ConversationMsgAccountDelete?) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "17")
                put("action", "click_account_delete")
            })
            toastResourceFragmentDefault(R.string.iwant_revoke_account_deleteion_tip)
            viewModel.requestRevokeUserAccountDelete()
        }

        override fun onUidClick(uid: String) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "3")
                put("action", "click_profile")
            })
            openOtherProfile(uid)
        }

        override fun onTopicClick(topicMsg: ConversationMsgTopic) {
            onClickTopic(topicMsg)
        }

        override fun onSudGameClick(info: ConversationMsgSudGame) {
            InteractiveGameLog.logEnterGameFromChatItemEvent(
                "interactive_game",
                info.roomId,
                info.gameName,
                enterSource = "msg"
            )
            if (checkDisableClick()) return

            // The `?: return` inside the argument list leaves the handler without starting the
            // game when roomId or gameMode is null. The enter-game event above has already been
            // sent by then.
            SudGameActivity.start(requireActivity(), info.roomId ?: return, gameId = info.gameMode ?: return,
                isAutomaticEnterRoom = true, fromSource = "msg")
        }

        override fun onFamilyClick(familyMsg: ConversationMsgFamily) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                // Only shareOrInvite == 0 maps to "11". Every other value, null included, maps to
                // "12".
                put("msg_type", if (familyMsg.shareOrInvite == 0) "11" else "12")
                put("action", "click_family")
            })
            onClickFamily(familyMsg)
        }

        override fun onPokeRankRewardClick(info: ConversationMsgPokeMvRankRewardPush?, itemPos: Int) {
            if (info == null) return
            AppLog.logEvent("chat", "click_msg",
                hashMapOf("msg_type" to "rank_day_raward_msg", "btn_name" to "use_now"))
            viewModel.wearPendant(info, PokeMvRankRewardToast(this@ChatFragment, info, itemPos))
        }

        override fun onLoungeInviteHandled(
            info: ConversationMsgLoungeInvite?,
            position: Int?,
            complete: (Int?) -> Unit
        ) {
            info ?: return
            viewModel.joinLoungeInvite(true, info, position, IntCompleteCallback(complete))
        }

        override fun onMvClick(mv: MV) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                // A vocalType other than 1 or 2 puts no msg_type key in the log.
                when (mv.vocalType) {
                    1 -> put("msg_type", "9")
                    2 -> put("msg_type", "10")
                }
                put("action", "click_song_vocal")
            })
            openMVDetail(mv, "click_chat_joined")
        }

        override fun onMemberGuideClick(memberGuide: ConversationMsgMemberGuide?) {
            memberGuide ?: return

            // poke 过期不生效
            if ((memberGuide.expire ?: 0L) < ServerConfig.getServerTimeMs()) {
                when (memberGuide.buttonType) {
                    1 -> {
                        toastResourceFragmentDefault(R.string.member_poke_expire)
                    }
                    2 -> {
                        toastResourceFragmentDefault(R.string.member_poke_expire_other)
                    }
                }

                return
            }

            // Without a resolvable activity the click does nothing.
            val activity = ActivityUtils.findActivity(context) ?: return
            when (memberGuide.buttonType) {
                1 -> {
                    // Members never reach the purchase page; they only get a toast. isPaidMember()
                    // is compared with == true, so a null result counts as not paid.
                    if (AccountManager.instance.isMember()) {
                        if(AccountManager.instance.isPaidMember()==true){
                            Toast.makeText(activity, R.string.member_poke_auto_renew, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(activity, R.string.member_poke_is_member, Toast.LENGTH_SHORT).show()
                        }

                        return
                    }

                    // The purchase entrance is logged before the page opens, so it is recorded
                    // even if opening is later denied.
                    BillingManager2.instance.logVipPurchaseEntrance(
                        2, "chat", mapOf(
                            "is_paid_member" to (if(AccountManager.instance.isPaidMember() == true) "1" else "0"),
                            "site" to "vip_turntable_poke_owner"
                        )
                    )

                    // onDenied lets the purchase flow handle a refused launch, which the plain
                    // open calls below lack.
                    WebViewLauncher.open(activity, memberGuide.openUrl, onDenied = PurchaseOnDenied(activity))
                }
                2 -> {
                    BillingManager2.instance.logVipEntrance(
                        "chat", mapOf(
                            "is_paid_member" to (if(AccountManager.instance.isPaidMember() == true) "1" else "0"),
                            "site" to "vip_turntable_poke_owner"
                        )
                    )
                    WebViewLauncher.open(activity, memberGuide.openUrl)
                }
                else -> {
                    WebViewLauncher.open(activity, memberGuide.openUrl)
                }
            }
        }

        @SuppressLint("CheckResult")
        override fun onRequestAction(pos: Int, requestUrl: String, param: String?, status: Int) {
            try {
                // The subscription is added to disposes so that clearing the container cancels it.
                // Stream errors go to LogErrorAction. A null param is sent as an empty body
                // string.
                disposes.add(HttpManager.instance.api.postH52(
                    url = requestUrl,
                    body = ResponseUnwrapper.toJsonBody(param ?: "")
                ).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread())
                    .subscribe(InviteStatusResponse(this@ChatFragment, pos, status), LogErrorAction))
            } catch (ex: Exception) {
                // The catch covers only exceptions thrown while the request is being built and
                // subscribed. Errors inside the stream never reach it.
                Logger2.tag("ChatFragment").d("ex=$ex")
            }
        }

        override fun onMvPlay(mv: MV) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "10")
                put("action", "click_song_total_vocal_preview")
            })
            UmengLogger.instance.onEvent(
                "message",
                "click_chat_joined_upload"
            )
            gotoSingVocalPreview(mv)
        }

        override fun onRoomMsgClick(roomMsg: ConversationMsg) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "8")
                put("action", "click_room")
            })
            enterToRoom(roomMsg)
        }

        override fun onMvMsgBind(mvMsg: ConversationMsg?) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                // A null mvMsg logs msg_type as the text "null".
                put("msg_type", mvMsg?.type.toString())
                put("action", "play_mv")
                // show_msg_type is added only for type 30 messages that carry ConversationMsgMV
                // data. Its value is "0" with no rankDesc, "1" with rankDesc and countdown > 0,
                // and "2" with rankDesc and countdown <= 0.
                if (mvMsg != null && mvMsg.type == 30 && mvMsg.convertData is ConversationMsgMV) {
                    var showMsgType = "0"
                    val data = mvMsg.convertData as ConversationMsgMV
                    if (!TextUtils.isEmpty(data.rankDesc)) {
                        showMsgType = if (data.countdown > 0) {
                            "1"
                        } else {
                            "2"
                        }
                    }
                    put("show_msg_type", showMsgType)
                }
            })
            playShareMV(mvMsg, "click_chat_mvplay")
        }

        override fun onMvShare(mv: MV) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "4")
                put("action", "click_wish_mv")
            })
            openMVDetail(mv, "click_wish_card_mv")
        }

        override fun onDataCleared() {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "23")
                put("action", "click_video_live_fragment")
            })
            if (checkDisableClick()) return

            // 进入倒播列表
            LivePlaybackListActivity.start(activity)
        }

        override fun onLoungeInviteBound(info: ConversationMsgLoungeInvite?, isMine: Boolean) {
            if (checkDisableClick()) return
            info ?: return

            val openUrl = info.openUrl ?: return
            val ctx = activity ?: return

            WebViewLauncher.open(ctx, openUrl, extraPlatformParams = mapOf("refer" to "chat"))
        }

        override fun onAvatarActionClick(
            avatarAction: ConversationAvatarAction,
            isFromMe: Boolean
        ) {
            AppLog.logEvent("chat", "click_action_msg", hashMapOf<String, String>().apply {
                put("friend_uid", uid)
                put("action_ids", avatarAction.privIdList.toString())
            })
            // This check runs before the per-action checks below, so a disabled avatar always gets
            // the alert toast rather than the hint.
            if (!isAvatarEnable()){
                toastMessageFragmentDefault(getString(R.string.chat_avatar_alert_desc))
                return
            }
            // A one-id action from me needs only dmSwitch == 1. One from the other user needs
            // dmSwitchTarget == 1 and hasSetAvatarTarget. A null chatAvatarChangeEvent fails every
            // one of these checks, because null != 1 and null != true.
            if(avatarAction.privIdList?.size==1){
                if(isFromMe && viewModel.chatAvatarChangeEvent?.dmSwitch != 1){
                    toastMessageFragmentDefault(getString(R.string.avatar_chat_hit_desc_other))
                    return
                }
                if(!isFromMe){
                    if(viewModel.chatAvatarChangeEvent?.dmSwitchTarget != 1){
                        toastMessageFragmentDefault(getString(R.string.avatar_chat_hit_desc_other))
                        return
                    }
                    if(viewModel.chatAvatarChangeEvent?.hasSetAvatarTarget != true){
                        toastMessageFragmentDefault(getString(R.string.avatar_chat_hit_desc_other))
                        return
                    }
                }
            }
            // A two-id action needs both switches on and both users to have set an avatar,
            // whichever side sent it.
            if(avatarAction.privIdList?.size==2){
                if(viewModel.chatAvatarChangeEvent?.dmSwitch != 1){
                    toastMessageFragmentDefault(getString(R.string.avatar_chat_hit_desc_other))
                    return
                }
                if(viewModel.chatAvatarChangeEvent?.dmSwitchTarget != 1){
                    toastMessageFragmentDefault(getString(R.string.avatar_chat_hit_desc_other))
                    return
                }
                if(viewModel.chatAvatarChangeEvent?.hasSetAvatar != true){
                    toastMessageFragmentDefault(getString(R.string.avatar_chat_hit_desc_other))
                    return
                }
                if(viewModel.chatAvatarChangeEvent?.hasSetAvatarTarget != true){
                    toastMessageFragmentDefault(getString(R.string.avatar_chat_hit_desc_other))
                    return
                }
            }

            // A list that is null or has any size other than 1 or 2 skips all checks above and is
            // passed straight through. If the avatar stub has not been inflated, the binding is
            // null and nothing happens.
            mViewStubAvatarViewBinding?.chatAvatarView?.doAvatarAction(avatarAction.privIdList, isFromMe)
        }

        override fun onRefresh() {
            // This opens the other user's profile whatever the name suggests.
            openOtherProfile()
        }

        override fun onMsgClick(msg: ConversationMsg) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "0")
                put("action", "click_text")
            })
            onClickText(msg)
        }

        override fun onWishSongClick(songId: Long?, wishId: String?, isMemberLimit: Boolean) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "4")
                put("action", "click_wish_sing")
            })
            clickAdapterSing(songId, wishId, isMemberLimit)
        }

        override fun onLoungeInviteConfirm(info: ConversationMsgLoungeInvite?, position: Int?, complete: (Int?) -> Unit) {
            info ?: return
            viewModel.joinLoungeInvite(false, info, position, IntCompleteCallbackAlt(complete))
        }

        override fun onGiftShown(giftId: Long, imageUrl: String?) {
            imageUrl ?: return
            val ctx = activity ?: return
            AigcPreviewDialog.newInstance(imageUrl, SendGiftAction(this@ChatFragment, giftId)).showDialog(ctx, "AigcPreviewDialog")
        }

        override fun onMsgLongClick(info: ConversationMsg) {
            try {
                // Parsing happens before the log event, so a message whose data fails to parse is
                // never logged. Any exception in this block is only written to the debug log.
                val roomInfo = GsonUtils.getInstance().fromJson(
                    info.data ?: "", ConversationMsgRoom::class.java
                )
                AppLog.logEvent(
                    "chat",
                    "click_msg",
                    hashMapOf<String, String>().apply {
                        put("friend_id", viewModel.otherUid.toString())
                        put("action", "ktv_match_invite")
                    })

                // Logged even when the click is then disabled or the room has no URL.
                if (checkDisableClick()) return
                if (roomInfo.openUrl.isNullOrEmpty()) return

                // 跳邀请好友KTV房间页面
                val ctx = activity ?: return
                WebViewLauncher.open(ctx, roomInfo.openUrl, extraPlatformParams = mapOf(
                    "invite_refer" to "chat"
                ))
            } catch (ex: Exception) {
                Logger2.d(ex)
            }
        }

        override fun onMemberShareInviteClick(info: ConversationMsgMemberShareInvite?, position: Int?) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "18")
                put("action", "click_share_member_invite_reject")
                put("status", info?.status.toString())
                put("subscriber_uid", viewModel.otherUid.toString())
                put("site", "refuse")
            })
            if (info != null) {
                viewModel.joinMemberShareInvite(false, info, position)
            }
        }

        override fun onIntimateInviteResponse(
            info: ConversationMsgIntimateRelationInvite,
            cid: String,
            msgId: String,
            fromUid: String,
            toUid: String,
            agree: Boolean,
            pos: Int
        ) {
            AppLog.logEvent("chat", "click_msg",
                hashMapOf<String, String>().apply {
                    put("msg_type", "cp_invite")
                    put("from_uid", fromUid)
                    put("to_uid", toUid)
                    put("relation", info.relationType?.toString() ?: "")
                    put("btn_name", if (agree) "yes" else "no")
                }
            )

            viewModel.dealWithIntimateInvite(
                info, agree, cid, msgId, fromUid,
                InviteStatusUpdate(info, agree, this@ChatFragment, pos))
        }

        override fun onMemberShareInviteBound(info: ConversationMsgMemberShareInvite?, isMine: Boolean) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "18")
                put("action", "click_share_member_invite_info")
                put("status", info?.status.toString())
                // For my own invite the subscriber is the current account; otherwise it is the
                // other user in the chat.
                put("subscriber_uid", if(isMine) {
                    AccountManager.instance.getCurrentUidOrFallback()
                }else {
                    viewModel.otherUid.toString()
                })
                put("site", "details")
            })

            // The log above is sent even for a null info or a null url.
            if(info == null) return

            val url = info.url
            if(url == null) return
            val ctx = activity ?: return
            WebViewLauncher.open(ctx, url, extraPlatformParams = mapOf("refer" to "chat"))
        }

        override fun onPokePushClick(info: ConversationMsgPokePush?) {
            val extraParams = hashMapOf<String, String>().apply {
                put("msg_type", "16")
                put("action", "click_poke_push")
            }
            // open_url is added only when present. The message's extra JSON is then merged into
            // the same map before it is logged.
            info?.openUrl?.let {
                extraParams.put("open_url", it)
            }
            BaseConversationMsg.convertJsonToMap(info?.extraJson, extraParams)
            viewModel.clickSendLog(extraParams)
            info?.let { onClickPokePush(it) }
        }

        override fun clickMv(mv: MV, isRankMv: Boolean, rankStatus: String) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "2")
                put("action", "click_mv")
                if(isRankMv){
                    put("show_msg_type", rankStatus)
                }
            })
            openMVDetail(mv, "click_chat_mvplay", if(isRankMv) {"chat"} else {null})
        }

        override fun onQiHuaBookClick(
            fromUid: String,
            toUid: String,
            info: ConversationQiHuaBook,
            itemPos: Int
        ) {
            // Only status 2 (open page) and status 0 (send invite) act. Any other status is
            // ignored and nothing is logged.
            when (info.status) {
                2 ->{
                    WebViewLauncher.open(requireActivity(), info.openUrl)
                }

                0 -> {
                    AppLog.logEvent(
                        "chat",
                        "click_msg",
                        hashMapOf<String, String>().apply {
                            put("msg_type", "lounge_layout_invite")
                            put("btn_name", "order_watch")
                            put("from_uid", fromUid)
                            put("to_uid", toUid)
                        }
                    )
                    viewModel.clickQiHuaInviteBtn(
                        requireActivity(),
                        info,
                        ClickQiHuaInvite(this@ChatFragment, info, itemPos)
                    )
                }
            }
        }

        override fun onVideoLiveOpen(data: VideoLiveFragment?) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "23")
                put("action", "click_video_live_fragment_preview")
            })
            if (checkDisableClick()) return
            data ?: return
            // The clip's status is fetched first. ClipStatusHandler decides what happens with the
            // data, and failures are only logged.
            viewModel.getVideoClipStatus(data.id, ClipStatusHandler(this@ChatFragment, data), LogThrowableAction)
        }

        override fun onWealthRewardClick(info: ConversationMsgSingerWealthUpgradeReward?, pos: Int) {
            info ?: return
            // Types 4 to 8 wear the reward directly, each through its own endpoint and callback.
            // Every other type opens the privilege page, with a callback whose result is ignored.
            when (info.type) {
                4 -> {
                    viewModel.wearModifier(info.privilegeId, WealthRewardClaimK(info, this@ChatFragment, pos))
                }
                5 -> {
                    viewModel.wearBackPack(
                        type = "mv_comment_frame",
                        id = info.privilegeId,
                        callback = WealthRewardClaimL(info, this@ChatFragment, pos)
                    )
                }
                6 -> {
                    viewModel.wearBackPack(
                        type = "enter_room_style",
                        id = info.privilegeId,
                        callback = WealthRewardClaimM(info, this@ChatFragment, pos)
                    )
                }
                7 -> {
                    viewModel.wearVoiceGreet(
                        id = info.privilegeId,
                        callback = WealthRewardClaimN(info, this@ChatFragment, pos)
                    )
                }
                8 -> {
                    viewModel.wearBackPack(
                        type = "on_mic_effect",
                        id = info.privilegeId,
                        callback = WealthRewardClaimO(info, this@ChatFragment, pos)
                    )
                }
                else -> {
                    // Without a resolvable activity the click does nothing.
                    val ctx = ActivityUtils.findActivity(context) ?: return
                    viewModel.gotoUserPrivilege(ctx, info, callback = NoOpBooleanCallback)
                }
            }
        }

        override fun onMsgRecall(msg: ConversationMsg) {
            resendMsg(msg)
        }

        override fun onVideoLiveClick(videoLiveInfo: ConversationMsgVideoLive?) {
            val map = hashMapOf<String,String>().apply {
                put("msg_type", "20")
                put("action", "click_video_live")
            }
            // clickSendLog is called before room_id and owner_id are put into the same map, which
            // then goes to AppLog. A null info logs both ids as the text "null".
            viewModel.clickSendLog(map)
            map.put("room_id", videoLiveInfo?.roomId.toString())
            map.put("owner_id", videoLiveInfo?.owner?.uid.toString())
            AppLog.logEvent("live_room", "room_click", map)
            onClickLive(videoLiveInfo?.openUrl)
        }

        override fun onMemberShareInviteAccept(info: ConversationMsgMemberShareInvite?, position: Int?) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "18")
                put("action", "click_share_member_invite_agree")
                put("status", info?.status.toString())
                put("subscriber_uid", viewModel.otherUid.toString())
                put("site", "agree")
            })
            if (info != null) {
                viewModel.joinMemberShareInvite(true, info, position)
            }
        }

        override fun onVideoMsgClick(info: ConversationMsgVideo) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "28")
                put("action", "click_video")
            })
            onClickVideo(info)
        }

        override fun onLoadMore() {
            // This opens the current user's own profile whatever the name suggests.
            openMeProfile()
        }

        override fun onAudioLiveClick(audioLiveInfo: ConversationMsgAudioLive?) {
            val map = hashMapOf<String,String>().apply {
                put("msg_type", "19")
                put("action", "click_audio_live")
            }
            // Same ordering as the video live handler: room_id and owner_id are added only after
            // clickSendLog has been called with the map.
            viewModel.clickSendLog(map)
            map.put("room_id", audioLiveInfo?.roomId.toString())
            map.put("owner_id", audioLiveInfo?.owner?.uid.toString())
            AppLog.logEvent("radio_room", "room_click", map)
            onClickLive(audioLiveInfo?.openUrl)
        }
    }

    private var isFollowFromTop = true

}
