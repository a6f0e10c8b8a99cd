/*
 * Wraps the include_traffic_live_layout layout, whose root is a FrameLayout holding an ImageView
 * and a TextView. Both inflate overloads create the layout detached and optionally add it to a
 * parent, then pass the new root to bind. bind casts the root and looks up the two children,
 * throwing if either is missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class IncludeTrafficLiveLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView trafficIv;

  /**
   * Holds the same object as rootView. It is exposed under the root's own id name.
   */
  @NonNull
  public final FrameLayout trafficRootView;

  @NonNull
  public final TextView trafficTv;

  private IncludeTrafficLiveLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView trafficIv, @NonNull FrameLayout trafficRootView,
      @NonNull TextView trafficTv) {
    this.rootView = rootView;
    this.trafficIv = trafficIv;
    this.trafficRootView = trafficRootView;
    this.trafficTv = trafficTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTrafficLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent and no attachment. Its layout params are then set by
    // whichever container the caller later adds it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTrafficLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root receives layout params fitting that parent, but attaching is
    // deferred. Only when attachToParent is true is the root added below with addView.
    View root = inflater.inflate(R.layout.include_traffic_live_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTrafficLiveLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.traffic_iv;
      ImageView trafficIv = ViewBindings.findChildViewById(rootView, id);
      if (trafficIv == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup because findChildViewById only searches
      // descendants. A root that is not a FrameLayout throws ClassCastException here, not the
      // missing-id exception.
      FrameLayout trafficRootView = (FrameLayout) rootView;

      id = R.id.traffic_tv;
      TextView trafficTv = ViewBindings.findChildViewById(rootView, id);
      if (trafficTv == null) {
        break missingId;
      }

      return new IncludeTrafficLiveLayoutBinding((FrameLayout) rootView, trafficIv,
          trafficRootView, trafficTv);
    }
    // Because the cast needs no lookup, only traffic_iv or traffic_tv can end up named in this
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
