/*
 * Wraps an item_feed_family_group_layout view tree and exposes its ConstraintLayout root and the
 * one RecyclerView inside it as typed fields. Both inflate overloads end in bind, which does the
 * cast and the lookup, so a layout change that drops or retypes the RecyclerView fails there with
 * an exception.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for the view R.layout.item_feed_family_group_layout.
 */
public final class ItemFeedFamilyGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind fills it by casting the root instead of searching for an
   * id.
   */
  @NonNull
  public final ConstraintLayout feedFamilyGroupRoot;

  @NonNull
  public final RecyclerView itemFeedFamilyGroupRv;

  private ItemFeedFamilyGroupLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout feedFamilyGroupRoot,
      @NonNull RecyclerView itemFeedFamilyGroupRv) {
    this.rootView = rootView;
    this.feedFamilyGroupRoot = feedFamilyGroupRoot;
    this.itemFeedFamilyGroupRv = itemFeedFamilyGroupRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedFamilyGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedFamilyGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root and not the parent,
    // which is what bind expects; parent is still passed so the inflater can build LayoutParams
    // for that container.
    View root = inflater.inflate(R.layout.item_feed_family_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedFamilyGroupLayoutBinding bind(@NonNull View rootView) {
    // The cast runs before the RecyclerView lookup, so a root that is not a ConstraintLayout
    // throws ClassCastException before the missing-view check.
    ConstraintLayout feedFamilyGroupRoot = (ConstraintLayout) rootView;

    int id = R.id.item_feed_family_group_rv;
    RecyclerView itemFeedFamilyGroupRv = ViewBindings.findChildViewById(rootView, id);
    if (itemFeedFamilyGroupRv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemFeedFamilyGroupLayoutBinding((ConstraintLayout) rootView, feedFamilyGroupRoot,
        itemFeedFamilyGroupRv);
  }
}
