/*
 * Binds the views of the empty_view_avatar_no_data layout, whose root is a ConstraintLayout. The
 * inflate overloads build the tree and pass the root to bind. bind needs the llEmpty and
 * tvJumpMall children and throws, naming the first one it cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class EmptyViewAvatarNoDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvJumpMall;

  private EmptyViewAvatarNoDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull TextView tvJumpMall) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.tvJumpMall = tvJumpMall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewAvatarNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewAvatarNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params for that parent without
    // adding it. When attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_view_avatar_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewAvatarNoDataBinding bind(@NonNull View rootView) {
    // Each missing view breaks out so its id can be reported.
    int id;
    // If llEmpty is absent, the message names llEmpty even when tvJumpMall is absent too, because
    // the first failed lookup ends the block.
    missingId: {
      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tvJumpMall;
      TextView tvJumpMall = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpMall == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after both lookups, so a missing child is reported before
      // a wrong root type.
      return new EmptyViewAvatarNoDataBinding((ConstraintLayout) rootView, llEmpty, tvJumpMall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
