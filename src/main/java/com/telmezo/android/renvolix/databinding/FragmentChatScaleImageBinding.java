/*
 * Binds a FrameLayout layout whose only required child is a RoundCornerImageView: inflate inflates
 * the resource and passes it to bind, which either returns the binding or throws when the image
 * view is missing.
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

import com.telmezo.android.renvolix.widget.RoundCornerImageView;

import tech.renlefen.mgp.wrapper.R;

public final class FragmentChatScaleImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Never null; bind throws instead of constructing without it.
   */
  @NonNull
  public final RoundCornerImageView scaleImage;

  private FragmentChatScaleImageBinding(@NonNull FrameLayout rootView,
      @NonNull RoundCornerImageView scaleImage) {
    this.rootView = rootView;
    this.scaleImage = scaleImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatScaleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatScaleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind gets this layout's root rather than the parent. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_chat_scale_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatScaleImageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // With only one lookup, any failure always names scale_image.
      id = R.id.scale_image;
      RoundCornerImageView scaleImage = ViewBindings.findChildViewById(rootView, id);
      if (scaleImage == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout, after the image view has
      // been found.
      return new FragmentChatScaleImageBinding((FrameLayout) rootView, scaleImage);
    }
    // The exception message is built from the resource name of scale_image, the only id that can
    // fail here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
