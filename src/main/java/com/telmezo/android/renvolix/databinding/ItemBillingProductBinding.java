/*
 * Ties the views of the item_billing_product layout to typed fields so callers reach each one
 * without repeated lookups. Both inflate methods end in bind, and bind also accepts a view
 * inflated elsewhere. bind looks up twelve child views by id in a fixed order and builds the
 * instance only when all are found. The first missing id stops it with a NullPointerException
 * naming that id. The root and every field are final, set once in the private constructor.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemBillingProductBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; bind casts the root to ConstraintLayout, so a
   * layout topped by another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout billingProductBg;

  @NonNull
  public final TextView billingProductBottomContent;

  @NonNull
  public final TextView billingProductContent;

  @NonNull
  public final TextView billingProductDes;

  @NonNull
  public final TextView billingProductDescContent;

  @NonNull
  public final TextView billingProductLabel;

  @NonNull
  public final TextView billingProductLeft;

  @NonNull
  public final TextView billingProductOriginPrice;

  @NonNull
  public final TextView billingProductPrice;

  @NonNull
  public final RelativeLayout billingProductStudent;

  @NonNull
  public final TextView billingProductTitle;

  @NonNull
  public final TextView billingStudentIdentify;

  private ItemBillingProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout billingProductBg, @NonNull TextView billingProductBottomContent,
      @NonNull TextView billingProductContent, @NonNull TextView billingProductDes,
      @NonNull TextView billingProductDescContent, @NonNull TextView billingProductLabel,
      @NonNull TextView billingProductLeft, @NonNull TextView billingProductOriginPrice,
      @NonNull TextView billingProductPrice, @NonNull RelativeLayout billingProductStudent,
      @NonNull TextView billingProductTitle, @NonNull TextView billingStudentIdentify) {
    this.rootView = rootView;
    this.billingProductBg = billingProductBg;
    this.billingProductBottomContent = billingProductBottomContent;
    this.billingProductContent = billingProductContent;
    this.billingProductDes = billingProductDes;
    this.billingProductDescContent = billingProductDescContent;
    this.billingProductLabel = billingProductLabel;
    this.billingProductLeft = billingProductLeft;
    this.billingProductOriginPrice = billingProductOriginPrice;
    this.billingProductPrice = billingProductPrice;
    this.billingProductStudent = billingProductStudent;
    this.billingProductTitle = billingProductTitle;
    this.billingStudentIdentify = billingStudentIdentify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, and the root stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params of the
    // parent's kind from the root's layout attributes without adding the view; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_billing_product, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out past the block with id still holding the missing id, while a
    // complete set returns from inside it.
    missingId: {
      // Checks stop at the first miss: if both billing_product_price and billing_product_title are
      // absent, only the price id is reported, since it is checked earlier.
      id = R.id.billing_product_bg;
      // findChildViewById searches below rootView, not the root itself, and returns null instead
      // of throwing; the type is inferred from the variable, so a view of another class under this
      // id throws ClassCastException here.
      ConstraintLayout billingProductBg = ViewBindings.findChildViewById(rootView, id);
      if (billingProductBg == null) {
        break missingId;
      }

      id = R.id.billing_product_bottom_content;
      TextView billingProductBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (billingProductBottomContent == null) {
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

      id = R.id.billing_product_desc_content;
      TextView billingProductDescContent = ViewBindings.findChildViewById(rootView, id);
      if (billingProductDescContent == null) {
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

      id = R.id.billing_product_student;
      RelativeLayout billingProductStudent = ViewBindings.findChildViewById(rootView, id);
      if (billingProductStudent == null) {
        break missingId;
      }

      id = R.id.billing_product_title;
      TextView billingProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (billingProductTitle == null) {
        break missingId;
      }

      id = R.id.billing_student_identify;
      TextView billingStudentIdentify = ViewBindings.findChildViewById(rootView, id);
      if (billingStudentIdentify == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast requires the root itself to be a
      // ConstraintLayout.
      return new ItemBillingProductBinding((ConstraintLayout) rootView, billingProductBg,
          billingProductBottomContent, billingProductContent, billingProductDes,
          billingProductDescContent, billingProductLabel, billingProductLeft,
          billingProductOriginPrice, billingProductPrice, billingProductStudent, billingProductTitle,
          billingStudentIdentify);
    }
    // Converts the numeric id to its resource name, such as
    // com.telmezo.android.renvolix:id/billing_product_bg, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, when the price view is the first one absent, the message reads "Missing
    // required view with ID: " followed by a name ending in :id/billing_product_price.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
