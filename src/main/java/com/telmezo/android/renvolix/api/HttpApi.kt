/*
 * Declares the Retrofit service interfaces the app uses to reach its HTTP server. Each annotated
 * method maps one call to an HTTP verb and a route, and says where each argument goes: query, form
 * field, multipart part, header or JSON body. Retrofit generates the implementation at runtime.
 * Most methods either return an RxJava Observable or suspend, and they parse the server's
 * HttpResponse envelope inside a Response; a few return a raw Call, a Result, a JsonObject or an
 * unwrapped body instead. Some methods have Kotlin bodies that only fill in fixed values and
 * forward to an annotated sibling, so the interfaces hold no state and each call is independent.
 */
package com.telmezo.android.renvolix.api

import app.game.view.RoomToothInfo
import app.liveroom2.WarnConfigBean
import com.google.gson.JsonObject
import com.telmezo.android.renvolix.avatar.bean.AvatarBuyClothingSingleSelfRequestBody
import com.telmezo.android.renvolix.avatar.chip.AvatarChipExchangeBody
import com.telmezo.android.renvolix.data.bean.AFReport
import com.telmezo.android.renvolix.data.bean.AFResponse
import com.telmezo.android.renvolix.data.bean.AddBlackListResp
import com.telmezo.android.renvolix.data.bean.AddBlackRequest
import com.telmezo.android.renvolix.data.bean.BannerRegister
import com.telmezo.android.renvolix.data.bean.BookFavoriteRequestBody
import com.telmezo.android.renvolix.data.bean.BuyBookVideoRequestBody
import com.telmezo.android.renvolix.data.bean.BuyConsumableGoogleResponse
import com.telmezo.android.renvolix.data.bean.CancelGoogleSubscriptionRequestBody
import com.telmezo.android.renvolix.data.bean.ChatRewardReportBody
import com.telmezo.android.renvolix.data.bean.ChatTopRequest
import com.telmezo.android.renvolix.data.bean.ChorusAIRecommend
import com.telmezo.android.renvolix.data.bean.ConsumableRequestBody
import com.telmezo.android.renvolix.data.bean.ConversationUnreadResp
import com.telmezo.android.renvolix.data.bean.CouponResponse
import com.telmezo.android.renvolix.data.bean.CreateGoogleSubscription
import com.telmezo.android.renvolix.data.bean.CreateGoogleSubscriptionRequestBody
import com.telmezo.android.renvolix.data.bean.CreateRoom
import com.telmezo.android.renvolix.data.bean.CreateRoomResponse
import com.telmezo.android.renvolix.data.bean.CreateWish
import com.telmezo.android.renvolix.data.bean.CreateWishResp
import com.telmezo.android.renvolix.data.bean.DealWithIntimateInvite
import com.telmezo.android.renvolix.data.bean.DebugMember
import com.telmezo.android.renvolix.data.bean.DeleteLoginHistoryBody
import com.telmezo.android.renvolix.data.bean.ExchangePrivilegeRequestBody
import com.telmezo.android.renvolix.data.bean.FacebookReport
import com.telmezo.android.renvolix.data.bean.FeedbackServiceReportBody
import com.telmezo.android.renvolix.data.bean.FlipItem
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.LevelHomeShowBody
import com.telmezo.android.renvolix.data.bean.LiveMatchGameMatchCancelRequestBean
import com.telmezo.android.renvolix.data.bean.MVExposeNetBean
import com.telmezo.android.renvolix.data.bean.MvFavoriteBean
import com.telmezo.android.renvolix.data.bean.MvFavoriteRequestBody
import com.telmezo.android.renvolix.data.bean.OfficialInviteBody
import com.telmezo.android.renvolix.data.bean.PhoneRegistration
import com.telmezo.android.renvolix.data.bean.RequestAIChorusBody
import com.telmezo.android.renvolix.data.bean.RequestDanmakuBlockBody
import com.telmezo.android.renvolix.data.bean.RequestDanmakuDeleteBody
import com.telmezo.android.renvolix.data.bean.RewardResponse
import com.telmezo.android.renvolix.data.bean.RoomCreateAuth
import com.telmezo.android.renvolix.data.bean.SendFeedbackResult
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.XCommonFeedbackRequestData
import com.telmezo.android.renvolix.gamepanel.data.bean.GameSignInInitBean
import com.telmezo.android.renvolix.gamepanel.data.bean.GameSignInRequestBean
import com.telmezo.android.renvolix.live.data.BottleData
import com.telmezo.android.renvolix.live.data.BottleResponse
import com.telmezo.android.renvolix.live.data.ResponseToast
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGCGiftEntryResp
import com.telmezo.android.renvolix.data.bean.Danmaku
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftGenerateBean
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftGenerateRequestBody
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftHistoryList
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftInfoBean
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftInspirationBean
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftReGenerateRequestBody
import com.telmezo.android.renvolix.liveroom.data.DismissRoom
import com.telmezo.android.renvolix.liveroom.data.UpdateRoomEvent
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean.BombRequestBody
import com.telmezo.android.renvolix.section.ktv.home.AttachJoinRoomRequestBody
import net.selnedor.topic.RoomMessageBody
import io.reactivex.Observable
import java.util.HashMap
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url
import com.telmezo.android.renvolix.avatar.bean.AvatarActionsResp
import com.telmezo.android.renvolix.avatar.bean.AvatarBean
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesChipDetailBean
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import com.telmezo.android.renvolix.avatar.bean.AvatarOuterTag
import com.telmezo.android.renvolix.avatar.bean.AvatarPhotoResourceBean
import com.telmezo.android.renvolix.avatar.bean.AvatarProfile
import com.telmezo.android.renvolix.avatar.bean.AvatarResources
import com.telmezo.android.renvolix.avatar.bean.AvatarShopBean
import com.telmezo.android.renvolix.avatar.bean.AvatarShopSingleBean
import com.telmezo.android.renvolix.avatar.chip.AvatarChipInfo
import com.telmezo.android.renvolix.avatar.entity.ChatAvatarResponse
import com.telmezo.android.renvolix.data.bean.ActiveUsers
import com.telmezo.android.renvolix.data.bean.ArtistSimpleInfo
import com.telmezo.android.renvolix.data.bean.ArtistSummary
import com.telmezo.android.renvolix.data.bean.ArtistTaggedListResponse
import com.telmezo.android.renvolix.data.bean.AutoTrackIncludeFilter
import com.telmezo.android.renvolix.data.bean.Avatar3dSwitch
import com.telmezo.android.renvolix.data.bean.AvatarAlbumData
import com.telmezo.android.renvolix.data.bean.BigPicPushConfig
import com.telmezo.android.renvolix.data.bean.BootSplashResp
import com.telmezo.android.renvolix.data.bean.CallWallDetailResp
import com.telmezo.android.renvolix.data.bean.CallWallSummaryResp
import com.telmezo.android.renvolix.data.bean.ChatRewardPopResponse
import com.telmezo.android.renvolix.data.bean.ChatSwitchBean
import com.telmezo.android.renvolix.data.bean.Chorus
import com.telmezo.android.renvolix.data.bean.ChristmasTreasureBoxInfo
import com.telmezo.android.renvolix.data.bean.ClassificationData
import com.telmezo.android.renvolix.data.bean.ClientConfig
import com.telmezo.android.renvolix.data.bean.CoinTabs
import com.telmezo.android.renvolix.data.bean.CommentsResponse
import com.telmezo.android.renvolix.data.bean.CommonCountResponse
import com.telmezo.android.renvolix.data.bean.ConversationListResp
import com.telmezo.android.renvolix.data.bean.ConversationNewFriendResp
import com.telmezo.android.renvolix.data.bean.ConversationResp
import com.telmezo.android.renvolix.data.bean.CustomTagFontInfoResponse
import com.telmezo.android.renvolix.data.bean.DanmakuList
import com.telmezo.android.renvolix.data.bean.DanmakuSwitch
import com.telmezo.android.renvolix.data.bean.DeviceMessage
import com.telmezo.android.renvolix.data.bean.DeviceServerCommonPropConfig
import com.telmezo.android.renvolix.data.bean.DynamicActivityBean
import com.telmezo.android.renvolix.data.bean.DynamicActivityListBean
import com.telmezo.android.renvolix.data.bean.DynamicLoungeBean
import com.telmezo.android.renvolix.data.bean.DynamicRankSimpleBean
import com.telmezo.android.renvolix.data.bean.DynamicSettingBean
import com.telmezo.android.renvolix.data.bean.DynamicSingerBean
import com.telmezo.android.renvolix.data.bean.DynamicSongBean
import com.telmezo.android.renvolix.data.bean.EditGreetingData
import com.telmezo.android.renvolix.data.bean.ExperimentQuota
import com.telmezo.android.renvolix.data.bean.FeedData
import com.telmezo.android.renvolix.data.bean.FeedbackPopResponse
import com.telmezo.android.renvolix.data.bean.FocusUserData
import com.telmezo.android.renvolix.data.bean.FollowResponse
import com.telmezo.android.renvolix.data.bean.GetBlackListResp
import com.telmezo.android.renvolix.data.bean.GreetingData
import com.telmezo.android.renvolix.data.bean.KtvBoxInfoBean2
import com.telmezo.android.renvolix.data.bean.LivePopupList
import com.telmezo.android.renvolix.data.bean.MVExposeInfoBean
import com.telmezo.android.renvolix.data.bean.MVResponse
import com.telmezo.android.renvolix.data.bean.MvFavoriteList
import com.telmezo.android.renvolix.data.bean.PopupData
import com.telmezo.android.renvolix.data.bean.RecommendData
import com.telmezo.android.renvolix.data.bean.SessionUserBean
import com.telmezo.android.renvolix.data.bean.SettingAlbumData
import com.telmezo.android.renvolix.data.bean.TicketDetailInfo
import com.telmezo.android.renvolix.data.bean.VoiceGreetBubbles
import com.telmezo.android.renvolix.live.data.BottleRankResponse
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftInspirationWordBean
import com.telmezo.android.renvolix.paid_remain.data.bean.PaidRemainData
import com.telmezo.android.renvolix.section.me.pushsetting.FamilyPushSwitchesResponse
import com.telmezo.android.renvolix.section.medal.MedalListOwnedResponse
import com.telmezo.android.renvolix.video.beauty.BeautySdkConfig
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeEnterSettingBean
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeUpgradePopData
import com.telmezo.android.renvolix.avatar.bean.AvatarGiftMallEnterStatusBean
import com.telmezo.android.renvolix.common.karaemoji.data.InputKeyboardFrames
import com.telmezo.android.renvolix.data.bean.BillingPromotionRechargeGuideBean
import com.telmezo.android.renvolix.data.bean.BillingSubscriptionBean
import com.telmezo.android.renvolix.data.bean.CoinSubscriptionRequest
import com.telmezo.android.renvolix.data.bean.CommonFeedResponse
import com.telmezo.android.renvolix.data.bean.CommonPopupList
import com.telmezo.android.renvolix.data.bean.CustomTagHistoryResponse
import com.telmezo.android.renvolix.data.bean.FamilyRoomList
import com.telmezo.android.renvolix.data.bean.FirstChargePrize
import com.telmezo.android.renvolix.data.bean.GameEntryData
import com.telmezo.android.renvolix.data.bean.GiftHistoryResponse
import com.telmezo.android.renvolix.data.bean.GiftLuckyScrollsResponse
import com.telmezo.android.renvolix.data.bean.GoogleAFResult
import com.telmezo.android.renvolix.data.bean.GoogleDDL
import com.telmezo.android.renvolix.data.bean.HitRecordResp
import com.telmezo.android.renvolix.data.bean.HotSearchResponseV2
import com.telmezo.android.renvolix.data.bean.HqResponse
import com.telmezo.android.renvolix.data.bean.LatestVersion
import com.telmezo.android.renvolix.data.bean.LikeMessageListResponse
import com.telmezo.android.renvolix.data.bean.LimitShareCount
import com.telmezo.android.renvolix.data.bean.LiveVisitHistoryData
import com.telmezo.android.renvolix.data.bean.LogConfig
import com.telmezo.android.renvolix.data.bean.LoginHistoryBean
import com.telmezo.android.renvolix.data.bean.LuckyScrollMineBean
import com.telmezo.android.renvolix.data.bean.MatchSetSwitchBean
import com.telmezo.android.renvolix.data.bean.MemberBean
import com.telmezo.android.renvolix.data.bean.MemberRewardsIntro
import com.telmezo.android.renvolix.data.bean.MemberSaleConfig
import com.telmezo.android.renvolix.data.bean.MessageListResponse
import com.telmezo.android.renvolix.data.bean.MvVisibleData
import com.telmezo.android.renvolix.data.bean.PlaylistResponse
import com.telmezo.android.renvolix.data.bean.RoomBackgroundResponse
import com.telmezo.android.renvolix.data.bean.SettingAlbumItem
import com.telmezo.android.renvolix.data.bean.ShareInvitationBean
import com.telmezo.android.renvolix.data.bean.NortaVikInfo
import com.telmezo.android.renvolix.data.bean.UserInterestsResponse
import com.telmezo.android.renvolix.data.bean.UserList
import com.telmezo.android.renvolix.data.bean.VideoClipStatus
import com.telmezo.android.renvolix.data.bean.WhiteValentineMessage
import com.telmezo.android.renvolix.family.data.bean.FamilyListData
import com.telmezo.android.renvolix.gamepanel.data.bean.GameHeadLineGameRequestBean
import com.telmezo.android.renvolix.gamepanel.data.bean.GameHeadLineResponseBean
import com.telmezo.android.renvolix.gamepanel.data.bean.GameHideRequestBean
import com.telmezo.android.renvolix.gamepanel.data.bean.GameHideResponseBean
import com.telmezo.android.renvolix.live.data.HttpLiveInfo
import com.telmezo.android.renvolix.live.data.LiveEntranceResponse
import com.telmezo.android.renvolix.live.data.LiveUser
import com.telmezo.android.renvolix.live.data.LuckyTurnBean
import com.telmezo.android.renvolix.live.data.RoomMatchResultResponse
import com.telmezo.android.renvolix.liveroom.data.DiamondList
import com.telmezo.android.renvolix.liveroom.data.KtvPetEntranceBean
import com.telmezo.android.renvolix.liveroom.data.KtvUserListResponse
import com.telmezo.android.renvolix.liveroom.data.MemberCardDetail
import com.telmezo.android.renvolix.liveroom.data.MemberCardInfo
import com.telmezo.android.renvolix.liveroom.data.RoomChatMicApplyResponse
import com.telmezo.android.renvolix.liveroom.data.RoomPopularityRewardData
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.luckilyreel.data.bean.GameDefaultReceiverUserResp
import com.telmezo.android.renvolix.luckilyreel.data.bean.GameDefaultReceiverUsersResp
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataRooms
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedResponse
import com.telmezo.android.renvolix.common.share.data.ShareDisableResponse
import com.telmezo.android.renvolix.data.bean.AvatarModifierWrapperList
import com.telmezo.android.renvolix.data.bean.BannerList
import com.telmezo.android.renvolix.data.bean.CallFanUsers
import com.telmezo.android.renvolix.data.bean.FollowPopupResponse
import com.telmezo.android.renvolix.data.bean.GiftListData
import com.telmezo.android.renvolix.data.bean.GiftRankResponse
import com.telmezo.android.renvolix.data.bean.MessageSwitchStatus
import com.telmezo.android.renvolix.data.bean.MessageTypeResponse
import com.telmezo.android.renvolix.data.bean.MineWishBean
import com.telmezo.android.renvolix.data.bean.MomentList
import com.telmezo.android.renvolix.data.bean.MonsterBoxResponse
import com.telmezo.android.renvolix.data.bean.MvGift
import com.telmezo.android.renvolix.data.bean.MvGuidesSkillSongs
import com.telmezo.android.renvolix.data.bean.MvGuidesTrialInfoData
import com.telmezo.android.renvolix.data.bean.MvHashTagsResponse
import com.telmezo.android.renvolix.data.bean.MvRankResp
import com.telmezo.android.renvolix.data.bean.MvRecommendList
import com.telmezo.android.renvolix.data.bean.MvUgcGuideData
import com.telmezo.android.renvolix.data.bean.NewPlayHistory
import com.telmezo.android.renvolix.data.bean.NicknameBean
import com.telmezo.android.renvolix.data.bean.PetitionRankList
import com.telmezo.android.renvolix.data.bean.PlayHistory
import com.telmezo.android.renvolix.data.bean.PokeRankListResp
import com.telmezo.android.renvolix.data.bean.PokeRankResp
import com.telmezo.android.renvolix.data.bean.PrivConfig
import com.telmezo.android.renvolix.data.bean.ProfileMomentList
import com.telmezo.android.renvolix.data.bean.RankUpInfoResp
import com.telmezo.android.renvolix.data.bean.RankingGiftListData
import com.telmezo.android.renvolix.data.bean.RecentContactsResp
import com.telmezo.android.renvolix.data.bean.RecentUserResp
import com.telmezo.android.renvolix.data.bean.RechargeGuideResponse
import com.telmezo.android.renvolix.data.bean.RegressRewardBody
import com.telmezo.android.renvolix.data.bean.RelationshipResponse
import com.telmezo.android.renvolix.data.bean.ReportResponse
import com.telmezo.android.renvolix.data.bean.RoomCurrentEvent
import com.telmezo.android.renvolix.data.bean.RoomName
import com.telmezo.android.renvolix.data.bean.SearchMVResponse
import com.telmezo.android.renvolix.data.bean.SearchPresetWord
import com.telmezo.android.renvolix.data.bean.SearchResponseV2
import com.telmezo.android.renvolix.data.bean.SearchSongResponseV2
import com.telmezo.android.renvolix.data.bean.SearchUserResponse
import com.telmezo.android.renvolix.data.bean.ShareMeta
import com.telmezo.android.renvolix.data.bean.ShowTipsResp
import com.telmezo.android.renvolix.data.bean.SingAvatarResourceListResponse
import com.telmezo.android.renvolix.data.bean.SingBgResourceListResponse
import com.telmezo.android.renvolix.data.bean.SingBgResourceTabResponse
import com.telmezo.android.renvolix.data.bean.SingVideoEventBean
import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import com.telmezo.android.renvolix.data.bean.SinglePlaylist
import com.telmezo.android.renvolix.data.bean.SongDetailPopBean
import com.telmezo.android.renvolix.data.bean.SongFeedList
import com.telmezo.android.renvolix.data.bean.SongHomeEntryList
import com.telmezo.android.renvolix.data.bean.SongListResponse
import com.telmezo.android.renvolix.data.bean.SongsResponse
import com.telmezo.android.renvolix.data.bean.SuggestSearch
import com.telmezo.android.renvolix.data.bean.TaskRewardLoginData
import com.telmezo.android.renvolix.data.bean.ThirdNewFriend
import com.telmezo.android.renvolix.data.bean.UDIDResponse
import com.telmezo.android.renvolix.liveroom.data.LotteryRequestBody
import com.telmezo.android.renvolix.liveroom.data.MonsterRewards
import com.telmezo.android.renvolix.liveroom.data.RoomGems
import com.telmezo.android.renvolix.pokeevent.sengoku.SengokuPageInfo
import com.telmezo.android.renvolix.pokeevent.sengoku.SengokuRecentHistoryResponse
import com.telmezo.android.renvolix.section.medal.MedalListNotOwnedResponse
import com.telmezo.android.renvolix.data.bean.AllAlbumData
import com.telmezo.android.renvolix.data.bean.BookVideoInfoBean
import com.telmezo.android.renvolix.data.bean.GiftConfigContainer
import com.telmezo.android.renvolix.data.bean.GroupHashtags
import com.telmezo.android.renvolix.data.bean.LivePlayBackData
import com.telmezo.android.renvolix.data.bean.LiveSendMicEmoticonReq
import com.telmezo.android.renvolix.data.bean.RecSingHistory
import com.telmezo.android.renvolix.data.bean.RecommendUserResp
import com.telmezo.android.renvolix.data.bean.RequestDanmakuLikeBody
import com.telmezo.android.renvolix.data.bean.RoomIdRequestBean
import com.telmezo.android.renvolix.data.bean.ScoreState
import com.telmezo.android.renvolix.data.bean.SongInfo
import com.telmezo.android.renvolix.data.bean.SongMultiRecommendInfo
import com.telmezo.android.renvolix.data.bean.SongSimple
import com.telmezo.android.renvolix.data.bean.SongSimpleV2
import com.telmezo.android.renvolix.data.bean.SongStateRequestBody
import com.telmezo.android.renvolix.data.bean.SongSupplyResponse
import com.telmezo.android.renvolix.data.bean.SongVocalLyricMarkResponse
import com.telmezo.android.renvolix.data.bean.StatusUnreadData
import com.telmezo.android.renvolix.data.bean.StudentAuthResponse
import com.telmezo.android.renvolix.data.bean.TVXConfig
import com.telmezo.android.renvolix.data.bean.TimeSyncResp
import com.telmezo.android.renvolix.data.bean.TopicInfo
import com.telmezo.android.renvolix.data.bean.UgcSongResponse
import com.telmezo.android.renvolix.data.bean.UserCovers
import com.telmezo.android.renvolix.data.bean.UserGiftsResponse
import com.telmezo.android.renvolix.data.bean.UserInterestsRequest
import com.telmezo.android.renvolix.data.bean.UserLevelData
import com.telmezo.android.renvolix.data.bean.UserPrivilegeResponse
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.data.bean.UserRelationResp
import com.telmezo.android.renvolix.data.bean.UserRewards
import com.telmezo.android.renvolix.data.bean.UserUnreadResp
import com.telmezo.android.renvolix.data.bean.VipHomePageInfo
import com.telmezo.android.renvolix.data.bean.WalletInfo
import com.telmezo.android.renvolix.data.bean.WishCount
import com.telmezo.android.renvolix.data.bean.WishDetailBean
import com.telmezo.android.renvolix.data.bean.WishFeedBean
import com.telmezo.android.renvolix.data.bean.WishListBean
import com.telmezo.android.renvolix.data.bean.WishMvReferBean
import com.telmezo.android.renvolix.data.bean.XCommonFeedbackOptionResp
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.data.bean.XFeedbackOptionResp
import com.telmezo.android.renvolix.live.data.FansClubInfo
import com.telmezo.android.renvolix.live.data.LiveCheckPublicRangeResponse
import com.telmezo.android.renvolix.live.data.LiveFansClubMembersList
import com.telmezo.android.renvolix.live.data.RoomAliveResponse
import com.telmezo.android.renvolix.liveroom.data.HttpLiveRoom
import com.telmezo.android.renvolix.liveroom.data.JoinFamilyRoom
import com.telmezo.android.renvolix.liveroom.data.JoinRoom
import com.telmezo.android.renvolix.liveroom.data.LiveFeedRecResponse
import com.telmezo.android.renvolix.luckilyreel.data.bean.LuckilyReelHeadLines
import com.telmezo.android.renvolix.luckilyreel.data.bean.LuckyScrollsTrialData
import com.telmezo.android.renvolix.section.ktv.home.TagSearchResponse
import reward.SignInInfo
import retrofit2.http.FieldMap
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMemberApplyResponse
import com.telmezo.android.renvolix.avatar.bean.AvatarNewIconReportRequestBody
import com.telmezo.android.renvolix.avatar.bean.AvatarOuterTagReportBody
import com.telmezo.android.renvolix.avatar.bean.AvatarRedDotReportBody
import com.telmezo.android.renvolix.data.bean.BigPicPushRequestBody
import com.telmezo.android.renvolix.data.bean.BillingPromotionRechargeGuideReport
import com.telmezo.android.renvolix.data.bean.ChristmasBoxData
import com.telmezo.android.renvolix.data.bean.CommentBean
import com.telmezo.android.renvolix.data.bean.CommentPublishBody
import com.telmezo.android.renvolix.data.bean.CustomTagHistoryRequestBody
import com.telmezo.android.renvolix.data.bean.GoogleSubscriptionTrialRequestBody
import com.telmezo.android.renvolix.data.bean.KtvBoxItemReward2
import com.telmezo.android.renvolix.data.bean.LocalAppsRequest
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.NewUserBenefitBean
import com.telmezo.android.renvolix.data.bean.NewUserRoomDailyInfo
import com.telmezo.android.renvolix.data.bean.OpenKtvBoxBean
import com.telmezo.android.renvolix.data.bean.OpenKtvBoxResponseBean
import com.telmezo.android.renvolix.data.bean.PaymentGoogleCallback
import com.telmezo.android.renvolix.data.bean.PersonalModifyUserLevelRequestBody
import com.telmezo.android.renvolix.data.bean.PlanetLottery
import com.telmezo.android.renvolix.data.bean.PostLoginRewardRequestBody
import com.telmezo.android.renvolix.data.bean.PostLoginRewardResponse
import com.telmezo.android.renvolix.data.bean.RemoveBlackRequest
import com.telmezo.android.renvolix.data.bean.ReportMvUnpublishRequestBody
import com.telmezo.android.renvolix.data.bean.ReportRewardBody
import com.telmezo.android.renvolix.data.bean.RequestDanmakuMvSwitchBody
import com.telmezo.android.renvolix.data.bean.RequestDanmakuSwitchBody
import com.telmezo.android.renvolix.data.bean.RewardAdInfo
import com.telmezo.android.renvolix.data.bean.RoomRequestBean
import com.telmezo.android.renvolix.data.bean.ShareForwardMvRequestBody
import com.telmezo.android.renvolix.data.bean.ShareReport
import com.telmezo.android.renvolix.data.bean.SingRecordReportBody
import com.telmezo.android.renvolix.data.bean.SongVocalLyricMarkRequest
import com.telmezo.android.renvolix.data.bean.SortHitRecordBody
import com.telmezo.android.renvolix.data.bean.StudentAuthRequest
import com.telmezo.android.renvolix.data.bean.TrafficPreOpen
import com.telmezo.android.renvolix.data.bean.TrafficRequestBean
import com.telmezo.android.renvolix.live.data.LiveFansClubRenameRequestBody
import com.telmezo.android.renvolix.liveroom.data.MonsterEnterRoomRecordRequestBody
import com.telmezo.android.renvolix.liveroom.data.OwnerLiveRoom
import com.telmezo.android.renvolix.liveroom.data.QiHuaInviteLookRequestBean
import com.telmezo.android.renvolix.luckilyreel.data.bean.LuckyScrollsTrialReq
import com.telmezo.android.renvolix.section.discover.immersive.mv.LikeRequestBody
import com.telmezo.android.renvolix.section.me.pushsetting.FamilyPushSwitch
import retrofit2.http.PATCH
import scratch.ScratchPlayBody
import scratch.ScratchPlayResult
import com.telmezo.android.renvolix.advancelounge.data.bean.PreferStateBody
import com.telmezo.android.renvolix.avatar.bean.AvatarFragmentSynthesizeResultBean
import com.telmezo.android.renvolix.avatar.bean.AvatarSynthesizeClothesFragmentRequestBody
import com.telmezo.android.renvolix.data.bean.ChallengeConfig
import com.telmezo.android.renvolix.data.bean.CommonPropRequestBody
import com.telmezo.android.renvolix.data.bean.ConsumeUserRewardBody
import com.telmezo.android.renvolix.data.bean.ConversationListAckResp
import com.telmezo.android.renvolix.data.bean.ConversationMsgReqWrapper
import com.telmezo.android.renvolix.data.bean.ConversationSendRespWrapper
import com.telmezo.android.renvolix.data.bean.FavoriteSongRequest
import com.telmezo.android.renvolix.data.bean.GiftPushResponse
import com.telmezo.android.renvolix.data.bean.LiveMatchGameMatchStartBean
import com.telmezo.android.renvolix.data.bean.LiveMatchGameMatchStartRequestBean
import com.telmezo.android.renvolix.data.bean.LotteryPermission
import com.telmezo.android.renvolix.data.bean.MigrateUserLevel
import com.telmezo.android.renvolix.data.bean.MusicFeedBackRequest
import com.telmezo.android.renvolix.data.bean.MvPublicExpireData
import com.telmezo.android.renvolix.data.bean.MvRewardBody
import com.telmezo.android.renvolix.data.bean.MvVisibleResponse
import com.telmezo.android.renvolix.data.bean.ReportSingerFirstUpBody
import com.telmezo.android.renvolix.data.bean.RewardBody
import com.telmezo.android.renvolix.data.bean.RoomTagBody
import com.telmezo.android.renvolix.data.bean.SendFreeGiftsResponse
import com.telmezo.android.renvolix.data.bean.SendPaidGiftsResponse
import com.telmezo.android.renvolix.data.bean.SingChallengeResurrectionRequestBody
import com.telmezo.android.renvolix.data.bean.SingReward
import com.telmezo.android.renvolix.data.bean.SingerAddRecommendBody
import com.telmezo.android.renvolix.data.bean.SingerMyRecommendList
import com.telmezo.android.renvolix.data.bean.SingerRecommended
import com.telmezo.android.renvolix.data.bean.SongChallengeStartRequestBody
import com.telmezo.android.renvolix.data.bean.SongRateResponse
import com.telmezo.android.renvolix.data.bean.SongUserRateBody
import com.telmezo.android.renvolix.data.bean.SongUserRateFeedbackBody
import com.telmezo.android.renvolix.data.bean.SongUserRateResponse
import com.telmezo.android.renvolix.data.bean.SongUserRateSubmitBody
import com.telmezo.android.renvolix.data.bean.UdidAttrBody
import com.telmezo.android.renvolix.data.bean.XFeedbackRequest
import com.telmezo.android.renvolix.liveroom.data.RoomBoxBean
import com.telmezo.android.renvolix.liveroom.data.RoomPush
import com.telmezo.android.renvolix.luckilyreel.data.bean.LuckilyReelSetReceiverReq
import com.telmezo.android.renvolix.pokeevent.sengoku.SengokuGachaResult
import com.telmezo.android.renvolix.sudgame.bean.CodeRequest
import com.telmezo.android.renvolix.sudgame.bean.CodeResponse
import com.telmezo.android.renvolix.sudgame.bean.GameHeartBeatRequest
import com.telmezo.android.renvolix.sudgame.bean.GameLikeMeList
import com.telmezo.android.renvolix.sudgame.bean.GameLikeRequest
import com.telmezo.android.renvolix.sudgame.bean.GameMatchRequest
import com.telmezo.android.renvolix.sudgame.bean.GameRecordList
import com.telmezo.android.renvolix.sudgame.bean.GameTicketRequest
import com.telmezo.android.renvolix.sudgame.bean.GameUsers
import com.telmezo.android.renvolix.sudgame.bean.SeaGameInit
import com.telmezo.android.renvolix.sudgame.bean.SeaHistoryResponse
import com.telmezo.android.renvolix.sudgame.bean.SeaStakePostData
import com.telmezo.android.renvolix.sudgame.bean.SeaStakeResponse
import com.telmezo.android.renvolix.sudgame.bean.SudGameRoom
import app.liveroom2.GameRoomRequest
import app.liveroom2.GameListBean
import gamelist.GameIndexResponse
import androidx.collection.ArrayMap
import com.telmezo.android.renvolix.advancelounge.data.bean.UpdateMemberTagRequestBody
import com.telmezo.android.renvolix.data.bean.DynamicActivityRequestBody
import com.telmezo.android.renvolix.data.bean.DynamicActivityUpdateRequestBody
import com.telmezo.android.renvolix.data.bean.DynamicLoungeRequestBody
import com.telmezo.android.renvolix.data.bean.DynamicSettingRequestBody
import com.telmezo.android.renvolix.data.bean.DynamicSingerRequestBody
import com.telmezo.android.renvolix.data.bean.DynamicSongRequestBody
import com.telmezo.android.renvolix.data.bean.ProfileUpdate
import com.telmezo.android.renvolix.data.bean.TrafficBoxResponse
import com.telmezo.android.renvolix.data.bean.TrafficEntryResponse
import com.telmezo.android.renvolix.data.bean.TrafficHistoryResponse
import com.telmezo.android.renvolix.data.bean.UpdateAvatarPendant
import com.telmezo.android.renvolix.data.bean.UpdateHashTag
import com.telmezo.android.renvolix.liveroom.LuckyBagData
import com.telmezo.android.renvolix.liveroom.ReceiveLuckyBagData
import com.telmezo.android.renvolix.liveroom.LuckyBagMsgBody
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.bean.TruthOrDareQuestion
import gamedata.PunishRequestBody
import gamedata.RoomGameRequestBody
import gamedata.TruthCardFlipRequestBody
import gamedata.TruthOrDareCardFlip
import gamedata.TruthOrDareGameData
import gamedata.TruthOrDareQuestionList
import gamedata.TruthQuestionBody
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.Part
import androidx.annotation.Keep
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import retrofit2.http.*

