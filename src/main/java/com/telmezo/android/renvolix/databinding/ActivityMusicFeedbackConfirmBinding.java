/*
 * Gives typed access to the views of the activity_music_feedback_confirm layout. Both inflate
 * overloads produce the layout's root and pass it to bind, which looks up each required child by
 * id and only then builds the instance. bind can also be used on a root inflated elsewhere. Every
 * field is set once and is non-null after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityMusicFeedbackConfirmBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot with its return type narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvBad;

  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvGreat;

  /**
   * Private so that bind is the only way to get an instance, which means all four children were
   * found before any field is set.
   */
  private ActivityMusicFeedbackConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView tvBad, @NonNull ImageView tvCancel,
      @NonNull TextView tvGreat) {
    this.rootView = rootView;
    this.container = container;
    this.tvBad = tvBad;
    this.tvCancel = tvCancel;
    this.tvGreat = tvGreat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicFeedbackConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicFeedbackConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent still supplies layout
    // params, but the call returns the layout root rather than the parent, and the layout root is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_music_feedback_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicFeedbackConfirmBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // The first null lookup breaks out with id left at that view's id, so a root lacking both
    // tv_bad and tv_great reports tv_bad.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_bad;
      TextView tvBad = ViewBindings.findChildViewById(rootView, id);
      if (tvBad == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_great;
      TextView tvGreat = ViewBindings.findChildViewById(rootView, id);
      if (tvGreat == null) {
        break missingId;
      }

      return new ActivityMusicFeedbackConfirmBinding((ConstraintLayout) rootView, container, tvBad,
          tvCancel, tvGreat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception, never as a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
