/*
 * Binds the start-chorus layout: a LinearLayout root, a FrameLayout, an appcompat Toolbar and a
 * status-bar view. inflate passes its root to bind, which looks up the three children, throws a
 * NullPointerException naming the first one absent, and otherwise builds an instance whose fields
 * are all non-null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityStartChorusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout startChorusFl;

  /**
   * This is the androidx appcompat Toolbar, so the layout has to declare that class for the lookup
   * to return it.
   */
  @NonNull
  public final Toolbar startChorusToolbar;

  @NonNull
  public final View statusBarView;

  private ActivityStartChorusBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout startChorusFl, @NonNull Toolbar startChorusToolbar,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.startChorusFl = startChorusFl;
    this.startChorusToolbar = startChorusToolbar;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartChorusBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give a root the caller attaches itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartChorusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's root; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_start_chorus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartChorusBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup, so a break reports the first missing view in this
    // order: FrameLayout, toolbar, status bar.
    missingId: {
      id = R.id.start_chorus_fl;
      FrameLayout startChorusFl = ViewBindings.findChildViewById(rootView, id);
      if (startChorusFl == null) {
        break missingId;
      }

      id = R.id.start_chorus_toolbar;
      Toolbar startChorusToolbar = ViewBindings.findChildViewById(rootView, id);
      if (startChorusToolbar == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityStartChorusBinding((LinearLayout) rootView, startChorusFl,
          startChorusToolbar, statusBarView);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
