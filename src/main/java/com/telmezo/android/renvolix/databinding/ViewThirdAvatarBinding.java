/*
 * Binds a ConstraintLayout root holding three AvatarView children and three plain View children,
 * all found by id. Both inflate overloads pass the inflated root to bind. bind checks the six ids
 * in sequence and throws on the first absent one. It casts the root only when building the
 * binding.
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

public final class ViewThirdAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView thirdAvatar1;

  @NonNull
  public final AvatarView thirdAvatar2;

  @NonNull
  public final AvatarView thirdAvatar3;

  /**
   * Typed as plain View, so bind accepts any widget class under this id.
   */
  @NonNull
  public final View thirdAvatarCenter;

  @NonNull
  public final View thirdAvatarCenterRight;

  @NonNull
  public final View thirdAvatarLeft;

  private ViewThirdAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView thirdAvatar1, @NonNull AvatarView thirdAvatar2,
      @NonNull AvatarView thirdAvatar3, @NonNull View thirdAvatarCenter,
      @NonNull View thirdAvatarCenterRight, @NonNull View thirdAvatarLeft) {
    this.rootView = rootView;
    this.thirdAvatar1 = thirdAvatar1;
    this.thirdAvatar2 = thirdAvatar2;
    this.thirdAvatar3 = thirdAvatar3;
    this.thirdAvatarCenter = thirdAvatarCenter;
    this.thirdAvatarCenterRight = thirdAvatarCenterRight;
    this.thirdAvatarLeft = thirdAvatarLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThirdAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThirdAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; adding to the parent is done explicitly afterwards and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131560776, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThirdAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike bindings that cast the root first, the root's type is not checked until all six
      // children are found. A missing child is therefore reported before a wrong root type.
      id = R.id.third_avatar_1;
      AvatarView thirdAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (thirdAvatar1 == null) {
        break missingId;
      }

      id = R.id.third_avatar_2;
      AvatarView thirdAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (thirdAvatar2 == null) {
        break missingId;
      }

      id = R.id.third_avatar_3;
      AvatarView thirdAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (thirdAvatar3 == null) {
        break missingId;
      }

      // These three lookups check only presence, with no narrower type required.
      id = R.id.third_avatar_center;
      View thirdAvatarCenter = ViewBindings.findChildViewById(rootView, id);
      if (thirdAvatarCenter == null) {
        break missingId;
      }

      id = R.id.third_avatar_center_right;
      View thirdAvatarCenterRight = ViewBindings.findChildViewById(rootView, id);
      if (thirdAvatarCenterRight == null) {
        break missingId;
      }

      id = R.id.third_avatar_left;
      View thirdAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (thirdAvatarLeft == null) {
        break missingId;
      }

      // The root cast happens here, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all ids resolved.
      return new ViewThirdAvatarBinding((ConstraintLayout) rootView, thirdAvatar1, thirdAvatar2,
          thirdAvatar3, thirdAvatarCenter, thirdAvatarCenterRight, thirdAvatarLeft);
    }
    // The resource name of the last id tried goes into the message. For example, if third_avatar_2
    // is missing, it is reported and the remaining four ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
