/*
 * Binds the activity_singing_ground layout: a root FrameLayout with two FrameLayout containers,
 * one for loading and one for singing, both found by id. inflate builds the tree and passes it to
 * bind, which throws if either container is missing and otherwise builds the binding. The fields
 * are final, so each binding keeps the views of the one tree it was made from.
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

public final class ActivitySingingGroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Container for the loading content, kept separate from singingFgContainer so each can be filled
   * or shown on its own.
   */
  @NonNull
  public final FrameLayout loadFgContainer;

  @NonNull
  public final FrameLayout singingFgContainer;

  private ActivitySingingGroundBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadFgContainer, @NonNull FrameLayout singingFgContainer) {
    this.rootView = rootView;
    this.loadFgContainer = loadFgContainer;
    this.singingFgContainer = singingFgContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingingGroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingingGroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then calls addView, so parent may be null only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.activity_singing_ground, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingingGroundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // load_fg_container is searched first; if both containers are absent, only this id reaches
      // the exception message.
      id = R.id.load_fg_container;
      FrameLayout loadFgContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadFgContainer == null) {
        break missingId;
      }

      id = R.id.singing_fg_container;
      FrameLayout singingFgContainer = ViewBindings.findChildViewById(rootView, id);
      if (singingFgContainer == null) {
        break missingId;
      }

      // Both containers were found; the root is cast to FrameLayout, so any other root type throws
      // ClassCastException.
      return new ActivitySingingGroundBinding((FrameLayout) rootView, loadFgContainer,
          singingFgContainer);
    }
    // Reached only through a break, with id holding the missing container's id, which
    // getResourceName turns into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
