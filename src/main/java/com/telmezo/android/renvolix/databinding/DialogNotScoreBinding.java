/*
 * Binds a dialog layout whose RelativeLayout root holds a FrameLayout container, a close image and
 * a hint text. inflate builds the tree and hands it to bind, which looks up the three children in
 * order and throws, naming the first one that is missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogNotScoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout centerContainer;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final TextView multiPhotoHint;

  /**
   * Despite its name, this is not a lookup result; it is the root view itself, cast in bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  private DialogNotScoreBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout centerContainer, @NonNull AppCompatImageView closeBtn,
      @NonNull TextView multiPhotoHint, @NonNull RelativeLayout rootView) {
    this.rootLayout = rootLayout;
    this.centerContainer = centerContainer;
    this.closeBtn = closeBtn;
    this.multiPhotoHint = multiPhotoHint;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogNotScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558926, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotScoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131363377;
      FrameLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = 2131363722;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = 2131369045;
      TextView multiPhotoHint = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoHint == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root that is not a RelativeLayout fails here with
      // ClassCastException, and only after all three child lookups have passed.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      return new DialogNotScoreBinding((RelativeLayout) rootView, centerContainer, closeBtn,
          multiPhotoHint, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only for absent children; a root of the wrong type is never reported this way.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
