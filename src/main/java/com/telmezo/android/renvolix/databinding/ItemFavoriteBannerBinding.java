/*
 * Binds the item_favorite_banner layout: a ConstraintLayout root holding a background image, two
 * text views and a RecyclerView, all exposed as final fields. inflate builds the tree and
 * delegates to bind. bind checks for each of the four children and throws on the first one
 * missing, so a returned binding never holds a null view. The RecyclerView is only referenced
 * here; nothing in this code sets its adapter or layout manager.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemFavoriteBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemFavoriteBannerBg;

  @NonNull
  public final TextView itemFavoriteBannerMore;

  @NonNull
  public final RecyclerView itemFavoriteBannerRecycler;

  @NonNull
  public final TextView itemFavoriteBannerTitle;

  private ItemFavoriteBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemFavoriteBannerBg, @NonNull TextView itemFavoriteBannerMore,
      @NonNull RecyclerView itemFavoriteBannerRecycler, @NonNull TextView itemFavoriteBannerTitle) {
    this.rootView = rootView;
    this.itemFavoriteBannerBg = itemFavoriteBannerBg;
    this.itemFavoriteBannerMore = itemFavoriteBannerMore;
    this.itemFavoriteBannerRecycler = itemFavoriteBannerRecycler;
    this.itemFavoriteBannerTitle = itemFavoriteBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the XML root's layout_ attributes are not applied until the view is
   * added to a container with params of its own.
   */
  @NonNull
  public static ItemFavoriteBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favorite_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is bg, more, recycler, title; if both the recycler and the title were
    // absent, the exception names only the recycler, because the break happens there.
    missingId: {
      id = R.id.itemFavoriteBanner_bg;
      ImageView itemFavoriteBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerBg == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_more;
      TextView itemFavoriteBannerMore = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerMore == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_recycler;
      RecyclerView itemFavoriteBannerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerRecycler == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_title;
      TextView itemFavoriteBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root cast requires a
      // ConstraintLayout root.
      return new ItemFavoriteBannerBinding((ConstraintLayout) rootView, itemFavoriteBannerBg,
          itemFavoriteBannerMore, itemFavoriteBannerRecycler, itemFavoriteBannerTitle);
    }
    // Resolves the id held at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
