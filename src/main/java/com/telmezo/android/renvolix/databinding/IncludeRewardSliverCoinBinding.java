/*
 * Holds direct references to the views of the include_reward_sliver_coin layout, so callers can
 * update them without repeated id lookups. An instance comes either from inflate, which builds the
 * layout and hands its root to bind, or from calling bind on a root inflated elsewhere. bind
 * resolves ten child views by id in a fixed order and builds the instance only when all ten are
 * present; otherwise it throws, naming the first absent id. All fields are final and set once in
 * the private constructor, so one binding stays tied to the one view tree it was built from.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class IncludeRewardSliverCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLeftTag;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSingle;

  @NonNull
  public final View top1;

  @NonNull
  public final View topCenter1;

  @NonNull
  public final TextView tvLeftNum;

  @NonNull
  public final TextView tvRightNum;

  @NonNull
  public final TextView tvSingle;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references as one
   * set, rather than to each view separately.
   */
  @NonNull
  public final Group twoRewardGroup;

  private IncludeRewardSliverCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLeft, @NonNull ImageView ivLeftTag, @NonNull ImageView ivRight,
      @NonNull ImageView ivSingle, @NonNull View top1, @NonNull View topCenter1,
      @NonNull TextView tvLeftNum, @NonNull TextView tvRightNum, @NonNull TextView tvSingle,
      @NonNull Group twoRewardGroup) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivLeftTag = ivLeftTag;
    this.ivRight = ivRight;
    this.ivSingle = ivSingle;
    this.top1 = top1;
    this.topCenter1 = topCenter1;
    this.tvLeftNum = tvLeftNum;
    this.tvRightNum = tvRightNum;
    this.tvSingle = tvSingle;
    this.twoRewardGroup = twoRewardGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRewardSliverCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root gets no layout params from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRewardSliverCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that parent, while false
    // stops it from attaching; attaching is done just below, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.include_reward_sliver_coin, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRewardSliverCoinBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    // Lookups run in the order below, so when several views are absent the exception names the
    // earliest one; with tvLeftNum and tvSingle both missing, id stops at R.id.tvLeftNum.
    missingId: {
      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivLeftTag;
      ImageView ivLeftTag = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTag == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivSingle;
      ImageView ivSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivSingle == null) {
        break missingId;
      }

      id = R.id.top1;
      View top1 = ViewBindings.findChildViewById(rootView, id);
      if (top1 == null) {
        break missingId;
      }

      id = R.id.topCenter1;
      View topCenter1 = ViewBindings.findChildViewById(rootView, id);
      if (topCenter1 == null) {
        break missingId;
      }

      id = R.id.tvLeftNum;
      TextView tvLeftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftNum == null) {
        break missingId;
      }

      id = R.id.tvRightNum;
      TextView tvRightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRightNum == null) {
        break missingId;
      }

      id = R.id.tvSingle;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      id = R.id.twoRewardGroup;
      Group twoRewardGroup = ViewBindings.findChildViewById(rootView, id);
      if (twoRewardGroup == null) {
        break missingId;
      }

      // The cast succeeds only when the inflated layout's root is a ConstraintLayout; any other
      // root type throws ClassCastException here, after all ten lookups have passed.
      return new IncludeRewardSliverCoinBinding((ConstraintLayout) rootView, ivLeft, ivLeftTag,
          ivRight, ivSingle, top1, topCenter1, tvLeftNum, tvRightNum, tvSingle, twoRewardGroup);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so the message
    // shows the view's XML id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
