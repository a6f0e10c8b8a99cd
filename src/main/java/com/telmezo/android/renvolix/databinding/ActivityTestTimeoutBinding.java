/*
 * Wraps the activity_test_timeout layout: a ConstraintLayout root with three buttons and two text
 * fields. bind looks them up by id in declaration order and returns the holder only when all five
 * are found; otherwise it throws a NullPointerException naming the first missing id. The holder
 * attaches no listeners and reads no input itself.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityTestTimeoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnApi;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnStop;

  /**
   * Typed EditText; bind only captures the view, so reading and parsing what the user types is
   * left to the caller.
   */
  @NonNull
  public final EditText maxHost;

  @NonNull
  public final EditText maxRequest;

  private ActivityTestTimeoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnApi,
      @NonNull Button btnApply, @NonNull Button btnStop, @NonNull EditText maxHost,
      @NonNull EditText maxRequest) {
    this.rootView = rootView;
    this.btnApi = btnApi;
    this.btnApply = btnApply;
    this.btnStop = btnStop;
    this.maxHost = maxHost;
    this.maxRequest = maxRequest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_timeout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestTimeoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // btn_api is checked first, so a layout missing every view still reports btn_api.
      id = R.id.btn_api;
      Button btnApi = ViewBindings.findChildViewById(rootView, id);
      if (btnApi == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.max_host;
      EditText maxHost = ViewBindings.findChildViewById(rootView, id);
      if (maxHost == null) {
        break missingId;
      }

      id = R.id.max_request;
      EditText maxRequest = ViewBindings.findChildViewById(rootView, id);
      if (maxRequest == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views; the root cast needs the
      // layout's top element to be a ConstraintLayout.
      return new ActivityTestTimeoutBinding((ConstraintLayout) rootView, btnApi, btnApply, btnStop,
          maxHost, maxRequest);
    }
    // The exception names the resource, e.g. ending in id/max_host when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
