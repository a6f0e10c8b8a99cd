/*
 * Builds and wires the app's dependency graph from one application-level object that lazily makes
 * and keeps one instance of each repository, the coroutine scope, the IO dispatcher and the launch
 * initializer. Every lower component reads those instances through its reference to that object.
 * Creation runs top-down: newAppComponentBuilder needs the context module before build, the
 * application object yields retained components, those yield activity components, and activity
 * components yield fragment and view components. Each builder checks its required argument before
 * building. Repository fields are set on particular screens either through static helper calls or
 * by writing a field directly. View models are built from a map of string keys to constructors,
 * and the same keys are gathered into a set that the default factory consults, so the two lists
 * must stay in step.
 */
package com.telmezo.android.renvolix.app;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository;
import com.telmezo.android.renvolix.advancelounge.ui.LoungeDetailActivity;
import com.telmezo.android.renvolix.advancelounge.ui.LoungeGiftRankFragment;
import com.telmezo.android.renvolix.advancelounge.ui.LoungeMineListFragment;
import com.telmezo.android.renvolix.advancelounge.ui.notice.LoungeNoticeDetailViewModel;
import com.telmezo.android.renvolix.advancelounge.ui.notice.LoungeNoticeDetailViewModelKey;
import com.telmezo.android.renvolix.advancelounge.ui.notice.LoungeNoticeViewModel;
import com.telmezo.android.renvolix.advancelounge.ui.notice.LoungeNoticeViewModelKey;
import com.telmezo.android.renvolix.advancelounge.ui.notice.LoungeSendMsgViewModel;
import com.telmezo.android.renvolix.advancelounge.ui.notice.LoungeSendMsgViewModelKey;
import com.telmezo.android.renvolix.advancelounge.viewmodels.KtvDiyTagVM;
import com.telmezo.android.renvolix.advancelounge.viewmodels.KtvDiyTagVMKey;
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeDetailViewModel;
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeDetailViewModelKey;
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeGiftRankViewModel;
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeGiftRankViewModelKey;
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeManagementViewModel;
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeManagementViewModelKey;
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeMemberListViewModel;
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeMemberListViewModelKey;
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeMemberManagerViewModel;
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeMemberManagerViewModelKey;
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeMineListViewModel;
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeMineListViewModelKey;
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeSelectMemberViewModel;
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeSelectMemberViewModelKey;
import com.telmezo.android.renvolix.avatar.AvatarRepository2;
import com.telmezo.android.renvolix.avatar.avatarself.fragment.AvatarFaceHomeFragment;
import com.telmezo.android.renvolix.avatar.avatarself.viewmodel.AvatarDressUpViewMode;
import com.telmezo.android.renvolix.avatar.avatarself.viewmodel.AvatarDressUpViewModelKey;
import com.telmezo.android.renvolix.avatar.avatarself.viewmodel.AvatarSaveViewModel;
import com.telmezo.android.renvolix.avatar.avatarself.viewmodel.AvatarSaveViewModelKey;
import com.telmezo.android.renvolix.avatar.chip.AvatarChipExchangeDialog;
import com.telmezo.android.renvolix.avatar.chip.AvatarChipViewModel;
import com.telmezo.android.renvolix.avatar.chip.AvatarChipViewModelKey;
import com.telmezo.android.renvolix.avatar.dialog.AvatarGiftMallEnterDialog;
import com.telmezo.android.renvolix.avatar.fragment.AvatarEquipmentSettingFragment;
import com.telmezo.android.renvolix.avatar.fragment.AvatarMallFragment;
import com.telmezo.android.renvolix.avatar.photo.AvatarPhotoFragment;
import com.telmezo.android.renvolix.avatar.photo.AvatarPhotoViewModel;
import com.telmezo.android.renvolix.avatar.photo.AvatarPhotoViewModelKey;
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarClothesChipDetailViewModel;
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarClothesChipDetailViewModelKey;
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarEquipmentViewModel;
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarEquipmentViewModelKey;
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarGiftMallEnterViewModel;
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarGiftMallEnterViewModelKey;
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarHomeViewModel;
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarHomeViewModelKey;
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarQuickActionSetViewModel;
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarQuickActionSetViewModelKey;
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarSettingsViewModel;
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarSettingsViewModelKey;
import com.telmezo.android.renvolix.avatar.viewmodel.DownloadResDialogVM;
import com.telmezo.android.renvolix.avatar.viewmodel.DownloadResDialogViewModelKey;
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity;
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment;
import com.telmezo.android.renvolix.common.karaemoji.MvHolder;
import com.telmezo.android.renvolix.common.karaemoji.view.KaraNumberInputFragment;
import com.telmezo.android.renvolix.common.karaemoji.viewmodels.InputVM;
import com.telmezo.android.renvolix.common.karaemoji.viewmodels.InputVMKeyProvider;
import com.telmezo.android.renvolix.family.FamilySendMsgViewModel;
import com.telmezo.android.renvolix.family.FamilySendMsgViewModelKey;
import com.telmezo.android.renvolix.family.ui.FamilyApplyJoinViewModel;
import com.telmezo.android.renvolix.family.ui.FamilyApplyJoinViewModelKey;
import com.telmezo.android.renvolix.family.ui.FamilyCreateViewModel;
import com.telmezo.android.renvolix.family.ui.FamilyCreateViewModelKey;
import com.telmezo.android.renvolix.family.ui.FamilyDetailViewModel;
import com.telmezo.android.renvolix.family.ui.FamilyDetailViewModelKey;
import com.telmezo.android.renvolix.family.ui.FamilyHistoryMsgViewModel;
import com.telmezo.android.renvolix.family.ui.FamilyHistoryMsgViewModelKey;
import com.telmezo.android.renvolix.family.ui.FamilyHomeViewModel;
import com.telmezo.android.renvolix.family.ui.FamilyHomeViewModelKey;
import com.telmezo.android.renvolix.family.ui.FamilyInfoDialogViewModel;
import com.telmezo.android.renvolix.family.ui.FamilyInfoDialogViewModelKey;
import com.telmezo.android.renvolix.family.ui.FamilyListViewModel;
import com.telmezo.android.renvolix.family.ui.FamilyListViewModelKey;
import com.telmezo.android.renvolix.family.ui.FamilyManageViewModel;
import com.telmezo.android.renvolix.family.ui.FamilyManageViewModelKey;
import com.telmezo.android.renvolix.family.ui.FamilyManagerAddingViewModel;
import com.telmezo.android.renvolix.family.ui.FamilyManagerAddingViewModelKey;
import com.telmezo.android.renvolix.family.ui.FamilyManagerViewModel;
import com.telmezo.android.renvolix.family.ui.FamilyManagerViewModelKey;
import com.telmezo.android.renvolix.family.ui.FamilyMembersViewModel;
import com.telmezo.android.renvolix.family.ui.FamilyMembersViewModelKey;
import com.telmezo.android.renvolix.family.ui.FamilySearchViewModel;
import com.telmezo.android.renvolix.family.ui.FamilySearchViewModelKey;
import com.telmezo.android.renvolix.family.ui.notice.FamilyFriendInviteMsgViewModel;
import com.telmezo.android.renvolix.family.ui.notice.FamilyFriendInviteMsgViewModelKey;
import com.telmezo.android.renvolix.family.ui.notice.FamilyNoticeDetailViewModel;
import com.telmezo.android.renvolix.family.ui.notice.FamilyNoticeDetailViewModelKey;
import com.telmezo.android.renvolix.family.ui.notice.FamilyNoticeViewModel;
import com.telmezo.android.renvolix.family.ui.notice.FamilyNoticeViewModelKey;
import com.telmezo.android.renvolix.gamepanel.data.PanelGameRepository;
import com.telmezo.android.renvolix.gamepanel.ui.viewmodel.GameHeadLineVM;
import com.telmezo.android.renvolix.gamepanel.ui.viewmodel.GameHeadLineVmKey;
import com.telmezo.android.renvolix.gamepanel.ui.viewmodel.PanelGameVM;
import com.telmezo.android.renvolix.gamepanel.ui.viewmodel.PanelGameVmKey;
import com.telmezo.android.renvolix.gamepanel.weekcard.WeekCardDialogFragment;
import com.telmezo.android.renvolix.gamepanel.weekcard.WeekCardViewModel;
import com.telmezo.android.renvolix.gamepanel.weekcard.WeekCardViewModelKey;
import com.telmezo.android.renvolix.live.LiveActivity;
import com.telmezo.android.renvolix.live.LiveFinishActivity;
import com.telmezo.android.renvolix.live.LiveInfoActivity;
import com.telmezo.android.renvolix.live.data.LiveRepository;
import com.telmezo.android.renvolix.live.dialog.LimitSpecialGiftDialog;
import com.telmezo.android.renvolix.live.dialog.LiveAnchorTaskDialog;
import com.telmezo.android.renvolix.live.dialog.wheeloffortune.WheelOfFortuneActivity;
import com.telmezo.android.renvolix.live.fragment.InteractEffectViewModel;
import com.telmezo.android.renvolix.live.fragment.InteractEffectViewModelKeyProvider;
import com.telmezo.android.renvolix.live.fragment.LiveFeedViewModel;
import com.telmezo.android.renvolix.live.fragment.LiveFeedViewModelKeyProvider;
import com.telmezo.android.renvolix.live.fragment.LiveFragment;
import com.telmezo.android.renvolix.live.fragment.LiveUserProfileViewModel;
import com.telmezo.android.renvolix.live.fragment.LiveUserProfileViewModelKeyProvider;
import com.telmezo.android.renvolix.live.fragment.rank.RankingGiftViewModel;
import com.telmezo.android.renvolix.live.fragment.rank.RankingGiftViewModelKeyProvider;
import com.telmezo.android.renvolix.live.fragment.rank.RankingHotViewModel;
import com.telmezo.android.renvolix.live.fragment.rank.RankingHotViewModelKeyProvider;
import com.telmezo.android.renvolix.live.viewmodels.EasyDownloadVM;
import com.telmezo.android.renvolix.live.viewmodels.EasyDownloadVMKey;
import com.telmezo.android.renvolix.live.viewmodels.LiveChooseSongTabVM;
import com.telmezo.android.renvolix.live.viewmodels.LiveChooseSongTabVMKey;
import com.telmezo.android.renvolix.live.viewmodels.LiveChooseSongVM;
import com.telmezo.android.renvolix.live.viewmodels.LiveChooseSongVMKey;
import com.telmezo.android.renvolix.live.viewmodels.LiveFinishViewModel;
import com.telmezo.android.renvolix.live.viewmodels.LiveFinishViewModelKey;
import com.telmezo.android.renvolix.live.viewmodels.LiveInfoViewModel;
import com.telmezo.android.renvolix.live.viewmodels.LiveInfoViewModelKey;
import com.telmezo.android.renvolix.live.viewmodels.LivePullNewVM;
import com.telmezo.android.renvolix.live.viewmodels.LivePullNewVMKey;
import com.telmezo.android.renvolix.live.viewmodels.TrafficBoxVM;
import com.telmezo.android.renvolix.live.viewmodels.TrafficBoxVMKey;
import com.telmezo.android.renvolix.live.viewmodels.TrafficListVM;
import com.telmezo.android.renvolix.live.viewmodels.TrafficListVMKey;
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity;
import com.telmezo.android.renvolix.liveroom.LiveRoomChatMicApplyFragment;
import com.telmezo.android.renvolix.liveroom.LiveRoomDiamondFragment;
import com.telmezo.android.renvolix.liveroom.LiveRoomFollowFragment;
import com.telmezo.android.renvolix.liveroom.LiveRoomFragment;
import com.telmezo.android.renvolix.liveroom.LiveRoomGiftFragment;
import com.telmezo.android.renvolix.liveroom.LiveRoomMatchReserveFragment;
import com.telmezo.android.renvolix.liveroom.LiveRoomSingFragment;
import com.telmezo.android.renvolix.liveroom.carriage.CarriageFragment;
import com.telmezo.android.renvolix.liveroom.carriage.CarriageViewModel;
import com.telmezo.android.renvolix.liveroom.carriage.CarriageViewModelKey;
import com.telmezo.android.renvolix.liveroom.customtag.CoverCustomTagViewModelKey;
import com.telmezo.android.renvolix.liveroom.customtag.LiveRoomCoverCustomTagActivity;
import com.telmezo.android.renvolix.liveroom.customtag.LiveRoomCoverCustomTagTemplateDialog;
import com.telmezo.android.renvolix.liveroom.customtag.LiveRoomCoverCustomTagViewModel;
import com.telmezo.android.renvolix.liveroom.jank.JankReducerDetailViewModel;
import com.telmezo.android.renvolix.liveroom.jank.JankReducerDetailViewModelKey;
import com.telmezo.android.renvolix.liveroom.jank.JankReducerDialogFragment;
import com.telmezo.android.renvolix.liveroom.jank.JankReducerViewModel;
import com.telmezo.android.renvolix.liveroom.jank.JankReducerViewModelKey;
import com.telmezo.android.renvolix.liveroom.match.MatchDebugFragment;
import com.telmezo.android.renvolix.liveroom.monster.MonsterFragment;
import com.telmezo.android.renvolix.liveroom.pet.KtvPetEntranceRepository;
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository;
import com.telmezo.android.renvolix.liveroom.repository.TrafficBoxRepository;
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.view.TruthOrDareSetDialogFragment;
import com.telmezo.android.renvolix.liveroom.social.structure.viewmodel.GameVM;
import com.telmezo.android.renvolix.liveroom.social.structure.viewmodel.GameViewModelKey;
import com.telmezo.android.renvolix.liveroom.viewmodels.GiftViewModel;
import com.telmezo.android.renvolix.liveroom.viewmodels.GiftViewModelResolver;
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomDiamondViewModel;
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomDiamondViewModelResolver;
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomWaitSingViewModel;
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomWaitSingViewModelResolver;
import com.telmezo.android.renvolix.liveroom.viewmodels.MonsterViewModel;
import com.telmezo.android.renvolix.liveroom.viewmodels.MonsterViewModelResolver;
import com.telmezo.android.renvolix.liveroom.viewmodels.QiHuaDaHuiRemindVM;
import com.telmezo.android.renvolix.liveroom.viewmodels.QiHuaDaHuiRemindVMResolver;
import com.telmezo.android.renvolix.luckilyreel.data.ReelRepository;
import com.telmezo.android.renvolix.luckilyreel.ui.LuckilyReelDialog;
import com.telmezo.android.renvolix.luckilyreel.ui.viewmodel.LuckilyReelVM;
import com.telmezo.android.renvolix.luckilyreel.ui.viewmodel.LuckilyReelVMResolver;
import com.telmezo.android.renvolix.oke.OkeFragment;
import com.telmezo.android.renvolix.oke.OkeViewModel;
import com.telmezo.android.renvolix.oke.OkeViewModelKeyProvider;
import com.telmezo.android.renvolix.paid_remain.data.PaidRemainRepository;
import com.telmezo.android.renvolix.paid_remain.ui.vm.PaidRemainVM;
import com.telmezo.android.renvolix.paid_remain.ui.vm.PaidRemainVMKeyProvider;
import com.telmezo.android.renvolix.section.ad.reward.BeforeCheckRewardActivity;
import com.telmezo.android.renvolix.section.ad.reward.BeforeCheckRewardActivityMembers;
import com.telmezo.android.renvolix.section.ad.reward.BeforeCheckRewardSilverActivity;
import com.telmezo.android.renvolix.section.ad.reward.BeforeCheckRewardSilverActivityMembers;
import com.telmezo.android.renvolix.section.ad.reward.BeforeCheckRewardSilverViewModel;
import com.telmezo.android.renvolix.section.ad.reward.BeforeCheckRewardSilverViewModelKey;
import com.telmezo.android.renvolix.section.ad.reward.BeforeCheckRewardViewModel;
import com.telmezo.android.renvolix.section.ad.reward.BeforeCheckRewardViewModelKey;
import com.telmezo.android.renvolix.section.ad.reward.silver.SilverRewardTipSingleActivity;
import com.telmezo.android.renvolix.section.album.AvatarBigBrowseActivity;
import com.telmezo.android.renvolix.section.artist.ArtistPersonalSongFragment;
import com.telmezo.android.renvolix.section.artist.ArtistPersonalSongViewModel;
import com.telmezo.android.renvolix.section.artist.ArtistPersonalSongViewModelKeyProvider;
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity;
import com.telmezo.android.renvolix.section.chat.ChatViewModel;
import com.telmezo.android.renvolix.section.chat.ChatViewModelKeyProvider;
import com.telmezo.android.renvolix.section.chorus.ChorusHomeActivity;
import com.telmezo.android.renvolix.section.discover.DiscoverViewModel;
import com.telmezo.android.renvolix.section.discover.DiscoverViewModelKeyProvider;
import com.telmezo.android.renvolix.section.discover.immersive.mv.ImmersiveMvViewModel;
import com.telmezo.android.renvolix.section.discover.immersive.mv.ImmersiveMvViewModelKeyProvider;
import com.telmezo.android.renvolix.section.discover.immersive.reco.ImmersiveUserRecoFragment;
import com.telmezo.android.renvolix.section.discover.moment.MomentFragment;
import com.telmezo.android.renvolix.section.invite.CommonInviteViewModel;
import com.telmezo.android.renvolix.section.invite.CommonInviteViewModelKeyProvider;
import com.telmezo.android.renvolix.section.invite.CommonSearchUserViewModel;
import com.telmezo.android.renvolix.section.invite.CommonSearchUserViewModelKeyProvider;
import com.telmezo.android.renvolix.section.ktv.choose.KaraBaseDialogFragment;
import com.telmezo.android.renvolix.section.ktv.choose.KtvChooseMvActivity;
import com.telmezo.android.renvolix.section.ktv.choose.KtvChooseSongViewModel;
import com.telmezo.android.renvolix.section.ktv.choose.KtvChooseSongViewModelKeyProvider;
import com.telmezo.android.renvolix.section.ktv.choose.KtvChooseMvViewModel;
import com.telmezo.android.renvolix.section.ktv.choose.KtvChooseMvViewModelKeyProvider;
import com.telmezo.android.renvolix.section.ktv.create.CreateKtvActivity;
import com.telmezo.android.renvolix.section.ktv.create.CreateKtvViewModel;
import com.telmezo.android.renvolix.section.ktv.create.CreateKtvViewModelKeyProvider;
import com.telmezo.android.renvolix.section.ktv.feed.LoungeFeedListFragment;
import com.telmezo.android.renvolix.section.ktv.feed.LoungeFeedListViewModel;
import com.telmezo.android.renvolix.section.ktv.feed.LoungeFeedListViewModelKeyProvider;
import com.telmezo.android.renvolix.section.ktv.user.KtvUserDetailViewModel;
import com.telmezo.android.renvolix.section.ktv.user.KtvUserDetailViewModelKeyProvider;
import com.telmezo.android.renvolix.section.ktv.user.UserDetailKtvFragment;
import com.telmezo.android.renvolix.section.ktv.user.UserListKtvViewModel;
import com.telmezo.android.renvolix.section.ktv.user.UserListKtvViewModelKeyProvider;
import com.telmezo.android.renvolix.section.login.DisposableHolder;
import com.telmezo.android.renvolix.section.login.guide.LoginGuideViewModel;
import com.telmezo.android.renvolix.section.login.guide.LoginGuideViewModelKeyProvider;
import com.telmezo.android.renvolix.section.login.phone.PhoneLoginViewModel;
import com.telmezo.android.renvolix.section.login.phone.PhoneLoginViewModelKeyProvider;
import com.telmezo.android.renvolix.section.main.KtvHomeViewModel;
import com.telmezo.android.renvolix.section.main.KtvHomeViewModelKeyProvider;
import com.telmezo.android.renvolix.section.main.MainActivity;
import com.telmezo.android.renvolix.section.main.MainActivityPaidRemainInjector;
import com.telmezo.android.renvolix.section.main.MainViewModel;
import com.telmezo.android.renvolix.section.main.MainViewModelKeyProvider;
import com.telmezo.android.renvolix.section.main.SongHomeFragment;
import com.telmezo.android.renvolix.section.main.SongHomeFragmentSingRepositoryInjector;
import com.telmezo.android.renvolix.section.main.SongHomeViewModel;
import com.telmezo.android.renvolix.section.main.SongHomeViewModelKeyProvider;
import com.telmezo.android.renvolix.section.main.simplify.FeedAgeFragment;
import com.telmezo.android.renvolix.section.main.simplify.FeedAgeFragmentSingRepositoryInjector;
import com.telmezo.android.renvolix.section.main.simplify.FeedAgeViewModel;
import com.telmezo.android.renvolix.section.main.simplify.FeedAgeViewModelKeyProvider;
import com.telmezo.android.renvolix.section.main.simplify.MainNewSimplestFragment;
import com.telmezo.android.renvolix.section.main.simplify.MainNewSimplestFragmentSingRepositoryInjector;
import com.telmezo.android.renvolix.section.main.simplify.MainNewViewModel;
import com.telmezo.android.renvolix.section.main.simplify.MainNewViewModelKeyProvider;
import com.telmezo.android.renvolix.section.me.MineFragment;
import com.telmezo.android.renvolix.section.me.MineFragmentSingRepositoryInjector;
import com.telmezo.android.renvolix.section.me.ProfileActivity;
import com.telmezo.android.renvolix.section.me.ProfileActivitySingRepositoryInjector;
import com.telmezo.android.renvolix.section.me.personal.PersonalFamilyFragment;
import com.telmezo.android.renvolix.section.me.personal.PersonalRepository;
import com.telmezo.android.renvolix.section.me.personal.PersonalViewModel;
import com.telmezo.android.renvolix.section.me.personal.PersonalViewModelProvider;
import com.telmezo.android.renvolix.section.me.setting.tv.TvSwitchSongFragment;
import com.telmezo.android.renvolix.section.me.setting.tv.search.TvSearchFragment;
import com.telmezo.android.renvolix.section.message.GiftHistoryFragment;
import com.telmezo.android.renvolix.section.message.GiftHistoryViewModel;
import com.telmezo.android.renvolix.section.message.GiftHistoryViewModelProvider;
import com.telmezo.android.renvolix.section.message.MessageRepository;
import com.telmezo.android.renvolix.section.notification.RouterViewModel;
import com.telmezo.android.renvolix.section.notification.RouterViewModelProvider;
import com.telmezo.android.renvolix.section.personalauthentication.PersonalSingLevelGuideDialog;
import com.telmezo.android.renvolix.section.playback.PlaybackActivity;
import com.telmezo.android.renvolix.section.playback.PlaybackActivityInjector;
import com.telmezo.android.renvolix.section.playback.local.LocalPlaybackFragment;
import com.telmezo.android.renvolix.section.playback.local.LocalPlaybackFragmentInjector;
import com.telmezo.android.renvolix.section.privatemessage.ui.PrivateMessageActivity;
import com.telmezo.android.renvolix.section.search.SearchActivity;
import com.telmezo.android.renvolix.section.search.SearchHistoryFragment;
import com.telmezo.android.renvolix.section.search.SearchMainFragment;
import com.telmezo.android.renvolix.section.search.SearchViewModel;
import com.telmezo.android.renvolix.section.search.SearchViewModelKey;
import com.telmezo.android.renvolix.section.search.result.SearchAllFragment;
import com.telmezo.android.renvolix.section.search.result.SearchAllFragmentFieldInjector;
import com.telmezo.android.renvolix.section.search.result.SearchChorusFragment;
import com.telmezo.android.renvolix.section.search.result.SearchMvFragment;
import com.telmezo.android.renvolix.section.search.result.SearchRecommendFragment;
import com.telmezo.android.renvolix.section.search.result.SearchResultMainFragment;
import com.telmezo.android.renvolix.section.search.result.SearchSongFragment;
import com.telmezo.android.renvolix.section.search.result.SearchSongFragmentFieldInjector;
import com.telmezo.android.renvolix.section.search.result.SearchUserFragment;
import com.telmezo.android.renvolix.section.sing.LandscapeSingScoreViewModel;
import com.telmezo.android.renvolix.section.sing.LandscapeSingScoreViewModelKeyProvider;
import com.telmezo.android.renvolix.section.sing.SingScoreLandscapeActivity;
import com.telmezo.android.renvolix.section.sing.SingScoreLandscapeActivityMembersInjector;
import com.telmezo.android.renvolix.section.sing.SingScoreViewModel;
import com.telmezo.android.renvolix.section.sing.SingScoreViewModelKeyProvider;
import com.telmezo.android.renvolix.section.sing.download.SongDownloadRepository;
import com.telmezo.android.renvolix.section.singnew.SingActivity;
import com.telmezo.android.renvolix.section.singnew.SingActivityMembersInjector;
import com.telmezo.android.renvolix.section.singnew.SingChallengeActivity;
import com.telmezo.android.renvolix.section.singnew.SingMainFragment;
import com.telmezo.android.renvolix.section.singnew.SingMainFragmentMembersInjector;
import com.telmezo.android.renvolix.section.singnew.SingMainViewModel;
import com.telmezo.android.renvolix.section.singnew.SingMainViewModelKeyProvider;
import com.telmezo.android.renvolix.section.singnew.SingPublishActivity;
import com.telmezo.android.renvolix.section.singnew.SingPublishActivityMembersInjector;
import com.telmezo.android.renvolix.section.singnew.SingRepository;
import com.telmezo.android.renvolix.section.singnew.preview.SingPreviewActivity;
import com.telmezo.android.renvolix.section.singnew.preview.SingPreviewViewModel;
import com.telmezo.android.renvolix.section.singnew.preview.SingPreviewViewModelKeyProvider;
import com.telmezo.android.renvolix.section.singnew.preview.SingSaveFragment;
import com.telmezo.android.renvolix.section.singnew.preview.SingSaveFragmentMembersInjector;
import com.telmezo.android.renvolix.section.singnew.publish.VideoEditCoverActivity;
import com.telmezo.android.renvolix.section.singnew.publish.VideoEditCoverActivityMembersInjector;
import com.telmezo.android.renvolix.section.singsing.SingBgResourceViewModel;
import com.telmezo.android.renvolix.section.singsing.SingBgResourceViewModelKeyProvider;
import com.telmezo.android.renvolix.section.singsing.SingingGroundViewModel;
import com.telmezo.android.renvolix.section.singsing.SingingGroundViewModelKeyProvider;
import com.telmezo.android.renvolix.section.singsing.viewmodel.SongLoadLSVM;
import com.telmezo.android.renvolix.section.singsing.viewmodel.SongLoadLSVMFactory;
import com.telmezo.android.renvolix.section.singsing.viewmodel.SongLoadLSVMInjector;
import com.telmezo.android.renvolix.section.singsing.viewmodel.SongLoadLSVMKey;
import com.telmezo.android.renvolix.section.song.PlaylistDetailViewModel;
import com.telmezo.android.renvolix.section.song.PlaylistDetailViewModelKey;
import com.telmezo.android.renvolix.section.song.SongAgeListFragment;
import com.telmezo.android.renvolix.section.song.SongAgeListFragmentMembersInjector;
import com.telmezo.android.renvolix.section.song.SongDetailFragment;
import com.telmezo.android.renvolix.section.song.SongDetailFragmentMembersInjector;
import com.telmezo.android.renvolix.section.song.SongDetailViewModel;
import com.telmezo.android.renvolix.section.song.SongDetailViewModelKey;
import com.telmezo.android.renvolix.section.song.SongListFragment;
import com.telmezo.android.renvolix.section.song.SongListFragmentMembersInjector;
import com.telmezo.android.renvolix.section.song.load.SongLoadViewModel;
import com.telmezo.android.renvolix.section.song.load.SongLoadViewModelKey;
import com.telmezo.android.renvolix.section.splash.SplashActivity;
import com.telmezo.android.renvolix.section.splash.SplashViewModel;
import com.telmezo.android.renvolix.section.splash.SplashViewModelKey;
import com.telmezo.android.renvolix.section.webview.BrowserViewModel;
import com.telmezo.android.renvolix.section.webview.BrowserViewModelKey;
import com.telmezo.android.renvolix.sudgame.SudGameHomePageFragment;
import com.telmezo.android.renvolix.sudgame.SudGameRecordFragment;
import com.telmezo.android.renvolix.sudgame.repository.SudGameRepository;
import com.telmezo.android.renvolix.sudgame.ui.GameUsersFragment;
import com.telmezo.android.renvolix.sudgame.ui.GameUsersViewModel;
import com.telmezo.android.renvolix.sudgame.ui.GameUsersViewModelKey;
import com.telmezo.android.renvolix.sudgame.ui.SudGameActivity;
import com.telmezo.android.renvolix.sudgame.ui.SudGameFragment;
import com.telmezo.android.renvolix.sudgame.ui.SudGameOverViewModel;
import com.telmezo.android.renvolix.sudgame.ui.SudGameOverViewModelKey;
import com.telmezo.android.renvolix.sudgame.ui.SudGameViewModel;
import com.telmezo.android.renvolix.sudgame.ui.SudGameViewModelKey;
import com.telmezo.android.renvolix.sudgame.ui.prepare.SudPrepareViewModel;
import com.telmezo.android.renvolix.sudgame.ui.prepare.SudPrepareViewModelKeyProvider;
import com.telmezo.android.renvolix.sudgame.viewmodel.SudGameIndexPageViewModel;
import com.telmezo.android.renvolix.sudgame.viewmodel.SudGameIndexPageViewModelKeyProvider;
import com.telmezo.android.renvolix.sudgame.viewmodel.SudGameRecordViewModel;
import com.telmezo.android.renvolix.sudgame.viewmodel.SudGameRecordViewModelKeyProvider;
import com.telmezo.android.renvolix.sudgame.viewmodel.SudLikeListVM;
import com.telmezo.android.renvolix.sudgame.viewmodel.SudLikeListVMKeyProvider;
import com.telmezo.android.renvolix.underwater.UnderWaterDialog;
import com.telmezo.android.renvolix.underwater.UnderWaterVM;
import com.telmezo.android.renvolix.underwater.UnderWaterVMKeyProvider;

