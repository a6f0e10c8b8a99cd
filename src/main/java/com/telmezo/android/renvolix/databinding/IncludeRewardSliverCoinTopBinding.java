/*
 * Keeps typed references to the eight child views of the include_reward_sliver_coin_top layout,
 * plus its ConstraintLayout root. inflate creates the layout, optionally adds it to a parent, and
 * passes the root to bind. bind finds each child by id in a fixed order and builds the immutable
 * instance only if every one is found. The first absent id ends the search and is reported in a
 * NullPointerException.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class IncludeRewardSliverCoinTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivSilver;

  @NonNull
  public final View top1;

  @NonNull
  public final View top2;

  /**
   * Typed as a ConstraintLayout Guideline, a helper that positions other views and draws nothing;
   * if the layout holds some other view type under this id, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Guideline topCenter1;

  @NonNull
  public final TextView tvLightNum;

  @NonNull
  public final TextView tvSilverNum;

  @NonNull
  public final TextView tvTag2;

  private IncludeRewardSliverCoinTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLight, @NonNull ImageView ivSilver, @NonNull View top1,
      @NonNull View top2, @NonNull Guideline topCenter1, @NonNull TextView tvLightNum,
      @NonNull TextView tvSilverNum, @NonNull TextView tvTag2) {
    this.rootView = rootView;
    this.ivLight = ivLight;
    this.ivSilver = ivSilver;
    this.top1 = top1;
    this.top2 = top2;
    this.topCenter1 = topCenter1;
    this.tvLightNum = tvLightNum;
    this.tvSilverNum = tvSilverNum;
    this.tvTag2 = tvTag2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRewardSliverCoinTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRewardSliverCoinTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but false keeps the inflater from attaching, so the
    // returned root is always this layout's top view; attaching, if requested, happens next.
    View root = inflater.inflate(R.layout.include_reward_sliver_coin_top, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRewardSliverCoinTopBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    // Eight lookups run in this order, and the first null leaves the block; if only top2 and
    // tvTag2 are absent, id holds R.id.top2 when the error is built.
    missingId: {
      id = R.id.ivLight;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.ivSilver;
      ImageView ivSilver = ViewBindings.findChildViewById(rootView, id);
      if (ivSilver == null) {
        break missingId;
      }

      id = R.id.top1;
      View top1 = ViewBindings.findChildViewById(rootView, id);
      if (top1 == null) {
        break missingId;
      }

      id = R.id.top2;
      View top2 = ViewBindings.findChildViewById(rootView, id);
      if (top2 == null) {
        break missingId;
      }

      id = R.id.topCenter1;
      Guideline topCenter1 = ViewBindings.findChildViewById(rootView, id);
      if (topCenter1 == null) {
        break missingId;
      }

      id = R.id.tvLightNum;
      TextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNum == null) {
        break missingId;
      }

      id = R.id.tvSilverNum;
      TextView tvSilverNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSilverNum == null) {
        break missingId;
      }

      id = R.id.tvTag2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; this is checked only after
      // every child has been found.
      return new IncludeRewardSliverCoinTopBinding((ConstraintLayout) rootView, ivLight, ivSilver,
          top1, top2, topCenter1, tvLightNum, tvSilverNum, tvTag2);
    }
    // The id is turned into its resource name, such as package:id/tvTag2, so the message
    // identifies the view by its XML name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
