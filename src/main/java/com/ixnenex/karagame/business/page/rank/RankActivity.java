/*
 * Shows a swipeable set of ranking boards, each a BrowserFragment page, with a tab strip above it,
 * a back button and a rules dialog. onCreate sets the layout first, because initContent looks up
 * every view through findCachedView, which needs the inflated content. initContent builds parallel
 * fragment and title lists, either from the config's rank boards or from three built-in pages
 * chosen by environment, and feeds the same lists to both the pager adapter and the tab navigator.
 * Enter, rules-click and stay-time events go to Analytics under one page key.
 */
package com.ixnenex.karagame.business.page.rank;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.ixnenex.android.lib_karagame.R;
import com.ixnenex.karagame.business.AppConfig;
import com.ixnenex.karagame.business.adapter.RankPagerAdapter;
import com.ixnenex.karagame.business.dialog.RuleDialog;
import com.ixnenex.karagame.business.analytics.Analytics;
import com.ixnenex.karagame.business.entity.Config;
import com.ixnenex.karagame.business.entity.RankBoardItem;
import com.ixnenex.karagame.business.web.BrowserFragment;
import com.ixnenex.karagame.common.baseView.KaraActivity;
import com.ixnenex.karagame.common.util.StatusBarUtils;
import com.ixnenex.karagame.common.widget.KGScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public final class RankActivity extends KaraActivity {

    /**
     * Lazily created map from view id to the View found for it; only findCachedView reads or fills
     * it.
     */
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initContent, whose findCachedView calls search this layout.
        setContentView(R.layout.kg_activity_rank);
        initStatusBar();
        initContent();
        Analytics.INSTANCE.track("pkm_rank", "enter");
    }

    private void initStatusBar() {
        StatusBarUtils.setStatusBar(this);
    }

    private void initContent() {
        Config config = AppConfig.EnvironmentHelper.getConfig();
        final ArrayList<Fragment> fragments = new ArrayList<>();
        final ArrayList<String> titles = new ArrayList<>();
        // Filled near the end of setup from ruleItems and captured by the rules click listener, so
        // the dialog shows the rules loaded here.
        final List<String> rules = new ArrayList<String>();
        List<RankBoardItem> boards = config.getRankBoards();
        // A null or an empty board list both fall back to the built-in pages; a configured list
        // gives one page and one title per board in list order, so fragments and titles always end
        // up the same length.
        if (boards != null && !boards.isEmpty()) {
            for (RankBoardItem rankBoardItem : boards) {
                fragments.add(BrowserFragment.companion.newInstance(rankBoardItem.getUrl(), ""));
                titles.add(rankBoardItem.getTitle());
            }
        } else {
            // Only the host differs between the two branches; each adds today, yesterday and
            // weekly pages in that order, matching the three titles added below.
            if (AppConfig.EnvironmentHelper.isTestEnvironment()) {
                fragments.add(BrowserFragment.companion.newInstance("http://test.songs.example/webview/daily_board?type=today", ""));
                fragments.add(BrowserFragment.companion.newInstance("http://test.songs.example/webview/daily_board?type=yesterday", ""));
                fragments.add(BrowserFragment.companion.newInstance("http://test.songs.example/webview/week_board", ""));
            } else {
                fragments.add(BrowserFragment.companion.newInstance("https://www.songs.example/webview/daily_board?type=today", ""));
                fragments.add(BrowserFragment.companion.newInstance("https://www.songs.example/webview/daily_board?type=yesterday", ""));
                fragments.add(BrowserFragment.companion.newInstance("https://www.songs.example/webview/week_board", ""));
            }

            titles.add(getString(R.string.KG_Game_ImmediatelyList));
            titles.add(getString(R.string.KG_Game_YesterdayList));
            titles.add(getString(R.string.KG_Game_WeekList));
        }
        ViewPager rankPager = (ViewPager) findCachedView(R.id.rank_vp);
        rankPager.setAdapter(new RankPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // With the three built-in pages a limit of 2 keeps every page alive whichever one is
        // shown, since no page is more than two positions from another; a longer configured list
        // can still have far pages dropped.
        rankPager.setOffscreenPageLimit(2);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int i) {
                KGScaleTransitionPagerTitleView simplePagerTitleView = new KGScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(simplePagerTitleView.getResources().getColor(R.color.kg_white_a30));
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setText(titles.get(i));
                simplePagerTitleView.setMinScale(0.85f);
                simplePagerTitleView.setTypeface(null, Typeface.BOLD);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ViewPager) RankActivity.this.findCachedView(R.id.rank_vp)).setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The underline follows the selected title's content width, with the dp sizes
                // converted to pixels for the current display.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setXOffset(StatusBarUtils.dpToPx(context, 5.0f));
                linePagerIndicator.setLineHeight(StatusBarUtils.dpToPx(context, 3.0f));
                linePagerIndicator.setRoundRadius(StatusBarUtils.dpToPx(context, 2.0f));
                // An accelerating start edge and a decelerating end edge move at different rates
                // during a swipe, so the line stretches and then shrinks.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(Color.WHITE);
                return linePagerIndicator;
            }
        });
        ((MagicIndicator) findCachedView(R.id.rank_tab_layout)).setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator so tabs and
        // underline follow swipes; tab taps go the other way through the title click listeners.
        ViewPagerHelper.bind((MagicIndicator) findCachedView(R.id.rank_tab_layout), (ViewPager) findCachedView(R.id.rank_vp));

        ((ImageView) findCachedView(R.id.back_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        List<String> ruleItems = new ArrayList<>();
        // A null config list falls back to the bundled string array, while an empty but non-null
        // list is used as is and gives a dialog with no rules.
        List<String> configRules = config.getRankRules();
        if (configRules == null) {
            String[] strings = getResources().getStringArray(R.array.KG_Game_Rank_Rule);
            ruleItems.addAll(ArraysKt.asList(strings));
        } else {
            ruleItems.addAll(configRules);
        }
        rules.addAll(ruleItems);
        ((ImageView) findCachedView(R.id.rank_instruct)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RuleDialog ruleDialog = new RuleDialog(RankActivity.this, rules, true);
                ruleDialog.show();
                Analytics.INSTANCE.track("pkm_rank", "click_instruction");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Time between the last resume and this pause, from timestamps kept by the base activity.
        long duration = getPauseTime() - getResumeTime();
        // Stays of 300 or less are not reported; longer ones are sent with the duration and the
        // resume time as enter_time.
        if (duration > 300) {
            Analytics.INSTANCE.track("pkm_rank", "stay_page", Long.valueOf(duration),
                    MapsKt.mapOf(new Pair[]{TuplesKt.to("enter_time", String.valueOf(getResumeTime()))}));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide animation replaces the default exit transition.
        overridePendingTransition(R.anim.kg_slide_in_left, R.anim.kg_slide_out_right);
    }

    @Override
    public View findCachedView(int i) {
        // The map is created on first lookup, so the first call of any kind sets it up.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view;
        view = (View) this.viewCache.get(Integer.valueOf(i));
        // A missing entry triggers findViewById and caches the result; an id with no view stores
        // null, so it is searched again on each call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
