/*
 * Wraps the activity_liveroom_choosemv_header layout, whose root is a single TextView with no
 * child views to look up, so bind only checks and casts the root.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ActivityLiveroomChoosemvHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ActivityLiveroomChoosemvHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveroomChoosemvHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveroomChoosemvHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_liveroom_choosemv_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveroomChoosemvHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is what turns a null root into a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new ActivityLiveroomChoosemvHeaderBinding((TextView) rootView);
  }
}