import app.family.FamilyRepository;
import app.family.FamilyRepository2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * The app's component tree, written by hand in the form dagger's processor gives: one application
 * (singleton) component, and below it the activity-retained, activity, fragment, view, view-model
 * and view-with-fragment components that the Hilt_* classes reach through their component managers.
 * Each inject method sets the @Inject fields of its class; classes without such fields have
 * nothing to set. The view models named by the key providers are built by the view-model
 * component with their repositories; any other view model comes from the default factory.
 */
public final class DaggerAppComponent {
  /**
   * Private and empty, so the outer class is never instantiated; it only hosts the static entry
   * point, the static helpers and the nested component classes.
   */
  private DaggerAppComponent() {
  }

  /**
   * Returns a fresh builder on every call, and each build makes a new application component with
   * its own providers. Building twice therefore gives two separate sets of repositories that share
   * nothing.
   */
  public static Builder newAppComponentBuilder() {
    return new Builder();
  }

  /**
   * Collects the one required input, the application context module, and turns it into the
   * application component.
   */
  public static final class Builder {
    /**
     * Stays null until contextModule is called; build refuses to run while it is still null.
     */
    private ApplicationContextModule contextModule;

    private Builder() {
    }

    /**
     * Rejects null at once through checkNotNull, which throws NullPointerException, so a missing
     * module fails here rather than later at build. Calling it twice keeps only the last module
     * passed.
     */
    public Builder contextModule(ApplicationContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Returns the application component typed as AppBaseMixin. The concrete class is private, so
     * callers reach it only through the methods that type declares.
     */
    public AppBaseMixin build() {
      // Throws IllegalStateException naming ApplicationContextModule when contextModule was never
      // called. This is the only precondition build checks.
      Preconditions.checkBuilderRequirement(contextModule, ApplicationContextModule.class);
      // No repository is created here, because every provider the component declares only wraps a
      // factory. Each object appears on the first get of its provider.
      return new SingletonCImpl(contextModule);
    }
  }

