/*
 * Shows the end-of-game result screen: the current user's own rank card, a ranked list, and up to
 * two share segments, with buttons to play again, return or share. The presenter is built with
 * this activity as its view and reports back through showLoading, showResult, enableShare and
 * showLoadError. Loading starts in onCreate and can be retried from the empty view's failure
 * state. The shareEnabled flag gates the share button, and the adapters created in initViews are
 * filled later by showResult. When the user is not logged in, back, finish and play-again show a
 * toast and log a leave report instead of closing the page.
 */
package com.ixnenex.karagame.business.page.result;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnenex.android.lib_karagame.R;
import com.ixnenex.karagame.business.EnvironmentHelper;
import com.ixnenex.karagame.business.GameManager;
import com.ixnenex.karagame.business.adapter.RankRvAdapter;
import com.ixnenex.karagame.business.analytics.Analytics;
import com.ixnenex.karagame.business.callback.ActivityResultHandler;
import com.ixnenex.karagame.business.entity.Gender;
import com.ixnenex.karagame.business.entity.RankItem;
import com.ixnenex.karagame.business.entity.UserInfo;
import com.ixnenex.karagame.business.page.matching.MatchingActivity;
import com.ixnenex.karagame.business.page.router.PageRouter;
import com.ixnenex.karagame.business.stats.PerformanceStats;
import com.ixnenex.karagame.common.baseView.KaraActivity;
import com.ixnenex.karagame.common.image.ImageLoader;
import com.ixnenex.karagame.common.util.ResourceHelper;
import com.ixnenex.karagame.common.util.StatusBarUtils;
import com.ixnenex.karagame.common.widget.KGEmptyView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ResultActivity extends KaraActivity implements ResultContract.View {

    /**
     * Stays false until enableShare runs, so taps on the share button before then do nothing.
     */
    private boolean shareEnabled;
    private ResultPresenter presenter;
    private RankRvAdapter rankAdapter;
    private ShareSegmentAdapter shareSegmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kg_activity_result);
        StatusBarUtils.setStatusBar(this);
        // The presenter must exist before initViews and loadResultData, because click handlers and
        // the load call both go through it.
        presenter = new ResultPresenter(this);
        initViews();
        // Runs after initViews so the adapters and views already exist if results arrive while
        // loading.
        loadResultData();
        Analytics.Companion.logEvent("pkm_result", "enter");

        // A second "enter" event that also carries the room id, in an immutable one-entry map.
        Map<String, String> map = Collections.singletonMap("room_id", GameManager.INSTANCE.getRoomId());
        Analytics.Companion.logEvent("pkm_result", "enter", null, map);

        PerformanceStats.INSTANCE.start("kg_result");
    }

    private void initViews() {
        View shareLayout = findViewById(R.id.kg_result_share_layout);
        // Both lists are looked up inside the share layout and start empty; showResult fills them.
        RecyclerView rankRv = shareLayout.findViewById(R.id.kg_rank_rv);
        rankAdapter = new RankRvAdapter(new ArrayList<RankItem>());
        rankRv.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list moves with its scrolling parent rather than
        // scrolling on its own.
        rankRv.setNestedScrollingEnabled(false);
        rankRv.setAdapter(rankAdapter);

        RecyclerView shareSegmentRv = shareLayout.findViewById(R.id.kg_share_segment_rv);
        shareSegmentAdapter = new ShareSegmentAdapter(new ArrayList<ShareSegment>());
        shareSegmentRv.setLayoutManager(new LinearLayoutManager(this));
        shareSegmentRv.setNestedScrollingEnabled(false);
        shareSegmentRv.setAdapter(shareSegmentAdapter);

        shareLayout.findViewById(R.id.kg_share_more_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.Companion.logEvent("pkm_result", "click_to_more_moments");
                startActivity(new Intent(ResultActivity.this, ExtendShareWebActivity.class));
            }
        });

        SimpleDraweeView userAvatar = findViewById(R.id.result_avatar);
        userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.Companion.logEvent("pkm_result", "click_user_avatar");
                String userId = GameManager.INSTANCE.getUserInfo().getUserId();
                // The profile page opens only when the current user has an id; with a null id the
                // tap only logs the event.
                if (null != userId) {
                    Intent intent = PageRouter.INSTANCE.buildUserIntent(userId);
                    PageRouter.INSTANCE.openPage(ResultActivity.this, intent);
                }
            }
        });

        TextView userName = findViewById(R.id.result_username);
        // Filled at once from the current user; bindMyRank later overwrites it with the nickname
        // from the chosen rank item.
        userName.setText(GameManager.INSTANCE.getUserInfo().getNickname());

        TextView oneMoreTime = findViewById(R.id.result_one_more_time);
        oneMoreTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged out, the page stays open with a toast and a leave report. Otherwise
                // matching starts and this page finishes through the overridden finish, which
                // checks login again.
                if (!GameManager.INSTANCE.isLoggedIn()) {
                    Toast toast = Toast.makeText(EnvironmentHelper.INSTANCE.getContext(), R.string.KG_Game_SDKRelease, Toast.LENGTH_SHORT);
                    toast.show();
                    triggerLeaveReport();
                    return;
                }
                startActivity(new Intent(ResultActivity.this, MatchingActivity.class));
                Analytics.Companion.logEvent("pkm_result", "click_game_again");
                finish();
            }
        });

        TextView returnBtn = findViewById(R.id.result_return);
        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.Companion.logEvent("pkm_result", "click_to_pkm_main");
                // Goes through the overridden finish, so a logged-out user cannot leave this way
                // either.
                finish();
            }
        });

        TextView shareBtn = findViewById(R.id.result_share);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the presenter has called enableShare.
                if (!shareEnabled) {
                    return;
                }
                if (null != presenter) {
                    presenter.share(ResultActivity.this);
                }
                Analytics.Companion.logEvent("pkm_result", "share");
                Analytics.Companion.logEvent("pkm_result", "show_share_view");
            }
        });

        KGEmptyView emptyView = findViewById(R.id.result_empty_view);
        emptyView.setBackground(ResourceHelper.INSTANCE.getDrawable(R.drawable.kg_login_bg));
    }

    private void loadResultData() {
        if (null != presenter) {
            presenter.load();
        }
    }

    @Override
    public void showResult(List<RankItem> ranks, List<ShareSegment> shareSegments) {
        // Hides the empty view and shows the success content, which showLoading had hidden. The
        // user's own entry is the first item whose user id equals the current user's id under
        // Objects.equals. An item with no user counts as a null id, so it matches only if the
        // current user's id is also null.
        KGEmptyView emptyView = findViewById(R.id.result_empty_view);
        emptyView.hide();
        ConstraintLayout successRoot = findViewById(R.id.result_success_root);
        successRoot.setVisibility(View.VISIBLE);
        RankItem myRankItem = null;
        if (null != ranks) {
            for (RankItem rankItem : ranks) {
                UserInfo user = rankItem.getUser();
                if (Objects.equals(user != null ? user.getUserId() : null, GameManager.INSTANCE.getUserInfo().getUserId())) {
                    myRankItem = rankItem;
                    break;
                }
            }
        }
        if (null != myRankItem) {
            bindMyRank(myRankItem);
        } else {
            // With no match, or a null list, a rank item is built from the current user's info so
            // the card is still filled.
            bindMyRank(new RankItem(GameManager.INSTANCE.getUserInfo()));
        }
        if (null != ranks && null != rankAdapter) {
            rankAdapter.updateRanks(ranks);
        }

        // With no segments, all seven share-section views are hidden. With more than two, only the
        // first two are shown: for 5 segments, indices 0 and 1 are passed as a subList view of the
        // original list. With one or two, all are passed.
        if (null == shareSegments || shareSegments.isEmpty()) {
            View view = findViewById(R.id.kg_result_share_layout);
            view.findViewById(R.id.kg_share_title_bg).setVisibility(View.GONE);
            view.findViewById(R.id.kg_share_title_title).setVisibility(View.GONE);
            view.findViewById(R.id.kg_share_more_text).setVisibility(View.GONE);
            view.findViewById(R.id.kg_share_more_arrow).setVisibility(View.GONE);
            view.findViewById(R.id.kg_share_more_click).setVisibility(View.GONE);
            view.findViewById(R.id.kg_share_segment_rv).setVisibility(View.GONE);
            view.findViewById(R.id.kg_share_space).setVisibility(View.GONE);
        } else if (shareSegments.size() > 2) {
            if (null != shareSegmentAdapter) {
                shareSegmentAdapter.updateRanks(shareSegments.subList(0, 2));
            }
        } else {
            if (null != shareSegmentAdapter) {
                shareSegmentAdapter.updateRanks(shareSegments);
            }
        }
    }

    @Override
    public void enableShare() {
        // Sets the flag that the share click handler checks, then shows the button.
        shareEnabled = true;
        TextView shareBtn = findViewById(R.id.result_share);
        shareBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadError() {
        KGEmptyView emptyView = findViewById(R.id.result_empty_view);
        // The failure state gets a retry handler that calls load again on the same presenter.
        emptyView.loadFail(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != presenter) {
                    presenter.load();
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // Hides the success content while the empty view shows its loading state; showResult makes
        // the content visible again.
        ConstraintLayout successRoot = findViewById(R.id.result_success_root);
        successRoot.setVisibility(View.GONE);
        KGEmptyView emptyView = findViewById(R.id.result_empty_view);
        emptyView.showLoading();
    }

    //CHECKSTYLE:OFF
    @SuppressLint("SetTextI18n")
    private void bindMyRank(RankItem rankItem) {
        SimpleDraweeView avatarView = findViewById(R.id.result_avatar);
        UserInfo user = rankItem.getUser();
        // A rank item without a user gets a null avatar URL and, below, a null nickname.
        ImageLoader.load(avatarView, user != null ? user.getAvatarUrl() : null);

        TextView usernameView = findViewById(R.id.result_username);
        UserInfo rankUser = rankItem.getUser();
        usernameView.setText(rankUser != null ? rankUser.getNickname() : null);

        int successTimes = rankItem.getGiftCount();
        TextView correctView = findViewById(R.id.result_gift_count);
        correctView.setText(String.valueOf(successTimes));

        TextView rankIndex = findViewById(R.id.result_rank_index);
        // The rank index is zero-based and shown plus one, so index 0 displays "1".
        rankIndex.setText(String.valueOf(rankItem.getRankIndex() + 1));

        TextView singCount = findViewById(R.id.result_sing_count);
        singCount.setText(String.valueOf(rankItem.getSingCount()));

        TextView singRate = findViewById(R.id.result_success_rate);
        // The rate is shown with a percent sign, so 75 becomes "75%".
        singRate.setText(rankItem.getSuccessRate() + "%");

        ImageView rateImage = findViewById(R.id.result_rate_ic);
        rateImage.setImageResource(getRankIconRes(rankItem.getRateLevel()));

        // The gender badge comes from the current user in GameManager, not from the rank item's
        // user.
        int me_gender = GameManager.INSTANCE.getUserInfo().getGender() == Gender.MALE.getGender() ? R.drawable.kg_me_boy : R.drawable.kg_me_girl;
        View genderImg = findViewById(R.id.result_me_gender);
        genderImg.setBackgroundResource(me_gender);
    }
    //CHECKSTYLE:ON

    private int getRankIconRes(int rateLevel) {
        int rankIcon;
        // Levels 1 to 5 map to their own icons; any other value, such as 0 or a negative number,
        // falls back to kg_my_c.
        switch (rateLevel) {
            case 1:
                rankIcon = R.drawable.kg_my_b;
                break;
            case 2:
                rankIcon = R.drawable.kg_my_a;
                break;
            case 3:
                rankIcon = R.drawable.kg_my_s;
                break;
            case 4:
                rankIcon = R.drawable.kg_my_ss;
                break;
            case 5:
                rankIcon = R.drawable.kg_my_sss;
                break;
            default:
                rankIcon = R.drawable.kg_my_c;
                break;
        }
        return rankIcon;
    }

    private void triggerLeaveReport() {
        // The current time in milliseconds is passed as the event's numeric value.
        long reportTime = System.currentTimeMillis();
        Map<String, String> map = new HashMap<>();
        map.put("in_room", String.valueOf(true));
        // The room id is added only when it is not the empty string; a null id is still put,
        // because "".equals(null) is false.
        if (!"".equals(GameManager.INSTANCE.getRoomId())) {
            map.put("room_id", GameManager.INSTANCE.getRoomId());
        }
        Analytics.Companion.logEvent("pkm_stream", "match_error_by_leave", reportTime, map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the shared ActivityResultHandler after the framework's
        // handling.
        ActivityResultHandler.INSTANCE.handle(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while logged out, with the same toast and leave report as the
        // play-again button.
        if(!GameManager.INSTANCE.isLoggedIn()){
            Toast toast = Toast.makeText(EnvironmentHelper.INSTANCE.getContext(), R.string.KG_Game_SDKRelease, Toast.LENGTH_SHORT);
            toast.show();
            triggerLeaveReport();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Time between the base class's resume and pause timestamps; the event is logged only
        // above 300. For example, resume at 1000 and pause at 1500 logs 500, along with the resume
        // time and room id.
        long stayTime = getPauseTime() - getResumeTime();
        if (stayTime > 300) {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("enter_time", String.valueOf(getResumeTime()));
            params.put("room_id", GameManager.INSTANCE.getRoomId());
            Analytics.Companion.logEvent("pkm_result", "stay_page", stayTime, params);
        }
        if (null != shareSegmentAdapter) {
            // Called on every pause, not only when the stay event is logged.
            shareSegmentAdapter.togglePlayback();
        }
    }

    @Override
    public void finish() {
        // Every finish path from this class, including play-again and return, ends up here, so
        // while logged out the activity stays open.
        if(!GameManager.INSTANCE.isLoggedIn()){
            Toast toast = Toast.makeText(EnvironmentHelper.INSTANCE.getContext(), R.string.KG_Game_SDKRelease, Toast.LENGTH_SHORT);
            toast.show();
            triggerLeaveReport();
            return;
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            // The presenter is released after the framework teardown; the null check covers the
            // case where it was never created.
            presenter.destroy();
        }
    }
}
