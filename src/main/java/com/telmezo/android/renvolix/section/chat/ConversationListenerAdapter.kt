/*
 * Gives most ConversationListener callbacks an empty body, so a subclass overrides only the events
 * it reacts to, and any callback it leaves alone is silently dropped. The class stays abstract
 * because onAvatarHomeShare, onImageMsgClick and onVideoMsgClick get no body here, and each
 * subclass must implement them. onOtherAvatarClick and openMv are inherited with their interface
 * defaults. These forward to onRefresh and onMvClick, and both of those are no-ops here.
 */
package com.telmezo.android.renvolix.section.chat

import com.telmezo.android.renvolix.data.bean.ConversationAvatarAction
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgAccountDelete
import com.telmezo.android.renvolix.data.bean.ConversationMsgAudioLive
import com.telmezo.android.renvolix.data.bean.ConversationMsgFamily
import com.telmezo.android.renvolix.data.bean.ConversationMsgH5Url
import com.telmezo.android.renvolix.data.bean.ConversationMsgIntimateRelationInvite
import com.telmezo.android.renvolix.data.bean.ConversationMsgLoungeInvite
import com.telmezo.android.renvolix.data.bean.ConversationMsgMemberGuide
import com.telmezo.android.renvolix.data.bean.ConversationMsgMemberShareInvite
import com.telmezo.android.renvolix.data.bean.ConversationMsgPokeMvRankRewardPush
import com.telmezo.android.renvolix.data.bean.ConversationMsgPokePush
import com.telmezo.android.renvolix.data.bean.ConversationMsgSingerWealthUpgradeReward
import com.telmezo.android.renvolix.data.bean.ConversationMsgSudGame
import com.telmezo.android.renvolix.data.bean.ConversationMsgTopic
import com.telmezo.android.renvolix.data.bean.ConversationMsgVideoLive
import com.telmezo.android.renvolix.data.bean.ConversationQiHuaBook
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.VideoLiveFragment

abstract class ConversationListenerAdapter : ConversationListener {

    override fun onTxCompleted(txId: String?) {}

    override fun onMvMessage(mvMsg: ConversationMsg?) {}

    override fun onActivityClick(activityMsg: ConversationMsgH5Url) {}

    override fun onAccountDelete(info: ConversationMsgAccountDelete?) {}

    override fun onUidClick(uid: String) {}

    override fun onTopicClick(topicMsg: ConversationMsgTopic) {}

    override fun onSudGameClick(info: ConversationMsgSudGame) {}

    override fun onFamilyClick(familyMsg: ConversationMsgFamily) {}

    override fun onPokeRankRewardClick(info: ConversationMsgPokeMvRankRewardPush?, itemPos: Int) {}

    /**
     * Here complete is ignored, so it runs only if an overriding subclass invokes it itself.
     */
    override fun onLoungeInviteHandled(info: ConversationMsgLoungeInvite?, position: Int?, complete: (Int?) -> Unit) {}

    /**
     * The interface's default openMv lands here as well, so one override handles both.
     */
    override fun onMvClick(mv: MV) {}

    override fun onMemberGuideClick(memberGuide: ConversationMsgMemberGuide?) {}

    override fun onRequestAction(pos: Int, requestUrl: String, param: String?, status: Int) {}

    override fun onMvPlay(mv: MV) {}

    override fun onRoomMsgClick(roomMsg: ConversationMsg) {}

    override fun onMvMsgBind(mvMsg: ConversationMsg?) {}

    override fun onMvShare(mv: MV) {}

    override fun onDataCleared() {}

    override fun onLoungeInviteBound(info: ConversationMsgLoungeInvite?, isMine: Boolean) {}

    override fun onAvatarActionClick(avatarAction: ConversationAvatarAction, isFromMe: Boolean) {}

    /**
     * Because this is empty, the inherited onOtherAvatarClick also does nothing until a subclass
     * overrides this method or that one.
     */
    override fun onRefresh() {}

    override fun onMsgClick(msg: com.telmezo.android.renvolix.data.bean.ConversationMsg) {}

    override fun onWishSongClick(songId: Long?, wishId: String?, isMemberLimit: Boolean) {}

    /**
     * As with onLoungeInviteHandled, complete is never called unless a subclass overrides this.
     */
    override fun onLoungeInviteConfirm(info: ConversationMsgLoungeInvite?, position: Int?, complete: (Int?) -> Unit) {}

    override fun onGiftShown(giftId: Long, imageUrl: String?) {}

    override fun onMsgLongClick(info: ConversationMsg) {}

    override fun onMemberShareInviteClick(info: ConversationMsgMemberShareInvite?, position: Int?) {}

    /**
     * Both agree values are discarded by default, so accepted and refused invites look the same to
     * a subclass that does not override this.
     */
    override fun onIntimateInviteResponse(
        info: ConversationMsgIntimateRelationInvite,
        cid: String,
        msgId: String,
        fromUid: String,
        toUid: String,
        agree: Boolean,
        pos: Int
    ) {}

    override fun onMemberShareInviteBound(info: ConversationMsgMemberShareInvite?, isMine: Boolean) {}

    override fun onPokePushClick(info: ConversationMsgPokePush?) {}

    /**
     * The defaults for isRankMv and rankStatus still come from the interface, because Kotlin
     * forbids redeclaring them on an override.
     */
    override fun clickMv(mv: MV, isRankMv: Boolean, rankStatus: String) {}

    override fun onQiHuaBookClick(fromUid: String, toUid: String, info: ConversationQiHuaBook, itemPos: Int) {}

    override fun onVideoLiveOpen(data: VideoLiveFragment?) {}

    override fun onWealthRewardClick(info: ConversationMsgSingerWealthUpgradeReward?, pos: Int) {}

    override fun onMsgRecall(msg: ConversationMsg) {}

    override fun onVideoLiveClick(videoLiveInfo: ConversationMsgVideoLive?) {}

    override fun onMemberShareInviteAccept(info: ConversationMsgMemberShareInvite?, position: Int?) {}

    override fun onLoadMore() {}

    override fun onAudioLiveClick(audioLiveInfo: ConversationMsgAudioLive?) {}
}
