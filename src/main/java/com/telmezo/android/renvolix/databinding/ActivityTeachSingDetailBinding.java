/*
 * Wraps the activity_teach_sing_detail layout, whose root must be a LinearLayout. inflate builds
 * the view tree and passes the root to bind; bind resolves five descendants by id in a fixed order
 * and, only when all are present, builds the holder that exposes them as public final fields. The
 * first absent id aborts binding with a NullPointerException naming that id.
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
import androidx.viewpager.widget.ViewPager;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityTeachSingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final MagicIndicator teachSingTab;

  @NonNull
  public final ViewPager teachSingViewpager;

  /**
   * Here the toolbar id maps to a RelativeLayout; the view at R.id.toolbar in this layout must be
   * one, or bind throws ClassCastException on the assignment.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  private ActivityTeachSingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull View statusBarView, @NonNull MagicIndicator teachSingTab,
      @NonNull ViewPager teachSingViewpager, @NonNull RelativeLayout toolbar,
      @NonNull ImageView toolbarBack) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.teachSingTab = teachSingTab;
    this.teachSingViewpager = teachSingViewpager;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeachSingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeachSingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the inflated layout and not parent.
    View root = inflater.inflate(R.layout.activity_teach_sing_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeachSingDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order; if both R.id.teach_sing_tab and R.id.toolbar_back are absent,
    // only teach_sing_tab is reported because the block is left at the first null.
    missingId: {
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.teach_sing_tab;
      MagicIndicator teachSingTab = ViewBindings.findChildViewById(rootView, id);
      if (teachSingTab == null) {
        break missingId;
      }

      id = R.id.teach_sing_viewpager;
      ViewPager teachSingViewpager = ViewBindings.findChildViewById(rootView, id);
      if (teachSingViewpager == null) {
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

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here after all lookups succeeded.
      return new ActivityTeachSingDetailBinding((LinearLayout) rootView, statusBarView, teachSingTab,
          teachSingViewpager, toolbar, toolbarBack);
    }
    // getResourceName gives the id's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
