/*
 * Collects the fragment-level injection contracts into one type. It lists per-screen injectors for
 * fragments, dialogs and a few views, among them LoungeGiftRankFragmentInjector and
 * LoungeMineListFragmentInjector. It also lists Hilt's FragmentComponent, the entry point for
 * fragment default ViewModel factories, and the builder entry point for views created inside a
 * fragment. It pairs with AppHiltComponent, which holds the activity-level contracts. The class
 * declares no members, so any concrete subclass must implement every abstract method it inherits
 * from this list.
 */
package com.telmezo.android.renvolix.app;

import com.telmezo.android.renvolix.advancelounge.ui.LoungeGiftRankFragmentInjector;
import com.telmezo.android.renvolix.advancelounge.ui.LoungeMineListFragmentInjector;
import com.telmezo.android.renvolix.avatar.avatarself.fragment.AvatarFaceHomeFragmentInjector;
import com.telmezo.android.renvolix.avatar.dialog.AvatarGiftMallEnterDialogInjector;
import com.telmezo.android.renvolix.avatar.fragment.AvatarEquipmentSettingFragmentInjector;
import com.telmezo.android.renvolix.avatar.fragment.AvatarMallFragmentInjector;
import com.telmezo.android.renvolix.avatar.photo.AvatarPhotoFragmentInjector;
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragmentInjector;
import com.telmezo.android.renvolix.common.karaemoji.view.KaraEmojiViewInjector;
import com.telmezo.android.renvolix.gamepanel.weekcard.WeekCardInjector;
import com.telmezo.android.renvolix.live.dialog.LiveDialogFragmentInjector;
import com.telmezo.android.renvolix.live.dialog.LiveDialogViewInjector;
import com.telmezo.android.renvolix.live.fragment.LiveBottomFragmentInjector;
import com.telmezo.android.renvolix.live.fragment.LiveChatFragmentInjector;
import com.telmezo.android.renvolix.live.fragment.LiveFragmentInjector;
import com.telmezo.android.renvolix.live.fragment.LiveGiftFragmentInjector;
import com.telmezo.android.renvolix.live.fragment.LiveMessageFragmentInjector;
import com.telmezo.android.renvolix.live.fragment.LiveSeatFragmentInjector;
import com.telmezo.android.renvolix.live.fragment.rank.RankDetailFragmentInjector;
import com.telmezo.android.renvolix.live.fragment.rank.RankHeaderFragmentInjector;
import com.telmezo.android.renvolix.live.fragment.rank.RankListFragmentInjector;
import com.telmezo.android.renvolix.live.fragment.rank.RankSummaryFragmentInjector;
import com.telmezo.android.renvolix.live.fragment.rank.RankTabFragmentInjector;
import com.telmezo.android.renvolix.liveroom.ChatMicApplyFragmentInjector;
import com.telmezo.android.renvolix.liveroom.DiamondFragmentInjector;
import com.telmezo.android.renvolix.liveroom.FollowFragmentInjector;
import com.telmezo.android.renvolix.liveroom.GiftFragmentInjector;
import com.telmezo.android.renvolix.liveroom.LiveRoomFragmentInjector;
import com.telmezo.android.renvolix.liveroom.MatchReserveFragmentInjector;
import com.telmezo.android.renvolix.liveroom.SingFragmentInjector;
import com.telmezo.android.renvolix.liveroom.carriage.CarriageFragmentInjector;
import com.telmezo.android.renvolix.liveroom.customtag.CoverCustomTagTemplateDialogInjector;
import com.telmezo.android.renvolix.liveroom.jank.JankReducerDialogInjector;
import com.telmezo.android.renvolix.liveroom.match.MatchDebugFragmentInjector;
import com.telmezo.android.renvolix.liveroom.monster.MonsterFragmentInjector;
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.view.TruthOrDareSetDialogInjector;
import com.telmezo.android.renvolix.luckilyreel.ui.LuckilyReelDialogCallback;
import com.telmezo.android.renvolix.oke.OkeFragmentInjector;
import com.telmezo.android.renvolix.section.artist.ArtistPersonalSongFragmentInjector;
import com.telmezo.android.renvolix.section.discover.DiscoverFragmentInjector;
import com.telmezo.android.renvolix.section.discover.immersive.ImmersiveFragmentInjector;
import com.telmezo.android.renvolix.section.discover.immersive.mv.ImmersiveMvFragmentInjector;
import com.telmezo.android.renvolix.section.discover.immersive.reco.ImmersiveUserRecoFragmentInjector;
import com.telmezo.android.renvolix.section.discover.moment.MomentFragmentInjector;
import com.telmezo.android.renvolix.section.ktv.box.KtvBoxFragment2Injector;
import com.telmezo.android.renvolix.section.ktv.choose.KaraBaseDialogFragmentInjector;
import com.telmezo.android.renvolix.section.ktv.choose.KaraEmptyBottomSheetDialogFragmentInjector;
import com.telmezo.android.renvolix.section.ktv.feed.LoungeFeedListFragmentInjector;
import com.telmezo.android.renvolix.section.ktv.user.UserDetailKtvFragmentInjector;
import com.telmezo.android.renvolix.section.main.SongHomeFragmentInjector;
import com.telmezo.android.renvolix.section.main.simplify.FeedAgeFragmentInjector;
import com.telmezo.android.renvolix.section.main.simplify.MainNewSimplestFragmentInjector;
import com.telmezo.android.renvolix.section.me.MineFragmentInjector;
import com.telmezo.android.renvolix.section.me.personal.PersonalFamilyFragmentComponent;
import com.telmezo.android.renvolix.section.me.setting.tv.TvSwitchSongFragmentComponent;
import com.telmezo.android.renvolix.section.me.setting.tv.search.TvSearchFragmentComponent;
import com.telmezo.android.renvolix.section.message.GiftHistoryFragmentComponent;
import com.telmezo.android.renvolix.section.personalauthentication.PersonalSingLevelGuideDialogComponent;
import com.telmezo.android.renvolix.section.playback.local.LocalPlaybackFragmentComponent;
import com.telmezo.android.renvolix.section.search.SearchHistoryFragmentInjector;
import com.telmezo.android.renvolix.section.search.SearchMainFragmentInjector;
import com.telmezo.android.renvolix.section.search.result.SearchAllFragmentInjector;
import com.telmezo.android.renvolix.section.search.result.SearchChorusFragmentInjector;
import com.telmezo.android.renvolix.section.search.result.SearchMvFragmentInjector;
import com.telmezo.android.renvolix.section.search.result.SearchRecommendFragmentInjector;
import com.telmezo.android.renvolix.section.search.result.SearchResultMainFragmentInjector;
import com.telmezo.android.renvolix.section.search.result.SearchSongFragmentInjector;
import com.telmezo.android.renvolix.section.search.result.SearchUserFragmentInjector;
import com.telmezo.android.renvolix.section.singnew.SingMainFragmentInjector;
import com.telmezo.android.renvolix.section.singnew.preview.SingSaveFragmentInjector;
import com.telmezo.android.renvolix.section.song.SongAgeListFragmentInjector;
import com.telmezo.android.renvolix.section.song.SongDetailFragmentInjector;
import com.telmezo.android.renvolix.section.song.SongListFragmentInjector;
import com.telmezo.android.renvolix.sudgame.SudGameHomePageFragmentInjector;
import com.telmezo.android.renvolix.sudgame.SudGameRecordFragmentInjector;
import com.telmezo.android.renvolix.sudgame.ui.GameUsersFragmentInjector;
import com.telmezo.android.renvolix.sudgame.ui.SudGameFragmentInjector;
import com.telmezo.android.renvolix.underwater.UnderWaterDialogListener;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * What counts is which interfaces are listed. An object of this type passes a run-time cast to any
 * interface named here and fails with ClassCastException for one that is missing. Removing an
 * entry therefore breaks the matching injection without a compile error wherever the cast starts
 * from an Object-typed component. LuckilyReelDialogCallback and UnderWaterDialogListener are
 * listed like the injectors, so their abstract methods also fall to the concrete subclass. A new
 * fragment-scoped screen needs its injector added here; the blank lines inside the list have no
 * effect.
 */
