/*
 * Binds the ranking layout's six required child views to typed fields under a LinearLayout root.
 * Inflation goes through inflate into bind, which finds each view by ID in a fixed order. The
 * binding is built only when all six are present; otherwise bind throws a NullPointerException
 * carrying the missing view's resource name. The pager here is a ViewPager2, paired with a
 * MagicIndicator tab strip.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityKtvRankBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind supplies it by casting the inflated view to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView matchRule;

  @NonNull
  public final MagicIndicator rankTab;

  @NonNull
  public final ViewPager2 rankViewpager;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  private ActivityKtvRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView matchRule,
      @NonNull MagicIndicator rankTab, @NonNull ViewPager2 rankViewpager,
      @NonNull View statusBarView, @NonNull RelativeLayout toolbar, @NonNull ImageView toolbarBack) {
    this.rootView = rootView;
    this.matchRule = matchRule;
    this.rankTab = rankTab;
    this.rankViewpager = rankViewpager;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKtvRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKtvRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root itself. The parent, if
    // given, only supplies LayoutParams, and attaching happens through addView below.
    View root = inflater.inflate(R.layout.activity_ktv_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKtvRankBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    // Every null lookup breaks out of this block and skips the return. So reaching the code after
    // it always means a view was missing, and id names that view.
    missingId: {
      id = R.id.match_rule;
      ImageView matchRule = ViewBindings.findChildViewById(rootView, id);
      if (matchRule == null) {
        break missingId;
      }

      id = R.id.rank_tab;
      MagicIndicator rankTab = ViewBindings.findChildViewById(rootView, id);
      if (rankTab == null) {
        break missingId;
      }

      id = R.id.rank_viewpager;
      ViewPager2 rankViewpager = ViewBindings.findChildViewById(rootView, id);
      if (rankViewpager == null) {
        break missingId;
      }

      // status_bar_view is bound as a plain View, so the layout may declare it as any View type.
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityKtvRankBinding((LinearLayout) rootView, matchRule, rankTab, rankViewpager,
          statusBarView, toolbar, toolbarBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
