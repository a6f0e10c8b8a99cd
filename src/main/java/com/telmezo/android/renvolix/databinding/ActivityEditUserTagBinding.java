/*
 * Holds typed references to the views of the activity_edit_user_tag layout so callers reach them
 * without repeated id lookups. The inflate methods inflate the layout and hand its root to bind,
 * and callers with an existing root can call bind directly. bind looks up ten children by id in a
 * fixed order and wraps the recommend_labels_container subtree in its own
 * ItemRecommendTagContainerWidgetBinding. If a lookup fails, bind throws a NullPointerException
 * naming the first id it could not find. Every field is final and set once, so a binding keeps
 * pointing at the same views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.android.renvolix.widget.KaraFloatLayout;

/**
 * Instances come only from bind because the constructor is private, so every instance has passed
 * all of bind's id checks.
 */
public final class ActivityEditUserTagBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it receives to LinearLayout, so a layout whose root
   * is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addFirstLabel;

  @NonNull
  public final ImageView addLabels;

  @NonNull
  public final LinearLayout emptyLabelContainer;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView ownedLabelsCount;

  /**
   * Holds the binding built from the recommend_labels_container view, not the view itself, so that
   * subtree's children are reached through this nested binding.
   */
  @NonNull
  public final ItemRecommendTagContainerWidgetBinding recommendLabelsContainer;

  @NonNull
  public final TextView recommendLabelsTitle;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final KaraFloatLayout userLabelContainer;

  /**
   * Only stores references; every lookup and null check has already happened in bind before this
   * runs.
   */
  private ActivityEditUserTagBinding(@NonNull LinearLayout rootView, @NonNull TextView addFirstLabel,
      @NonNull ImageView addLabels, @NonNull LinearLayout emptyLabelContainer,
      @NonNull EmptyView emptyView, @NonNull TextView ownedLabelsCount,
      @NonNull ItemRecommendTagContainerWidgetBinding recommendLabelsContainer,
      @NonNull TextView recommendLabelsTitle, @NonNull View statusBarView,
      @NonNull ImageView toolbarBack, @NonNull KaraFloatLayout userLabelContainer) {
    this.rootView = rootView;
    this.addFirstLabel = addFirstLabel;
    this.addLabels = addLabels;
    this.emptyLabelContainer = emptyLabelContainer;
    this.emptyView = emptyView;
    this.ownedLabelsCount = ownedLabelsCount;
    this.recommendLabelsContainer = recommendLabelsContainer;
    this.recommendLabelsTitle = recommendLabelsTitle;
    this.statusBarView = statusBarView;
    this.toolbarBack = toolbarBack;
    this.userLabelContainer = userLabelContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container; use the three-argument form when the view goes into a known parent.
   */
  @NonNull
  public static ActivityEditUserTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false even when attaching: the parent is given only so the root gets matching
    // layout params, and attaching is left to addView below, so the inflated root is what bind
    // receives rather than the parent.
    View root = inflater.inflate(R.layout.activity_edit_user_tag, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException,
    // whatever the @Nullable annotation suggests.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never returns null; it either returns a binding with every required view found or throws.
   */
  @NonNull
  public static ActivityEditUserTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: if both add_labels and
      // toolbar_back are missing, only add_labels is named because it is checked first.
      id = R.id.add_first_label;
      TextView addFirstLabel = ViewBindings.findChildViewById(rootView, id);
      if (addFirstLabel == null) {
        break missingId;
      }

      id = R.id.add_labels;
      ImageView addLabels = ViewBindings.findChildViewById(rootView, id);
      if (addLabels == null) {
        break missingId;
      }

      id = R.id.empty_label_container;
      LinearLayout emptyLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabelContainer == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.owned_labels_count;
      TextView ownedLabelsCount = ViewBindings.findChildViewById(rootView, id);
      if (ownedLabelsCount == null) {
        break missingId;
      }

      id = R.id.recommend_labels_container;
      View recommendLabelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendLabelsContainer == null) {
        break missingId;
      }
      // Built right after the container is found and before the remaining lookups, so an exception
      // from this nested bind ends the method before recommend_labels_title is checked.
      ItemRecommendTagContainerWidgetBinding binding_recommendLabelsContainer = ItemRecommendTagContainerWidgetBinding.bind(recommendLabelsContainer);

      id = R.id.recommend_labels_title;
      TextView recommendLabelsTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendLabelsTitle == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.user_label_container;
      KaraFloatLayout userLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (userLabelContainer == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast of the root to LinearLayout happens
      // only here, after every child was found.
      return new ActivityEditUserTagBinding((LinearLayout) rootView, addFirstLabel, addLabels,
          emptyLabelContainer, emptyView, ownedLabelsCount, binding_recommendLabelsContainer,
          recommendLabelsTitle, statusBarView, toolbarBack, userLabelContainer);
    }
    // id still holds the last id assigned, the one whose lookup returned null; getResourceName
    // gives it in package:type/entry form, so a missing owned_labels_count view yields a message
    // ending in id/owned_labels_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
