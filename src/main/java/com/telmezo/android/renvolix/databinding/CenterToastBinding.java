/*
 * Binds center_toast, a LinearLayout root holding an ImageView and a TextView, to a holder of
 * typed references. inflate creates the tree and hands its root to bind. bind checks both children
 * exist before building the holder, and getRoot returns the LinearLayout to display.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zego.avatar.R;

public final class CenterToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView centerToastIc;

  @NonNull
  public final TextView centerToastTv;

  private CenterToastBinding(@NonNull LinearLayout rootView, @NonNull ImageView centerToastIc,
      @NonNull TextView centerToastTv) {
    this.rootView = rootView;
    this.centerToastIc = centerToastIc;
    this.centerToastTv = centerToastTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CenterToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the layout root as the returned view. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.center_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked first, so if both children are missing, only center_toast_ic appears
      // in the exception message.
      id = R.id.center_toast_ic;
      ImageView centerToastIc = ViewBindings.findChildViewById(rootView, id);
      if (centerToastIc == null) {
        break missingId;
      }

      id = R.id.center_toast_tv;
      TextView centerToastTv = ViewBindings.findChildViewById(rootView, id);
      if (centerToastTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new CenterToastBinding((LinearLayout) rootView, centerToastIc, centerToastTv);
    }
    // Reached only after a break. id holds the failed lookup, which getResourceName renders as its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
