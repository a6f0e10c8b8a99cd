/*
 * Exposes the six required children of an inflated FrameLayout-rooted layout as typed public
 * fields. inflate creates the tree, optionally attaches it, and passes the root to bind. bind
 * checks each child id in field order and constructs the binding only when all are present,
 * otherwise it throws with the name of the first absent id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * bind is the only way to obtain an instance, so a binding exists only for trees that contain
 * every required child.
 */
public final class ItemChatMessageActivityToMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView activityAvatarLOfficial;

  @NonNull
  public final TextView activityContentL;

  @NonNull
  public final RoundCornerImageView activityCoverL;

  @NonNull
  public final ConstraintLayout activityL;

  @NonNull
  public final TextView activityNameL;

  @NonNull
  public final AvatarView activityUserAvatarL;

  /**
   * Only bind calls this, after all six lookups have returned non-null views.
   */
  private ItemChatMessageActivityToMeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView activityAvatarLOfficial, @NonNull TextView activityContentL,
      @NonNull RoundCornerImageView activityCoverL, @NonNull ConstraintLayout activityL,
      @NonNull TextView activityNameL, @NonNull AvatarView activityUserAvatarL) {
    this.rootView = rootView;
    this.activityAvatarLOfficial = activityAvatarLOfficial;
    this.activityContentL = activityContentL;
    this.activityCoverL = activityCoverL;
    this.activityL = activityL;
    this.activityNameL = activityNameL;
    this.activityUserAvatarL = activityUserAvatarL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageActivityToMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the full overload with a null parent and no attachment, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageActivityToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root; with attachToRoot
    // true the inflater would return the parent instead.
    View root = inflater.inflate(2131559450, parent, false);
    // Requires a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageActivityToMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The lookups stop at the first null. For example, when the second one fails, the remaining
    // four are never searched and no binding is created.
    missingId: {
      id = 2131362052;
      ImageView activityAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (activityAvatarLOfficial == null) {
        break missingId;
      }

      id = 2131362057;
      TextView activityContentL = ViewBindings.findChildViewById(rootView, id);
      if (activityContentL == null) {
        break missingId;
      }

      id = 2131362059;
      RoundCornerImageView activityCoverL = ViewBindings.findChildViewById(rootView, id);
      if (activityCoverL == null) {
        break missingId;
      }

      id = 2131362061;
      // A nested ConstraintLayout is looked up like any other child and must be found below the
      // root.
      ConstraintLayout activityL = ViewBindings.findChildViewById(rootView, id);
      if (activityL == null) {
        break missingId;
      }

      id = 2131362062;
      TextView activityNameL = ViewBindings.findChildViewById(rootView, id);
      if (activityNameL == null) {
        break missingId;
      }

      id = 2131362065;
      AvatarView activityUserAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (activityUserAvatarL == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a FrameLayout, even though
      // all six children were found.
      return new ItemChatMessageActivityToMeBinding((FrameLayout) rootView,
          activityAvatarLOfficial, activityContentL, activityCoverL, activityL, activityNameL,
          activityUserAvatarL);
    }
    // The resource name of the failing id makes the exception message point at the specific view
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
