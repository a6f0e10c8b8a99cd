/*
 * Binds the dialog_coupon_exchange layout to typed fields: a ConstraintLayout root with an inner
 * container, a button text, a title, a close image and three more images. Callers get an instance
 * through inflate or bind and then read the fields, and no view is looked up again after bind
 * returns.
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

public final class DialogCouponExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This inner ConstraintLayout is found under the root by the compon_container ID and is separate
   * from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout componContainer;

  @NonNull
  public final TextView couponBtn;

  @NonNull
  public final ImageView couponClose;

  @NonNull
  public final ImageView couponIv;

  /**
   * Bound from the coupon_iv_2 ID; the field name drops the underscore before the digit.
   */
  @NonNull
  public final ImageView couponIv2;

  @NonNull
  public final ImageView couponIvTag;

  @NonNull
  public final TextView couponTitle;

  private DialogCouponExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout componContainer, @NonNull TextView couponBtn,
      @NonNull ImageView couponClose, @NonNull ImageView couponIv, @NonNull ImageView couponIv2,
      @NonNull ImageView couponIvTag, @NonNull TextView couponTitle) {
    this.rootView = rootView;
    this.componContainer = componContainer;
    this.couponBtn = couponBtn;
    this.couponClose = couponClose;
    this.couponIv = couponIv;
    this.couponIv2 = couponIv2;
    this.couponIvTag = couponIvTag;
    this.couponTitle = couponTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. A true attachToParent needs a non-null parent
    // for the addView call below.
    View root = inflater.inflate(R.layout.dialog_coupon_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponExchangeBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in field order, and each one writes id first, so a break leaves id on
    // the first absent view. For example, it holds coupon_close when the container and button
    // exist but the close image does not.
    missingId: {
      id = R.id.compon_container;
      ConstraintLayout componContainer = ViewBindings.findChildViewById(rootView, id);
      if (componContainer == null) {
        break missingId;
      }

      id = R.id.coupon_btn;
      TextView couponBtn = ViewBindings.findChildViewById(rootView, id);
      if (couponBtn == null) {
        break missingId;
      }

      id = R.id.coupon_close;
      ImageView couponClose = ViewBindings.findChildViewById(rootView, id);
      if (couponClose == null) {
        break missingId;
      }

      id = R.id.coupon_iv;
      ImageView couponIv = ViewBindings.findChildViewById(rootView, id);
      if (couponIv == null) {
        break missingId;
      }

      id = R.id.coupon_iv_2;
      ImageView couponIv2 = ViewBindings.findChildViewById(rootView, id);
      if (couponIv2 == null) {
        break missingId;
      }

      id = R.id.coupon_iv_tag;
      ImageView couponIvTag = ViewBindings.findChildViewById(rootView, id);
      if (couponIvTag == null) {
        break missingId;
      }

      id = R.id.coupon_title;
      TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      // Reached only when all seven children were found. The root cast is unchecked and throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new DialogCouponExchangeBinding((ConstraintLayout) rootView, componContainer,
          couponBtn, couponClose, couponIv, couponIv2, couponIvTag, couponTitle);
    }
    // Converts the ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
