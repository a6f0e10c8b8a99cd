/*
 * Binds the avatar_on_mic_user_name_group_view layout, a ConstraintLayout root with seven Space
 * views and four AvatarOnMicUserNameView children. inflate creates the root unattached, adds it to
 * a parent only on request, and then calls bind. bind looks up the seven spaces, takes the root
 * itself as avatarMicUserGroupView, then looks up the four name views, throwing with the first ID
 * it cannot find. Every field is final and set once in the private constructor, so a binding
 * either holds all eleven child views or is never created.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.view.AvatarOnMicUserNameView;

public final class AvatarOnMicUserNameGroupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Space views take part in layout but draw nothing. All seven are required children, so a layout
   * that drops any of them fails in bind.
   */
  @NonNull
  public final Space avatarMicUserGroupSpaceCenter;

  @NonNull
  public final Space avatarMicUserGroupSpaceLeft;

  /**
   * The _3_user spaces have IDs of their own and are looked up separately from the plain left and
   * right spaces; each of them is required.
   */
  @NonNull
  public final Space avatarMicUserGroupSpaceLeft3User;

  @NonNull
  public final Space avatarMicUserGroupSpaceLeftCenter;

  @NonNull
  public final Space avatarMicUserGroupSpaceRight;

  @NonNull
  public final Space avatarMicUserGroupSpaceRight3User;

  @NonNull
  public final Space avatarMicUserGroupSpaceRightCenter;

  /**
   * This is the same object as the root, not a child; bind assigns it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout avatarMicUserGroupView;

  /**
   * The four name views are numbered 1 to 4 by their IDs, and bind resolves them in that numeric
   * order.
   */
  @NonNull
  public final AvatarOnMicUserNameView avatarMicUserView1;

  @NonNull
  public final AvatarOnMicUserNameView avatarMicUserView2;

  @NonNull
  public final AvatarOnMicUserNameView avatarMicUserView3;

  @NonNull
  public final AvatarOnMicUserNameView avatarMicUserView4;

  private AvatarOnMicUserNameGroupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space avatarMicUserGroupSpaceCenter,
      @NonNull Space avatarMicUserGroupSpaceLeft,
      @NonNull Space avatarMicUserGroupSpaceLeft3User,
      @NonNull Space avatarMicUserGroupSpaceLeftCenter,
      @NonNull Space avatarMicUserGroupSpaceRight,
      @NonNull Space avatarMicUserGroupSpaceRight3User,
      @NonNull Space avatarMicUserGroupSpaceRightCenter,
      @NonNull ConstraintLayout avatarMicUserGroupView,
      @NonNull AvatarOnMicUserNameView avatarMicUserView1,
      @NonNull AvatarOnMicUserNameView avatarMicUserView2,
      @NonNull AvatarOnMicUserNameView avatarMicUserView3,
      @NonNull AvatarOnMicUserNameView avatarMicUserView4) {
    this.rootView = rootView;
    this.avatarMicUserGroupSpaceCenter = avatarMicUserGroupSpaceCenter;
    this.avatarMicUserGroupSpaceLeft = avatarMicUserGroupSpaceLeft;
    this.avatarMicUserGroupSpaceLeft3User = avatarMicUserGroupSpaceLeft3User;
    this.avatarMicUserGroupSpaceLeftCenter = avatarMicUserGroupSpaceLeftCenter;
    this.avatarMicUserGroupSpaceRight = avatarMicUserGroupSpaceRight;
    this.avatarMicUserGroupSpaceRight3User = avatarMicUserGroupSpaceRight3User;
    this.avatarMicUserGroupSpaceRightCenter = avatarMicUserGroupSpaceRightCenter;
    this.avatarMicUserGroupView = avatarMicUserGroupView;
    this.avatarMicUserView1 = avatarMicUserView1;
    this.avatarMicUserView2 = avatarMicUserView2;
    this.avatarMicUserView3 = avatarMicUserView3;
    this.avatarMicUserView4 = avatarMicUserView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarOnMicUserNameGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarOnMicUserNameGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes the layout params; the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.avatar_on_mic_user_name_group_view, parent, false);
    // If attachToParent is true and parent is null, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarOnMicUserNameGroupViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The spaces are checked first, in the order center, left, left_3_user, left_center, right,
      // right_3_user, right_center. This sequence decides which ID is reported when more than one
      // is absent.
      id = R.id.avatar_mic_user_group_space_center;
      Space avatarMicUserGroupSpaceCenter = ViewBindings.findChildViewById(rootView, id);
      if (avatarMicUserGroupSpaceCenter == null) {
        break missingId;
      }

      id = R.id.avatar_mic_user_group_space_left;
      Space avatarMicUserGroupSpaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (avatarMicUserGroupSpaceLeft == null) {
        break missingId;
      }

      id = R.id.avatar_mic_user_group_space_left_3_user;
      Space avatarMicUserGroupSpaceLeft3User = ViewBindings.findChildViewById(rootView, id);
      if (avatarMicUserGroupSpaceLeft3User == null) {
        break missingId;
      }

      id = R.id.avatar_mic_user_group_space_left_center;
      Space avatarMicUserGroupSpaceLeftCenter = ViewBindings.findChildViewById(rootView, id);
      if (avatarMicUserGroupSpaceLeftCenter == null) {
        break missingId;
      }

      id = R.id.avatar_mic_user_group_space_right;
      Space avatarMicUserGroupSpaceRight = ViewBindings.findChildViewById(rootView, id);
      if (avatarMicUserGroupSpaceRight == null) {
        break missingId;
      }

      id = R.id.avatar_mic_user_group_space_right_3_user;
      Space avatarMicUserGroupSpaceRight3User = ViewBindings.findChildViewById(rootView, id);
      if (avatarMicUserGroupSpaceRight3User == null) {
        break missingId;
      }

      id = R.id.avatar_mic_user_group_space_right_center;
      Space avatarMicUserGroupSpaceRightCenter = ViewBindings.findChildViewById(rootView, id);
      if (avatarMicUserGroupSpaceRightCenter == null) {
        break missingId;
      }

      // The root is cast only after all seven spaces are found. With a wrong root type and a
      // missing space, the missing-ID exception is thrown instead. With every space present, a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout avatarMicUserGroupView = (ConstraintLayout) rootView;

      // For example, with all spaces present and avatarMicUserView2 missing, avatarMicUserView1
      // resolves and avatarMicUserView2 returns null. Control leaves the block with id equal to
      // R.id.avatarMicUserView2, and views 3 and 4 are never searched.
      id = R.id.avatarMicUserView1;
      AvatarOnMicUserNameView avatarMicUserView1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarMicUserView1 == null) {
        break missingId;
      }

      id = R.id.avatarMicUserView2;
      AvatarOnMicUserNameView avatarMicUserView2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarMicUserView2 == null) {
        break missingId;
      }

      id = R.id.avatarMicUserView3;
      AvatarOnMicUserNameView avatarMicUserView3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarMicUserView3 == null) {
        break missingId;
      }

      id = R.id.avatarMicUserView4;
      AvatarOnMicUserNameView avatarMicUserView4 = ViewBindings.findChildViewById(rootView, id);
      if (avatarMicUserView4 == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same instance as
      // avatarMicUserGroupView.
      return new AvatarOnMicUserNameGroupViewBinding((ConstraintLayout) rootView,
          avatarMicUserGroupSpaceCenter, avatarMicUserGroupSpaceLeft,
          avatarMicUserGroupSpaceLeft3User, avatarMicUserGroupSpaceLeftCenter,
          avatarMicUserGroupSpaceRight, avatarMicUserGroupSpaceRight3User,
          avatarMicUserGroupSpaceRightCenter, avatarMicUserGroupView, avatarMicUserView1,
          avatarMicUserView2, avatarMicUserView3, avatarMicUserView4);
    }
    // The message uses the full resource name, package then :id/ then the entry, for example
    // ending in :id/avatar_mic_user_group_space_left when that space is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
