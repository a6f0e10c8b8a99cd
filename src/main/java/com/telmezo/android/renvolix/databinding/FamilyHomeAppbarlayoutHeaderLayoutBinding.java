/*
 * Gives typed, non-null references to the views of the family home app bar header layout, so
 * callers read fields instead of calling findViewById again. Callers get an instance from one of
 * the inflate overloads, which inflate R.layout.family_home_appbarlayout_header_layout and pass
 * the result to bind, or they call bind directly on a view already inflated from that layout. bind
 * looks up each child id in a fixed order and stops at the first one it cannot find. If every
 * lookup succeeds, it hands all the views to the private constructor. The fields are final, so a
 * binding stays tied to the view tree it was built from.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.family.ui.widget.RecyclerViewInViewPager2;
import com.telmezo.android.renvolix.family.widget.FamilyMedalLayout;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.basic.view.HintBubbleView;

public final class FamilyHomeAppbarlayoutHeaderLayoutBinding implements ViewBinding {
  /**
   * Holds the same object as familyTopContainer, because bind passes the root view into both
   * constructor slots.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFamilyRoom;

  /**
   * Not a separate child: bind sets it to the root view itself, so changing its layout params or
   * visibility changes the whole header.
   */
  @NonNull
  public final ConstraintLayout familyTopContainer;

  @NonNull
  public final FamilyMedalLayout flMedal;

  @NonNull
  public final View homeContentDivider;

  @NonNull
  public final ImageView ivAddMember;

  @NonNull
  public final ImageView ivDescArrow;

  @NonNull
  public final RoundCornerImageView ivFamilyIcon;

  @NonNull
  public final ImageView ivFamilyMemberMoreIcon;

  @NonNull
  public final LottieAnimationView ivFamilyRoomAnimIcon;

  @NonNull
  public final RoundCornerImageView ivFamilyRoomIcon;

  @NonNull
  public final ImageView ivRightAvatar;

  @NonNull
  public final LinearLayout llEditFamily;

  @NonNull
  public final RecyclerViewInViewPager2 rlFamilyMember;

  @NonNull
  public final TextView tvFamilyDesc;

  @NonNull
  public final TextView tvFamilyMemberTitle;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final TextView tvMemberAndMVCount;

  @NonNull
  public final TextView tvMemberNum;

  @NonNull
  public final TextView tvMembersNum;

  @NonNull
  public final TextView tvRoomEnterLimit;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvSongRoomMemberNum;

  @NonNull
  public final HintBubbleView viewGuide;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null; the constructor only stores the references.
   */
  private FamilyHomeAppbarlayoutHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFamilyRoom, @NonNull ConstraintLayout familyTopContainer,
      @NonNull FamilyMedalLayout flMedal, @NonNull View homeContentDivider,
      @NonNull ImageView ivAddMember, @NonNull ImageView ivDescArrow,
      @NonNull RoundCornerImageView ivFamilyIcon, @NonNull ImageView ivFamilyMemberMoreIcon,
      @NonNull LottieAnimationView ivFamilyRoomAnimIcon,
      @NonNull RoundCornerImageView ivFamilyRoomIcon, @NonNull ImageView ivRightAvatar,
      @NonNull LinearLayout llEditFamily, @NonNull RecyclerViewInViewPager2 rlFamilyMember,
      @NonNull TextView tvFamilyDesc, @NonNull TextView tvFamilyMemberTitle,
      @NonNull TextView tvFamilyName, @NonNull TextView tvMemberAndMVCount,
      @NonNull TextView tvMemberNum, @NonNull TextView tvMembersNum,
      @NonNull TextView tvRoomEnterLimit, @NonNull TextView tvSongName,
      @NonNull TextView tvSongRoomMemberNum, @NonNull HintBubbleView viewGuide) {
    this.rootView = rootView;
    this.clFamilyRoom = clFamilyRoom;
    this.familyTopContainer = familyTopContainer;
    this.flMedal = flMedal;
    this.homeContentDivider = homeContentDivider;
    this.ivAddMember = ivAddMember;
    this.ivDescArrow = ivDescArrow;
    this.ivFamilyIcon = ivFamilyIcon;
    this.ivFamilyMemberMoreIcon = ivFamilyMemberMoreIcon;
    this.ivFamilyRoomAnimIcon = ivFamilyRoomAnimIcon;
    this.ivFamilyRoomIcon = ivFamilyRoomIcon;
    this.ivRightAvatar = ivRightAvatar;
    this.llEditFamily = llEditFamily;
    this.rlFamilyMember = rlFamilyMember;
    this.tvFamilyDesc = tvFamilyDesc;
    this.tvFamilyMemberTitle = tvFamilyMemberTitle;
    this.tvFamilyName = tvFamilyName;
    this.tvMemberAndMVCount = tvMemberAndMVCount;
    this.tvMemberNum = tvMemberNum;
    this.tvMembersNum = tvMembersNum;
    this.tvRoomEnterLimit = tvRoomEnterLimit;
    this.tvSongName = tvSongName;
    this.tvSongRoomMemberNum = tvSongRoomMemberNum;
    this.viewGuide = viewGuide;
  }

  /**
   * Returns the top-level view of the inflated tree, which is the one to attach or set as content;
   * it is the same object as familyTopContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes produce no LayoutParams and the
   * caller must supply them when it attaches the view.
   */
  @NonNull
  public static FamilyHomeAppbarlayoutHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, even when attaching, and then adds the view itself,
   * so parent is only used to build LayoutParams from the root's layout_* attributes.
   */
  @NonNull
  public static FamilyHomeAppbarlayoutHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_home_appbarlayout_header_layout, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly; the view is added after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view inflated from the header layout whose root is a ConstraintLayout, because the
   * root is cast for both the root field and familyTopContainer.
   */
  @NonNull
  public static FamilyHomeAppbarlayoutHeaderLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id to the error below.
    int id;
    missingId: {
      // findChildViewById searches only below the root, not the root itself, and its generic
      // result is cast to the declared type, so a view with this id but of another class throws
      // ClassCastException here instead of being reported as missing.
      final ConstraintLayout clFamilyRoom = ViewBindings.findChildViewById(rootView, R.id.cl_family_room);
      if (clFamilyRoom == null) {
        id = R.id.cl_family_room;
        break missingId;
      }

      // The root is taken as familyTopContainer with no lookup or null check; if it is not a
      // ConstraintLayout this cast throws ClassCastException, but only after cl_family_room has
      // been found.
      final ConstraintLayout familyTopContainer = (ConstraintLayout) rootView;

      final FamilyMedalLayout flMedal = ViewBindings.findChildViewById(rootView, R.id.fl_medal);
      if (flMedal == null) {
        id = R.id.fl_medal;
        break missingId;
      }

      // Typed as a plain View, so any view class carrying this id passes the cast.
      final View homeContentDivider = ViewBindings.findChildViewById(rootView, R.id.home_content_divider);
      if (homeContentDivider == null) {
        id = R.id.home_content_divider;
        break missingId;
      }

      final ImageView ivAddMember = ViewBindings.findChildViewById(rootView, R.id.iv_add_member);
      if (ivAddMember == null) {
        id = R.id.iv_add_member;
        break missingId;
      }

      final ImageView ivDescArrow = ViewBindings.findChildViewById(rootView, R.id.iv_desc_arrow);
      if (ivDescArrow == null) {
        id = R.id.iv_desc_arrow;
        break missingId;
      }

      final RoundCornerImageView ivFamilyIcon = ViewBindings.findChildViewById(rootView, R.id.iv_family_icon);
      if (ivFamilyIcon == null) {
        id = R.id.iv_family_icon;
        break missingId;
      }

      final ImageView ivFamilyMemberMoreIcon = ViewBindings.findChildViewById(rootView, R.id.iv_family_member_more_icon);
      if (ivFamilyMemberMoreIcon == null) {
        id = R.id.iv_family_member_more_icon;
        break missingId;
      }

      final LottieAnimationView ivFamilyRoomAnimIcon = ViewBindings.findChildViewById(rootView, R.id.iv_family_room_anim_icon);
      if (ivFamilyRoomAnimIcon == null) {
        id = R.id.iv_family_room_anim_icon;
        break missingId;
      }

      final RoundCornerImageView ivFamilyRoomIcon = ViewBindings.findChildViewById(rootView, R.id.iv_family_room_icon);
      if (ivFamilyRoomIcon == null) {
        id = R.id.iv_family_room_icon;
        break missingId;
      }

      final ImageView ivRightAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_right_avatar);
      if (ivRightAvatar == null) {
        id = R.id.iv_right_avatar;
        break missingId;
      }

      final LinearLayout llEditFamily = ViewBindings.findChildViewById(rootView, R.id.ll_edit_family);
      if (llEditFamily == null) {
        id = R.id.ll_edit_family;
        break missingId;
      }

      final RecyclerViewInViewPager2 rlFamilyMember = ViewBindings.findChildViewById(rootView, R.id.rl_family_member);
      if (rlFamilyMember == null) {
        id = R.id.rl_family_member;
        break missingId;
      }

      final TextView tvFamilyDesc = ViewBindings.findChildViewById(rootView, R.id.tv_family_desc);
      if (tvFamilyDesc == null) {
        id = R.id.tv_family_desc;
        break missingId;
      }

      final TextView tvFamilyMemberTitle = ViewBindings.findChildViewById(rootView, R.id.tv_family_member_title);
      if (tvFamilyMemberTitle == null) {
        id = R.id.tv_family_member_title;
        break missingId;
      }

      final TextView tvFamilyName = ViewBindings.findChildViewById(rootView, R.id.tv_family_name);
      if (tvFamilyName == null) {
        id = R.id.tv_family_name;
        break missingId;
      }

      final TextView tvMemberAndMVCount = ViewBindings.findChildViewById(rootView, R.id.tv_member_and_m_v_count);
      if (tvMemberAndMVCount == null) {
        id = R.id.tv_member_and_m_v_count;
        break missingId;
      }

      final TextView tvMemberNum = ViewBindings.findChildViewById(rootView, R.id.tv_member_num);
      if (tvMemberNum == null) {
        id = R.id.tv_member_num;
        break missingId;
      }

      final TextView tvMembersNum = ViewBindings.findChildViewById(rootView, R.id.tv_members_num);
      if (tvMembersNum == null) {
        id = R.id.tv_members_num;
        break missingId;
      }

      final TextView tvRoomEnterLimit = ViewBindings.findChildViewById(rootView, R.id.tv_room_enter_limit);
      if (tvRoomEnterLimit == null) {
        id = R.id.tv_room_enter_limit;
        break missingId;
      }

      final TextView tvSongName = ViewBindings.findChildViewById(rootView, R.id.tv_song_name);
      if (tvSongName == null) {
        id = R.id.tv_song_name;
        break missingId;
      }

      final TextView tvSongRoomMemberNum = ViewBindings.findChildViewById(rootView, R.id.tv_song_room_member_num);
      if (tvSongRoomMemberNum == null) {
        id = R.id.tv_song_room_member_num;
        break missingId;
      }

      final HintBubbleView viewGuide = ViewBindings.findChildViewById(rootView, R.id.view_guide);
      if (viewGuide == null) {
        id = R.id.view_guide;
        break missingId;
      }

      // Reached only when every lookup succeeded; the block either returns here or breaks, so the
      // code after it runs only for a missing id.
      return new FamilyHomeAppbarlayoutHeaderLayoutBinding((ConstraintLayout) rootView, clFamilyRoom,
          familyTopContainer, flMedal, homeContentDivider, ivAddMember, ivDescArrow, ivFamilyIcon,
          ivFamilyMemberMoreIcon, ivFamilyRoomAnimIcon, ivFamilyRoomIcon, ivRightAvatar,
          llEditFamily, rlFamilyMember, tvFamilyDesc, tvFamilyMemberTitle, tvFamilyName,
          tvMemberAndMVCount, tvMemberNum, tvMembersNum, tvRoomEnterLimit, tvSongName,
          tvSongRoomMemberNum, viewGuide);
    }
    // Only the first missing id in lookup order is named, even if several are absent.
    // getResourceName returns the full name, for example
    // "com.telmezo.android.renvolix:id/view_guide", so the message points straight at the XML id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind declares no exception, and a broken layout fails
    // on the first bind rather than on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
