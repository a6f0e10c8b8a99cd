/*
 * Binds the item_feedback_options_child layout: a LinearLayout root holding a sub-container, a
 * split view, a guide icon and a title. inflate builds the view tree and hands it to bind. bind
 * resolves the four children in a fixed order and returns a binding only when all are found;
 * otherwise it throws with the resource name of the first absent id. The fields are final, so a
 * binding keeps pointing at the same views for its whole life.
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

public final class ItemFeedbackOptionsChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout childSubContainer;

  @NonNull
  public final View childSubContainerSplit;

  @NonNull
  public final ImageView itemChildGuideIcon;

  @NonNull
  public final TextView itemChildTitle;

  private ItemFeedbackOptionsChildBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout childSubContainer, @NonNull View childSubContainerSplit,
      @NonNull ImageView itemChildGuideIcon, @NonNull TextView itemChildTitle) {
    this.rootView = rootView;
    this.childSubContainer = childSubContainer;
    this.childSubContainerSplit = childSubContainerSplit;
    this.itemChildGuideIcon = itemChildGuideIcon;
    this.itemChildTitle = itemChildTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackOptionsChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackOptionsChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params here. With attachToParent true and
    // parent null, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.item_feedback_options_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackOptionsChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order sub-container, split, icon, title, and stop at the first failure.
    // If both icon and title are missing, only item_child_guide_icon is reported.
    missingId: {
      id = R.id.child_sub_container;
      LinearLayout childSubContainer = ViewBindings.findChildViewById(rootView, id);
      if (childSubContainer == null) {
        break missingId;
      }

      id = R.id.child_sub_container_split;
      // Typed only as View, so any view class is accepted under child_sub_container_split.
      View childSubContainerSplit = ViewBindings.findChildViewById(rootView, id);
      if (childSubContainerSplit == null) {
        break missingId;
      }

      id = R.id.item_child_guide_icon;
      ImageView itemChildGuideIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemChildGuideIcon == null) {
        break missingId;
      }

      id = R.id.item_child_title;
      TextView itemChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemChildTitle == null) {
        break missingId;
      }

      // Casting a root that is not a LinearLayout throws ClassCastException, not the missing-view
      // error.
      return new ItemFeedbackOptionsChildBinding((LinearLayout) rootView, childSubContainer,
          childSubContainerSplit, itemChildGuideIcon, itemChildTitle);
    }
    // getResourceName gives the package:type/entry form, so the message names both the package and
    // the id entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