/**
 * Retrofit builds this interface at runtime. Methods returning Observable need an RxJava 2 call
 * adapter, and suspend methods must be called from a coroutine. Both styles wrap the result in
 * Response, so a non-2xx status arrives as a value to check with isSuccessful, not as an error.
 * Only transport or body-parsing failures surface as onError or as a thrown exception. Each
 * subscription to a returned Observable sends a new request.
 */
// Retrofit endpoint declarations.
// Retrofit endpoints for account, room, favorites, games, gifts and AI gift
// features.
@JvmSuppressWildcards
interface HttpApi {

    // Posts OfficialInviteBody as the JSON body. The reply's data is typed Any, so no field of it
    // is bound to a bean and callers get no typed result beyond the envelope and the status.
    @POST("/x/lounge/official/invite")
    fun acceptOfficialInvite(
        @Body body: OfficialInviteBody
    ): Observable<Response<HttpResponse<Any>>>

    // The Content-Type in @Headers overrides the media type the body converter would otherwise
    // give AddBlackRequest. The route has no leading slash, so Retrofit resolves it under the base
    // URL's path rather than at the host root.
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("x/common/blacklist/add")
    fun addBlackList(
        @Body post: AddBlackRequest
    ): Observable<Response<HttpResponse<AddBlackListResp>>>

    // Pairs with delFavorite, which posts the same MvFavoriteRequestBody type to the delete route.
    // Only this call types its reply, as MvFavoriteBean.
    @POST("/x/mv/favorite/add")
    fun addFavorite(
        @Body favoriteMv: MvFavoriteRequestBody
    ): Observable<Response<HttpResponse<MvFavoriteBean>>>

    // Uses the same verb and route as facebookReport. The two differ only in body type, so the
    // server can tell them apart only by the JSON it receives.
    @POST("/x/common/af")
    fun afReport(
        @Body body: AFReport
    ): Observable<Response<HttpResponse<AFResponse>>>

    // Takes the same body, headers and reply type as createTicket. Only the route separates the
    // two calls.
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/common/ticket/add_talk")
    fun appendTicket(
        @Body post: XCommonFeedbackRequestData
    ): Observable<Response<HttpResponse<SendFeedbackResult>>>

    // Relative route, resolved against the base URL's path, unlike the slash-prefixed rec_feed
    // reads such as getLiveRecFeedMix. The reply's data is untyped.
    @POST("x/live/rec_feed/attach_join_room")
    fun attachJoinRoom(
        @Body body: AttachJoinRoomRequestBody
    ): Observable<Response<HttpResponse<Any>>>

    // Posts to the same path that getChipExchangeInfo reads with GET, so only the HTTP verb
    // separates reading the exchange info from performing the exchange.
    @POST("/x/avatar_3d/fragment_exchange")
    suspend fun avatarExchangeChip(
        @Body body: AvatarChipExchangeBody
    ): Response<HttpResponse<Any>>


    // RequestDanmakuBlockBody is the only input; the reply's data is untyped.
    @POST("/x/danmaku/block")
    fun blockDanmaku(
        @Body body: RequestDanmakuBlockBody
    ): Observable<Response<HttpResponse<Any>>>

    // bookFavoriteDel sends the same verb, route and body type, so whether a favorite is added or
    // removed rests entirely on the body's contents. Only this variant parses data as
    // MvFavoriteBean.
    @POST("/x/favorite/save")
    fun bookFavoriteAdd(
        @Body favoriteMv: BookFavoriteRequestBody
    ): Observable<Response<HttpResponse<MvFavoriteBean>>>

    // Mirror of bookFavoriteAdd on the identical route. Here the reply's data is left untyped.
    @POST("/x/favorite/save")
    fun bookFavoriteDel(
        @Body favoriteMv: BookFavoriteRequestBody
    ): Observable<Response<HttpResponse<Any>>>

    // Relative route. The purchase is described only by BuyBookVideoRequestBody; no query or
    // header carries anything else.
    @POST("x/book_video/buy")
    fun buyBookVideo(
        @Body body: BuyBookVideoRequestBody
    ): Observable<Response<HttpResponse<Any>>>

    // Suspending purchase whose reply carries no typed data, so the outcome can be read only from
    // the status and the envelope.
    @POST("/x/avatar_3d/buy_clothes")
    suspend fun buyClothesSingleSelf(
        @Body body: AvatarBuyClothingSingleSelfRequestBody
    ): Response<HttpResponse<Any>>

    // One of the few PUT routes in the interface. ConsumableRequestBody goes through the body
    // converter, and data is parsed as BuyConsumableGoogleResponse.
    @PUT("/x/wallet/consumable/google/callback")
    fun buyConsumableGoogle(
        @Body paymentBody: ConsumableRequestBody
    ): Observable<Response<HttpResponse<BuyConsumableGoogleResponse>>>

    // A GET with no parameters, so nothing in the request names an item; each call or
    // resubscription sends the same request again.
    @GET("/x/play/game_week_card/buy")
    suspend fun buyWeekCard(): Response<HttpResponse<Any>>

    // Every digital_bomb call (join, guess, set, start, end, cancel_join) posts the same
    // BombRequestBody type, so the route alone picks the game step.
    @POST("x/game/digital_bomb/cancel_join")
    suspend fun cancelJoinVelriLorGame(
        @Body body: BombRequestBody
    ): Response<HttpResponse<Any>>

    // Every escape_shark call (create, join, start, choose, press, change_angle, exit) posts
    // RoomToothInfo. The route alone selects the step, and each reply is untyped.
    @POST("x/game/escape_shark/exit")
    suspend fun cancelJoinPelsaBex(
        @Body body: RoomToothInfo
    ): Response<HttpResponse<Any>>

    // Counterpart of startMatching on the sibling match route. This reply is untyped, while
    // startMatching parses LiveMatchGameMatchStartBean.
    @POST("/x/match/cancel")
    fun cancelMatching(
        @Body body: LiveMatchGameMatchCancelRequestBean
    ): Observable<Response<HttpResponse<Any>>>

    // Counterpart of createMemberPaymentSubscribe. That call posts to the subscribe_create route
    // and returns CreateGoogleSubscription, while this one returns nothing typed.
    @POST("/x/member/payment/google/subscribe_cancel")
    suspend fun cancelMemberPaymentSubscribe(
        @Body body: CancelGoogleSubscriptionRequestBody
    ): Response<HttpResponse<Any>>

    // Escape_shark step taking RoomToothInfo; see cancelJoinPelsaBex for the shared body.
    @POST("x/game/escape_shark/change_angle")
    suspend fun changeAngle(@Body body: RoomToothInfo): Response<HttpResponse<Any>>

    // LevelHomeShowBody is the whole input; the reply is untyped.
    @POST("/x/user_level/home/show")
    fun changeLevelHomeShow(@Body body: LevelHomeShowBody): Observable<Response<HttpResponse<Any>>>

    // UpdateRoomEvent is posted as JSON; no typed data comes back.
    @POST("/x/events/change_room_event")
    fun changeRoomEvent(@Body body: UpdateRoomEvent): Observable<Response<HttpResponse<Any>>>

    // Takes the same ChatTopRequest as chatSetTop, but on the relative chat_reward route rather
    // than the slash-prefixed chat one.
    @POST("x/chat_reward/conversation/set_top")
    fun chatRewardChatSetTop(@Body body: ChatTopRequest?): Observable<Response<HttpResponse<Any>>>

    // The map is serialized as the JSON body, one property per entry. An empty map sends an empty
    // JSON object.
    @POST("x/chat_reward/greet")
    fun chatRewardGreet(@Body map: Map<String, String>?): Observable<Response<HttpResponse<Any>>>

    // Suspending report with ChatRewardReportBody as its only input.
    @POST("x/chat_reward/pop_report")
    suspend fun chatRewardPopReport(
        @Body chatRewardReportBody: ChatRewardReportBody
    ): Response<HttpResponse<Any>>

    // Slash-prefixed counterpart of chatRewardChatSetTop, taking the same ChatTopRequest.
    @POST("/x/chat/set_top")
    fun chatSetTop(@Body body: ChatTopRequest?): Observable<Response<HttpResponse<Any>>>

    // Both arguments are non-null, so platform and platform_uid are sent on every call. platform
    // goes out as an Int code, and the reply is parsed as PhoneRegistration.
    @GET("/api/user/login/phone")
    fun checkAccountRegister(
        @Query("platform") platform: Int,
        @Query("platform_uid") platformUid: String
    ): Observable<Response<HttpResponse<PhoneRegistration>>>

    // evt_id is an Int that is always sent; the reply binds to BannerRegister.
    @GET("/x/events/check_register_event")
    fun checkRegisterEvent(
        @Query("evt_id") evtId: Int
    ): Observable<Response<HttpResponse<BannerRegister>>>

    // Suspending read; room_id is required and always present in the query.
    @GET("x/lounge/game/check_duration")
    suspend fun checkRoomDuration(
        @Query("room_id") roomId: String
    ): Response<HttpResponse<WarnConfigBean>>

    // Escape_shark step; body shared with the other escape_shark calls.
    @POST("x/game/escape_shark/choose")
    suspend fun chooseTooth(@Body body: RoomToothInfo): Response<HttpResponse<Any>>

    // A DELETE with no query at all, unlike deletePlayHistory, which removes only the ids it names
    // on the base play_history path.
    @DELETE("/x/mv/play_history/destroy")
    fun clearPlayHistory(): Observable<Response<HttpResponse<Any>>>

    // The Kotlin parameter is named key, but its value goes out as the query 'code'.
    @GET("/x/member/coupon/exchange")
    fun conponExchange(
        @Query("code") key: String
    ): Observable<Response<HttpResponse<CouponResponse>>>

    // uc_id is sent as an Int; the reply is untyped.
    @GET("/x/member/coupon/use")
    fun conponUse(
        @Query("uc_id") uc_id: Int
    ): Observable<Response<HttpResponse<Any>>>

    // A POST with no @Body, so Retrofit sends a zero-length request body. The reply is parsed as
    // RewardResponse.
    @POST("/api/user/login/continuous")
    fun continuousLogin(): Observable<Response<HttpResponse<RewardResponse>>>

    // Relative GET with no parameters; the reply is bound to RoomCreateAuth.
    @GET("x/lounge/create_auth")
    fun createAuth(): Observable<Response<HttpResponse<RoomCreateAuth>>>

    // Suspending POST of BottleData with the JSON headers forced. getBottle reads from this same
    // path with GET.
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/play/bottle")
    suspend fun createBottle(@Body body: BottleData): Response<HttpResponse<BottleResponse>>

    // Escape_shark create step, posting RoomToothInfo like its siblings.
    @POST("x/game/escape_shark/create")
    suspend fun createPelsaBex(@Body body: RoomToothInfo): Response<HttpResponse<Any>>

    // Suspending call that returns CreateGoogleSubscription in data. cancelMemberPaymentSubscribe,
    // on the sibling route, returns nothing typed.
    @POST("/x/member/payment/google/subscribe_create")
    suspend fun createMemberPaymentSubscribe(
        @Body body: CreateGoogleSubscriptionRequestBody
    ): Response<HttpResponse<CreateGoogleSubscription>>

    // The map becomes the JSON body, with its entries as top-level properties. votePetitionRank
    // posts a map of the same shape to the /vote sub-route.
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/member/song_request")
    fun createPetition(@Body map: Map<String, String>?): Observable<Response<HttpResponse<Any>>>

    // Posts CreateRoom as JSON and parses CreateRoomResponse. createAuth is the related read on
    // the lounge routes.
    @POST("/x/lounge/create")
    fun createRoom(@Body room: CreateRoom?): Observable<Response<HttpResponse<CreateRoomResponse>>>

    // Shares its body, reply type and forced headers with appendTicket; only the route differs.
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/common/ticket/create")
    fun createTicket(@Body post: XCommonFeedbackRequestData): Observable<Response<HttpResponse<SendFeedbackResult>>>

    // Counterpart of deleteWish, which posts a HashMap rather than a typed body.
    @POST("/x/wishpool/create")
    fun createWish(@Body createWish: CreateWish): Observable<Response<HttpResponse<CreateWishResp>>>

    // Relative route; DealWithIntimateInvite is the whole input and the reply is untyped.
    @POST("x/chat/conversation/relation/ack")
    fun dealWithIntimateInvite(@Body body: DealWithIntimateInvite): Observable<Response<HttpResponse<Any>>>


    // Posts DebugMember to a debug route; no typed data comes back.
    @POST("/x/__debug__/member/update")
    fun debugModifyMember(
        @Body param: DebugMember
    ): Observable<Response<HttpResponse<Any>>>

    // A POST whose parameters travel in the query string through @QueryMap, with no body, so
    // Retrofit sends a zero-length body. Each map entry becomes exactly one query parameter.
    @POST("/x/__debug__/user/status")
    fun debugModifyUserStatus(
        @QueryMap params: Map<String, String>
    ): Observable<Response<HttpResponse<Any>>>

    // All three queries are required. The Kotlin name fromUid goes out as the query 'uid', not
    // 'from_uid'.
    @GET("/x/mv/debug/wish")
    suspend fun debugXMvWish(
        @Query("mv_id")mvId: String,
        @Query("to_uid")toUid: String,
        @Query("uid")fromUid: String
    ): Response<HttpResponse<Any>>

    // Counterpart of addFavorite. This reply is untyped.
    @POST("/x/mv/favorite/del")
    fun delFavorite(
        @Body favoriteMv: MvFavoriteRequestBody
    ): Observable<Response<HttpResponse<Any>>>

    // repliedId is nullable: passing null leaves reply_to out of the query, while comment_id and
    // comment_to are always sent.
    @GET("/api/comment/delete")
    fun deleteComment(
        @Query("comment_id") id: Long,
        @Query("comment_to") toId: Long,
        @Query("reply_to") repliedId: Long?
    ): Observable<Response<HttpResponse<Any>>>

    // The map is the JSON body. The reply carries ConversationUnreadResp rather than nothing, so
    // the caller receives the unread state in the same round trip.
    @POST("x/chat/delete")
    fun deleteConversation(
        @Body map: Map<String, String>?
    ): Observable<Response<HttpResponse<ConversationUnreadResp>>>

    // Takes a typed RequestDanmakuDeleteBody. danmakuDel instead posts a raw RequestBody to a /del
    // route.
    @POST("/x/danmaku/delete")
    fun deleteDanmaku(
        @Body body: RequestDanmakuDeleteBody
    ): Observable<Response<HttpResponse<Any>>>

    // Takes a prebuilt RequestBody, so no converter runs and the caller chooses both the bytes and
    // the content type.
    @POST("/x/user/carousel/add_room")
    fun addDynamicLounges(
        @Body body: RequestBody
    ): Observable<Response<HttpResponse<Any>>>

    // Raw RequestBody again: the caller serializes the payload itself.
    @POST("/x/feed/activity/delete")
    fun deleteDynamicActivity(
        @Body body: RequestBody
    ): Observable<Response<HttpResponse<Any>>>

    // @HTTP is used because Retrofit's @DELETE does not accept a body; hasBody = true lets the
    // RequestBody go out with a DELETE. @Url replaces the route entirely. The reply is a bare
    // JsonObject, not an HttpResponse envelope.
    @HTTP(method = "DELETE", hasBody = true)
    fun deleteH5(
        @Url path: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap extraParams: Map<String, String>,
        @Body body: RequestBody
    ): Observable<Response<JsonObject>>

    // Relative draft route; the map is the JSON body.
    @POST("x/mv/draft/mdelete")
    fun deleteLimitShareMv(
        @Body idJson: Map<String, String>
    ): Observable<Response<HttpResponse<Any>>>

    // DeleteLoginHistoryBody names what to remove; the reply is untyped.
    @POST("/x/user/login/history/delete")
    fun deleteLoginHistory(
        @Body body: DeleteLoginHistoryBody
    ): Observable<Response<HttpResponse<Any>>>

    // The JSON headers are forced, and the map is serialized as the body.
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/mv/delete")
    fun deleteMV(@Body idJson: Map<String, String>): Observable<Response<HttpResponse<Any>>>

    // ids is a single String placed in the query, so the caller decides how several ids are joined
    // into it.
    @DELETE("/x/mv/play_history")
    fun deletePlayHistory(
        @Query("ids") ids: String
    ): Observable<Response<HttpResponse<Any>>>

    // A GET that passes the uid in the query named 'id'.
    @GET("/api/user/account/destroy")
    fun deleteUserDebug(
        @Query("id") uid: String
    ): Observable<Response<HttpResponse<Any>>>

    // Takes a HashMap rather than a Map; the converter serializes it the same way.
    @POST("/x/wishpool/delete")
    fun deleteWish(
        @Body map: HashMap<String, String>
    ): Observable<Response<HttpResponse<Any>>>

    // Posts the same DismissRoom body as dismissRoom. This one uses a slash-prefixed /x/live
    // route; the other uses a relative lounge route.
    @POST("/x/live/dismiss")
    fun dismissLive(
        @Body body: DismissRoom
    ): Observable<Response<HttpResponse<Any>>>

    // See dismissLive for the shared body type.
    @POST("x/lounge/dismiss")
    fun dismissRoom(
        @Body body: DismissRoom
    ): Observable<Response<HttpResponse<Any>>>

    // @Streaming keeps Retrofit from buffering the whole file, so the caller must read and close
    // the ResponseBody. Wrapping the type in Result means network and HTTP failures arrive through
    // onNext, as Result.isError or as a non-2xx response, instead of through onError. start is
    // sent verbatim as the RANGE header and is omitted when null; for example, "bytes=1024-" asks
    // for everything from byte 1024 onward.
    @Streaming
    @GET
    fun download(@Header("RANGE") start: String? = null,
                 @Url url: String): Observable<Result<ResponseBody>>

    // Sends the same request as download, but returns an unstarted Call: nothing goes out until
    // execute or enqueue is called, and the caller must close the streamed body.
    @GET
    @Streaming
    fun download2(@Header("RANGE") start: String? = null, @Url url: String): Call<ResponseBody>

    // Suspending, relative lounge route; RoomMessageBody is the whole input.
    @POST("x/lounge/topic_board_edit")
    suspend fun editTopicBoard(@Body body: RoomMessageBody):Response<HttpResponse<Any>>

    // Ends a digital_bomb round using the shared BombRequestBody.
    @POST("x/game/digital_bomb/end")
    suspend fun endBombGame(
        @Body body: BombRequestBody
    ): Response<HttpResponse<Any>>

