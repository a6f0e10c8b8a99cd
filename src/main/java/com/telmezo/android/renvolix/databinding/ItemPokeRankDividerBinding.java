/*
 * Holds the four TextViews of the item_poke_rank_divider layout together with its ConstraintLayout
 * root. Both inflate overloads end in bind. bind looks up each child by id in a fixed order and
 * either builds the binding or throws when a child is absent. Once built, the final fields point
 * at views inside that one inflated tree, and no other state is kept.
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

public final class ItemPokeRankDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dividerEnd;

  @NonNull
  public final TextView dividerStart;

  @NonNull
  public final TextView dividerSuffix;

  @NonNull
  public final TextView dividerTo;

  private ItemPokeRankDividerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dividerEnd, @NonNull TextView dividerStart, @NonNull TextView dividerSuffix,
      @NonNull TextView dividerTo) {
    this.rootView = rootView;
    this.dividerEnd = dividerEnd;
    this.dividerStart = dividerStart;
    this.dividerSuffix = dividerSuffix;
    this.dividerTo = dividerTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPokeRankDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPokeRankDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the call returns the inflated root itself rather than
    // parent. Attaching is then done by hand just below, and with attachToParent true a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_poke_rank_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPokeRankDividerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.divider_end;
      TextView dividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnd == null) {
        break missingId;
      }

      id = R.id.divider_start;
      TextView dividerStart = ViewBindings.findChildViewById(rootView, id);
      if (dividerStart == null) {
        break missingId;
      }

      id = R.id.divider_suffix;
      TextView dividerSuffix = ViewBindings.findChildViewById(rootView, id);
      if (dividerSuffix == null) {
        break missingId;
      }

      id = R.id.divider_to;
      TextView dividerTo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTo == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here, not the missing-view error.
      return new ItemPokeRankDividerBinding((ConstraintLayout) rootView, dividerEnd, dividerStart,
          dividerSuffix, dividerTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
