/*
 * Binds R.layout.layout_live_control_view, whose ConstraintLayout root holds two RecyclerViews, a
 * Barrier, two plain Views and an included sub-layout. bind checks six ids in order. For
 * sing_actions it passes the found view to LayoutOnlyLiveSingOptionViewBinding.bind, so that field
 * carries a nested binding rather than a view. The outer binding is built only when every lookup
 * succeeds and the nested bind returns; otherwise a missing id ends in a NullPointerException.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutLiveControlViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionLlSplit;

  @NonNull
  public final RecyclerView avatarActions;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView menus;

  /**
   * Holds the binding returned by LayoutOnlyLiveSingOptionViewBinding.bind for the view found at
   * sing_actions, not that view itself.
   */
  @NonNull
  public final LayoutOnlyLiveSingOptionViewBinding singActions;

  private LayoutLiveControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionLlSplit, @NonNull RecyclerView avatarActions, @NonNull Barrier barrier,
      @NonNull View emptyView, @NonNull RecyclerView menus,
      @NonNull LayoutOnlyLiveSingOptionViewBinding singActions) {
    this.rootView = rootView;
    this.actionLlSplit = actionLlSplit;
    this.avatarActions = avatarActions;
    this.barrier = barrier;
    this.emptyView = emptyView;
    this.menus = menus;
    this.singActions = singActions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_control_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveControlViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.action_ll_split;
      View actionLlSplit = ViewBindings.findChildViewById(rootView, id);
      if (actionLlSplit == null) {
        break missingId;
      }

      id = R.id.avatar_actions;
      RecyclerView avatarActions = ViewBindings.findChildViewById(rootView, id);
      if (avatarActions == null) {
        break missingId;
      }

      id = R.id.barrier;
      // A Barrier is looked up like any other view, so a layout without R.id.barrier fails to bind
      // just as a missing visible child would.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.menus;
      RecyclerView menus = ViewBindings.findChildViewById(rootView, id);
      if (menus == null) {
        break missingId;
      }

      id = R.id.sing_actions;
      View singActions = ViewBindings.findChildViewById(rootView, id);
      if (singActions == null) {
        break missingId;
      }
      // Runs only after sing_actions has been found. If the nested bind throws, the exception
      // leaves this method uncaught before the outer binding is built, and the missing-id message
      // below is never reached.
      LayoutOnlyLiveSingOptionViewBinding binding_singActions = LayoutOnlyLiveSingOptionViewBinding.bind(singActions);

      // The nested binding, not the raw singActions view, is passed to the constructor.
      return new LayoutLiveControlViewBinding((ConstraintLayout) rootView, actionLlSplit,
          avatarActions, barrier, emptyView, menus, binding_singActions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
