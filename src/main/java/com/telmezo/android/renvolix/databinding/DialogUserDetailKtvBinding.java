/*
 * Holds typed references to the views of the dialog_user_detail_ktv layout and builds them from an
 * inflated tree. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already inflated root to bind. Both paths end in bind, which looks up every required
 * child by id in a fixed order and hands them to the private constructor. If any lookup returns
 * null, bind stops at that id and throws NullPointerException naming the resource, so a returned
 * instance has every field non-null. Instances never change after construction: every field is
 * final, and all but the root are public.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.live.widget.MaxHeightScrollView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.SudokuImageView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

/**
 * Instances are created only by bind, because the constructor is private. Each one refers to the
 * views of exactly one inflated tree, so binding another tree means calling bind again and getting
 * a new object.
 */
public final class DialogUserDetailKtvBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object as userDetailKtvRoot,
   * because bind fills both from a cast of the root rather than from a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomButtonsEndSpace;

  @NonNull
  public final SudokuImageView ivUserCardDecoration;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final MaxHeightScrollView scrollContainer;

  @NonNull
  public final TextView tvProAuth;

  @NonNull
  public final AvatarView userDetailKtvAvatar;

  /**
   * Typed as plain View, so bind accepts a view of any class carrying this id. Only behaviour
   * common to every View is available through this field.
   */
  @NonNull
  public final View userDetailKtvAvatarClickDelegate;

  @NonNull
  public final FrameLayout userDetailKtvBottomMatchBtn;

  @NonNull
  public final TextView userDetailKtvBottomMatchBtnText;

  /**
   * A ConstraintLayout Group applies its own visibility and elevation to the views it references.
   * Visibility set directly on one of those views can therefore be replaced when the group's
   * visibility is changed.
   */
  @NonNull
  public final Group userDetailKtvBtnGroup;

  @NonNull
  public final TextView userDetailKtvConstellation;

  @NonNull
  public final TextView userDetailKtvErrorInfo;

  @NonNull
  public final TextView userDetailKtvFans;

  @NonNull
  public final TextView userDetailKtvFansInfo;

  @NonNull
  public final FlexboxLayout userDetailKtvFlex;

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
  public final TextView userDetailKtvId;

  @NonNull
  public final TextView userDetailKtvIntro;

  @NonNull
  public final FrameLayout userDetailKtvInviteMicBtn;

  @NonNull
  public final TextView userDetailKtvInviteMicBtnText;

  @NonNull
  public final ProgressBar userDetailKtvLoadingProgress;

  @NonNull
  public final FrameLayout userDetailKtvMicroBtn;

  @NonNull
  public final TextView userDetailKtvMicroBtnText;

  @NonNull
  public final TextView userDetailKtvMicroTopBtn;

  @NonNull
  public final ImageView userDetailKtvMore;

  @NonNull
  public final FrameLayout userDetailKtvMultifuncBtn;

  @NonNull
  public final TextView userDetailKtvMultifuncBtnText;

  @NonNull
  public final FrameLayout userDetailKtvMuteBtn2;

  @NonNull
  public final TextView userDetailKtvMuteBtnText2;

  @NonNull
  public final UserMarkWidgetViewGroup userDetailKtvName;

  @NonNull
  public final FrameLayout userDetailKtvPresenterBtn;

  @NonNull
  public final TextView userDetailKtvPresenterBtnText;

  @NonNull
  public final TextView userDetailKtvRetry;

  /**
   * Not found by id lookup: bind assigns the root view itself here, so this field and getRoot()
   * always return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout userDetailKtvRoot;

  @NonNull
  public final ConstraintLayout userDetailKtvSongInfoContainer;

  @NonNull
  public final TextView userDetailKtvSongName;

  @NonNull
  public final RelativeLayout userDetailKtvSongNameContainer;

  @NonNull
  public final TextView userDetailKtvSongNameSecond;

  @NonNull
  public final TextView userDetailKtvSongStatus;

  /**
   * Bound as a view only. This class attaches no adapter or layout manager, so the list shows
   * nothing until the caller sets them.
   */
  @NonNull
  public final RecyclerView userDetailKtvTag;

  @NonNull
  public final TextView userDetailKtvTopMatchBtnText;

  @NonNull
  public final FrameLayout userDetailKtvTopMatchButton;

  @NonNull
  public final Space userDetailPlace;

  @NonNull
  public final RoundCornerImageView wealthLevelBg;

  /**
   * Only stores its arguments and performs no checks. The non-null guarantee comes from bind,
   * which passes null-free arguments or throws before reaching this call. Several adjacent
   * parameters share a type, so arguments in the wrong order would still compile.
   */
  private DialogUserDetailKtvBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomButtonsEndSpace, @NonNull SudokuImageView ivUserCardDecoration,
      @NonNull ConstraintLayout mainContainer, @NonNull MaxHeightScrollView scrollContainer,
      @NonNull TextView tvProAuth, @NonNull AvatarView userDetailKtvAvatar,
      @NonNull View userDetailKtvAvatarClickDelegate,
      @NonNull FrameLayout userDetailKtvBottomMatchBtn,
      @NonNull TextView userDetailKtvBottomMatchBtnText, @NonNull Group userDetailKtvBtnGroup,
      @NonNull TextView userDetailKtvConstellation, @NonNull TextView userDetailKtvErrorInfo,
      @NonNull TextView userDetailKtvFans, @NonNull TextView userDetailKtvFansInfo,
      @NonNull FlexboxLayout userDetailKtvFlex, @NonNull TextView userDetailKtvFollow,
      @NonNull FrameLayout userDetailKtvFollowBtn, @NonNull TextView userDetailKtvFollowBtnText,
      @NonNull TextView userDetailKtvFollowInfo, @NonNull ImageView userDetailKtvGender,
      @NonNull TextView userDetailKtvGift, @NonNull FrameLayout userDetailKtvGiftBtn,
      @NonNull TextView userDetailKtvGiftBtnText, @NonNull TextView userDetailKtvGiftInfo,
      @NonNull TextView userDetailKtvId, @NonNull TextView userDetailKtvIntro,
      @NonNull FrameLayout userDetailKtvInviteMicBtn,
      @NonNull TextView userDetailKtvInviteMicBtnText,
      @NonNull ProgressBar userDetailKtvLoadingProgress,
      @NonNull FrameLayout userDetailKtvMicroBtn, @NonNull TextView userDetailKtvMicroBtnText,
      @NonNull TextView userDetailKtvMicroTopBtn, @NonNull ImageView userDetailKtvMore,
      @NonNull FrameLayout userDetailKtvMultifuncBtn,
      @NonNull TextView userDetailKtvMultifuncBtnText,
      @NonNull FrameLayout userDetailKtvMuteBtn2, @NonNull TextView userDetailKtvMuteBtnText2,
      @NonNull UserMarkWidgetViewGroup userDetailKtvName,
      @NonNull FrameLayout userDetailKtvPresenterBtn,
      @NonNull TextView userDetailKtvPresenterBtnText, @NonNull TextView userDetailKtvRetry,
      @NonNull ConstraintLayout userDetailKtvRoot,
      @NonNull ConstraintLayout userDetailKtvSongInfoContainer,
      @NonNull TextView userDetailKtvSongName,
      @NonNull RelativeLayout userDetailKtvSongNameContainer,
      @NonNull TextView userDetailKtvSongNameSecond, @NonNull TextView userDetailKtvSongStatus,
      @NonNull RecyclerView userDetailKtvTag, @NonNull TextView userDetailKtvTopMatchBtnText,
      @NonNull FrameLayout userDetailKtvTopMatchButton, @NonNull Space userDetailPlace,
      @NonNull RoundCornerImageView wealthLevelBg) {
    // Each field is assigned exactly once here; being final, none can later point at a different
    // view.
    this.rootView = rootView;
    this.bottomButtonsEndSpace = bottomButtonsEndSpace;
    this.ivUserCardDecoration = ivUserCardDecoration;
    this.mainContainer = mainContainer;
    this.scrollContainer = scrollContainer;
    this.tvProAuth = tvProAuth;
    this.userDetailKtvAvatar = userDetailKtvAvatar;
    this.userDetailKtvAvatarClickDelegate = userDetailKtvAvatarClickDelegate;
    this.userDetailKtvBottomMatchBtn = userDetailKtvBottomMatchBtn;
    this.userDetailKtvBottomMatchBtnText = userDetailKtvBottomMatchBtnText;
    this.userDetailKtvBtnGroup = userDetailKtvBtnGroup;
    this.userDetailKtvConstellation = userDetailKtvConstellation;
    this.userDetailKtvErrorInfo = userDetailKtvErrorInfo;
    this.userDetailKtvFans = userDetailKtvFans;
    this.userDetailKtvFansInfo = userDetailKtvFansInfo;
    this.userDetailKtvFlex = userDetailKtvFlex;
    this.userDetailKtvFollow = userDetailKtvFollow;
    this.userDetailKtvFollowBtn = userDetailKtvFollowBtn;
    this.userDetailKtvFollowBtnText = userDetailKtvFollowBtnText;
    this.userDetailKtvFollowInfo = userDetailKtvFollowInfo;
    this.userDetailKtvGender = userDetailKtvGender;
    this.userDetailKtvGift = userDetailKtvGift;
    this.userDetailKtvGiftBtn = userDetailKtvGiftBtn;
    this.userDetailKtvGiftBtnText = userDetailKtvGiftBtnText;
    this.userDetailKtvGiftInfo = userDetailKtvGiftInfo;
    this.userDetailKtvId = userDetailKtvId;
    this.userDetailKtvIntro = userDetailKtvIntro;
    this.userDetailKtvInviteMicBtn = userDetailKtvInviteMicBtn;
    this.userDetailKtvInviteMicBtnText = userDetailKtvInviteMicBtnText;
    this.userDetailKtvLoadingProgress = userDetailKtvLoadingProgress;
    this.userDetailKtvMicroBtn = userDetailKtvMicroBtn;
    this.userDetailKtvMicroBtnText = userDetailKtvMicroBtnText;
    this.userDetailKtvMicroTopBtn = userDetailKtvMicroTopBtn;
    this.userDetailKtvMore = userDetailKtvMore;
    this.userDetailKtvMultifuncBtn = userDetailKtvMultifuncBtn;
    this.userDetailKtvMultifuncBtnText = userDetailKtvMultifuncBtnText;
    this.userDetailKtvMuteBtn2 = userDetailKtvMuteBtn2;
    this.userDetailKtvMuteBtnText2 = userDetailKtvMuteBtnText2;
    this.userDetailKtvName = userDetailKtvName;
    this.userDetailKtvPresenterBtn = userDetailKtvPresenterBtn;
    this.userDetailKtvPresenterBtnText = userDetailKtvPresenterBtnText;
    this.userDetailKtvRetry = userDetailKtvRetry;
    this.userDetailKtvRoot = userDetailKtvRoot;
    this.userDetailKtvSongInfoContainer = userDetailKtvSongInfoContainer;
    this.userDetailKtvSongName = userDetailKtvSongName;
    this.userDetailKtvSongNameContainer = userDetailKtvSongNameContainer;
    this.userDetailKtvSongNameSecond = userDetailKtvSongNameSecond;
    this.userDetailKtvSongStatus = userDetailKtvSongStatus;
    this.userDetailKtvTag = userDetailKtvTag;
    this.userDetailKtvTopMatchBtnText = userDetailKtvTopMatchBtnText;
    this.userDetailKtvTopMatchButton = userDetailKtvTopMatchButton;
    this.userDetailPlace = userDetailPlace;
    this.wealthLevelBg = wealthLevelBg;
  }

  /**
   * Meets the ViewBinding contract with the covariant ConstraintLayout type, so callers need no
   * cast. The result is identical to userDetailKtvRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent the inflater ignores the
   * root's layout_ attributes, so the root gets no parent-derived layout params.
   */
  @NonNull
  public static DialogUserDetailKtvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. When it is false, parent may be null and only supplies the layout params given to
   * the inflated root.
   */
  @NonNull
  public static DialogUserDetailKtvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching is requested, so inflate returns the
    // layout's own root instead of parent. bind needs that root, and the attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_user_detail_ktv, parent, false);
    // Adding the root after inflation keeps the layout params derived from parent. The result
    // matches inflating with attachToRoot true, except in which view is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root whether or not it was attached, so the id checks and
    // the failure behaviour are the same on both paths.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout that contains every listed id. A ViewGroup root of another
   * type that still holds every child fails with ClassCastException instead of the missing-view
   * error. Lookups run in a fixed order and stop at the first miss, so when several ids are absent
   * only the earliest is reported. For example, if tv_pro_auth and user_detail_ktv_retry are both
   * missing, the message names tv_pro_auth.
   */
  @NonNull
  public static DialogUserDetailKtvBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so it stays in scope after a break and still holds the id
    // whose lookup just failed.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path. The block never ends
    // normally, because it closes with a return.
    missingId: {
      // Each id is stored in id before its lookup, which lets the error path name the view that
      // was not found.
      id = R.id.bottom_buttons_end_space;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no view has the id. The result reaches the typed local through a generic return. A
      // view with the right id but an incompatible class therefore throws ClassCastException here
      // instead of producing the missing-view message.
      Space bottomButtonsEndSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsEndSpace == null) {
        break missingId;
      }

      id = R.id.iv_user_card_decoration;
      SudokuImageView ivUserCardDecoration = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCardDecoration == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      MaxHeightScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.tv_pro_auth;
      TextView tvProAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvProAuth == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_avatar;
      AvatarView userDetailKtvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvAvatar == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_avatar_click_delegate;
      View userDetailKtvAvatarClickDelegate = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvAvatarClickDelegate == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_bottom_match_btn;
      FrameLayout userDetailKtvBottomMatchBtn = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvBottomMatchBtn == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_bottom_match_btn_text;
      TextView userDetailKtvBottomMatchBtnText = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvBottomMatchBtnText == null) {
        break missingId;
      }

      // A Group is itself a view carrying an id, so it is looked up like the visible widgets even
      // though it draws nothing.
      id = R.id.user_detail_ktv_btn_group;
      Group userDetailKtvBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvBtnGroup == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_constellation;
      TextView userDetailKtvConstellation = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvConstellation == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_error_info;
      TextView userDetailKtvErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvErrorInfo == null) {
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

      id = R.id.user_detail_ktv_flex;
      FlexboxLayout userDetailKtvFlex = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvFlex == null) {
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

      id = R.id.user_detail_ktv_invite_mic_btn;
      FrameLayout userDetailKtvInviteMicBtn = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvInviteMicBtn == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_invite_mic_btn_text;
      TextView userDetailKtvInviteMicBtnText = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvInviteMicBtnText == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_loading_progress;
      ProgressBar userDetailKtvLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvLoadingProgress == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_micro_btn;
      FrameLayout userDetailKtvMicroBtn = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvMicroBtn == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_micro_btn_text;
      TextView userDetailKtvMicroBtnText = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvMicroBtnText == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_micro_top_btn;
      TextView userDetailKtvMicroTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvMicroTopBtn == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_more;
      ImageView userDetailKtvMore = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvMore == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_multifunc_btn;
      FrameLayout userDetailKtvMultifuncBtn = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvMultifuncBtn == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_multifunc_btn_text;
      TextView userDetailKtvMultifuncBtnText = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvMultifuncBtnText == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_mute_btn_2;
      FrameLayout userDetailKtvMuteBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvMuteBtn2 == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_mute_btn_text_2;
      TextView userDetailKtvMuteBtnText2 = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvMuteBtnText2 == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_name;
      UserMarkWidgetViewGroup userDetailKtvName = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvName == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_presenter_btn;
      FrameLayout userDetailKtvPresenterBtn = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvPresenterBtn == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_presenter_btn_text;
      TextView userDetailKtvPresenterBtnText = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvPresenterBtnText == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_retry;
      TextView userDetailKtvRetry = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvRetry == null) {
        break missingId;
      }

      // The root is cast directly instead of being searched for, because findChildViewById only
      // looks among children. The cast runs after the earlier lookups, so a root that also lacks
      // an earlier id reports that id first.
      ConstraintLayout userDetailKtvRoot = (ConstraintLayout) rootView;

      id = R.id.user_detail_ktv_song_info_container;
      ConstraintLayout userDetailKtvSongInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvSongInfoContainer == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_song_name;
      TextView userDetailKtvSongName = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvSongName == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_song_name_container;
      RelativeLayout userDetailKtvSongNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvSongNameContainer == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_song_name_second;
      TextView userDetailKtvSongNameSecond = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvSongNameSecond == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_song_status;
      TextView userDetailKtvSongStatus = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvSongStatus == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_tag;
      RecyclerView userDetailKtvTag = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvTag == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_top_match_btn_text;
      TextView userDetailKtvTopMatchBtnText = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvTopMatchBtnText == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_top_match_button;
      FrameLayout userDetailKtvTopMatchButton = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvTopMatchButton == null) {
        break missingId;
      }

      id = R.id.user_detail_place;
      Space userDetailPlace = ViewBindings.findChildViewById(rootView, id);
      if (userDetailPlace == null) {
        break missingId;
      }

      // This is the last required view. Once it is found, every local holds a non-null view and
      // the constructor can be called.
      id = R.id.wealth_level_bg;
      RoundCornerImageView wealthLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelBg == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, giving the same object as
      // userDetailKtvRoot. This argument list must stay in the constructor's parameter order,
      // since neighbouring TextView or FrameLayout arguments could be swapped without a compile
      // error.
      return new DialogUserDetailKtvBinding((ConstraintLayout) rootView, bottomButtonsEndSpace,
          ivUserCardDecoration, mainContainer, scrollContainer, tvProAuth, userDetailKtvAvatar,
          userDetailKtvAvatarClickDelegate, userDetailKtvBottomMatchBtn,
          userDetailKtvBottomMatchBtnText, userDetailKtvBtnGroup, userDetailKtvConstellation,
          userDetailKtvErrorInfo, userDetailKtvFans, userDetailKtvFansInfo, userDetailKtvFlex,
          userDetailKtvFollow, userDetailKtvFollowBtn, userDetailKtvFollowBtnText,
          userDetailKtvFollowInfo, userDetailKtvGender, userDetailKtvGift, userDetailKtvGiftBtn,
          userDetailKtvGiftBtnText, userDetailKtvGiftInfo, userDetailKtvId, userDetailKtvIntro,
          userDetailKtvInviteMicBtn, userDetailKtvInviteMicBtnText, userDetailKtvLoadingProgress,
          userDetailKtvMicroBtn, userDetailKtvMicroBtnText, userDetailKtvMicroTopBtn,
          userDetailKtvMore, userDetailKtvMultifuncBtn, userDetailKtvMultifuncBtnText,
          userDetailKtvMuteBtn2, userDetailKtvMuteBtnText2, userDetailKtvName,
          userDetailKtvPresenterBtn, userDetailKtvPresenterBtnText, userDetailKtvRetry,
          userDetailKtvRoot, userDetailKtvSongInfoContainer, userDetailKtvSongName,
          userDetailKtvSongNameContainer, userDetailKtvSongNameSecond, userDetailKtvSongStatus,
          userDetailKtvTag, userDetailKtvTopMatchBtnText, userDetailKtvTopMatchButton,
          userDetailPlace, wealthLevelBg);
    }
    // Reached only through a break, with id holding the id that failed. getResourceName turns it
    // into the full package:type/entry form, so a miss on wealth_level_bg gives a name ending in
    // id/wealth_level_bg. getResourceName itself throws Resources.NotFoundException if the id has
    // no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here, at bind time, rather than on later use of a
    // field. The label and the local String share the name missingId without clashing, because
    // labels have their own namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
