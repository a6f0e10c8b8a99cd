/*
 * Declares the callbacks through which conversation message rows report taps, long presses, binds,
 * invite answers and list events to whatever implements it, roughly one method per message kind or
 * action. Only onOtherAvatarClick and openMv have bodies, and each forwards to another handler, so
 * an override of the target changes both entry points. clickMv declares default arguments, and
 * every other member is abstract. Parameters are data-layer beans, many of them nullable, and
 * several handlers also take Int positions.
 */
package com.telmezo.android.renvolix.section.chat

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
import com.telmezo.android.renvolix.data.bean.ConversationMsgMemberGuide
import com.telmezo.android.renvolix.data.bean.ConversationMsgMemberShareInvite
import com.telmezo.android.renvolix.data.bean.ConversationMsgPokeMvRankRewardPush
import com.telmezo.android.renvolix.data.bean.ConversationMsgPokePush
import com.telmezo.android.renvolix.data.bean.ConversationMsgSingerWealthUpgradeReward
import com.telmezo.android.renvolix.data.bean.ConversationMsgSudGame
import com.telmezo.android.renvolix.data.bean.ConversationMsgTopic
import com.telmezo.android.renvolix.data.bean.ConversationMsgVideo
import com.telmezo.android.renvolix.data.bean.ConversationMsgVideoLive
import com.telmezo.android.renvolix.data.bean.ConversationQiHuaBook
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.VideoLiveFragment

/**
 * ConversationListenerAdapter gives all but three of these members empty bodies; implementing this
 * interface directly means supplying every abstract member.
 */
interface ConversationListener {

    // The names some rows use for the handlers below.
    /** The other user's avatar was tapped; onRefresh opens that user's profile. */
    fun onOtherAvatarClick() = onRefresh()

    /**
     * The default forwards to onMvClick, so implementing onMvClick covers both names; the adapter
     * does not override openMv.
     */
    fun openMv(mv: MV) = onMvClick(mv)

    fun onTxCompleted(txId: String?)

    fun onMvMessage(mvMsg: ConversationMsg?)

    fun onActivityClick(activityMsg: ConversationMsgH5Url)

    fun onAccountDelete(info: ConversationMsgAccountDelete?)

    fun onUidClick(uid: String)

    fun onTopicClick(topicMsg: ConversationMsgTopic)

    fun onSudGameClick(info: ConversationMsgSudGame)

    fun onFamilyClick(familyMsg: ConversationMsgFamily)

    fun onPokeRankRewardClick(info: ConversationMsgPokeMvRankRewardPush?, itemPos: Int)

    /**
     * The implementer is handed complete and decides whether and when to call it with an Int or
     * null; nothing in the interface calls it.
     */
    fun onLoungeInviteHandled(info: ConversationMsgLoungeInvite?, position: Int?, complete: (Int?) -> Unit)

    fun onMvClick(mv: MV)

    fun onMemberGuideClick(memberGuide: ConversationMsgMemberGuide?)

    fun onRequestAction(pos: Int, requestUrl: String, param: String?, status: Int)

    fun onMvPlay(mv: MV)

    fun onRoomMsgClick(roomMsg: ConversationMsg)

    fun onMvMsgBind(mvMsg: ConversationMsg?)

    fun onMvShare(mv: MV)

    fun onDataCleared()

    fun onLoungeInviteBound(info: ConversationMsgLoungeInvite?, isMine: Boolean)

    fun onAvatarActionClick(avatarAction: ConversationAvatarAction, isFromMe: Boolean)

    /**
     * The default onOtherAvatarClick calls this, so an implementation here also receives those
     * taps unless onOtherAvatarClick is overridden too.
     */
    fun onRefresh()

    fun onMsgClick(msg: com.telmezo.android.renvolix.data.bean.ConversationMsg)

    fun onWishSongClick(songId: Long?, wishId: String?, isMemberLimit: Boolean)

    /**
     * Takes the same kind of complete callback as onLoungeInviteHandled, and nothing here invokes
     * it.
     */
    fun onLoungeInviteConfirm(info: ConversationMsgLoungeInvite?, position: Int?, complete: (Int?) -> Unit)

    fun onGiftShown(giftId: Long, imageUrl: String?)

    fun onMsgLongClick(info: ConversationMsg)

    fun onMemberShareInviteClick(info: ConversationMsgMemberShareInvite?, position: Int?)

    /**
     * ConversationListenerAdapter gives this no body, so every adapter subclass must implement it.
     */
    fun onAvatarHomeShare(fromUid: String?, toUid: String?, info: ConversationMsgAvatarHomeShare)

    fun onIntimateInviteResponse(
        info: ConversationMsgIntimateRelationInvite,
        cid: String,
        msgId: String,
        fromUid: String,
        toUid: String,
        agree: Boolean,
        pos: Int
    )

    fun onMemberShareInviteBound(info: ConversationMsgMemberShareInvite?, isMine: Boolean)

    /**
     * Also left without a body in ConversationListenerAdapter, so every adapter subclass must
     * implement it.
     */
    fun onImageMsgClick(imageMsg: ConversationMsgImage)

    fun onPokePushClick(info: ConversationMsgPokePush?)

    /**
     * Overrides cannot restate these defaults, so a call on any implementation that omits them
     * gets isRankMv false and the rankStatus default declared here.
     */
    fun clickMv(mv: MV, isRankMv: Boolean = false, rankStatus: String = "")

    fun onQiHuaBookClick(fromUid: String, toUid: String, info: ConversationQiHuaBook, itemPos: Int)

    fun onVideoLiveOpen(data: VideoLiveFragment?)

    fun onWealthRewardClick(info: ConversationMsgSingerWealthUpgradeReward?, pos: Int)

    fun onMsgRecall(msg: ConversationMsg)

    fun onVideoLiveClick(videoLiveInfo: ConversationMsgVideoLive?)

    fun onMemberShareInviteAccept(info: ConversationMsgMemberShareInvite?, position: Int?)

    /**
     * The third member ConversationListenerAdapter leaves abstract.
     */
    fun onVideoMsgClick(info: com.telmezo.android.renvolix.data.bean.ConversationMsgVideo)

    fun onLoadMore()

    fun onAudioLiveClick(audioLiveInfo: ConversationMsgAudioLive?)

}
