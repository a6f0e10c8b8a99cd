/*
 * Holds typed references to the six views of the feedback success layout under its LinearLayout
 * root, including a Toolbar and a CftTextButton from the comfortwidget library. inflate builds
 * R.layout.activity_feedback_succ and hands the root to bind. bind finds each id in turn and
 * builds the instance only when all are present. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ActivityFeedbackSuccBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar editToolbar;

  @NonNull
  public final TextView feedbackSuccHistroy;

  @NonNull
  public final TextView feedbackSuccLogo;

  @NonNull
  public final CftTextButton feedbackSuccOk;

  @NonNull
  public final TextView feedbackSuccTips;

  @NonNull
  public final TextView feedbackSuccTitle;

  private ActivityFeedbackSuccBinding(@NonNull LinearLayout rootView, @NonNull Toolbar editToolbar,
      @NonNull TextView feedbackSuccHistroy, @NonNull TextView feedbackSuccLogo,
      @NonNull CftTextButton feedbackSuccOk, @NonNull TextView feedbackSuccTips,
      @NonNull TextView feedbackSuccTitle) {
    this.rootView = rootView;
    this.editToolbar = editToolbar;
    this.feedbackSuccHistroy = feedbackSuccHistroy;
    this.feedbackSuccLogo = feedbackSuccLogo;
    this.feedbackSuccOk = feedbackSuccOk;
    this.feedbackSuccTips = feedbackSuccTips;
    this.feedbackSuccTitle = feedbackSuccTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackSuccBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, so no parent layout params, and the caller adds the root where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps bind's argument the layout
    // root rather than the parent. attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_feedback_succ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of checks: edit_toolbar, feedback_succ_histroy, feedback_succ_logo, feedback_succ_ok,
   * feedback_succ_tips, feedback_succ_title. Only the first gap is reported.
   */
  @NonNull
  public static ActivityFeedbackSuccBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edit_toolbar;
      Toolbar editToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editToolbar == null) {
        break missingId;
      }

      id = R.id.feedback_succ_histroy;
      TextView feedbackSuccHistroy = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSuccHistroy == null) {
        break missingId;
      }

      id = R.id.feedback_succ_logo;
      TextView feedbackSuccLogo = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSuccLogo == null) {
        break missingId;
      }

      id = R.id.feedback_succ_ok;
      // findChildViewById is generic, so the assignment casts. A view with this id that is not a
      // CftTextButton throws ClassCastException here rather than reporting a missing id.
      CftTextButton feedbackSuccOk = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSuccOk == null) {
        break missingId;
      }

      id = R.id.feedback_succ_tips;
      TextView feedbackSuccTips = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSuccTips == null) {
        break missingId;
      }

      id = R.id.feedback_succ_title;
      TextView feedbackSuccTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSuccTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a LinearLayout.
      return new ActivityFeedbackSuccBinding((LinearLayout) rootView, editToolbar,
          feedbackSuccHistroy, feedbackSuccLogo, feedbackSuccOk, feedbackSuccTips,
          feedbackSuccTitle);
    }
    // getResourceName gives the full id name for the message, for example the entry
    // feedback_succ_tips when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
