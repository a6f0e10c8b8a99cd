/*
 * Connects the dialog_live_exit_with_follow layout, rooted in a ConstraintLayout, to ten typed
 * fields. These mix the project widgets AvatarView and UserMarkWidgetViewGroup, framework image
 * and text views, and three plain Views. Either inflate overload creates the tree and passes the
 * root to bind. bind looks up every id in field order and stops at the first that is absent,
 * reporting it in a NullPointerException; otherwise it gives all the views to the private
 * constructor. The object holds only these references, and getRoot returns the ConstraintLayout
 * they live under.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class DialogLiveExitWithFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AvatarView is a project widget; the layout must declare that class for
   * dialog_live_exit_avatar, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AvatarView dialogLiveExitAvatar;

  /**
   * Declared as plain View, so any view type in the layout satisfies it, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View dialogLiveExitBg;

  @NonNull
  public final TextView dialogLiveExitDesc;

  @NonNull
  public final TextView dialogLiveExitDirect;

  @NonNull
  public final ImageView dialogLiveExitGender;

  @NonNull
  public final UserMarkWidgetViewGroup dialogLiveExitName;

  @NonNull
  public final View dialogLiveExitWithFollowBg;

  @NonNull
  public final ImageView dialogLiveExitWithFollowIv;

  @NonNull
  public final TextView dialogLiveExitWithFollowTv;

  @NonNull
  public final View dialogLiveSpace;

  /**
   * Private; bind is the only caller and has already rejected nulls, so this just stores the
   * references.
   */
  private DialogLiveExitWithFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView dialogLiveExitAvatar, @NonNull View dialogLiveExitBg,
      @NonNull TextView dialogLiveExitDesc, @NonNull TextView dialogLiveExitDirect,
      @NonNull ImageView dialogLiveExitGender,
      @NonNull UserMarkWidgetViewGroup dialogLiveExitName,
      @NonNull View dialogLiveExitWithFollowBg, @NonNull ImageView dialogLiveExitWithFollowIv,
      @NonNull TextView dialogLiveExitWithFollowTv, @NonNull View dialogLiveSpace) {
    this.rootView = rootView;
    this.dialogLiveExitAvatar = dialogLiveExitAvatar;
    this.dialogLiveExitBg = dialogLiveExitBg;
    this.dialogLiveExitDesc = dialogLiveExitDesc;
    this.dialogLiveExitDirect = dialogLiveExitDirect;
    this.dialogLiveExitGender = dialogLiveExitGender;
    this.dialogLiveExitName = dialogLiveExitName;
    this.dialogLiveExitWithFollowBg = dialogLiveExitWithFollowBg;
    this.dialogLiveExitWithFollowIv = dialogLiveExitWithFollowIv;
    this.dialogLiveExitWithFollowTv = dialogLiveExitWithFollowTv;
    this.dialogLiveSpace = dialogLiveSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveExitWithFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveExitWithFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than parent, and that root is
    // what bind needs to search for the children.
    View root = inflater.inflate(R.layout.dialog_live_exit_with_follow, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten lookups run in field order. With dialog_live_exit_gender and dialog_live_space both
   * absent, the fifth lookup breaks out first, so only dialog_live_exit_gender is reported.
   */
  @NonNull
  public static DialogLiveExitWithFollowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_live_exit_avatar;
      AvatarView dialogLiveExitAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveExitAvatar == null) {
        break missingId;
      }

      id = R.id.dialog_live_exit_bg;
      View dialogLiveExitBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveExitBg == null) {
        break missingId;
      }

      id = R.id.dialog_live_exit_desc;
      TextView dialogLiveExitDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveExitDesc == null) {
        break missingId;
      }

      id = R.id.dialog_live_exit_direct;
      TextView dialogLiveExitDirect = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveExitDirect == null) {
        break missingId;
      }

      id = R.id.dialog_live_exit_gender;
      ImageView dialogLiveExitGender = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveExitGender == null) {
        break missingId;
      }

      id = R.id.dialog_live_exit_name;
      UserMarkWidgetViewGroup dialogLiveExitName = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveExitName == null) {
        break missingId;
      }

      // This lookup, like those for dialog_live_exit_bg and dialog_live_space, accepts any view
      // type, so for these three only presence is checked.
      id = R.id.dialog_live_exit_with_follow_bg;
      View dialogLiveExitWithFollowBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveExitWithFollowBg == null) {
        break missingId;
      }

      id = R.id.dialog_live_exit_with_follow_iv;
      ImageView dialogLiveExitWithFollowIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveExitWithFollowIv == null) {
        break missingId;
      }

      id = R.id.dialog_live_exit_with_follow_tv;
      TextView dialogLiveExitWithFollowTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveExitWithFollowTv == null) {
        break missingId;
      }

      id = R.id.dialog_live_space;
      View dialogLiveSpace = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveSpace == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast needs the root passed to bind to be a
      // ConstraintLayout.
      return new DialogLiveExitWithFollowBinding((ConstraintLayout) rootView, dialogLiveExitAvatar,
          dialogLiveExitBg, dialogLiveExitDesc, dialogLiveExitDirect, dialogLiveExitGender,
          dialogLiveExitName, dialogLiveExitWithFollowBg, dialogLiveExitWithFollowIv,
          dialogLiveExitWithFollowTv, dialogLiveSpace);
    }
    // id holds the lookup that broke out, which is turned into a package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
