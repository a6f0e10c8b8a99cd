/*
 * Gathers the activity-level injection contracts into one type. These are the per-screen injectors
 * for activities and a dialog, plus Hilt's ActivityComponent. It also carries the entry points
 * Hilt uses to reach default ViewModel factories, the ViewModel creator, and the builders for
 * fragment and view components. The class declares no members of its own, so a concrete subclass
 * must implement every inherited inject method. Hilt_LoungeDetailActivity depends on this type: it
 * casts its generated component to LoungeDetailActivityInjector, and an instance of this type
 * passes that cast.
 */
package com.telmezo.android.renvolix.app;

import com.telmezo.android.renvolix.advancelounge.ui.LoungeDetailActivityInjector;
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivityInjector;
import com.telmezo.android.renvolix.live.LiveActivityInjector;
import com.telmezo.android.renvolix.live.LiveFinishActivityInjector;
import com.telmezo.android.renvolix.live.LiveInfoActivityInjector;
import com.telmezo.android.renvolix.live.dialog.wheeloffortune.WheelOfFortuneDialogInjector;
import com.telmezo.android.renvolix.liveroom.LiveRoomActivityInjector;
import com.telmezo.android.renvolix.liveroom.customtag.CoverCustomTagActivityInjector;
import com.telmezo.android.renvolix.section.ad.reward.BeforeCheckRewardActivityInjector;
import com.telmezo.android.renvolix.section.ad.reward.BeforeCheckRewardSilverActivityInjector;
import com.telmezo.android.renvolix.section.ad.reward.silver.SilverRewardTipActivityInjector;
import com.telmezo.android.renvolix.section.ad.reward.silver.SilverRewardTipSingleActivityInjector;
import com.telmezo.android.renvolix.section.album.AvatarBigBrowseActivityInjector;
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivityInjector;
import com.telmezo.android.renvolix.section.chorus.ChorusHomeActivityInjector;
import com.telmezo.android.renvolix.section.debug.DebugRankActivityInjector;
import com.telmezo.android.renvolix.section.ktv.choose.KtvChooseMvActivityInjector;
import com.telmezo.android.renvolix.section.ktv.choose.KtvChooseSongActivityInjector;
import com.telmezo.android.renvolix.section.ktv.create.CreateKtvActivityInjector;
import com.telmezo.android.renvolix.section.main.MainActivityInjector;
import com.telmezo.android.renvolix.section.me.ProfileActivityInjector;
import com.telmezo.android.renvolix.section.playback.PlaybackActivityComponent;
import com.telmezo.android.renvolix.section.privatemessage.ui.PrivateMessageActivityInjector;
import com.telmezo.android.renvolix.section.search.SearchActivityInjector;
import com.telmezo.android.renvolix.section.sing.SingScoreLandscapeActivityInjector;
import com.telmezo.android.renvolix.section.singnew.SingActivityInjector;
import com.telmezo.android.renvolix.section.singnew.SingChallengeActivityInjector;
import com.telmezo.android.renvolix.section.singnew.SingPublishActivityInjector;
import com.telmezo.android.renvolix.section.singnew.preview.SingPreviewActivityInjector;
import com.telmezo.android.renvolix.section.singnew.publish.VideoEditCoverActivityInjector;
import com.telmezo.android.renvolix.section.singsing.SingSingActivityInjector;
import com.telmezo.android.renvolix.section.splash.SplashActivityInjector;
import com.telmezo.android.renvolix.sudgame.ui.SudGameActivityInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.components.ActivityComponent;

/**
 * What matters is which interfaces are listed. generatedComponent() is typed as Object, so a cast
 * such as the one in Hilt_LoungeDetailActivity.inject is checked only at run time. If an injector
 * is dropped from this list, that cast fails with ClassCastException instead of a compile error. A
 * new activity screen that is injected through this component needs its injector added here, and
 * the concrete subclass then has to implement its inject method.
 */
public abstract class AppHiltComponent implements LoungeDetailActivityInjector,
        KaraBaseActivityInjector,
        LiveActivityInjector,
        LiveFinishActivityInjector,
        LiveInfoActivityInjector,
        WheelOfFortuneDialogInjector,
        LiveRoomActivityInjector,
        CoverCustomTagActivityInjector,
        BeforeCheckRewardActivityInjector,
        BeforeCheckRewardSilverActivityInjector,
        SilverRewardTipActivityInjector,
        SilverRewardTipSingleActivityInjector,
        AvatarBigBrowseActivityInjector,
        GoldenCoinActivityInjector,
        ChorusHomeActivityInjector,
        DebugRankActivityInjector,
        KtvChooseMvActivityInjector,
        KtvChooseSongActivityInjector,
        CreateKtvActivityInjector,
        MainActivityInjector,
        ProfileActivityInjector,
        PlaybackActivityComponent,
        PrivateMessageActivityInjector,
        SearchActivityInjector,
        SingScoreLandscapeActivityInjector,
        SingActivityInjector,
        SingChallengeActivityInjector,
        SingPublishActivityInjector,
        SingPreviewActivityInjector,
        VideoEditCoverActivityInjector,
        SingSingActivityInjector,
        SplashActivityInjector,
        SudGameActivityInjector,
        ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
