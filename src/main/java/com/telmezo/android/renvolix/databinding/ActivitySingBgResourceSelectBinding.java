/*
 * Wraps a ConstraintLayout root with a FrameLayout container and a status-bar view from a
 * view-binding layout. inflate creates the layout unattached and adds it to the parent only when
 * asked. bind looks up the two children in order, throwing a NullPointerException that names the
 * first one not found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySingBgResourceSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout singBgSelectContainer;

  @NonNull
  public final View statusBarView;

  private ActivitySingBgResourceSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout singBgSelectContainer, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.singBgSelectContainer = singBgSelectContainer;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingBgResourceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingBgResourceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, if given, supplies layout parameters, and it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(2131558627, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingBgResourceSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // If the container is missing, id stays 2131371296 and the status-bar lookup never runs.
    missingId: {
      id = 2131371296;
      FrameLayout singBgSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (singBgSelectContainer == null) {
        break missingId;
      }

      id = 2131371967;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivitySingBgResourceSelectBinding((ConstraintLayout) rootView,
          singBgSelectContainer, statusBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
