/*
 * Binds an entrance panel rooted at a ConstraintLayout, made of a background view, a text button,
 * a close icon, an image and a text label. bind looks up the five children by id in a fixed order.
 * Only after they are all found does it cast the root, which is stored both as rootView and as
 * trafficEntranceViewRoot. A missing child stops the lookups and throws with that child's resource
 * name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ViewTrafficEntranceLayoutBinding implements ViewBinding {
  /**
   * Holds the same instance as trafficEntranceViewRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View trafficEntranceBg;

  @NonNull
  public final TextView trafficEntranceBtn;

  @NonNull
  public final ImageView trafficEntranceClose;

  @NonNull
  public final ImageView trafficEntranceIv;

  @NonNull
  public final TextView trafficEntranceTv;

  /**
   * Not looked up by id: it is the root cast to ConstraintLayout, so it equals getRoot.
   */
  @NonNull
  public final ConstraintLayout trafficEntranceViewRoot;

  private ViewTrafficEntranceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View trafficEntranceBg, @NonNull TextView trafficEntranceBtn,
      @NonNull ImageView trafficEntranceClose, @NonNull ImageView trafficEntranceIv,
      @NonNull TextView trafficEntranceTv, @NonNull ConstraintLayout trafficEntranceViewRoot) {
    this.rootView = rootView;
    this.trafficEntranceBg = trafficEntranceBg;
    this.trafficEntranceBtn = trafficEntranceBtn;
    this.trafficEntranceClose = trafficEntranceClose;
    this.trafficEntranceIv = trafficEntranceIv;
    this.trafficEntranceTv = trafficEntranceTv;
    this.trafficEntranceViewRoot = trafficEntranceViewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrafficEntranceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrafficEntranceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is consulted for layout params; adding to the parent happens explicitly afterwards
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131560778, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrafficEntranceLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The background is typed as plain View, so any widget class with this id passes.
      id = R.id.traffic_entrance_bg;
      View trafficEntranceBg = ViewBindings.findChildViewById(rootView, id);
      if (trafficEntranceBg == null) {
        break missingId;
      }

      // id is updated before each lookup so that a break leaves it naming the child that could not
      // be found.
      id = R.id.traffic_entrance_btn;
      TextView trafficEntranceBtn = ViewBindings.findChildViewById(rootView, id);
      if (trafficEntranceBtn == null) {
        break missingId;
      }

      id = R.id.traffic_entrance_close;
      ImageView trafficEntranceClose = ViewBindings.findChildViewById(rootView, id);
      if (trafficEntranceClose == null) {
        break missingId;
      }

      id = R.id.traffic_entrance_iv;
      ImageView trafficEntranceIv = ViewBindings.findChildViewById(rootView, id);
      if (trafficEntranceIv == null) {
        break missingId;
      }

      id = R.id.traffic_entrance_tv;
      TextView trafficEntranceTv = ViewBindings.findChildViewById(rootView, id);
      if (trafficEntranceTv == null) {
        break missingId;
      }

      // Cast after all lookups: a missing child is reported as a missing view, while a wrong root
      // type only fails here with ClassCastException.
      ConstraintLayout trafficEntranceViewRoot = (ConstraintLayout) rootView;

      return new ViewTrafficEntranceLayoutBinding((ConstraintLayout) rootView, trafficEntranceBg,
          trafficEntranceBtn, trafficEntranceClose, trafficEntranceIv, trafficEntranceTv,
          trafficEntranceViewRoot);
    }
    // Worked case: if traffic_entrance_close is missing, id holds that value, the message ends
    // with id/traffic_entrance_close, and the image and text lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
