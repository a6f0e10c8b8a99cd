/*
 * Gives typed access to five required child views of one layout: a header bar with a back button,
 * a MagicIndicator tab indicator, a ViewPager and a status bar view. inflate inflates the layout
 * without attaching it, optionally adds it to a parent, and passes the root to bind. bind checks
 * each id in turn and throws, naming the first view that is missing.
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

public final class ActivityDesireWallListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout desireWallHeaderBar;

  /**
   * Sits in the same layout as desireWallViewPager, but nothing here connects the two; wiring the
   * indicator to the pager is up to the caller.
   */
  @NonNull
  public final MagicIndicator desireWallMagicIndicator;

  @NonNull
  public final ViewPager desireWallViewPager;

  @NonNull
  public final View statusBarView;

  private ActivityDesireWallListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull RelativeLayout desireWallHeaderBar,
      @NonNull MagicIndicator desireWallMagicIndicator, @NonNull ViewPager desireWallViewPager,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.desireWallHeaderBar = desireWallHeaderBar;
    this.desireWallMagicIndicator = desireWallMagicIndicator;
    this.desireWallViewPager = desireWallViewPager;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDesireWallListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDesireWallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself; parent only
    // supplies layout params, and the addView below does the attaching, which needs a non-null
    // parent.
    View root = inflater.inflate(2131558502, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDesireWallListBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it identifies the view that was
    // missing.
    int id;
    missingId: {
      // btnBack, desireWallHeaderBar and statusBarView are looked up with the same ids as in the
      // desire publish binding, so both layouts must use those view ids.
      id = 2131363169;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = 2131364059;
      RelativeLayout desireWallHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (desireWallHeaderBar == null) {
        break missingId;
      }

      id = 2131364060;
      MagicIndicator desireWallMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (desireWallMagicIndicator == null) {
        break missingId;
      }

      id = 2131364061;
      ViewPager desireWallViewPager = ViewBindings.findChildViewById(rootView, id);
      if (desireWallViewPager == null) {
        break missingId;
      }

      id = 2131371967;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The cast requires the inflated layout's top element to be a RelativeLayout; otherwise a
      // ClassCastException is thrown here, even though all lookups succeeded.
      return new ActivityDesireWallListBinding((RelativeLayout) rootView, btnBack,
          desireWallHeaderBar, desireWallMagicIndicator, desireWallViewPager, statusBarView);
    }
    // Reached only through a break; the failing id is converted to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
