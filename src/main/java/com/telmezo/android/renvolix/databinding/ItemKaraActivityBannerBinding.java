/*
 * Binds a list item layout holding a Banner pager and a nested layout wrapped by
 * LayoutEventEntranceBinding. inflate builds the tree and calls bind, which looks up both children
 * beneath the root in order. It wraps the nested view in its own binding and throws a
 * NullPointerException naming the first id not found.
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

public final class ItemKaraActivityBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerPager;

  /**
   * A child binding, not a View; bind builds it from the view found under layout_event_entrance.
   */
  @NonNull
  public final LayoutEventEntranceBinding layoutEventEntrance;

  private ItemKaraActivityBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerPager, @NonNull LayoutEventEntranceBinding layoutEventEntrance) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
    this.layoutEventEntrance = layoutEventEntrance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKaraActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKaraActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.item_kara_activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKaraActivityBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.banner_pager;
      Banner bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.layout_event_entrance;
      // Looked up as a plain View because only the nested binding needs its concrete contents.
      View layoutEventEntrance = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventEntrance == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a non-null view; its
      // result is stored in place of the raw view.
      LayoutEventEntranceBinding binding_layoutEventEntrance = LayoutEventEntranceBinding.bind(layoutEventEntrance);

      return new ItemKaraActivityBannerBinding((ConstraintLayout) rootView, bannerPager,
          binding_layoutEventEntrance);
    }
    // id names banner_pager when the first lookup failed, else layout_event_entrance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
