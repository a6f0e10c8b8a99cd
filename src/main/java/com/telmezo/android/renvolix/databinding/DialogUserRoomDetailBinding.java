/*
 * Gives typed, non-null access to every view of the dialog_user_room_detail layout. Either inflate
 * overload inflates the layout, optionally adds it to a parent, and hands the root to bind. bind
 * looks up each required id beneath that root, casts the root itself to ConstraintLayout, and only
 * then calls the private constructor, which stores each reference in a final field. A missing id
 * stops the lookups at once and raises a NullPointerException naming that id, so no partly filled
 * instance is ever created. The root view is held twice: as rootView behind getRoot, and as the
 * public userRoomDetailRoot field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.telmezo.android.renvolix.section.me.widget.IntimacyAvatarWidget;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.SudokuImageView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;

/**
 * Holds one final reference per view in the dialog_user_room_detail layout, so code that fills the
 * dialog uses typed fields instead of repeated findViewById calls. Instances come only from bind,
 * either directly or through an inflate overload. Every field is set once in the private
 * constructor and never reassigned.
 */
public final class DialogUserRoomDetailBinding implements ViewBinding {
  /**
   * Top view of the bound layout, returned by getRoot. It is the same object as
   * userRoomDetailRoot, because bind casts the one rootView and passes it into both constructor
   * slots.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null by construction. bind throws before calling the constructor if
   * any required id is absent, so callers need no null checks on these references.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CftConstraintLayout clIntimacyEnter;

  @NonNull
  public final Space headerPaddingSpace;

  @NonNull
  public final IntimacyAvatarWidget intimacyAvatarWidget;

  @NonNull
  public final ImageView ivIntimacy01;

  @NonNull
  public final SudokuImageView ivUserCardDecoration;

  /**
   * scrollContainer is a FrameLayout while scrollContainer2 is a ScrollView. They are separate
   * ids, and both must be present for bind to succeed.
   */
  @NonNull
  public final FrameLayout scrollContainer;

  @NonNull
  public final ScrollView scrollContainer2;

  @NonNull
  public final TextView tvIntimacy;

  /**
   * Typed as ImageView, so bind requires the view under tv_intimacy_tag to be an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView tvIntimacyTag;

  @NonNull
  public final Space userCardSpace;

  @NonNull
  public final AvatarView userDetailKtvAvatar;

  /**
   * Declared as plain View, so bind accepts any view class under this id and fails only if the id
   * is absent. Callers get only View methods unless they cast.
   */
  @NonNull
  public final View userDetailKtvAvatarBg;

  @NonNull
  public final View userDetailKtvAvatarBg2;

  @NonNull
  public final View userDetailKtvAvatarClickDelegate;

  @NonNull
  public final TextView userDetailKtvErrorInfo;

  @NonNull
  public final ImageView userDetailKtvGender;

  @NonNull
  public final FrameLayout userDetailKtvHeadContainer;

  @NonNull
  public final ProgressBar userDetailKtvLoadingProgress;

  @NonNull
  public final TextView userDetailKtvMicroTopBtn;

  @NonNull
  public final TextView userDetailKtvRetry;

  /**
   * A ConstraintLayout found beneath the root, distinct from rootView and userRoomDetailRoot.
   */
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

  @NonNull
  public final Space userDetailPlace;

  @NonNull
  public final TextView userPreferLabel;

  @NonNull
  public final TextView userPreferSetting;

  @NonNull
  public final LinearLayout userPreferSettingContainer;

  /**
   * Only the RecyclerView reference is held here. This class sets no adapter or layout manager on
   * it or on userRoomDetailKtvTag.
   */
  @NonNull
  public final RecyclerView userRoomDetailButtonRecycler;

  @NonNull
  public final View userRoomDetailHeaderLine;

  @NonNull
  public final TextView userRoomDetailKtvConstellation;

  @NonNull
  public final TextView userRoomDetailKtvFans;

  @NonNull
  public final TextView userRoomDetailKtvFansInfo;

  @NonNull
  public final TextView userRoomDetailKtvFollow;

  @NonNull
  public final TextView userRoomDetailKtvFollowInfo;

  @NonNull
  public final TextView userRoomDetailKtvGift;

  @NonNull
  public final TextView userRoomDetailKtvGiftInfo;

  @NonNull
  public final TextView userRoomDetailKtvId;

  @NonNull
  public final TextView userRoomDetailKtvIntro;

  @NonNull
  public final ImageView userRoomDetailKtvMore;

