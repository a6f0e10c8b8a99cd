/*
 * Binds the stub_singing_ground_guide_cover layout, a ConstraintLayout root that holds one
 * required SingingGroundGuideView child. inflate builds the tree and delegates to bind. bind casts
 * the root, looks up the child by id and fails if it is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singsing.SingingGroundGuideView;

public final class StubSingingGroundGuideCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout singingGroundGuideContainer;

  @NonNull
  public final SingingGroundGuideView singingGroundGuideCover;

  private StubSingingGroundGuideCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout singingGroundGuideContainer,
      @NonNull SingingGroundGuideView singingGroundGuideCover) {
    this.rootView = rootView;
    this.singingGroundGuideContainer = singingGroundGuideContainer;
    this.singingGroundGuideCover = singingGroundGuideCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubSingingGroundGuideCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubSingingGroundGuideCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching during inflation gives the root layout params from parent;
    // if attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.stub_singing_ground_guide_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubSingingGroundGuideCoverBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a ConstraintLayout.
    ConstraintLayout singingGroundGuideContainer = (ConstraintLayout) rootView;

    // findChildViewById searches below rootView for this id and returns null when nothing matches.
    SingingGroundGuideView singingGroundGuideCover = ViewBindings.findChildViewById(rootView, R.id.singing_ground_guide_cover);
    // A null child is reported as a NullPointerException naming the full resource name of the
    // missing id.
    if (singingGroundGuideCover == null) {
      String missingId = rootView.getResources().getResourceName(R.id.singing_ground_guide_cover);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new StubSingingGroundGuideCoverBinding((ConstraintLayout) rootView,
        singingGroundGuideContainer, singingGroundGuideCover);
  }
}
