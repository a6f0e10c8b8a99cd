/*
 * Binds the menu item from R.layout.item_avatar_secondary_menu, which holds a FrameLayout and two
 * ImageViews under a ConstraintLayout root. inflate builds the tree and calls bind. bind checks
 * the three ids in order and either returns a binding holding them with the root, or throws
 * NullPointerException with the name of the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemAvatarSecondaryMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRedDotContainer;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivNewTag;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private ItemAvatarSecondaryMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRedDotContainer, @NonNull ImageView ivMenu,
      @NonNull ImageView ivNewTag) {
    this.rootView = rootView;
    this.flRedDotContainer = flRedDotContainer;
    this.ivMenu = ivMenu;
    this.ivNewTag = ivNewTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarSecondaryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarSecondaryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. The addView below attaches the root and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_avatar_secondary_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarSecondaryMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // fl_red_dot_container is checked first, so if it and ivMenu are both absent, the message
      // names fl_red_dot_container.
      id = R.id.fl_red_dot_container;
      FrameLayout flRedDotContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRedDotContainer == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivNewTag;
      ImageView ivNewTag = ViewBindings.findChildViewById(rootView, id);
      if (ivNewTag == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemAvatarSecondaryMenuBinding((ConstraintLayout) rootView, flRedDotContainer,
          ivMenu, ivNewTag);
    }
    // Reached only by a break, so id is the lookup that failed; getResourceName makes it readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
