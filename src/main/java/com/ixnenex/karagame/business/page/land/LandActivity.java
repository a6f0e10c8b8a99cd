/*
 * Hosts the game landing screen. It shows the game center page in a web fragment, wires the back,
 * share and rank buttons, and starts matching when launched or relaunched with the "match" extra.
 * onCreate initialises the PIiRoom SDK, registers with the event bus, starts the performance
 * monitors and reports entry. onDestroy reverses these steps and reports a closed socket. One
 * Handler carries the delayed match start, and its queue is cleared in both finish and onDestroy.
 * Login and ShowRank events arrive on the main thread, where they re-check the intent or reveal
 * the rank button.
 */
package com.ixnenex.karagame.business.page.land;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.ixnenex.android.lib_karagame.R;
import com.ixnenex.karagame.business.AppConfig;
import com.ixnenex.karagame.business.GameManager;
import com.ixnenex.karagame.business.api.ApiUrls;
import app.event.LoginEvent;
import com.ixnenex.karagame.business.event.ShowRankEvent;
import com.ixnenex.karagame.business.analytics.Analytics;
import com.ixnenex.karagame.business.entity.PiRoomConfig;
import com.ixnenex.karagame.business.stats.PerformanceStats;
import com.ixnenex.karagame.business.stats.PerformanceTracker;
import com.ixnenex.karagame.business.share.ActivityResultHandler;
import com.ixnenex.karagame.business.share.ShareHelper;
import com.ixnenex.karagame.business.page.rank.RankActivity;
import com.ixnenex.karagame.business.web.BrowserFragment;
import app.eventbus.EventBusHelper;
import com.ixnenex.karagame.common.baseView.KaraActivity;
import com.ixnenex.karagame.common.util.StatusBarUtils;
import com.ixnefen.pi_iroom.PIiRoom;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class LandActivity extends KaraActivity {
    /**
     * The no-argument Handler binds to the main looper, because activities are constructed on the
     * main thread. It only ever holds the delayed match start.
     */
    private final Handler handler = new Handler();
    /**
     * Maps a view id to the view found for it and is created lazily. A null lookup is stored, but
     * get then returns null, so that id is searched again on the next call.
     */
    private HashMap viewCache;

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        // The int id is boxed to an Integer key, matching the boxing done by put below.
        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            view = this.findViewById(id);

            this.viewCache.put(id, view);
        } else {
            view = cachedView;
        }

        return view;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before setupClickListeners, which looks up web_container,
        // back_iv, share_iv and rank_iv in it.
        this.setContentView(R.layout.kg_activity_land);

        this.setupStatusBar();
        this.setupClickListeners();
        // Only an application context reaches the SDK, since initPiRoom calls
        // getApplicationContext again on the context it receives.
        this.initPiRoom(AppConfig.EnvironmentHelper.getAppContext());

        // Until the unregister call in onDestroy, ShowRankEvent and LoginEvent are delivered to
        // this activity.
        EventBusHelper.INSTANCE.register(this);

        Analytics.INSTANCE.track("pkm_main", "enter", null, MapsKt.mapOf(TuplesKt.to("uid", String.valueOf(GameManager.INSTANCE.getUserInfo().getUid())), TuplesKt.to("timestamp", String.valueOf(System.currentTimeMillis()))));

        // the mask 14 leaves every argument after the context at its default
        PerformanceStats.start$default(PerformanceStats.INSTANCE, (Context) this, 0, null, 0, 14, null);
        PerformanceTracker.INSTANCE.start();

        // The shared base URL is set before handleMatchIntent, which may schedule a match.
        AppConfig.EnvironmentHelper.setBaseUrl(ApiUrls.INSTANCE.getBaseUrl());

        // Handles a match request in the launching intent. Later requests arrive through
        // onNewIntent or after a login event.
        this.handleMatchIntent();
    }

    private final void initPiRoom(Context context) {
        PiRoomConfig piRoomConfig = AppConfig.EnvironmentHelper.getConfig().getPiRoomConfig();

        // Every connection value comes from the PiRoomConfig in AppConfig, except the last two
        // arguments, which are always an empty string and false.
        PIiRoom.initialize(context.getApplicationContext(), piRoomConfig.getAppId(), piRoomConfig.getAppKey(), piRoomConfig.getServerHost(), piRoomConfig.getServerPort(), piRoomConfig.getGroupId(), piRoomConfig.getRoomId(), "", false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stay time is the pause time minus the resume time, both kept by KaraActivity. For
        // example, resume at 10000 and pause at 10450 gives 450, which is reported, while 250
        // would not pass the check.
        long stayTime = this.getPauseTime() - this.getResumeTime();
        // very short stays are not reported
        if (stayTime > 300L) {
            Analytics.INSTANCE.track("pkm_main", "stay_page", Long.valueOf(stayTime), MapsKt.mapOf(TuplesKt.to("enter_time", String.valueOf(this.getResumeTime())), TuplesKt.to("uid", String.valueOf(GameManager.INSTANCE.getUserInfo().getUid())), TuplesKt.to("timestamp", String.valueOf(System.currentTimeMillis()))));
        }

    }

    private final void setupStatusBar() {
        StatusBarUtils.setStatusBarTransparent((Activity) this);
    }

    private final void setupClickListeners() {
        String gameCenterUrl;
        // A configured URL wins. Its getter is called twice, so the inner null check guards the
        // second read. Otherwise isTestEnv picks the test page or the production page.
        if (AppConfig.EnvironmentHelper.getConfig().getGameCenterUrl() != null) {
            gameCenterUrl = AppConfig.EnvironmentHelper.getConfig().getGameCenterUrl();
            if (gameCenterUrl == null) {
                gameCenterUrl = "https://www.gamecenter.example/static/online/game_center.html";
            }
        } else if (AppConfig.EnvironmentHelper.isTestEnv()) {
            gameCenterUrl = "http://test.gamecenter.example/static/dev/game_center.html";
        } else {
            gameCenterUrl = "https://www.gamecenter.example/static/online/game_center.html";
        }

        // The fragment is added only when the container is empty, so a fragment restored after
        // recreation is not added a second time.
        if (this.getSupportFragmentManager().findFragmentById(R.id.web_container) == null) {
            // Mask 4 sets bit 2, so the false passed as the third argument is replaced by that
            // parameter's default.
            Fragment browserFragment = BrowserFragment.Companion.newInstance$default(BrowserFragment.companion, gameCenterUrl, "", false, 4, null);

            this.getSupportFragmentManager().beginTransaction().add(R.id.web_container, browserFragment).commit();
        }
        ((ImageView) this.findCachedView(R.id.back_iv)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Goes through the overridden finish, which drops any pending match start and
                // plays the slide animation.
                LandActivity.this.finish();
            }
        }));
        ((ImageView) this.findCachedView(R.id.share_iv)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                String shareUrl = ShareHelper.INSTANCE.getShareUrl();
                // Without a share URL nothing is shared, yet the show_share_view event below is
                // still tracked on every tap.
                if (shareUrl != null) {
                    ShareHelper shareHelper = ShareHelper.INSTANCE;
                    Activity activity = (Activity) LandActivity.this;
                    String content = ShareHelper.INSTANCE.getShareContent();
                    if (content == null) {
                        content = "";
                    }
                    // Mask 14336 is bits 11, 12 and 13 (2048 + 4096 + 8192), so the three null
                    // arguments take their defaults and every other value is passed as given.
                    ShareHelper.share$default(shareHelper, activity, "", content, shareUrl, "", ShareHelper.INSTANCE.getShareImageUrl(), ShareHelper.INSTANCE.getShareThumbUrl(), ShareHelper.INSTANCE.getShareWeiboText(), ShareHelper.INSTANCE.getShareQqText(), ShareHelper.INSTANCE.getShareWechatText(), ShareHelper.INSTANCE.getShareTitle(), null, null, null, ShareHelper.INSTANCE.getShareTag(), 14336, null);
                }

                Analytics.AnalyticsCompanion.track$default(Analytics.INSTANCE, "pkm_main", "show_share_view", null, 4, null);
            }
        }));
        ((ImageView) this.findCachedView(R.id.rank_iv)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent intent = new Intent((Context) LandActivity.this, RankActivity.class);
                LandActivity.this.startActivity(intent);
            }
        }));
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onShowRankButton(ShowRankEvent event) {
        ImageView rankView = (ImageView) this.findCachedView(R.id.rank_iv);
        // Nothing in this class hides the button again, so it stays visible after the first
        // ShowRankEvent.
        rankView.setVisibility(View.VISIBLE);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onLoginEvent(LoginEvent event) {
        // Rechecks the latest intent so a match request can start after login.
        this.handleMatchIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because handleMatchIntent reads getIntent and would otherwise
        // see the old launching intent.
        this.setIntent(intent);
        this.handleMatchIntent();
    }

    private final void handleMatchIntent() {
        Intent intent = this.getIntent();
        // areEqual tolerates a missing extra, so null or any value other than "match" does
        // nothing.
        if (Intrinsics.areEqual((Object) intent.getStringExtra("str"), (Object) "match")) {
            // The matching flag is set at once, but the match itself starts 800 ms later.
            // onDestroy resets the flag.
            AppConfig.EnvironmentHelper.setMatching(true);

            this.handler.postDelayed((Runnable) (new Runnable() {
                @Override
                public final void run() {
                    GameManager.INSTANCE.startMatch((Activity) LandActivity.this);
                }
            }), 800L);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to ActivityResultHandler after the base class has handled it.
        ActivityResultHandler.INSTANCE.handleResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Clearing the queue before super.finish cancels a match start still waiting out its 800
        // ms delay.
        this.handler.removeCallbacksAndMessages(null);
        super.finish();
        // Called right after finish, this replaces the exit animation with the slide pair.
        this.overridePendingTransition(R.anim.kg_slide_in_left, R.anim.kg_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Analytics.AnalyticsCompanion analytics = Analytics.INSTANCE;
        Pair userClosePair = TuplesKt.to("user_close", "true");
        Pair errorCodePair = TuplesKt.to("error_code", "");
        String pairValue = AppConfig.EnvironmentHelper.getConfig().getErrorDomain();
        if (pairValue == null) {
            pairValue = "";
        }

        Pair errorDomainPair = TuplesKt.to("error_domain", pairValue);
        pairValue = GameManager.INSTANCE.getUserInfo().getUid();
        if (pairValue == null) {
            pairValue = "";
        }

        // Each destroy is reported as a user close with an empty error code. A null error domain
        // or uid is sent as an empty string.
        analytics.track("pkm_socket", "close", null, MapsKt.mapOf(userClosePair, errorCodePair, errorDomainPair, TuplesKt.to("uid", pairValue), TuplesKt.to("timestamp", String.valueOf(System.currentTimeMillis()))));
        // Must stay after the report above, because that report reads the error domain from the
        // config this call clears.
        AppConfig.EnvironmentHelper.clear();

        EventBusHelper.INSTANCE.unregister(this);
        // Clears the queue a second time, which also drops a match start posted after finish, for
        // example by a late login event.
        this.handler.removeCallbacksAndMessages(null);

        PerformanceStats.INSTANCE.stop();
        PerformanceTracker.INSTANCE.stop();

        // Resets the flag set in handleMatchIntent, even when no match was ever requested.
        AppConfig.EnvironmentHelper.setMatching(false);
    }
}
