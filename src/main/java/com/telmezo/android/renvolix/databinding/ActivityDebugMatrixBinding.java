/*
 * Binds the debug matrix screen's layout to typed fields. inflate loads the layout and hands its
 * root to bind, which finds seven child views by id and passes them, with the root, to the private
 * constructor. Each field is final and non-null once built, so callers get either a complete
 * binding or a NullPointerException that names the first id that could not be found. The layout's
 * root must be a LinearLayout, or the cast in bind fails.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityDebugMatrixBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a LinearLayout rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button hideFps;

  @NonNull
  public final TextView matrixBuildId;

  @NonNull
  public final TextView matrixBuildIdCopy;

  @NonNull
  public final Button openMatrix;

  @NonNull
  public final Button showFps;

  @NonNull
  public final Button toIssueList;

  @NonNull
  public final Button uploadMapping;

  private ActivityDebugMatrixBinding(@NonNull LinearLayout rootView, @NonNull Button hideFps,
      @NonNull TextView matrixBuildId, @NonNull TextView matrixBuildIdCopy,
      @NonNull Button openMatrix, @NonNull Button showFps, @NonNull Button toIssueList,
      @NonNull Button uploadMapping) {
    this.rootView = rootView;
    this.hideFps = hideFps;
    this.matrixBuildId = matrixBuildId;
    this.matrixBuildIdCopy = matrixBuildIdCopy;
    this.openMatrix = openMatrix;
    this.showFps = showFps;
    this.toIssueList = toIssueList;
    this.uploadMapping = uploadMapping;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugMatrixBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugMatrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached. The attach happens below, so attachToParent set to true needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_debug_matrix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugMatrixBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Lookups run in field order, and id always holds the last id tried. When several views are
    // missing, the message names the first of them: if both openMatrix and showFps are absent,
    // only openMatrix is reported.
    missingId: {
      id = R.id.hideFps;
      Button hideFps = ViewBindings.findChildViewById(rootView, id);
      if (hideFps == null) {
        break missingId;
      }

      id = R.id.matrixBuildId;
      TextView matrixBuildId = ViewBindings.findChildViewById(rootView, id);
      if (matrixBuildId == null) {
        break missingId;
      }

      id = R.id.matrixBuildIdCopy;
      TextView matrixBuildIdCopy = ViewBindings.findChildViewById(rootView, id);
      if (matrixBuildIdCopy == null) {
        break missingId;
      }

      id = R.id.openMatrix;
      Button openMatrix = ViewBindings.findChildViewById(rootView, id);
      if (openMatrix == null) {
        break missingId;
      }

      id = R.id.showFps;
      Button showFps = ViewBindings.findChildViewById(rootView, id);
      if (showFps == null) {
        break missingId;
      }

      id = R.id.toIssueList;
      Button toIssueList = ViewBindings.findChildViewById(rootView, id);
      if (toIssueList == null) {
        break missingId;
      }

      id = R.id.uploadMapping;
      Button uploadMapping = ViewBindings.findChildViewById(rootView, id);
      if (uploadMapping == null) {
        break missingId;
      }

      return new ActivityDebugMatrixBinding((LinearLayout) rootView, hideFps, matrixBuildId,
          matrixBuildIdCopy, openMatrix, showFps, toIssueList, uploadMapping);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
