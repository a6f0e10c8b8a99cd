/*
 * Maps chat messages to RecyclerView view types and builds the matching view holders for the chat
 * detail list. getItemViewType reads a message's numeric type and, for most types, whether the
 * signed-in user sent it. It returns one of the view-type constants held in ChatDetailMsgAdapter's
 * companion. createViewHolder takes such a constant, inflates its layout through inflateItemView,
 * binds that view with the generated ViewBinding class and wraps it in the holder for that message
 * kind. The three when blocks must agree: each view type that getItemViewType returns needs a
 * layout branch and a holder branch, and each binding class must match the layout inflated for the
 * same view type.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.databinding.ItemAvatarHomeShareFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemAvatarHomeShareToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatAudioLiveFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatAudioLiveToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatLiveVideoFragmentBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageAccountDeleteToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageActivityFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageActivityToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageCommonInviteFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageCommonInviteToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageFamilyInviteFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageFamilyInviteToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageFamilyShareFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageFamilyShareToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageFrameAnimFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageFrameAnimToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageGifFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageGifToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageGiftSendFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageGiftSendToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageGreetBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageImageFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageImageToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageLoungeInviteFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageLoungeInviteToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageMemberGuideToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageMvRankFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageMvRankPokePushToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageMvRankToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessagePokePushToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageProfileFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageProfileToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageRecomBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageRoomInviteFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageRoomInviteToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageShareMemberInviteFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageShareMemberInviteToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageSongFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageSongHalfVocaFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageSongHalfVocalToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageSongToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageSongTotalVocalFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageSongTotalVocalToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageTextFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageTextToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageTimeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageTopicFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageTopicToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageWishFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageWishToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageZogoAvatarFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageZogoAvatarToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMvWithTitleBinding
import com.telmezo.android.renvolix.databinding.ItemChatSystemTipBinding
import com.telmezo.android.renvolix.databinding.ItemChatVideoFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatVideoLiveFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatVideoLiveToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatWishReplyFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatWishReplyToMeBinding
import com.telmezo.android.renvolix.databinding.ItemIntimateRelationInviteFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemIntimateRelationInviteToMeBinding
import com.telmezo.android.renvolix.databinding.ItemMatchInviteFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemMatchInviteToMeBinding
import com.telmezo.android.renvolix.databinding.ItemQihuaInviteFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemQihuaInviteToMeBinding
import com.telmezo.android.renvolix.databinding.ItemRelegationTipToMeBinding
import com.telmezo.android.renvolix.databinding.ItemSudGameFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemSudGameToMeBinding
import com.telmezo.android.renvolix.databinding.ItemWealthSingerLevelUpgradeToMeBinding
import com.telmezo.android.renvolix.section.chat.ChatDetailMsgAdapter
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder

import kotlinx.coroutines.CoroutineScope

/**
 * 跟 [ChatDetailMsgAdapter] 的 [RecyclerView.Adapter.getItemViewType] 是对应的
 * ChatMessageHolderFactory作为对应viewType的ViewHolder以及Binding的获取工厂类
 */
object ChatMessageHolderFactory {

