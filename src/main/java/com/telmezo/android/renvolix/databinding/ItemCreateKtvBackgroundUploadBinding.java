/*
 * Binds item_create_ktv_background_upload, a LinearLayout root with a single FrameLayout child,
 * backgroundUploadContainer. bind looks that child up by id and throws with the id's resource name
 * if it is absent, then casts the root to LinearLayout. Both inflate overloads produce an
 * unattached tree and pass it to bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemCreateKtvBackgroundUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backgroundUploadContainer;

  private ItemCreateKtvBackgroundUploadBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout backgroundUploadContainer) {
    this.rootView = rootView;
    this.backgroundUploadContainer = backgroundUploadContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateKtvBackgroundUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateKtvBackgroundUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_create_ktv_background_upload, parent, false);
    // Attaching happens only here, after inflating with attach false; parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateKtvBackgroundUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background_upload_container;
      FrameLayout backgroundUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundUploadContainer == null) {
        break missingId;
      }

      // Reached only when the container exists; a root of another type throws ClassCastException
      // at this cast.
      return new ItemCreateKtvBackgroundUploadBinding((LinearLayout) rootView,
          backgroundUploadContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
