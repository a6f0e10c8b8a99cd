/*
 * Wraps the item_feedback_options layout, whose root is a FeedbackOptionsHelperWidget, and keeps
 * direct references to its banner image and help container so callers do not repeat lookups. Both
 * inflate overloads end in bind. bind finds each required child by id and either builds the
 * binding or throws, naming the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.me.feedback.FeedbackOptionsHelperWidget;

public final class ItemFeedbackOptionsBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view passed to bind, cast to the widget type.
   */
  @NonNull
  private final FeedbackOptionsHelperWidget rootView;

  @NonNull
  public final ImageView feedbackBanner;

  @NonNull
  public final LinearLayout itemOptionsHelpContainer;

  private ItemFeedbackOptionsBinding(@NonNull FeedbackOptionsHelperWidget rootView,
      @NonNull ImageView feedbackBanner, @NonNull LinearLayout itemOptionsHelpContainer) {
    this.rootView = rootView;
    this.feedbackBanner = feedbackBanner;
    this.itemOptionsHelpContainer = itemOptionsHelpContainer;
  }

  @Override
  @NonNull
  public FeedbackOptionsHelperWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout params here, and attaching happens
    // below. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_feedback_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break reports exactly the child that failed. For
    // example, with the banner present but the container absent, the message names
    // item_options_help_container.
    missingId: {
      id = R.id.feedback_banner;
      ImageView feedbackBanner = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBanner == null) {
        break missingId;
      }

      id = R.id.item_options_help_container;
      LinearLayout itemOptionsHelpContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemOptionsHelpContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a
      // FeedbackOptionsHelperWidget, instead of the missing-view error.
      return new ItemFeedbackOptionsBinding((FeedbackOptionsHelperWidget) rootView, feedbackBanner,
          itemOptionsHelpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
