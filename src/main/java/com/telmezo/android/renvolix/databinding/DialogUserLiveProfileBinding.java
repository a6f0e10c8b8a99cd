/*
 * Wraps the view tree of the dialog_user_live_profile layout: bind checks that each of 42 required
 * descendant views is present and keeps typed, final references to them, with the root itself as
 * the 43rd. The two inflate overloads create that tree and then pass its root to bind. bind looks
 * the views up in a fixed order, and the first one it cannot find stops the search and raises an
 * exception naming that id. Callers therefore either get a fully populated binding or none at all.
 * After construction the object holds no state beyond these references.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.live.widget.MaxHeightScrollView;
import com.telmezo.android.renvolix.section.me.widget.IntimacyAvatarWidget;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null once a caller holds one.
 */
public final class DialogUserLiveProfileBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; the same object is also stored in
   * userDetailKtvRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final CftConstraintLayout clIntimacyEnter;

  @NonNull
  public final Space headerPaddingSpace;

  @NonNull
  public final IntimacyAvatarWidget intimacyAvatarWidget;

  @NonNull
  public final ImageView ivIntimacy01;

  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * Bound from scroll_container, a different view from scrollContainer1 (scroll_container_1),
   * which has its own type.
   */
  @NonNull
  public final FrameLayout scrollContainer;

  @NonNull
  public final MaxHeightScrollView scrollContainer1;

  @NonNull
  public final TextView tvIntimacy;

  @NonNull
  public final ImageView tvIntimacyTag;

  @NonNull
  public final Space userCardSpace;

  @NonNull
  public final FrameLayout userDetailKtvAtBtn;

  @NonNull
  public final TextView userDetailKtvAtBtnText;

  @NonNull
  public final AvatarView userDetailKtvAvatar;

  @NonNull
  public final View userDetailKtvAvatarBg2;

  @NonNull
  public final View userDetailKtvAvatarClickDelegate;

  @NonNull
  public final TextView userDetailKtvConstellation;

  @NonNull
  public final TextView userDetailKtvFans;

  @NonNull
  public final TextView userDetailKtvFansInfo;

  @NonNull
  public final TextView userDetailKtvFollow;

  @NonNull
  public final FrameLayout userDetailKtvFollowBtn;

  @NonNull
  public final TextView userDetailKtvFollowBtnText;

  @NonNull
  public final TextView userDetailKtvFollowInfo;

  @NonNull
  public final ImageView userDetailKtvGender;

  @NonNull
  public final TextView userDetailKtvGift;

  @NonNull
  public final FrameLayout userDetailKtvGiftBtn;

  @NonNull
  public final TextView userDetailKtvGiftBtnText;

  @NonNull
  public final TextView userDetailKtvGiftInfo;

  @NonNull
  public final FrameLayout userDetailKtvHeadContainer;

  @NonNull
  public final TextView userDetailKtvId;

  @NonNull
  public final TextView userDetailKtvIntro;

  @NonNull
  public final ImageView userDetailKtvMore;

  @NonNull
  public final UserMarkWidgetViewGroup userDetailKtvNameLabel;

  @NonNull
  public final TextView userDetailKtvRetry;

  /**
   * Not looked up by id: bind stores the root view itself here, so this is the same instance
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout userDetailKtvRoot;

  @NonNull
  public final RecyclerView userDetailKtvTag;

  @NonNull
  public final View userDetailPlace;

  @NonNull
  public final TextView userRoomDetailKtvName;

  @NonNull
  public final LinearLayout userRoomDetailKtvNameContainer;

  @NonNull
  public final ImageView userRoomDetailZegoAvatarIv;

  @NonNull
  public final RoundCornerImageView wealthLevelBg;

  /**
   * Many parameters share a type, such as the TextViews, so swapping two arguments would still
   * compile but would wire the wrong widget; argument order must match the call in bind exactly.
   */
  private DialogUserLiveProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull LinearLayout bottomButtons,
      @NonNull CftConstraintLayout clIntimacyEnter, @NonNull Space headerPaddingSpace,
      @NonNull IntimacyAvatarWidget intimacyAvatarWidget, @NonNull ImageView ivIntimacy01,
      @NonNull ConstraintLayout mainContainer, @NonNull FrameLayout scrollContainer,
      @NonNull MaxHeightScrollView scrollContainer1, @NonNull TextView tvIntimacy,
      @NonNull ImageView tvIntimacyTag, @NonNull Space userCardSpace,
      @NonNull FrameLayout userDetailKtvAtBtn, @NonNull TextView userDetailKtvAtBtnText,
      @NonNull AvatarView userDetailKtvAvatar, @NonNull View userDetailKtvAvatarBg2,
      @NonNull View userDetailKtvAvatarClickDelegate,
      @NonNull TextView userDetailKtvConstellation, @NonNull TextView userDetailKtvFans,
      @NonNull TextView userDetailKtvFansInfo, @NonNull TextView userDetailKtvFollow,
      @NonNull FrameLayout userDetailKtvFollowBtn,
      @NonNull TextView userDetailKtvFollowBtnText, @NonNull TextView userDetailKtvFollowInfo,
      @NonNull ImageView userDetailKtvGender, @NonNull TextView userDetailKtvGift,
      @NonNull FrameLayout userDetailKtvGiftBtn, @NonNull TextView userDetailKtvGiftBtnText,
      @NonNull TextView userDetailKtvGiftInfo,
      @NonNull FrameLayout userDetailKtvHeadContainer, @NonNull TextView userDetailKtvId,
      @NonNull TextView userDetailKtvIntro, @NonNull ImageView userDetailKtvMore,
      @NonNull UserMarkWidgetViewGroup userDetailKtvNameLabel,
      @NonNull TextView userDetailKtvRetry, @NonNull ConstraintLayout userDetailKtvRoot,
      @NonNull RecyclerView userDetailKtvTag, @NonNull View userDetailPlace,
      @NonNull TextView userRoomDetailKtvName,
      @NonNull LinearLayout userRoomDetailKtvNameContainer,
      @NonNull ImageView userRoomDetailZegoAvatarIv,
      @NonNull RoundCornerImageView wealthLevelBg) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomButtons = bottomButtons;
    this.clIntimacyEnter = clIntimacyEnter;
    this.headerPaddingSpace = headerPaddingSpace;
    this.intimacyAvatarWidget = intimacyAvatarWidget;
    this.ivIntimacy01 = ivIntimacy01;
    this.mainContainer = mainContainer;
    this.scrollContainer = scrollContainer;
    this.scrollContainer1 = scrollContainer1;
    this.tvIntimacy = tvIntimacy;
    this.tvIntimacyTag = tvIntimacyTag;
    this.userCardSpace = userCardSpace;
    this.userDetailKtvAtBtn = userDetailKtvAtBtn;
    this.userDetailKtvAtBtnText = userDetailKtvAtBtnText;
    this.userDetailKtvAvatar = userDetailKtvAvatar;
    this.userDetailKtvAvatarBg2 = userDetailKtvAvatarBg2;
    this.userDetailKtvAvatarClickDelegate = userDetailKtvAvatarClickDelegate;
    this.userDetailKtvConstellation = userDetailKtvConstellation;
    this.userDetailKtvFans = userDetailKtvFans;
    this.userDetailKtvFansInfo = userDetailKtvFansInfo;
    this.userDetailKtvFollow = userDetailKtvFollow;
    this.userDetailKtvFollowBtn = userDetailKtvFollowBtn;
    this.userDetailKtvFollowBtnText = userDetailKtvFollowBtnText;
    this.userDetailKtvFollowInfo = userDetailKtvFollowInfo;
    this.userDetailKtvGender = userDetailKtvGender;
    this.userDetailKtvGift = userDetailKtvGift;
    this.userDetailKtvGiftBtn = userDetailKtvGiftBtn;
    this.userDetailKtvGiftBtnText = userDetailKtvGiftBtnText;
    this.userDetailKtvGiftInfo = userDetailKtvGiftInfo;
    this.userDetailKtvHeadContainer = userDetailKtvHeadContainer;
    this.userDetailKtvId = userDetailKtvId;
    this.userDetailKtvIntro = userDetailKtvIntro;
    this.userDetailKtvMore = userDetailKtvMore;
    this.userDetailKtvNameLabel = userDetailKtvNameLabel;
    this.userDetailKtvRetry = userDetailKtvRetry;
    this.userDetailKtvRoot = userDetailKtvRoot;
    this.userDetailKtvTag = userDetailKtvTag;
    this.userDetailPlace = userDetailPlace;
    this.userRoomDetailKtvName = userRoomDetailKtvName;
    this.userRoomDetailKtvNameContainer = userRoomDetailKtvNameContainer;
    this.userRoomDetailZegoAvatarIv = userRoomDetailZegoAvatarIv;
    this.wealthLevelBg = wealthLevelBg;
  }

  /**
   * Returns the top of the inflated tree, the same object bind received and exposed again as
   * userDetailKtvRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflated root gets no layout params from a container and is left
   * detached for the caller to place.
   */
  @NonNull
  public static DialogUserLiveProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserLiveProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, whatever attachToParent is, lets the inflater use parent only to build
    // the root's layout params; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_user_live_profile, parent, false);
    // A true attachToParent needs a non-null parent, because a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the exception comes after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Returns only when every lookup succeeds. If, for example, both tv_intimacy and
   * user_detail_ktv_id are absent, the search stops at tv_intimacy, because it comes first, and
   * only that id appears in the error.
   */
  @NonNull
  public static DialogUserLiveProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, which skips the return and falls through to the
    // error code below with id still holding the id that failed.
    missingId: {
      // This id is read from the com.appsflyer R class rather than the app's R. findChildViewById
      // compares only the integer value, so the lookup succeeds only if a view in this tree
      // carries that same value.
      id = com.appsflyer.R.id.barrier;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when nothing matches. A match of an unexpected class fails with
      // ClassCastException at this assignment instead of reaching the null check.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottom_buttons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.cl_intimacy_enter;
      CftConstraintLayout clIntimacyEnter = ViewBindings.findChildViewById(rootView, id);
      if (clIntimacyEnter == null) {
        break missingId;
      }

      id = R.id.header_padding_space;
      Space headerPaddingSpace = ViewBindings.findChildViewById(rootView, id);
      if (headerPaddingSpace == null) {
        break missingId;
      }

      id = R.id.intimacy_avatar_widget;
      IntimacyAvatarWidget intimacyAvatarWidget = ViewBindings.findChildViewById(rootView, id);
      if (intimacyAvatarWidget == null) {
        break missingId;
      }

      id = R.id.iv_intimacy_01;
      ImageView ivIntimacy01 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntimacy01 == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      FrameLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scroll_container_1;
      // MaxHeightScrollView is an app widget; a plain ScrollView found under this id would fail
      // the cast rather than return null.
      MaxHeightScrollView scrollContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer1 == null) {
        break missingId;
      }

      id = R.id.tv_intimacy;
      TextView tvIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacy == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_tag;
      ImageView tvIntimacyTag = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyTag == null) {
        break missingId;
      }

      id = R.id.user_card_space;
      Space userCardSpace = ViewBindings.findChildViewById(rootView, id);
      if (userCardSpace == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_at_btn;
      FrameLayout userDetailKtvAtBtn = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvAtBtn == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_at_btn_text;
      TextView userDetailKtvAtBtnText = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvAtBtnText == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_avatar;
      AvatarView userDetailKtvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvAvatar == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_avatar_bg2;
      // Declared only as View, so any widget class carrying this id satisfies the lookup; the same
      // holds for the click delegate and user_detail_place below.
      View userDetailKtvAvatarBg2 = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvAvatarBg2 == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_avatar_click_delegate;
      View userDetailKtvAvatarClickDelegate = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvAvatarClickDelegate == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_constellation;
      TextView userDetailKtvConstellation = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvConstellation == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_fans;
      TextView userDetailKtvFans = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvFans == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_fans_info;
      TextView userDetailKtvFansInfo = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvFansInfo == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_follow;
      TextView userDetailKtvFollow = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvFollow == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_follow_btn;
      FrameLayout userDetailKtvFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvFollowBtn == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_follow_btn_text;
      TextView userDetailKtvFollowBtnText = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvFollowBtnText == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_follow_info;
      TextView userDetailKtvFollowInfo = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvFollowInfo == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_gender;
      ImageView userDetailKtvGender = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvGender == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_gift;
      TextView userDetailKtvGift = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvGift == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_gift_btn;
      FrameLayout userDetailKtvGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvGiftBtn == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_gift_btn_text;
      TextView userDetailKtvGiftBtnText = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvGiftBtnText == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_gift_info;
      TextView userDetailKtvGiftInfo = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvGiftInfo == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_head_container;
      FrameLayout userDetailKtvHeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvHeadContainer == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_id;
      TextView userDetailKtvId = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvId == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_intro;
      TextView userDetailKtvIntro = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvIntro == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_more;
      ImageView userDetailKtvMore = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvMore == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_name_label;
      // The declared type is the app's UserMarkWidgetViewGroup, so the layout must use exactly
      // that class, or a subclass, for this id.
      UserMarkWidgetViewGroup userDetailKtvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvNameLabel == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_retry;
      TextView userDetailKtvRetry = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvRetry == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById never matches rootView itself. The
      // cast throws ClassCastException if the layout root is not a ConstraintLayout, before any of
      // the later lookups run.
      ConstraintLayout userDetailKtvRoot = (ConstraintLayout) rootView;

      id = R.id.user_detail_ktv_tag;
      RecyclerView userDetailKtvTag = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvTag == null) {
        break missingId;
      }

      id = R.id.user_detail_place;
      View userDetailPlace = ViewBindings.findChildViewById(rootView, id);
      if (userDetailPlace == null) {
        break missingId;
      }

      id = R.id.user_room_detail_ktv_name;
      TextView userRoomDetailKtvName = ViewBindings.findChildViewById(rootView, id);
      if (userRoomDetailKtvName == null) {
        break missingId;
      }

      id = R.id.user_room_detail_ktv_name_container;
      LinearLayout userRoomDetailKtvNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (userRoomDetailKtvNameContainer == null) {
        break missingId;
      }

      id = R.id.user_room_detail_zego_avatar_iv;
      ImageView userRoomDetailZegoAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (userRoomDetailZegoAvatarIv == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 42 lookups found their views.
      id = R.id.wealth_level_bg;
      RoundCornerImageView wealthLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelBg == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object as userDetailKtvRoot, so the binding
      // holds it in two fields.
      return new DialogUserLiveProfileBinding((ConstraintLayout) rootView, barrier, bottomButtons,
          clIntimacyEnter, headerPaddingSpace, intimacyAvatarWidget, ivIntimacy01, mainContainer,
          scrollContainer, scrollContainer1, tvIntimacy, tvIntimacyTag, userCardSpace,
          userDetailKtvAtBtn, userDetailKtvAtBtnText, userDetailKtvAvatar, userDetailKtvAvatarBg2,
          userDetailKtvAvatarClickDelegate, userDetailKtvConstellation, userDetailKtvFans,
          userDetailKtvFansInfo, userDetailKtvFollow, userDetailKtvFollowBtn,
          userDetailKtvFollowBtnText, userDetailKtvFollowInfo, userDetailKtvGender, userDetailKtvGift,
          userDetailKtvGiftBtn, userDetailKtvGiftBtnText, userDetailKtvGiftInfo,
          userDetailKtvHeadContainer, userDetailKtvId, userDetailKtvIntro, userDetailKtvMore,
          userDetailKtvNameLabel, userDetailKtvRetry, userDetailKtvRoot, userDetailKtvTag,
          userDetailPlace, userRoomDetailKtvName, userRoomDetailKtvNameContainer,
          userRoomDetailZegoAvatarIv, wealthLevelBg);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so a
    // missing bottom_buttons produces a message ending in id/bottom_buttons. For an id unknown to
    // the resources, it throws its own not-found exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
