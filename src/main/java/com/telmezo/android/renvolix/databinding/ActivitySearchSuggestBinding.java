/*
 * Wraps one inflated layout rooted in a ConstraintLayout and holds final references to its eight
 * required children, among them a SmartRefreshLayout from the scwang refresh library. An instance
 * comes either from inflate, which inflates, optionally attaches and then delegates, or straight
 * from bind on an existing root. bind checks the children in a fixed order and stops at the first
 * absent one, so a layout that only partly matches never yields a binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivitySearchSuggestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imageClear;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout searchEdtRl;

  @NonNull
  public final FrameLayout searchResultFl;

  /**
   * Typed as plain View, so callers get only View methods without a cast, and bind applies no
   * class check to this entry.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final RecyclerView suggestRecycler;

  @NonNull
  public final TextView textCancel;

  private ActivitySearchSuggestBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editSearch, @NonNull ImageView imageClear,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout searchEdtRl,
      @NonNull FrameLayout searchResultFl, @NonNull View statusBarView,
      @NonNull RecyclerView suggestRecycler, @NonNull TextView textCancel) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.imageClear = imageClear;
    this.refreshLayout = refreshLayout;
    this.searchEdtRl = searchEdtRl;
    this.searchResultFl = searchResultFl;
    this.statusBarView = statusBarView;
    this.suggestRecycler = suggestRecycler;
    this.textCancel = textCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout passed to the constructor, narrowing the ViewBinding
    // return type so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivitySearchSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation. When attachToParent is true, the
    // root is added afterwards with addView, which requires parent to be non-null.
    View root = inflater.inflate(2131558618, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchSuggestBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = 2131364348;
      // findChildViewById takes its return type from the local variable. A child with the right ID
      // but an incompatible class therefore throws ClassCastException on assignment rather than
      // yielding null.
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = 2131365838;
      ImageView imageClear = ViewBindings.findChildViewById(rootView, id);
      if (imageClear == null) {
        break missingId;
      }

      id = 2131370366;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131370863;
      RelativeLayout searchEdtRl = ViewBindings.findChildViewById(rootView, id);
      if (searchEdtRl == null) {
        break missingId;
      }

      id = 2131370906;
      FrameLayout searchResultFl = ViewBindings.findChildViewById(rootView, id);
      if (searchResultFl == null) {
        break missingId;
      }

      id = 2131371967;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = 2131372131;
      RecyclerView suggestRecycler = ViewBindings.findChildViewById(rootView, id);
      if (suggestRecycler == null) {
        break missingId;
      }

      id = 2131372351;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; it is only cast, never looked up by ID.
      return new ActivitySearchSuggestBinding((ConstraintLayout) rootView, editSearch, imageClear,
          refreshLayout, searchEdtRl, searchResultFl, statusBarView, suggestRecycler, textCancel);
    }
    // Example: with imageClear and textCancel both absent, the block breaks at imageClear. id then
    // holds imageClear's ID, textCancel is never looked up, and the message names only imageClear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