    /** The user's silver coin count (data["silver_coin"]); the route is a placeholder. */
    @GET("/x/silver_coin/count")
    suspend fun getSilverCount(): Response<HttpResponse<Any>>

    // Suspending POST of ExchangePrivilegeRequestBody. Like getSilverCount, its data is untyped.
    @POST("/x/silver_coin/exchange")
    suspend fun exchangeSliverCoin2Privilege(
        @Body  body : ExchangePrivilegeRequestBody
    ): Response<HttpResponse<Any>>

    // The map is serialized as the JSON body. revokeExposeMv posts the same map shape to undo it,
    // and both parse MVExposeNetBean.
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/mv/expose")
    fun exposeMv(
        @Body mvIdJson: Map<String, Long>
    ): Observable<Response<HttpResponse<MVExposeNetBean>>>

    // Shares its route with afReport; only the FacebookReport body type distinguishes it.
    @POST("/x/common/af")
    fun facebookReport(@Body body: FacebookReport): Observable<Response<HttpResponse<Any>>>

    // Reuses SendPaidGiftRequest, the body sendPaidGift posts, and parses a ResponseToast.
    @POST("/x/live/fans_club/join")
    fun fansClubJoin(@Body request: SendPaidGiftRequest): Observable<Response<HttpResponse<ResponseToast>>>

    // FeedbackServiceReportBody is the whole input; the reply is untyped.
    @POST("/x/common/feedback_service_result_report")
    fun feedbackServiceResultReport(@Body body: FeedbackServiceReportBody): Observable<Response<HttpResponse<Any>>>

    // Form-encoded: each non-null argument becomes one key=value pair, and a null refer, source or
    // roomId is left out. followUsers2 forwards here with refer null and t_uid taken from the
    // first non-null of uid, u and targetUid. For example, u = "42" with param_source = "feed"
    // sends t_uid=42&source=feed.
    @FormUrlEncoded
    @POST("/api/user/relationship/follow")
    fun followUsers(
        @Field("t_uid") id: String,
        @Field("refer") refer: String? = null,
        @Field("source") source: String? = null,
        @Field("room_id") roomId: String? = null
    ): Observable<Response<HttpResponse<FollowResult>>>

    /** followUsers under the name and argument names that most callers use. */
    fun followUsers2(
        uid: String? = null,
        source: String? = null,
        roomId: String? = null,
        u: String? = null,
        targetUid: String? = null,
        param_source: String? = null
    ): Observable<Response<HttpResponse<FollowResult>>> =
        followUsers((uid ?: u ?: targetUid).orEmpty(), null, source ?: param_source, roomId)

    // Posts FlipItem as JSON; the reply is untyped.
    @POST("/x/game/entry/flip_report")
    fun gameEntryFlipReport(@Body body: FlipItem): Observable<Response<HttpResponse<Any>>>

    // A suspending POST with no body, so the request carries a zero-length body; it returns
    // GameSignInInitBean. gameSignInGet posts the claim to the receive_reward route.
    @POST("/x/play/game_sign/init/v2")
    suspend fun gameSignIn(): Response<HttpResponse<GameSignInInitBean>>

    // Suspending claim whose body is GameSignInRequestBean; the reply is untyped.
    @POST("/x/play/game_sign/receive_reward/v2")
    suspend fun gameSignInGet(
        @Body body: GameSignInRequestBean
    ): Response<HttpResponse<Any>>

    // Posts RequestAIChorusBody and binds the reply to ChorusAIRecommend.
    @POST("/x/mv/ai_chorus/recommend")
    fun getAIChorusRecommend(@Body body: RequestAIChorusBody): Observable<Response<HttpResponse<ChorusAIRecommend>>>

    // Relative, bodiless suspending POST, unlike the slash-prefixed aigc gift routes that follow
    // it.
    @POST("x/play/aigc/gift/entry")
    suspend fun getAIGCEntry():Response<HttpResponse<AiGCGiftEntryResp>>

    // Returns AiGiftGenerateBean. getAIGCGiftReGenerate posts a different body to the regenerate
    // route and gets nothing typed back.
    @POST("/x/play/aigc/gift/generate")
    suspend fun getAIGCGiftGenerate(@Body body: AiGiftGenerateRequestBody):Response<HttpResponse<AiGiftGenerateBean>>

    // tab and cursor are both required, and cursor is a Long; both are always sent.
    @GET("/x/play/aigc/gift/history")
    suspend fun getAIGCGiftHistory(
        @Query("tab")tab: Int,
        @Query("cursor")cursor: Long
    ):Response<HttpResponse<AiGiftHistoryList>>

    // tabId is nullable: null drops tab_id from the query, while aigc_id is always sent.
    @GET("/x/play/aigc/gift/info")
    suspend fun getAIGCGiftInfo(
        @Query("aigc_id")aigcId: String,
        @Query("tab_id")tabId: Int?,
    ):Response<HttpResponse<AiGiftInfoBean>>

    /** Reports an AIGC gift order as sent (route and field are placeholders, named for the call). */
    @FormUrlEncoded
    @POST("/x/play/aigc/gift/send_success")
    suspend fun aigiftSendSuccess(@Field("order") order: String): Response<HttpResponse<Any>>

    // Regeneration takes AiGiftReGenerateRequestBody, and its reply is untyped.
    @POST("/x/play/aigc/gift/regenerate")
    suspend fun getAIGCGiftReGenerate(@Body body: AiGiftReGenerateRequestBody):Response<HttpResponse<Any>>

    // cursor is an Int here, unlike the Long cursor in getAIGCGiftHistory.
    @GET("/x/play/aigc/inspirations/list")
    suspend fun getAIGCInspirationsList(
        @Query("cursor")cursor: Int,
    ):Response<HttpResponse<AiGiftInspirationBean>>

    // uid is always sent; the reply binds to SessionUserBean.
    @GET("/x/common/session")
    fun getCurrentUserWithSession(
        @Query("uid") uid: String
    ): Observable<Response<HttpResponse<SessionUserBean>>>

    @GET("/api/user/albums")
    fun getAlbums(): Observable<Response<HttpResponse<SettingAlbumData>>>

    // Each entry of params becomes a query parameter, so an empty map sends a bare request.
    @GET("/api/common/boot_splash")
    fun getBootSplash(
        @QueryMap params: Map<String, String>
    ): Observable<Response<HttpResponse<BootSplashResp>>>

    // Uses the same route as getLaunchCommonPopupList, which adds dt_source and parses the reply
    // as CommonPopupList instead of LivePopupList.
    @GET("/x/common/popup/list")
    fun getCommonPopupList(
        @Query("scene") scene: String
    ): Observable<Response<HttpResponse<LivePopupList>>>

    // cursor defaults to 0 for Kotlin callers and is always sent. The four nullable queries are
    // dropped when null, so passing only sourceId sends cursor=0 plus source_id.
    @GET("/api/comment/list")
    fun getCommentList(
        @Query("cursor") cursor: Long = 0,
        @Query("source_id") sourceId: String?,
        @Query("comment_id") commentId: Long?,
        @Query("local_count") localCount: Int?,
        @Query("comment_type") commentType: Int?
    ): Observable<Response<HttpResponse<CommentsResponse>>>

    // page and uid are always sent; lid and role go out only when non-null. getFollowingUsers has
    // the same shape plus refer.
    @GET("/api/user/relationship/followers")
    fun getFollowers(
        @Query("page_index") page: Int,
        @Query("t_uid") uid: String,
        @Query("lid") loungeId: Long?,
        @Query("role") role: Int?
    ): Observable<Response<HttpResponse<FollowResponse>>>

    // Same rules as getFollowers, with an extra nullable refer that is dropped when null.
    @GET("/api/user/relationship/followings")
    fun getFollowingUsers(
        @Query("page_index") page: Int,
        @Query("t_uid") uid: String,
        @Query("refer") refer: String?,
        @Query("lid") loungeId: Long?,
        @Query("role") role: Int?
    ): Observable<Response<HttpResponse<FollowResponse>>>

    // A null source omits the query entirely.
    @GET("/x/feed/rec_user")
    fun getFeedRecUser(
        @Query("source") source: String?
    ): Observable<Response<HttpResponse<FocusUserData>>>

    @GET("/api/song/artist/summary")
    fun getArtistSummary(): Observable<Response<HttpResponse<ArtistSummary>>>

    // Both queries are required; the trailing comma is only Kotlin syntax.
    @GET("/x/feed/artist")
    fun getArtistCircle(
        @Query("artist_id") artistId: Long,
        @Query("page_index") pageIndex: Int,
    ): Observable<Response<HttpResponse<RecommendData>>>

    // artist_id is a required Long.
    @GET("/x/artist/simple_info")
    fun getArtistSimpleInfo(@Query("artist_id") artistId: Long): Observable<Response<HttpResponse<ArtistSimpleInfo>>>

    // getFeedTabContent then loads a tab's items from a path the caller supplies.
    @GET("/x/feed")
    fun getFeedTab(): Observable<Response<HttpResponse<FeedData>>>

    @GET("/x/common/count")
    fun getCommonCount(): Observable<Response<HttpResponse<CommonCountResponse>>>

    // The Kotlin name category goes out as the query category_id.
    @GET("/api/song/artist/category")
    fun getArtistInCategory(@Query("category_id") category: Int): Observable<Response<HttpResponse<ArtistTaggedListResponse>>>

    // Read side of setCommonQuota, which posts a raw RequestBody and gets ExperimentQuota back.
    @GET("/x/common/quota/get")
    fun getCommonQuota(): Observable<Response<HttpResponse<ExperimentQuota>>>

    // Relative lounge route; room_id is always sent.
    @GET("x/lounge/summary/active_users")
    fun getActiveUsers(@Query("room_id") roomID: String): Observable<Response<HttpResponse<ActiveUsers>>>

    // getChorusMvListNew takes identical arguments on the finish_list_new route, and both parse
    // Chorus.
    @GET("/x/mv/finish_list")
    fun getChorusMvList(@Query("cursor") cursor: Long, @Query("mv_id") mvId: String): Observable<Response<HttpResponse<Chorus>>>

    // Same arguments and reply type as getChorusMvList, on the _new route.
    @GET("/x/mv/finish_list_new")
    fun getChorusMvListNew(@Query("cursor") cursor: Long, @Query("mv_id") mvId: String): Observable<Response<HttpResponse<Chorus>>>

    // Same route as danmakuList, which queries by vid and mine instead of mv_id; the two bind the
    // reply to different types.
    @GET("/x/danmaku/list")
    fun getDanmakuList(@Query("mv_id") mv_id: String, @Query("cursor") cursor: Long): Observable<Response<HttpResponse<DanmakuList>>>

    // cursor and danmakuId are nullable Strings, dropped when null. Unlike getDanmakuList, the
    // cursor here is a String.
    @GET("/x/danmaku/list/manage")
    fun getDanmakuListManage(
        @Query("mv_id") mv_id: String,
        @Query("cursor") cursor: String?,
        @Query("danmaku_id") danmakuId: String?
    ): Observable<Response<HttpResponse<DanmakuList>>>

    // Read side of postDanmakuSwitch, which returns the updated DanmakuSwitch.
    @GET("/x/danmaku/switch")
    fun getDanmakuSwitch(): Observable<Response<HttpResponse<DanmakuSwitch>>>

    // postDeviceMessageSend and postDeviceMessageDelete are the bodiless writes on the sibling
    // device_message routes.
    @GET("/x/device_message/detail")
    fun getDeviceMessageDetail(): Observable<Response<HttpResponse<DeviceMessage>>>

    // classifyId null drops classify_id, while cursor is always sent.
    @GET("/x/mv/feed/classification")
    fun getClassificationFeed(
        @Query("cursor") cursor: Long,
        @Query("classify_id") classifyId: Int?
    ): Observable<Response<HttpResponse<ClassificationData>>>

    // target_id null drops target_owner_id, and bottle_type is always sent. createBottle posts to
    // this same path.
    @GET("/x/play/bottle")
    suspend fun getBottle(
        @Query("target_owner_id") target_id: String?,
        @Query("bottle_type") bottle_type: Int
    ): Response<HttpResponse<BottleResponse>>

    // A null bottle_id is dropped; cursor is an Int and always sent.
    @GET("/x/play/bottle/rank")
    suspend fun getBottleRank(
        @Query("bottle_id") bottle_id: Long?,
        @Query("cursor") cursor: Int
    ): Response<HttpResponse<BottleRankResponse>>

    // Binds to MVResponse, the same type getMvInfo parses.
    @GET("/x/book_video/video_info")
    fun getBookMvInfo(@Query("mv_id") id: String): Observable<Response<HttpResponse<MVResponse>>>

    @GET("/x/config/track")
    fun getConfigTrack(): Observable<Response<HttpResponse<AutoTrackIncludeFilter>>>

    // Relative route; page_index is a Long here, where most page indexes are Ints.
    @GET("x/common/blacklist/list")
    fun getBlacklist(
        @Query("page_index") pageIndex: Long,
    ): Observable<Response<HttpResponse<GetBlackListResp>>>

    // A null localCount drops local_count; cursor is always sent.
    @GET("/x/feed/star")
    fun getFeedStar(
        @Query("cursor") cursor: Long,
        @Query("local_count") localCount: Int?

    ): Observable<Response<HttpResponse<RecommendData>>>

    // pageSize is a Long, unlike the Int page sizes elsewhere. getNotCollectedMedal pages the
    // complementary list without t_uid.
    @GET("/x/medal/collected")
    fun getCollectedMedal(
        @Query("t_uid") tUid: String,
        @Query("cursor") cursor: Long,
        @Query("page_size") pageSize: Long
    ): Observable<Response<HttpResponse<MedalListOwnedResponse>>>

    @GET("/x/user/audio/pendants")
    fun getAudioPendants(): Observable<Response<HttpResponse<VoiceGreetBubbles>>>

    // Suspending with no parameters, in contrast to getAIGCInspirationsList, which pages with a
    // cursor.
    @GET("/x/play/aigc/inspirations/random")
    suspend fun getAIGCInspirationsRandom(
    ): Response<HttpResponse<AiGiftInspirationWordBean>>

    // A null cursor omits the query.
    @GET("x/chat_reward/conversation/list")
    fun getChatRewardConversationList(
        @Query("cursor") cursor: String?
    ): Observable<Response<HttpResponse<ConversationListResp>>>

    // The nullable String cursor follows the same drop-when-null rule as the conversation list.
    @GET("x/chat_reward/candidate_list")
    fun getChatRewardCandidateList(
        @Query("cursor") cursor: String?
    ): Observable<Response<HttpResponse<GreetingData>>>

    @GET("x/chat_reward/get_greet_word")
    fun getChatRewardGetTGreetWord(): Observable<Response<HttpResponse<EditGreetingData>>>

    // isFirst is an Int flag and is always sent.
    @GET("x/chat/conversation/new_friend")
    fun getChatConversationNewFriend(
        @Query("is_first") isFirst: Int,
    ): Observable<Response<HttpResponse<ConversationNewFriendResp>>>

    // The default @Url is an absolute address, which Retrofit uses as is, bypassing the base URL;
    // a caller may pass another. setCommonProp writes to the same prop store.
    @GET
    fun getCommonProp(
        @Url url: String = "https://api.singapp.example/c/common/prop/get",
    ): Observable<Response<HttpResponse<DeviceServerCommonPropConfig>>>

    // isFirst and isPage are Int flags that are always sent; cursor is a nullable String, dropped
    // when null.
    @GET("x/chat/conversation/list")
    fun getChatConversationList(
        @Query("is_first") isFirst: Int,
        @Query("is_page") isPage: Int,
        @Query("cursor") cursor: String?
    ): Observable<Response<HttpResponse<ConversationListResp>>>

    // Suspending read. scene is an Int here, while the popup list calls take String scenes.
    @GET("x/chat_reward/pop")
    suspend fun getChatRewardPop(
        @Query("scene") scene: Int,
    ): Response<HttpResponse<ChatRewardPopResponse>>

    // cid and cursor are both required. The cursor is a Long here, whereas the conversation list
    // uses String cursors.
    @GET("x/chat/conversation")
    fun getChatConversation(
        @Query("cid") cid: String,
        @Query("cursor") cursor: Long
    ): Observable<Response<HttpResponse<ConversationResp>>>

    // Summary read with no parameters; getCallWallDetail then pages by data_index.
    @GET("/x/gift/call_wall_count")
    fun getCallWallSummary(): Observable<Response<HttpResponse<CallWallSummaryResp>>>

    // data_index is a String and always sent.
    @GET("/x/gift/call_wall_detail")
    fun getCallWallDetail(
        @Query("data_index") dataIndex: String,
    ): Observable<Response<HttpResponse<CallWallDetailResp>>>

    @GET("x/big_pic/config")
    suspend fun getBigPicConfig(): Response<HttpResponse<BigPicPushConfig>>

    // A null mvId drops mv_id.
    @GET("/x/mv/expose/info")
    fun getExposeInfo(@Query("mv_id") mvId: Long?): Observable<Response<HttpResponse<MVExposeInfoBean>>>

    // The Kotlin name openGiftId goes out as box_id; all three queries are required.
    @GET("x/events/xmas/carriage/box/info")
    fun getChristmasTreasureBoxInfo(
        @Query("box_level") boxLevel: String,
        @Query("room_id") roomId: String,
        @Query("box_id") openGiftId: Long
    ): Observable<Response<HttpResponse<ChristmasTreasureBoxInfo>>>

    // lid is a required Long.
    @GET("/x/lg_play/box/info")
    suspend fun getBoxInfo(
        @Query("lid") lid: Long
    ): Response<HttpResponse<KtvBoxInfoBean2>>

    // Suspending config fetch. installTimes and requestTime are always sent; the nullable install
    // and launch fields go out only when set. getXConfig and getXConfigGift take the same install
    // fields.
    @GET("/api/common/config")
    suspend fun getClientConfig(
        @Query("install_times") installTimes: Int,
        @Query("apkinstallts") apkinstallts: Long?,
        @Query("install_id") installId: String?,
        @Query("install_version") installVersion: String?,
        @Query("update_time") updateTime: Long?,
        @Query("request_times") requestTime: Int,
        @Query("launch_times") launchTime: Int?,
    ): Response<HttpResponse<ClientConfig>>

    @GET("/api/common/popup")
    fun getClientPopup(): Observable<Response<HttpResponse<PopupData>>>

    // The four carousel reads (lounges, songs, singers, activities) share one shape: t_uid is
    // always sent and cursor only when non-null. The matching writes are the updateDynamic* POSTs
    // on the same paths.
    @GET("/x/user/carousel/lounges")
    fun getDynamicLounges(
        @Query("t_uid") uid: String,
        @Query("cursor") cursor: Long?,
    ): Observable<Response<HttpResponse<DynamicLoungeBean>>>

    @GET("/x/user/carousel/songs")
    fun getDynamicSongs(
        @Query("t_uid") uid: String,
        @Query("cursor") cursor: Long?,
    ): Observable<Response<HttpResponse<DynamicSongBean>>>

    @GET("/x/user/carousel/singers")
    fun getDynamicSingers(
        @Query("t_uid") uid: String,
        @Query("cursor") cursor: Long?,
    ): Observable<Response<HttpResponse<DynamicSingerBean>>>

    @GET("/x/user/carousel/activities")
    fun getDynamicActivities(
        @Query("t_uid") uid: String,
        @Query("cursor") cursor: Long?,
    ): Observable<Response<HttpResponse<DynamicActivityBean>>>

    // updateDynamicSettings posts DynamicSettingRequestBody to this same path.
    @GET("/x/user/dynamic_settings")
    fun getDynamicSettings(): Observable<Response<HttpResponse<DynamicSettingBean>>>

    // Relative chat route. getAvatarActions reads the lounge variant as an Observable.
    @GET("x/chat/avatar_action_list")
    suspend fun getChatAvatarActionList(): Response<HttpResponse<ChatAvatarResponse>>

    @GET("/x/lounge/avatar_action_list")
    fun getAvatarActions(): Observable<Response<HttpResponse<AvatarActionsResp>>>

    // Here the user is named by query_uid rather than t_uid; a null cursor is dropped.
    @GET("/x/feed/activity/list")
    fun getDynamicActivityList(
        @Query("query_uid") uid: String,
        @Query("cursor") cursor: Long?,
    ): Observable<Response<HttpResponse<DynamicActivityListBean>>>

    // query_uid is always sent.
    @GET("/x/events/rank/simple")
    fun getEventRankSimple(@Query("query_uid") uid: String): Observable<Response<HttpResponse<DynamicRankSimpleBean>>>

    // updateChatSwitch posts a map to the same path and returns the new ChatSwitchBean.
    @GET("x/chat/switch")
    fun getChatSwitch(): Observable<Response<HttpResponse<ChatSwitchBean>>>

    // 视频美颜

    @GET("/x/mv/edit_config")
    fun getBeautyConfig(): Observable<Response<HttpResponse<BeautySdkConfig>>>

    // Relative suspending GET, while its avatar_3d siblings are slash-prefixed.
    @GET("x/avatar_3d/config")
    suspend fun getAvatarConfig(): Response<HttpResponse<AvatarResources>>

    @GET("/x/avatar_3d/init")
    fun getAvatarInitData(): Observable<Response<HttpResponse<AvatarBean>>>

    // A null source is dropped.
    @GET("/x/avatar_3d/shop")
    suspend fun getAvatarShopData(@Query("source") source: String?): Response<HttpResponse<AvatarShopBean>>

    // A null tUid drops t_uid.
    @GET("/x/avatar_3d/clothing_shop")
    suspend fun getClothingShop(
        @Query("t_uid") tUid: String?,
    ): Response<HttpResponse<AvatarShopSingleBean>>

    // GET side of avatarExchangeChip, on the same path.
    @GET("/x/avatar_3d/fragment_exchange")
    suspend fun getChipExchangeInfo(): Response<HttpResponse<AvatarChipInfo>>

    // to_uid is required.
    @GET("/x/avatar_3d/profile")
    suspend fun getAvatarProfile(@Query("to_uid") toUid: String): Response<HttpResponse<AvatarProfile>>

    // setAvatarSwitch posts an Avatar3dSwitch to this same path.
    @GET("x/avatar/switch")
    suspend fun getAvatarSwitch(
        @Query("t_uid") toUid: String,
    ): Response<HttpResponse<Avatar3dSwitch>>

    // Both queries are required; detail_type is an Int.
    @GET("/x/avatar_3d/tx_details")
    suspend fun getAvatarTXDetails(
        @Query("tx_id") txId: String,
        @Query("detail_type") detailType: Int
    ): Response<HttpResponse<AvatarClothesEggDetailBean>>

    // Both element queries are required Strings.
    @GET("/x/avatar_3d/fragment_status")
    suspend fun getAvatarClothesFragmentStatus(
        @Query("element_id") elementId: String,
        @Query("element_key") elementKey: String
    ): Response<HttpResponse<AvatarClothesChipDetailBean>>

    // All three queries are required Strings; privKeys is passed as one string.
    @GET("/x/avatar_3d/priv_resource")
    suspend fun getAvatarPrivResource(
        @Query("priv_keys") privKeys: String,
        @Query("position") position: String,
        @Query("to_uid") toUid: String
    ): Response<HttpResponse<AvatarPhotoResourceBean>>

    // refer is required; cursor and localCount are dropped when null.
    @GET("/x/feed/rec")
    fun getFeedRec(
        @Query("cursor") cursor: Long?,
        @Query("local_count") localCount: Int?,
        @Query("refer") refer: String
    ): Observable<Response<HttpResponse<RecommendData>>>

    @GET("/x/lounge/custom_cover/font_info")
    suspend fun getCustomTagFontInfo(): Response<HttpResponse<CustomTagFontInfoResponse>>

    // reportAvatarOuterTag posts to the outer_tag/report sub-route.
    @GET("/x/avatar_3d/outer_tag")
    suspend fun getAvatarOuterTag(): Response<HttpResponse<AvatarOuterTag>>

    // @Url supplies the whole route, and the queries are appended to it, so a path that already
    // has a query string gains more parameters. cursor defaults to 0; localCount and tySlc default
    // to 0 but are dropped if null. Each extraParams entry adds one query.
    @GET
    fun getFeedTabContent(
        @Url path: String,
        @Query("cursor") cursor: Long = 0,
        @Query("local_count") localCount: Int? = 0,
        @Query("ty_slc") tySlc: Int? = 0,
        @QueryMap extraParams: Map<String,String>
    ): Observable<Response<HttpResponse<RecommendData>>>

    // The Kotlin name ticketId goes out as tid.
    @GET("/x/common/ticket/detail")
    fun getFeedbackDetail(@Query("tid") ticketId: String): Observable<Response<HttpResponse<TicketDetailInfo>>>

    @GET("/x/common/ticket/pop")
    fun getFeedbackPop(): Observable<Response<HttpResponse<FeedbackPopResponse>>>

    @GET("/x/member/tab")
    fun getCoinsTab(): Observable<Response<HttpResponse<CoinTabs>>>

    // Relative poke_token route.
    @GET("x/poke_token/display")
    fun getCoinRemain(): Observable<Response<HttpResponse<PaidRemainData>>>

    // t_uid is required.
    @GET("/x/user/avatarAlbum")
    fun getAvatarAlbum(@Query("t_uid") tUid: String): Observable<Response<HttpResponse<AvatarAlbumData>>>

    // postFamilyPushSwitch writes the same switches.
    @GET("/x/family/switch/get")
    fun getFamilyPushSwitches(): Observable<Response<HttpResponse<FamilyPushSwitchesResponse>>>

