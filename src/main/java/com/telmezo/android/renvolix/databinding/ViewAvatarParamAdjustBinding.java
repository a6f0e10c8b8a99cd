/*
 * Binds the view_avatar_param_adjust layout, whose root is a LinearLayout holding a close
 * ImageView and a RecyclerView. Both inflate overloads funnel into bind, which resolves the two
 * children by id and either returns a binding or throws a NullPointerException naming the absent
 * id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ViewAvatarParamAdjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvParamAdjust;

  private ViewAvatarParamAdjustBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvParamAdjust) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvParamAdjust = rvParamAdjust;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarParamAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvatarParamAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing parent lets the root take parent's
    // layout params without being attached yet. Attachment happens only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_avatar_param_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvatarParamAdjustBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If both children are missing, the message names iv_close, since it is checked first.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvParamAdjust;
      RecyclerView rvParamAdjust = ViewBindings.findChildViewById(rootView, id);
      if (rvParamAdjust == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ViewAvatarParamAdjustBinding((LinearLayout) rootView, ivClose, rvParamAdjust);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
