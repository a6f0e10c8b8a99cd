/*
 * Binds the views of the empty_view layout, whose root is a NestedScrollView, to typed fields. The
 * inflate overloads build the tree and pass its root to bind. bind looks up seven required
 * children in a fixed order and throws at the first one that is absent. Resource ids use
 * snake_case while the fields use camelCase, so each lookup pairs an id such as
 * R.id.empty_view_btn with a field such as emptyViewBtn.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.ProgressBarWithoutRestoreInstanceState;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class EmptyViewBinding implements ViewBinding {
  /**
   * Held as NestedScrollView, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button emptyViewBtn;

  @NonNull
  public final RoundCornerImageView emptyViewIc;

  @NonNull
  public final ImageView emptyViewIcCover;

  @NonNull
  public final TextView emptyViewIconCount;

  /**
   * The view under empty_view_progressbar must be a ProgressBarWithoutRestoreInstanceState, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ProgressBarWithoutRestoreInstanceState emptyViewProgressbar;

  @NonNull
  public final TextView emptyViewText;

  @NonNull
  public final LinearLayout llContainer;

  private EmptyViewBinding(@NonNull NestedScrollView rootView, @NonNull Button emptyViewBtn,
      @NonNull RoundCornerImageView emptyViewIc, @NonNull ImageView emptyViewIcCover,
      @NonNull TextView emptyViewIconCount,
      @NonNull ProgressBarWithoutRestoreInstanceState emptyViewProgressbar,
      @NonNull TextView emptyViewText, @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.emptyViewBtn = emptyViewBtn;
    this.emptyViewIc = emptyViewIc;
    this.emptyViewIcCover = emptyViewIcCover;
    this.emptyViewIconCount = emptyViewIconCount;
    this.emptyViewProgressbar = emptyViewProgressbar;
    this.emptyViewText = emptyViewText;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the parent only supplies layout params. The addView below attaches the
    // root when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out so its id can be reported.
    int id;
    // The order is button, icon, icon cover, icon count, progress bar, text, then container. With
    // the first five found but empty_view_text absent, id ends as R.id.empty_view_text and
    // ll_container is never looked up.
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
      ProgressBarWithoutRestoreInstanceState emptyViewProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewProgressbar == null) {
        break missingId;
      }

      id = R.id.empty_view_text;
      TextView emptyViewText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewText == null) {
        break missingId;
      }

      // This is the R.id field the layout gives the LinearLayout.
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all seven lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new EmptyViewBinding((NestedScrollView) rootView, emptyViewBtn, emptyViewIc,
          emptyViewIcCover, emptyViewIconCount, emptyViewProgressbar, emptyViewText, llContainer);
    }
    // getResourceName gives the id's package:type/entry name for the exception message, such as
    // the id/empty_view_text entry in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