    // cursor is a required Long.
    @GET("/x/mv/favorite/list")
    fun getFavoriteList(@Query("cursor") cursor: Long): Observable<Response<HttpResponse<MvFavoriteList>>>

    // 大厅（Lounge）与直播间相关接口

    @GET("/x/lounge/newfriendfeed")
    fun getFriendRooms(@Query("page_index") pageIndex: Int): Observable<Response<HttpResponse<RoomFeedDataRooms>>>

    // sourceId and isFirstOpen are dropped when null; gameName and sourceType are always sent.
    // getGameReceivers takes the identical query set but returns a list response.
    @GET("x/play/game/default_receiver")
    suspend fun getGameDefaultReceiver(
        @Query("game_name") gameName: String,
        @Query("source_type") sourceType: String,//event；lounge
        @Query("source_id") sourceId: String?,
        @Query("is_first_open") isFirstOpen: Int?
    ): Response<HttpResponse<GameDefaultReceiverUserResp>>

    // sourceId is dropped when null; gameSource is always sent.
    @GET("/x/game/entry")
    fun getGameEntry(
        @Query("game_source") gameSource: String, // 游戏来源 直播间：room；游戏启动证件：entance
        @Query("source_id") sourceId: String? // 直播间房间号或者free室友室id
    ): Observable<Response<HttpResponse<GameEntryData>>>

    // Relative suspending POST: GameHideRequestBean in, GameHideResponseBean out.
    @POST("x/play/game/anonymous_mode")
    suspend fun getGameHeadlineAnonymousMode(@Body body: GameHideRequestBean): Response<HttpResponse<GameHideResponseBean>>

    // getGameHeadlineGlobal returns the same type from a bodiless POST.
    @POST("x/play/game/headline/game")
    suspend fun getGameHeadlineGame(@Body body: GameHeadLineGameRequestBean): Response<HttpResponse<GameHeadLineResponseBean>>

    // A POST with no body, so Retrofit sends a zero-length body.
    @POST("x/play/game/headline/global")
    suspend fun getGameHeadlineGlobal(): Response<HttpResponse<GameHeadLineResponseBean>>

    // suspendSearchRoomUser and suspendGetRoomUsers call this with game_name lucky_scrolls and
    // keep only data.users. The first converts its String flag with toIntOrNull, so "1" sends
    // is_first_open=1 while "abc" gives null and drops the query. Those wrappers return null on a
    // non-2xx status or missing data, but a transport failure still throws.
    @GET("x/play/game/get_receivers")
    suspend fun getGameReceivers(
        @Query("game_name") gameName: String,
        @Query("source_type") sourceType: String,//event；lounge
        @Query("source_id") sourceId: String?,
        @Query("is_first_open") isFirstOpen: Int?
    ): Response<HttpResponse<GameDefaultReceiverUsersResp>>

    /**
     * 获取下一局游戏
     *
     * @param gameType Int
     * @param newRecPlayer Int
     * @return Observable<Response<HttpResponse<NortaVikInfo>>>
     */
    @GET("/x/game/next")
    fun getGameSudNext(
        @Query("game_type") gameType: Int,
        @Query("new_rec_player") newRecPlayer: Int
    ): Observable<Response<HttpResponse<NortaVikInfo>>>

    @GET("/x/avatar_3d/icon_status")
    suspend fun getGiftMallEnterStatus(): Response<HttpResponse<AvatarGiftMallEnterStatusBean>>

    // The five queries are always sent; msgid is a Long and source an Int. getGiftSendHistory
    // takes the same set.
    @GET("/x/wallet/gift/receive_history")
    suspend fun getGiftReceiveHistory(
        @Query("year") year: Int,
        @Query("month") month: Int,
        @Query("page_size") pageSize: Int,
        @Query("msgid") msgId: Long,
        @Query("source") source: Int
    ): Response<HttpResponse<GiftHistoryResponse>>

    // Same five queries as getGiftReceiveHistory, on the send route.
    @GET("/x/wallet/gift/send_history")
    suspend fun getGiftSendHistory(
        @Query("year") year: Int,
        @Query("month") month: Int,
        @Query("page_size") pageSize: Int,
        @Query("msgid") msgId: Long,
        @Query("source") source: Int
    ): Response<HttpResponse<GiftHistoryResponse>>

    /**
     * Google首使监测接口
     * @param launchTime Int
     * @param tms Long
     * @param campaign String
     * @return Observable<Response<HttpResponse<GoogleAFResult>>>
     */
    @GET("/x/google/af/jump")
    fun getGoogleAFJUMP(
        @Query("launch_times") launchTime: Int?,
        @Query("timestamp") tms: Long?,
        @Query("campaign") campaign: String?
    ): Observable<Response<HttpResponse<GoogleAFResult>>>

    // A null lat is dropped.
    @GET("/x/google/ad_ddl/callback")
    fun getGoogleDDL(@Query("lat") lat: String?): Observable<Response<HttpResponse<GoogleDDL>>>

    // A null songId drops song_id.
    @GET("x/guide/lucky_turn")
    suspend fun getGuideLuckyTurn(@Query("song_id") songId: Long?): Response<HttpResponse<LuckyTurnBean>>

    // refer is required.
    @GET("x/guide/recharge")
    fun getGuideRecharge(@Query("refer") refer: String): Observable<Response<HttpResponse<BillingPromotionRechargeGuideBean>>>

    /**
     *判断首充奖励可领取
     */
    @GET("x/guide/recharge_prize")
    suspend fun getGuideRechargePrize(): Response<HttpResponse<FirstChargePrize>>

    // @Url plus caller-supplied headers and queries. The reply is a bare JsonObject rather than an
    // HttpResponse, so a converter that can produce Gson's JsonObject must be registered.
    @GET
    fun getH5(
        @Url path: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap extraParams: Map<String, String>
    ): Observable<Response<JsonObject>>

    /**
     * 设置为高光
     * @param recordId String
     * @param score Float
     * @return Observable<Response<HttpResponse<HqResponse>>>
     */
    @GET("/x/mv/high_quality")
    fun getHighQuality(
        @Query("record_id") recordId: String,
        @Query("cumulate_score_rate") score: Float
    ): Observable<Response<HttpResponse<HqResponse>>>

    // page_index is an Int.
    @GET("/x/user/historyAlbum")
    fun getHistoryAlbum(@Query("page_index") pageIndex: Int): Observable<Response<HttpResponse<SettingAlbumItem>>>

    @GET("/x/search/hotwords")
    fun getHotSearchV2(): Observable<Response<HttpResponse<HotSearchResponseV2>>>

    // This route starts with /xevent rather than /x.
    @GET("/xevent/user/emoticons")
    fun getInputKeyboard1(
        @Query("refer") refer: String
    ): Observable<Response<HttpResponse<InputKeyboardFrames>>>

    // A bodiless POST with a zero-length body. interestSave writes the chosen interests.
    @POST("/x/interest/feed")
    fun getInterestFeed(): Observable<Response<HttpResponse<UserInterestsResponse>>>

    // A null cursor is dropped.
    @GET("/x/mv/feed/vocal")
    fun getJoinChorusFeed(@Query("cursor") cursor: Long?)
            : Observable<Response<HttpResponse<CommonFeedResponse>>>

    // roomId is dropped when null; roomType and avatarOrigin are always sent.
    @GET("/x/user/room/bg")
    suspend fun getKtvOrLiveBg(
        @Query("room_id") roomId: String?,
        @Query("room_type") roomType: Int,
        @Query("avatar_origin") avatarOrigin: Int
    ): Response<HttpResponse<RoomBackgroundResponse>>

    /**
     * 麦上用户列表，展示分为观点、帮唱、演唱
     * @param tab String  tab：(观点)point (帮唱)boycott (演唱)lounge
     * @return Observable<Response<HttpResponse<KtvUserListResponse>>>
     */
    @GET("/x/lg_play/user_list")
    fun getKtvUserList(
        @Query("tab") tab: String,
        @Query("room_id") roomId: String,
        @Query("lid") lid: Long?,
        @Query("cursor") cursor: Long,
        @Query("page_size") pageSize: Int = 0,
        @Query("partition") partition: Int = 0
    )
            : Observable<Response<HttpResponse<KtvUserListResponse>>>

    @GET("/x/common/latest_version")
    fun getLatestVersion(): Observable<Response<HttpResponse<LatestVersion>>>

    // dt_source is dropped when null; scene is always sent.
    @GET("/x/common/popup/list")
    fun getLaunchCommonPopupList(
        @Query("scene") scene: String,
        @Query("dt_source") source: String?
    ): Observable<Response<HttpResponse<CommonPopupList>>>

    /**
     * 领取情书
     *
     * @return Observable<Response<HttpResponse<WhiteValentineMessage>>>
     */
    @GET("/api/event/white_valentine/obtain")
    fun getLetter(): Observable<Response<HttpResponse<WhiteValentineMessage>>>

    /**
     * 领取等级钻石
     *
     * @return Observable<Response<HttpResponse<Any>>>
     */
    @POST("/x/wallet/reward")
    fun getLevelDiamond(): Observable<Response<HttpResponse<Any>>>

    // All three queries are required.
    @GET("/x/like/list")
    fun getLikeList(
        @Query("cursor") cursor: Long,
        @Query("count") count: Int,
        @Query("type") type: Int
    ): Observable<Response<HttpResponse<LikeMessageListResponse>>>

    // Relative draft route; deleteLimitShareMv removes draft entries.
    @GET("x/mv/draft/share_count")
    fun getLimitShareCount(): Observable<Response<HttpResponse<LimitShareCount>>>

    @GET("/x/live/anchor_room")
    fun getLiveAnchorRoom(): Observable<Response<HttpResponse<HttpLiveInfo>>>

    @GET("/x/live/entrance")
    fun getLiveEntrance(): Observable<Response<HttpResponse<LiveEntranceResponse>>>

    // Every argument is explicit here. getLiveRecFeedMix2 hits the same route with defaults,
    // including loungeDisplayFeed, which it reads from ClientConfigManager on each call. Only
    // cursor is nullable and dropped when null, and rec_ab_flag goes out as true or false.
    @GET("/x/live/rec_feed/mix")
    fun getLiveRecFeedMix(
        @Query("page_index") pageIndex: Int,
        @Query("tab") tab: String,
        @Query("rec_index") recIndex: Int,
        @Query("ab_group_cons") abGroupCons: String,
        @Query("rec_ab_flag") rec_ab_flag: Boolean,
        @Query("lounge_display_feed") loungeDisplayFeed: Int,
        @Query("cursor") cursor: Long?
    ): Observable<Response<HttpResponse<RoomFeedResponse>>>

    /**
     * getLiveRecFeedMix with its other queries defaulted (the KTV home's recommend feed), plus the
     * from-lounge-ad and preload flags (query names are placeholders; dropped when null).
     */
    @GET("/x/live/rec_feed/mix")
    fun getLiveRecFeedMix2(
        @Query("page_index") pageIndex: Int,
        @Query("tab") tab: String,
        @Query("rec_index") recIndex: Int = -1,
        @Query("ab_group_cons") abGroupCons: String = "",
        @Query("rec_ab_flag") rec_ab_flag: Boolean = false,
        @Query("lounge_display_feed") loungeDisplayFeed: Int = ClientConfigManager.getLoungeFeedCfg(),
        @Query("cursor") cursor: Long? = null,
        @Query("from_lounge_ad") fromLoungeAd: Boolean? = null,
        @Query("preload") preload: Boolean? = null
    ): Observable<Response<HttpResponse<RoomFeedResponse>>>

    // relatedName and site are dropped when null. getLiveRecFeedNext2 is the defaulted form of
    // this call.
    @GET("/x/live/rec_feed/next")
    fun getLiveRecFeedNext(
        @Query("to") to: String,
        @Query("page_index") pageIndex: Int,
        @Query("related_name") relatedName: String?,
        @Query("site") site: String?,
        @Query("lounge_display_feed") loungeDisplayFeed: Int
    ): Observable<Response<HttpResponse<RoomFeedResponse>>>

    /** getLiveRecFeedNext with the optional queries defaulted (the friends and more-KTV lists). */
    @GET("/x/live/rec_feed/next")
    fun getLiveRecFeedNext2(
        @Query("to") to: String,
        @Query("page_index") pageIndex: Int,
        @Query("related_name") relatedName: String? = null,
        @Query("site") site: String? = null,
        @Query("lounge_display_feed") loungeDisplayFeed: Int = ClientConfigManager.getLoungeFeedCfg()
    ): Observable<Response<HttpResponse<RoomFeedResponse>>>

    // postLiveRoomCustomTagHistory posts to the same path.
    @GET("/x/lounge/custom_cover/history")
    suspend fun getLiveRoomCustomTagHistory(): Response<HttpResponse<CustomTagHistoryResponse>>

    // Both queries are required Strings.
    @GET("/x/live/rec_feed/attach")
    fun getLiveRoomGuideRoom(
        @Query("tp") tp: String,
        @Query("with_avatar") withAvatar: String
    ): Observable<Response<HttpResponse<RoomFeedResponse>>>

    // A null room_id is dropped.
    @GET("/x/live/user_list")
    fun getLiveUserList(
        @Query("room_id") room_id: String?
    ): Observable<Response<HttpResponse<UserList>>>

    // Both queries are required.
    @GET("/x/live/userstatus")
    fun getLiveUserStatus(
        @Query("room_id") roomId: String,
        @Query("t_uid") tUid: String
    ): Observable<Response<HttpResponse<LiveUser>>>

    // A null id is dropped.
    @GET("/x/live/video_clip_status")
    fun getLiveVideoClipStatus(
        @Query("id") id: String?
    ): Observable<Response<HttpResponse<VideoClipStatus>>>

    // getLoungeHistoryFeed takes the same two queries on mix_history.
    @GET("/x/live/live_history")
    fun getLiveViewHistory(
        @Query("is_active") isActive: Int,
        @Query("page_index") pageIndex: Int
    ): Observable<Response<HttpResponse<LiveVisitHistoryData>>>

    // This route ends with a slash and sits outside /x; uid is dropped when null.
    @GET("/service/app_log/config/")
    fun getLogConfig(
        @Query("unique_device_id") deviceId: String,
        @Query("uid") uid: String?
    ): Observable<Response<HttpResponse<LogConfig>>>

    /**
     * 获取同一设备登陆过的Tap账号列表
     */
    @GET("/x/user/login/history")
    fun getLoginHistory(
        @Query("platform") platform: Int?,
        @Query("platform_uid") platformUid: String?,
        @Query("secret") secret: String?
    ): Observable<Response<HttpResponse<LoginHistoryBean>>>

    // @Url only, with no queries. The reply's data is untyped.
    @GET
    fun getLoginTranscode(
        @Url path: String?
    ): Observable<Response<HttpResponse<Any>>>

    // t_uid is required.
    @GET("/x/lg_play/userstatus")
    fun getLoungeDetailUserStatus(@Query("t_uid") tUid: String): Observable<Response<HttpResponse<LiveUser>>>

    // cursor is an Int; the trailing comma is Kotlin syntax.
    @GET("/x/lounge/diamond/list")
    fun getLoungeDiamondList(@Query("room_id") roomId: String,
                             @Query("cursor")cursor: Int,)
        : Observable<Response<HttpResponse<DiamondList>>>

    /**
     * 获取进入直播间时设置
     */
    @GET("/x/user/enter_loungeroom_prefer_list")
    fun getLoungeEnterRoomSetting(): Observable<Response<HttpResponse<LoungeEnterSettingBean>>>

    // Same queries and reply type as getLiveViewHistory, on the relative mix route.
    @GET("x/live/mix_history")
    fun getLoungeHistoryFeed(
        @Query("is_active") isActive: Int,
        @Query("page_index") pageIndex: Int
    ): Observable<Response<HttpResponse<LiveVisitHistoryData>>>

    // page_index is always sent.
    @GET("/x/lounge/hot_family_room")
    fun getLoungeHotFamilyRoom(
        @Query("page_index") pageIndex: Int): Observable<Response<HttpResponse<FamilyRoomList>>>

    /**
     * 大厅等级升级弹框信息
     */
    @GET("x/lounge/first_up")
    fun getLoungeLevelUpgradePopInfo(): Observable<Response<HttpResponse<LoungeUpgradePopData>>>

    /**
     * 进入包厢小狗的入口状态
     *
     * @param ownerUid 包厢ID
     */
    @GET("/x/lg_play/pet/entrance")
    suspend fun getLoungePetEntrance(
        @Query("owner_uid") ownerUid: String
    ): Response<HttpResponse<KtvPetEntranceBean>>

    /**
     * 进入包厢获取宝箱
     *
     * @param room_id 包厢ID
     * @param t_uid 用户id
     * @param level 宝箱等级
     * @return Observable<Response<HttpResponse<RoomPopularityRewardData>>>
     */
    @GET("/x/events/day/hot_reward/receive")
    fun getLoungeRewardHot(@Query("t_uid") t_uid: String,
                           @Query("room_id") room_id: String,
                           @Query("level") level: Int): Observable<Response<HttpResponse<RoomPopularityRewardData>>>

    //大厅： Lounge拼麦
    @GET("/x/lounge/chat_mic_apply")
    suspend fun getLoungeRoomChatMicApplyResult(
        @Query("room_id") roomId: String,
        @Query("cursor") cursor:Long
    ): Response<HttpResponse<RoomChatMicApplyResponse>>

    //大厅： Lounge匹配假流视频加载
    @GET("/x/lounge/room_match/match_result")
    suspend fun getLoungeRoomMatchResult(
        @Query("lounge_display_feed") loungeDisplayFeed: Int
    ): Response<HttpResponse<RoomMatchResultResponse>>

    //大厅： Lounge匹配假流视频加载
    @GET("/x/lounge/social_match")
    suspend fun getLoungeRoomMatchSocialResult(): Response<HttpResponse<RoomMatchResultResponse>>

    //大厅： Lounge麦上用户信息
    @GET("/x/lounge/userstatus")
    suspend fun getLoungeUserStatusSuspend(
        @Query("room_id") roomId: String,
        @Query("t_uid") tUid: String,
        @Query("lid") lid: Long,
        @Query("t_family_id")tFamilyId: Long?
    ): Response<HttpResponse<RoomUser>>

    /**
     * 送礼物-我的幸运卷轴 总运气值
     */
    @GET("/x/play/lucky_scrolls/total")
    suspend fun getLuckyScrollsTotal(
    ): Response<HttpResponse<GiftLuckyScrollsResponse>>

    /**
     * 送礼物-我的幸运卷轴 运气值明细
     * @param page Int 卷轴明细分页，从1开始
     */
    @GET("/x/play/lucky_scrolls/my")
    suspend fun getLuckyScrollsMine(
        @Query("page") page:Int
    ): Response<HttpResponse<GiftLuckyScrollsResponse>>

    /**
     * 送礼物-幸运卷轴 v2
     * 弹窗: 幸运卷轴赠送对象及气泡tab页
     * @param page Int
     */
    @GET("/x/play/lucky_scrolls_v2/my")
    fun getLuckyScrollsV2Mine(
        @Query("page") page:Int
    ): Observable<Response<HttpResponse<LuckyScrollMineBean>>>

    /**
     * 同步关联家族
     */
    @GET("/x/mv/sync_family_list")
    fun getMVBindFamilyList(
        @Query("mv_id") mvId: Long?,
        @Query("cursor") cursor: Long
    ): Observable<Response<HttpResponse<FamilyListData>>>

    /**
     * MV可见性接口
     * @return Observable<Response<HttpResponse<MvVisibleData>>>
     */
    @GET("/x/mv/visible")
    fun getMVVisible(
        @Query("mv_id") mvId: String?
    ): Observable<Response<HttpResponse<MvVisibleData>>>

    // withSong is an Int flag; getPlaylistByType takes the same pair.
    @GET("/api/song/group/manual")
    fun getManualPlaylist(
        @Query("page_index") index: Int,
        @Query("with_song")withSong: Int,
    ): Observable<Response<HttpResponse<PlaylistResponse>>>

    // updateMatchSwitch posts a map to this same path.
    @GET("x/match/switch")
    fun getMatchSwitch(): Observable<Response<HttpResponse<MatchSetSwitchBean>>>

    //历史战绩
    @GET("/x/medal/list")
    fun getMedalList(@Query("t_uid")
                     t_uid: String?,
                     @Query("cursor")
                     cursor: Long?,
                     @Query("page_size")
                     pageSize: Int): Observable<Response<HttpResponse<HitRecordResp>>>

    @GET("/x/wallet/gift/member_card_info")
    suspend fun getMemberCardGiftInfo():Response<HttpResponse<MemberCardInfo>>

    // tx_id is required.
    @GET("/x/wallet/gift/member_card_detail")
    suspend fun getMemberCardGiftSendDetail(
        @Query("tx_id") txId: String,
    ): Response<HttpResponse<MemberCardDetail>>

    // A null uid is dropped.
    @GET("/x/member/info")
    fun getMemberInfo(@Query("uid") uid: String?): Observable<Response<HttpResponse<MemberBean>>>

    @GET("/x/member/member_level_rewards")
    fun getMemberRewardsIntro(): Observable<Response<HttpResponse<MemberRewardsIntro>>>

    // Unlike getMemberInfo, uid is required here.
    @GET("/x/member/intro/config")
    fun getMemberSaleConfig(@Query("uid") uid: String): Observable<Response<HttpResponse<MemberSaleConfig>>>

    @GET("/x/member/share/invitation")
    fun getMemberShareInvitation(): Observable<Response<HttpResponse<ShareInvitationBean>>>

    // act is dropped when null; abGroupCons is always sent.
    @GET("/x/member/subscriptions")
    fun getMemberSubscriptions(
        @Query("act") act: String?,
        @Query("ab_group_cons") abGroupCons: String,
    ): Observable<Response<HttpResponse<BillingSubscriptionBean>>>

    /**
     * 开通月度KTV会员-带优惠券或金币
     * @return Observable<Response<HttpResponse<Any>>>
     */
    @POST("/x/wallet/consumable/exchange")
    fun getMemberSubscriptionsWithCoin(@Body request: CoinSubscriptionRequest): Observable<Response<HttpResponse<Any>>>

    // getMessageListV2 takes the identical three queries on the v2 route.
    @GET("/api/message/list")
    fun getMessageList(
        @Query("msg_type") msgType: String,
        @Query("msg_id") msgId: Long,
        @Query("count") count: Int
    ): Observable<Response<HttpResponse<MessageListResponse>>>

    // Same three required queries as getMessageList.
    @GET("/api/message/list/v2")
    fun getMessageListV2(
            @Query("msg_type") msgType: String,
            @Query("msg_id") msgId: Long,
            @Query("count") count: Int
    ): Observable<Response<HttpResponse<MessageListResponse>>>

    // getMessageTypeV3 reads the same MessageTypeResponse from the /x route.
    @GET("/api/message/summary")
    fun getMessageType(): Observable<Response<HttpResponse<MessageTypeResponse>>>

    // 消息概要
    @GET("/x/message/summary")
    fun getMessageTypeV3(): Observable<Response<HttpResponse<MessageTypeResponse>>>

    //我的心愿列表
    @GET("/x/wishpool/mine")
    fun getMineWishList(@Query("cursor") cursor: Long): Observable<Response<HttpResponse<MineWishBean>>>

    // localCount defaults to -1 for Kotlin callers and is then sent as -1; passing null drops it.
    @GET("x/moment/third_party")
    fun getMomentThirdParty(
        @Query("platform") platform: Int,
        @Query("cursor") cursor: Long,
        @Query("local_count") localCount: Int? = -1,
    ): Observable<Response<HttpResponse<RecommendData>>>

    //获取唱过的mv列表
    @GET
    fun getMomentList(
        @Url url: String,
        @Query("t_uid") uid: String,
        @Query("cursor") cursor: Long,
    ): Observable<Response<HttpResponse<MomentList>>>

    // A null cursor is dropped; uid and refer are always sent.
    @GET("/x/moment/list_feed")
    fun getMomentListFeed(
        @Query("t_uid") uid: String,
        @Query("cursor") cursor: Long?,
        @Query("refer") refer: String,
    ): Observable<Response<HttpResponse<ProfileMomentList>>>

    @GET("/x/play/monster/box")
    fun getMonsterBox(): Observable<Response<HttpResponse<MonsterBoxResponse>>>

    // Posts LotteryRequestBody and parses MonsterRewards.
    @POST("/x/play/monster/lottery")
    fun getMonsterLottery(@Body lotteryBody: LotteryRequestBody): Observable<Response<HttpResponse<MonsterRewards>>>

    /**
     * 获取召唤的用户列表
     */
    @GET("/x/mv/callfan/users")
    fun getMvCallFanUsers(): Observable<Response<HttpResponse<CallFanUsers>>>

    // Older /api route keyed by a Long mv id. getMvGiftListNew takes the id as a String, with
    // paging and a member-list flag.
    @GET("/api/gift/mv/giftlist")
    fun getMvGiftList(
        @Query("mv_id") id: Long,
        @Query("page_index") index: Int
    ): Observable<Response<HttpResponse<GiftRankResponse>>>

    // Only mvUid is dropped when null, so needMemberList, pageSize and pageIndex always need
    // explicit values.
    @GET("/x/mv/gift_list")
    fun getMvGiftListNew(
        @Query("mv_id") mvIdStr: String,
        @Query("mv_uid") mvUid: String?,
        @Query("need_member_list") needMemberList: Int,
        @Query("page_size") pageSize: Int,
        @Query("page_index") pageIndex: Int,
    ): Observable<Response<HttpResponse<GiftListData>>>

