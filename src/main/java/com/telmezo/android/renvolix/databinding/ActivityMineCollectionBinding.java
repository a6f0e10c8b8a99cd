/*
 * Holds typed references to the five required views of one layout whose root is a RelativeLayout.
 * inflate creates the view tree without attaching it, adds it to the parent only on request, and
 * hands the new root to bind. bind looks up each id in a fixed order inside a labeled block, and
 * the first lookup that finds nothing breaks out. The id left in the variable is then turned into
 * a NullPointerException that names that resource, so an instance exists only when all five views
 * are present.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMineCollectionBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout mineCollectionHeaderBar;

  @NonNull
  public final MagicIndicator mineCollectionMagicIndicator;

  @NonNull
  public final ViewPager mineCollectionViewPager;

  @NonNull
  public final View statusBarView;

  private ActivityMineCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull RelativeLayout mineCollectionHeaderBar,
      @NonNull MagicIndicator mineCollectionMagicIndicator,
      @NonNull ViewPager mineCollectionViewPager, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.mineCollectionHeaderBar = mineCollectionHeaderBar;
    this.mineCollectionMagicIndicator = mineCollectionMagicIndicator;
    this.mineCollectionViewPager = mineCollectionViewPager;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, because inflating with attach true returns
    // the parent instead of the new root, and bind needs the new root.
    View root = inflater.inflate(2131558587, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineCollectionBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      id = 2131363169;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = 2131368800;
      RelativeLayout mineCollectionHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mineCollectionHeaderBar == null) {
        break missingId;
      }

      id = 2131368801;
      MagicIndicator mineCollectionMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mineCollectionMagicIndicator == null) {
        break missingId;
      }

      id = 2131368802;
      ViewPager mineCollectionViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mineCollectionViewPager == null) {
        break missingId;
      }

      id = 2131371967;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root class throws
      // ClassCastException here.
      return new ActivityMineCollectionBinding((RelativeLayout) rootView, btnBack,
          mineCollectionHeaderBar, mineCollectionMagicIndicator, mineCollectionViewPager,
          statusBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
