/*
 * Gives typed access to the layout_preview_upload_image layout, a HintBubbleView root with one
 * required TextView. The inflate overloads inflate the layout and pass its root to bind. bind
 * finds the text child, treats the root as the bubble itself, and throws if the child is missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutPreviewUploadImageBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  @NonNull
  public final TextView guideUploadImageTv;

  @NonNull
  public final HintBubbleView uploadImageLayout;

  private LayoutPreviewUploadImageBinding(@NonNull HintBubbleView rootView,
      @NonNull TextView guideUploadImageTv, @NonNull HintBubbleView uploadImageLayout) {
    this.rootView = rootView;
    this.guideUploadImageTv = guideUploadImageTv;
    this.uploadImageLayout = uploadImageLayout;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreviewUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviewUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is null, as from the one-argument overload, the inflater creates no layout
    // params for the root.
    View root = inflater.inflate(R.layout.layout_preview_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviewUploadImageBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message.
    int id;
    missingId: {
      id = R.id.guide_upload_image_tv;
      // The search runs below rootView, so the text must sit inside the bubble; a match on the
      // root itself would not count.
      TextView guideUploadImageTv = ViewBindings.findChildViewById(rootView, id);
      if (guideUploadImageTv == null) {
        break missingId;
      }

      // The same root fills both rootView and uploadImageLayout.
      HintBubbleView uploadImageLayout = (HintBubbleView) rootView;

      return new LayoutPreviewUploadImageBinding((HintBubbleView) rootView, guideUploadImageTv,
          uploadImageLayout);
    }
    // Reached only when the lookup above failed, so id holds R.id.guide_upload_image_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