  /**
   * Application scope: each repository and the launch objects are made once and shared.
   */
  private static final class SingletonCImpl extends AppBaseMixin {
    /**
     * Read again on each construction of the launch initializer and of every view model that takes
     * the Application or Context, always through the ApplicationContextModule factory methods.
     */
    private final ApplicationContextModule contextModule;

    /**
     * One application-wide coroutine scope. The same instance goes to App through inject and into
     * the launch initializer, so work started by either runs in one scope.
     */
    private final Provider<kotlinx.coroutines.CoroutineScope> applicationScopeProvider =
        single(() -> ApplicationScopeModule.provideApplicationScope());

    /**
     * One IO dispatcher. In the shown code it is handed only to the launch initializer.
     */
    private final Provider<kotlinx.coroutines.CoroutineDispatcher> ioDispatcherProvider =
        single(() -> IoDispatcherModule.provideIoDispatcher());

    /**
     * Not assigned where it is declared, because its factory reads contextModule, and that field
     * is only set in the constructor body.
     */
    private final Provider<LaunchInitializer> launchInitializerProvider;

    /**
     * The one SingRepository, made by SingNewModule. It is shared by getSingNew, getController,
     * several activities and fragments and the sing-related view models, so state held in it is
     * seen by all of them.
     */
    private final Provider<SingRepository> singRepositoryProvider =
        single(() -> SingNewModule.provideSingNew());

