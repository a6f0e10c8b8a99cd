/*
 * Gives typed access to the layout_preview_video_holder_layout_sub layout, a FrameLayout root
 * holding one RoundCornerImageView. The inflate overloads inflate the layout and pass its root to
 * bind. bind finds the image view, reuses the root as the layout field, and throws naming the
 * missing id when the image is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class LayoutPreviewVideoHolderLayoutSubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView videoHolderImageView;

  @NonNull
  public final FrameLayout videoHolderLayout;

  private LayoutPreviewVideoHolderLayoutSubBinding(@NonNull FrameLayout rootView,
      @NonNull RoundCornerImageView videoHolderImageView, @NonNull FrameLayout videoHolderLayout) {
    this.rootView = rootView;
    this.videoHolderImageView = videoHolderImageView;
    this.videoHolderLayout = videoHolderLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreviewVideoHolderLayoutSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviewVideoHolderLayoutSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent when one is given; the view is attached only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.layout_preview_video_holder_layout_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviewVideoHolderLayoutSubBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message.
    int id;
    missingId: {
      id = R.id.video_holder_image_view;
      // The lookup is typed by this variable. A view with this id that is not a
      // RoundCornerImageView therefore throws ClassCastException instead of taking the missing-id
      // path.
      RoundCornerImageView videoHolderImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoHolderImageView == null) {
        break missingId;
      }

      // The root serves as both rootView and videoHolderLayout; a non-FrameLayout root fails the
      // cast here.
      FrameLayout videoHolderLayout = (FrameLayout) rootView;

      return new LayoutPreviewVideoHolderLayoutSubBinding((FrameLayout) rootView,
          videoHolderImageView, videoHolderLayout);
    }
    // id still holds the image view's id here, since that is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
