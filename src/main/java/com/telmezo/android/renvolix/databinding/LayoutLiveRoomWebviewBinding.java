/*
 * Holds typed references to the layout_live_room_webview layout, a FrameLayout root with a
 * ProgressBar and a second view under the view_click id. inflate inflates the layout and ends in
 * bind. bind requires both children and throws naming the first absent one.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutLiveRoomWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View viewClick;

  private LayoutLiveRoomWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull View viewClick) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching is done by hand so that bind always
    // receives the FrameLayout root.
    View root = inflater.inflate(R.layout.layout_live_room_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomWebviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Checked first, so when both views are absent only progressBar appears in the error
      // message.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Typed as a plain View, so any kind of view under view_click is accepted.
      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      // The FrameLayout cast happens after both lookups, so a root of another type throws
      // ClassCastException only once both children exist.
      return new LayoutLiveRoomWebviewBinding((FrameLayout) rootView, progressBar, viewClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
