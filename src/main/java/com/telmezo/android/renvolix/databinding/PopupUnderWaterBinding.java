/*
 * Looks up the two views that popup_under_water.xml must contain and keeps them together with its
 * FrameLayout root. Both inflate forms inflate without attaching and then call bind. bind either
 * returns a complete binding or throws when a view is absent.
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

/**
 * A view binding for {@code popup_under_water.xml}
 */
public final class PopupUnderWaterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View popUnderWaterHistory;

  @NonNull
  public final View popUnderWaterInfo;

  private PopupUnderWaterBinding(@NonNull FrameLayout rootView, @NonNull View popUnderWaterHistory, @NonNull View popUnderWaterInfo) {
    this.rootView = rootView;
    this.popUnderWaterHistory = popUnderWaterHistory;
    this.popUnderWaterInfo = popUnderWaterInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUnderWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUnderWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attach set to false lets parent set the layout parameters;
    // the add happens below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_under_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUnderWaterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first id that was not found.
    missingId: {
      id = R.id.pop_under_water_history;
      View popUnderWaterHistory = ViewBindings.findChildViewById(rootView, id);
      if (popUnderWaterHistory == null) {
        break missingId;
      }

      id = R.id.pop_under_water_info;
      View popUnderWaterInfo = ViewBindings.findChildViewById(rootView, id);
      if (popUnderWaterInfo == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout.
      return new PopupUnderWaterBinding((FrameLayout) rootView, popUnderWaterHistory, popUnderWaterInfo);
    }
    // For example, if pop_under_water_info is absent, the message ends in id/pop_under_water_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
