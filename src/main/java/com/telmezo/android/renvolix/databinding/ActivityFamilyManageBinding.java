/*
 * Holds the views of the activity_family_manage layout: the ConstraintLayout root and sixteen
 * children, found once by id so callers read fields instead of searching the view tree. Both
 * inflate overloads end in bind, which looks up each child in a fixed order. It calls the private
 * constructor only once all sixteen are present, and on the first absent id it throws instead.
 * Every field is final and assigned only in that constructor, so a binding keeps pointing at the
 * views it was built from.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityFamilyManageBinding implements ViewBinding {
  /**
   * Private, and handed out by getRoot typed as ConstraintLayout, the type bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFamilyMemberMoreIcon;

  @NonNull
  public final ImageView ivFamilyMsgMoreIcon;

  @NonNull
  public final ImageView ivManagerMore;

  /**
   * rlItem1 to rlItem6 map one-to-one to the ids rl_item1 to rl_item6.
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

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvAdminCount;

  @NonNull
  public final TextView tvFamilyDissolve;

  @NonNull
  public final TextView tvMembersNum;

  @NonNull
  public final TextView tvMsgNumber;

  /**
   * Private, so the only way to get an instance is through bind after all lookups succeed; it
   * stores the references and checks nothing itself.
   */
  private ActivityFamilyManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivBack,
      @NonNull ImageView ivFamilyMemberMoreIcon, @NonNull ImageView ivFamilyMsgMoreIcon,
      @NonNull ImageView ivManagerMore, @NonNull RelativeLayout rlItem1,
      @NonNull RelativeLayout rlItem2, @NonNull RelativeLayout rlItem3,
      @NonNull RelativeLayout rlItem4, @NonNull RelativeLayout rlItem5,
      @NonNull RelativeLayout rlItem6, @NonNull View statusBarView, @NonNull TextView tvAdminCount,
      @NonNull TextView tvFamilyDissolve, @NonNull TextView tvMembersNum,
      @NonNull TextView tvMsgNumber) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.ivFamilyMemberMoreIcon = ivFamilyMemberMoreIcon;
    this.ivFamilyMsgMoreIcon = ivFamilyMsgMoreIcon;
    this.ivManagerMore = ivManagerMore;
    this.rlItem1 = rlItem1;
    this.rlItem2 = rlItem2;
    this.rlItem3 = rlItem3;
    this.rlItem4 = rlItem4;
    this.rlItem5 = rlItem5;
    this.rlItem6 = rlItem6;
    this.statusBarView = statusBarView;
    this.tvAdminCount = tvAdminCount;
    this.tvFamilyDissolve = tvFamilyDissolve;
    this.tvMembersNum = tvMembersNum;
    this.tvMsgNumber = tvMsgNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching; with a null parent the
   * inflater has no parent to build the root's layout params from.
   */
  @NonNull
  public static ActivityFamilyManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted: the parent still supplies
    // layout params for the root, and the attach is done by the explicit addView that follows.
    View root = inflater.inflate(R.layout.activity_family_manage, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if a child is missing the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated root, not just one from inflate, but the root must be a
   * ConstraintLayout for the constructor call below to succeed. A view of the wrong class under
   * one of the ids fails its typed assignment with ClassCastException rather than counting as
   * missing.
   */
  @NonNull
  public static ActivityFamilyManageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent only the earliest is
      // reported; with both fl_title and tv_msg_number missing, the message names fl_title.
      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_family_member_more_icon;
      ImageView ivFamilyMemberMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyMemberMoreIcon == null) {
        break missingId;
      }

      id = R.id.iv_family_msg_more_icon;
      ImageView ivFamilyMsgMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyMsgMoreIcon == null) {
        break missingId;
      }

      id = R.id.iv_manager_more;
      ImageView ivManagerMore = ViewBindings.findChildViewById(rootView, id);
      if (ivManagerMore == null) {
        break missingId;
      }

      id = R.id.rl_item1;
      RelativeLayout rlItem1 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem1 == null) {
        break missingId;
      }

      id = R.id.rl_item2;
      RelativeLayout rlItem2 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem2 == null) {
        break missingId;
      }

      id = R.id.rl_item3;
      RelativeLayout rlItem3 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem3 == null) {
        break missingId;
      }

      id = R.id.rl_item4;
      RelativeLayout rlItem4 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem4 == null) {
        break missingId;
      }

      id = R.id.rl_item5;
      RelativeLayout rlItem5 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem5 == null) {
        break missingId;
      }

      id = R.id.rl_item6;
      RelativeLayout rlItem6 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem6 == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_admin_count;
      TextView tvAdminCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminCount == null) {
        break missingId;
      }

      id = R.id.tv_family_dissolve;
      TextView tvFamilyDissolve = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyDissolve == null) {
        break missingId;
      }

      id = R.id.tv_members_num;
      TextView tvMembersNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersNum == null) {
        break missingId;
      }

      id = R.id.tv_msg_number;
      TextView tvMsgNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgNumber == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views; the root is cast here,
      // after its children were checked.
      return new ActivityFamilyManageBinding((ConstraintLayout) rootView, flTitle, ivBack,
          ivFamilyMemberMoreIcon, ivFamilyMsgMoreIcon, ivManagerMore, rlItem1, rlItem2, rlItem3,
          rlItem4, rlItem5, rlItem6, statusBarView, tvAdminCount, tvFamilyDissolve, tvMembersNum,
          tvMsgNumber);
    }
    // id still holds the value assigned just before the failed lookup; getResourceName turns it
    // into the qualified name, of the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries that name, so the failure points at the absent layout entry rather
    // than at some later null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
