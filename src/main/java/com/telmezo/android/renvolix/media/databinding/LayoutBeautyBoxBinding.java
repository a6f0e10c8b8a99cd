/*
 * Binds the layout_beauty_box layout, a ConstraintLayout root with one image view and one text
 * view, to typed fields. inflate creates the tree and passes its root to bind. bind finds
 * beauty_box_img and then beauty_box_text, and throws a NullPointerException naming the first one
 * missing.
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

public final class LayoutBeautyBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView beautyBoxImg;

  @NonNull
  public final TextView beautyBoxText;

  private LayoutBeautyBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView beautyBoxImg, @NonNull TextView beautyBoxText) {
    this.rootView = rootView;
    this.beautyBoxImg = beautyBoxImg;
    this.beautyBoxText = beautyBoxText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBeautyBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeautyBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root for bind. The parent still
    // shapes its layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_beauty_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeautyBoxBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported by its resource name.
    int id;
    // A null lookup breaks out with id naming that view. If beauty_box_img is missing,
    // beauty_box_text is never looked up.
    missingId: {
      id = R.id.beauty_box_img;
      ImageView beautyBoxImg = ViewBindings.findChildViewById(rootView, id);
      if (beautyBoxImg == null) {
        break missingId;
      }

      id = R.id.beauty_box_text;
      TextView beautyBoxText = ViewBindings.findChildViewById(rootView, id);
      if (beautyBoxText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other class throws
      // ClassCastException.
      return new LayoutBeautyBoxBinding((ConstraintLayout) rootView, beautyBoxImg, beautyBoxText);
    }
    // getResourceName gives the package:type/entry name of the ID that failed, which ends the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
