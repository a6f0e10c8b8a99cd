/*
 * Wraps item_recommend_top_banner, a ConstraintLayout holding one Banner pager. inflate expands
 * the layout and passes its root to bind, which finds the pager by id and builds the binding only
 * when the pager exists. Otherwise bind throws a NullPointerException naming the id.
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
import com.telmezo.karabanner.Banner;

public final class ItemRecommendTopBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner itemRecommendTopBannerPager;

  private ItemRecommendTopBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner itemRecommendTopBannerPager) {
    this.rootView = rootView;
    this.itemRecommendTopBannerPager = itemRecommendTopBannerPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendTopBannerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always leaves id = R.id.item_recommend_top_banner_pager, so
    // the message below can only name that child.
    missingId: {
      id = R.id.item_recommend_top_banner_pager;
      Banner itemRecommendTopBannerPager = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTopBannerPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout;
      // the pager is already known non-null here.
      return new ItemRecommendTopBannerBinding((ConstraintLayout) rootView,
          itemRecommendTopBannerPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
