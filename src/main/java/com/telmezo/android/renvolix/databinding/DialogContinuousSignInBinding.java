/*
 * Binds the dialog_continuous_sign_in layout, whose RelativeLayout root contains one
 * ConstraintLayout with the container ID. The root is exposed twice, through getRoot and through
 * the rootContinuous field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogContinuousSignInBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * This field is not looked up by ID: bind assigns the root view itself here, so this field and
   * getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout rootContinuous;

  private DialogContinuousSignInBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RelativeLayout rootContinuous) {
    this.rootView = rootView;
    this.container = container;
    this.rootContinuous = rootContinuous;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContinuousSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContinuousSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_continuous_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContinuousSignInBinding bind(@NonNull View rootView) {
    int id;
    // Only container is searched for, so a missing-view exception from this method can only name
    // container.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for, because the field refers to the root
      // itself. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rootContinuous = (RelativeLayout) rootView;

      return new DialogContinuousSignInBinding((RelativeLayout) rootView, container, rootContinuous
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
