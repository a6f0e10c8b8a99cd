/*
 * Binds the live-webview layout, whose root is a FrameLayout, to typed fields for its progress
 * bar, click view and WebView. Both inflate overloads end in bind. bind looks up each child by ID
 * and throws if any one is absent, so a finished binding always holds all three views.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutLiveWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View viewClick;

  @NonNull
  public final WebView webView;

  private LayoutLiveWebviewBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull View viewClick, @NonNull WebView webView) {
    // Only bind calls this private constructor, and it does so after every lookup has succeeded,
    // so none of the fields can be null.
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.viewClick = viewClick;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout params from, so the root keeps
    // only the params it can build from its own attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates with attach set to false even when the caller asks to attach, and then adds
    // the view by hand below. When attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_live_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the search. A break therefore leaves id naming the
    // first view that was not found. For example, if progressBar is found but view_click is not,
    // the error names view_click.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new LayoutLiveWebviewBinding((FrameLayout) rootView, progressBar, viewClick, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