public abstract class FragmentHiltComponent implements LoungeGiftRankFragmentInjector,
        LoungeMineListFragmentInjector,
        AvatarFaceHomeFragmentInjector,
        AvatarGiftMallEnterDialogInjector,
        AvatarEquipmentSettingFragmentInjector,
        AvatarMallFragmentInjector,
        AvatarPhotoFragmentInjector,
        KaraBaseFragmentInjector,
        KaraEmojiViewInjector,
        WeekCardInjector,
        LiveDialogFragmentInjector,
        LiveDialogViewInjector,
        LiveFragmentInjector,
        LiveMessageFragmentInjector,
        LiveGiftFragmentInjector,
        LiveChatFragmentInjector,
        LiveSeatFragmentInjector,
        LiveBottomFragmentInjector,
        RankTabFragmentInjector,
        RankListFragmentInjector,
        RankDetailFragmentInjector,
        RankHeaderFragmentInjector,
        RankSummaryFragmentInjector,
        ChatMicApplyFragmentInjector,
        DiamondFragmentInjector,
        FollowFragmentInjector,
        LiveRoomFragmentInjector,
        GiftFragmentInjector,
        MatchReserveFragmentInjector,
        SingFragmentInjector,

        CarriageFragmentInjector,

        CoverCustomTagTemplateDialogInjector,
        JankReducerDialogInjector,
        MatchDebugFragmentInjector,
        MonsterFragmentInjector,
        TruthOrDareSetDialogInjector,
        LuckilyReelDialogCallback,
        OkeFragmentInjector,

        ArtistPersonalSongFragmentInjector,
        DiscoverFragmentInjector,
        ImmersiveFragmentInjector,
        ImmersiveMvFragmentInjector,
        ImmersiveUserRecoFragmentInjector,
        MomentFragmentInjector,
        KtvBoxFragment2Injector,
        KaraBaseDialogFragmentInjector,
        KaraEmptyBottomSheetDialogFragmentInjector,
        LoungeFeedListFragmentInjector,
        UserDetailKtvFragmentInjector,
        SongHomeFragmentInjector,
        FeedAgeFragmentInjector,
        MainNewSimplestFragmentInjector,
        MineFragmentInjector,
        PersonalFamilyFragmentComponent,
        TvSwitchSongFragmentComponent,
        TvSearchFragmentComponent,
        GiftHistoryFragmentComponent,
        PersonalSingLevelGuideDialogComponent,
        LocalPlaybackFragmentComponent,
        SearchHistoryFragmentInjector,
        SearchMainFragmentInjector,
        SearchAllFragmentInjector,
        SearchChorusFragmentInjector,
        SearchMvFragmentInjector,
        SearchRecommendFragmentInjector,
        SearchResultMainFragmentInjector,
        SearchSongFragmentInjector,
        SearchUserFragmentInjector,
        SingMainFragmentInjector,
        SingSaveFragmentInjector,
        SongAgeListFragmentInjector,
        SongDetailFragmentInjector,
        SongListFragmentInjector,
        SudGameHomePageFragmentInjector,
        SudGameRecordFragmentInjector,
        GameUsersFragmentInjector,
        SudGameFragmentInjector,
        UnderWaterDialogListener,
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