    /**
     * Resolves the layout resource for a view type and inflates it into parent without attaching
     * it, because RecyclerView attaches item views itself. Passing parent with attachToRoot false
     * still builds layout params from parent, so match_parent sizes and margins in the item XML
     * take effect.
     */
    private fun inflateItemView(parent: ViewGroup, viewType: Int): View {
        // with brings the companion's view-type constants into scope, so the branches compare
        // viewType against those values by their short names.
        with (ChatDetailMsgAdapter.Companion) {
            // when tests branches from top to bottom and takes the first match, so if two
            // companion constants ever shared a value, the earlier branch would pick the layout
            // for both.
            return when (viewType) {
                // Time separators and recommendation rows have one layout each rather than a
                // from_me/to_me pair.
                timeViewType -> R.layout.item_chat_message_time
                recomViewType -> R.layout.item_chat_message_recom
                textRViewType -> R.layout.item_chat_message_text_from_me
                textLViewType -> R.layout.item_chat_message_text_to_me
                gifRViewType -> R.layout.item_chat_message_gif_from_me
                gifLViewType -> R.layout.item_chat_message_gif_to_me
                // System tips likewise use a single layout whoever sent the message.
                sysTipViewType -> R.layout.item_chat_system_tip
                songLViewType -> R.layout.item_chat_message_song_to_me
                songRViewType -> R.layout.item_chat_message_song_from_me
                profileLViewType -> R.layout.item_chat_message_profile_to_me
                profileRViewType -> R.layout.item_chat_message_profile_from_me
                wishLViewType -> R.layout.item_chat_message_wish_to_me
                wishRViewType -> R.layout.item_chat_message_wish_from_me
                wishReplyLViewType -> R.layout.item_chat_wish_reply_to_me
                wishReplyRViewType -> R.layout.item_chat_wish_reply_from_me
                frameAnimLViewType -> R.layout.item_chat_message_frame_anim_to_me
                frameAnimRViewType -> R.layout.item_chat_message_frame_anim_from_me
                roomInviteLViewType -> R.layout.item_chat_message_room_invite_to_me
                roomInviteRViewType -> R.layout.item_chat_message_room_invite_from_me
                songHalfVocalLViewType -> R.layout.item_chat_message_song_half_vocal_to_me
                songHalfVocalRViewType -> R.layout.item_chat_message_song_half_voca_from_me
                songTotalVocalLViewType -> R.layout.item_chat_message_song_total_vocal_to_me
                songTotalVocalRViewType -> R.layout.item_chat_message_song_total_vocal_from_me
                familyShareLViewType -> R.layout.item_chat_message_family_share_to_me
                familyShareRViewType -> R.layout.item_chat_message_family_share_from_me
                familyInviteLViewType -> R.layout.item_chat_message_family_invite_to_me
                familyInviteRViewType -> R.layout.item_chat_message_family_invite_from_me
                imageLViewType -> R.layout.item_chat_message_image_to_me
                imageRViewType -> R.layout.item_chat_message_image_from_me
                topicLViewType -> R.layout.item_chat_message_topic_to_me
                topicRViewType -> R.layout.item_chat_message_topic_from_me
                activityLViewType -> R.layout.item_chat_message_activity_to_me
                activityRViewType -> R.layout.item_chat_message_activity_from_me
                shareMemberInviteLViewType -> R.layout.item_chat_message_share_member_invite_to_me
                shareMemberInviteRViewType -> R.layout.item_chat_message_share_member_invite_from_me
                pokePushLViewType -> R.layout.item_chat_message_poke_push_to_me
                // Some kinds, such as account deletion, have only a to_me layout; getItemViewType
                // returns their L constant whatever the sender.
                accountDeleteLViewType -> R.layout.item_chat_message_account_delete_to_me
                audioLiveLViewType -> R.layout.item_chat_audio_live_to_me
                audioLiveRViewType -> R.layout.item_chat_audio_live_from_me
                videoLiveLViewType -> R.layout.item_chat_video_live_to_me
                videoLiveRViewType -> R.layout.item_chat_video_live_from_me
                mvWithTitleViewType -> R.layout.item_chat_mv_with_title
                videoLiveFragmentViewType -> R.layout.item_chat_live_video_fragment
                loungeMemberInviteLViewType -> R.layout.item_chat_message_lounge_invite_to_me
                loungeMemberInviteRViewType -> R.layout.item_chat_message_lounge_invite_from_me
                // The greeting row is another receiver-only layout; getItemViewType maps type 26
                // here for every sender.
                greetLViewType -> R.layout.item_chat_message_greet
                giftSendLViewType -> R.layout.item_chat_message_gift_send_to_me
                giftSendRViewType -> R.layout.item_chat_message_gift_send_from_me
                // Video has only a from_me layout in this table, matching getItemViewType, which
                // returns videoRViewType for every type 28 message.
                videoRViewType -> R.layout.item_chat_video_from_me
                matchInviteLViewType -> R.layout.item_match_invite_to_me
                matchInviteRViewType -> R.layout.item_match_invite_from_me
                mvRankShareLViewType -> R.layout.item_chat_message_mv_rank_to_me
                mvRankShareRViewType -> R.layout.item_chat_message_mv_rank_from_me
                // The reward poke push and the wealth or singer upgrade rows below are
                // receiver-only, fed by types 31 and 32.
                mvRewardPokePushLViewType -> R.layout.item_chat_message_mv_rank_poke_push_to_me
                wealthOrSingerUpgradeLViewType -> R.layout.item_wealth_singer_level_upgrade_to_me
                sudGameLViewType -> R.layout.item_sud_game_to_me
                sudGameRViewType -> R.layout.item_sud_game_from_me
                intimateRelationInviteLViewType -> R.layout.item_intimate_relation_invite_to_me
                intimateRelationInviteRViewType -> R.layout.item_intimate_relation_invite_from_me
                relegationTipViewType -> R.layout.item_relegation_tip_to_me
                qiHuaInviteLViewType -> R.layout.item_qihua_invite_to_me
                qiHuaInviteRViewType -> R.layout.item_qihua_invite_from_me
                // The avatar emotion view types reuse the frame animation layouts, so changing
                // either frame_anim layout changes both message kinds; createViewHolder binds them
                // with the frame animation binding classes to match.
                avatarEmotionLViewType -> R.layout.item_chat_message_frame_anim_to_me
                avatarEmotionRViewType -> R.layout.item_chat_message_frame_anim_from_me
                avatarHomeShareLViewType -> R.layout.item_avatar_home_share_to_me
                avatarHomeShareRViewType -> R.layout.item_avatar_home_share_from_me
                memberGuideLViewType -> R.layout.item_chat_message_member_guide_to_me
                zogoAvatarLViewType -> R.layout.item_chat_message_zogo_avatar_to_me
                zogoAvatarRViewType -> R.layout.item_chat_message_zogo_avatar_from_me
                commonInviteLViewType -> R.layout.item_chat_message_common_invite_to_me
                // A new view type needs a branch here and in createViewHolder; without one here it
                // falls to the else branch below and gets the fixed layout id given there.
                commonInviteRViewType -> R.layout.item_chat_message_common_invite_from_me
                // fallback layout for unknown view types
                else -> 2131559455
            }.let { LayoutInflater.from(parent.context).inflate(it, parent, false) }
        }
    }

