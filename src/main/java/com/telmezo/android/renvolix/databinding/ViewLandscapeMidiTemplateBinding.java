/*
 * Binds a layout whose root is the custom LandscapeMidiTemplate view, holding a SurfaceView, a
 * ConstraintLayout and a rounded-corner image view. inflate builds the layout, attaches it by hand
 * only when asked, and then calls bind. bind casts the root and looks up the three children in
 * order, throwing with the missing view's name if any is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.section.playback.LandscapeMidiTemplate;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ViewLandscapeMidiTemplateBinding implements ViewBinding {
  /**
   * Typed as LandscapeMidiTemplate, so callers of getRoot need no cast.
   */
  @NonNull
  private final LandscapeMidiTemplate rootView;

  /**
   * Same object as rootView: it is taken from the root instead of being searched for.
   */
  @NonNull
  public final LandscapeMidiTemplate landscapeSurfaceContainer;

  @NonNull
  public final SurfaceView landscapeSurfaceView;

  @NonNull
  public final ConstraintLayout landscapeSurfaceViewContainer;

  @NonNull
  public final RoundCornerImageView landscapeVideoHolder;

  private ViewLandscapeMidiTemplateBinding(@NonNull LandscapeMidiTemplate rootView,
      @NonNull LandscapeMidiTemplate landscapeSurfaceContainer,
      @NonNull SurfaceView landscapeSurfaceView,
      @NonNull ConstraintLayout landscapeSurfaceViewContainer,
      @NonNull RoundCornerImageView landscapeVideoHolder) {
    this.rootView = rootView;
    this.landscapeSurfaceContainer = landscapeSurfaceContainer;
    this.landscapeSurfaceView = landscapeSurfaceView;
    this.landscapeSurfaceViewContainer = landscapeSurfaceViewContainer;
    this.landscapeVideoHolder = landscapeVideoHolder;
  }

  @Override
  @NonNull
  public LandscapeMidiTemplate getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLandscapeMidiTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLandscapeMidiTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from parent without
    // adding the view. Attaching happens below, so bind always gets the layout's own root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131560713, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLandscapeMidiTemplateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast comes before any id check, so a root of another class throws ClassCastException
      // rather than the missing-view error.
      LandscapeMidiTemplate landscapeSurfaceContainer = (LandscapeMidiTemplate) rootView;

      id = 2131367445;
      SurfaceView landscapeSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (landscapeSurfaceView == null) {
        break missingId;
      }

      id = 2131367446;
      ConstraintLayout landscapeSurfaceViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (landscapeSurfaceViewContainer == null) {
        break missingId;
      }

      id = 2131367447;
      RoundCornerImageView landscapeVideoHolder = ViewBindings.findChildViewById(rootView, id);
      if (landscapeVideoHolder == null) {
        break missingId;
      }

      // Reached only after all three lookups found their views.
      return new ViewLandscapeMidiTemplateBinding((LandscapeMidiTemplate) rootView,
          landscapeSurfaceContainer, landscapeSurfaceView, landscapeSurfaceViewContainer,
          landscapeVideoHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