    //mv打赏礼物列表
    @GET("/x/mv/gifts")
    fun getMvGifts(
        @Query("mv_id") mvId: Long?,
        @Query("cursor") cursor: Long
    ): Observable<Response<HttpResponse<MvGift>>>

    // 单人mv频繁使用技能的歌曲列表
    @GET("/x/mv/guide/skill/songs")
    fun getMvGuidesSkillSongs(
        @Query("mv_id") mvId: String,
        @Query("cursor") cursor: Int,
    ): Observable<Response<HttpResponse<MvGuidesSkillSongs>>>

    // 新手引导试录信息
    @GET("/x/mv/guide/trial/info")
    fun getMvGuidesTrialInfo(): Observable<Response<HttpResponse<MvGuidesTrialInfoData>>>

    //上报新手引导前的试录数据
    @GET("/x/mv/guide/trial/play")
    fun getMvGuidesTrialPlay(): Observable<Response<HttpResponse<Any>>>

    //mv相关话题信息
    @GET("/x/mv/hashtags")
    fun getMvHashTags(
        @Query("cursor") cursor: Long? = null,
        @Query("tag_id") tagId: Long?,
        @Query("song_id") songId: Long?,
        @Query("vocal_type") vocalType: Int?,
        @Query("event") event: String? = null,
        @Query("inscription_id") inscriptionId: String? = null,
    ): Observable<Response<HttpResponse<MvHashTagsResponse>>>

    // Each nullable argument is dropped from the query when null, while reqType is always sent.
    // getMvInfo2 fills reqType = 1 and nulls the rest, so getMvInfo2("9") sends only
    // mv_id=9&req_type=1.
    @GET("/x/mv/info")
    fun getMvInfo(
        @Query("mv_id") id: String,
        @Query("z") z: String?,
        @Query("req_type") reqType: Int,
        @Query("refer") refer: String?,
        @Query("s") s: String?,
        @Query("dt_source") source: String?,
    ): Observable<Response<HttpResponse<MVResponse>>>

    /** getMvInfo with the key (z) and the optional fields defaulted: the MV queue's form. */
    fun getMvInfo2(
        id: String, z: String? = null, reqType: Int = 1, refer: String? = null, s: String? = null, source: String? = null
    ): Observable<Response<HttpResponse<MVResponse>>> = getMvInfo(id, z, reqType, refer, s, source)

    // All six queries are always sent. getMvRank2 passes an empty refer and newPopStrategy false.
    @GET("/x/ranking/music_video")
    fun getMvRank(
        @Query("tab") tab: String,
        @Query("group") group: String,
        @Query("group_id") groupId: String,
        @Query("cursor") cursor: String,
        @Query("refer") refer: String,
        @Query("song_detail_new_pop_tab_strategy") newPopStrategy: Boolean,
    ): Observable<Response<HttpResponse<MvRankResp>>>

    /**
     * getMvRank for one item's ranking feed: the item type as the group, the item id as the group
     * id, the rank type as the tab, a string cursor; no refer and the default pop-tab strategy.
     */
    fun getMvRank2(typeId: String, itemType: String, rankType: String, cursorStr: String):
        Observable<Response<HttpResponse<MvRankResp>>> =
        getMvRank(tab = rankType, group = itemType, groupId = typeId, cursor = cursorStr, refer = "", newPopStrategy = false)

    // A null videoInscription is dropped.
    @GET("/x/mv/sticker ")
    fun getMvSticker(@Query("video_inscription") videoInscription: String?): Observable<Response<HttpResponse<SingVideoEventBean>>>

    // Each id is dropped when null, so any subset of the three can be sent.
    @GET("/x/mv/guide/ugc")
    fun getMvUgcGuide(
        @Query("song_id") songId: Long?,
        @Query("mv_id") mvId: Long?,
        @Query("vocal_semi_mv_id") vocalSemiMVId: Long?,
    ): Observable<Response<HttpResponse<MvUgcGuideData>>>

    // getOldPetitionRankList reads the prior period with the same page_index.
    @GET("/x/member/song_request/current_period")
    fun getNewPetitionRankList(@Query("page_index") index: Int): Observable<Response<HttpResponse<PetitionRankList>>>

    // Same route and query as getPlayHistory, but the reply is parsed as NewPlayHistory.
    @GET("/x/mv/play_history")
    fun getNewPlayHistory(@Query("cursor") cursor: Long): Observable<Response<HttpResponse<NewPlayHistory>>>

    // A null limit is dropped.
    @GET("/x/user/nicknames")
    fun getNicknameList(@Query("limit") limit: Int?): Observable<Response<HttpResponse<NicknameBean>>>

    // Both paging values are Longs.
    @GET("/x/medal/notcollected")
    fun getNotCollectedMedal(
        @Query("cursor") cursor: Long,
        @Query("page_size") pageSize: Long
    ): Observable<Response<HttpResponse<MedalListNotOwnedResponse>>>

    @GET("/x/member/song_request/prior_period")
    fun getOldPetitionRankList(@Query("page_index") index: Int): Observable<Response<HttpResponse<PetitionRankList>>>

    // updatePendant writes the chosen pendant.
    @GET("/x/member/avatar/pendants")
    fun getPendant(): Observable<Response<HttpResponse<AvatarModifierWrapperList>>>

    // 虚拟ID接口
    @GET("/api/common/unique_device_id")
    suspend fun getPhoneUDID(): Response<HttpResponse<UDIDResponse>>

    // Same request as getNewPlayHistory, parsed as PlayHistory.
    @GET("/x/mv/play_history")
    fun getPlayHistory(@Query("cursor") cursor: Long): Observable<Response<HttpResponse<PlayHistory>>>

    // Same page_index and with_song pair as getManualPlaylist.
    @GET("/api/song/group/songtype")
    fun getPlaylistByType(
        @Query("page_index") index: Int,
        @Query("with_song") withSong: Int,
    ): Observable<Response<HttpResponse<PlaylistResponse>>>

    //得到单个歌单
    @GET("/api/song/group/info")
    fun getPlaylistInfo(@Query("group_id") index: Long): Observable<Response<HttpResponse<SinglePlaylist>>>

    //排行榜历史排行榜
    @GET("/x/ranking/all")
    fun getPokeRankingHistory(
        @Query("type") type: String,
        @Query("timestamp") timestamp: Long,
        @Query("index") pageIndex: Int,
    ): Observable<Response<HttpResponse<PokeRankResp>>>

    //排行榜榜单榜单数据
    @GET("/x/ranking/all")
    fun getPokeRankingList(@Query("type") type: String): Observable<Response<HttpResponse<PokeRankListResp>>>

    //排行榜今日排行榜数据
    @GET("/x/ranking/all")
    fun getPokeRankingToday(
        @Query("type") type: String,
        @Query("index") pageIndex: Int,
    ): Observable<Response<HttpResponse<PokeRankResp>>>

    /**
     * 获取隐私数据
     */
    @GET("/x/config/priv_config")
    fun getPrivConfig(): Observable<Response<HttpResponse<PrivConfig>>>

    // setPushSwitchStatus posts a MessageSwitchStatus to the set route.
    @GET("/x/common/push/switch/get")
    fun getPushSwitchStatus(@Query("refer") refer: String): Observable<Response<HttpResponse<MessageSwitchStatus>>>

    // page_index is an Int.
    @GET("/x/ranking/rt")
    fun getRankRealTime(@Query("page_index") page: Int): Observable<Response<HttpResponse<PokeRankResp>>>

    /**
     * 获取送礼最少可以花费的价钱
     */
    @GET("/x/gift/rank_up_info")
    fun getRankUpInfo(
        @Query("mv_id") mvIdStr: String,
        @Query("t_uid") uid: String?,
        @Query("tag_id") tid: String?,
    ): Observable<Response<HttpResponse<RankUpInfoResp>>>

    /**
     * 获取日榜周榜列表
     */
    @GET("/x/ranking/gift")
    fun getRankingGift(
        @Query("rank_type") rankType: String,
        @Query("mv_id") mvId: String?,
        @Query("t_uid") tUid: String?,
        @Query("page_index") pageIndex: Int,
        @Query("page_size") pageSize: Int,
    ): Observable<Response<HttpResponse<RankingGiftListData>>>

    /** getRankingGift with the user and page size defaulted (pages of 20), as the MV queue calls it. */
    fun getRankingGiftList(
        rankType: String, mvId: String?, tUid: String? = null, pageIndex: Int = 0, pageSize: Int = 20
    ): Observable<Response<HttpResponse<RankingGiftListData>>> = getRankingGift(rankType, mvId, tUid, pageIndex, pageSize)

    @GET("/x/share/user/list ")
    fun getRecentContacts(): Observable<Response<HttpResponse<RecentUserResp>>>

    /**
     * 最近联系人,其中lid为歌房id
     */
    @GET("x/chat/recent_contacts")
    fun getRecentShareContacts(
        @Query("lid") loungeId: Long?,
        @Query("role") role: Int?,
    ): Observable<Response<HttpResponse<RecentContactsResp>>>

    @GET("x/guide/recharge_v2")
    fun getRechargeGuideV2(): Observable<Response<HttpResponse<RechargeGuideResponse>>>

    // Both queries are required.
    @GET("/x/song/recommend/feed")
    fun getRecommendArtistSong(
        @Query("song_id") songId: Long,
        @Query("cursor") cursor: Int,
    ): Observable<Response<HttpResponse<RecommendData>>>

    // The Kotlin name is cursor, but the value goes out as mv_id.
    @GET("/x/mv/recommend/feed")
    fun getRecommendFeed(@Query("mv_id") cursor: Long): Observable<Response<HttpResponse<MvRecommendList>>>

    // data is typed Any?, so a null data field parses without complaint.
    @POST("/x/user/return/reward")
    fun getRegressReward(@Body body: RegressRewardBody): Observable<Response<HttpResponse<Any?>>>

    /**
     * 关系接口 可获取关注/粉丝/互关/全部关系
     */
    @GET("/api/user/relationship/extended")
    fun getRelationship(
        @Query("platform") platform: Int,
        @Query("page_index") page: Int?,
        @Query("source") source: Int?,
        @Query("contact_status") contactStatus: Int?,
    ): Observable<Response<HttpResponse<RelationshipResponse>>>

    // 查询是否可以弹出关注用户弹框
    @GET("x/relationship/follow_popup")
    fun getRelationshipFollowPopup(): Observable<Response<HttpResponse<FollowPopupResponse>>>

    // 第三方好友
    @GET("x/relationship/third_information")
    fun getRelationshipThirdInformation(): Observable<Response<HttpResponse<ThirdNewFriend>>>

    // Binds to the same ThirdNewFriend type as getRelationshipThirdInformation.
    @GET("x/relationship/third_new")
    fun getRelationshipThirdNew(): Observable<Response<HttpResponse<ThirdNewFriend>>>

    @GET("/x/common/app/report/options/v2")
    fun getReportList(): Observable<Response<HttpResponse<ReportResponse>>>

    @GET("x/reward/login")
    fun getRewardLogin(): Observable<Response<HttpResponse<TaskRewardLoginData>>>

    /**
     * 给app发消息
     */
    @POST("/x/reward/push_task")
    fun getRewardPushTask(@Body map: Map<String, String>): Observable<Response<HttpResponse<DeviceMessage>>>

    // The Kotlin name ownerUid goes out as room_uid.
    @GET("/x/events/room_cur_evt")
    fun getRoomCurEvt(
        @Query("room_id") roomID: String,
        @Query("room_uid") ownerUid: String,
    ): Observable<Response<HttpResponse<RoomCurrentEvent>>>

    // isRandom is an Int flag and is always sent.
    @GET("/x/lounge/get_room_name")
    suspend fun getRoomName(@Query("is_random") isRandom: Int): Response<HttpResponse<RoomName>>

    // room_id is required.
    @GET("/x/lounge/room_gift_gems")
    fun getRoomOwnerGems(@Query("room_id") roomId: String): Observable<Response<HttpResponse<RoomGems>>>

    @GET("/x/search/preset_word")
    fun getSearchPresetWord(): Observable<Response<HttpResponse<SearchPresetWord>>>

    // All three queries are required; withWish and logicId are Ints.
    @GET("/x/search/")
    fun getSearchResultV2(
        @Query("query") query: String,
        @Query("withwish") withWish: Int,
        @Query("logic_id") logicId: Int,
    ): Observable<Response<HttpResponse<SearchResponseV2>>>

    // All three queries are always sent.
    @GET("/x/search/suggest")
    fun getSearchSuggestion(
        @Query("query") query: String,
        @Query("tab") tab: Int,
        @Query("tv_client") tvClient: Int,
    ): Observable<Response<HttpResponse<SuggestSearch>>>

    //搜索合唱
    @GET("/x/search/vocal")
    fun getSearchedChorus(
        @Query("query") query: String,
        @Query("page_index") index: Int,
    ): Observable<Response<HttpResponse<SearchMVResponse>>>

    //搜索MVs
    @GET("/x/search/mvs")
    fun getSearchedMVs(
        @Query("query") query: String,
        @Query("page_index") index: Int,
    ): Observable<Response<HttpResponse<SearchMVResponse>>>

    // Five required queries; withwish and tv_client are Int flags.
    @GET("/x/search/songs")
    fun getSearchedSongsV2(
        @Query("query") query: String,
        @Query("withwish") withWish: Int,
        @Query("page_index") index: Int,
        @Query("logic_id") logicId: Int,
        @Query("tv_client") tvClient: Int,
    ): Observable<Response<HttpResponse<SearchSongResponseV2>>>

    // loungeId and role are dropped when null.
    @GET("/x/search/users")
    fun getSearchedUsers(
        @Query("query") query: String,
        @Query("page_index") index: Int,
        @Query("lid") loungeId: Long?,
        @Query("role") role: Int?,
    ): Observable<Response<HttpResponse<SearchUserResponse>>>

    // 战国小游戏活动页
    @GET("/x/game/sengoku/page")
    fun getSengokuPageInfo(): Observable<Response<HttpResponse<SengokuPageInfo>>>

    @GET("/x/game/sengoku/recent_history")
    fun getSengokuRecentHistory(): Observable<Response<HttpResponse<SengokuRecentHistoryResponse>>>

    // Only sourceType, sourceId and platform lack defaults; each nullable query is dropped when
    // null, and params adds one query per entry. The three-argument overload reaches this method
    // only because it names the argument platform, which it does not declare itself. A positional
    // call there would select that overload again.
    @GET("/api/common/share")
    fun getShareMeta(
        @Query("source_type") sourceType: Int,
        @Query("source_id") sourceId: String,
        @Query("source_value") sourceValue: String? = null,
        @Query("source_day") sourceDay: String? = null,
        @Query("source_rank") sourceRank: Long? = null,
        @Query("platform") platform: Int,
        @Query("song_detail_tab") songDetailTab: String? = null,
        @Query("owner_uid") ownerUid: String? = null,
        @Query("bg_url") bgUrl: String? = null,
        @Query("is_anonymous") isAnonymous: Boolean? = null,
        @Query("avatar_onside_url") avatarOnsideUrl: String? = null,
        @Query("avatar_outside_url") avatarOutsideUrl: String? = null,
        @Query("avatar_share_type") avatarShareType: Int? = null,
        @Query("is_host") isHost: Int? = null,
        @Query("is_inside") isInside: Int? = null,
        @Query("t_user_id") tUserId: String? = null,
        @Query("share_avatar_uid") shareAvatarUid: String? = null,
        @QueryMap params: Map<String, String> = emptyMap(),
    ): Observable<Response<HttpResponse<ShareMeta>>>

    /** getShareMeta as the share manager posts it: every field in getShareMeta's order. */
    fun postShare(
        sourceType: Int, sourceId: String, sourceValue: String?, sourceDay: String?, sourceRank: Long?,
        platform: Int, songDetailTab: String?, ownerUid: String?, bgUrl: String?, isAnonymous: Boolean?,
        avatarOnsideUrl: String?, avatarOutsideUrl: String?, avatarShareType: Int?, isHost: Int?,
        isInside: Int?, tUserId: String?, shareAvatarUid: String?, params: Map<String, String>
    ): Observable<Response<HttpResponse<ShareMeta>>> = getShareMeta(
        sourceType, sourceId, sourceValue, sourceDay, sourceRank, platform, songDetailTab, ownerUid, bgUrl,
        isAnonymous, avatarOnsideUrl, avatarOutsideUrl, avatarShareType, isHost, isInside, tUserId,
        shareAvatarUid, params
    )

    /** getShareMeta with the platform given as platformId and nothing else optional. */
    fun getShareMeta(sourceType: Int, sourceId: String, platformId: Int): Observable<Response<HttpResponse<ShareMeta>>> =
        getShareMeta(sourceType = sourceType, sourceId = sourceId, platform = platformId)

    // Both ids are dropped when null.
    @GET("/x/song/share/disable")
    suspend fun getShareSongDisable(
        @Query("song_id") song_id: Long?,
        @Query("mv_id") mv_id: Long?,
    ): Response<HttpResponse<ShareDisableResponse>>

    // score is a Double and scoreRate a Float; only wishId may be omitted.
    @GET("/x/mv/show_tips")
    fun getShowTips(
        @Query("vocal_type") vocalType: Int,
        @Query("score") score: Double,
        @Query("record_id") recordId: String,
        @Query("cumulate_score_rate") scoreRate: Float,
        @Query("song_id") songId: Long,
        @Query("wish_id") wishId: String?,
        @Query("can_publish") canPublish: Boolean,
    ): Observable<Response<HttpResponse<ShowTipsResp>>>

    // getSingBgResource sends the same tab query to the same route, so the two differ only in how
    // the reply is parsed.
    @GET("/x/song/bg/get")
    fun getSingAvatarResource(@Query("tab") tab: String): Observable<Response<HttpResponse<SingAvatarResourceListResponse>>>

    // See getSingAvatarResource.
    @GET("/x/song/bg/get")
    fun getSingBgResource(@Query("tab") tab: String): Observable<Response<HttpResponse<SingBgResourceListResponse>>>

    @GET("/x/song/bg_tab/get")
    fun getSingBgResourceTab(): Observable<Response<HttpResponse<SingBgResourceTabResponse>>>

    // singDuration and isPublish are dropped when null. reportSingerFirstUp posts to the same path
    // with is_publish in the query.
    @GET("/x/user_level/singer/first_up")
    suspend fun getSingerFirstUp(
        @Query("sing_duration") singDuration: Long?,
        @Query("up_key") upKey: String,
        @Query("is_publish") isPublish: Int?,
    ): Response<HttpResponse<SingerFirstUpResponse>>

    /** Banners of one type (e.g. 18: the room event banners); route a placeholder (README). */
    @GET("/x/common/banner")
    fun getBannerList(@Query("banner_type") bannerType: Int): Observable<Response<HttpResponse<BannerList>>>

    // 歌曲页横幅
    @GET("/x/song/feed/banner")
    fun getSongBanner(
        @Query("ab_group_cons") abGroupCons: String,
        @Query("evt_type") evtTyp: Int,
    ): Observable<Response<HttpResponse<BannerList>>>

    /**
     * 调取歌曲信息弹框数据
     */
    @GET("x/guide/song_detail/pop")
    fun getSongDetailPop(
        @Query("scene") scene: String,
        @Query("song_id") songId: String,
    ): Observable<Response<HttpResponse<SongDetailPopBean>>>

    @GET("/x/song/entry")
    fun getSongEntry(): Observable<Response<HttpResponse<SongHomeEntryList>>>

    // cursor and cursor_type are both required.
    @GET("/x/song/favorite/list")
    fun getSongFavoriteList(
        @Query("cursor") cursor: Long,
        @Query("cursor_type") cursor_type: Int,
    ): Observable<Response<HttpResponse<SongListResponse>>>

    // @Url gives the route; page_index and refer are always sent, plus one query per params entry.
    @GET
    fun getSongFeedContent(
        @Url path: String,
        @Query("page_index") index: Int,
        @Query("refer") refer: String,
        @QueryMap params: Map<String, String>,
    ): Observable<Response<HttpResponse<SongsResponse>>>

    @GET("/api/song/feed/v2")
    fun getSongFeedV2(): Observable<Response<HttpResponse<SongFeedList>>>

    // Relative lounge route.
    @GET("x/lounge/summary/rec")
    fun getSummaryRecommend(@Query("page_index") pageIndex: Int): Observable<Response<HttpResponse<RoomFeedResponse>>>

    @GET("/x/user/hashtags")
    fun getUserHashTags(): Observable<Response<HttpResponse<GroupHashtags>>>

    // data is a List<InterestBean> directly, not a wrapper bean.
    @GET("/x/interest/list")
    fun getInterestList(): Observable<Response<HttpResponse<List<InterestBean>>>>

    // interestSave sends UserInterestsRequest as JSON.
    @POST("/x/interest/save")
    fun interestSave(@Body body: UserInterestsRequest): Observable<Response<HttpResponse<Any>>>

    // No Response wrapper here: a non-2xx status reaches subscribers as an HttpException through
    // onError, and a successful body is parsed as Any.
    @POST("/x/log/report")
    fun report(@Body body: RequestBody): Observable<Any>

    // vid, mine and cursor are all required.
    @GET("/x/danmaku/list")
    fun danmakuList(
        @Query("vid") vid: String,
        @Query("mine") mine: Int,
        @Query("cursor") cursor: Long
    ): Observable<Response<HttpResponse<DanmakuResponse>>>

