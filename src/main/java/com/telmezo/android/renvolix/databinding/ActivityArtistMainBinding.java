/*
 * Binds the activity_artist_main layout, a ConstraintLayout root holding a FrameLayout and a
 * status bar view, to typed fields. Inflate builds the tree and calls bind. bind finds both
 * children by ID and throws if either is missing, so the holder never has a null field.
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

import com.telmezo.android.renvolix.R;

public final class ActivityArtistMainBinding implements ViewBinding {
  /**
   * ConstraintLayout root returned by getRoot; bind casts to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed FrameLayout, so the fragment_container ID must sit on a FrameLayout or subclass.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final View statusBarView;

  private ActivityArtistMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtistMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtistMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attaching happens separately when asked
    // for, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_artist_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtistMainBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // fragment_container is checked before statusBarView, so when both are absent the error names
    // fragment_container.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ActivityArtistMainBinding((ConstraintLayout) rootView, fragmentContainer,
          statusBarView);
    }
    // Turns the int ID into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
