/*
 * Wraps the dialog_kara_image layout and exposes two TextViews and two ImageViews, each found by
 * id under a FrameLayout root. inflate builds the tree and delegates to bind, which checks every
 * required id before the private constructor runs, so an instance never holds a null field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code dialog_kara_image.xml}
 */
public final class DialogKaraImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tv;

  private DialogKaraImageBinding(@NonNull FrameLayout rootView, @NonNull TextView btn, @NonNull ImageView iv, @NonNull ImageView ivClose, @NonNull TextView tv) {
    this.rootView = rootView;
    this.btn = btn;
    this.iv = iv;
    this.ivClose = ivClose;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKaraImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKaraImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps root pointing at the
    // layout's own top view; with attach true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_kara_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKaraImageBinding bind(@NonNull View rootView) {
    // Shared by all four lookups; on a break it still holds the id that failed, and that id is
    // what the error message reports.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first in this
      // sequence is named.
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new DialogKaraImageBinding((FrameLayout) rootView, btn, iv, ivClose, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into a readable name such as <package>:id/iv_close, and it
    // throws Resources.NotFoundException itself if the id is not a known resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
