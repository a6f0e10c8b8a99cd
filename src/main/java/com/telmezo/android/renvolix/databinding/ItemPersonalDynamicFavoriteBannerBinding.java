/*
 * Gives typed access to the item_personal_dynamic_favorite_banner layout: a MagicIndicator, a
 * ViewPager2 and a NestedScrollableHost. bind looks the three ids up in a fixed order and builds
 * the object once all exist. Otherwise it throws a NullPointerException naming the first absent
 * id. The inflate overloads inflate the layout and delegate to bind.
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
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.NestedScrollableHost;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ItemPersonalDynamicFavoriteBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator favoriteBannerIndicator;

  /**
   * bind only finds this pager; no adapter is set and it is not linked to favoriteBannerIndicator
   * here, so callers must wire both themselves.
   */
  @NonNull
  public final ViewPager2 favoriteBannerVp;

  @NonNull
  public final NestedScrollableHost favoriteBannerVpHost;

  private ItemPersonalDynamicFavoriteBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator favoriteBannerIndicator, @NonNull ViewPager2 favoriteBannerVp,
      @NonNull NestedScrollableHost favoriteBannerVpHost) {
    this.rootView = rootView;
    this.favoriteBannerIndicator = favoriteBannerIndicator;
    this.favoriteBannerVp = favoriteBannerVp;
    this.favoriteBannerVpHost = favoriteBannerVpHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalDynamicFavoriteBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalDynamicFavoriteBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand, so the parent only supplies layout params; attachToParent true
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_personal_dynamic_favorite_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalDynamicFavoriteBannerBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // With the indicator present and the pager missing, the message names favorite_banner_vp
      // even if favorite_banner_vp_host is absent too.
      id = R.id.favorite_banner_indicator;
      MagicIndicator favoriteBannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBannerIndicator == null) {
        break missingId;
      }

      id = R.id.favorite_banner_vp;
      ViewPager2 favoriteBannerVp = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBannerVp == null) {
        break missingId;
      }

      id = R.id.favorite_banner_vp_host;
      NestedScrollableHost favoriteBannerVpHost = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBannerVpHost == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ItemPersonalDynamicFavoriteBannerBinding((ConstraintLayout) rootView,
          favoriteBannerIndicator, favoriteBannerVp, favoriteBannerVpHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
