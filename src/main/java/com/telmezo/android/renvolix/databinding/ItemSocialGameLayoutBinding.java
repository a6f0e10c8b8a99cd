/*
 * Turns the item_social_game_layout layout into a typed holder: a ConstraintLayout with a rounded
 * image, a border image and a text view. inflate builds the tree and passes the root to bind. bind
 * finds the children in the order iv, iv_border, tv and throws at the first one missing.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSocialGameLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The rounded image class from the app's widget package. The view with ID iv must be that class
   * or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView iv;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final TextView tv;

  private ItemSocialGameLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView iv, @NonNull ImageView ivBorder, @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivBorder = ivBorder;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocialGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because the addView call below
    // does the attaching.
    View root = inflater.inflate(R.layout.item_social_game_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialGameLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv;
      RoundCornerImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_border;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The root is cast only after all three lookups, so a missing child is reported before a
      // root of the wrong type is.
      return new ItemSocialGameLayoutBinding((ConstraintLayout) rootView, iv, ivBorder, tv);
    }
    // id holds whichever of the three IDs failed. For example, a missing tv yields a message
    // ending in id/tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