    /**
     * Creates the holder for a view type produced by getItemViewType. Inflation comes first and
     * every branch wraps that same view, so each holder's binding refers to the one item view
     * RecyclerView will show. coroutineScope is passed on only to the two text holders and the
     * system tip holder.
     */
    fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
        coroutineScope: CoroutineScope
    ): RecyclerView.ViewHolder {
        // The view comes from the table in inflateItemView; for a view type missing there it is
        // the fallback-layout view, which the else branch below wraps in a plain
        // KaraBaseViewHolder.
        val view = inflateItemView(parent, viewType)
        with (ChatDetailMsgAdapter.Companion) {
            // Each generated bind call looks up the views its layout declares and throws if a
            // required view is absent, so the binding class named in a branch must belong to the
            // layout inflateItemView chose for the same view type.
            return when (viewType) {
                timeViewType -> TimeHolder(ItemChatMessageTimeBinding.bind(view))
                recomViewType -> RecomHolder(ItemChatMessageRecomBinding.bind(view))
                // Most sender-side holders receive true as their second argument while
                // receiver-side holders take just the binding; the text pair also receives the
                // coroutine scope.
                textRViewType -> TextHolderFromMe(ItemChatMessageTextFromMeBinding.bind(view), true, coroutineScope)
                textLViewType -> TextHolderToMe(ItemChatMessageTextToMeBinding.bind(view), coroutineScope)
                gifRViewType -> GifHolderFromMe(ItemChatMessageGifFromMeBinding.bind(view), true)
                gifLViewType -> GifHolderToMe(ItemChatMessageGifToMeBinding.bind(view))
                // The system tip holder is the only non-text holder given the scope.
                sysTipViewType -> SystemTipHolder(ItemChatSystemTipBinding.bind(view), coroutineScope)
                songRViewType -> SongHolderFromMe(ItemChatMessageSongFromMeBinding.bind(view), true)
                songLViewType -> SongHolderToMe(ItemChatMessageSongToMeBinding.bind(view))
                profileRViewType -> ProfileHolderFromMe(ItemChatMessageProfileFromMeBinding.bind(view), true)
                profileLViewType -> ProfileHolderToMe(ItemChatMessageProfileToMeBinding.bind(view))
                wishRViewType -> WishHolderFromMe(ItemChatMessageWishFromMeBinding.bind(view), true)
                wishLViewType -> WishHolderToMe(ItemChatMessageWishToMeBinding.bind(view))
                wishReplyRViewType -> WishReplyHolderFromMe(ItemChatWishReplyFromMeBinding.bind(view), true)
                wishReplyLViewType -> WishReplyHolderToMe(ItemChatWishReplyToMeBinding.bind(view))
                frameAnimRViewType -> FrameAnimHolderFromMe(ItemChatMessageFrameAnimFromMeBinding.bind(view), true)
                frameAnimLViewType -> FrameAnimHolderToMe(ItemChatMessageFrameAnimToMeBinding.bind(view))
                // Avatar emotion holders take the frame animation bindings because inflateItemView
                // gives these view types the frame animation layouts.
                avatarEmotionRViewType -> AvatarEmotionHolderFromMe(ItemChatMessageFrameAnimFromMeBinding.bind(view), true)
                avatarEmotionLViewType -> AvatarEmotionHolderToMe(ItemChatMessageFrameAnimToMeBinding.bind(view))
                roomInviteRViewType -> KtvRoomInviteHolderFromMe(ItemChatMessageRoomInviteFromMeBinding.bind(view), true)
                roomInviteLViewType -> KtvRoomInviteHolderToMe(ItemChatMessageRoomInviteToMeBinding.bind(view))
                songHalfVocalRViewType -> SongHalfVocalHolderFromMe(ItemChatMessageSongHalfVocaFromMeBinding.bind(view), true)
                songHalfVocalLViewType -> SongHalfVocalHolderToMe(ItemChatMessageSongHalfVocalToMeBinding.bind(view))
                songTotalVocalRViewType -> SongTotalVocalHolderFromMe(ItemChatMessageSongTotalVocalFromMeBinding.bind(view), true)
                songTotalVocalLViewType -> SongTotalVocalHolderToMe(ItemChatMessageSongTotalVocalToMeBinding.bind(view))
                familyShareRViewType -> FamilyShareHolderFromMe(ItemChatMessageFamilyShareFromMeBinding.bind(view), true)
                familyShareLViewType -> FamilyShareHolderToMe(ItemChatMessageFamilyShareToMeBinding.bind(view))
                familyInviteRViewType -> FamilyInviteHolderFromMe(ItemChatMessageFamilyInviteFromMeBinding.bind(view), true)
                familyInviteLViewType -> FamilyInviteHolderToMe(ItemChatMessageFamilyInviteToMeBinding.bind(view))
                imageRViewType -> ImageHolderFromMe(ItemChatMessageImageFromMeBinding.bind(view), true)
                imageLViewType -> ImageHolderToMe(ItemChatMessageImageToMeBinding.bind(view))
                topicRViewType -> TopicHolderFromMe(ItemChatMessageTopicFromMeBinding.bind(view), true)
                topicLViewType -> TopicHolderToMe(ItemChatMessageTopicToMeBinding.bind(view))
                activityRViewType -> ActivityHolderFromMe(ItemChatMessageActivityFromMeBinding.bind(view), true)
                activityLViewType -> ActivityHolderToMe(ItemChatMessageActivityToMeBinding.bind(view))
                shareMemberInviteRViewType -> ShareMemberInviteFromMe(ItemChatMessageShareMemberInviteFromMeBinding.bind(view), true)
                shareMemberInviteLViewType -> ShareMemberInviteToMe(ItemChatMessageShareMemberInviteToMeBinding.bind(view))
                // Poke push, reward poke push, account deletion, greeting, upgrade, relegation tip
                // and member guide kinds have only a receiver-side holder here.
                pokePushLViewType -> PokePushToMe(ItemChatMessagePokePushToMeBinding.bind(view))
                mvRewardPokePushLViewType -> PokeMvRankRewardPushToMe(ItemChatMessageMvRankPokePushToMeBinding.bind(view))
                accountDeleteLViewType -> AccountDeleteToMe(ItemChatMessageAccountDeleteToMeBinding.bind(view))
                audioLiveRViewType -> ChatAudioLiveFromMe(ItemChatAudioLiveFromMeBinding.bind(view), true)
                audioLiveLViewType -> ChatAudioLiveToMe(ItemChatAudioLiveToMeBinding.bind(view))
                videoLiveRViewType -> ChatVideoLiveFromMe(ItemChatVideoLiveFromMeBinding.bind(view), true)
                videoLiveLViewType -> ChatVideoLiveToMe(ItemChatVideoLiveToMeBinding.bind(view))
                mvWithTitleViewType -> ChatMvWithTitle(ItemChatMvWithTitleBinding.bind(view))
                // The mv-with-title and live video fragment rows have one holder each, matching
                // getItemViewType, which returns them without an ownership check.
                videoLiveFragmentViewType -> ChatVideoLiveFragmentToMe(ItemChatLiveVideoFragmentBinding.bind(view))
                loungeMemberInviteRViewType -> LoungeInviteFromMe(ItemChatMessageLoungeInviteFromMeBinding.bind(view), true)
                loungeMemberInviteLViewType -> LoungeInviteToMe(ItemChatMessageLoungeInviteToMeBinding.bind(view))
                greetLViewType -> ChatGreetToMe(ItemChatMessageGreetBinding.bind(view))
                giftSendRViewType -> ChatGiftSendFromMe(ItemChatMessageGiftSendFromMeBinding.bind(view), true)
                giftSendLViewType -> ChatGiftSendToMe(ItemChatMessageGiftSendToMeBinding.bind(view))
                // Video has only a sender-side holder; getItemViewType routes every type 28
                // message here.
                videoRViewType -> VideoHolderFromMe(ItemChatVideoFromMeBinding.bind(view), true)
                matchInviteRViewType -> MatchInviteHolderFromMe(ItemMatchInviteFromMeBinding.bind(view), true)
                matchInviteLViewType -> MatchInviteHolderToMe(ItemMatchInviteToMeBinding.bind(view))
                mvRankShareRViewType -> MvRankHolderFromMe(ItemChatMessageMvRankFromMeBinding.bind(view))
                mvRankShareLViewType -> MvRankHolderToMe(ItemChatMessageMvRankToMeBinding.bind(view))
                wealthOrSingerUpgradeLViewType -> WealthSingerLevelUpgradeHolderToMe(ItemWealthSingerLevelUpgradeToMeBinding.bind(view))
                sudGameLViewType -> SudGameSendToMe(ItemSudGameToMeBinding.bind(view))
                sudGameRViewType -> SudGameSendFromMe(ItemSudGameFromMeBinding.bind(view), true)
                intimateRelationInviteLViewType -> IntimateRelationInviteToMe(ItemIntimateRelationInviteToMeBinding.bind(view))
                intimateRelationInviteRViewType -> IntimateRelationInviteFromMe(ItemIntimateRelationInviteFromMeBinding.bind(view), true)
                relegationTipViewType -> RelegationTipHolderToMe(ItemRelegationTipToMeBinding.bind(view))
                qiHuaInviteLViewType -> QiHuaInviteSendToMe(ItemQihuaInviteToMeBinding.bind(view))
                qiHuaInviteRViewType -> QiHuaInviteFromMe(ItemQihuaInviteFromMeBinding.bind(view), true)
                avatarHomeShareLViewType -> AvatarHomeShareToMe(ItemAvatarHomeShareToMeBinding.bind(view))
                avatarHomeShareRViewType -> AvatarHomeShareFromMe(ItemAvatarHomeShareFromMeBinding.bind(view))
                memberGuideLViewType -> MemberGuideToMe(ItemChatMessageMemberGuideToMeBinding.bind(view))
                zogoAvatarLViewType -> ZogoAvatarHolderToMe(ItemChatMessageZogoAvatarToMeBinding.bind(view))
                zogoAvatarRViewType -> ZogoAvatarHolderFromMe(ItemChatMessageZogoAvatarFromMeBinding.bind(view), true)
                commonInviteLViewType -> CommonInviteToMe(ItemChatMessageCommonInviteToMeBinding.bind(view))
                // A view type added to inflateItemView but not here still inflates its layout, yet
                // reaches the else branch and gets a plain KaraBaseViewHolder.
                commonInviteRViewType -> CommonInviteFromMe(ItemChatMessageCommonInviteFromMeBinding.bind(view))
                else -> KaraBaseViewHolder(view)
            }
        }
    }

    /**
     * Chooses the view type for one message from its numeric type and its sender. Without a
     * signed-in user it returns -1 at once, and it also returns -1 for any type not listed. For
     * example, a type 27 message whose fromUid equals the current uid yields giftSendRViewType,
     * which createViewHolder turns into the gift_send_from_me layout and a ChatGiftSendFromMe
     * holder; from anyone else it yields giftSendLViewType.
     */
    fun getItemViewType(msg: ConversationMsg): Int {
        // The uid is read once per call, so every ownership check below compares against the same
        // value; a null currentUser and a null uid both end the call with -1.
        val mUid = AccountManager.currentUser?.uid ?: return -1
        // The companion constants come into scope here, the same set inflateItemView and
        // createViewHolder switch on, which keeps the three tables in step.
        with (ChatDetailMsgAdapter.Companion) {
            // For paired kinds, isOwnMessage picks the R (sender) or L (receiver) variant;
            // single-layout kinds return one constant whatever the sender.
            return when (msg.type) {
                // Example: a type 0 message whose fromUid is the current uid gives textRViewType,
                // which inflates item_chat_message_text_from_me and builds TextHolderFromMe with
                // the coroutine scope.
                0 -> if (isOwnMessage(msg, mUid)) {
                    textRViewType
                } else textLViewType
                1 -> if (isOwnMessage(msg, mUid)) {
                    gifRViewType
                } else gifLViewType
                2 -> if (isOwnMessage(msg, mUid)) {
                    songRViewType
                } else songLViewType
                3 -> if (isOwnMessage(msg, mUid)) {
                    profileRViewType
                } else profileLViewType
                // For these two rows the message type is compared with the companion constants
                // themselves and returned unchanged, so a message whose type equals either
                // constant gets that view type directly.
                timeViewType -> timeViewType
                recomViewType -> recomViewType
                // Type 13 skips the ownership check; system tips use one view type for both sides.
                13 -> sysTipViewType
                4 -> if (isOwnMessage(msg, mUid)) {
                    wishRViewType
                } else wishLViewType
                5 -> if (isOwnMessage(msg, mUid)) {
                    wishReplyRViewType
                } else wishReplyLViewType
                6 -> if (isOwnMessage(msg, mUid)) {
                    imageRViewType
                } else imageLViewType
                7 -> if (isOwnMessage(msg, mUid)) {
                    frameAnimRViewType
                } else frameAnimLViewType
                // Type 37 sits out of numeric order; when compares by value, so placement only
                // matters if two branches could match the same type.
                37 -> if (isOwnMessage(msg, mUid)) {
                    avatarEmotionRViewType
                } else avatarEmotionLViewType
                8 -> if (isOwnMessage(msg, mUid)) {
                    roomInviteRViewType
                } else roomInviteLViewType
                9 -> if (isOwnMessage(msg, mUid)) {
                    songHalfVocalRViewType
                } else songHalfVocalLViewType
                10 -> if (isOwnMessage(msg, mUid)) {
                    songTotalVocalRViewType
                } else songTotalVocalLViewType
                11 -> if (isOwnMessage(msg, mUid)) {
                    familyShareRViewType
                } else familyShareLViewType
                12 -> if (isOwnMessage(msg, mUid)) {
                    familyInviteRViewType
                } else familyInviteLViewType
                14 -> if (isOwnMessage(msg, mUid)) {
                    topicRViewType
                } else topicLViewType
                15 -> if (isOwnMessage(msg, mUid)) {
                    activityRViewType
                } else activityLViewType
                // Types 16 and 17 skip the ownership check and return their to_me view types even
                // for messages the current user sent.
                16 -> pokePushLViewType
                17 -> accountDeleteLViewType
                18 -> if (isOwnMessage(msg, mUid)) {
                    shareMemberInviteRViewType
                } else shareMemberInviteLViewType
                19 -> if (isOwnMessage(msg, mUid)) {
                    audioLiveRViewType
                } else audioLiveLViewType
                20 -> if (isOwnMessage(msg, mUid)) {
                    videoLiveRViewType
                } else videoLiveLViewType
                // Types 22 and 23 each map to a single view type with no ownership check.
                22 -> mvWithTitleViewType
                23 -> videoLiveFragmentViewType
                // Codes 24 and 25 share one branch, so both render as lounge invites with the same
                // sender or receiver split.
                24,
                25 -> if (isOwnMessage(msg, mUid)) {
                    loungeMemberInviteRViewType
                } else loungeMemberInviteLViewType
                26 -> greetLViewType
                27 -> if (isOwnMessage(msg, mUid)) {
                    giftSendRViewType
                } else giftSendLViewType
                // Type 28 returns videoRViewType for every sender; this factory has no
                // receiver-side video view type.
                28 -> videoRViewType
                29 -> if (isOwnMessage(msg, mUid)) {
                    matchInviteRViewType
                } else matchInviteLViewType
                30 -> if (isOwnMessage(msg, mUid)) {
                    mvRankShareRViewType
                } else mvRankShareLViewType
                // Types 31 and 32 are receiver-only and return their L constants for any sender.
                31 -> mvRewardPokePushLViewType
                32 -> wealthOrSingerUpgradeLViewType
                33 -> if (isOwnMessage(msg, mUid)) {
                    sudGameRViewType
                } else sudGameLViewType
                34 -> if (isOwnMessage(msg, mUid)) {
                    intimateRelationInviteRViewType
                } else intimateRelationInviteLViewType
                // Type 35 maps to the relegation tip for any sender, with no ownership check.
                35 -> relegationTipViewType
                36 -> if (isOwnMessage(msg, mUid)) {
                    qiHuaInviteRViewType
                } else qiHuaInviteLViewType
                38 -> if (isOwnMessage(msg, mUid)) {
                    avatarHomeShareRViewType
                } else avatarHomeShareLViewType
                // Type 39 is receiver-only as well.
                39 -> memberGuideLViewType
                40 -> if (isOwnMessage(msg, mUid)) {
                    zogoAvatarRViewType
                } else zogoAvatarLViewType
                // 41 is the highest code handled. Code 21, negative codes and codes above 41 fall
                // to else and yield -1 unless they equal the time or recom constant.
                41 -> if (isOwnMessage(msg, mUid)) {
                    commonInviteRViewType
                } else commonInviteLViewType
                else -> -1
            }
        }
    }

    /**
     * Counts a message as the current user's own when its fromUid or its mineUid equals uid. A
     * match on either field is enough, so a message whose mineUid is the current user takes the
     * sender-side variant even when fromUid differs.
     */
    fun isOwnMessage(msg: ConversationMsg, mUid: String) : Boolean {
        // Kotlin == on these values calls equals and tolerates null on the left, so a missing
        // fromUid simply fails that half of the test.
        return msg.fromUid == mUid || msg.mineUid == mUid
    }
}
