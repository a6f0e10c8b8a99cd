/*
 * Binds toast_live_photo, a ConstraintLayout root with a required icon ImageView and a required
 * TextView. The inflate overloads inflate the layout detached and add it to the parent only when
 * asked, then call bind. bind finds both children by id and builds the binding, or throws with the
 * name of the id it could not find.
 */
package com.telmezo.android.renvolix.media.databinding;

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

import com.telmezo.android.renvolix.media.R;

public final class ToastLivePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivToastIcon;

  @NonNull
  public final TextView tvToastText;

  private ToastLivePhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivToastIcon,
      @NonNull TextView tvToastText) {
    this.rootView = rootView;
    this.ivToastIcon = ivToastIcon;
    this.tvToastText = tvToastText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLivePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLivePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root, not the parent. Attaching
    // afterwards with addView needs a non-null parent.
    View root = inflater.inflate(R.layout.toast_live_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLivePhotoBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be named in the error.
    int id;
    // The icon is looked up first, then the text. The first null breaks out of this block, so if
    // both are absent only the icon's id is reported.
    missingId: {
      id = R.id.iv_toast_icon;
      ImageView ivToastIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivToastIcon == null) {
        break missingId;
      }

      id = R.id.tv_toast_text;
      TextView tvToastText = ViewBindings.findChildViewById(rootView, id);
      if (tvToastText == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root and throws ClassCastException for any other
      // view type.
      return new ToastLivePhotoBinding((ConstraintLayout) rootView, ivToastIcon, tvToastText);
    }
    // id still holds the failed lookup. For example, with the icon found but no text view, the
    // message names R.id.tv_toast_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