    /**
     * Shared between MainActivity's injected field and every PaidRemainVM the view-model map
     * builds, so both observe the same repository object.
     */
    private final Provider<PaidRemainRepository> paidRemainRepositoryProvider =
        single(() -> new PaidRemainRepository());

    /**
     * The shared live repository, returned by getLiveRepository and passed to the live-feed,
     * ranking, choose-song, finish, info and several other view models.
     */
    private final Provider<LiveRepository> liveRepositoryProvider =
        single(() -> new LiveRepository());

    /**
     * The shared avatar repository, returned by getAvatar. It is passed to the avatar view models
     * and to many others that need avatar data alongside their own repository.
     */
    private final Provider<AvatarRepository2> avatarRepositoryProvider =
        single(() -> new AvatarRepository2());

    /**
     * Taken by many view models in the map and returned by getLiveRoomRepository. Each receiver
     * gets this same instance, so live-room state is shared among them.
     */
    private final Provider<LiveRoomRepository> liveRoomRepositoryProvider =
        single(() -> new LiveRoomRepository());

    /**
     * Returned by getSudGameRepository and passed to the sud-game view models and to
     * GiftViewModel.
     */
    private final Provider<SudGameRepository> sudGameRepositoryProvider =
        single(() -> new SudGameRepository());

    /**
     * Returned by getPersonal and passed to the song-home, discover, personal, sing-main and
     * sing-preview view models.
     */
    private final Provider<PersonalRepository> personalRepositoryProvider =
        single(() -> new PersonalRepository());

    /**
     * Returned by getLiveRoom and passed to TrafficBoxVM and TrafficListVM.
     */
    private final Provider<TrafficBoxRepository> trafficBoxRepositoryProvider =
        single(() -> new TrafficBoxRepository());

    /**
     * Shared by the lounge view models, KtvDiyTagVM, QiHuaDaHuiRemindVM, CreateKtvViewModel,
     * LoungeFeedListViewModel and KtvUserDetailViewModel.
     */
    private final Provider<LoungeRepository> loungeRepositoryProvider =
        single(() -> new LoungeRepository());

    /**
     * In the shown code it is passed only to LoungeDetailViewModel.
     */
    private final Provider<KtvPetEntranceRepository> ktvPetEntranceRepositoryProvider =
        single(() -> new KtvPetEntranceRepository());

    /**
     * In the shown code it goes only to PersonalViewModel. The family screens and several others
     * take FamilyRepository2 instead, and the two are distinct objects.
     */
    private final Provider<FamilyRepository> familyRepositoryProvider =
        single(() -> new FamilyRepository());

    /**
     * The family repository most family and invite view models receive. LoungeManagementViewModel,
     * LiveUserProfileViewModel and KtvHomeViewModel take it as well.
     */
    private final Provider<FamilyRepository2> familyRepository2Provider =
        single(() -> new FamilyRepository2());

    /**
     * Passed only to GiftHistoryViewModel.
     */
    private final Provider<MessageRepository> messageRepositoryProvider =
        single(() -> new MessageRepository());

    /**
     * Shared by GameHeadLineVM, PanelGameVM and LuckilyReelVM.
     */
    private final Provider<PanelGameRepository> panelGameRepositoryProvider =
        single(() -> new PanelGameRepository());

    /**
     * Passed only to LuckilyReelVM.
     */
    private final Provider<ReelRepository> reelRepositoryProvider =
        single(() -> new ReelRepository());

    /**
     * Passed only to InputVM. Because it is single, every InputVM built in the app's lifetime sees
     * the same holder.
     */
    private final Provider<MvHolder> mvHolderProvider =
        single(() -> new MvHolder());

    /**
     * Never given to a constructor. It is set into SongLoadLSVM after that view model is built.
     */
    private final Provider<SongDownloadRepository> songDownloadRepositoryProvider =
        single(() -> new SongDownloadRepository());

    /**
     * Shared by InputVM, ArtistPersonalSongViewModel, MainViewModel, FeedAgeViewModel,
     * SearchViewModel and PlaylistDetailViewModel.
     */
    private final Provider<AppStatesRepository> appStatesRepositoryProvider =
        single(() -> new AppStatesRepository());

    /**
     * Field initializers run before this body, so every other provider already exists. Only the
     * launch initializer's provider waits until contextModule has been assigned just above.
     */
    private SingletonCImpl(ApplicationContextModule contextModule) {
      this.contextModule = contextModule;
      // The lambda is only stored here. On its first get it reads contextModule, then forces the
      // scope and dispatcher singletons, so the initializer and any later caller of those two
      // providers share the same objects.
      this.launchInitializerProvider = single(() -> LaunchInitializerModule.provideLaunchInitializer(
          ApplicationContextModule_ProvideContextFactory.provideContext(this.contextModule),
          applicationScopeProvider.get(),
          ioDispatcherProvider.get()));
    }

    /**
     * Fills App's two fields through AppFieldInjector. Both values come from single providers, so
     * a repeated call hands over the same objects again.
     */
    @Override
    public void inject(App app) {
      // Order matters only for when things get created. Getting the initializer first creates
      // scope S and the dispatcher inside its factory, and the next line's get then returns that
      // same S rather than a new scope.
      AppFieldInjector.setLaunchInitializer(app, launchInitializerProvider.get());
      AppFieldInjector.setApplicationScope(app, applicationScopeProvider.get());
    }

    @Override
    public LiveRepository getLiveRepository() {
      return liveRepositoryProvider.get();
    }

    @Override
    public AvatarRepository2 getAvatar() {
      return avatarRepositoryProvider.get();
    }

    @Override
    public LiveRoomRepository getLiveRoomRepository() {
      return liveRoomRepositoryProvider.get();
    }

    @Override
    public SudGameRepository getSudGameRepository() {
      return sudGameRepositoryProvider.get();
    }

    @Override
    public PersonalRepository getPersonal() {
      return personalRepositoryProvider.get();
    }

    /**
     * Despite its name this returns the traffic-box repository, not LiveRoomRepository. Code that
     * wants the live-room one must call getLiveRoomRepository.
     */
    @Override
    public TrafficBoxRepository getLiveRoom() {
      return trafficBoxRepositoryProvider.get();
    }

    /**
     * getSingNew and getController return the very same object, so a caller that mixes the two
     * still holds one repository.
     */
    @Override
    public SingRepository getSingNew() {
      return singRepositoryProvider.get();
    }

    @Override
    public SingRepository getController() {
      return singRepositoryProvider.get();
    }

    /**
     * Contributes no entries. Collections.emptySet is immutable, so trying to add to the result
     * throws UnsupportedOperationException.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    /**
     * Each build call on the returned builder creates a new retained component pointing back at
     * this singleton. Nothing is cached here, so retained components are distinct from each other
     * while all sharing the same repositories.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return () -> new ActivityRetainedCImpl(this);
    }
  }

  /**
   * Sits between the application and activity components. It owns one retained lifecycle object
   * and builds activity components that all link to the same singleton.
   */
  private static final class ActivityRetainedCImpl extends AppHiltComponentBase {
    /**
     * The link every activity component built from here inherits. Through it they reach the
     * application's shared providers.
     */
    private final SingletonCImpl singletonC;

    /**
     * Made once per retained component, when that component is constructed.
     */
    private final ActivityRetainedLifecycle lifecycle =
        ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

    private ActivityRetainedCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Always the same lifecycle object for this component, never a new one per call.
      return lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new anonymous builder with its own activity field, so builders never
      // share a half-set state.
      return new ActivityComponentBuilder() {
        private Activity activity;

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
          // Null is rejected here with NullPointerException, so the check in build only has to
          // catch the case where this setter was never called.
          this.activity = Preconditions.checkNotNull(activity);
          return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityComponent build() {
          // Throws IllegalStateException when no activity was set.
          Preconditions.checkBuilderRequirement(activity, Activity.class);
          // The activity component receives only the singleton, so every repository it hands out
          // is the application-wide instance.
          return new ActivityCImpl(singletonC);
        }
      };
    }
  }

  /**
   * Makes the value on the first get and hands out that one value afterwards.
   */
  private static <T> Provider<T> single(Provider<T> factory) {
    // DoubleCheck keeps the first result behind a lock, so even two threads making the first call
    // at once see one instance, and the wrapped factory runs at most once.
    return DoubleCheck.provider(factory);
  }

