/*
 * Gives typed access to the views of the dialog_live_follow_guide layout: an avatar view, a
 * LinearLayout, two plain background views, a description text, a gender image, a name view group,
 * and a further image and text. Both inflate overloads create the view tree and pass its top view
 * to bind, which resolves nine children by id in a fixed order and throws on the first one
 * missing. The root is also exposed as liveFollowGuideRoot, and both root fields hold the same
 * ConstraintLayout.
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

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class DialogLiveFollowGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView dialogLiveExitAvatar;

  @NonNull
  public final LinearLayout dialogLiveExitAvatarLl;

  /**
   * Typed as plain View, so any view class under this id passes the lookup; only a missing id
   * makes bind fail.
   */
  @NonNull
  public final View dialogLiveExitBg;

  @NonNull
  public final TextView dialogLiveExitDesc;

  @NonNull
  public final ImageView dialogLiveExitGender;

  /**
   * Typed as UserMarkWidgetViewGroup, not TextView, so bind throws ClassCastException if the
   * layout holds another class under this id.
   */
  @NonNull
  public final UserMarkWidgetViewGroup dialogLiveExitName;

  @NonNull
  public final View dialogLiveExitWithFollowBg;

  @NonNull
  public final ImageView dialogLiveExitWithFollowIv;

  @NonNull
  public final TextView dialogLiveExitWithFollowTv;

  /**
   * Same object as rootView; bind sets both from one root after all lookups succeed.
   */
  @NonNull
  public final ConstraintLayout liveFollowGuideRoot;

  private DialogLiveFollowGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView dialogLiveExitAvatar, @NonNull LinearLayout dialogLiveExitAvatarLl,
      @NonNull View dialogLiveExitBg, @NonNull TextView dialogLiveExitDesc,
      @NonNull ImageView dialogLiveExitGender,
      @NonNull UserMarkWidgetViewGroup dialogLiveExitName,
      @NonNull View dialogLiveExitWithFollowBg, @NonNull ImageView dialogLiveExitWithFollowIv,
      @NonNull TextView dialogLiveExitWithFollowTv,
      @NonNull ConstraintLayout liveFollowGuideRoot) {
    this.rootView = rootView;
    this.dialogLiveExitAvatar = dialogLiveExitAvatar;
    this.dialogLiveExitAvatarLl = dialogLiveExitAvatarLl;
    this.dialogLiveExitBg = dialogLiveExitBg;
    this.dialogLiveExitDesc = dialogLiveExitDesc;
    this.dialogLiveExitGender = dialogLiveExitGender;
    this.dialogLiveExitName = dialogLiveExitName;
    this.dialogLiveExitWithFollowBg = dialogLiveExitWithFollowBg;
    this.dialogLiveExitWithFollowIv = dialogLiveExitWithFollowIv;
    this.dialogLiveExitWithFollowTv = dialogLiveExitWithFollowTv;
    this.liveFollowGuideRoot = liveFollowGuideRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveFollowGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the top view gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveFollowGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's top view; attaching, if asked
    // for, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_live_follow_guide, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveFollowGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Nine lookups run in field order; the first null breaks to the throw below with id holding
    // that view's id, and later lookups never run.
    missingId: {
      id = R.id.dialog_live_exit_avatar;
      AvatarView dialogLiveExitAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveExitAvatar == null) {
        break missingId;
      }

      id = R.id.dialog_live_exit_avatar_ll;
      LinearLayout dialogLiveExitAvatarLl = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveExitAvatarLl == null) {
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

      // Example: with the first six views found and this one missing, the exception names
      // dialog_live_exit_with_follow_bg and the iv and tv lookups are skipped.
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

      // The root is cast only here, after all nine lookups, so a missing child is reported before
      // a root of the wrong type would be.
      ConstraintLayout liveFollowGuideRoot = (ConstraintLayout) rootView;

      return new DialogLiveFollowGuideBinding((ConstraintLayout) rootView, dialogLiveExitAvatar,
          dialogLiveExitAvatarLl, dialogLiveExitBg, dialogLiveExitDesc, dialogLiveExitGender,
          dialogLiveExitName, dialogLiveExitWithFollowBg, dialogLiveExitWithFollowIv,
          dialogLiveExitWithFollowTv, liveFollowGuideRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
