/*
 * Binds a LinearLayout-rooted row holding a divider view, a guide icon, a title inside its own
 * LinearLayout and a nested RecyclerView. Either inflate overload builds the layout and hands its
 * root to bind. bind looks up the five children by ID and stops at the first one that is absent. A
 * binding is returned only after every lookup succeeds, so its final fields are non-null and
 * callers reach the views through them, with getRoot giving the LinearLayout to place in a
 * container.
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

import com.telmezo.android.renvolix.R;

public final class ItemRealFeedbackOptionsSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View childSubContainerSplit;

  @NonNull
  public final ImageView itemChildGuideIcon;

  @NonNull
  public final TextView itemChildTitle;

  @NonNull
  public final LinearLayout llChildTitle;

  @NonNull
  public final RecyclerView songFeedbackOptionChildRv;

  private ItemRealFeedbackOptionsSubBinding(@NonNull LinearLayout rootView,
      @NonNull View childSubContainerSplit, @NonNull ImageView itemChildGuideIcon,
      @NonNull TextView itemChildTitle, @NonNull LinearLayout llChildTitle,
      @NonNull RecyclerView songFeedbackOptionChildRv) {
    this.rootView = rootView;
    this.childSubContainerSplit = childSubContainerSplit;
    this.itemChildGuideIcon = itemChildGuideIcon;
    this.itemChildTitle = itemChildTitle;
    this.llChildTitle = llChildTitle;
    this.songFeedbackOptionChildRv = songFeedbackOptionChildRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRealFeedbackOptionsSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRealFeedbackOptionsSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation, and the view is added by hand
    // afterwards when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_real_feedback_options_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRealFeedbackOptionsSubBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Every successful path returns from inside this block. Only a break, taken on the first null
    // lookup, reaches the code after it, with id still holding the failing ID. Lookups run in
    // field order, so when several views are missing only the first is reported.
    missingId: {
      id = R.id.child_sub_container_split;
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

      id = R.id.ll_child_title;
      LinearLayout llChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (llChildTitle == null) {
        break missingId;
      }

      id = R.id.song_feedback_option_child_rv;
      RecyclerView songFeedbackOptionChildRv = ViewBindings.findChildViewById(rootView, id);
      if (songFeedbackOptionChildRv == null) {
        break missingId;
      }

      // The cast needs the layout's top-level view to be a LinearLayout, otherwise
      // ClassCastException is thrown here.
      return new ItemRealFeedbackOptionsSubBinding((LinearLayout) rootView,
          childSubContainerSplit, itemChildGuideIcon, itemChildTitle, llChildTitle,
          songFeedbackOptionChildRv);
    }
    // For example, if item_child_title is missing, id equals R.id.item_child_title and
    // getResourceName returns a qualified name ending in id/item_child_title, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
