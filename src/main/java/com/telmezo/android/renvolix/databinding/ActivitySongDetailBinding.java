/*
 * Binds the song detail screen's layout, a FrameLayout root holding an app bar, pager, indicator,
 * bottom bar and several custom widgets, to typed references. inflate builds the tree and hands
 * the root to bind. bind looks up each required child by id in a fixed order, reuses the root
 * itself as flRoot, and wraps one included sub-layout in its own nested binding. The private
 * constructor stores every reference in a final field, so a caller gets a complete binding or an
 * exception naming the first child that was missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.song.view.AccSelectorView;
import com.telmezo.android.renvolix.widget.DrawableCenterTextView;
import com.telmezo.android.renvolix.widget.EllipsizedEndImageSpanTextView;
import com.telmezo.android.renvolix.widget.MarqueeTextView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.comfortwidget.widget.CftFrameLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Built only through bind; rootView and flRoot end up as the same FrameLayout object.
 */
public final class ActivitySongDetailBinding implements ViewBinding {
  /**
   * Private root returned by getRoot, typed as FrameLayout to match the layout's top-level view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View divider;

  /**
   * Holds the stub as found at bind time; once a ViewStub is inflated it removes itself from the
   * hierarchy, so this reference then points at a detached view while the inflated content lives
   * in its place.
   */
  @NonNull
  public final ViewStub eventEnterViewStub;

  /**
   * Not found by id: bind assigns the root itself, so this is a public field holding the same
   * object getRoot returns.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView imgTopBgMask;

  @NonNull
  public final RelativeLayout layoutBar;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast; divider and
   * liveRoomEnterContainerBg are the same.
   */
  @NonNull
  public final View layoutSingButton;

  @NonNull
  public final LinearLayout layoutSongVip;

  @NonNull
  public final View liveRoomEnterContainerBg;

  @NonNull
  public final AccSelectorView songAccSelector;

  @NonNull
  public final TextView songDetailAuthor;

  @NonNull
  public final RelativeLayout songDetailBottomBar;

  @NonNull
  public final TextView songDetailBottomBtn;

  @NonNull
  public final FrameLayout songDetailBottomLayout;

  @NonNull
  public final TextView songDetailBottomTip;

  @NonNull
  public final ImageView songDetailChallengeMoreBtn;

  @NonNull
  public final RoundCornerImageView songDetailCover;

  @NonNull
  public final MagicIndicator songDetailIndicator;

  @NonNull
  public final CftFrameLayout songDetailIndicatorContainer;

  @NonNull
  public final LinearLayout songDetailInstruct;

  @NonNull
  public final TextView songDetailMemberLimitCover;

  /**
   * A nested binding rather than a view: it wraps the included sub-layout found under
   * song_detail_mix_enter, and that sub-layout's children are reached through the nested binding's
   * fields.
   */
  @NonNull
  public final ItemWidgetSongDetailMixEnterBinding songDetailMixEnter;

  @NonNull
  public final TextView songDetailMoreInfo;

  @NonNull
  public final ImageView songDetailNewUserBenefit;

  @NonNull
  public final ConstraintLayout songDetailSingBtns;

  @NonNull
  public final CftTextButton songDetailSingMemberLimitTag;

  @NonNull
  public final DrawableCenterTextView songDetailSingTv;

  @NonNull
  public final EllipsizedEndImageSpanTextView songDetailTitle;

  @NonNull
  public final RoundCornerImageView songDetailTopBg;

  @NonNull
  public final MarqueeTextView songDetailUgcInfo;

  @NonNull
  public final ViewPager2 songDetailVp;

  @NonNull
  public final ImageView songFavoriteIcon;

  @NonNull
  public final TextView songLockDay;

