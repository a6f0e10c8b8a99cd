/*
 * Wraps a LinearLayout root and six child views, among them a SmartRefreshLayout and a
 * RecyclerView, for a view-binding layout. inflate creates the layout unattached, adds it to the
 * parent when asked, and hands the root to bind. bind resolves each id in field order and either
 * builds the binding or throws, naming the first missing view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import tech.renlefen.mgp.wrapper.R;

public final class ActivitySimpleUserAlbumSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView saveCover;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  private ActivitySimpleUserAlbumSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView saveCover, @NonNull View statusBarView, @NonNull ImageView toolbarBack,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.saveCover = saveCover;
    this.statusBarView = statusBarView;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleUserAlbumSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleUserAlbumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView below; parent, when given, only supplies layout
    // parameters, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(2131558625, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleUserAlbumSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Any lookup that returns null breaks out here with id still set to that view's id, skipping
    // the constructor; for instance, a missing refresh layout leaves id = 2131370366.
    missingId: {
      id = 2131370336;
      // Lookups search only the descendants of rootView, never rootView itself.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = 2131370366;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131370753;
      ImageView saveCover = ViewBindings.findChildViewById(rootView, id);
      if (saveCover == null) {
        break missingId;
      }

      // The same number is used for statusBarView in ActivitySharedBillingBinding and
      // ActivitySingBgResourceSelectBinding.
      id = 2131371967;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = 2131372571;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // The title id is taken from tech.renlefen.mgp.wrapper.R, so it resolves against that package's
      // resources.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException when rootView is of another type.
      return new ActivitySimpleUserAlbumSelectBinding((LinearLayout) rootView, recyclerview,
          refreshLayout, saveCover, statusBarView, toolbarBack, toolbarTitle);
    }
    // getResourceName turns the id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
