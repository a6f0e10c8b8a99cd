/*
 * Gives typed access to the twenty-two child views of the activity_family_detail layout plus its
 * ConstraintLayout root. inflate builds the view tree and passes its root to bind. bind looks up
 * each child by id in field order and throws a NullPointerException naming the first id it cannot
 * find, so a returned binding never holds a null view. The private constructor only copies the
 * found references into final fields, so callers read views from those fields and never search the
 * tree again.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.family.widget.FamilyMedalLayout;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.KaraSwitch;

public final class ActivityFamilyDetailBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; the layout root must be a ConstraintLayout or bind throws a
   * ClassCastException at its last step, after all children were found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FamilyMedalLayout; findChildViewById returns its result through a generic type, so a
   * view of another class under fl_medal surfaces as a ClassCastException at the assignment in
   * bind, not as a missing-view error.
   */
  @NonNull
  public final FamilyMedalLayout flMedal;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFamilyMemberMoreIcon;

  /**
   * rlItem1 to rlItem6 are six separate fields, each looked up under its own id from rl_item_1 to
   * rl_item_6; they are not collected into an array, so code that handles them by index must pick
   * each field itself.
   */
  @NonNull
  public final RelativeLayout rlItem1;

  @NonNull
  public final RelativeLayout rlItem2;

  @NonNull
  public final RelativeLayout rlItem3;

  @NonNull
  public final RelativeLayout rlItem4;

  @NonNull
  public final RelativeLayout rlItem5;

  @NonNull
  public final RelativeLayout rlItem6;

  @NonNull
  public final RelativeLayout rlItemFamilyPush;

  @NonNull
  public final ScrollView scrollViewContainer;

  /**
   * Held as a plain View, so whatever sits under status_bar_view is accepted without a narrower
   * cast.
   */
  @NonNull
  public final View statusBarView;

  /**
   * Like flMedal, typed as a custom class, so the view under sw_item_family_push_switch must be a
   * KaraSwitch or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final KaraSwitch swItemFamilyPushSwitch;

  @NonNull
  public final TextView tvFamilyDesc;

  @NonNull
  public final TextView tvFamilyExit;

  @NonNull
  public final TextView tvFamilyName;

  /**
   * Looked up from the root like every other field, not inside rlItem6, so it is found under
   * tv_item_6_title wherever that id sits below the root.
   */
  @NonNull
  public final TextView tvItem6Title;

  @NonNull
  public final TextView tvJoinTime;

  @NonNull
  public final TextView tvMembersNum;

  @NonNull
  public final TextView tvUserName;

  /**
   * Takes the references in the same order bind finds them and does no checks of its own, which is
   * why it is private and only reached after bind has verified every view.
   */
  private ActivityFamilyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FamilyMedalLayout flMedal, @NonNull FrameLayout flTitle,
      @NonNull AvatarView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivFamilyMemberMoreIcon, @NonNull RelativeLayout rlItem1,
      @NonNull RelativeLayout rlItem2, @NonNull RelativeLayout rlItem3,
      @NonNull RelativeLayout rlItem4, @NonNull RelativeLayout rlItem5,
      @NonNull RelativeLayout rlItem6, @NonNull RelativeLayout rlItemFamilyPush,
      @NonNull ScrollView scrollViewContainer, @NonNull View statusBarView,
      @NonNull KaraSwitch swItemFamilyPushSwitch, @NonNull TextView tvFamilyDesc,
      @NonNull TextView tvFamilyExit, @NonNull TextView tvFamilyName,
      @NonNull TextView tvItem6Title, @NonNull TextView tvJoinTime,
      @NonNull TextView tvMembersNum, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.flMedal = flMedal;
    this.flTitle = flTitle;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivFamilyMemberMoreIcon = ivFamilyMemberMoreIcon;
    this.rlItem1 = rlItem1;
    this.rlItem2 = rlItem2;
    this.rlItem3 = rlItem3;
    this.rlItem4 = rlItem4;
    this.rlItem5 = rlItem5;
    this.rlItem6 = rlItem6;
    this.rlItemFamilyPush = rlItemFamilyPush;
    this.scrollViewContainer = scrollViewContainer;
    this.statusBarView = statusBarView;
    this.swItemFamilyPushSwitch = swItemFamilyPushSwitch;
    this.tvFamilyDesc = tvFamilyDesc;
    this.tvFamilyExit = tvFamilyExit;
    this.tvFamilyName = tvFamilyName;
    this.tvItem6Title = tvItem6Title;
    this.tvJoinTime = tvJoinTime;
    this.tvMembersNum = tvMembersNum;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params matching it; the real attach is the
    // addView below, and asking to attach with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_family_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order and stop at the first miss: if both iv_back and tv_user_name are
    // missing, only iv_back is reported and tv_user_name is never searched for.
    missingId: {
      id = R.id.fl_medal;
      FamilyMedalLayout flMedal = ViewBindings.findChildViewById(rootView, id);
      if (flMedal == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_family_member_more_icon;
      ImageView ivFamilyMemberMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyMemberMoreIcon == null) {
        break missingId;
      }

      id = R.id.rl_item_1;
      RelativeLayout rlItem1 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem1 == null) {
        break missingId;
      }

      id = R.id.rl_item_2;
      RelativeLayout rlItem2 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem2 == null) {
        break missingId;
      }

      id = R.id.rl_item_3;
      RelativeLayout rlItem3 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem3 == null) {
        break missingId;
      }

      id = R.id.rl_item_4;
      RelativeLayout rlItem4 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem4 == null) {
        break missingId;
      }

      id = R.id.rl_item_5;
      RelativeLayout rlItem5 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem5 == null) {
        break missingId;
      }

      id = R.id.rl_item_6;
      RelativeLayout rlItem6 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem6 == null) {
        break missingId;
      }

      id = R.id.rl_item_family_push;
      RelativeLayout rlItemFamilyPush = ViewBindings.findChildViewById(rootView, id);
      if (rlItemFamilyPush == null) {
        break missingId;
      }

      id = R.id.scroll_view_container;
      ScrollView scrollViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContainer == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.sw_item_family_push_switch;
      KaraSwitch swItemFamilyPushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (swItemFamilyPushSwitch == null) {
        break missingId;
      }

      id = R.id.tv_family_desc;
      TextView tvFamilyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyDesc == null) {
        break missingId;
      }

      id = R.id.tv_family_exit;
      TextView tvFamilyExit = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyExit == null) {
        break missingId;
      }

      id = R.id.tv_family_name;
      TextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tv_item_6_title;
      TextView tvItem6Title = ViewBindings.findChildViewById(rootView, id);
      if (tvItem6Title == null) {
        break missingId;
      }

      id = R.id.tv_join_time;
      TextView tvJoinTime = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinTime == null) {
        break missingId;
      }

      id = R.id.tv_members_num;
      TextView tvMembersNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersNum == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // All twenty-two lookups succeeded; the root is cast to ConstraintLayout only now.
      return new ActivityFamilyDetailBinding((ConstraintLayout) rootView, flMedal, flTitle,
          ivAvatar, ivBack, ivFamilyMemberMoreIcon, rlItem1, rlItem2, rlItem3, rlItem4, rlItem5,
          rlItem6, rlItemFamilyPush, scrollViewContainer, statusBarView, swItemFamilyPushSwitch,
          tvFamilyDesc, tvFamilyExit, tvFamilyName, tvItem6Title, tvJoinTime, tvMembersNum,
          tvUserName);
    }
    // Worked case: with every view present except tv_family_name, id was left at
    // R.id.tv_family_name, so the thrown message is the fixed prefix followed by
    // package:id/tv_family_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
