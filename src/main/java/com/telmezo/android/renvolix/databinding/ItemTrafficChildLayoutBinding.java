/*
 * Binds the traffic child layout, a FrameLayout root holding one ImageView and one TextView.
 * inflate builds the tree and hands its root to bind, which finds both children by id and creates
 * the instance. If either child is absent, binding stops with an exception that names that child.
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

public final class ItemTrafficChildLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView trafficChildIv;

  @NonNull
  public final TextView trafficChildTv;

  private ItemTrafficChildLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView trafficChildIv, @NonNull TextView trafficChildTv) {
    this.rootView = rootView;
    this.trafficChildIv = trafficChildIv;
    this.trafficChildTv = trafficChildTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrafficChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root has no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only provides layout params. With attachToParent true
    // and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_traffic_child_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficChildLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one that was not found.
    int id;
    // The image is looked up before the text, so if both are missing the message names
    // traffic_child_iv.
    missingId: {
      id = R.id.traffic_child_iv;
      ImageView trafficChildIv = ViewBindings.findChildViewById(rootView, id);
      if (trafficChildIv == null) {
        break missingId;
      }

      id = R.id.traffic_child_tv;
      TextView trafficChildTv = ViewBindings.findChildViewById(rootView, id);
      if (trafficChildTv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new ItemTrafficChildLayoutBinding((FrameLayout) rootView, trafficChildIv,
          trafficChildTv);
    }
    // The message uses the readable resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
