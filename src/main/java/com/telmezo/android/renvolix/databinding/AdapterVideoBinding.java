/*
 * Binds the adapter_video layout, a FrameLayout holding one RoundCornerImageView, into a holder
 * that exposes that view as a final field. Both inflate overloads pass the inflated root to bind,
 * which throws naming video_item_iv if the image view is absent.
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

public final class AdapterVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView videoItemIv;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees videoItemIv is
   * non-null.
   */
  private AdapterVideoBinding(@NonNull FrameLayout rootView,
      @NonNull RoundCornerImageView videoItemIv) {
    this.rootView = rootView;
    this.videoItemIv = videoItemIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.adapter_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVideoBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.video_item_iv;
      // Only the root's descendants are searched, so video_item_iv must be a child view; that id
      // placed on the root itself would not be found.
      RoundCornerImageView videoItemIv = ViewBindings.findChildViewById(rootView, id);
      if (videoItemIv == null) {
        break missingId;
      }

      return new AdapterVideoBinding((FrameLayout) rootView, videoItemIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
