/*
 * Binds the item_billing_consumable_new_first_charge layout: a FrameLayout root with four icons
 * and four text views, numbered 1 to 4. Inflating creates the tree and then calls bind, which
 * checks icons 1 to 4 and then texts 1 to 4. It builds the binding only if every lookup succeeds.
 * Callers read the eight public fields directly, and the view each field holds never changes after
 * construction.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code item_billing_consumable_new_first_charge.xml}
 */
public final class ItemBillingConsumableNewFirstChargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView newFirstChargeIcon1;

  @NonNull
  public final ImageView newFirstChargeIcon2;

  @NonNull
  public final ImageView newFirstChargeIcon3;

  @NonNull
  public final ImageView newFirstChargeIcon4;

  @NonNull
  public final TextView newFirstChargeTxt1;

  @NonNull
  public final TextView newFirstChargeTxt2;

  @NonNull
  public final TextView newFirstChargeTxt3;

  @NonNull
  public final TextView newFirstChargeTxt4;

  private ItemBillingConsumableNewFirstChargeBinding(@NonNull FrameLayout rootView, @NonNull ImageView newFirstChargeIcon1, @NonNull ImageView newFirstChargeIcon2, @NonNull ImageView newFirstChargeIcon3, @NonNull ImageView newFirstChargeIcon4, @NonNull TextView newFirstChargeTxt1, @NonNull TextView newFirstChargeTxt2, @NonNull TextView newFirstChargeTxt3, @NonNull TextView newFirstChargeTxt4) {
    this.rootView = rootView;
    this.newFirstChargeIcon1 = newFirstChargeIcon1;
    this.newFirstChargeIcon2 = newFirstChargeIcon2;
    this.newFirstChargeIcon3 = newFirstChargeIcon3;
    this.newFirstChargeIcon4 = newFirstChargeIcon4;
    this.newFirstChargeTxt1 = newFirstChargeTxt1;
    this.newFirstChargeTxt2 = newFirstChargeTxt2;
    this.newFirstChargeTxt3 = newFirstChargeTxt3;
    this.newFirstChargeTxt4 = newFirstChargeTxt4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingConsumableNewFirstChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a standalone, unattached item, for example for a view that is later added by hand.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingConsumableNewFirstChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given, but attaching is left to the check below,
    // so the root is added at most once.
    View root = inflater.inflate(R.layout.item_billing_consumable_new_first_charge, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingConsumableNewFirstChargeBinding bind(@NonNull View rootView) {
    int id;
    // The search order is the order in which failures are reported: if icon3 and txt1 are both
    // absent, only icon3's name appears in the exception.
    missingId: {
      id = R.id.new_first_charge_icon1;
      ImageView newFirstChargeIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (newFirstChargeIcon1 == null) {
        break missingId;
      }

      id = R.id.new_first_charge_icon2;
      ImageView newFirstChargeIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (newFirstChargeIcon2 == null) {
        break missingId;
      }

      id = R.id.new_first_charge_icon3;
      ImageView newFirstChargeIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (newFirstChargeIcon3 == null) {
        break missingId;
      }

      id = R.id.new_first_charge_icon4;
      ImageView newFirstChargeIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (newFirstChargeIcon4 == null) {
        break missingId;
      }

      id = R.id.new_first_charge_txt1;
      TextView newFirstChargeTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (newFirstChargeTxt1 == null) {
        break missingId;
      }

      id = R.id.new_first_charge_txt2;
      TextView newFirstChargeTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (newFirstChargeTxt2 == null) {
        break missingId;
      }

      id = R.id.new_first_charge_txt3;
      TextView newFirstChargeTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (newFirstChargeTxt3 == null) {
        break missingId;
      }

      id = R.id.new_first_charge_txt4;
      TextView newFirstChargeTxt4 = ViewBindings.findChildViewById(rootView, id);
      if (newFirstChargeTxt4 == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null, so every public field is set.
      // rootView must also be a FrameLayout for the cast to succeed.
      return new ItemBillingConsumableNewFirstChargeBinding((FrameLayout) rootView, newFirstChargeIcon1, newFirstChargeIcon2, newFirstChargeIcon3, newFirstChargeIcon4, newFirstChargeTxt1, newFirstChargeTxt2, newFirstChargeTxt3, newFirstChargeTxt4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException for a missing view, so callers catching other exception types will
    // not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
