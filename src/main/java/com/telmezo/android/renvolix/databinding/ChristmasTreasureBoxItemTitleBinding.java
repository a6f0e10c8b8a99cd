/*
 * Binds the christmas_treasure_box_item_title layout, a ConstraintLayout with three TextViews and
 * two plain Views. Both inflate overloads build the root and pass it to bind. bind resolves the
 * five children by id, in order, and throws, naming the first missing id, rather than return a
 * partly filled binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ChristmasTreasureBoxItemTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Typed as a plain View, so any view class carrying the view_dot1 id satisfies the lookup; the
   * same holds for viewDot2.
   */
  @NonNull
  public final View viewDot1;

  @NonNull
  public final View viewDot2;

  private ChristmasTreasureBoxItemTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDesc1, @NonNull TextView tvDesc2, @NonNull TextView tvSubTitle,
      @NonNull View viewDot1, @NonNull View viewDot2) {
    this.rootView = rootView;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvSubTitle = tvSubTitle;
    this.viewDot1 = viewDot1;
    this.viewDot2 = viewDot2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChristmasTreasureBoxItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created with no container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChristmasTreasureBoxItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root layout params suited to the parent's type,
    // which matters for list items that the list attaches later.
    View root = inflater.inflate(R.layout.christmas_treasure_box_item_title, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChristmasTreasureBoxItemTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // The order of lookups decides which id the message reports when several are missing. For
    // example, with both tv_desc2 and view_dot1 absent, only tv_desc2 is named, because the block
    // is left at its check.
    missingId: {
      id = R.id.tv_desc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_subTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.view_dot1;
      View viewDot1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDot1 == null) {
        break missingId;
      }

      id = R.id.view_dot2;
      View viewDot2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDot2 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or ClassCastException is thrown.
      return new ChristmasTreasureBoxItemTitleBinding((ConstraintLayout) rootView, tvDesc1, tvDesc2,
          tvSubTitle, viewDot1, viewDot2);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