  /**
   * The class names of the view models that the view-model component builds; the others come from
   * the default factory.
   */
  private static Set<String> viewModelKeys() {
    // Builds a new mutable HashSet on every call, and any repeated strings collapse into one. Each
    // string here must equal a key in getHiltViewModelMap; a key with no map entry leaves no
    // constructor to run, and a map entry with no key here is never chosen for the view-model
    // component.
    return new HashSet<>(Arrays.asList(
        LoungeNoticeDetailViewModelKey.getKey(),
        LoungeNoticeViewModelKey.getKey(),
        LoungeSendMsgViewModelKey.getKey(),
        KtvDiyTagVMKey.getKey(),
        LoungeDetailViewModelKey.getKey(),
        LoungeGiftRankViewModelKey.getKey(),
        LoungeManagementViewModelKey.getKey(),
        LoungeMemberListViewModelKey.getKey(),
        LoungeMemberManagerViewModelKey.getKey(),
        LoungeMineListViewModelKey.getKey(),
        LoungeSelectMemberViewModelKey.getKey(),
        AvatarDressUpViewModelKey.getClassName(),
        AvatarSaveViewModelKey.getClassName(),
        AvatarChipViewModelKey.getClassName(),
        AvatarPhotoViewModelKey.getClassName(),
        AvatarClothesChipDetailViewModelKey.getClassName(),
        AvatarEquipmentViewModelKey.getClassName(),
        AvatarGiftMallEnterViewModelKey.getClassName(),
        AvatarHomeViewModelKey.getClassName(),
        AvatarQuickActionSetViewModelKey.getClassName(),
        AvatarSettingsViewModelKey.getClassName(),
        DownloadResDialogViewModelKey.getClassName(),
        InputVMKeyProvider.viewModelKey(),
        FamilySendMsgViewModelKey.getKey(),
        FamilyApplyJoinViewModelKey.getKey(),
        FamilyCreateViewModelKey.getKey(),
        FamilyDetailViewModelKey.getKey(),
        FamilyHistoryMsgViewModelKey.getKey(),
        FamilyHomeViewModelKey.getKey(),
        FamilyInfoDialogViewModelKey.getKey(),
        FamilyListViewModelKey.getKey(),
        FamilyManageViewModelKey.getKey(),
        FamilyManagerAddingViewModelKey.getKey(),
        FamilyManagerViewModelKey.getKey(),
        FamilyMembersViewModelKey.getKey(),
        FamilySearchViewModelKey.getKey(),
        FamilyFriendInviteMsgViewModelKey.getKey(),
        FamilyNoticeDetailViewModelKey.getKey(),
        FamilyNoticeViewModelKey.getKey(),
        GameHeadLineVmKey.getKey(),
        PanelGameVmKey.getKey(),
        WeekCardViewModelKey.getKey(),
        InteractEffectViewModelKeyProvider.viewModelKey(),
        LiveFeedViewModelKeyProvider.viewModelKey(),
        LiveUserProfileViewModelKeyProvider.viewModelKey(),
        RankingGiftViewModelKeyProvider.viewModelKey(),
        RankingHotViewModelKeyProvider.viewModelKey(),
        EasyDownloadVMKey.key(),
        LiveChooseSongTabVMKey.key(),
        LiveChooseSongVMKey.key(),
        LiveFinishViewModelKey.key(),
        LiveInfoViewModelKey.key(),
        LivePullNewVMKey.key(),
        TrafficBoxVMKey.key(),
        TrafficListVMKey.key(),
        CarriageViewModelKey.provide(),
        CoverCustomTagViewModelKey.provide(),
        JankReducerDetailViewModelKey.provide(),
        JankReducerViewModelKey.provide(),
        GameViewModelKey.provide(),
        GiftViewModelResolver.getName(),
        LiveRoomDiamondViewModelResolver.getName(),
        LiveRoomWaitSingViewModelResolver.getName(),
        MonsterViewModelResolver.getName(),
        QiHuaDaHuiRemindVMResolver.getName(),
        LuckilyReelVMResolver.getName(),
        OkeViewModelKeyProvider.viewModelKey(),
        BeforeCheckRewardSilverViewModelKey.getKey(),
        BeforeCheckRewardViewModelKey.getKey(),
        KtvChooseSongViewModelKeyProvider.viewModelKey(),
        ArtistPersonalSongViewModelKeyProvider.viewModelKey(),
        ChatViewModelKeyProvider.viewModelKey(),
        ImmersiveMvViewModelKeyProvider.viewModelKey(),
        CommonInviteViewModelKeyProvider.viewModelKey(),
        CommonSearchUserViewModelKeyProvider.viewModelKey(),
        KtvChooseMvViewModelKeyProvider.viewModelKey(),
        CreateKtvViewModelKeyProvider.viewModelKey(),
        LoungeFeedListViewModelKeyProvider.viewModelKey(),
        KtvUserDetailViewModelKeyProvider.viewModelKey(),
        UserListKtvViewModelKeyProvider.viewModelKey(),
        LoginGuideViewModelKeyProvider.viewModelKey(),
        PhoneLoginViewModelKeyProvider.viewModelKey(),
        KtvHomeViewModelKeyProvider.viewModelKey(),
        MainViewModelKeyProvider.viewModelKey(),
        SongHomeViewModelKeyProvider.viewModelKey(),
        DiscoverViewModelKeyProvider.viewModelKey(),
        PaidRemainVMKeyProvider.viewModelKey(),
        FeedAgeViewModelKeyProvider.viewModelKey(),
        MainNewViewModelKeyProvider.viewModelKey(),
        PersonalViewModelProvider.getViewModelName(),
        GiftHistoryViewModelProvider.getViewModelName(),
        RouterViewModelProvider.getViewModelName(),
        SearchViewModelKey.provideKey(),
        LandscapeSingScoreViewModelKeyProvider.getKey(),
        SingScoreViewModelKeyProvider.getKey(),
        SingMainViewModelKeyProvider.getKey(),
        SingPreviewViewModelKeyProvider.getKey(),
        SingBgResourceViewModelKeyProvider.viewModelKey(),
        SingingGroundViewModelKeyProvider.viewModelKey(),
        SongLoadLSVMKey.getKey(),
        PlaylistDetailViewModelKey.getKey(),
        SongDetailViewModelKey.getKey(),
        SongLoadViewModelKey.getKey(),
        SplashViewModelKey.getKey(),
        BrowserViewModelKey.getKey(),
        GameUsersViewModelKey.getKey(),
        SudGameOverViewModelKey.getKey(),
        SudGameViewModelKey.getKey(),
        SudPrepareViewModelKeyProvider.encodedName(),
        SudGameIndexPageViewModelKeyProvider.encodedName(),
        SudGameRecordViewModelKeyProvider.encodedName(),
        SudLikeListVMKeyProvider.encodedName(),
        UnderWaterVMKeyProvider.encodedName()));
  }

  /**
   * Returns a fresh builder bound to the given singleton. The activity and fragment components
   * both call this each time they hand out a factory, so builders are never reused.
   */
  private static ViewModelComponentBuilder viewModelComponentBuilder(SingletonCImpl singletonC) {
    return new ViewModelComponentBuilder() {
      // Stays null until savedStateHandle is called; build requires it.
      private SavedStateHandle savedStateHandle;

      // Stays null until viewModelLifecycle is called; build requires it.
      private ViewModelLifecycle viewModelLifecycle;

      @Override
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // Rejects null with NullPointerException, so build only fails when this setter was skipped
        // entirely.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        // Same null rule as the handle setter above.
        this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
        return this;
      }

      @Override
      public dagger.hilt.android.components.ViewModelComponent build() {
        // Both the handle and the lifecycle must be set, in either order, before build. A missing
        // one throws IllegalStateException naming its class, checked handle first.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        // The component built takes only the singleton, so every view model it makes draws its
        // repositories from the application-wide providers.
        return new ViewModelCImpl(singletonC);
      }
    };
  }

  /**
   * Each view model gets the objects its constructor takes; repositories are the application's
   * single instances.
   */
  private static final class ViewModelCImpl extends AppBaseViewModelFactory {
    /**
     * The only state of this component. Every lambda in the map reaches the repository providers
     * through it.
     */
    private final SingletonCImpl singletonC;

