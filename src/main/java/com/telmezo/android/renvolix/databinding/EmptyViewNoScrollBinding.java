/*
 * Binds the views of the empty_view_no_scroll layout to typed fields. It matches the empty_view
 * binding but uses a FrameLayout root, a plain ProgressBar and no container child, so bind checks
 * six ids instead of seven. Both inflate overloads create the tree and pass the root to bind. bind
 * throws, naming the first absent child, or otherwise wraps the root.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class EmptyViewNoScrollBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button emptyViewBtn;

  @NonNull
  public final RoundCornerImageView emptyViewIc;

  @NonNull
  public final ImageView emptyViewIcCover;

  @NonNull
  public final TextView emptyViewIconCount;

  /**
   * A plain ProgressBar, so any ProgressBar subclass found under empty_view_progressbar also
   * satisfies the assignment in bind.
   */
  @NonNull
  public final ProgressBar emptyViewProgressbar;

  @NonNull
  public final TextView emptyViewText;

  private EmptyViewNoScrollBinding(@NonNull FrameLayout rootView, @NonNull Button emptyViewBtn,
      @NonNull RoundCornerImageView emptyViewIc, @NonNull ImageView emptyViewIcCover,
      @NonNull TextView emptyViewIconCount, @NonNull ProgressBar emptyViewProgressbar,
      @NonNull TextView emptyViewText) {
    this.rootView = rootView;
    this.emptyViewBtn = emptyViewBtn;
    this.emptyViewIc = emptyViewIc;
    this.emptyViewIcCover = emptyViewIcCover;
    this.emptyViewIconCount = emptyViewIconCount;
    this.emptyViewProgressbar = emptyViewProgressbar;
    this.emptyViewText = emptyViewText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewNoScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater with attach set to false, so it only shapes the root's
   * layout params. When attachToParent is true, the root is added, which requires a non-null
   * parent.
   */
  @NonNull
  public static EmptyViewNoScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_view_no_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewNoScrollBinding bind(@NonNull View rootView) {
    // Each missing view breaks out so its id can be reported.
    int id;
    // Six lookups run in order: button, icon, icon cover, icon count, progress bar, text. If only
    // empty_view_ic_cover is absent, the break leaves id at R.id.empty_view_ic_cover and the last
    // three views are never looked up.
    missingId: {
      id = R.id.empty_view_btn;
      Button emptyViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewBtn == null) {
        break missingId;
      }

      id = R.id.empty_view_ic;
      RoundCornerImageView emptyViewIc = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewIc == null) {
        break missingId;
      }

      id = R.id.empty_view_ic_cover;
      ImageView emptyViewIcCover = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewIcCover == null) {
        break missingId;
      }

      id = R.id.empty_view_icon_count;
      TextView emptyViewIconCount = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewIconCount == null) {
        break missingId;
      }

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

      // The FrameLayout cast runs after every lookup has passed, so a root of another type throws
      // ClassCastException rather than the missing-view exception.
      return new EmptyViewNoScrollBinding((FrameLayout) rootView, emptyViewBtn, emptyViewIc,
          emptyViewIcCover, emptyViewIconCount, emptyViewProgressbar, emptyViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
