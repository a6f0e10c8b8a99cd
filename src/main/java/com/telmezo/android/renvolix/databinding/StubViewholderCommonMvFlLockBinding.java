/*
 * Binds the stub_viewholder_common_mv_fl_lock layout: a FrameLayout root with two required
 * TextView children. bind casts the root and looks up both children in order. If either is absent,
 * it throws with the resource name of the first one not found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class StubViewholderCommonMvFlLockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final FrameLayout itemRecommendFlLock;

  @NonNull
  public final TextView itemRecommendLimitVisible;

  @NonNull
  public final TextView itemRecommendLock;

  private StubViewholderCommonMvFlLockBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemRecommendFlLock, @NonNull TextView itemRecommendLimitVisible,
      @NonNull TextView itemRecommendLock) {
    this.rootView = rootView;
    this.itemRecommendFlLock = itemRecommendFlLock;
    this.itemRecommendLimitVisible = itemRecommendLimitVisible;
    this.itemRecommendLock = itemRecommendLock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubViewholderCommonMvFlLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubViewholderCommonMvFlLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take layout params from it; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.stub_viewholder_common_mv_fl_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubViewholderCommonMvFlLockBinding bind(@NonNull View rootView) {
    // id of the first required child that could not be found
    int id;
    // A failed lookup sets id and breaks out, which skips construction; if both children are
    // absent, the limit-visible lookup runs first, so item_recommend_limit_visible is the one
    // reported.
    missingId: {
      // A root that is not a FrameLayout throws ClassCastException here, before any child lookup.
      FrameLayout itemRecommendFlLock = (FrameLayout) rootView;

      TextView itemRecommendLimitVisible = ViewBindings.findChildViewById(rootView, R.id.item_recommend_limit_visible);
      if (itemRecommendLimitVisible == null) {
        id = R.id.item_recommend_limit_visible;
        break missingId;
      }

      TextView itemRecommendLock = ViewBindings.findChildViewById(rootView, R.id.item_recommend_lock);
      if (itemRecommendLock == null) {
        id = R.id.item_recommend_lock;
        break missingId;
      }

      return new StubViewholderCommonMvFlLockBinding((FrameLayout) rootView, itemRecommendFlLock,
          itemRecommendLimitVisible, itemRecommendLock);
    }
    // Reached only through a break; getResourceName turns the id into the text of the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
