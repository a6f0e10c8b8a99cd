/*
 * Binds the item_favorite_banner_dynamic_cp_rank layout, a ConstraintLayout root with a
 * RoundCornerImageView icon and a TextView. bind looks up both children by id and throws, naming
 * the first one missing, so a returned binding always holds both. Both inflate overloads create a
 * fresh tree and pass it straight to bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemFavoriteBannerDynamicCpRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView itemFavoriteBannerDynamicCpRankIcon;

  @NonNull
  public final TextView itemFavoriteBannerDynamicCpRankText;

  /**
   * Private so that every instance passes through bind's null checks first.
   */
  private ItemFavoriteBannerDynamicCpRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView itemFavoriteBannerDynamicCpRankIcon,
      @NonNull TextView itemFavoriteBannerDynamicCpRankText) {
    this.rootView = rootView;
    this.itemFavoriteBannerDynamicCpRankIcon = itemFavoriteBannerDynamicCpRankIcon;
    this.itemFavoriteBannerDynamicCpRankText = itemFavoriteBannerDynamicCpRankText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteBannerDynamicCpRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent for layout params only; the explicit addView when attachToParent is true needs
   * parent to be non-null.
   */
  @NonNull
  public static ItemFavoriteBannerDynamicCpRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favorite_banner_dynamic_cp_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteBannerDynamicCpRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If the icon is missing, the text view is never looked up; id still equals the icon's id, so
    // the message names the icon.
    missingId: {
      id = R.id.itemFavoriteBanner_dynamic_cp_rank_icon;
      RoundCornerImageView itemFavoriteBannerDynamicCpRankIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerDynamicCpRankIcon == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_dynamic_cp_rank_text;
      TextView itemFavoriteBannerDynamicCpRankText = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerDynamicCpRankText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ItemFavoriteBannerDynamicCpRankBinding((ConstraintLayout) rootView,
          itemFavoriteBannerDynamicCpRankIcon, itemFavoriteBannerDynamicCpRankText);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
