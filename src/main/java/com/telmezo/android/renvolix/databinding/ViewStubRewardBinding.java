/*
 * Binds the view_stub_reward layout, a LinearLayout root with four required descendants: an
 * MvCountDownView, a RelativeLayout, a HintBubbleView and a TextView. bind resolves them by id in
 * that order. It either constructs the binding with all four or throws a NullPointerException
 * naming the first missing id. The inflate overloads produce the tree and delegate to bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.MvCountDownView;
import com.telmezo.basic.view.HintBubbleView;

public final class ViewStubRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MvCountDownView mvCountDownView;

  /**
   * mvRewardLayout is found by id under the root; it is not the root itself.
   */
  @NonNull
  public final RelativeLayout mvRewardLayout;

  @NonNull
  public final HintBubbleView mvRewardTip;

  @NonNull
  public final TextView mvRewardTv;

  private ViewStubRewardBinding(@NonNull LinearLayout rootView,
      @NonNull MvCountDownView mvCountDownView, @NonNull RelativeLayout mvRewardLayout,
      @NonNull HintBubbleView mvRewardTip, @NonNull TextView mvRewardTv) {
    this.rootView = rootView;
    this.mvCountDownView = mvCountDownView;
    this.mvRewardLayout = mvRewardLayout;
    this.mvRewardTip = mvRewardTip;
    this.mvRewardTv = mvRewardTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the parent only shapes layout params. With attachToParent
    // true, addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.view_stub_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it holds the failing id. For
    // instance, a tree lacking only mv_reward_tip reports that id, and mv_reward_tv is never
    // searched.
    missingId: {
      id = R.id.mv_count_down_view;
      MvCountDownView mvCountDownView = ViewBindings.findChildViewById(rootView, id);
      if (mvCountDownView == null) {
        break missingId;
      }

      id = R.id.mv_reward_layout;
      RelativeLayout mvRewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvRewardLayout == null) {
        break missingId;
      }

      id = R.id.mv_reward_tip;
      HintBubbleView mvRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (mvRewardTip == null) {
        break missingId;
      }

      id = R.id.mv_reward_tv;
      TextView mvRewardTv = ViewBindings.findChildViewById(rootView, id);
      if (mvRewardTv == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all four lookups succeed. A wrong root
      // class therefore surfaces as ClassCastException only for an otherwise complete tree.
      return new ViewStubRewardBinding((LinearLayout) rootView, mvCountDownView, mvRewardLayout,
          mvRewardTip, mvRewardTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
