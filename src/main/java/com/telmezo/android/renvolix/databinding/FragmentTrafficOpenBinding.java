/*
 * Holds the views of a layout whose root is a RelativeLayout, exposing two ImageViews and a
 * TextView as final fields. Callers either inflate the layout with one of the inflate overloads or
 * pass an existing root to bind. Both routes end in bind, which looks each child up by id and
 * builds the holder only when all three are found, so a holder never has an unset field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

@SuppressWarnings("ALL")
public final class FragmentTrafficOpenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView trafficOpenClose;

  @NonNull
  public final ImageView trafficOpenIv;

  @NonNull
  public final TextView trafficOpenTv;

  private FragmentTrafficOpenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView trafficOpenClose, @NonNull ImageView trafficOpenIv,
      @NonNull TextView trafficOpenTv) {
    this.rootView = rootView;
    this.trafficOpenClose = trafficOpenClose;
    this.trafficOpenIv = trafficOpenIv;
    this.trafficOpenTv = trafficOpenTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrafficOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrafficOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can give the root layout
    // params that fit that parent, while the add happens below only on request; a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_traffic_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrafficOpenBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found,
    // which skips the constructor and lets the exception name the first missing view in lookup
    // order.
    missingId: {
      id = R.id.traffic_open_close;
      ImageView trafficOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (trafficOpenClose == null) {
        break missingId;
      }

      id = R.id.traffic_open_iv;
      ImageView trafficOpenIv = ViewBindings.findChildViewById(rootView, id);
      if (trafficOpenIv == null) {
        break missingId;
      }

      id = R.id.traffic_open_tv;
      TextView trafficOpenTv = ViewBindings.findChildViewById(rootView, id);
      if (trafficOpenTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new FragmentTrafficOpenBinding((RelativeLayout) rootView, trafficOpenClose,
          trafficOpenIv, trafficOpenTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
