/*
 * Wraps the item_favorite_banner_add layout, a ConstraintLayout root with one required ImageView
 * child, and exposes that child as a final field after checking that it exists.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemFavoriteBannerAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemFavoriteBannerAdd;

  private ItemFavoriteBannerAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemFavoriteBannerAdd) {
    this.rootView = rootView;
    this.itemFavoriteBannerAdd = itemFavoriteBannerAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteBannerAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params but attaches only when asked; parent must be
   * non-null if attachToParent is true.
   */
  @NonNull
  public static ItemFavoriteBannerAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favorite_banner_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteBannerAddBinding bind(@NonNull View rootView) {
    // With a single child there is no labelled block; a failed lookup goes straight into the
    // exception, whose message carries the resource name of this id.
    int id = R.id.itemFavoriteBanner_add;
    ImageView itemFavoriteBannerAdd = ViewBindings.findChildViewById(rootView, id);
    if (itemFavoriteBannerAdd == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new ItemFavoriteBannerAddBinding((ConstraintLayout) rootView, itemFavoriteBannerAdd);
  }
}