  /**
   * Parameters are positional and many share a type (TextView, ImageView, View, RelativeLayout),
   * so the call at the end of bind must keep this exact order or views would be stored under the
   * wrong fields without a compile error.
   */
  private ActivitySongDetailBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View divider,
      @NonNull ViewStub eventEnterViewStub, @NonNull FrameLayout flRoot,
      @NonNull ImageView imgTopBgMask, @NonNull RelativeLayout layoutBar,
      @NonNull View layoutSingButton, @NonNull LinearLayout layoutSongVip,
      @NonNull View liveRoomEnterContainerBg, @NonNull AccSelectorView songAccSelector,
      @NonNull TextView songDetailAuthor, @NonNull RelativeLayout songDetailBottomBar,
      @NonNull TextView songDetailBottomBtn, @NonNull FrameLayout songDetailBottomLayout,
      @NonNull TextView songDetailBottomTip, @NonNull ImageView songDetailChallengeMoreBtn,
      @NonNull RoundCornerImageView songDetailCover, @NonNull MagicIndicator songDetailIndicator,
      @NonNull CftFrameLayout songDetailIndicatorContainer,
      @NonNull LinearLayout songDetailInstruct, @NonNull TextView songDetailMemberLimitCover,
      @NonNull ItemWidgetSongDetailMixEnterBinding songDetailMixEnter,
      @NonNull TextView songDetailMoreInfo, @NonNull ImageView songDetailNewUserBenefit,
      @NonNull ConstraintLayout songDetailSingBtns,
      @NonNull CftTextButton songDetailSingMemberLimitTag,
      @NonNull DrawableCenterTextView songDetailSingTv,
      @NonNull EllipsizedEndImageSpanTextView songDetailTitle,
      @NonNull RoundCornerImageView songDetailTopBg, @NonNull MarqueeTextView songDetailUgcInfo,
      @NonNull ViewPager2 songDetailVp, @NonNull ImageView songFavoriteIcon,
      @NonNull TextView songLockDay) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinatorLayout = coordinatorLayout;
    this.divider = divider;
    this.eventEnterViewStub = eventEnterViewStub;
    this.flRoot = flRoot;
    this.imgTopBgMask = imgTopBgMask;
    this.layoutBar = layoutBar;
    this.layoutSingButton = layoutSingButton;
    this.layoutSongVip = layoutSongVip;
    this.liveRoomEnterContainerBg = liveRoomEnterContainerBg;
    this.songAccSelector = songAccSelector;
    this.songDetailAuthor = songDetailAuthor;
    this.songDetailBottomBar = songDetailBottomBar;
    this.songDetailBottomBtn = songDetailBottomBtn;
    this.songDetailBottomLayout = songDetailBottomLayout;
    this.songDetailBottomTip = songDetailBottomTip;
    this.songDetailChallengeMoreBtn = songDetailChallengeMoreBtn;
    this.songDetailCover = songDetailCover;
    this.songDetailIndicator = songDetailIndicator;
    this.songDetailIndicatorContainer = songDetailIndicatorContainer;
    this.songDetailInstruct = songDetailInstruct;
    this.songDetailMemberLimitCover = songDetailMemberLimitCover;
    this.songDetailMixEnter = songDetailMixEnter;
    this.songDetailMoreInfo = songDetailMoreInfo;
    this.songDetailNewUserBenefit = songDetailNewUserBenefit;
    this.songDetailSingBtns = songDetailSingBtns;
    this.songDetailSingMemberLimitTag = songDetailSingMemberLimitTag;
    this.songDetailSingTv = songDetailSingTv;
    this.songDetailTitle = songDetailTitle;
    this.songDetailTopBg = songDetailTopBg;
    this.songDetailUgcInfo = songDetailUgcInfo;
    this.songDetailVp = songDetailVp;
    this.songFavoriteIcon = songFavoriteIcon;
    this.songLockDay = songLockDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Same object as flRoot; never null once the binding exists.
    return rootView;
  }

  @NonNull
  public static ActivitySongDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent overload: the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySongDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and attaching afterwards means bind always gets the
    // layout root, never the parent; a true attachToParent requires a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_song_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySongDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // Every step writes id before searching, so after any break id names the view that failed, and
    // only a pass through all lookups reaches the return.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Lookups search the whole subtree below the root, so whether a child sits inside this
      // CoordinatorLayout or elsewhere does not affect whether it is found.
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.event_enter_view_stub;
      ViewStub eventEnterViewStub = ViewBindings.findChildViewById(rootView, id);
      if (eventEnterViewStub == null) {
        break missingId;
      }

      // The cast happens here, between lookups: if the root is not a FrameLayout,
      // ClassCastException is thrown before imgTopBgMask and the later ids are checked, so a
      // missing later view is not reported.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.imgTopBgMask;
      ImageView imgTopBgMask = ViewBindings.findChildViewById(rootView, id);
      if (imgTopBgMask == null) {
        break missingId;
      }

      id = R.id.layoutBar;
      RelativeLayout layoutBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBar == null) {
        break missingId;
      }

      id = R.id.layoutSingButton;
      View layoutSingButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingButton == null) {
        break missingId;
      }

      id = R.id.layoutSongVip;
      LinearLayout layoutSongVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutSongVip == null) {
        break missingId;
      }

      id = R.id.live_room_enter_container_bg;
      View liveRoomEnterContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomEnterContainerBg == null) {
        break missingId;
      }

      id = R.id.song_accSelector;
      // Assigning to the custom view type casts the found view, so a view of another class under
      // song_accSelector throws ClassCastException here rather than the missing-view error.
      AccSelectorView songAccSelector = ViewBindings.findChildViewById(rootView, id);
      if (songAccSelector == null) {
        break missingId;
      }

      id = R.id.song_detail_author;
      TextView songDetailAuthor = ViewBindings.findChildViewById(rootView, id);
      if (songDetailAuthor == null) {
        break missingId;
      }

      id = R.id.song_detail_bottom_bar;
      RelativeLayout songDetailBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (songDetailBottomBar == null) {
        break missingId;
      }

      id = R.id.song_detail_bottom_btn;
      TextView songDetailBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (songDetailBottomBtn == null) {
        break missingId;
      }

      id = R.id.song_detail_bottom_layout;
      FrameLayout songDetailBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (songDetailBottomLayout == null) {
        break missingId;
      }

      id = R.id.song_detail_bottom_tip;
      TextView songDetailBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (songDetailBottomTip == null) {
        break missingId;
      }

      id = R.id.song_detail_challenge_more_btn;
      ImageView songDetailChallengeMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (songDetailChallengeMoreBtn == null) {
        break missingId;
      }

      // Example: with a FrameLayout root and song_detail_cover absent, every lookup through
      // song_detail_challenge_more_btn succeeds, this one returns null, and the exception names
      // song_detail_cover.
      id = R.id.song_detail_cover;
      RoundCornerImageView songDetailCover = ViewBindings.findChildViewById(rootView, id);
      if (songDetailCover == null) {
        break missingId;
      }

      id = R.id.song_detail_indicator;
      // MagicIndicator comes from an external library; as with the project's own widgets, its type
      // is enforced by the cast on assignment.
      MagicIndicator songDetailIndicator = ViewBindings.findChildViewById(rootView, id);
      if (songDetailIndicator == null) {
        break missingId;
      }

      id = R.id.song_detail_indicator_container;
      CftFrameLayout songDetailIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (songDetailIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.song_detail_instruct;
      LinearLayout songDetailInstruct = ViewBindings.findChildViewById(rootView, id);
      if (songDetailInstruct == null) {
        break missingId;
      }

      id = R.id.song_detail_member_limit_cover;
      TextView songDetailMemberLimitCover = ViewBindings.findChildViewById(rootView, id);
      if (songDetailMemberLimitCover == null) {
        break missingId;
      }

      id = R.id.song_detail_mix_enter;
      // Found first as a plain View; this null check ensures the nested bind below never receives
      // null.
      View songDetailMixEnterView = ViewBindings.findChildViewById(rootView, id);
      if (songDetailMixEnterView == null) {
        break missingId;
      }
      // Delegates to the nested binding's own bind; anything that call throws propagates from
      // here, before song_detail_more_info and the later ids are checked.
      ItemWidgetSongDetailMixEnterBinding songDetailMixEnter = ItemWidgetSongDetailMixEnterBinding.bind(songDetailMixEnterView);

      id = R.id.song_detail_more_info;
      TextView songDetailMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (songDetailMoreInfo == null) {
        break missingId;
      }

      id = R.id.song_detail_new_user_benefit;
      ImageView songDetailNewUserBenefit = ViewBindings.findChildViewById(rootView, id);
      if (songDetailNewUserBenefit == null) {
        break missingId;
      }

      id = R.id.song_detail_sing_btns;
      ConstraintLayout songDetailSingBtns = ViewBindings.findChildViewById(rootView, id);
      if (songDetailSingBtns == null) {
        break missingId;
      }

      id = R.id.song_detail_sing_member_limit_tag;
      CftTextButton songDetailSingMemberLimitTag = ViewBindings.findChildViewById(rootView, id);
      if (songDetailSingMemberLimitTag == null) {
        break missingId;
      }

      id = R.id.song_detail_sing_tv;
      DrawableCenterTextView songDetailSingTv = ViewBindings.findChildViewById(rootView, id);
      if (songDetailSingTv == null) {
        break missingId;
      }

      id = R.id.song_detail_title;
      EllipsizedEndImageSpanTextView songDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (songDetailTitle == null) {
        break missingId;
      }

      id = R.id.song_detail_top_bg;
      RoundCornerImageView songDetailTopBg = ViewBindings.findChildViewById(rootView, id);
      if (songDetailTopBg == null) {
        break missingId;
      }

      id = R.id.song_detail_ugc_info;
      MarqueeTextView songDetailUgcInfo = ViewBindings.findChildViewById(rootView, id);
      if (songDetailUgcInfo == null) {
        break missingId;
      }

      id = R.id.song_detail_vp;
      // Only a reference to the pager; the binding sets no adapter and registers no page
      // callbacks.
      ViewPager2 songDetailVp = ViewBindings.findChildViewById(rootView, id);
      if (songDetailVp == null) {
        break missingId;
      }

      id = R.id.song_favorite_icon;
      ImageView songFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (songFavoriteIcon == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every id lookup succeeded.
      id = R.id.song_lock_day;
      TextView songLockDay = ViewBindings.findChildViewById(rootView, id);
      if (songLockDay == null) {
        break missingId;
      }

      // The root is cast again for the constructor; this cannot fail because the flRoot cast
      // already succeeded, and both arguments are the same object.
      return new ActivitySongDetailBinding((FrameLayout) rootView, appbar, coordinatorLayout,
          divider, eventEnterViewStub, flRoot, imgTopBgMask, layoutBar, layoutSingButton,
          layoutSongVip, liveRoomEnterContainerBg, songAccSelector, songDetailAuthor,
          songDetailBottomBar, songDetailBottomBtn, songDetailBottomLayout, songDetailBottomTip,
          songDetailChallengeMoreBtn, songDetailCover, songDetailIndicator,
          songDetailIndicatorContainer, songDetailInstruct, songDetailMemberLimitCover,
          songDetailMixEnter, songDetailMoreInfo, songDetailNewUserBenefit, songDetailSingBtns,
          songDetailSingMemberLimitTag, songDetailSingTv, songDetailTitle, songDetailTopBg,
          songDetailUgcInfo, songDetailVp, songFavoriteIcon, songLockDay);
    }
    // Converts the numeric id to its full resource name for the message; an id with no matching
    // resource would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
