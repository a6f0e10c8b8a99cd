/*
 * Binds the simple_empty_view layout, whose root is a RelativeLayout holding a progress bar and a
 * text view. inflate creates the tree and passes it to bind, which throws if either id cannot be
 * found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

@SuppressWarnings("all")
public final class SimpleEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar emptyViewProgressbar;

  @NonNull
  public final TextView emptyViewText;

  private SimpleEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar emptyViewProgressbar, @NonNull TextView emptyViewText) {
    this.rootView = rootView;
    this.emptyViewProgressbar = emptyViewProgressbar;
    this.emptyViewText = emptyViewText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching the root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.simple_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // The progress bar is looked up first, so when both views are absent only
    // empty_view_progressbar is named.
    missingId: {
      id = R.id.empty_view_progressbar;
      ProgressBar emptyViewProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewProgressbar == null) {
        break missingId;
      }

      id = R.id.empty_view_text;
      TextView emptyViewText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new SimpleEmptyViewBinding((RelativeLayout) rootView, emptyViewProgressbar,
          emptyViewText);
    }
    // id still holds the value of the lookup that failed, and getResourceName turns it into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
