/*
 * Binds gemtrade_activity, a LinearLayout root holding a FrameLayout, ImageViews, a MagicIndicator
 * and a ViewPager2. inflate loads the layout and passes its root to bind, which looks up six
 * children by ID and reuses the root itself as llContent. Each view is exposed as a public field;
 * a missing child aborts with a NullPointerException that names it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class GemtradeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView feedBack;

  /**
   * Same instance as rootView; bind gets it by casting the root, with no ID lookup.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final MagicIndicator tradegemTabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private GemtradeActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView feedBack,
      @NonNull LinearLayout llContent, @NonNull View statusBarView, @NonNull FrameLayout toolbar,
      @NonNull ImageView toolbarBack, @NonNull MagicIndicator tradegemTabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.feedBack = feedBack;
    this.llContent = llContent;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.tradegemTabLayout = tradegemTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GemtradeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GemtradeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and any adding is done by hand below, so bind always receives
    // the layout's own root and not parent.
    View root = inflater.inflate(R.layout.gemtrade_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GemtradeActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.feed_back;
      ImageView feedBack = ViewBindings.findChildViewById(rootView, id);
      if (feedBack == null) {
        break missingId;
      }

      // This step sits between lookups but needs no null check: the cast either succeeds or throws
      // ClassCastException, which escapes bind instead of the missing-ID error.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.tradegem_tab_layout;
      // The lookup's generic return type is inferred from the declared variable, so a view with
      // this ID but of another class fails here with ClassCastException.
      MagicIndicator tradegemTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradegemTabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new GemtradeActivityBinding((LinearLayout) rootView, feedBack, llContent,
          statusBarView, toolbar, toolbarBack, tradegemTabLayout, viewPager);
    }
    // id holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
