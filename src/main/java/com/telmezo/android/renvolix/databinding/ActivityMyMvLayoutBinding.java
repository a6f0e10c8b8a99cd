/*
 * Gives typed access to the views of the activity_my_mv_layout layout, whose title bar is wrapped
 * in its own LayoutTitlebarMyMvBinding. inflate creates the ConstraintLayout root and calls bind,
 * which checks five ids in order. bind wraps the title bar view as soon as it is found and builds
 * this binding only once every lookup succeeds.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMyMvLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout myMvTabFl;

  @NonNull
  public final MagicIndicator myMvTabIndicator;

  /**
   * Holds the nested binding rather than a View. The binding is built from the view found under
   * R.id.my_mv_title_bar.
   */
  @NonNull
  public final LayoutTitlebarMyMvBinding myMvTitleBar;

  @NonNull
  public final ViewPager2 myMvViewPager;

  @NonNull
  public final View statusBarView;

  private ActivityMyMvLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout myMvTabFl, @NonNull MagicIndicator myMvTabIndicator,
      @NonNull LayoutTitlebarMyMvBinding myMvTitleBar, @NonNull ViewPager2 myMvViewPager,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.myMvTabFl = myMvTabFl;
    this.myMvTabIndicator = myMvTabIndicator;
    this.myMvTitleBar = myMvTitleBar;
    this.myMvViewPager = myMvViewPager;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root rather than parent is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.activity_my_mv_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMvLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Any failed lookup jumps past the return to the throw below, with id set to that lookup's id.
    missingId: {
      id = R.id.my_mv_tab_fl;
      FrameLayout myMvTabFl = ViewBindings.findChildViewById(rootView, id);
      if (myMvTabFl == null) {
        break missingId;
      }

      id = R.id.my_mv_tab_indicator;
      MagicIndicator myMvTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (myMvTabIndicator == null) {
        break missingId;
      }

      id = R.id.my_mv_title_bar;
      // Looked up as a plain View so it can be handed to the nested binding's bind.
      View myMvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (myMvTitleBar == null) {
        break missingId;
      }
      // Runs between the title bar's null check and the view pager lookup, so the nested binding
      // is created before the later ids are checked.
      LayoutTitlebarMyMvBinding binding_myMvTitleBar = LayoutTitlebarMyMvBinding.bind(myMvTitleBar);

      id = R.id.my_mv_view_pager;
      ViewPager2 myMvViewPager = ViewBindings.findChildViewById(rootView, id);
      if (myMvViewPager == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityMyMvLayoutBinding((ConstraintLayout) rootView, myMvTabFl, myMvTabIndicator,
          binding_myMvTitleBar, myMvViewPager, statusBarView);
    }
    // If my_mv_view_pager is absent, the message names it even though the title bar was already
    // bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
