/*
 * Binds the select widget layout, whose root is a FeedbackSelectWidget holding an ImageView and a
 * TextView child. inflate creates the tree and hands its root to bind, which looks up both
 * children by ID, icon first, and throws naming the first one absent. getRoot returns the custom
 * widget itself.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.me.feedback.FeedbackSelectWidget;

public final class LayoutFeedbackSelectWidgetBinding implements ViewBinding {
  @NonNull
  private final FeedbackSelectWidget rootView;

  @NonNull
  public final ImageView scoreFeedbackSelectIcon;

  @NonNull
  public final TextView scoreFeedbackText;

  private LayoutFeedbackSelectWidgetBinding(@NonNull FeedbackSelectWidget rootView,
      @NonNull ImageView scoreFeedbackSelectIcon, @NonNull TextView scoreFeedbackText) {
    this.rootView = rootView;
    this.scoreFeedbackSelectIcon = scoreFeedbackSelectIcon;
    this.scoreFeedbackText = scoreFeedbackText;
  }

  @Override
  @NonNull
  public FeedbackSelectWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackSelectWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attachment and no parent-derived LayoutParams on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackSelectWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment, when asked for, happens after inflation and before bind, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_feedback_select_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackSelectWidgetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // If both children are missing, only score_feedback_select_icon is reported, since it is
    // checked first.
    missingId: {
      id = R.id.score_feedback_select_icon;
      ImageView scoreFeedbackSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (scoreFeedbackSelectIcon == null) {
        break missingId;
      }

      id = R.id.score_feedback_text;
      TextView scoreFeedbackText = ViewBindings.findChildViewById(rootView, id);
      if (scoreFeedbackText == null) {
        break missingId;
      }

      // The root must be a FeedbackSelectWidget, or this cast throws ClassCastException after both
      // lookups succeed.
      return new LayoutFeedbackSelectWidgetBinding((FeedbackSelectWidget) rootView,
          scoreFeedbackSelectIcon, scoreFeedbackText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
