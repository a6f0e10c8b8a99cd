/*
 * Binds the item_vip_card layout, whose root is a ConstraintLayout holding two text views. inflate
 * creates the view tree and passes it to bind. bind treats the root itself as clItem and looks up
 * only the two labels, throwing on the first one that is missing.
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

public final class ItemVipCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabel2;

  private ItemVipCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull TextView tvLabel, @NonNull TextView tvLabel2) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.tvLabel = tvLabel;
    this.tvLabel2 = tvLabel2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back, and it is added to parent afterwards
    // only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast throws ClassCastException for a non-ConstraintLayout root before either label is
      // searched, and because no id is set before it, that failure never reaches the missing-id
      // report.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      // Each id is assigned before its lookup so that a break reports the view that was being
      // searched for.
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      return new ItemVipCardBinding((ConstraintLayout) rootView, clItem, tvLabel, tvLabel2);
    }
    // Reports the first missing label. For example, "com.telmezo.android.renvolix:id/tv_label2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
