/*
 * Holds typed references to the views of the activity_create_ktv_open_range layout so callers can
 * reach them without their own lookups. Either inflate overload builds the view tree from that
 * layout and passes it to bind. bind finds each of the nineteen required child views by ID and
 * hands them, with the root cast to LinearLayout, to the private constructor. Every view field is
 * final and set once there, so a binding exists only when every required view was found; otherwise
 * bind throws and no object is created.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityCreateKtvOpenRangeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; its type matches the cast in bind, so a layout whose
   * root is not a LinearLayout fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAllUser;

  @NonNull
  public final FrameLayout flFans;

  @NonNull
  public final FrameLayout flFollowUser;

  @NonNull
  public final FrameLayout flInviteUser;

  @NonNull
  public final FrameLayout flLoginUser;

  @NonNull
  public final FrameLayout flPartUser;

  @NonNull
  public final FrameLayout flRoomUser;

  @NonNull
  public final ImageView ivPart1;

  @NonNull
  public final ImageView ivPart2;

  @NonNull
  public final ImageView ivPart3;

  @NonNull
  public final ImageView ivSelect1;

  @NonNull
  public final ImageView ivSelect2;

  @NonNull
  public final ImageView ivSelect3;

  @NonNull
  public final ImageView ivSelect4;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the parameter order must match the call in bind, because many parameters share a type
   * and a swap would still compile.
   */
  private ActivityCreateKtvOpenRangeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAllUser, @NonNull FrameLayout flFans,
      @NonNull FrameLayout flFollowUser, @NonNull FrameLayout flInviteUser,
      @NonNull FrameLayout flLoginUser, @NonNull FrameLayout flPartUser,
      @NonNull FrameLayout flRoomUser, @NonNull ImageView ivPart1, @NonNull ImageView ivPart2,
      @NonNull ImageView ivPart3, @NonNull ImageView ivSelect1, @NonNull ImageView ivSelect2,
      @NonNull ImageView ivSelect3, @NonNull ImageView ivSelect4, @NonNull View statusBarView,
      @NonNull FrameLayout toolbar, @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.flAllUser = flAllUser;
    this.flFans = flFans;
    this.flFollowUser = flFollowUser;
    this.flInviteUser = flInviteUser;
    this.flLoginUser = flLoginUser;
    this.flPartUser = flPartUser;
    this.flRoomUser = flRoomUser;
    this.ivPart1 = ivPart1;
    this.ivPart2 = ivPart2;
    this.ivPart3 = ivPart3;
    this.ivSelect1 = ivSelect1;
    this.ivSelect2 = ivSelect2;
    this.ivSelect3 = ivSelect3;
    this.ivSelect4 = ivSelect4;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateKtvOpenRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container; use
    // the three-argument form when a parent should supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateKtvOpenRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent; a non-null parent still supplies layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_create_ktv_open_range, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; the root is
      // attached before bind runs, so a missing view is reported after the root is already in the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateKtvOpenRangeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one falls through to the error below.
    int id;
    // Labeled block: each failed lookup breaks out of it and skips the return, while id still
    // holds the ID being looked up, e.g. R.id.fl_fans when flAllUser was found but flFans was not.
    missingId: {
      id = R.id.fl_all_user;
      // findChildViewById returns the view already typed as FrameLayout; a view with this ID of
      // another class would throw ClassCastException at this assignment.
      FrameLayout flAllUser = ViewBindings.findChildViewById(rootView, id);
      if (flAllUser == null) {
        break missingId;
      }

      id = R.id.fl_fans;
      FrameLayout flFans = ViewBindings.findChildViewById(rootView, id);
      if (flFans == null) {
        break missingId;
      }

      id = R.id.fl_follow_user;
      FrameLayout flFollowUser = ViewBindings.findChildViewById(rootView, id);
      if (flFollowUser == null) {
        break missingId;
      }

      id = R.id.fl_invite_user;
      FrameLayout flInviteUser = ViewBindings.findChildViewById(rootView, id);
      if (flInviteUser == null) {
        break missingId;
      }

      id = R.id.fl_login_user;
      FrameLayout flLoginUser = ViewBindings.findChildViewById(rootView, id);
      if (flLoginUser == null) {
        break missingId;
      }

      id = R.id.fl_part_user;
      FrameLayout flPartUser = ViewBindings.findChildViewById(rootView, id);
      if (flPartUser == null) {
        break missingId;
      }

      id = R.id.fl_room_user;
      FrameLayout flRoomUser = ViewBindings.findChildViewById(rootView, id);
      if (flRoomUser == null) {
        break missingId;
      }

      id = R.id.iv_part1;
      ImageView ivPart1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPart1 == null) {
        break missingId;
      }

      id = R.id.iv_part2;
      ImageView ivPart2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPart2 == null) {
        break missingId;
      }

      id = R.id.iv_part3;
      ImageView ivPart3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPart3 == null) {
        break missingId;
      }

      id = R.id.iv_select1;
      ImageView ivSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect1 == null) {
        break missingId;
      }

      id = R.id.iv_select2;
      ImageView ivSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect2 == null) {
        break missingId;
      }

      id = R.id.iv_select3;
      ImageView ivSelect3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect3 == null) {
        break missingId;
      }

      id = R.id.iv_select4;
      ImageView ivSelect4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect4 == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      // Declared as plain View, so any view class carrying this ID is accepted.
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root cast happens here, after the
      // lookups, so a missing child is reported before a wrong root type.
      return new ActivityCreateKtvOpenRangeBinding((LinearLayout) rootView, flAllUser, flFans,
          flFollowUser, flInviteUser, flLoginUser, flPartUser, flRoomUser, ivPart1, ivPart2,
          ivPart3, ivSelect1, ivSelect2, ivSelect3, ivSelect4, statusBarView, toolbar, toolbarBack,
          toolbarTitle, tvConfirm);
    }
    // Turns the numeric ID into its resource name so the message names the missing view; every
    // missing view in this binding raises this same NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
