/*
 * Binds a ConstraintLayout root holding one ImageView and one TextView. inflate creates the tree,
 * attaching it to a parent only when asked, and hands it to bind. bind fails with a
 * NullPointerException naming the first child id it cannot find.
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

public final class RefreshHeaderImmersiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView refreshHeaderIv;

  @NonNull
  public final TextView refreshHeaderTv;

  private RefreshHeaderImmersiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView refreshHeaderIv, @NonNull TextView refreshHeaderTv) {
    this.rootView = rootView;
    this.refreshHeaderIv = refreshHeaderIv;
    this.refreshHeaderTv = refreshHeaderTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshHeaderImmersiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshHeaderImmersiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the inflated view, not the parent, becomes the root. addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131560530, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshHeaderImmersiveBinding bind(@NonNull View rootView) {
    int id;
    // There are only two lookups and refresh_header_iv is checked first, so if both children are
    // missing the message names refresh_header_iv.
    missingId: {
      id = R.id.refresh_header_iv;
      ImageView refreshHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeaderIv == null) {
        break missingId;
      }

      id = R.id.refresh_header_tv;
      TextView refreshHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeaderTv == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; the cast is reached only after both children are
      // found.
      return new RefreshHeaderImmersiveBinding((ConstraintLayout) rootView, refreshHeaderIv,
          refreshHeaderTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