    private ViewModelCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    /**
     * Builds a new HashMap on every call, with one lambda per view model. No view model exists
     * until its lambda's get runs, and each get makes a new view model while reusing the singleton
     * repositories.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      Map<String, Provider<ViewModel>> map = new HashMap<>();
      // Example: taking this key's provider and calling get twice gives two different
      // LoungeNoticeDetailViewModel objects that hold the same LoungeRepository.
      map.put(LoungeNoticeDetailViewModelKey.getKey(), () -> new LoungeNoticeDetailViewModel(singletonC.loungeRepositoryProvider.get()));
      map.put(LoungeNoticeViewModelKey.getKey(), () -> new LoungeNoticeViewModel(singletonC.loungeRepositoryProvider.get()));
      map.put(LoungeSendMsgViewModelKey.getKey(), () -> new LoungeSendMsgViewModel(singletonC.loungeRepositoryProvider.get()));
      map.put(KtvDiyTagVMKey.getKey(), () -> new KtvDiyTagVM(singletonC.loungeRepositoryProvider.get()));
      // Needs three repositories, in the order lounge, pet entrance, live room. After their first
      // creation each get only returns the cached object.
      map.put(LoungeDetailViewModelKey.getKey(), () -> new LoungeDetailViewModel(singletonC.loungeRepositoryProvider.get(), singletonC.ktvPetEntranceRepositoryProvider.get(), singletonC.liveRoomRepositoryProvider.get()));
      map.put(LoungeGiftRankViewModelKey.getKey(), () -> new LoungeGiftRankViewModel(singletonC.loungeRepositoryProvider.get()));
      // Built with FamilyRepository2 rather than LoungeRepository, unlike the neighbouring lounge
      // view models.
      map.put(LoungeManagementViewModelKey.getKey(), () -> new LoungeManagementViewModel(singletonC.familyRepository2Provider.get()));
      map.put(LoungeMemberListViewModelKey.getKey(), () -> new LoungeMemberListViewModel(singletonC.loungeRepositoryProvider.get(), singletonC.liveRoomRepositoryProvider.get()));
      map.put(LoungeMemberManagerViewModelKey.getKey(), () -> new LoungeMemberManagerViewModel(singletonC.loungeRepositoryProvider.get()));
      map.put(LoungeMineListViewModelKey.getKey(), () -> new LoungeMineListViewModel(singletonC.loungeRepositoryProvider.get()));
      map.put(LoungeSelectMemberViewModelKey.getKey(), () -> new LoungeSelectMemberViewModel(singletonC.loungeRepositoryProvider.get()));
      // The key comes from AvatarDressUpViewModelKey while the object is an AvatarDressUpViewMode.
      // The lookup matches only the key string, so the two names need not agree.
      map.put(AvatarDressUpViewModelKey.getClassName(), () -> new AvatarDressUpViewMode(singletonC.avatarRepositoryProvider.get()));
      map.put(AvatarSaveViewModelKey.getClassName(), () -> new AvatarSaveViewModel(singletonC.avatarRepositoryProvider.get()));
      map.put(AvatarChipViewModelKey.getClassName(), () -> new AvatarChipViewModel(singletonC.avatarRepositoryProvider.get()));
      map.put(AvatarPhotoViewModelKey.getClassName(), () -> new AvatarPhotoViewModel(singletonC.avatarRepositoryProvider.get()));
      map.put(AvatarClothesChipDetailViewModelKey.getClassName(), () -> new AvatarClothesChipDetailViewModel(singletonC.avatarRepositoryProvider.get()));
      // Takes the live-room repository as well as the avatar one, so equipment changes can draw on
      // live-room state from the shared instance.
      map.put(AvatarEquipmentViewModelKey.getClassName(), () -> new AvatarEquipmentViewModel(singletonC.avatarRepositoryProvider.get(), singletonC.liveRoomRepositoryProvider.get()));
      map.put(AvatarGiftMallEnterViewModelKey.getClassName(), () -> new AvatarGiftMallEnterViewModel(singletonC.avatarRepositoryProvider.get()));
      map.put(AvatarHomeViewModelKey.getClassName(), () -> new AvatarHomeViewModel(singletonC.avatarRepositoryProvider.get()));
      // Unlike the other avatar entries, it takes no avatar repository, only the live-room and
      // live repositories.
      map.put(AvatarQuickActionSetViewModelKey.getClassName(), () -> new AvatarQuickActionSetViewModel(singletonC.liveRoomRepositoryProvider.get(), singletonC.liveRepositoryProvider.get()));
      map.put(AvatarSettingsViewModelKey.getClassName(), () -> new AvatarSettingsViewModel(singletonC.avatarRepositoryProvider.get()));
      map.put(DownloadResDialogViewModelKey.getClassName(), () -> new DownloadResDialogVM(singletonC.avatarRepositoryProvider.get()));
      // Four shared objects, including the only use of MvHolder. Every InputVM therefore reads and
      // writes the same holder.
      map.put(InputVMKeyProvider.viewModelKey(), () -> new InputVM(singletonC.liveRoomRepositoryProvider.get(), singletonC.avatarRepositoryProvider.get(), singletonC.appStatesRepositoryProvider.get(), singletonC.mvHolderProvider.get()));
      map.put(FamilySendMsgViewModelKey.getKey(), () -> new FamilySendMsgViewModel(singletonC.familyRepository2Provider.get()));
      map.put(FamilyApplyJoinViewModelKey.getKey(), () -> new FamilyApplyJoinViewModel(singletonC.familyRepository2Provider.get()));
      map.put(FamilyCreateViewModelKey.getKey(), () -> new FamilyCreateViewModel(singletonC.familyRepository2Provider.get()));
      map.put(FamilyDetailViewModelKey.getKey(), () -> new FamilyDetailViewModel(singletonC.familyRepository2Provider.get()));
      map.put(FamilyHistoryMsgViewModelKey.getKey(), () -> new FamilyHistoryMsgViewModel(singletonC.familyRepository2Provider.get()));
      map.put(FamilyHomeViewModelKey.getKey(), () -> new FamilyHomeViewModel(singletonC.familyRepository2Provider.get()));
      map.put(FamilyInfoDialogViewModelKey.getKey(), () -> new FamilyInfoDialogViewModel(singletonC.familyRepository2Provider.get()));
      map.put(FamilyListViewModelKey.getKey(), () -> new FamilyListViewModel(singletonC.familyRepository2Provider.get()));
      map.put(FamilyManageViewModelKey.getKey(), () -> new FamilyManageViewModel(singletonC.familyRepository2Provider.get()));
      map.put(FamilyManagerAddingViewModelKey.getKey(), () -> new FamilyManagerAddingViewModel(singletonC.familyRepository2Provider.get()));
      map.put(FamilyManagerViewModelKey.getKey(), () -> new FamilyManagerViewModel(singletonC.familyRepository2Provider.get()));
      map.put(FamilyMembersViewModelKey.getKey(), () -> new FamilyMembersViewModel(singletonC.familyRepository2Provider.get()));
      map.put(FamilySearchViewModelKey.getKey(), () -> new FamilySearchViewModel(singletonC.familyRepository2Provider.get()));
      map.put(FamilyFriendInviteMsgViewModelKey.getKey(), () -> new FamilyFriendInviteMsgViewModel(singletonC.familyRepository2Provider.get()));
      map.put(FamilyNoticeDetailViewModelKey.getKey(), () -> new FamilyNoticeDetailViewModel(singletonC.familyRepository2Provider.get()));
      map.put(FamilyNoticeViewModelKey.getKey(), () -> new FamilyNoticeViewModel(singletonC.familyRepository2Provider.get()));
      // GameHeadLineVM and PanelGameVM share one panel-game repository, so data one of them loads
      // is visible to the other.
      map.put(GameHeadLineVmKey.getKey(), () -> new GameHeadLineVM(singletonC.panelGameRepositoryProvider.get()));
      map.put(PanelGameVmKey.getKey(), () -> new PanelGameVM(singletonC.panelGameRepositoryProvider.get()));
      // Takes no constructor arguments; the component here adds only construction.
      map.put(WeekCardViewModelKey.getKey(), () -> new WeekCardViewModel());
      map.put(InteractEffectViewModelKeyProvider.viewModelKey(), () -> new InteractEffectViewModel(singletonC.liveRoomRepositoryProvider.get()));
      map.put(LiveFeedViewModelKeyProvider.viewModelKey(), () -> new LiveFeedViewModel(singletonC.liveRepositoryProvider.get()));
      // Takes the second family repository together with the avatar repository.
      map.put(LiveUserProfileViewModelKeyProvider.viewModelKey(), () -> new LiveUserProfileViewModel(singletonC.familyRepository2Provider.get(), singletonC.avatarRepositoryProvider.get()));
      map.put(RankingGiftViewModelKeyProvider.viewModelKey(), () -> new RankingGiftViewModel(singletonC.liveRepositoryProvider.get()));
      map.put(RankingHotViewModelKeyProvider.viewModelKey(), () -> new RankingHotViewModel(singletonC.liveRepositoryProvider.get()));
      map.put(EasyDownloadVMKey.key(), () -> new EasyDownloadVM(singletonC.liveRepositoryProvider.get()));
      map.put(LiveChooseSongTabVMKey.key(), () -> new LiveChooseSongTabVM(singletonC.liveRepositoryProvider.get()));
      map.put(LiveChooseSongVMKey.key(), () -> new LiveChooseSongVM(singletonC.liveRepositoryProvider.get()));
      map.put(LiveFinishViewModelKey.key(), () -> new LiveFinishViewModel(singletonC.liveRepositoryProvider.get()));
      map.put(LiveInfoViewModelKey.key(), () -> new LiveInfoViewModel(singletonC.liveRepositoryProvider.get(), singletonC.avatarRepositoryProvider.get()));
      map.put(LivePullNewVMKey.key(), () -> new LivePullNewVM(singletonC.liveRepositoryProvider.get()));
      // Takes the live-room and traffic-box repositories. TrafficListVM below needs only the
      // traffic-box one.
      map.put(TrafficBoxVMKey.key(), () -> new TrafficBoxVM(singletonC.liveRoomRepositoryProvider.get(), singletonC.trafficBoxRepositoryProvider.get()));
      map.put(TrafficListVMKey.key(), () -> new TrafficListVM(singletonC.trafficBoxRepositoryProvider.get()));
      map.put(CarriageViewModelKey.provide(), () -> new CarriageViewModel(singletonC.liveRoomRepositoryProvider.get()));
      // The second entry with no arguments; its key comes from CoverCustomTagViewModelKey, not
      // from a class of the same name.
      map.put(CoverCustomTagViewModelKey.provide(), () -> new LiveRoomCoverCustomTagViewModel());
      map.put(JankReducerDetailViewModelKey.provide(), () -> new JankReducerDetailViewModel(singletonC.liveRoomRepositoryProvider.get()));
      map.put(JankReducerViewModelKey.provide(), () -> new JankReducerViewModel(singletonC.liveRoomRepositoryProvider.get()));
      map.put(GameViewModelKey.provide(), () -> new GameVM(singletonC.liveRoomRepositoryProvider.get()));
      // Takes four different repositories. Each is the shared instance, so the live-room state it
      // reads is the same one the other live-room view models see.
      map.put(GiftViewModelResolver.getName(), () -> new GiftViewModel(singletonC.sudGameRepositoryProvider.get(), singletonC.liveRoomRepositoryProvider.get(), singletonC.avatarRepositoryProvider.get(), singletonC.liveRepositoryProvider.get()));
      map.put(LiveRoomDiamondViewModelResolver.getName(), () -> new LiveRoomDiamondViewModel(singletonC.liveRoomRepositoryProvider.get()));
      map.put(LiveRoomWaitSingViewModelResolver.getName(), () -> new LiveRoomWaitSingViewModel(singletonC.liveRoomRepositoryProvider.get()));
      map.put(MonsterViewModelResolver.getName(), () -> new MonsterViewModel(singletonC.liveRoomRepositoryProvider.get(), singletonC.liveRepositoryProvider.get()));
      map.put(QiHuaDaHuiRemindVMResolver.getName(), () -> new QiHuaDaHuiRemindVM(singletonC.loungeRepositoryProvider.get()));
      // The only view model that takes ReelRepository. It combines it with the live-room and
      // panel-game repositories.
      map.put(LuckilyReelVMResolver.getName(), () -> new LuckilyReelVM(singletonC.liveRoomRepositoryProvider.get(), singletonC.reelRepositoryProvider.get(), singletonC.panelGameRepositoryProvider.get()));
      map.put(OkeViewModelKeyProvider.viewModelKey(), () -> new OkeViewModel(singletonC.liveRoomRepositoryProvider.get()));
      map.put(BeforeCheckRewardSilverViewModelKey.getKey(), () -> new BeforeCheckRewardSilverViewModel(singletonC.liveRoomRepositoryProvider.get()));
      map.put(BeforeCheckRewardViewModelKey.getKey(), () -> new BeforeCheckRewardViewModel(singletonC.liveRoomRepositoryProvider.get()));
      // Receives the Application from the context module on each build, together with the
      // live-room and avatar repositories.
      map.put(KtvChooseSongViewModelKeyProvider.viewModelKey(), () -> new KtvChooseSongViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.contextModule), singletonC.liveRoomRepositoryProvider.get(), singletonC.avatarRepositoryProvider.get()));
      map.put(ArtistPersonalSongViewModelKeyProvider.viewModelKey(), () -> new ArtistPersonalSongViewModel(singletonC.appStatesRepositoryProvider.get()));
      map.put(ChatViewModelKeyProvider.viewModelKey(), () -> new ChatViewModel(singletonC.avatarRepositoryProvider.get()));
      map.put(ImmersiveMvViewModelKeyProvider.viewModelKey(), () -> new ImmersiveMvViewModel(singletonC.avatarRepositoryProvider.get()));
      map.put(CommonInviteViewModelKeyProvider.viewModelKey(), () -> new CommonInviteViewModel(singletonC.familyRepository2Provider.get()));
      map.put(CommonSearchUserViewModelKeyProvider.viewModelKey(), () -> new CommonSearchUserViewModel(singletonC.familyRepository2Provider.get()));
      map.put(KtvChooseMvViewModelKeyProvider.viewModelKey(), () -> new KtvChooseMvViewModel(singletonC.liveRoomRepositoryProvider.get(), singletonC.avatarRepositoryProvider.get()));
      // Takes three repositories, so lounge and live-room data both flow into the one view model.
      map.put(CreateKtvViewModelKeyProvider.viewModelKey(), () -> new CreateKtvViewModel(singletonC.liveRoomRepositoryProvider.get(), singletonC.loungeRepositoryProvider.get(), singletonC.avatarRepositoryProvider.get()));
      map.put(LoungeFeedListViewModelKeyProvider.viewModelKey(), () -> new LoungeFeedListViewModel(singletonC.loungeRepositoryProvider.get()));
      map.put(KtvUserDetailViewModelKeyProvider.viewModelKey(), () -> new KtvUserDetailViewModel(singletonC.loungeRepositoryProvider.get(), singletonC.liveRoomRepositoryProvider.get(), singletonC.avatarRepositoryProvider.get()));
      map.put(UserListKtvViewModelKeyProvider.viewModelKey(), () -> new UserListKtvViewModel(singletonC.liveRoomRepositoryProvider.get()));
      // No dependencies, like MainNewViewModel further down.
      map.put(LoginGuideViewModelKeyProvider.viewModelKey(), () -> new LoginGuideViewModel());
      // Gets a new DisposableHolder on each build. Unlike the repositories, that holder belongs to
      // one PhoneLoginViewModel and is not shared.
      map.put(PhoneLoginViewModelKeyProvider.viewModelKey(), () -> new PhoneLoginViewModel(new DisposableHolder()));
      map.put(KtvHomeViewModelKeyProvider.viewModelKey(), () -> new KtvHomeViewModel(singletonC.familyRepository2Provider.get(), singletonC.liveRepositoryProvider.get(), singletonC.avatarRepositoryProvider.get()));
      // Receives the Application object, not a plain Context, along with the app-states
      // repository.
      map.put(MainViewModelKeyProvider.viewModelKey(), () -> new MainViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.contextModule), singletonC.appStatesRepositoryProvider.get()));
      map.put(SongHomeViewModelKeyProvider.viewModelKey(), () -> new SongHomeViewModel(singletonC.personalRepositoryProvider.get()));
      map.put(DiscoverViewModelKeyProvider.viewModelKey(), () -> new DiscoverViewModel(singletonC.personalRepositoryProvider.get()));
      // Shares its repository with MainActivity's injected field, so updates through either are
      // seen by both.
      map.put(PaidRemainVMKeyProvider.viewModelKey(), () -> new PaidRemainVM(singletonC.paidRemainRepositoryProvider.get()));
      map.put(FeedAgeViewModelKeyProvider.viewModelKey(), () -> new FeedAgeViewModel(singletonC.appStatesRepositoryProvider.get()));
      map.put(MainNewViewModelKeyProvider.viewModelKey(), () -> new MainNewViewModel());
      // The only view model given the first FamilyRepository, together with the personal
      // repository.
      map.put(PersonalViewModelProvider.getViewModelName(), () -> new PersonalViewModel(singletonC.familyRepositoryProvider.get(), singletonC.personalRepositoryProvider.get()));
      map.put(GiftHistoryViewModelProvider.getViewModelName(), () -> new GiftHistoryViewModel(singletonC.messageRepositoryProvider.get()));
      map.put(RouterViewModelProvider.getViewModelName(), () -> new RouterViewModel(singletonC.liveRoomRepositoryProvider.get()));
      map.put(SearchViewModelKey.provideKey(), () -> new SearchViewModel(singletonC.liveRoomRepositoryProvider.get(), singletonC.avatarRepositoryProvider.get(), singletonC.appStatesRepositoryProvider.get()));
      // This key and the next few come from getKey on their providers, and viewModelKeys calls the
      // same methods, so both lists get identical strings.
      map.put(LandscapeSingScoreViewModelKeyProvider.getKey(), () -> new LandscapeSingScoreViewModel(singletonC.singRepositoryProvider.get()));
      map.put(SingScoreViewModelKeyProvider.getKey(), () -> new SingScoreViewModel(singletonC.singRepositoryProvider.get()));
      // Receives the application Context read from the context module, plus the sing and personal
      // repositories. SingPreviewViewModel on the next line takes the same three.
      map.put(SingMainViewModelKeyProvider.getKey(), () -> new SingMainViewModel(singletonC.singRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.contextModule), singletonC.personalRepositoryProvider.get()));
      map.put(SingPreviewViewModelKeyProvider.getKey(), () -> new SingPreviewViewModel(singletonC.singRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.contextModule), singletonC.personalRepositoryProvider.get()));
      map.put(SingBgResourceViewModelKeyProvider.viewModelKey(), () -> new SingBgResourceViewModel(singletonC.singRepositoryProvider.get()));
      map.put(SingingGroundViewModelKeyProvider.viewModelKey(), () -> new SingingGroundViewModel(singletonC.singRepositoryProvider.get()));
      // A two-step build: the factory makes the object from the sing repository, then a setter
      // adds the download repository before the lambda returns, so no caller ever gets the view
      // model without it.
      map.put(SongLoadLSVMKey.getKey(), () -> {
        SongLoadLSVM viewModel = SongLoadLSVMFactory.create(singletonC.singRepositoryProvider.get());
        // The only place in the shown code that hands out the SongDownloadRepository singleton.
        SongLoadLSVMInjector.setSongRepository(viewModel, singletonC.songDownloadRepositoryProvider.get());
        return viewModel;
      });
      map.put(PlaylistDetailViewModelKey.getKey(), () -> new PlaylistDetailViewModel(singletonC.appStatesRepositoryProvider.get()));
      map.put(SongDetailViewModelKey.getKey(), () -> new SongDetailViewModel(singletonC.singRepositoryProvider.get()));
      // Takes the application Context as its second argument, after the sing repository.
      map.put(SongLoadViewModelKey.getKey(), () -> new SongLoadViewModel(singletonC.singRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.contextModule)));
      // Receives the same launch initializer instance that App gets through inject, because both
      // read one single provider.
      map.put(SplashViewModelKey.getKey(), () -> new SplashViewModel(singletonC.launchInitializerProvider.get()));
      map.put(BrowserViewModelKey.getKey(), () -> new BrowserViewModel(singletonC.liveRoomRepositoryProvider.get()));
      map.put(GameUsersViewModelKey.getKey(), () -> new GameUsersViewModel(singletonC.sudGameRepositoryProvider.get(), singletonC.avatarRepositoryProvider.get()));
      map.put(SudGameOverViewModelKey.getKey(), () -> new SudGameOverViewModel(singletonC.sudGameRepositoryProvider.get()));
      map.put(SudGameViewModelKey.getKey(), () -> new SudGameViewModel(singletonC.sudGameRepositoryProvider.get(), singletonC.avatarRepositoryProvider.get()));
      // The sud-game keys come from encodedName. viewModelKeys calls the same methods, so the
      // strings agree as long as both sides keep calling the same one.
      map.put(SudPrepareViewModelKeyProvider.encodedName(), () -> new SudPrepareViewModel(singletonC.sudGameRepositoryProvider.get()));
      map.put(SudGameIndexPageViewModelKeyProvider.encodedName(), () -> new SudGameIndexPageViewModel(singletonC.sudGameRepositoryProvider.get()));
      map.put(SudGameRecordViewModelKeyProvider.encodedName(), () -> new SudGameRecordViewModel(singletonC.sudGameRepositoryProvider.get()));
      map.put(SudLikeListVMKeyProvider.encodedName(), () -> new SudLikeListVM(singletonC.sudGameRepositoryProvider.get()));
      // UnderWaterVM takes only the live-room repository.
      map.put(UnderWaterVMKeyProvider.encodedName(), () -> new UnderWaterVM(singletonC.liveRoomRepositoryProvider.get()));
      // The caller gets the mutable HashMap; since a new one is built per call, changes to it do
      // not carry into later calls.
      return map;
    }
  }

  /**
   * The view component. It has no fields, and its one inject method sets nothing.
   */
  private static final class ViewCImpl extends AppBaseModel {
    @Override
    public void inject(AvatarChipExchangeDialog avatarChipExchangeDialog) {
    }
  }

