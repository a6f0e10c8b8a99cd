/*
 * Binds pager_avatar_param_adjust, whose root is a RecyclerView. With no children to find, bind
 * checks for null, casts the root once, and stores it as both the private root and rvParamAdjust.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class PagerAvatarParamAdjustBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same RecyclerView instance as rootView, exposed under this name.
   */
  @NonNull
  public final RecyclerView rvParamAdjust;

  private PagerAvatarParamAdjustBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvParamAdjust) {
    this.rootView = rootView;
    this.rvParamAdjust = rvParamAdjust;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerAvatarParamAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerAvatarParamAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pager_avatar_param_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerAvatarParamAdjustBinding bind(@NonNull View rootView) {
    // A null cast would pass silently and the binding would hold nulls, so null is rejected
    // explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException at this cast.
    RecyclerView rvParamAdjust = (RecyclerView) rootView;

    return new PagerAvatarParamAdjustBinding((RecyclerView) rootView, rvParamAdjust);
  }
}
