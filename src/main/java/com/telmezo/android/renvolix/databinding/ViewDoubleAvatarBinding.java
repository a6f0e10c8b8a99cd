/*
 * Holds typed references to a two-avatar layout rooted at a ConstraintLayout: two AvatarView
 * instances and two plain views. inflate creates the layout detached, attaches it when requested,
 * and binds the new root. bind looks up the four children in order, casts the root, and throws
 * with the name of the first id it cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ViewDoubleAvatarBinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView doubleAvatar1;

  @NonNull
  public final AvatarView doubleAvatar2;

  @NonNull
  public final View viewDouble1White;

  @NonNull
  public final View viewDouble1WhiteAfter;

  private ViewDoubleAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView doubleAvatar1, @NonNull AvatarView doubleAvatar2,
      @NonNull View viewDouble1White, @NonNull View viewDouble1WhiteAfter) {
    this.rootView = rootView;
    this.doubleAvatar1 = doubleAvatar1;
    this.doubleAvatar2 = doubleAvatar2;
    this.viewDouble1White = viewDouble1White;
    this.viewDouble1WhiteAfter = viewDouble1WhiteAfter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDoubleAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached binding; the caller must put getRoot into a container for it to be
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDoubleAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the root detached even with a parent, so addView below is the only place it
    // gets attached.
    View root = inflater.inflate(R.layout.view_double_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDoubleAvatarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The avatars are looked up before the two plain views, so that order decides which id is
    // reported when more than one child is missing.
    missingId: {
      id = R.id.double_avatar1;
      AvatarView doubleAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (doubleAvatar1 == null) {
        break missingId;
      }

      id = R.id.double_avatar2;
      AvatarView doubleAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (doubleAvatar2 == null) {
        break missingId;
      }

      id = R.id.view_double1_white;
      View viewDouble1White = ViewBindings.findChildViewById(rootView, id);
      if (viewDouble1White == null) {
        break missingId;
      }

      id = R.id.view_double1_white_after;
      View viewDouble1WhiteAfter = ViewBindings.findChildViewById(rootView, id);
      if (viewDouble1WhiteAfter == null) {
        break missingId;
      }

      // The two plain views need no specific type, so only the root cast can fail here; a root
      // that is not a ConstraintLayout throws ClassCastException.
      return new ViewDoubleAvatarBinding((ConstraintLayout) rootView, doubleAvatar1, doubleAvatar2,
          viewDouble1White, viewDouble1WhiteAfter);
    }
    // For a missing view_double1_white_after, for example, id still holds that id, and the message
    // ends with a name like package:id/view_double1_white_after.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
