/*
 * Gives typed access to the views of the item_vip_recharge layout: a ConstraintLayout background,
 * six TextViews, an AppCompatTextView title and a LinearLayout price row, all under a
 * ConstraintLayout root. inflate builds the tree from the layout and calls bind. bind finds the
 * nine children in a fixed order and passes them to the private constructor only when every one
 * exists. A missing child stops bind with a NullPointerException naming the first absent id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemVipRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout billingProductBg;

  @NonNull
  public final TextView billingProductContent;

  @NonNull
  public final TextView billingProductDes;

  @NonNull
  public final TextView billingProductLabel;

  @NonNull
  public final TextView billingProductLeft;

  @NonNull
  public final TextView billingProductOriginPrice;

  @NonNull
  public final TextView billingProductPrice;

  /**
   * Typed as AppCompatTextView, so the view with id billing_product_title must be that class or a
   * subclass; a plain TextView there fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView billingProductTitle;

  @NonNull
  public final LinearLayout llPrice;

  /**
   * Called only from bind, with every lookup result non-null.
   */
  private ItemVipRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout billingProductBg, @NonNull TextView billingProductContent,
      @NonNull TextView billingProductDes, @NonNull TextView billingProductLabel,
      @NonNull TextView billingProductLeft, @NonNull TextView billingProductOriginPrice,
      @NonNull TextView billingProductPrice, @NonNull AppCompatTextView billingProductTitle,
      @NonNull LinearLayout llPrice) {
    this.rootView = rootView;
    this.billingProductBg = billingProductBg;
    this.billingProductContent = billingProductContent;
    this.billingProductDes = billingProductDes;
    this.billingProductLabel = billingProductLabel;
    this.billingProductLeft = billingProductLeft;
    this.billingProductOriginPrice = billingProductOriginPrice;
    this.billingProductPrice = billingProductPrice;
    this.billingProductTitle = billingProductTitle;
    this.llPrice = llPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's LayoutParams. The view is attached separately, so
    // the returned binding always wraps the item's own root; e.g. passing a parent ViewGroup with
    // false gives params from that parent without adding the item to it.
    View root = inflater.inflate(R.layout.item_vip_recharge, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipRechargeBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported below.
    int id;
    // id always holds the id being searched, so after a break it names the view that was not
    // found. With billing_product_des and ll_price both missing, the message reports
    // billing_product_des.
    missingId: {
      id = R.id.billing_product_bg;
      // A view found under this id but of another class fails with ClassCastException at this
      // assignment, not with the missing-view message.
      ConstraintLayout billingProductBg = ViewBindings.findChildViewById(rootView, id);
      if (billingProductBg == null) {
        break missingId;
      }

      id = R.id.billing_product_content;
      TextView billingProductContent = ViewBindings.findChildViewById(rootView, id);
      if (billingProductContent == null) {
        break missingId;
      }

      id = R.id.billing_product_des;
      TextView billingProductDes = ViewBindings.findChildViewById(rootView, id);
      if (billingProductDes == null) {
        break missingId;
      }

      id = R.id.billing_product_label;
      TextView billingProductLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingProductLabel == null) {
        break missingId;
      }

      id = R.id.billing_product_left;
      TextView billingProductLeft = ViewBindings.findChildViewById(rootView, id);
      if (billingProductLeft == null) {
        break missingId;
      }

      id = R.id.billing_product_origin_price;
      TextView billingProductOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (billingProductOriginPrice == null) {
        break missingId;
      }

      id = R.id.billing_product_price;
      TextView billingProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (billingProductPrice == null) {
        break missingId;
      }

      id = R.id.billing_product_title;
      AppCompatTextView billingProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (billingProductTitle == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      // The root cast comes last, after all nine children are found.
      return new ItemVipRechargeBinding((ConstraintLayout) rootView, billingProductBg,
          billingProductContent, billingProductDes, billingProductLabel, billingProductLeft,
          billingProductOriginPrice, billingProductPrice, billingProductTitle, llPrice);
    }
    // getResourceName gives the id's package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