  /**
   * The view-with-fragment component. It declares no members of its own.
   */
  private static final class ViewWithFragmentCImpl extends AppBaseWorker {
  }

  /**
   * Per activity: supplies view-model factories, builds fragment and view components, and sets
   * repository fields on the activities that declare them.
   */
  private static final class ActivityCImpl extends AppHiltComponent {
    /**
     * Passed down unchanged to every fragment component and view-model builder this activity
     * component makes.
     */
    private final SingletonCImpl singletonC;

    private ActivityCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call pairs a fresh key set with a fresh view-model builder bound to the singleton;
      // nothing is cached between calls.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), viewModelComponentBuilder(singletonC));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Returns a new set on every call, so a caller may change its copy without affecting any
      // other.
      return viewModelKeys();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Not cached: each call gives a new builder whose handle and lifecycle are still unset.
      return viewModelComponentBuilder(singletonC);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call returns a new builder with its own fragment field.
      return new FragmentComponentBuilder() {
        private Fragment fragment;

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          // Rejects null with NullPointerException.
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public dagger.hilt.android.components.FragmentComponent build() {
          // Throws IllegalStateException when no fragment was set.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          // The fragment component receives only the singleton, so its injected repositories are
          // the application-wide ones.
          return new FragmentCImpl(singletonC);
        }
      };
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Each call returns a new builder with its own view field.
      return new ViewComponentBuilder() {
        private View view;

        @Override
        public ViewComponentBuilder view(View view) {
          // Rejects null with NullPointerException.
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public dagger.hilt.android.components.ViewComponent build() {
          // The view only has to be set and non-null.
          Preconditions.checkBuilderRequirement(view, View.class);
          // The view component is built with no arguments at all.
          return new ViewCImpl();
        }
      };
    }

    @Override
    public void inject(LoungeDetailActivity activity) {
    }

    @Override
    public void inject(KaraBaseActivity karaBaseActivity) {
    }

    @Override
    public void inject(LiveActivity liveActivity) {
    }

    @Override
    public void inject(LiveFinishActivity liveFinishActivity) {
    }

    @Override
    public void inject(LiveInfoActivity liveInfoActivity) {
    }

    @Override
    public void inject(WheelOfFortuneActivity wheelOfFortuneActivity) {
    }

    @Override
    public void inject(LiveRoomActivity liveRoomActivity) {
    }

    @Override
    public void inject(LiveRoomCoverCustomTagActivity liveRoomCoverCustomTagActivity) {
    }

    @Override
    public void injectBeforeCheckRewardActivity(BeforeCheckRewardActivity activity) {
      // Sets the shared SingRepository through the activity's member helper. The silver variant
      // below uses its own helper, with the same repository.
      BeforeCheckRewardActivityMembers.injectSingRepository(activity, singletonC.singRepositoryProvider.get());
    }

    @Override
    public void injectBeforeCheckRewardSilverActivity(BeforeCheckRewardSilverActivity activity) {
      BeforeCheckRewardSilverActivityMembers.injectSingRepository(activity, singletonC.singRepositoryProvider.get());
    }

    @Override
    public void inject(SilverRewardTipSingleActivity silverRewardTipSingleActivity) {
    }

    @Override
    public void inject(AvatarBigBrowseActivity avatarBigBrowseActivity) {
    }

    @Override
    public void inject(GoldenCoinActivity goldenCoinActivity) {
    }

    @Override
    public void inject(ChorusHomeActivity chorusHomeActivity) {
      // Written straight into the field. Because ChorusHomeActivity is in another package, that
      // field must stay public or this line stops compiling.
      chorusHomeActivity.singRepository = singletonC.singRepositoryProvider.get();
    }

    @Override
    public void inject(KtvChooseMvActivity ktvChooseMvActivity) {
    }

    @Override
    public void inject(CreateKtvActivity createKtvActivity) {
    }

    @Override
    public void inject(MainActivity mainActivity) {
      // The same PaidRemainRepository instance PaidRemainVM gets from the view-model map, so the
      // activity and that view model share it.
      MainActivityPaidRemainInjector.injectPaidRemainRepository(mainActivity, singletonC.paidRemainRepositoryProvider.get());
    }

    @Override
    public void inject(ProfileActivity profileActivity) {
      // The profile screen receives the same SingRepository the other sing screens get.
      ProfileActivitySingRepositoryInjector.injectSingRepository(profileActivity, singletonC.singRepositoryProvider.get());
    }

    @Override
    public void inject(PlaybackActivity playbackActivity) {
      // Playback gets the shared SingRepository through its own injector helper.
      PlaybackActivityInjector.injectSingRepository(playbackActivity, singletonC.singRepositoryProvider.get());
    }

    @Override
    public void inject(PrivateMessageActivity activity) {
    }

