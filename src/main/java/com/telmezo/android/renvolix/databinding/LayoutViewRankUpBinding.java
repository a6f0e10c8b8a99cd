/*
 * Holds typed references to the views of the rank-up layout, so callers don't repeat id lookups.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up each required
 * child by id and throws a NullPointerException naming the first id it can't find. Otherwise it
 * wraps the views in an instance whose fields never change, with getRoot returning the top
 * ConstraintLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutViewRankUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rankNowNumber;

  @NonNull
  public final TextView rankTips;

  @NonNull
  public final TextView rankUpCount;

  /**
   * Points to the same object as rootView, because bind fills it by casting the root itself
   * instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout rankUpLayout;

  @NonNull
  public final LinearLayout rankUpSpace;

  private LayoutViewRankUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rankNowNumber, @NonNull TextView rankTips, @NonNull TextView rankUpCount,
      @NonNull ConstraintLayout rankUpLayout, @NonNull LinearLayout rankUpSpace) {
    this.rootView = rootView;
    this.rankNowNumber = rankNowNumber;
    this.rankTips = rankTips;
    this.rankUpCount = rankUpCount;
    this.rankUpLayout = rankUpLayout;
    this.rankUpSpace = rankUpSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewRankUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws. The parent still goes
   * to the inflater with attach set to false, so the root gets layout params suited to that
   * parent, and it is then added by hand.
   */
  @NonNull
  public static LayoutViewRankUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_view_rank_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewRankUpBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rankNowNumber;
      TextView rankNowNumber = ViewBindings.findChildViewById(rootView, id);
      if (rankNowNumber == null) {
        break missingId;
      }

      id = R.id.rank_tips;
      TextView rankTips = ViewBindings.findChildViewById(rootView, id);
      if (rankTips == null) {
        break missingId;
      }

      id = R.id.rankUpCount;
      TextView rankUpCount = ViewBindings.findChildViewById(rootView, id);
      if (rankUpCount == null) {
        break missingId;
      }

      // No lookup happens here, so this step never takes the missing-id path. A root that is not a
      // ConstraintLayout fails with a ClassCastException instead.
      ConstraintLayout rankUpLayout = (ConstraintLayout) rootView;

      id = R.id.rank_up_space;
      LinearLayout rankUpSpace = ViewBindings.findChildViewById(rootView, id);
      if (rankUpSpace == null) {
        break missingId;
      }

      return new LayoutViewRankUpBinding((ConstraintLayout) rootView, rankNowNumber, rankTips,
          rankUpCount, rankUpLayout, rankUpSpace);
    }
    // id keeps the value from the last lookup tried. For example, if both rank_tips and
    // rank_up_space are absent, the message names only rank_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
