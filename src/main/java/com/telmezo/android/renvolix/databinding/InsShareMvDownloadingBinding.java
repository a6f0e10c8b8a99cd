/*
 * Binds the ins_share_mv_downloading layout to typed references. The inflate methods build the
 * view tree and pass it to bind, which finds each required child by id and gives them to the
 * private constructor. As a result, every instance holds non-null references to a
 * ColorProgressView and four TextViews under a ConstraintLayout root. Callers reach those views
 * through the public final fields and get the top of the tree from getRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.ColorProgressView;

public final class InsShareMvDownloadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorProgressView colorProgressView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  private InsShareMvDownloadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorProgressView colorProgressView, @NonNull TextView tvCancel,
      @NonNull TextView tvDesc, @NonNull TextView tvProgress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.colorProgressView = colorProgressView;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsShareMvDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, and the tree is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsShareMvDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, and attaching is done by hand below. A non-null parent
    // still supplies layout params for the root. If attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.ins_share_mv_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsShareMvDownloadingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // The views are checked in this order, so when several are missing the error names the first
    // one. For example, with both tv_desc and tv_title absent, id ends as R.id.tv_desc.
    missingId: {
      id = R.id.colorProgressView;
      ColorProgressView colorProgressView = ViewBindings.findChildViewById(rootView, id);
      if (colorProgressView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new InsShareMvDownloadingBinding((ConstraintLayout) rootView, colorProgressView,
          tvCancel, tvDesc, tvProgress, tvTitle);
    }
    // This point is reached only through a break. It turns the numeric id into its full resource
    // name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
