/*
 * Binds the two float views of the firework_together_layout layout, a FireworkFloatLeftView and a
 * FireworkFloatView, under a ConstraintLayout root. Both inflate overloads end in bind, which
 * finds the two children by ID, left view first, and throws if either is absent.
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
import com.telmezo.android.renvolix.firework.ui.FireworkFloatLeftView;
import com.telmezo.android.renvolix.firework.ui.FireworkFloatView;

public final class FireworkTogetherLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FireworkFloatLeftView fireworkFloatLeftView;

  @NonNull
  public final FireworkFloatView fireworkFloatView;

  private FireworkTogetherLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FireworkFloatLeftView fireworkFloatLeftView,
      @NonNull FireworkFloatView fireworkFloatView) {
    this.rootView = rootView;
    this.fireworkFloatLeftView = fireworkFloatLeftView;
    this.fireworkFloatView = fireworkFloatView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FireworkTogetherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout params from the XML are dropped and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FireworkTogetherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation already constructs both app view classes; bind below only finds them.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.firework_together_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FireworkTogetherLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fireworkFloatLeftView;
      // A view with this ID but another class throws ClassCastException here, not the missing-view
      // exception.
      FireworkFloatLeftView fireworkFloatLeftView = ViewBindings.findChildViewById(rootView, id);
      if (fireworkFloatLeftView == null) {
        break missingId;
      }

      id = R.id.fireworkFloatView;
      FireworkFloatView fireworkFloatView = ViewBindings.findChildViewById(rootView, id);
      if (fireworkFloatView == null) {
        break missingId;
      }

      return new FireworkTogetherLayoutBinding((ConstraintLayout) rootView, fireworkFloatLeftView,
          fireworkFloatView);
    }
    // If both children are missing, only fireworkFloatLeftView is named, since its lookup runs
    // first and breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
