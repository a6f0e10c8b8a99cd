/*
 * Wraps the left-top sub-layout, exposing its ConstraintLayout root and three child views. The
 * inflate overloads inflate the layout unattached and optionally add it to a parent, then call
 * bind. bind casts the root, looks up the three children in order, and throws with the name of the
 * first one that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class SudGameLeftTopSubLayoutBinding implements ViewBinding {
  /**
   * Same object as clLeftSubTop; bind supplies the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLeftSubTop;

  @NonNull
  public final ImageView ivGameIcom;

  @NonNull
  public final TextView tvGameCost;

  @NonNull
  public final TextView tvSubLabel;

  /**
   * Private; bind is the only caller.
   */
  private SudGameLeftTopSubLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLeftSubTop, @NonNull ImageView ivGameIcom,
      @NonNull TextView tvGameCost, @NonNull TextView tvSubLabel) {
    this.rootView = rootView;
    this.clLeftSubTop = clLeftSubTop;
    this.ivGameIcom = ivGameIcom;
    this.tvGameCost = tvGameCost;
    this.tvSubLabel = tvSubLabel;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SudGameLeftTopSubLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SudGameLeftTopSubLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.sud_game_left_top_sub_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SudGameLeftTopSubLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast fails with ClassCastException if the root is some other view type.
      ConstraintLayout clLeftSubTop = (ConstraintLayout) rootView;

      // For example, if ivGameIcom and tvGameCost exist but tvSubLabel does not, the block breaks
      // with id equal to R.id.tvSubLabel.
      id = R.id.ivGameIcom;
      ImageView ivGameIcom = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcom == null) {
        break missingId;
      }

      id = R.id.tvGameCost;
      TextView tvGameCost = ViewBindings.findChildViewById(rootView, id);
      if (tvGameCost == null) {
        break missingId;
      }

      id = R.id.tvSubLabel;
      TextView tvSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubLabel == null) {
        break missingId;
      }

      return new SudGameLeftTopSubLayoutBinding((ConstraintLayout) rootView, clLeftSubTop,
          ivGameIcom, tvGameCost, tvSubLabel);
    }
    // Reached only when a lookup returned null, so id always holds a real layout id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
