/*
 * Wraps the views of the activity_avatar_home layout so that callers reach them through typed
 * fields instead of repeated lookups. Either inflate method builds the tree and hands it to bind,
 * or a caller passes an existing tree to bind directly. bind checks the one required child and
 * either returns a filled instance or throws.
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

public final class ActivityAvatarHomeBinding implements ViewBinding {
  /**
   * Same object as flContainer, since bind uses the root it is given for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final View statusBarView;

  private ActivityAvatarHomeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false; parent only shapes the root's layout params.
    // Attaching happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_avatar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The root itself serves as the container, so no child lookup is made for it. A root that is
      // not a FrameLayout throws ClassCastException here.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      return new ActivityAvatarHomeBinding((FrameLayout) rootView, flContainer, statusBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
