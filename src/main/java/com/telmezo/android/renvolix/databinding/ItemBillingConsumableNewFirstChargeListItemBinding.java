/*
 * Binds a list-row layout with four children to public final fields: a plain View bg, an ImageView
 * icon and two TextViews, name and tag. The static inflate methods create the view tree from its
 * layout resource and route it into bind. bind resolves each child by id in the order bg, icon,
 * name, tag and builds the binding only if all four are present.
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

public final class ItemBillingConsumableNewFirstChargeListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tag;

  private ItemBillingConsumableNewFirstChargeListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bg, @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView tag) {
    this.rootView = rootView;
    this.bg = bg;
    this.icon = icon;
    this.name = name;
    this.tag = tag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingConsumableNewFirstChargeListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root's layout_ attributes have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingConsumableNewFirstChargeListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. Attaching, when requested, is
    // done by hand below so that bind still receives that root.
    View root = inflater.inflate(R.layout.item_billing_consumable_new_first_charge_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingConsumableNewFirstChargeListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first miss. If icon and tag are both absent, the message names only
      // icon, because the break skips the later checks.
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      return new ItemBillingConsumableNewFirstChargeListItemBinding((ConstraintLayout) rootView,
          bg, icon, name, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
