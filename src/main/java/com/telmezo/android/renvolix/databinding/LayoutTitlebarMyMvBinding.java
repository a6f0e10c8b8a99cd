/*
 * Binds a title bar layout: a ConstraintLayout root with back and search ImageViews and a title
 * TextView. Inflation goes through bind, which searches for the three children by id and reports
 * the first absent one in a NullPointerException. A binding exists only when all three were found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutTitlebarMyMvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView myMvIvBack;

  @NonNull
  public final ImageView myMvIvSearch;

  @NonNull
  public final TextView tvTitle;

  private LayoutTitlebarMyMvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView myMvIvBack, @NonNull ImageView myMvIvSearch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.myMvIvBack = myMvIvBack;
    this.myMvIvSearch = myMvIvSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitlebarMyMvBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, so attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitlebarMyMvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below rather than by the inflater, so bind
    // always gets the inflated root and not the parent the inflater would return.
    View root = inflater.inflate(R.layout.layout_titlebar_my_mv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitlebarMyMvBinding bind(@NonNull View rootView) {
    // The first missing view's id is kept in id and reported after the block.
    int id;
    // Example: a layout that lacks my_mv_iv_search but has the other two fails at the second
    // check, and tv_title is never searched.
    missingId: {
      ImageView myMvIvBack = ViewBindings.findChildViewById(rootView, R.id.my_mv_iv_back);
      if (myMvIvBack == null) {
        id = R.id.my_mv_iv_back;
        break missingId;
      }

      ImageView myMvIvSearch = ViewBindings.findChildViewById(rootView, R.id.my_mv_iv_search);
      if (myMvIvSearch == null) {
        id = R.id.my_mv_iv_search;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // The root cast is unchecked, and the result is kept as the private rootView that getRoot
      // returns.
      return new LayoutTitlebarMyMvBinding((ConstraintLayout) rootView, myMvIvBack, myMvIvSearch,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
