/*
 * Binds the item_video_frame layout, a FrameLayout root around one required RoundCornerImageView;
 * inflate builds the tree and bind finds that child or throws.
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

public final class ItemVideoFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView itemVideoFrame;

  private ItemVideoFrameBinding(@NonNull FrameLayout rootView,
      @NonNull RoundCornerImageView itemVideoFrame) {
    this.rootView = rootView;
    this.itemVideoFrame = itemVideoFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; when attachToParent is true the root is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoFrameBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks straight to the throw with id still at R.id.item_video_frame, the only
    // id this message can name.
    missingId: {
      id = R.id.item_video_frame;
      RoundCornerImageView itemVideoFrame = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoFrame == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new ItemVideoFrameBinding((FrameLayout) rootView, itemVideoFrame);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
