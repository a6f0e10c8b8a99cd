/*
 * Wraps the inflated moment layout in an object holding a typed, non-null reference to each
 * required view, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind. Bind is also the entry point when the root view already exists. It resolves every id in a
 * fixed order and calls the private constructor only after all of them are found, so a half-filled
 * instance is never built. Every field is final and set once, and the layout root must be a
 * ConstraintLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.basic.view.HintBubbleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMomentBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and flRoot points at this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ConstraintLayout flRoot;

  @NonNull
  public final TextView momentFilter;

  @NonNull
  public final ConstraintLayout momentFilterAll;

  @NonNull
  public final ImageView momentFilterAllIcon;

  @NonNull
  public final TextView momentFilterAllText;

  @NonNull
  public final ConstraintLayout momentFilterOnlyMv;

  @NonNull
  public final ImageView momentFilterOnlyMvIcon;

  @NonNull
  public final TextView momentFilterOnlyMvText;

  @NonNull
  public final HintBubbleView momentFilterSelectContainer;

  @NonNull
  public final TextView momentFilterTitle;

  @NonNull
  public final RecyclerView momentRv;

  @NonNull
  public final ConstraintLayout momentTopFilterContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentMomentBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyView emptyView,
      @NonNull ConstraintLayout flRoot, @NonNull TextView momentFilter,
      @NonNull ConstraintLayout momentFilterAll, @NonNull ImageView momentFilterAllIcon,
      @NonNull TextView momentFilterAllText, @NonNull ConstraintLayout momentFilterOnlyMv,
      @NonNull ImageView momentFilterOnlyMvIcon, @NonNull TextView momentFilterOnlyMvText,
      @NonNull HintBubbleView momentFilterSelectContainer, @NonNull TextView momentFilterTitle,
      @NonNull RecyclerView momentRv, @NonNull ConstraintLayout momentTopFilterContainer,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flRoot = flRoot;
    this.momentFilter = momentFilter;
    this.momentFilterAll = momentFilterAll;
    this.momentFilterAllIcon = momentFilterAllIcon;
    this.momentFilterAllText = momentFilterAllText;
    this.momentFilterOnlyMv = momentFilterOnlyMv;
    this.momentFilterOnlyMvIcon = momentFilterOnlyMvIcon;
    this.momentFilterOnlyMvText = momentFilterOnlyMvText;
    this.momentFilterSelectContainer = momentFilterSelectContainer;
    this.momentFilterTitle = momentFilterTitle;
    this.momentRv = momentRv;
    this.momentTopFilterContainer = momentTopFilterContainer;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent passed, the inflater has no container to build the root's layout params from,
    // and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params for
    // the root from the parent's type and still return the layout root itself. The view is added
    // to parent only on the next line, and only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree matches fragment_moment, not just one from inflate. Each id is
   * searched below rootView, and the first one not found ends the block and is reported. For
   * example, if both moment_filter and moment_rv were absent, the exception names only
   * moment_filter because it is checked earlier. The message is the fixed prefix followed by a
   * resource name ending in id/moment_filter.
   */
  @NonNull
  public static FragmentMomentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error below can name a missing one.
    int id;
    // The labeled block gives every failed lookup a single exit: a break skips construction and
    // falls through to the throw, while success returns from inside the block.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root itself serves as flRoot instead of being searched for. This cast fails with
      // ClassCastException if rootView is not a ConstraintLayout, but only after empty_view has
      // been found.
      ConstraintLayout flRoot = (ConstraintLayout) rootView;

      id = R.id.moment_filter;
      TextView momentFilter = ViewBindings.findChildViewById(rootView, id);
      if (momentFilter == null) {
        break missingId;
      }

      id = R.id.moment_filter_all;
      ConstraintLayout momentFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (momentFilterAll == null) {
        break missingId;
      }

      id = R.id.moment_filter_all_icon;
      ImageView momentFilterAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (momentFilterAllIcon == null) {
        break missingId;
      }

      id = R.id.moment_filter_all_text;
      TextView momentFilterAllText = ViewBindings.findChildViewById(rootView, id);
      if (momentFilterAllText == null) {
        break missingId;
      }

      id = R.id.moment_filter_only_mv;
      ConstraintLayout momentFilterOnlyMv = ViewBindings.findChildViewById(rootView, id);
      if (momentFilterOnlyMv == null) {
        break missingId;
      }

      id = R.id.moment_filter_only_mv_icon;
      ImageView momentFilterOnlyMvIcon = ViewBindings.findChildViewById(rootView, id);
      if (momentFilterOnlyMvIcon == null) {
        break missingId;
      }

      id = R.id.moment_filter_only_mv_text;
      TextView momentFilterOnlyMvText = ViewBindings.findChildViewById(rootView, id);
      if (momentFilterOnlyMvText == null) {
        break missingId;
      }

      id = R.id.moment_filter_select_container;
      HintBubbleView momentFilterSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (momentFilterSelectContainer == null) {
        break missingId;
      }

      id = R.id.moment_filter_title;
      TextView momentFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (momentFilterTitle == null) {
        break missingId;
      }

      id = R.id.moment_rv;
      RecyclerView momentRv = ViewBindings.findChildViewById(rootView, id);
      if (momentRv == null) {
        break missingId;
      }

      id = R.id.moment_top_filter_container;
      ConstraintLayout momentTopFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (momentTopFilterContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the second cast yields the same object
      // as flRoot, stored as the private root.
      return new FragmentMomentBinding((ConstraintLayout) rootView, emptyView, flRoot, momentFilter,
          momentFilterAll, momentFilterAllIcon, momentFilterAllText, momentFilterOnlyMv,
          momentFilterOnlyMvIcon, momentFilterOnlyMvText, momentFilterSelectContainer,
          momentFilterTitle, momentRv, momentTopFilterContainer, refreshLayout);
    }
    // Only a break reaches this line; getResourceName turns the integer id into its readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
