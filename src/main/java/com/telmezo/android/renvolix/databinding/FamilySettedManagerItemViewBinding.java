/*
 * Binds the single AvatarView of the family_setted_manager_item_view layout under its FrameLayout
 * root. The inflate overloads inflate the layout and call bind, which checks that the avatar
 * exists and otherwise throws naming its id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class FamilySettedManagerItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  /**
   * Private so instances are created only by bind after the avatar check.
   */
  private FamilySettedManagerItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); the root is built without parent layout params and
   * left unattached.
   */
  @NonNull
  public static FamilySettedManagerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilySettedManagerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.family_setted_manager_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilySettedManagerItemViewBinding bind(@NonNull View rootView) {
    // Reports the id of the required child view when it is missing.
    int id;
    // With one lookup, a break always leaves id equal to R.id.ivAvatar.
    missingId: {
      id = R.id.ivAvatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new FamilySettedManagerItemViewBinding((FrameLayout) rootView, ivAvatar);
    }
    // The message carries the resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
