/*
 * Binds the layout_upload_popup layout, a RelativeLayout root holding one FrameLayout,
 * upload_popup_container, to typed fields. inflate creates the tree and passes its root to bind,
 * and bind looks up the container, throws if it is absent, and casts the root to RelativeLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutUploadPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout uploadPopupContainer;

  private LayoutUploadPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout uploadPopupContainer) {
    this.rootView = rootView;
    this.uploadPopupContainer = uploadPopupContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUploadPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false together with the parent keeps the returned view the layout's own root while
    // still fitting its layout params to parent. The attach, if asked for, follows and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_upload_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUploadPopupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // Only one lookup runs, so a failure here can only name upload_popup_container.
    missingId: {
      id = R.id.upload_popup_container;
      FrameLayout uploadPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadPopupContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutUploadPopupBinding((RelativeLayout) rootView, uploadPopupContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
