/*
 * Holds direct references to the root FrameLayout and six child views of the
 * item_billing_consumable_new layout, so callers can set them without repeated lookups. Either
 * inflate overload builds the view tree and hands it to bind, which searches for each child by id
 * in a fixed order. The binding is created only when all six children are found. The first absent
 * id stops the search and raises a NullPointerException naming that resource.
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
 * A view binding for {@code item_billing_consumable_new.xml}
 */
public final class ItemBillingConsumableNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View billingConsumableNewAdditionTag;

  @NonNull
  public final View billingConsumableNewBg;

  @NonNull
  public final TextView billingConsumableNewCount;

  @NonNull
  public final TextView billingConsumableNewExtraCount;

  @NonNull
  public final ImageView billingConsumableNewExtraIcon;

  @NonNull
  public final TextView billingConsumableNewTag;

  private ItemBillingConsumableNewBinding(@NonNull FrameLayout rootView, @NonNull View billingConsumableNewAdditionTag, @NonNull View billingConsumableNewBg, @NonNull TextView billingConsumableNewCount, @NonNull TextView billingConsumableNewExtraCount, @NonNull ImageView billingConsumableNewExtraIcon, @NonNull TextView billingConsumableNewTag) {
    this.rootView = rootView;
    this.billingConsumableNewAdditionTag = billingConsumableNewAdditionTag;
    this.billingConsumableNewBg = billingConsumableNewBg;
    this.billingConsumableNewCount = billingConsumableNewCount;
    this.billingConsumableNewExtraCount = billingConsumableNewExtraCount;
    this.billingConsumableNewExtraIcon = billingConsumableNewExtraIcon;
    this.billingConsumableNewTag = billingConsumableNewTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingConsumableNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is returned detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingConsumableNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and any attach happens below, so the returned root is always the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_billing_consumable_new, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingConsumableNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves the id of the first
    // missing view for the error message.
    missingId: {
      id = R.id.billing_consumable_new_addition_tag;
      View billingConsumableNewAdditionTag = ViewBindings.findChildViewById(rootView, id);
      if (billingConsumableNewAdditionTag == null) {
        break missingId;
      }

      id = R.id.billing_consumable_new_bg;
      View billingConsumableNewBg = ViewBindings.findChildViewById(rootView, id);
      if (billingConsumableNewBg == null) {
        break missingId;
      }

      id = R.id.billing_consumable_new_count;
      TextView billingConsumableNewCount = ViewBindings.findChildViewById(rootView, id);
      if (billingConsumableNewCount == null) {
        break missingId;
      }

      id = R.id.billing_consumable_new_extra_count;
      TextView billingConsumableNewExtraCount = ViewBindings.findChildViewById(rootView, id);
      if (billingConsumableNewExtraCount == null) {
        break missingId;
      }

      id = R.id.billing_consumable_new_extra_icon;
      ImageView billingConsumableNewExtraIcon = ViewBindings.findChildViewById(rootView, id);
      if (billingConsumableNewExtraIcon == null) {
        break missingId;
      }

      id = R.id.billing_consumable_new_tag;
      TextView billingConsumableNewTag = ViewBindings.findChildViewById(rootView, id);
      if (billingConsumableNewTag == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout, otherwise a ClassCastException is thrown
      // instead of the missing-view error.
      return new ItemBillingConsumableNewBinding((FrameLayout) rootView, billingConsumableNewAdditionTag, billingConsumableNewBg, billingConsumableNewCount, billingConsumableNewExtraCount, billingConsumableNewExtraIcon, billingConsumableNewTag);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
