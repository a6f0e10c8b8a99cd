/*
 * Binds a layout whose only bound child is the TextView billing_consumable_title_txt, the same id
 * the first-charge list layout binds. inflate creates the tree and passes it to bind, which does
 * one lookup and then wraps that view with the root.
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

public final class ItemBillingConsumableTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView billingConsumableTitleTxt;

  private ItemBillingConsumableTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView billingConsumableTitleTxt) {
    this.rootView = rootView;
    this.billingConsumableTitleTxt = billingConsumableTitleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingConsumableTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingConsumableTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent is used only for layout params, and bind gets the inflated root. parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_billing_consumable_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingConsumableTitleBinding bind(@NonNull View rootView) {
    // With a single lookup no labeled block is needed. A miss throws in place, with the id's
    // resource name as the message.
    int id = R.id.billing_consumable_title_txt;
    TextView billingConsumableTitleTxt = ViewBindings.findChildViewById(rootView, id);
    if (billingConsumableTitleTxt == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a ConstraintLayout or this cast throws a ClassCastException. That check
    // comes only after the title has been found.
    return new ItemBillingConsumableTitleBinding((ConstraintLayout) rootView,
        billingConsumableTitleTxt);
  }
}
