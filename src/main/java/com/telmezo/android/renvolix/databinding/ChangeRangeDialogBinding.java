/*
 * Binds change_range_dialog, a FrameLayout with two ImageViews and two TextViews exposed as final
 * fields. inflate builds the tree and passes the root to bind. bind resolves all four ids in order
 * and throws a NullPointerException naming the first missing one, and getRoot returns the
 * FrameLayout.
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

import com.zego.avatar.R;

public final class ChangeRangeDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * checkAll and checkNeedLogin are typed ImageView, so the views under those ids must be
   * ImageViews, or the implicit cast of the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView checkAll;

  @NonNull
  public final ImageView checkNeedLogin;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvNeedLogin;

  private ChangeRangeDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkAll,
      @NonNull ImageView checkNeedLogin, @NonNull TextView tvAll, @NonNull TextView tvNeedLogin) {
    this.rootView = rootView;
    this.checkAll = checkAll;
    this.checkNeedLogin = checkNeedLogin;
    this.tvAll = tvAll;
    this.tvNeedLogin = tvNeedLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeRangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeRangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout's own root for bind. addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.change_range_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeRangeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run checkAll, checkNeedLogin, tvAll, tvNeedLogin. If checkNeedLogin is missing, id
    // holds R.id.checkNeedLogin at the break and the two text views are never looked up.
    missingId: {
      id = R.id.checkAll;
      ImageView checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.checkNeedLogin;
      ImageView checkNeedLogin = ViewBindings.findChildViewById(rootView, id);
      if (checkNeedLogin == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvNeedLogin;
      TextView tvNeedLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedLogin == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast fails with ClassCastException after all four
      // lookups pass.
      return new ChangeRangeDialogBinding((FrameLayout) rootView, checkAll, checkNeedLogin, tvAll,
          tvNeedLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
