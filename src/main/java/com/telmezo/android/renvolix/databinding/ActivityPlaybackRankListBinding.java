/*
 * Binds the playback rank list layout: a LinearLayout root holding an indicator, a ViewPager2, a
 * status bar view, a toolbar and its back ImageView. inflate builds the tree from
 * activity_playback_rank_list. bind looks up the five children by id in a fixed order and throws
 * with the name of the first absent one, so a returned binding has every field set.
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

public final class ActivityPlaybackRankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Private; only bind creates instances, after every argument has been found.
   */
  private ActivityPlaybackRankListBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator rankTab, @NonNull ViewPager2 rankViewpager,
      @NonNull View statusBarView, @NonNull RelativeLayout toolbar,
      @NonNull ImageView toolbarBack) {
    this.rootView = rootView;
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
  public static ActivityPlaybackRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attachment, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaybackRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. addView runs afterwards only when attachToParent is true,
    // which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_playback_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaybackRankListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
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

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The toolbar id is read from tech.renlefen.mgp.wrapper.R.id, not the app's R. The view found
      // there must be a RelativeLayout, while the pendant settings layout expects a FrameLayout
      // under the same id.
      id = tech.renlefen.mgp.wrapper.R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed; a different root
      // class throws ClassCastException here.
      return new ActivityPlaybackRankListBinding((LinearLayout) rootView, rankTab, rankViewpager,
          statusBarView, toolbar, toolbarBack);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
