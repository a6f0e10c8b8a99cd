/*
 * Binds the view_stub_hq_reward layout, a RelativeLayout root that must contain one
 * HqRewardWidget. inflate creates the tree, and bind checks for the widget, throwing a
 * NullPointerException that names its id when the widget is missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.HqRewardWidget;

public final class ViewStubHqRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HqRewardWidget layoutHqRewared;

  /**
   * Same object as the root; bind fills it from rootView instead of by a lookup.
   */
  @NonNull
  public final RelativeLayout viewHqReward;

  private ViewStubHqRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull HqRewardWidget layoutHqRewared, @NonNull RelativeLayout viewHqReward) {
    this.rootView = rootView;
    this.layoutHqRewared = layoutHqRewared;
    this.viewHqReward = viewHqReward;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubHqRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubHqRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.view_stub_hq_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubHqRewardBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // This is the only lookup in this binding, so a missing view is always reported as
      // layout_hq_rewared.
      id = R.id.layout_hq_rewared;
      HqRewardWidget layoutHqRewared = ViewBindings.findChildViewById(rootView, id);
      if (layoutHqRewared == null) {
        break missingId;
      }

      // The cast comes after the lookup; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout viewHqReward = (RelativeLayout) rootView;

      return new ViewStubHqRewardBinding((RelativeLayout) rootView, layoutHqRewared, viewHqReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