    @Override
    public void inject(SearchActivity activity) {
    }

    @Override
    public void injectSingScoreLandscapeActivity(SingScoreLandscapeActivity singScoreLandscapeActivity) {
      // Landscape scoring gets the shared repository through its members injector.
      // LandscapeSingScoreViewModel receives the same object from the map.
      SingScoreLandscapeActivityMembersInjector.injectSingRepository(singScoreLandscapeActivity, singletonC.singRepositoryProvider.get());
    }

    @Override
    public void injectSingActivity(SingActivity singActivity) {
      // SingActivity's members injector, reused on the next inject method for the challenge
      // screen.
      SingActivityMembersInjector.injectSingRepository(singActivity, singletonC.singRepositoryProvider.get());
    }

    @Override
    public void injectSingChallengeActivity(SingChallengeActivity singChallengeActivity) {
      // Reuses SingActivity's injector for the challenge screen, so both screens get the same
      // repository through the same setter.
      SingActivityMembersInjector.injectSingRepository(singChallengeActivity, singletonC.singRepositoryProvider.get());
    }

    @Override
    public void injectSingPublishActivity(SingPublishActivity singPublishActivity) {
      // The publish screen gets the shared SingRepository through its own members injector.
      SingPublishActivityMembersInjector.injectSingRepository(singPublishActivity, singletonC.singRepositoryProvider.get());
    }

    @Override
    public void injectSingPreviewActivity(SingPreviewActivity singPreviewActivity) {
    }

    @Override
    public void injectVideoEditCoverActivity(VideoEditCoverActivity videoEditCoverActivity) {
      // Cover editing gets the same SingRepository instance through its members injector.
      VideoEditCoverActivityMembersInjector.injectSingRepository(videoEditCoverActivity, singletonC.singRepositoryProvider.get());
    }

    @Override
    public void injectSplashActivity(SplashActivity activity) {
    }

    @Override
    public void injectSudGameActivity(SudGameActivity activity) {
    }
  }

  /**
   * Per fragment: supplies view-model factories, builds view-with-fragment components, and sets
   * the sing repository on the fragments that declare it.
   */
  private static final class FragmentCImpl extends FragmentHiltComponent {
    /**
     * Every fragment inject method below that sets a value reaches the repository through this
     * link.
     */
    private final SingletonCImpl singletonC;

    private FragmentCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    /**
     * The helper each repository-setting inject method in this class calls. Every call returns the
     * same singleton, created on first use.
     */
    private SingRepository singRepository() {
      return singletonC.singRepositoryProvider.get();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Reads the static viewModelKeys directly. The set content is the same as what ActivityCImpl
      // hands out, and the view-model builder is fresh each call.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), viewModelComponentBuilder(singletonC));
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each call returns a new builder with its own view field.
      return new ViewWithFragmentComponentBuilder() {
        private View view;

        @Override
        public ViewWithFragmentComponentBuilder view(View view) {
          // Rejects null with NullPointerException.
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public dagger.hilt.android.components.ViewWithFragmentComponent build() {
          // Throws IllegalStateException when no view was set.
          Preconditions.checkBuilderRequirement(view, View.class);
          // The component is built with no arguments.
          return new ViewWithFragmentCImpl();
        }
      };
    }

    @Override
    public void inject(LoungeGiftRankFragment fragment) {
    }

    @Override
    public void inject(LoungeMineListFragment fragment) {
    }

    @Override
    public void inject(AvatarFaceHomeFragment fragment) {
    }

    @Override
    public void inject(AvatarGiftMallEnterDialog avatarGiftMallEnterDialog) {
    }

    @Override
    public void inject(AvatarEquipmentSettingFragment avatarEquipmentSettingFragment) {
    }

    @Override
    public void inject(AvatarMallFragment avatarMallFragment) {
    }

    @Override
    public void inject(AvatarPhotoFragment avatarPhotoFragment) {
    }

    @Override
    public void inject(KaraBaseFragment karaBaseFragment) {
    }

    @Override
    public void inject(KaraNumberInputFragment karaNumberInputFragment) {
    }

    @Override
    public void inject(WeekCardDialogFragment weekCardDialogFragment) {
    }

    @Override
    public void inject(LiveAnchorTaskDialog liveAnchorTaskDialog) {
    }

    @Override
    public void inject(LimitSpecialGiftDialog limitSpecialGiftDialog) {
    }

    @Override
    public void inject(LiveFragment liveFragment) {
    }

    @Override
    public void inject(LiveRoomChatMicApplyFragment liveRoomChatMicApplyFragment) {
    }

    @Override
    public void inject(LiveRoomDiamondFragment liveRoomDiamondFragment) {
    }

    @Override
    public void inject(LiveRoomFollowFragment liveRoomFollowFragment) {
    }

    @Override
    public void inject(LiveRoomFragment liveRoomFragment) {
    }

    @Override
    public void inject(LiveRoomGiftFragment liveRoomGiftFragment) {
    }

    @Override
    public void inject(LiveRoomMatchReserveFragment liveRoomMatchReserveFragment) {
    }

    @Override
    public void inject(LiveRoomSingFragment liveRoomSingFragment) {
    }

    @Override
    public void inject(CarriageFragment carriageFragment) {
    }

    @Override
    public void inject(LiveRoomCoverCustomTagTemplateDialog liveRoomCoverCustomTagTemplateDialog) {
    }

    @Override
    public void inject(JankReducerDialogFragment liveRoomJankReducerDialog) {
    }

    @Override
    public void inject(MatchDebugFragment matchDebugFragment) {
    }

    @Override
    public void inject(MonsterFragment monsterFragment) {
    }

    @Override
    public void inject(TruthOrDareSetDialogFragment fragment) {
    }

    /**
     * Overrides the parent's method for LuckilyReelDialog and sets nothing.
     */
    @Override
    public void onLuckilyReelDialog(LuckilyReelDialog dialog) {
    }

    @Override
    public void inject(OkeFragment okeFragment) {
    }

    @Override
    public void inject(ArtistPersonalSongFragment artistPersonalSongFragment) {
    }

    @Override
    public void inject(ImmersiveUserRecoFragment immersiveUserRecoFragment) {
    }

    @Override
    public void inject(MomentFragment momentFragment) {
      // A direct field write. MomentFragment is in another package, so the field must remain
      // public for this to compile.
      momentFragment.singRepository = singRepository();
    }

    @Override
    public void inject(KaraBaseDialogFragment karaBaseDialogFragment) {
    }

    @Override
    public void inject(LoungeFeedListFragment loungeFeedListFragment) {
    }

    @Override
    public void inject(UserDetailKtvFragment userDetailKtvFragment) {
    }

    @Override
    public void inject(SongHomeFragment songHomeFragment) {
      // The four home and profile fragments here each get the shared SingRepository through their
      // own static injector.
      SongHomeFragmentSingRepositoryInjector.injectSingRepository(songHomeFragment, singRepository());
    }

    @Override
    public void inject(FeedAgeFragment feedAgeFragment) {
      // The feed-age fragment gets the same SingRepository the song-home fragment gets.
      FeedAgeFragmentSingRepositoryInjector.injectSingRepository(feedAgeFragment, singRepository());
    }

    @Override
    public void inject(MainNewSimplestFragment mainNewSimplestFragment) {
      // The simplest home fragment gets the same SingRepository through its own static injector.
      MainNewSimplestFragmentSingRepositoryInjector.injectSingRepository(mainNewSimplestFragment, singRepository());
    }

    @Override
    public void inject(MineFragment mineFragment) {
      // The mine fragment gets the same shared repository through its own static injector.
      MineFragmentSingRepositoryInjector.injectSingRepository(mineFragment, singRepository());
    }

    @Override
    public void inject(PersonalFamilyFragment fragment) {
    }

    @Override
    public void inject(TvSwitchSongFragment fragment) {
    }

    @Override
    public void inject(TvSearchFragment fragment) {
    }

    @Override
    public void inject(GiftHistoryFragment giftHistoryFragment) {
    }

    @Override
    public void inject(PersonalSingLevelGuideDialog personalSingLevelGuideDialog) {
    }

    @Override
    public void inject(LocalPlaybackFragment fragment) {
      // Local playback gets the same repository PlaybackActivity gets.
      LocalPlaybackFragmentInjector.injectSingRepository(fragment, singRepository());
    }

    @Override
    public void inject(SearchHistoryFragment fragment) {
    }

    @Override
    public void inject(SearchMainFragment fragment) {
    }

    @Override
    public void inject(SearchAllFragment fragment) {
      // Of the search result fragments, only this one and SearchSongFragment receive a repository
      // here.
      SearchAllFragmentFieldInjector.injectSingRepository(fragment, singRepository());
    }

    @Override
    public void inject(SearchChorusFragment fragment) {
    }

    @Override
    public void inject(SearchMvFragment fragment) {
    }

    @Override
    public void inject(SearchRecommendFragment fragment) {
    }

    @Override
    public void inject(SearchResultMainFragment fragment) {
    }

    @Override
    public void inject(SearchSongFragment fragment) {
      // Same repository and same kind of field helper as SearchAllFragment above.
      SearchSongFragmentFieldInjector.injectSingRepository(fragment, singRepository());
    }

    @Override
    public void inject(SearchUserFragment fragment) {
    }

    @Override
    public void injectSingMainFragment(SingMainFragment singMainFragment) {
      // The sing-main fragment and SingMainViewModel end up holding one SingRepository instance.
      SingMainFragmentMembersInjector.injectSingRepository(singMainFragment, singRepository());
    }

    @Override
    public void injectSingSaveFragment(SingSaveFragment singSaveFragment) {
      // The sing-save fragment gets the shared repository through its members injector.
      SingSaveFragmentMembersInjector.injectSingRepository(singSaveFragment, singRepository());
    }

    @Override
    public void injectSongAgeListFragment(SongAgeListFragment fragment) {
      // These three song fragments use setSingRepository helpers, not inject-named ones, but the
      // repository they get is the same singleton.
      SongAgeListFragmentMembersInjector.setSingRepository(fragment, singRepository());
    }

    @Override
    public void injectSongDetailFragment(SongDetailFragment fragment) {
      // Same shared repository as the song-age list above, through the detail fragment's setter.
      SongDetailFragmentMembersInjector.setSingRepository(fragment, singRepository());
    }

    @Override
    public void injectSongListFragment(SongListFragment fragment) {
      // Same shared repository again, through the song-list fragment's setter.
      SongListFragmentMembersInjector.setSingRepository(fragment, singRepository());
    }

    @Override
    public void injectSudGameHomePageFragment(SudGameHomePageFragment fragment) {
    }

    @Override
    public void injectSudGameRecordFragment(SudGameRecordFragment fragment) {
    }

    @Override
    public void injectGameUsersFragment(GameUsersFragment fragment) {
    }

    @Override
    public void injectSudGameFragment(SudGameFragment fragment) {
    }

    /**
     * Overrides the parent's method for UnderWaterDialog and sets nothing.
     */
    @Override
    public void onDialogChanged(UnderWaterDialog dialog) {
    }
  }
}
