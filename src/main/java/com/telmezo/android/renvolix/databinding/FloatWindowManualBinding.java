/*
 * Holds typed references to the views of the float_window_manual layout, either by inflating that
 * layout or by wrapping a root that is already inflated. Both inflate overloads end in bind. bind
 * looks up each required child by id and throws if one is absent, so a returned instance has every
 * field set. The root FrameLayout is exposed both by getRoot and as floatingWindowLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class FloatWindowManualBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final FrameLayout floatingWindowLayout;

  @NonNull
  public final TextView openManual;

  @NonNull
  public final TextView openWs;

  private FloatWindowManualBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull FrameLayout floatingWindowLayout,
      @NonNull TextView openManual, @NonNull TextView openWs) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.floatingWindowLayout = floatingWindowLayout;
    this.openManual = openManual;
    this.openWs = openWs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // parameters and the layout's own root is returned. Attaching is done by addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.float_window_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowManualBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // No lookup happens here because this field is the root itself, so floatingWindowLayout and
      // rootView are the same object. A root that is not a FrameLayout fails with
      // ClassCastException, not with the missing-view error.
      FrameLayout floatingWindowLayout = (FrameLayout) rootView;

      id = R.id.open_manual;
      TextView openManual = ViewBindings.findChildViewById(rootView, id);
      if (openManual == null) {
        break missingId;
      }

      id = R.id.open_ws;
      TextView openWs = ViewBindings.findChildViewById(rootView, id);
      if (openWs == null) {
        break missingId;
      }

      return new FloatWindowManualBinding((FrameLayout) rootView, containerLayout,
          floatingWindowLayout, openManual, openWs);
    }
    // This is reached only through break, with id still holding the lookup that failed. For
    // example, if container_layout is found but open_manual is not, id is R.id.open_manual and the
    // message ends in a name of the form package:id/open_manual.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