    // Raw RequestBody, so the caller encodes the danmaku itself.
    @POST("/x/danmaku/add")
    fun danmakuAdd(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @POST("/x/danmaku/del")
    fun danmakuDel(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    // RequestDanmakuLikeBody is the whole input.
    @POST("/x/danmaku/like")
    fun likeDanamaku(@Body body: RequestDanmakuLikeBody): Observable<Response<HttpResponse<Any>>>

    // A null type is dropped.
    @GET("/x/song/info/recommend")
    fun getSongMultiRecommend(@Query("song_id") songId: Long, @Query("type") type: String?): Observable<Response<HttpResponse<SongMultiRecommendInfo>>>

    // encoded = true means Retrofit inserts vid as is, so the caller must percent-encode it first.
    @GET("/x/danmaku/get")
    fun getDanmaku(@Query("vid", encoded = true) vid: String): Observable<Response<HttpResponse<Danmaku>>>

    // Relative api route taking a raw RequestBody.
    @POST("api/moment/vote")
    fun votesSend(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    // Relative api route; the caller builds the body.
    @POST("api/lounge/send_comment_danmaku")
    fun sendLiveRoomDanmaku(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    // Each map entry becomes one query parameter.
    @GET("api/moment/list")
    fun videoList(@QueryMap map: Map<String, String>): Observable<Response<HttpResponse<FeedResponse>>>

    // A null reqType is dropped.
    @GET("/x/common/time_sync")
    fun getTimeSync(@Query("req_type") reqType: Int?): Observable<Response<HttpResponse<TimeSyncResp>>>

    // Both queries are required.
    @GET("/x/user/allphotos")
    fun getUserAllPhotos(@Query("page_index") pageIndex: Int, @Query("refer") refer: String): Observable<Response<HttpResponse<AllAlbumData>>>

    @POST("x/moment/upload")
    fun addWork(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    // cursor is an Int.
    @GET("/x/lounge/by_category")
    fun getCategoryList(@Query("cursor") cursor: Int): Observable<Response<HttpResponse<BroadcastListResponse>>>

    // Form fields go in the body, but source is a @Query and lands in the URL. The Content-Type in
    // @Headers labels the form body as application/octet-stream, while X-Real-Content-Type carries
    // the form type. Null fields are dropped; platform and source are always sent.
    // requestUserAction, loginPlatform and platformLogin use the same route and headers with
    // subsets of these fields.
    @FormUrlEncoded
    @Headers("X-Real-Content-Type: application/x-www-form-urlencoded; charset=utf-8", "Content-Type: application/octet-stream")
    @POST("/api/user/login")
    fun login(@Field("platform") platform: Int,
              @Field("token") token: String?,
              @Field("id_token") idToken: String?,
              @Field("secret") secret: String?,
              @Field("bind_to") bindTo: String?,
              @Field("op") op: String?,
              @Field("guide_gift_number") giftNumber: Int?,
              @Field("ts") timestamp: Long?,
              @Field("uuid") uuid: String?,
              @Field("refer") businessRefer: String?,
              @Query("source") source: String,
              @Field("launch_times") launchTime: Int?)
            : Observable<Response<HttpResponse<UserProfile>>>

    /**
     * The email account's actions on the login route (type = platform 9; pin = op: request_code,
     * auth, reset, register, set, login): the emailed code goes in phoneNumber, authUid binds to
     * that user, shareAction is the event id sent as source (as the phone flow's login). The field
     * name of the code ("code") is a placeholder; null fields are dropped.
     */
    @FormUrlEncoded
    @Headers("X-Real-Content-Type: application/x-www-form-urlencoded; charset=utf-8", "Content-Type: application/octet-stream")
    @POST("/api/user/login")
    fun requestUserAction(@Field("platform") type: Int,
                          @Field("token") originEmail: String?,
                          @Field("code") phoneNumber: String? = null,
                          @Field("op") pin: String?,
                          @Field("secret") password: String? = null,
                          @Field("bind_to") authUid: String? = null,
                          @Field("refer") businessRefer: String? = null,
                          @Query("source") shareAction: String)
            : Observable<Response<HttpResponse<UserProfile>>>

    /** The ad config (XConfig.AdConfig's fields), refreshed on login/reward; the route is a placeholder. */
    @GET("/x/ad/config")
    fun getAdConfig(): Observable<Response<HttpResponse<XConfig.AdConfig>>>

    /** login for a third-party platform account, bound to bindTo when given. */
    @FormUrlEncoded
    @Headers("X-Real-Content-Type: application/x-www-form-urlencoded; charset=utf-8", "Content-Type: application/octet-stream")
    @POST("/api/user/login")
    fun loginPlatform(@Field("platform") platform: Int,
                      @Field("token") token: String?,
                      @Field("id_token") idToken: String?,
                      @Field("secret") secret: String?,
                      @Field("bind_to") bindTo: String?,
                      @Field("guide_gift_number") guide_gift_number: Int? = null,
                      @Field("refer") business_refer: String? = null,
                      @Field("channel_id") channel_id: String? = null)
            : Observable<Response<HttpResponse<UserProfile>>>

    /** login (op "login" or "register") with a platform uid as the token: the quick login. */
    @FormUrlEncoded
    @Headers("X-Real-Content-Type: application/x-www-form-urlencoded; charset=utf-8", "Content-Type: application/octet-stream")
    @POST("/api/user/login")
    fun platformLogin(@Field("platform") platform: Int,
                      @Field("op") op: String?,
                      @Field("token") token: String?,
                      @Field("secret") secret: String?,
                      @Field("bind_to") bindTo: String?,
                      @Field("refer") businessRefer: String? = null,
                      @Query("source") refer: String? = null)
            : Observable<Response<HttpResponse<UserProfile>>>

    @GET("/api/user/logout")
    fun logout(): Observable<Response<HttpResponse<Any>>>

    // Both queries are required.
    @GET("/x/user/profile")
    fun getUserProfile(@Query("t_uid") tUid: String, @Query("refer") refer: String): Observable<Response<HttpResponse<UserProfile>>>

    // All three queries are required.
    @GET("/x/user/recommendation")
    fun getUserRecommendation(
        @Query("type") type: String,
        @Query("cursor") cursor: Long,
        @Query("limit") limit: Int
    ): Observable<Response<HttpResponse<RecommendUserResp>>>

    // vid is inserted unencoded (encoded = true) and dropped when null. The route is the same as
    // getMvInfo, but the reply is parsed as RecommendInfo.
    @GET("/x/mv/info")
    fun getRecommendInfo(@Query("vid", encoded = true) vid: String?): Observable<Response<HttpResponse<RecommendInfo>>>

    @GET("/x/mv/feed")
    fun getRecommendList(@Query("cursor") cursor: Long): Observable<Response<HttpResponse<RecommendData>>>

    // work_id is a required form field.
    @FormUrlEncoded
    @POST("/api/work/delete")
    fun deleteWork(@Field("work_id") workId: String): Observable<Response<HttpResponse<Any>>>

    @GET("/x/user/covers")
    fun getUserCovers(@Query("cursor") cursor: Int): Observable<Response<HttpResponse<UserCovers>>>

    // A null cursor is dropped; tvClient is always sent.
    @GET("/x/mv/sing_history")
    fun getUserSingHistory(@Query("cursor") cursor: Long?, @Query("tv_client") tvClient: Int): Observable<Response<HttpResponse<CommonFeedResponse>>>

    // Like report, there is no Response wrapper, so HTTP errors arrive through onError.
    @POST("/api/report/record")
    fun userReportRecord(@Body body: RequestBody): Observable<Any>

    // scene and abGroupCons are always sent; the other five queries only when non-null.
    @GET("x/user/gift_info/v2")
    fun getUserGifts(@Query("scene") scene: String,
                     @Query("source_id") sourceId: String?,
                     @Query("target_owner_id") ownerId: String?,
                     @Query("show_type") showType: String?,
                     @Query("room_type") roomType: String?,
                     @Query("ab_group_cons") abGroupCons: String,
                     @Query("zego_game_id") zegoGameId: String?): Observable<Response<HttpResponse<UserGiftsResponse>>>

    @GET("/x/user/relationship")
    fun getUserRelation(@Query("to_uid") toUid: String): Observable<Response<HttpResponse<UserRelationResp>>>

    // All three form fields are required.
    @FormUrlEncoded
    @POST("/x/user/follow")
    fun userFollow(@Field("to_uid") toUid: String, @Field("from_uid") fromUid: String, @Field("asset") asset: String): Observable<Response<HttpResponse<Any>>>

    // Same three fields as userFollow, with the reply parsed as UnFollowResponse.
    @FormUrlEncoded
    @POST("/x/user/unfollow")
    fun userUnFollow(@Field("to_uid") toUid: String, @Field("from_uid") fromUid: String, @Field("asset") asset: String): Observable<Response<HttpResponse<UnFollowResponse>>>

    // All three queries are dropped when null, so a bare call sends none.
    @GET("/x/gift/list/visit")
    fun getListVisit(@Query("source_id") sourceId: String?,
                     @Query("room_type") roomType: String?,
                     @Query("zego_game_id") zegoGameId: String?): Observable<Response<HttpResponse<Any>>>

    @POST("/x/application/app_comment")
    fun comment(@Body body: CommentBody): Observable<Response<HttpResponse<Any>>>

    // ownerId and tabId are required, while sourceId is dropped when null.
    @GET("/x/user/gift_info/visit")
    fun getUserGiftsVisit(@Query("scene") scene: String,
                          @Query("source_id") sourceId: String?,
                          @Query("target_owner_id") ownerId: String,
                          @Query("tab_id") tabId: Int): Observable<Response<HttpResponse<Any>>>

    @GET("/x/wallet/info")
    fun getWalletInfo(): Observable<Response<HttpResponse<WalletInfo>>>

    // Both queries are dropped when null.
    @GET("/x/wallet/simple")
    fun getWalletInfoSimple(@Query("gift_ids") giftIds: String?,
                            @Query("refer") refer: String?): Observable<Response<HttpResponse<WalletInfo>>>

    // A bodiless POST with a zero-length body.
    @POST("/x/wallet/login")
    fun walletLogin(): Observable<Response<HttpResponse<WalletLoginResponse>>>

    // The gift send payload is a caller-built RequestBody.
    @POST("/x/gift/send")
    fun userGiftsSend(@Body body: RequestBody): Observable<Response<HttpResponse<GiftSendResponse>>>

    // The Kotlin name listId goes out as list_id. The reply is HttpLiveRoom, the same type
    // joinRoom returns.
    @GET("/x/lounge/room")
    fun getLivePkWorksDetail(@Query("list_id") listId: String): Observable<Response<HttpResponse<HttpLiveRoom>>>

    // joinFamilyRoom posts JoinFamilyRoom to join_family and returns the same HttpLiveRoom.
    @POST("/x/lounge/join")
    fun joinRoom(@Body body: JoinRoom): Observable<Response<HttpResponse<HttpLiveRoom>>>

    // Posts to /x/rtc/room/control. requestSayMuteOther, requestSayControlDevice and the
    // RequestBody overload of requestSayUpdateMuteStatus use the path without the slash, which
    // reaches the same URL only when the base URL's path is the root.
    @POST("/x/rtc/room/control")
    fun sendCommand(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @GET("/x/live/check_public_range")
    fun liveCheckPublicRange(@Query("room_id") roomId: String): Observable<Response<HttpResponse<LiveCheckPublicRangeResponse>>>

    // Both queries are dropped when null.
    @GET("/x/live/fans_club/info")
    fun liveFansClubInfo(
        @Query("anchor_uid") anchorUid: String?,
        @Query("room_id") roomId: String?
    ): Observable<Response<HttpResponse<FansClubInfo>>>

    // pageSize has no default here; getFansClubMemberList fixes it at 20.
    @GET("/x/live/fans_club/members")
    fun liveFansClubMembers(
        @Query("t_uid") tUid: String?,
        @Query("cursor") cursor: Long,
        @Query("page_size") pageSize: Int
    ): Observable<Response<HttpResponse<LiveFansClubMembersList>>>

    /** liveFansClubMembers under the name the fans-club screens call, one page of 20. */
    fun getFansClubMemberList(anchorId: String?, cursor: Long): Observable<Response<HttpResponse<LiveFansClubMembersList>>> =
        liveFansClubMembers(anchorId, cursor, 20)

    @POST("/x/live/anchor/keepalive")
    fun liveKeepAlive(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    // All three queries are required.
    @GET("/x/rtc/record/app_push_stream_success")
    fun requestSayLiveFrameSuccess(@Query("appid") appid: String,
                                   @Query("name") name: String,
                                   @Query("room") room: String): Observable<Response<HttpResponse<Any>>>

    @POST("/x/rtc/record/app_push_stream_failed")
    fun requestSayLiveFrameFailure(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    // cursor is a Long.
    @GET("/x/lounge/room/messages")
    fun requestSayRoomMessages(@Query("room_id") roomId: String, @Query("cursor") cursor: Long): Observable<Response<HttpResponse<ChatHistory>>>

    // Form-encoded from a map, one field per entry. An overload with the same name posts a
    // RequestBody to the room control route instead, and Kotlin picks between them by argument
    // type.
    @FormUrlEncoded
    @POST("api/room/member/update_mute_status")
    fun requestSayUpdateMuteStatus(@FieldMap params: Map<String, String>): Observable<Response<HttpResponse<Any>>>

    // Same relative control route as requestSayControlDevice; see sendCommand.
    @POST("x/rtc/room/control")
    fun requestSayMuteOther(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    // See sendCommand for the slash difference.
    @POST("x/rtc/room/control")
    fun requestSayControlDevice(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    // room_id is required.
    @GET("/x/lounge/upper_slot_config")
    fun requestSayUpperSlotConfig(@Query("room_id") roomId: String): Observable<Response<HttpResponse<LiveUpperSlotMessage>>>

    // data is untyped.
    @GET("/x/lounge/query/rtc")
    fun requestRTCConfig(@Query("room_id") roomId: String): Observable<Response<HttpResponse<Any>>>

    @POST("/x/rtc/room/control")
    fun requestBroadcasterSpeak(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    // Each map entry becomes one form field.
    @FormUrlEncoded
    @POST("api/room/member/entry_operate")
    fun requestPkOperateMember(@FieldMap params: Map<String, String>): Observable<Response<HttpResponse<Any>>>

    // Both queries are required.
    @GET("/x/rtc/record/app_record_init")
    fun requestRTCConfigSuccess(@Query("appid") appid: String, @Query("room") room: String): Observable<Response<HttpResponse<Any>>>

    @POST("/x/rtc/record/app_record_failed")
    fun requestRTCConfigFailure(@Body dataBody: RequestBody): Observable<Response<HttpResponse<Any>>>

    @POST("/x/rtc/record/app_record_stop")
    fun requestRTCConfigCloseSuccess(@Body dataBody: RequestBody): Observable<Response<HttpResponse<Any>>>

    // Overload of the form-map requestSayUpdateMuteStatus; this one returns AllOtherPositionInfo.
    @POST("x/rtc/room/control")
    fun requestSayUpdateMuteStatus(@Body dataBody: RequestBody): Observable<Response<HttpResponse<AllOtherPositionInfo>>>

    // One form field per map entry.
    @FormUrlEncoded
    @POST("api/room/member/update_attribute")
    fun requestSayUpdateAttribute(@FieldMap params: Map<String, String>): Observable<Response<HttpResponse<Any>>>

    // Returns HttpLiveRoom like joinRoom.
    @POST("/x/lounge/join_family")
    fun joinFamilyRoom(@Body body: JoinFamilyRoom): Observable<Response<HttpResponse<HttpLiveRoom>>>

    // parentId is dropped when null; workId and content are always sent.
    @FormUrlEncoded
    @POST("/api/comment/add")
    fun commentAdd(@Field("work_id") workId: String,
                   @Field("content") content: String,
                   @Field("parent_id") parentId: String?): Observable<Response<HttpResponse<Any>>>

    // isLike is sent as an Int.
    @FormUrlEncoded
    @POST("/api/comment/like")
    fun likeComment(@Field("comment_id") id: Long,
                    @Field("is_like") isLike: Int): Observable<Response<HttpResponse<Any>>>

    @FormUrlEncoded
    @POST("/api/room/finish")
    fun requestLiveFinish(@Field("room_id") roomId: String): Observable<Response<HttpResponse<LiveFinishDetailInfo>>>

    @GET("/x/lounge/fn_guide_msg")
    fun requestFnGuideMsg(@Query("room_id") roomId: String): Observable<Response<HttpResponse<LiveFnGuideInfo>>>

    // The map is the JSON body.
    @POST("/x/live/cover/audit")
    fun liveCoverAudit(@Body params: Map<String, String>): Observable<Response<HttpResponse<Any>>>

    // A null wishId is dropped.
    @GET("/x/wishpool/mv_refer")
    fun getWishMvRefer(@Query("song_id") songId: Long, @Query("wish_id") wishId: String?): Observable<Response<HttpResponse<WishMvReferBean>>>

    @POST("/x/moment/report")
    fun postReportWork(@Body params: ReportRequestBody): Observable<Response<HttpResponse<Any>>>

    @GET("/x/status/unread")
    fun getStatusUnread(): Observable<Response<HttpResponse<StatusUnreadData>>>

    @GET("/x/user/identity/info ")
    fun getStudentVerifyHistory(): Observable<Response<HttpResponse<StudentAuthResponse>>>

    @GET("/api/message/switch")
    fun getSwitchStatus(): Observable<Response<HttpResponse<MessageSwitchStatus>>>

    @GET("/x/config/tv")
    fun getTVConfig(): Observable<Response<HttpResponse<TVXConfig>>>

    // The Kotlin name toUid goes out as uid; keys is one string.
    @GET("x/common/unread")
    fun getUserUnread(@Query("uid") toUid: String, @Query("keys") keys: String): Observable<Response<HttpResponse<UserUnreadResp>>>

    // Suspending. nameVersion has a default, so Kotlin callers may omit it, and the default is
    // still sent as nama_version.
    @GET("/x/config/vars")
    suspend fun getXConfig(@Query("install_times") installTimes: Int,
                           @Query("apkinstallts") apkinstallts: Long?,
                           @Query("install_id") installId: String?,
                           @Query("install_version") installVersion: String?,
                           @Query("update_time") updateTime: Long?,
                           @Query("launch_times") launchTime: Int?,
                           @Query("nama_version") nameVersion: String = ""): Response<HttpResponse<XConfig>>

    // Same install fields as getXConfig, without launch_times.
    @GET("/x/config/gift")
    suspend fun getXConfigGift(
        @Query("install_times") installTimes: Int,
        @Query("apkinstallts") apkinstallts: Long?,
        @Query("install_id") installId: String?,
        @Query("install_version") installVersion: String?,
        @Query("update_time") updateTime: Long?
    ): Response<HttpResponse<GiftConfigContainer>>

    @GET("/x/song/feedback/options")
    fun getXFeedbackOptions(): Observable<Response<HttpResponse<XFeedbackOptionResp>>>

    // entry is required.
    @GET("/x/common/app/feedback/options_v2")
    fun getXCommonFeedbackOptions(@Query("entry") entry: String): Observable<Response<HttpResponse<XCommonFeedbackOptionResp>>>

    @POST("x/lounge/send_mic_emoticon")
    fun liveSendMicEmoticon(
        @Body request: LiveSendMicEmoticonReq
    ): Observable<Response<HttpResponse<Any>>>

    // cursor is a Long.
    @GET("/x/lounge/tag_search")
    fun getTagSearch(@Query("cursor") cursor: Long): Observable<Response<HttpResponse<TagSearchResponse>>>

    // A null tagId is dropped.
    @GET("/x/mv/hashtag/info")
    fun getTopicInfo(@Query("tag_id") tagId: Long?): Observable<Response<HttpResponse<TopicInfo>>>

    // All three queries are dropped when null, so a bare call sends none.
    @GET("/x/mv/hashtag/feed")
    fun getTopicFeedTag(
        @Query("tag_id") tagId: Long?,
        @Query("sort_type") sortType: String?,
        @Query("cursor") cursor: Long?
    ): Observable<Response<HttpResponse<RecommendData>>>

    @GET("x/book_video/book_info")
    fun getVideoBookInfo(@Query("book_id") bookId: String): Observable<Response<HttpResponse<BookVideoInfoBean>>>

    // The Kotlin name id goes out as cursor.
    @GET("/x/live/video_clip")
    fun getVideoClipList(@Query("cursor") id: Long): Observable<Response<HttpResponse<LivePlayBackData>>>

    @GET("/x/live/video_clip_rec")
    fun getVideoClipRec(@Query("id") id: String): Observable<Response<HttpResponse<LivePlayBackData>>>

    // Each query is dropped when null.
    @GET("/x/song/vocal/part")
    fun getSongVocalLyricMark(
        @Query("song_id") songId: Long?,
        @Query("is_hq") isHq: Int?,
        @Query("is_ori") isOri: Int?
    ): Observable<Response<HttpResponse<SongVocalLyricMarkResponse>>>

    // getUserSongHistory hits the same route without age_tab.
    @GET("/api/song/feed")
    fun getUserSongAge(
        @Query("page_index") index: Long,
        @Query("tab") tab: String,
        @Query("age_tab") age_tab: Int,
        @Query("refer") refer: String
    ): Observable<Response<HttpResponse<SongsResponse>>>

    // Same route as getUserSongAge, minus age_tab.
    @GET("/api/song/feed")
    fun getUserSongHistory(
        @Query("page_index") index: Long,
        @Query("tab") tab: String,
        @Query("refer") refer: String
    ): Observable<Response<HttpResponse<SongsResponse>>>

    // Both queries are required.
    @GET("/api/song/artist/songs")
    fun getSongOfArtist(
        @Query("artist_id") id: Long,
        @Query("page_index") index: Int
    ): Observable<Response<HttpResponse<SongsResponse>>>

    /** The songs the user has sung, a page at a time (the KTV room's song picker). */
    @GET("/x/song/sing_history")
    fun getSongHistory(@Query("page_index") index: Long): Observable<Response<HttpResponse<SongsResponse>>>

    /** A song feed at the path its caller gives (recommended, early, member), a page at a time. */
    @GET
    fun getSongFeed(
        @Url path: String,
        @Query("page_index") index: Int,
        @Query("refer") refer: String
    ): Observable<Response<HttpResponse<SongsResponse>>>

    // newPopStrategy defaults to false and is always sent; source is dropped when null.
    @GET("/x/song/info")
    fun getSongInfo(
        @Query("song_id") id: Long,
        @Query("refer") refer: String,
        @Query("song_detail_new_pop_tab_strategy") newPopStrategy: Boolean = false,
        @Query("source") source: String? = null
    ): Observable<Response<HttpResponse<SongInfo>>>

    // A POST despite the get prefix, with SongStateRequestBody as the JSON body.
    @POST("/x/song/song_stat")
    fun getSongState(@Body songState: SongStateRequestBody): Observable<Response<HttpResponse<ScoreState>>>

    @GET("/x/song/simple/station ")
    fun getSongSimpleStation(
        @Query("tag") tag: String
    ): Observable<Response<HttpResponse<SongSimple>>>

    // installApps is passed as one string.
    @GET("/x/song/simple/station/v3")
    fun getSongSimpleStationV3(
        @Query("install_times") installTimes: Int,
        @Query("install_apps") installApps: String
    ): Observable<Response<HttpResponse<SongSimpleV2>>>

    // A null cursor is dropped.
    @GET("/x/ugc/list")
    fun getUgcList(
        @Query("uid") uid: String,
        @Query("cursor") cursor: Long?
    ): Observable<Response<HttpResponse<UgcSongResponse>>>

    // Both queries are required.
    @GET("/api/song/group/songlist")
    fun getSongsInPlaylist(
        @Query("group_id") id: Long,
        @Query("page_index") index: Int
    ): Observable<Response<HttpResponse<SongsResponse>>>

    // postJoinStartChorusInfo is the suspending join on the sibling route.
    @POST("/api/start_sing/create")
    fun postCreateStartChorusInfo(@Body params: RequestBody): Observable<Response<HttpResponse<Any>>>

    @POST("/api/start_sing/join")
    suspend fun postJoinStartChorusInfo(@Body params: RequestBody):Response<HttpResponse<Any>>

    @GET("/x/mv/supply")
    fun getSongSupply(@Query("song_id") id: Long): Observable<Response<HttpResponse<SongSupplyResponse>>>

    // A null cursor is dropped.
    @GET("/x/song/feed/rec/sing_history")
    fun getSongRecSingHistory(
        @Query("song_id") id: Long,
        @Query("cursor") cursor: String?
    ): Observable<Response<HttpResponse<RecSingHistory>>>

    // A null cursor is dropped.
    @GET("/x/song/feed/vocal")
    fun getStartChorusFeed(
        @Query("cursor") cursor: Long?
    ): Observable<Response<HttpResponse<CommonFeedResponse>>>

    @GET("/x/moment/list_semi")
    fun getStartChorusList(
        @Query("cursor") cursor: Long,
        @Query("t_uid") t_uid: String
    ): Observable<Response<HttpResponse<CommonFeedResponse>>>

    // The map entries become queries; keys and showAd default to null and are dropped, and source
    // is dropped when null.
    @GET("/x/user/property/get")
    fun getUserRewards(
        @QueryMap map: Map<String, String>,
        @Query("privilege_keys") keys: String? = null,
        @Query("show_ad") showAd: Int? = null,
        @Query("source") source: String?
    ): Observable<Response<HttpResponse<UserRewards>>>

    @GET("/x/wishpool/to_me")
    fun getWishToMe(@Query("cursor") cursor: Long): Observable<Response<HttpResponse<WishListBean>>>

    @GET("/x/member/home")
    fun getVipHomePageData(): Observable<Response<HttpResponse<VipHomePageInfo>>>

    @GET("/x/user/level/get")
    fun getUserLevel(@Query("level_key") level_key: String): Observable<Response<HttpResponse<UserLevelData>>>

    @GET("/x/wishpool/count")
    fun getWishCount(): Observable<Response<HttpResponse<WishCount>>>

    // A null localCount is dropped.
    @GET("/x/wishpool/detail")
    fun getWishDetail(
        @Query("cursor") cursor: Long,
        @Query("wish_id") wishId: String,
        @Query("local_count") localCount: Int?
    ): Observable<Response<HttpResponse<WishDetailBean>>>

    @GET("/x/wishpool/rec")
    fun getWishRec(@Query("cursor") cursor: Long): Observable<Response<HttpResponse<WishListBean>>>

    @GET("/x/wishpool/by_me")
    fun getWishByMe(@Query("cursor") cursor: Long): Observable<Response<HttpResponse<WishListBean>>>

    // A null localCount is dropped.
    @GET("/x/wishpool/feed")
    fun getWishFeed(
        @Query("cursor") cursor: Long,
        @Query("local_count") localCount: Int?
    ): Observable<Response<HttpResponse<WishFeedBean>>>

    //获取直播间金银宝箱
    @GET("x/play/scratch/init")
    suspend fun goldSilverInit(@Query("uid") fromUid: String): Response<HttpResponse<Any>>

    // from_uid is required.
    @GET("/x/wallet/receipt/record")
    fun walletReceiptRecord(@Query("from_uid") fromUid: String): Observable<Response<HttpResponse<Any>>>

    @POST("x/cyber/report/event")
    fun cyberEventReport(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    //点唱报错接口
    @POST("/x/request_song/error/reason")
    fun authorCloseSongAmendReason(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    // A null roomId is dropped.
    @GET("/x/play/lucky_scrolls_v2/headlines")
    suspend fun luckilyReelHeadLines(
        @Query("room_id") roomId: String?
    ): Response<HttpResponse<LuckilyReelHeadLines>>

    @GET("/x/play/game_week_card/init")
    suspend fun initWeekCardData(): Response<HttpResponse<SignInInfo>>

    // The GET trial read; luckilyScrollsTrialSend posts to the same path.
    @GET("/x/play/lucky_scrolls/trial")
    suspend fun luckilyScrollsTrial(): Response<HttpResponse<LuckyScrollsTrialData>>

    // A null roomId is dropped.
    @GET("x/live/rec_feed/window")
    suspend fun liveFeedRecList(@Query("room_id") roomId: String?): Response<HttpResponse<LiveFeedRecResponse>>

    @POST("/x/live/rec_feed/room_filter")
    suspend fun liveFeedRecFilter(@Body body: RoomIdRequestBean): Response<HttpResponse<Any>>

    // status_id is always sent.
    @GET("x/note/status/validate")
    suspend fun validateShareStatus(
        @Query("status_id") statusId: String
    ): Response<HttpResponse<ValidateChanceBean>>

    // The Kotlin name statusId goes out as share_id and is dropped when null.
    @GET("x/note/status/get")
    suspend fun getFeedShare(
        @Query("share_id") statusId: String?
    ): Response<HttpResponse<FeedShareIdInfo>>

    @POST("x/note/share/add")
    suspend fun addFeedShare(
        @Body body: RequestBody
    ): Response<HttpResponse<Any>>

    // The Kotlin name statusId goes out as sharee_uid.
    @GET("x/note/share/list")
    suspend fun shareList(
        @Query("sharee_uid") statusId: String?
    ): Response<HttpResponse<ShareListInfo>>

    // Form fields, all required; uid and ts are Longs, and sign is sent exactly as given.
    @FormUrlEncoded
    @POST("/x/bp/click/report")
    suspend fun storyBonusPointReport(
        @Field("uid") uid: Long,
        @Field("ts") ts: Long,
        @Field("sign") sign: String,
        @Field("action") action: String,
        @Field("source") source: String,
    ): Response<HttpResponse<Any>>

    @GET("x/play/game_slot_robot/gift_lead_list")
    suspend fun getGameSlotRobotGiftLeadList(
        @Query("room_id") roomId: Long
    ): Response<HttpResponse<GameSlotRobotGiftLeadBean>>

    // All digital_bomb steps post BombRequestBody; the route picks the step.
    @POST("x/game/digital_bomb/join")
    suspend fun joinVelriLorGame(@Body body: BombRequestBody): Response<HttpResponse<Any>>

    @POST("x/game/digital_bomb/guess")
    suspend fun guessBombNum(@Body body: BombRequestBody): Response<HttpResponse<Any>>

    // Escape_shark join, posting RoomToothInfo.
    @POST("x/game/escape_shark/join")
    suspend fun joinPelsaBex(@Body body: RoomToothInfo): Response<HttpResponse<Any>>

    @GET("/x/lounge/room_alive")
    suspend fun judgeRoomIsAlive(@Query("room_id") roomId: String): Response<HttpResponse<RoomAliveResponse>>

    // keys is one string, while setUserPrivilege changes a single key.
    @GET("/x/user/privilege/get")
    suspend fun getUserPrivilege(@Query("privilege_keys") keys: String): Response<HttpResponse<UserPrivilegeResponse>>

    // Both queries are required.
    @GET("x/game/room/user/status")
    suspend fun getSudGameUserStatus(
        @Query("t_uid") tUid: String,
        @Query("room_id") roomId: String
    ): Response<HttpResponse<RoomUser>>

    @POST("/x/avatar_3d/new_icon_report")
    suspend fun newIconReport(@Body body: AvatarNewIconReportRequestBody): Response<HttpResponse<Any>>

    @POST("/x/reward/login_report")
    suspend fun postLoginReward(@Body body: PostLoginRewardRequestBody): Response<HttpResponse<PostLoginRewardResponse>>

    @POST("/x/lounge/custom_cover/history")
    suspend fun postLiveRoomCustomTagHistory(@Body body: CustomTagHistoryRequestBody): Response<HttpResponse<Any>>

    // sec is an Int and always sent.
    @GET("/x/common/active_user")
    fun reportActiveUser(@Query("sec") sec: Int): Observable<Response<HttpResponse<Any>>>

    @POST("x/common/blacklist/remove")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun removeBlackList(@Body post: RemoveBlackRequest): Observable<Response<HttpResponse<Any>>>

    //提交或修改信息
    @FormUrlEncoded
    @POST("/api/user/relationship/extend")
    fun postRelationship(@Field("platform") platform: Int,
                         @Field("data") data: String,
                         @Field("asynchronous") asynchronous: Boolean
    ): Observable<Response<HttpResponse<RelationshipResponse>>>

    @POST("/x/common/local")
    fun reportLocalApps(@Body body: LocalAppsRequest): Observable<Response<HttpResponse<Any>>>

    // getMemberShareInvitation reads this path with GET.
    @POST("/x/member/share/invitation")
    fun postMemberShareInvitation(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @POST("/x/mv/set_family_tag")
    fun postMVBindFamily(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    // A bodiless POST on the path that getRelationshipFollowPopup reads.
    @POST("x/relationship/follow_popup")
    fun postRelationshipFollowPopup(): Observable<Response<HttpResponse<FollowPopupResponse>>>

    @POST("/x/user/identity/authentication")
    fun postStudentAuth(@Body stuAuth: StudentAuthRequest): Observable<Response<HttpResponse<Any>>>

    // removeMvtop undoes setMvtop, using the same map shape.
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/mv/remove_top")
    fun removeMvtop(@Body idJson: @JvmSuppressWildcards Map<String, Long>): Observable<Response<HttpResponse<Any>>>

    // Planet Award
    @POST("x/events/hk_planet/lottery")
    fun openPlanetLottery(@Body map: @JvmSuppressWildcards Map<String, String>?):
        Observable<Response<HttpResponse<PlanetLottery>>>

    //根据地址，修改信息
    @PUT
    fun putH5(@Url path: String, @HeaderMap headers:
        Map<String, String>,
              @QueryMap extraParams: Map<String, String>,
              @Body body: RequestBody): Observable<Response<JsonObject>>

    // Same shape as putH5, but with PATCH; the reply is a bare JsonObject.
    @PATCH
    fun patchH5(@Url path: String, @HeaderMap headers:
        Map<String, String>,
              @QueryMap extraParams: Map<String, String>,
              @Body body: RequestBody): Observable<Response<JsonObject>>

    //根据地址，提交数据
    @POST
    fun postH5(@Url path: String, @HeaderMap headers: Map<String, String>,
               @QueryMap extraParams: Map<String, String>,
               @Body body: RequestBody): Observable<Response<JsonObject>>

    //根据地址，提交数据
    @POST
    fun postH5Second(
        @Url path: String, @HeaderMap
        headers: Map<String, String>,
        @QueryMap extraParams: Map<String, String>,
        @Body body: RequestBody
    ): Observable<Response<HttpResponse<JsonObject>>>

    @POST("x/chat_reward/set_greet_word")
    fun postChatRewardSetTGreetWord(@Body map: @JvmSuppressWildcards Map<String, String>?):
        Observable<Response<HttpResponse<Any>>>

    @POST("x/guide/recharge_submit")
    fun reportGuideRechargeSubmit(@Body body: BillingPromotionRechargeGuideReport):
        Observable<Response<HttpResponse<Any>>>

    /**
     * 通用#有奖问卷#日志上报
     */
    @POST("/x/common/reward")
    fun reportCommonReward(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @GET("/x/common/notification")
    fun reportNotification(): Observable<Response<HttpResponse<Any>>>

    @POST("/x/common/popup/recall_notification")
    fun popupRecallNotification(): Observable<Response<HttpResponse<Any>>>

    // Form fields plus a @FieldMap; a map key that repeats a named field is sent twice rather than
    // replacing it. sourceId, sourceUid, extra and picture are dropped when null.
    @FormUrlEncoded
    @POST("/api/common/report")
    fun reportContent(
        @Field("type") type: Int,
        @Field("source_id") sourceId: Long?,
        @Field("source_uid") sourceUid: String?,
        @Field("report_id") reportId: Long,
        @Field("content") content: String,
        @Field("refer") refer: String,
        @Field("extra") extra: String?,
        @Field("picture") picture: String?,
        @FieldMap extraParams: Map<String, String>
    ): Observable<Response<HttpResponse<Any>>>

    // Mixes form fields in the body with @QueryMap params in the URL.
    @FormUrlEncoded
    @POST("/api/common/share")
    fun reportShare(
        @Field("source") source: Int,
        @Field("share_type") shareType: Int,
        @Field("extra") extra: String?,
        @QueryMap params: Map<String, String>
    ): Observable<Response<HttpResponse<ShareReport>>>

    @FormUrlEncoded
    @POST("/api/common/popup_report")
    fun reportPopup(@Field("name") name: String): Observable<Response<HttpResponse<Any>>>

    @GET("x/lounge/owner_room")
    fun ownerRoom(): Observable<Response<HttpResponse<OwnerLiveRoom>>>

    @POST("x/live/fans_club/name")
    fun renameFansClub(@Body body: LiveFansClubRenameRequestBody):
        Observable<Response<HttpResponse<Any>>>

    @POST("/x/danmaku/switch")
    fun postDanmakuSwitch(@Body body: RequestDanmakuSwitchBody): Observable<Response<HttpResponse<DanmakuSwitch>>>

    @POST("/x/family/switch/set")
    fun postFamilyPushSwitch(
        @Body familyPushSwitch:
        FamilyPushSwitch
    ): Observable<Response<HttpResponse<Any>>>

    // game entry ack
    @POST("/x/game/entry/ack")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun postGameEntryAck(): Observable<Response<HttpResponse<Any>>>

    // Both optional queries default to null and are dropped.
    @GET("/x/common/popup/report")
    fun reportCommonPopupShow(
        @Query("pop_id") popId: String,
        @Query("early_song") earlySongStr: String? = null,
        @Query("pop_close") popClose: Int? = null
    ): Observable<Response<HttpResponse<Any>>>

    /** reportCommonPopupShow under the name the popup manager and the song guide call. */
    @GET("/x/common/popup/report")
    fun reportCommonPopupShow2(
        @Query("pop_id") popId: String,
        @Query("early_song") earlySongStr: String? = null,
        @Query("pop_close") popClose: Int? = null
    ): Observable<Response<HttpResponse<Any>>>

    @POST("/x/mv/edit")
    fun postMvEdit(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @POST("/x/danmaku/mv/switch")
    fun postMvDanmakuSwitch(@Body body: RequestDanmakuMvSwitchBody): Observable<Response<HttpResponse<Any>>>

    @POST("/x/song/vocal/part")
    fun postSongVocalLyricMark(@Body body: SongVocalLyricMarkRequest):
        Observable<Response<HttpResponse<Any>>>

    @POST("/x/play/monster/enter_room_record")
    fun reportMonsterEnterRoomRecord(@Body body: MonsterEnterRoomRecordRequestBody):
        Observable<Response<HttpResponse<Any>>>

    @POST("/x/avatar_3d/outer_tag/report")
    suspend fun reportAvatarOuterTag(@Body body: AvatarOuterTagReportBody): Response<HttpResponse<Any>>

    @POST("x/big_pic/switch")
    suspend fun reportBigPicSwitch(@Body body: BigPicPushRequestBody): Response<HttpResponse<Any>>

    // The map of Int values is the JSON body.
    @POST("x/events/christmas/box_gift")
    fun postChristmasBoxGift(@Body map: @JvmSuppressWildcards Map<String, Int>?):
        Observable<Response<HttpResponse<ChristmasBoxData>>>

    // abGroupCons goes in the query while the map is the JSON body.
    @POST("/x/member/payment/google/callback")
    fun postGooglePayment(
        @Query("ab_group_cons") abGroupCons: String,
        @Body paymentBody: @JvmSuppressWildcards Map<String, String>
    ):
        Observable<Response<HttpResponse<PaymentGoogleCallback>>>

    @POST("/x/mv/report")
    suspend fun mvReport(@Body body: SingRecordReportBody):
        Response<HttpResponse<Any>>

    @POST("/x/mv/unpublish")
    suspend fun reportMvUnpublish(@Body body: ReportMvUnpublishRequestBody):
        Response<HttpResponse<Any>>

    @POST("/x/device_message/send")
    fun postDeviceMessageSend(): Observable<Response<HttpResponse<Any>>>

    @POST("/x/device_message/delete")
    fun postDeviceMessageDelete(): Observable<Response<HttpResponse<Any>>>

    @POST("/x/medal/callme")
    fun reportCallMe(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    // @Url with no body, so Retrofit sends a zero-length POST body.
    @POST
    suspend fun reportLuckyScrollTrialShow(@Url url: String): Response<HttpResponse<Any>>

    @POST("/x/lg_play/member/reply")
    fun postLoungeMemberReply(@Body body: RequestBody): Observable<Response<HttpResponse<LoungeMemberApplyResponse>>>

    @POST("/x/lg_play/box/open")
    suspend fun openBox(@Body body: OpenKtvBoxBean): Response<HttpResponse<OpenKtvBoxResponseBean>>

    // traffic
    @POST("/x/play/box/preopen")
    suspend fun preOpenTrafficBox(@Body body: RoomRequestBean): Response<HttpResponse<TrafficPreOpen>>

    // preOpenTrafficBox is the related call on the preopen route.
    @POST("/x/play/box/open")
    suspend fun openTrafficBox(@Body body: TrafficRequestBean): Response<HttpResponse<KtvBoxItemReward2>>

    @POST("/x/lounge/new_user_room/daily_info")
    suspend fun newUserRoomDailyInfo(@Body map: Map<String, String>):
        Response<HttpResponse<NewUserRoomDailyInfo>>

    @POST("/x/play/lucky_scrolls/trial")
    suspend fun luckilyScrollsTrialSend(@Body body: LuckyScrollsTrialReq):
        Response<HttpResponse<LuckyScrollsTrialData>>

    /** The reel's trial spin; the body is the spin's result (route name a placeholder: README). */
    @POST("/x/play/lucky_scrolls_v2/trial")
    suspend fun sendLuckyScrollsTrial(@Body body: LuckyScrollsTrialReq):
        Response<com.telmezo.android.renvolix.luckilyreel.data.bean.ReelResultBean>

    /** The reel's target users (the lucky_scrolls receivers for this source); null on a failed call. */
    suspend fun suspendSearchRoomUser(sourceType: String?, sourceId: String?, isFirstOpen: String):
        List<com.telmezo.android.renvolix.data.bean.User>? =
        getGameReceivers("lucky_scrolls", sourceType ?: "", sourceId, isFirstOpen.toIntOrNull()).body()?.data?.users

    /** Reports the user chosen as the reel's receiver, with where the choice came from. */
    suspend fun suspendReportUserSource(uid: String, sourceType: String): Response<HttpResponse<Any>> =
        setGameReceiver(LuckilyReelSetReceiverReq(sourceType, "lucky_scrolls", uid))

    /** The receivers offered in a room (the lounge source); null on a failed call. */
    suspend fun suspendGetRoomUsers(roomId: String?): List<com.telmezo.android.renvolix.data.bean.User>? =
        getGameReceivers("lucky_scrolls", "lounge", roomId, null).body()?.data?.users

    @POST("x/game/escape_shark/press")
    suspend fun pressTooth(@Body body: RoomToothInfo): Response<HttpResponse<Any>>

    // qiHuaInviteLook posts the same body type to the sibling invite route.
    @POST("/x/events/lounge_layout/pop/book")
    suspend fun qiHuaInviteBook(@Body body: QiHuaInviteLookRequestBean):
        Response<HttpResponse<Any>>

    @POST("/x/events/lounge_layout/pop/invite")
    suspend fun qiHuaInviteLook(@Body body: QiHuaInviteLookRequestBean):
        Response<HttpResponse<Any>>

    @POST("/x/mv/forward")
    fun postForwardMv(@Body body: ShareForwardMvRequestBody): Observable<Response<HttpResponse<Any>>>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/like/save")
    fun mvLike(@Body jsonBody: LikeRequestBody): Observable<Response<HttpResponse<Any>>>

    // publishComment2H5 posts a free-form map to the same route.
    @POST("/x/comment/publish")
    fun publishComment2(@Body body: CommentPublishBody): Observable<Response<HttpResponse<CommentBean>>>

    // The map's Any values are serialized by the body converter.
    @POST("/x/comment/publish")
    fun publishComment2H5(@Body body: @JvmSuppressWildcards Map<String, Any>):
        Observable<Response<HttpResponse<CommentBean>>>

    // Fields and both @FieldMaps go into the form body, while extraParams go into the URL.
    // Nullable fields are dropped when null; rdType and the first six fields are always sent.
    // publishMv2 sends a different field set to the same route.
    @FormUrlEncoded
    @POST("/x/mv/publish")
    fun publishMv(
        @Field("title") title: String,
        @Field("song_id") songId: Long,
        @Field("duration") duration: Int,
        @Field("visible_type") visibility: Int,
        @Field("description") description: String,
        @Field("video_file") videoFile: String,
        @Field("cover_file") coverFile: String?,
        @Field("score") score: Double?,
        @Field("play_type") playType: Int?,
        @Field("mv_album_files") playPhotos: String?,
        @Field("metadata") songMetadata: String?,
        @Field("record_id") songRecordId: String?,
        @Field("can_score") songCanScore: Int?,
        @Field("width") width: Int?,
        @Field("height") height: Int?,
        @Field("mix_type") mixType: Int?,
        @Field("phrases") phrases: String?,
        @Field("wish_ids") wishIds: String?,
        @Field("acc_rate") accRate: Int?,
        @Field("cumulate_score_rate") scoreRate: Float?,
        @Field("mic_id") micId: Long?,
        @Field("extra") extra: String?,
        @Field("play_subtype") playSubtype: Int?,
        @Field("vocal_type") vocalType: Int?,
        @Field("vocal_lyric_part") vocalLyricPart: String?,
        @Field("vocal_lyric_mark") vocalLyricMark: String?,
        @Field("vocal_source_mv_id") vocalSourceMVId: Long?,
        @Field("vocal_semi_mv_id") vocalSemiMVId: Long?,
        @Field("vocal_source_head_uid") vocalSourceHeadUid: String?,
        @Field("vocal_source_tail_uid") vocalSourceTailUid: String?,
        @Field("invite_uids") inviteUids: String?,
        @Field("sp_effect") spEffect: Int?,
        @Field("access_uids") accessUids: String?,
        @Field("sync_family_moment") moment: String?,
        @Field("public_expire") publicExpire: Int?,
        @Field("tag_id") tagId: Long?,
        @Field("mv_type") mvType: Int?,
        @Field("phrase_offset") phraseOffset: Long?,
        @Field("source_mv_id") sourceMvId: Long?,
        @Field("edit_effect") editEffect: String?,
        @Field("perform_type") performType: Int?,
        @Field("roll_rewards") rollRewards: String?,
        @Field("segment_type") segmentType: Int?,
        @Field("rd_type") rdType: Int,
        @Field("chorus_mv_id") chorusMvId: String?,
        @Field("join_ai_chorus") joinAiChorus: Int?,
        @Field("immersion_start") immersionStart: Int?,
        @Field("immersion_end") immersionEnd: Int?,
        @Field("score_visible") scoreVisible: Int?,
        @Field("mv_id") mvId: Long?,
        @Field("record_track_uri") recordTrackUri: String?,
        @Field("clip_id") clipId: String?,
        @Field("callfan_uids") callfanUids: String?,
        @Field("chat_coin_uids") chatCoinUids: String?,
        @Field("first_recommend") firstRecommend: Int?,
        @Field("ref_uuid") refUUID: String?,
        @FieldMap pubParams: Map<String, String>,
        @FieldMap pubParamsInt: Map<String, Int>,
        @QueryMap extraParams: Map<String, String>
    ): Observable<Response<HttpResponse<MV>>>

    /**
     * publishMv in the named form PublishTask calls. Field names follow publishMv where the value
     * is the same; the others are placeholders under the caller's names (no file gives them).
     */
    @FormUrlEncoded
    @POST("/x/mv/publish")
    fun publishMv2(
        @Field("title") name: String,
        @Field("song_id") song_id: Long,
        @Field("duration") duration: Int,
        @Field("visible_type") visibility: Int,
        @Field("video_file") url: String,
        @Field("description") description: String,
        @Field("cover_file") picture_url: String,
        @Field("score") score: Double,
        @Field("play_type") play_type: Int?,
        @Field("mv_album_files") play_photos: String,
        @Field("metadata") metadata: String,
        @Field("local_record_id") local_record_id: String,
        @Field("can_score") can_score: Int,
        @Field("record_track_uri") record_track_uri: String?,
        @Field("mix_type") mix_type: Int,
        @Field("mix_alg") mix_alg: String?,
        @Field("callfan_uids") callfan_uids: String?,
        @Field("chat_coin_uids") interaction_uids: String?,
        @Field("wish_ids") wish_ids: String?,
        @Field("acc_rate") acc_rate: Int?,
        @Field("cumulate_score_rate") cumulate_score_rate: Float?,
        @Field("play_duration") playDuration: Long?,
        @Field("play_subtype") voice_type: Int?,
        @Field("vocal_type") singing_type: Int?,
        @Field("vocal_lyric_part") vocal_lyric_part: String,
        @Field("vocal_lyric_mark") vocal_lyric_mark: String,
        @Field("vocal_source_mv_id") vocal_source_mv_id: Long?,
        @Field("vocal_semi_mv_id") vocal_semi_mv_id: Long?,
        @Field("topic_song_owner") topic_song_owner: String?,
        @Field("topic_song_partner") topic_song_partner: String?,
        @Field("topic_guest_performer") topic_guest_performer: String,
        @Field("sp_effect") effect_id: Int?,
        @Field("topic_admin_id") topic_admin_id: String,
        @Field("sync_family_moment") moment: String?,
        @Field("public_expire") publicExpire: Int?,
        @Field("tag_id") personalTagId: Long?,
        @Field("width") mv_width: Int?,
        @Field("height") mv_height: Int?,
        @Field("mv_type") mvType: Int?,
        @Field("phrase_offset") chorus_start_time: Long?,
        @Field("source_mv_id") source_mv_id: Long?,
        @Field("event_log") event_log: String,
        @Field("music_source") music_source: Int?,
        @Field("sing_publish_lucky_id") sing_publish_lucky_id: String?,
        @Field("segment_type") chorus_segment_type: Int?,
        @Field("chorus_channel_id") chorus_channel_id: Int,
        @Field("chorus_mv_id") chorus_mv_ids: String?,
        @Field("join_ai_chorus") join_ai_chorus: Int,
        @Field("immersion_start") immersion_start: Int?,
        @Field("immersion_end") immersion_end: Int?,
        @Field("score_visible") scoreVisible: Int?,
        @Field("limit_share") limit_share: Long,
        @FieldMap int_map: Map<String, Int?>,
        @Field("record_id") record_id: String?,
        @FieldMap str_map: Map<String, String?>,
        @Field("extra") ext: String?,
        @QueryMap eventTraceMap: Map<String, String>
    ): Observable<Response<HttpResponse<MV>>>

    @POST("/x/user/login/report_history")
    fun reportLoginHistory(@Body map: HashMap<String, Any>): Observable<Response<HttpResponse<Any>>>

    @POST("/x/medal/sort")
    fun medalSort(@Body body: SortHitRecordBody): Observable<Response<HttpResponse<Any>>>

    @POST("x/reward/new_user_bonus")
    fun postNewUserBenefit(@Body body: RequestBody): Observable<
        Response<HttpResponse<NewUserBenefitBean>>
        >

    @POST("/x/ad/reward_report")
    fun reportRewardAdShow(@Body body: ReportRewardBody): Observable<
        Response<HttpResponse<RewardAdInfo>>
        >

    // Same body and reply types as reportRewardAdShow, on the feature route.
    @POST("/x/ad/reward_feature_report")
    fun reportRewardFeatureUse(@Body body: ReportRewardBody):
        Observable<Response<HttpResponse<RewardAdInfo>>>

    @POST("/x/member/payment/google/trial_report")
    suspend fun reportGoogleSubscriptionTrial(@Body body: GoogleSubscriptionTrialRequestBody):
        Response<HttpResponse<Any>>

    @POST("x/poke_token/window_report")
    suspend fun postPaidRemainFailDialogShow(): Response<HttpResponse<Any>>

    @POST("x/user/level/config/save")
    suspend fun modifyUserLevel(@Body body: PersonalModifyUserLevelRequestBody): Response<HttpResponse<Any>>

    @POST("/x/avatar_3d/newly_red_point/report")
    suspend fun reportAvatarRedPoint(@Body body: AvatarRedDotReportBody): Response<HttpResponse<Any>>

    @POST("/x/play/scratch/play")
    suspend fun playScratch(@Body body: ScratchPlayBody): Response<HttpResponse<ScratchPlayResult>>

    // mvId, uid, songTime and recordTime are dropped when null; the others are always sent.
    @FormUrlEncoded
    @POST("/api/song/sing")
    fun requestSingSong(
        @Field("mv_id") mvId: Long?,
        @Field("song_id") id: Long,
        @Field("artist_id") artistId: Long,
        @Field("uid") uid: String?,
        @Field("score") score: Double,
        @Field("type") type: Int,
        @Field("song_time") songTime: Long?,
        @Field("record_time") recordTime: Long?
    ): Observable<Response<HttpResponse<Any>>>

    @GET("/x/singer/recommend")
    fun singerRecommended(@Query("key") key: String): Observable<Response<HttpResponse<SingerRecommended>>>

    @POST("/x/singer/add_recommend")
    fun singerAddRecommend(@Body body: SingerAddRecommendBody): Observable<Response<HttpResponse<Any>>>

    // Both queries are required.
    @GET("/x/singer/my_recommend_list")
    fun singerMyRecommendList(
        @Query("cursor") cursor: Long, @Query("key") key: String
    ): Observable<Response<HttpResponse<SingerMyRecommendList>>>

    // removeMvtop undoes this call with the same map shape.
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/mv/set_top")
    fun setMvtop(@Body idJson: Map<String, Long>): Observable<Response<HttpResponse<Any>>>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/mv/expose/revoke")
    fun revokeExposeMv(@Body mvIdJson: Map<String, Long>): Observable<Response<HttpResponse<MVExposeNetBean>>>

    // Eighteen form fields, with nullable ones dropped when null. sendGift2 posts a subset plus
    // is_duet to the same route, and its real_gift_id defaults to the giftId argument, so giftId 7
    // sends real_gift_id=7.
    @FormUrlEncoded
    @POST("/api/gift/send")
    fun sendGift(
        @Field("mv_id") mvId: String,
        @Field("source_id") sourceId: Long?,
        @Field("song_id") songId: Long,
        @Field("t_uid") tUid: String,
        @Field("gift_id") giftId: Long,
        @Field("room_id") roomId: String?,
        @Field("room_nid") roomNid: Long?,
        @Field("room_uid") roomUid: String?,
        @Field("group_id") groupId: String?,
        @Field("mic_id") micId: Long?,
        @Field("count") count: Int,
        @Field("refer") refer: String,
        @Field("action_type") actionType: Int,
        @Field("lounge_type") loungeType: Int,
        @Field("track_id") trackId: String?,
        @Field("limit_id") limitId: String?,
        @Field("real_gift_id") realGiftId: Long,
        @Field("sub_refer") subRefer: String?,
    ): Observable<Response<HttpResponse<SendFreeGiftsResponse>>>

    /**
     * sendGift as the lounge's gift send calls it: no action/lounge type, track, limit or sub
     * refer; the original gift id as real_gift_id and the duet flag (its field name a placeholder).
     */
    @FormUrlEncoded
    @POST("/api/gift/send")
    fun sendGift2(
        @Field("mv_id") mvId: String,
        @Field("source_id") sourceId: Long?,
        @Field("song_id") songId: Long,
        @Field("t_uid") tUid: String,
        @Field("gift_id") giftId: Long,
        @Field("room_id") roomId: String?,
        @Field("room_nid") roomNid: Long?,
        @Field("room_uid") roomUid: String?,
        @Field("group_id") groupId: String?,
        @Field("mic_id") micId: Long?,
        @Field("count") count: Int,
        @Field("refer") refer: String,
        @Field("is_duet") isDuet: Int = 0,
        @Field("real_gift_id") originGiftId: Long = giftId,
    ): Observable<Response<HttpResponse<SendFreeGiftsResponse>>>

    @FormUrlEncoded
    @POST("/api/push/token/submit/")
    fun requestSubmitToken(
        @Field("token") token: String,
        @Field("enabled") enabled: Boolean,
        @Field("hms") hms: Int
    ): Observable<Response<HttpResponse<Any>>>

    // Both form fields are required.
    @FormUrlEncoded
    @POST("/api/user/login/secret")
    fun setUserSecret(
        @Field("secret") secret: String,
        @Field("phone") phoneNumber: String
    ): Observable<Response<HttpResponse<Any>>>

    // The data type is a nullable LotteryPermission.
    @GET("/x/song/gacha/get")
    fun singLotteryGet(): Observable<Response<HttpResponse<LotteryPermission?>>>

    @POST("/x/song/gacha/post")
    fun singLottery(@Body body: RewardBody): Observable<Response<HttpResponse<SingReward?>>>

    // A null avatarAlbumUri is dropped.
    @FormUrlEncoded
    @POST("/x/user/avatarAlbum")
    fun setAvatarAlbum(
        @Field("avatar_cover_uri") avatarCoverUri: String,
        @Field("avatar_album_uri") avatarAlbumUri: String?,
        @Field("type") type: Int
    ): Observable<Response<HttpResponse<Any>>>

    @FormUrlEncoded
    @POST("/x/user/historyAlbum")
    fun setUserHistoryAlbum(
        @Field("uris") uris: String,
        @Field("type") type: Int
    ): Observable<Response<HttpResponse<Any>>>

    @POST("x/reward/task/view_mv")
    fun rewardViewMv(@Body body: MvRewardBody): Observable<Response<HttpResponse<Any>>>

    @POST("x/feed/activity/top")
    fun setTopDynamicActivity(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @POST("/x/medal/selected")
    fun selectMedal(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @POST("x/chat/send")
    fun sendChatMsg(
        @Body msgsWrapper: ConversationMsgReqWrapper
    ): Observable<Response<HttpResponse<ConversationSendRespWrapper>>>

    // sendConversationAck posts the same Map<String, Long> shape to the detail ack route.
    @POST("x/chat/conversation/ack")
    fun sendConversationListAck(@Body ackMap: Map<String, Long>): Observable<Response<HttpResponse<ConversationListAckResp>>>

    @POST("x/chat/conversation/new_friend/read_all")
    fun setChatConversationNewFriendAllRead(): Observable<Response<HttpResponse<ConversationListAckResp>>>

    @POST("x/chat/detail/ack")
    fun sendConversationAck(@Body ackMap: Map<String, Long>): Observable<Response<HttpResponse<Any>>>

    @GET("/x/user/send_gift_push")
    fun sendGiftPush(@Query("has_jump") has_jump: Int): Observable<Response<HttpResponse<GiftPushResponse>>>

    @POST("x/lounge/push")
    fun roomPush(@Body body: RoomPush): Observable<Response<HttpResponse<Any>>>

    @GET("x/lounge/room_tab_game_list")
    fun socialKtvGameList(): Observable<Response<HttpResponse<GameListBean>>>

    @POST("x/lounge/room_tab_game_change")
    suspend fun socialKtvGameChange(@Body body: GameRoomRequest): Response<HttpResponse<Any>>

    // The reply reuses RoomName.
    @POST("/x/lounge/room_tag_feedback")
    suspend fun roomTagFeedback(@Body body: RoomTagBody): Response<HttpResponse<RoomName>>

    @POST("/x/avatar_3d/save")
    suspend fun saveAvatarConfig(@Body body: HashMap<String, Any>): Response<HttpResponse<Any>>

    @POST("/x/user/enter_loungeroom_prefer")
    fun setLoungeEnterRoomSetting(@Body preferState: PreferStateBody): Observable<Response<HttpResponse<Any>>>

    @POST("/x/user/application/revoke")
    fun revokeUserAccountDelete(): Observable<Response<HttpResponse<Any>>>

    @POST("/x/common/push/switch/set")
    fun setPushSwitchStatus(@Body status: MessageSwitchStatus?): Observable<Response<HttpResponse<Any>>>

    @POST("/x/common/quota/set")
    fun setCommonQuota(@Body body: RequestBody): Observable<Response<HttpResponse<ExperimentQuota>>>

    // A GET despite the set prefix.
    @GET("/x/user_level/migrate_popup")
    fun setUserLevelMigratePopup(): Observable<Response<HttpResponse<MigrateUserLevel>>>

    @POST("/x/song/member_score_trial")
    suspend fun songMemberScoreTrial(): Response<HttpResponse<Any>>

    // A null musicPath is dropped.
    @GET("/x/song/rated")
    fun songRated(
        @Query("song_id") songId: Long,
        @Query("is_hq") isHq: Int,
        @Query("music_path") musicPath: String?
    ): Observable<Response<HttpResponse<SongRateResponse>>>

    // room_id and ab_group_cons are always sent; the other five queries only when non-null.
    // sendRoomBoxTick2 uses the same route with another query set.
    @GET("/x/lounge/box/stay")
    fun sendRoomBoxTick(
        @Query("reset") reset: Int?,
        @Query("t_uid") t_uid: String?,
        @Query("room_id") room_id: String,
        @Query("family_id") familyId: Long?,
        @Query("cell_type") cellType: Int?,
        @Query("is_member") isMember: Int?,
        @Query("ab_group_cons") abGroupCons: String
    ): Observable<Response<HttpResponse<RoomBoxBean>>>

    /**
     * The KTV box's stay tick on the same route, by the box manager's state (online type, target,
     * last box timestamp, version, page); query names beside t_uid/room_id are placeholders, and
     * null values are dropped.
     */
    @GET("/x/lounge/box/stay")
    fun sendRoomBoxTick2(
        @Query("online_type") onlineType: Int?,
        @Query("t_uid") tUid: String?,
        @Query("room_id") roomId: String,
        @Query("last_timestamp") lastTimestamp: Long?,
        @Query("version") version: Int,
        @Query("page_no") pageNo: Int?
    ): Observable<Response<HttpResponse<RoomBoxBean>>>

    @POST("/x/song/user_rate")
    fun songUserRate(@Body body: SongUserRateBody): Observable<Response<HttpResponse<SongUserRateResponse>>>

    @POST("/x/song/user_rate_feedback")
    fun songUserFeedback(@Body body: SongUserRateFeedbackBody): Observable<Response<HttpResponse<Any>>>

    @POST("/x/song/user_rate_submit")
    fun songUserRateSubmit(@Body body: SongUserRateSubmitBody): Observable<Response<HttpResponse<Any>>>

    // The default @Url is absolute and bypasses the base URL, like getCommonProp; data is a
    // String.
    @POST
    fun setCommonProp(
        @Url url: String = "https://api.singapp.example/c/common/prop/set",
        @Body body: CommonPropRequestBody,
    ): Observable<Response<HttpResponse<String>>>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/song/feedback/report")
    fun requestXSongFeedback(@Body post: XFeedbackRequest): Observable<Response<HttpResponse<Any>>>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/song/prompt/report")
    fun requestMusicFeedBack(@Body post: MusicFeedBackRequest): Observable<Response<HttpResponse<Any>>>

    @GET("/x/song/guide_mv/msg")
    fun sendGuideMvMsg(@Query("song_id") id: Long): Observable<Response<HttpResponse<Any>>>

    @POST("x/game/escape_shark/start")
    suspend fun startPelsaBex(@Body body: RoomToothInfo): Response<HttpResponse<Any>>

    // fansClubJoin and sendVipCardGift post the same SendPaidGiftRequest to other routes.
    @POST("/x/wallet/gift/send")
    fun sendPaidGift(@Body request: SendPaidGiftRequest): Observable<Response<HttpResponse<SendPaidGiftsResponse>>>

    @POST("/x/wallet/gift/send_member_card")
    suspend fun sendVipCardGift(@Body request: SendPaidGiftRequest): Response<HttpResponse<Any>>

    @POST("/x/user/privilege/consume")
    fun reportUserReward(@Body body: ConsumeUserRewardBody): Observable<Response<HttpResponse<Any>>>

    @POST("x/game/digital_bomb/start")
    suspend fun startVelriLorGame(@Body body: BombRequestBody): Response<HttpResponse<Any>>

    @POST("x/game/digital_bomb/set")
    suspend fun setBombNum(@Body body: BombRequestBody): Response<HttpResponse<Any>>

    @POST("/x/match/start")
    fun startMatching(@Body body: LiveMatchGameMatchStartRequestBean): Observable<Response<HttpResponse<LiveMatchGameMatchStartBean>>>

    @POST("/x/mv/public_expire")
    fun setMVPublicExpire(@Body data: MvPublicExpireData?): Observable<Response<HttpResponse<Any>>>

    // getMVVisible reads visibility with GET on this same path.
    @POST("/x/mv/visible")
    fun setMVVisibleV2(@Body visibleData: MvVisibleData?): Observable<Response<HttpResponse<MvVisibleResponse>>>

    @POST("/x/song/favorite/add")
    fun songFavoriteAdd(@Body post: FavoriteSongRequest): Observable<Response<HttpResponse<Any>>>

    @POST("/x/song/favorite/del")
    fun songFavoriteDelete(@Body post: FavoriteSongRequest): Observable<Response<HttpResponse<Any>>>

    // The map is the JSON body.
    @POST("/x/game/sengoku/gacha")
    fun sengokuGacha(@Body params: Map<String, Int>) : Observable<Response<HttpResponse<SengokuGachaResult>>>

    @POST("/x/user_level/singer/first_up")
    suspend fun reportSingerFirstUp(
        @Query("is_publish") isPublish: Int?,
        @Body body: ReportSingerFirstUpBody
    ): Response<HttpResponse<Any>>

    // data parses into a map keyed by String.
    @GET("/x/play/sing_challenge/config")
    suspend fun singChallengeConfig(@QueryMap extraParams: HashMap<String, String>): Response<HttpResponse<HashMap<String, ChallengeConfig>>>

    @POST("/x/play/sing_challenge/start")
    suspend fun singChallengeStart(@Body body: SongChallengeStartRequestBody): Response<HttpResponse<Any>>

    @POST("/x/play/sing_challenge/resurrection")
    suspend fun singChallengeResurrection(@Body songState: SingChallengeResurrectionRequestBody): Response<HttpResponse<Any>>

    @POST("/x/common/udid_attr")
    fun reportUdidAttr(@Body body: UdidAttrBody): Observable<Response<HttpResponse<Any>>>

    @POST("x/avatar/switch")
    suspend fun setAvatarSwitch(@Body body: Avatar3dSwitch): Response<HttpResponse<Any>>

    // A GET with side effects; all three queries are required.
    @GET("/x/user/privilege/change")
    suspend fun setUserPrivilege(
        @Query("privilege_key") key: String,
        @Query("priv_id") privilegeId: Int,
        @Query("action") action: Int
    ): Response<HttpResponse<Any>>

    @POST("/x/avatar_3d/fragment_synthesis")
    suspend fun synthesizeAvatarClothesFragment(@Body body: AvatarSynthesizeClothesFragmentRequestBody): Response<HttpResponse<AvatarFragmentSynthesizeResultBean>>

    @GET("/x/game/homepage")
    fun sudGameHomePage(@Query("page_index") pageIndex: Int): Observable<Response<HttpResponse<GameIndexResponse>>>

    // @Url supplies the whole route.
    @POST
    fun sudGameCode(@Url url: String, @Body body: CodeRequest): Observable<Response<HttpResponse<CodeResponse>>>

    // sudGameCreateRoom posts the same GameMatchRequest to /x/game/room.
    @POST("/x/game/room/enter")
    fun sudGameMatch(@Body body: GameMatchRequest): Observable<Response<HttpResponse<SudGameRoom>>>

    @POST("/x/game/room")
    fun sudGameCreateRoom(@Body body: GameMatchRequest): Observable<Response<HttpResponse<SudGameRoom>>>

    // All four queries are required; cursor is a String.
    @GET("/x/game/room/user")
    fun sudGameRoomUsers(@Query("tab") tab: String,
                         @Query("room_id") roomId: String,
                         @Query("cursor") cursor: String,
                         @Query("first_page") firstPage: Int): Observable<Response<HttpResponse<GameUsers>>>

    @POST("/x/game/room/heartbeat")
    fun sudGameHeartBeat(@Body body: GameHeartBeatRequest): Observable<Response<HttpResponse<Any>>>

    @POST("/x/game/ticket")
    fun sudGameTicket(@Body body: GameTicketRequest): Observable<Response<HttpResponse<Any>>>

    @GET("/x/game/record")
    fun sudGameRecord(@Query("game_type") gameType: Int, @Query("cursor") cursor: Int): Observable<Response<HttpResponse<GameRecordList>>>

    @POST("/x/game/like ")
    fun sudGameLike(@Body body: GameLikeRequest): Observable<Response<HttpResponse<Any>>>

    // A null cursor is dropped.
    @GET("/x/game/like_history")
    suspend fun sudGameLikeMeList(@Query("cursor") cursor: Long?, @Query("page_size") pageSize: Int): Response<HttpResponse<GameLikeMeList>>

    @POST("/x/play/sea/stake")
    suspend fun seaStake(@Body body: SeaStakePostData): Response<HttpResponse<SeaStakeResponse>>

    @GET("/x/play/sea/history")
    suspend fun seaHistory(@Query("limit") limit: Int, @Query("cursor") cursor: Long): Response<HttpResponse<SeaHistoryResponse>>

    @GET("/x/play/sea/init")
    suspend fun seaInit(@Query("source_type") sourceType: String?, @Query("source_id") sourceId: String?, @Query("is_first_open") isFirstOpen: Int?): Response<HttpResponse<SeaGameInit>>

    // suspendReportUserSource builds this body positionally as
    // LuckilyReelSetReceiverReq(sourceType, "lucky_scrolls", uid), so that constructor's parameter
    // order must not change.
    @POST("x/play/game/choose_receiver")
    suspend fun setGameReceiver(@Body body: LuckilyReelSetReceiverReq): Response<HttpResponse<Any>>

    // history {
    @GET("/x/play/box/entry")
    suspend fun trafficRoomList(): Response<HttpResponse<TrafficEntryResponse>>

    @GET("/x/play/boxes")
    suspend fun trafficBoxList(@Query("target_owner_id") ownerId: String): Response<HttpResponse<TrafficBoxResponse>>

    // cursor and last_status are dropped when null.
    @GET("/x/play/box/history")
    suspend fun trafficHistory(@Query("type") type: Int,
                               @Query("target_owner_id") ownerId: String,
                               @Query("cursor") cursor: Long?,
                               @Query("last_status") last_status: Long?): Response<HttpResponse<TrafficHistoryResponse>>

    // }

    //wish start
    @POST("/x/wishpool/take")
    fun takeWish(@Body map: HashMap<String, String>): Observable<Response<HttpResponse<Any>>>

    //wish end


    // truth start
    @GET("/x/game/truth_or_dare/list_question")
    suspend fun truthOrDareQuestionList(
            @Query("room_id") roomId: String,
            @Query("question_type") questionType: Int,
            @Query("page_size") pageSize: Int): Response<HttpResponse<TruthOrDareQuestionList>>

    // Returns the created TruthOrDareGameData, the same type it posts.
    @POST("/x/game/truth_or_dare/create")
    suspend fun truthOrDareCreate(@Body body: TruthOrDareGameData): Response<HttpResponse<TruthOrDareGameData>>

    // The join, cancel_join, start, cancel and end steps all post RoomGameRequestBody; the route
    // picks the step.
    @POST("/x/game/truth_or_dare/join")
    suspend fun truthOrDareJoin(@Body body: RoomGameRequestBody): Response<HttpResponse<Any>>

    @POST("/x/game/truth_or_dare/cancel_join")
    suspend fun truthOrDareCancelJoin(@Body body: RoomGameRequestBody): Response<HttpResponse<Any>>

    @POST("/x/game/truth_or_dare/start")
    suspend fun truthOrDareStart(@Body body: RoomGameRequestBody): Response<HttpResponse<Any>>

    @POST("/x/game/truth_or_dare/cancel")
    suspend fun truthOrDareCancel(@Body body: RoomGameRequestBody): Response<HttpResponse<Any>>

    @POST("/x/game/truth_or_dare/end")
    suspend fun truthOrDareEnd(@Body body: RoomGameRequestBody): Response<HttpResponse<Any>>

    // TruthCardFlipRequestBody in, TruthOrDareCardFlip out.
    @POST("/x/game/truth_or_dare/flip")
    suspend fun truthOrDareFlip(@Body body: TruthCardFlipRequestBody): Response<HttpResponse<TruthOrDareCardFlip>>

    @POST("/x/game/truth_or_dare/save_question")
    suspend fun truthOrDareSaveQuestion(@Body body: TruthQuestionBody): Response<HttpResponse<TruthOrDareQuestion>>

    @POST("/x/game/truth_or_dare/delete_question")
    suspend fun truthOrDareDelQuestion(@Body body: TruthQuestionBody): Response<HttpResponse<TruthOrDareQuestion>>

    @POST("/x/game/truth_or_dare/select_punish")
    suspend fun truthOrDareSelectPunish(@Body body: PunishRequestBody): Response<HttpResponse<Any>>

    @POST("/x/game/truth_or_dare/finish_punish")
    suspend fun truthOrDareFinishPunish(@Body body: PunishRequestBody): Response<HttpResponse<Any>>

    // truth end

    //user dynamic start

    @POST("/x/user/dynamic_settings")
    fun updateDynamicSettings(@Body setting: DynamicSettingRequestBody): Observable<Response<HttpResponse<Any>>>

    @POST("/x/user/carousel/singers")
    fun updateDynamicSingers(@Body setting: DynamicSingerRequestBody): Observable<Response<HttpResponse<Any>>>

    @POST("/x/user/carousel/songs")
    fun updateDynamicSongs(@Body setting: DynamicSongRequestBody): Observable<Response<HttpResponse<Any>>>

    @POST("/x/user/carousel/lounges")
    fun updateDynamicLounges(@Body setting: DynamicLoungeRequestBody): Observable<Response<HttpResponse<Any>>>

    @POST("/x/user/carousel/activities")
    fun updateDynamicActivities(@Body setting: DynamicActivityRequestBody): Observable<Response<HttpResponse<Any>>>

    @POST("/x/feed/activity/update")
    fun updateDynamicActivity(@Body setting: DynamicActivityUpdateRequestBody): Observable<Response<HttpResponse<Any>>>

    //user dynamic end

    //update user tag
    @POST("/x/user/hashtag/update")
    fun updateHashTags(@Body updateHashTag: UpdateHashTag?): Observable<Response<HttpResponse<ChristmasBoxData>>>

    @POST("/x/member/avatar/update")
    fun updatePendant(@Body updateAvatarPendant: UpdateAvatarPendant): Observable<Response<HttpResponse<Any>>>

    @POST("/x/user/profile")
    fun updateUserProfile(@Body info: ProfileUpdate): Observable<Response<HttpResponse<Any>>>

    @POST("x/match/switch")
    fun updateMatchSwitch(@Body map: Map<String, Int>?)
            : Observable<Response<HttpResponse<MatchSetSwitchBean>>>

    @POST("x/chat/switch")
    fun updateChatSwitch(@Body map: Map<String, Int>?):
            Observable<Response<HttpResponse<ChatSwitchBean>>>

    //关系链 start
    /**
     * 取关用户
     * @param tua
     */
    @FormUrlEncoded
    @POST("/api/user/relationship/unfollow")
    fun unfollowUsers(@Field("t_uid") tua: String): Observable<Response<HttpResponse<FollowResult>>>

    /**
     * 获取关系链
     */
    @GET("/x/user/relationship/uids")
    suspend fun userRelationList(@Query("tuids") tuids: String?): Response<HttpResponse<ArrayMap<String, Int>>>

    //关系链 end

    //音频点歌评分
    /**
     * 上保存歌曲分值
     */
    @Multipart
    @POST("/x/lg_play/scorerec")
    fun uploadMatchSingData(@Part("match_id") matchId: RequestBody, @Part("room_id") roomId: RequestBody,
                            @Part("audio_id") audioId: RequestBody,
                            @Part("round") round: RequestBody,
                            @Part part: MultipartBody.Part): Observable<Response<HttpResponse<Any>>>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/member/song_request/vote")
    fun votePetitionRank(@Body map: Map<String, String>?): Observable<Response<HttpResponse<Any>>>

    /**
     * 用户解绑
     */
    @FormUrlEncoded
    @POST("/api/user/account/unbind")
    fun userUnbind(@Field("platform") plart: Int): Observable<Response<HttpResponse<Any>>>

    /**
     * 修改用户锁/隐私设置
     */
    @POST("/x/member/privacy/access_switch")
    fun updateAccessSwitch(@Body map: Map<String, Int>?): Observable<Response<HttpResponse<Any>>>

    //领取红包数据
    @GET("/x/wallet/packets")
    fun walletPackets(@Query("target_type") type: String,
                      @Query("target_id") id: String): Observable<Response<HttpResponse<LuckyBagData>>>

    @POST("/x/wallet/packet/receive")
    fun walletPacketReceive(@Body body: LuckyBagMsgBody): Observable<Response<HttpResponse<ReceiveLuckyBagData>>>

    @POST("x/lounge/member_tag")
    suspend fun updateMemberTag(@Body body: UpdateMemberTagRequestBody): Response<HttpResponse<Any>>

    // Map<String, Any?> is covariant in its value type, so the interface-level
    // @JvmSuppressWildcards keeps Kotlin from declaring it as Map<String, ? extends Object> in
    // bytecode, a wildcard type Retrofit rejects for parameters.
    @POST(APIs.URL_BEAUTIFY2)
    fun postH5(
            @HeaderMap extra: Map<String, String?>,
            @Body params: Map<String, Any?>): Observable<Response<HttpResponse<String>>>

    @FormUrlEncoded
    @POST(APIs.URL_BEAUTIFY2)
    fun reportShare2(@Field("shared_platform") type: Int,
                    @Field("shared_action") action: Int,
                    @Field("t_uid") friendId: String?,
                    @Field("extras") extras: Map<String, Any?>? = HashMap()): Observable<Response<HttpResponse<String>>>

    // The unnamed MultipartBody.Part carries its own name and file; action and img_sub_dir are
    // RequestBody parts sent as given.
    @Multipart
    @POST(APIs.URL_BEAUTIFY2)
    fun uploadMvTagImage(@Part body: MultipartBody.Part,
                         @Part("action") action: RequestBody,
                         @Part("img_sub_dir") subDir: RequestBody): Observable<Response<HttpResponse<String>>>

    // Parts typed Long, Int or String go through the registered converter, unlike the RequestBody
    // parts, which are sent byte for byte.
    @Multipart
    @POST(APIs.URL_BEAUTIFY2)
    fun submitFeedback(@Part body: MultipartBody.Part,
                        @Part("action") action: RequestBody,
                        @Part("img_sub_dir") subDir: RequestBody,
                        @Part("content") content: RequestBody,
                        @Part("contact") contact: RequestBody,
                        @Part("date_time") dateTime: Long,
                        @Part("device_info") deviceInfo: String,
                        @Part("nickname") nickname: RequestBody,
                        @Part("feedback_type") feedbackType: Int,
                        @Part("shared_config") sharedConfig: String,
                        @Part("user_id") userId: Long): Observable<Response<HttpResponse<String>>>

    // sign goes out as an HTTP header, and the map is the JSON body.
    @POST(APIs.URL_BEAUTIFY2)
    suspend fun getPazzleByPokemon(@Body map: Map<String, Any?>?,
                           @Header("sign") sign: String): Response<HttpResponse<PazzleListResponse>>

    @GET(APIs.URL_BEAUTIFY2)
    suspend fun getPazzlePieces(@Query("uid") uid: String,
                                @Query("pokemon_id") pokemonId: String): Response<HttpResponse<PuzzlePiecesResponse>>

    @GET(APIs.URL_BEAUTIFY2)
    suspend fun getKaraokeResult(@Query("game_id") gameId: Long): Response<HttpResponse<KaraokeResultResponse>>

    // startTime and endTime default to null and are dropped.
    @GET(APIs.URL_BEAUTIFY2)
    suspend fun getEvolutionTime(
        @Query("pokemon_id") pokemonId: String,
        @Query("startTime") startTime: Long? = null,
        @Query("endTime") endTime: Long? = null
    ): Response<HttpResponse<EvolutionResponse>>
}

@Keep
interface HttpApiMusic {

    /**
     * A Call sends nothing until execute or enqueue; execute still yields a Response, with a
     * non-2xx status as a value.
     */
    @GET(APIs.URL_MUSIC)
    fun getGameBackground(): Call<MusicResponse>

    /**
     * No Response wrapper: a non-2xx status reaches onError as an HttpException. Both methods here
     * use the same route constant.
     */
    @GET(APIs.URL_MUSIC)
    fun getMusicList(@Query("pokemon_id") id: String): Observable<MusicResponse>

}