  @NonNull
  public final TextView userRoomDetailKtvName;

  @NonNull
  public final LinearLayout userRoomDetailKtvNameContainer;

  @NonNull
  public final UserMarkWidgetViewGroup userRoomDetailKtvNameLabel;

  @NonNull
  public final RecyclerView userRoomDetailKtvTag;

  @NonNull
  public final ConstraintLayout userRoomDetailMainContainer;

  @NonNull
  public final TextView userRoomDetailProAuth;

  /**
   * Not looked up by id: it is the root itself, cast from the view passed to bind, so it refers to
   * the same object as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout userRoomDetailRoot;

  @NonNull
  public final ImageView userRoomDetailZegoAvatarIv;

  @NonNull
  public final RoundCornerImageView wealthLevelBg;

  /**
   * Private so that the only way in is bind, which has already checked every argument for null.
   * The constructor just stores the references it is given and does no lookups or checks of its
   * own.
   */
  private DialogUserRoomDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull CftConstraintLayout clIntimacyEnter,
      @NonNull Space headerPaddingSpace, @NonNull IntimacyAvatarWidget intimacyAvatarWidget,
      @NonNull ImageView ivIntimacy01, @NonNull SudokuImageView ivUserCardDecoration,
      @NonNull FrameLayout scrollContainer, @NonNull ScrollView scrollContainer2,
      @NonNull TextView tvIntimacy, @NonNull ImageView tvIntimacyTag, @NonNull Space userCardSpace,
      @NonNull AvatarView userDetailKtvAvatar, @NonNull View userDetailKtvAvatarBg,
      @NonNull View userDetailKtvAvatarBg2, @NonNull View userDetailKtvAvatarClickDelegate,
      @NonNull TextView userDetailKtvErrorInfo, @NonNull ImageView userDetailKtvGender,
      @NonNull FrameLayout userDetailKtvHeadContainer,
      @NonNull ProgressBar userDetailKtvLoadingProgress, @NonNull TextView userDetailKtvMicroTopBtn,
      @NonNull TextView userDetailKtvRetry, @NonNull ConstraintLayout userDetailKtvSongInfoContainer,
      @NonNull TextView userDetailKtvSongName,
      @NonNull RelativeLayout userDetailKtvSongNameContainer,
      @NonNull TextView userDetailKtvSongNameSecond, @NonNull TextView userDetailKtvSongStatus,
      @NonNull Space userDetailPlace, @NonNull TextView userPreferLabel,
      @NonNull TextView userPreferSetting, @NonNull LinearLayout userPreferSettingContainer,
      @NonNull RecyclerView userRoomDetailButtonRecycler, @NonNull View userRoomDetailHeaderLine,
      @NonNull TextView userRoomDetailKtvConstellation, @NonNull TextView userRoomDetailKtvFans,
      @NonNull TextView userRoomDetailKtvFansInfo, @NonNull TextView userRoomDetailKtvFollow,
      @NonNull TextView userRoomDetailKtvFollowInfo, @NonNull TextView userRoomDetailKtvGift,
      @NonNull TextView userRoomDetailKtvGiftInfo, @NonNull TextView userRoomDetailKtvId,
      @NonNull TextView userRoomDetailKtvIntro, @NonNull ImageView userRoomDetailKtvMore,
      @NonNull TextView userRoomDetailKtvName, @NonNull LinearLayout userRoomDetailKtvNameContainer,
      @NonNull UserMarkWidgetViewGroup userRoomDetailKtvNameLabel,
      @NonNull RecyclerView userRoomDetailKtvTag,
      @NonNull ConstraintLayout userRoomDetailMainContainer, @NonNull TextView userRoomDetailProAuth,
      @NonNull ConstraintLayout userRoomDetailRoot, @NonNull ImageView userRoomDetailZegoAvatarIv,
      @NonNull RoundCornerImageView wealthLevelBg) {
    // Each assignment stores the caller's reference, so the fields point at the live views in the
    // inflated tree, and changes made through them act on those views directly.
    this.rootView = rootView;
    this.barrier = barrier;
    this.clIntimacyEnter = clIntimacyEnter;
    this.headerPaddingSpace = headerPaddingSpace;
    this.intimacyAvatarWidget = intimacyAvatarWidget;
    this.ivIntimacy01 = ivIntimacy01;
    this.ivUserCardDecoration = ivUserCardDecoration;
    this.scrollContainer = scrollContainer;
    this.scrollContainer2 = scrollContainer2;
    this.tvIntimacy = tvIntimacy;
    this.tvIntimacyTag = tvIntimacyTag;
    this.userCardSpace = userCardSpace;
    this.userDetailKtvAvatar = userDetailKtvAvatar;
    this.userDetailKtvAvatarBg = userDetailKtvAvatarBg;
    this.userDetailKtvAvatarBg2 = userDetailKtvAvatarBg2;
    this.userDetailKtvAvatarClickDelegate = userDetailKtvAvatarClickDelegate;
    this.userDetailKtvErrorInfo = userDetailKtvErrorInfo;
    this.userDetailKtvGender = userDetailKtvGender;
    this.userDetailKtvHeadContainer = userDetailKtvHeadContainer;
    this.userDetailKtvLoadingProgress = userDetailKtvLoadingProgress;
    this.userDetailKtvMicroTopBtn = userDetailKtvMicroTopBtn;
    this.userDetailKtvRetry = userDetailKtvRetry;
    this.userDetailKtvSongInfoContainer = userDetailKtvSongInfoContainer;
    this.userDetailKtvSongName = userDetailKtvSongName;
    this.userDetailKtvSongNameContainer = userDetailKtvSongNameContainer;
    this.userDetailKtvSongNameSecond = userDetailKtvSongNameSecond;
    this.userDetailKtvSongStatus = userDetailKtvSongStatus;
    this.userDetailPlace = userDetailPlace;
    this.userPreferLabel = userPreferLabel;
    this.userPreferSetting = userPreferSetting;
    this.userPreferSettingContainer = userPreferSettingContainer;
    this.userRoomDetailButtonRecycler = userRoomDetailButtonRecycler;
    this.userRoomDetailHeaderLine = userRoomDetailHeaderLine;
    this.userRoomDetailKtvConstellation = userRoomDetailKtvConstellation;
    this.userRoomDetailKtvFans = userRoomDetailKtvFans;
    this.userRoomDetailKtvFansInfo = userRoomDetailKtvFansInfo;
    this.userRoomDetailKtvFollow = userRoomDetailKtvFollow;
    this.userRoomDetailKtvFollowInfo = userRoomDetailKtvFollowInfo;
    this.userRoomDetailKtvGift = userRoomDetailKtvGift;
    this.userRoomDetailKtvGiftInfo = userRoomDetailKtvGiftInfo;
    this.userRoomDetailKtvId = userRoomDetailKtvId;
    this.userRoomDetailKtvIntro = userRoomDetailKtvIntro;
    this.userRoomDetailKtvMore = userRoomDetailKtvMore;
    this.userRoomDetailKtvName = userRoomDetailKtvName;
    this.userRoomDetailKtvNameContainer = userRoomDetailKtvNameContainer;
    this.userRoomDetailKtvNameLabel = userRoomDetailKtvNameLabel;
    this.userRoomDetailKtvTag = userRoomDetailKtvTag;
    this.userRoomDetailMainContainer = userRoomDetailMainContainer;
    this.userRoomDetailProAuth = userRoomDetailProAuth;
    this.userRoomDetailRoot = userRoomDetailRoot;
    this.userRoomDetailZegoAvatarIv = userRoomDetailZegoAvatarIv;
    this.wealthLevelBg = wealthLevelBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // When inflate was called with attachToParent false, this is the view the caller must add to a
    // window or parent itself.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater cannot
   * resolve the root's layout_ attributes against a container, so the caller supplies layout
   * params when it adds getRoot() somewhere.
   */
  @NonNull
  public static DialogUserRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
    // root rather than the parent. The parent, if given, still supplies the layout params used to
    // read the root's layout_ attributes.
    View root = inflater.inflate(R.layout.dialog_user_room_detail, parent, false);
    // A true attachToParent requires a non-null parent, since parent.addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws while the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it is a ConstraintLayout whose
   * descendants carry all 50 required ids. Each call builds a new binding; nothing is cached
   * between calls.
   */
  @NonNull
  public static DialogUserRoomDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block is the single exit for failures. Each break jumps past the return to the
    // code after the block, with id still holding the resource id just looked up, while success
    // returns from inside and never reaches the throw.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several ids are absent
      // only the earliest one in this sequence is reported. For example, if both barrier and
      // wealthLevelBg are missing, the message names barrier.
      id = R.id.barrier;
      // findChildViewById searches the root's descendants, not the root itself, and its result is
      // cast to the declared local type. A view with the right id but a different class fails here
      // with ClassCastException instead of the named NullPointerException.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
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

      id = R.id.iv_user_card_decoration;
      SudokuImageView ivUserCardDecoration = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCardDecoration == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      FrameLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scrollContainer2;
      ScrollView scrollContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer2 == null) {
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

      id = R.id.userCardSpace;
      Space userCardSpace = ViewBindings.findChildViewById(rootView, id);
      if (userCardSpace == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_avatar;
      AvatarView userDetailKtvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvAvatar == null) {
        break missingId;
      }

      // Typed as View, so any class of view with this id passes. The same holds for the
      // avatar_bg2, click delegate and header line lookups.
      id = R.id.user_detail_ktv_avatar_bg;
      View userDetailKtvAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvAvatarBg == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_avatar_bg2;
      View userDetailKtvAvatarBg2 = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvAvatarBg2 == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_avatar_click_delegate;
      View userDetailKtvAvatarClickDelegate = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvAvatarClickDelegate == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_error_info;
      TextView userDetailKtvErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvErrorInfo == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_gender;
      ImageView userDetailKtvGender = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvGender == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_head_container;
      FrameLayout userDetailKtvHeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvHeadContainer == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_loading_progress;
      ProgressBar userDetailKtvLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvLoadingProgress == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_micro_top_btn;
      TextView userDetailKtvMicroTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvMicroTopBtn == null) {
        break missingId;
      }

      id = R.id.user_detail_ktv_retry;
      TextView userDetailKtvRetry = ViewBindings.findChildViewById(rootView, id);
      if (userDetailKtvRetry == null) {
        break missingId;
      }

      // This ConstraintLayout is a child found like the others. It cannot match the root, because
      // the search never examines rootView itself.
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

      id = R.id.user_detail_place;
      Space userDetailPlace = ViewBindings.findChildViewById(rootView, id);
      if (userDetailPlace == null) {
        break missingId;
      }

      id = R.id.user_prefer_label;
      TextView userPreferLabel = ViewBindings.findChildViewById(rootView, id);
      if (userPreferLabel == null) {
        break missingId;
      }

      id = R.id.user_prefer_setting;
      TextView userPreferSetting = ViewBindings.findChildViewById(rootView, id);
      if (userPreferSetting == null) {
        break missingId;
      }

      id = R.id.user_prefer_setting_container;
      LinearLayout userPreferSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (userPreferSettingContainer == null) {
        break missingId;
      }

      id = R.id.user_room_detail_button_recycler;
      RecyclerView userRoomDetailButtonRecycler = ViewBindings.findChildViewById(rootView, id);
      if (userRoomDetailButtonRecycler == null) {
        break missingId;
      }

      id = R.id.user_room_detail_header_line;
      View userRoomDetailHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (userRoomDetailHeaderLine == null) {
        break missingId;
      }

      id = R.id.user_room_detail_ktv_constellation;
      TextView userRoomDetailKtvConstellation = ViewBindings.findChildViewById(rootView, id);
      if (userRoomDetailKtvConstellation == null) {
        break missingId;
      }

      id = R.id.user_room_detail_ktv_fans;
      TextView userRoomDetailKtvFans = ViewBindings.findChildViewById(rootView, id);
      if (userRoomDetailKtvFans == null) {
        break missingId;
      }

      id = R.id.user_room_detail_ktv_fans_info;
      TextView userRoomDetailKtvFansInfo = ViewBindings.findChildViewById(rootView, id);
      if (userRoomDetailKtvFansInfo == null) {
        break missingId;
      }

      id = R.id.user_room_detail_ktv_follow;
      TextView userRoomDetailKtvFollow = ViewBindings.findChildViewById(rootView, id);
      if (userRoomDetailKtvFollow == null) {
        break missingId;
      }

      id = R.id.user_room_detail_ktv_follow_info;
      TextView userRoomDetailKtvFollowInfo = ViewBindings.findChildViewById(rootView, id);
      if (userRoomDetailKtvFollowInfo == null) {
        break missingId;
      }

      id = R.id.user_room_detail_ktv_gift;
      TextView userRoomDetailKtvGift = ViewBindings.findChildViewById(rootView, id);
      if (userRoomDetailKtvGift == null) {
        break missingId;
      }

      id = R.id.user_room_detail_ktv_gift_info;
      TextView userRoomDetailKtvGiftInfo = ViewBindings.findChildViewById(rootView, id);
      if (userRoomDetailKtvGiftInfo == null) {
        break missingId;
      }

      id = R.id.user_room_detail_ktv_id;
      TextView userRoomDetailKtvId = ViewBindings.findChildViewById(rootView, id);
      if (userRoomDetailKtvId == null) {
        break missingId;
      }

      id = R.id.user_room_detail_ktv_intro;
      TextView userRoomDetailKtvIntro = ViewBindings.findChildViewById(rootView, id);
      if (userRoomDetailKtvIntro == null) {
        break missingId;
      }

      id = R.id.user_room_detail_ktv_more;
      ImageView userRoomDetailKtvMore = ViewBindings.findChildViewById(rootView, id);
      if (userRoomDetailKtvMore == null) {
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

      // Custom view types such as UserMarkWidgetViewGroup are checked the same way: the id must
      // exist, and the view must be of that class or a subclass.
      id = R.id.user_room_detail_ktv_name_label;
      UserMarkWidgetViewGroup userRoomDetailKtvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userRoomDetailKtvNameLabel == null) {
        break missingId;
      }

      id = R.id.user_room_detail_ktv_tag;
      RecyclerView userRoomDetailKtvTag = ViewBindings.findChildViewById(rootView, id);
      if (userRoomDetailKtvTag == null) {
        break missingId;
      }

      id = R.id.user_room_detail_main_container;
      ConstraintLayout userRoomDetailMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (userRoomDetailMainContainer == null) {
        break missingId;
      }

      id = R.id.user_room_detail_pro_auth;
      TextView userRoomDetailProAuth = ViewBindings.findChildViewById(rootView, id);
      if (userRoomDetailProAuth == null) {
        break missingId;
      }

      // The root has no lookup because findChildViewById never examines rootView. This cast comes
      // after the first 48 lookups, throws ClassCastException if the bound view is not a
      // ConstraintLayout, and leaves id unchanged.
      ConstraintLayout userRoomDetailRoot = (ConstraintLayout) rootView;

      id = R.id.user_room_detail_zego_avatar_iv;
      ImageView userRoomDetailZegoAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (userRoomDetailZegoAvatarIv == null) {
        break missingId;
      }

      // Last of the 50 id lookups; passing it means every required view was found and the
      // constructor can be called.
      id = R.id.wealthLevelBg;
      RoundCornerImageView wealthLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelBg == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, and userRoomDetailRoot is that same object.
      // So getRoot() and the userRoomDetailRoot field always return one instance.
      return new DialogUserRoomDetailBinding((ConstraintLayout) rootView, barrier, clIntimacyEnter,
          headerPaddingSpace, intimacyAvatarWidget, ivIntimacy01, ivUserCardDecoration,
          scrollContainer, scrollContainer2, tvIntimacy, tvIntimacyTag, userCardSpace,
          userDetailKtvAvatar, userDetailKtvAvatarBg, userDetailKtvAvatarBg2,
          userDetailKtvAvatarClickDelegate, userDetailKtvErrorInfo, userDetailKtvGender,
          userDetailKtvHeadContainer, userDetailKtvLoadingProgress, userDetailKtvMicroTopBtn,
          userDetailKtvRetry, userDetailKtvSongInfoContainer, userDetailKtvSongName,
          userDetailKtvSongNameContainer, userDetailKtvSongNameSecond, userDetailKtvSongStatus,
          userDetailPlace, userPreferLabel, userPreferSetting, userPreferSettingContainer,
          userRoomDetailButtonRecycler, userRoomDetailHeaderLine, userRoomDetailKtvConstellation,
          userRoomDetailKtvFans, userRoomDetailKtvFansInfo, userRoomDetailKtvFollow,
          userRoomDetailKtvFollowInfo, userRoomDetailKtvGift, userRoomDetailKtvGiftInfo,
          userRoomDetailKtvId, userRoomDetailKtvIntro, userRoomDetailKtvMore,
          userRoomDetailKtvName, userRoomDetailKtvNameContainer, userRoomDetailKtvNameLabel,
          userRoomDetailKtvTag, userRoomDetailMainContainer, userRoomDetailProAuth,
          userRoomDetailRoot, userRoomDetailZegoAvatarIv, wealthLevelBg);
    }
    // Reached only through a break, so id names the failed lookup. getResourceName turns it into
    // the package:type/entry form; for example, a missing user_detail_ktv_retry yields a name
    // ending in id/user_detail_ktv_retry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with an unfilled
    // field. The message carries the readable resource name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
