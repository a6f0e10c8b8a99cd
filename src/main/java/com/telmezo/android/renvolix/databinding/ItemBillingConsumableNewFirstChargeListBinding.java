/*
 * Binds a layout with one title TextView and one RecyclerView to typed fields. inflate builds the
 * view tree, optionally adds it to a parent and passes the root to bind. bind finds both children
 * by id and either wraps them with the root in a new instance or throws a NullPointerException
 * naming the first id not found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemBillingConsumableNewFirstChargeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView billingConsumableTitleTxt;

  @NonNull
  public final RecyclerView newFirstChargeRecycler;

  private ItemBillingConsumableNewFirstChargeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView billingConsumableTitleTxt, @NonNull RecyclerView newFirstChargeRecycler) {
    this.rootView = rootView;
    this.billingConsumableTitleTxt = billingConsumableTitleTxt;
    this.newFirstChargeRecycler = newFirstChargeRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingConsumableNewFirstChargeListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingConsumableNewFirstChargeListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent still supplies layout
    // params, but LayoutInflater then returns the inflated root rather than the parent, and that
    // root is the view bind expects.
    View root = inflater.inflate(R.layout.item_billing_consumable_new_first_charge_list, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingConsumableNewFirstChargeListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.billing_consumable_title_txt;
      TextView billingConsumableTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (billingConsumableTitleTxt == null) {
        break missingId;
      }

      id = R.id.new_first_charge_recycler;
      RecyclerView newFirstChargeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (newFirstChargeRecycler == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Any other root type fails with a
      // ClassCastException, and only after both lookups have passed.
      return new ItemBillingConsumableNewFirstChargeListBinding((ConstraintLayout) rootView,
          billingConsumableTitleTxt, newFirstChargeRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
