/*
 * Binds the views of the fragment_immersive_mv layout to typed, final fields, so callers can reach
 * them without doing their own id lookups. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or passes an already inflated tree straight to
 * bind. bind looks up each required id in a fixed order. It stops at the first id it cannot find
 * and throws with that id's resource name. Only when every lookup succeeds does it call the
 * private constructor, which copies each view into its field. Once built, the binding holds no
 * other state, and getRoot returns the layout's top ConstraintLayout.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.ExpandLayout;
import com.telmezo.android.renvolix.widget.HighlightProgressView;
import com.telmezo.android.renvolix.widget.ImmersiveMvSeekbar;
import com.telmezo.android.renvolix.widget.MaskImageView;
import com.telmezo.android.renvolix.widget.NestedScrollViewInViewPager2;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.SingleLineLyricView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;
import com.telmezo.android.renvolix.widget.danmaku.DanmakuView;
import com.telmezo.android.renvolix.widget.likeview.LikeView;

/**
 * Immutable holder for the layout's views. The constructor sets every field exactly once, and none
 * may be null, because bind refuses to build an instance while any lookup has failed.
 */
public final class FragmentImmersiveMvBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind stores the same object here and in the
   * public root field, so both always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is filled in bind from the id of the same name, for example avAvatar
   * from R.id.avAvatar.
   */
  @NonNull
  public final AvatarView avAvatar;

  @NonNull
  public final View bottom;

  @NonNull
  public final ConstraintLayout clSeekbar;

  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final FrameLayout flMidiViewHolder;

  @NonNull
  public final FrameLayout fragContainer;

  @NonNull
  public final TextView giftBtnCount;

  @NonNull
  public final TextView giftBtnCountNum;

  @NonNull
  public final ImageView giftBtnIcon;

  /**
   * A ConstraintLayout Group draws nothing itself. It changes the visibility of the views it
   * references as a set, so toggling it shows or hides all of them together.
   */
  @NonNull
  public final Group groupRightMenu;

  @NonNull
  public final HighlightProgressView highlightProgressView;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final MaskImageView imgCover;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final RoundCornerImageView imgGiftBtn;

  @NonNull
  public final ImageView imgImmersiveMvLevel;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgPause;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgSingCover;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final RelativeLayout layoutMvLevel;

  @NonNull
  public final ConstraintLayout layoutQuickGift;

  @NonNull
  public final CardView layoutSing;

  @NonNull
  public final LikeView likeView;

  @NonNull
  public final LinearLayout llSeekTime;

  @NonNull
  public final SingleLineLyricView lyricView;

  @NonNull
  public final PlayerView playerView;

  /**
   * Same object as rootView. bind casts rootView itself rather than looking up an id, so no
   * descendant lookup backs this field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImmersiveMvSeekbar sbProgress;

  @NonNull
  public final NestedScrollViewInViewPager2 scrollView;

  @NonNull
  public final AppCompatTextView textTime;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvSeekTime;

  @NonNull
  public final TextView tvSeekTotalTime;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final ExpandLayout txtDesc;

  @NonNull
  public final TextView txtGift;

  @NonNull
  public final TextView txtMore;

  @NonNull
  public final TextView txtShare;

  @NonNull
  public final UserMarkWidgetViewGroup userName;

  @NonNull
  public final View viewAvEdge;

  @NonNull
  public final LottieAnimationView viewLoading;

  @NonNull
  public final View viewPauseMask;

  /**
   * ViewStub fields refer to the placeholders as found at bind time. After a stub is inflated it
   * removes itself from its parent, so the field still points at the detached stub. The inflated
   * content is what the stub's inflate() call returns, not this field.
   */
  @NonNull
  public final ViewStub viewStubAvatarLottie;

  @NonNull
  public final ViewStub viewStubSeriesGift;

  @NonNull
  public final ViewStub viewStubSingAnim;

  @NonNull
  public final ViewStub viewStubVisualizer;

  /**
   * Only bind calls this, and only after every lookup has succeeded. The argument list follows the
   * field order, so adding a view means changing the fields, this signature and the call in bind
   * together. Keep the positions aligned: many parameters share a type, so a swapped pair would
   * still compile.
   */
  private FragmentImmersiveMvBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avAvatar, @NonNull View bottom, @NonNull ConstraintLayout clSeekbar,
      @NonNull DanmakuView danmakuView, @NonNull FrameLayout flMidiViewHolder,
      @NonNull FrameLayout fragContainer, @NonNull TextView giftBtnCount,
      @NonNull TextView giftBtnCountNum, @NonNull ImageView giftBtnIcon,
      @NonNull Group groupRightMenu, @NonNull HighlightProgressView highlightProgressView,
      @NonNull ImageView imgComment, @NonNull MaskImageView imgCover, @NonNull ImageView imgFollow,
      @NonNull ImageView imgGift, @NonNull RoundCornerImageView imgGiftBtn,
      @NonNull ImageView imgImmersiveMvLevel, @NonNull ImageView imgMore,
      @NonNull ImageView imgPause, @NonNull ImageView imgShare, @NonNull ImageView imgSingCover,
      @NonNull LinearLayout layoutDetail, @NonNull RelativeLayout layoutMvLevel,
      @NonNull ConstraintLayout layoutQuickGift, @NonNull CardView layoutSing,
      @NonNull LikeView likeView, @NonNull LinearLayout llSeekTime,
      @NonNull SingleLineLyricView lyricView, @NonNull PlayerView playerView,
      @NonNull ConstraintLayout root, @NonNull ImmersiveMvSeekbar sbProgress,
      @NonNull NestedScrollViewInViewPager2 scrollView, @NonNull AppCompatTextView textTime,
      @NonNull TextView tvLike, @NonNull TextView tvSeekTime, @NonNull TextView tvSeekTotalTime,
      @NonNull TextView txtComment, @NonNull ExpandLayout txtDesc, @NonNull TextView txtGift,
      @NonNull TextView txtMore, @NonNull TextView txtShare,
      @NonNull UserMarkWidgetViewGroup userName, @NonNull View viewAvEdge,
      @NonNull LottieAnimationView viewLoading, @NonNull View viewPauseMask,
      @NonNull ViewStub viewStubAvatarLottie, @NonNull ViewStub viewStubSeriesGift,
      @NonNull ViewStub viewStubSingAnim, @NonNull ViewStub viewStubVisualizer) {
    // Plain assignments with no checks. The @NonNull promise rests on bind having rejected each
    // null beforehand.
    this.rootView = rootView;
    this.avAvatar = avAvatar;
    this.bottom = bottom;
    this.clSeekbar = clSeekbar;
    this.danmakuView = danmakuView;
    this.flMidiViewHolder = flMidiViewHolder;
    this.fragContainer = fragContainer;
    this.giftBtnCount = giftBtnCount;
    this.giftBtnCountNum = giftBtnCountNum;
    this.giftBtnIcon = giftBtnIcon;
    this.groupRightMenu = groupRightMenu;
    this.highlightProgressView = highlightProgressView;
    this.imgComment = imgComment;
    this.imgCover = imgCover;
    this.imgFollow = imgFollow;
    this.imgGift = imgGift;
    this.imgGiftBtn = imgGiftBtn;
    this.imgImmersiveMvLevel = imgImmersiveMvLevel;
    this.imgMore = imgMore;
    this.imgPause = imgPause;
    this.imgShare = imgShare;
    this.imgSingCover = imgSingCover;
    this.layoutDetail = layoutDetail;
    this.layoutMvLevel = layoutMvLevel;
    this.layoutQuickGift = layoutQuickGift;
    this.layoutSing = layoutSing;
    this.likeView = likeView;
    this.llSeekTime = llSeekTime;
    this.lyricView = lyricView;
    this.playerView = playerView;
    this.root = root;
    this.sbProgress = sbProgress;
    this.scrollView = scrollView;
    this.textTime = textTime;
    this.tvLike = tvLike;
    this.tvSeekTime = tvSeekTime;
    this.tvSeekTotalTime = tvSeekTotalTime;
    this.txtComment = txtComment;
    this.txtDesc = txtDesc;
    this.txtGift = txtGift;
    this.txtMore = txtMore;
    this.txtShare = txtShare;
    this.userName = userName;
    this.viewAvEdge = viewAvEdge;
    this.viewLoading = viewLoading;
    this.viewPauseMask = viewPauseMask;
    this.viewStubAvatarLottie = viewStubAvatarLottie;
    this.viewStubSeriesGift = viewStubSeriesGift;
    this.viewStubSingAnim = viewStubSingAnim;
    this.viewStubVisualizer = viewStubVisualizer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding by returning the stored top view, with no fresh lookup.
    return rootView;
  }

  @NonNull
  public static FragmentImmersiveMvBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflater has no parent from which to build
    // layout params for the top view. Its layout_ attributes take effect only once some container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImmersiveMvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. parent is still
    // passed so the inflater can create layout params of the parent's type for the top view; the
    // attach is then done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_immersive_mv, parent, false);
    // attachToParent true requires a non-null parent. Otherwise parent.addView throws a
    // NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths bind the fresh tree, so an id missing from the layout surfaces here as
    // the exception thrown by bind.
    return bind(root);
  }

  /**
   * Works on any tree whose top view is a ConstraintLayout and which contains every listed id. It
   * inflates nothing, so it can bind a tree inflated elsewhere. Each lookup runs once, in the
   * order below, and the result is either a complete binding or an exception, never a partly
   * filled one.
   */
  @NonNull
  public static FragmentImmersiveMvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Labeled block used as a forward jump. Each failed lookup breaks out to the error path below,
    // while success returns from inside the block, so the code after the block runs only on
    // failure.
    missingId: {
      // id is assigned before each lookup so that, when a break happens, it still holds the id
      // that failed. For example, if avAvatar is present but bottom is not, id equals R.id.bottom
      // when the block is left.
      id = R.id.avAvatar;
      // The target type comes from the variable. A view with the right id but a different class
      // therefore fails with a ClassCastException at this assignment instead of taking the
      // missing-id path.
      AvatarView avAvatar = ViewBindings.findChildViewById(rootView, id);
      if (avAvatar == null) {
        break missingId;
      }

      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.clSeekbar;
      ConstraintLayout clSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (clSeekbar == null) {
        break missingId;
      }

      id = R.id.danmakuView;
      DanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
      if (danmakuView == null) {
        break missingId;
      }

      id = R.id.flMidiViewHolder;
      FrameLayout flMidiViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (flMidiViewHolder == null) {
        break missingId;
      }

      id = R.id.fragContainer;
      FrameLayout fragContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragContainer == null) {
        break missingId;
      }

      id = R.id.giftBtnCount;
      TextView giftBtnCount = ViewBindings.findChildViewById(rootView, id);
      if (giftBtnCount == null) {
        break missingId;
      }

      id = R.id.giftBtnCountNum;
      TextView giftBtnCountNum = ViewBindings.findChildViewById(rootView, id);
      if (giftBtnCountNum == null) {
        break missingId;
      }

      id = R.id.giftBtnIcon;
      ImageView giftBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftBtnIcon == null) {
        break missingId;
      }

      id = R.id.groupRightMenu;
      Group groupRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (groupRightMenu == null) {
        break missingId;
      }

      id = R.id.highlightProgressView;
      HighlightProgressView highlightProgressView = ViewBindings.findChildViewById(rootView, id);
      if (highlightProgressView == null) {
        break missingId;
      }

      id = R.id.imgComment;
      ImageView imgComment = ViewBindings.findChildViewById(rootView, id);
      if (imgComment == null) {
        break missingId;
      }

      id = R.id.imgCover;
      MaskImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgFollow;
      ImageView imgFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.imgGift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.imgGiftBtn;
      RoundCornerImageView imgGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftBtn == null) {
        break missingId;
      }

      id = R.id.imgImmersiveMvLevel;
      ImageView imgImmersiveMvLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgImmersiveMvLevel == null) {
        break missingId;
      }

      id = R.id.imgMore;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.imgPause;
      ImageView imgPause = ViewBindings.findChildViewById(rootView, id);
      if (imgPause == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgSingCover;
      ImageView imgSingCover = ViewBindings.findChildViewById(rootView, id);
      if (imgSingCover == null) {
        break missingId;
      }

      id = R.id.layoutDetail;
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layoutMvLevel;
      RelativeLayout layoutMvLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutMvLevel == null) {
        break missingId;
      }

      id = R.id.layoutQuickGift;
      ConstraintLayout layoutQuickGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuickGift == null) {
        break missingId;
      }

      id = R.id.layoutSing;
      CardView layoutSing = ViewBindings.findChildViewById(rootView, id);
      if (layoutSing == null) {
        break missingId;
      }

      id = R.id.likeView;
      LikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.llSeekTime;
      LinearLayout llSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (llSeekTime == null) {
        break missingId;
      }

      id = R.id.lyricView;
      SingleLineLyricView lyricView = ViewBindings.findChildViewById(rootView, id);
      if (lyricView == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // No lookup and no change to id here: the top view is cast directly. A top view of another
      // class throws ClassCastException rather than the missing-view exception. The cast sits in
      // alphabetical position between playerView and sbProgress.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Lookups continue in alphabetical order of the ids, and that order decides what is reported
      // when several views are missing: only the first missing id in this order is named.
      id = R.id.sbProgress;
      ImmersiveMvSeekbar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollViewInViewPager2 scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textTime;
      AppCompatTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvSeekTime;
      TextView tvSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekTime == null) {
        break missingId;
      }

      id = R.id.tvSeekTotalTime;
      TextView tvSeekTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekTotalTime == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      ExpandLayout txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtGift;
      TextView txtGift = ViewBindings.findChildViewById(rootView, id);
      if (txtGift == null) {
        break missingId;
      }

      id = R.id.txtMore;
      TextView txtMore = ViewBindings.findChildViewById(rootView, id);
      if (txtMore == null) {
        break missingId;
      }

      id = R.id.txtShare;
      TextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      id = R.id.userName;
      UserMarkWidgetViewGroup userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.viewAvEdge;
      View viewAvEdge = ViewBindings.findChildViewById(rootView, id);
      if (viewAvEdge == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      LottieAnimationView viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.viewPauseMask;
      View viewPauseMask = ViewBindings.findChildViewById(rootView, id);
      if (viewPauseMask == null) {
        break missingId;
      }

      // A stub is found only while it is still in the tree. If bind were given a tree in which
      // this stub had already been inflated, the stub would be gone, and unless another view now
      // carries this id, the lookup would fail here.
      id = R.id.viewStubAvatarLottie;
      ViewStub viewStubAvatarLottie = ViewBindings.findChildViewById(rootView, id);
      if (viewStubAvatarLottie == null) {
        break missingId;
      }

      id = R.id.viewStubSeriesGift;
      ViewStub viewStubSeriesGift = ViewBindings.findChildViewById(rootView, id);
      if (viewStubSeriesGift == null) {
        break missingId;
      }

      id = R.id.viewStubSingAnim;
      ViewStub viewStubSingAnim = ViewBindings.findChildViewById(rootView, id);
      if (viewStubSingAnim == null) {
        break missingId;
      }

      id = R.id.viewStubVisualizer;
      ViewStub viewStubVisualizer = ViewBindings.findChildViewById(rootView, id);
      if (viewStubVisualizer == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView goes in twice in effect, once
      // as the cast top view and once as root, matching the constructor's parameter positions.
      return new FragmentImmersiveMvBinding((ConstraintLayout) rootView, avAvatar, bottom,
          clSeekbar, danmakuView, flMidiViewHolder, fragContainer, giftBtnCount, giftBtnCountNum,
          giftBtnIcon, groupRightMenu, highlightProgressView, imgComment, imgCover, imgFollow,
          imgGift, imgGiftBtn, imgImmersiveMvLevel, imgMore, imgPause, imgShare, imgSingCover,
          layoutDetail, layoutMvLevel, layoutQuickGift, layoutSing, likeView, llSeekTime, lyricView,
          playerView, root, sbProgress, scrollView, textTime, tvLike, tvSeekTime, tvSeekTotalTime,
          txtComment, txtDesc, txtGift, txtMore, txtShare, userName, viewAvEdge, viewLoading,
          viewPauseMask, viewStubAvatarLottie, viewStubSeriesGift, viewStubSingAnim,
          viewStubVisualizer);
    }
    // getResourceName turns the numeric id into its package:type/entry form. The message then
    // reads like "Missing required view with ID: <package>:id/bottom" rather than showing a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException instead of returning null, so callers never receive a binding
    // with absent views. A caller that wants to tolerate a missing view must catch it, since there
    // is no non-throwing variant here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
