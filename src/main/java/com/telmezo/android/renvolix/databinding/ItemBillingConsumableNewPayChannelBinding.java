/*
 * Binds a payment-channel layout of four parallel groups plus three divider Views, and exposes all
 * 31 children and the ConstraintLayout root as fields. Each group, named by its field prefix,
 * holds the same seven parts: a container View, an icon and a select icon as ImageViews, a title,
 * an origin price and a real price as TextViews, and an OriginPriceDel View. inflate creates the
 * tree from R.layout.item_billing_consumable_new_pay_channel and hands the root to bind. bind
 * resolves the 31 ids one by one and either builds the binding in a single constructor call or
 * throws for the first id that is missing. This class sets no text, image or visibility on any of
 * the views; it only holds references to them.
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

public final class ItemBillingConsumableNewPayChannelBinding implements ViewBinding {
  /**
   * This is the same object bind received as rootView, narrowed to ConstraintLayout. getRoot
   * returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container of the credit-card group, typed only as View, so it offers only View methods without
   * a cast. The six fields after it complete the group in the same order that the other three
   * groups repeat.
   */
  @NonNull
  public final View payChannelCreditCard;

  @NonNull
  public final ImageView payChannelCreditCardIcon;

  @NonNull
  public final TextView payChannelCreditCardOriginPrice;

  /**
   * Typed as a plain View, unlike the neighbouring price TextViews, so setting text on it would
   * need a cast.
   */
  @NonNull
  public final View payChannelCreditCardOriginPriceDel;

  @NonNull
  public final TextView payChannelCreditCardRealPrice;

  @NonNull
  public final ImageView payChannelCreditCardSelectIcon;

  @NonNull
  public final TextView payChannelCreditCardTitle;

  /**
   * The three dividers are plain Views. bind looks them up after the credit-card group and before
   * the remaining groups.
   */
  @NonNull
  public final View payChannelDivider1;

  @NonNull
  public final View payChannelDivider2;

  @NonNull
  public final View payChannelDivider3;

  /**
   * Second group, with the same seven-field shape. Adding a child to any group means adding a
   * field, a constructor parameter, an assignment and a lookup in bind, all kept in matching
   * order.
   */
  @NonNull
  public final View payChannelGooglePay;

  @NonNull
  public final ImageView payChannelGooglePayIcon;

  @NonNull
  public final TextView payChannelGooglePayOriginPrice;

  @NonNull
  public final View payChannelGooglePayOriginPriceDel;

  @NonNull
  public final TextView payChannelGooglePayRealPrice;

  @NonNull
  public final ImageView payChannelGooglePaySelectIcon;

  @NonNull
  public final TextView payChannelGooglePayTitle;

  @NonNull
  public final View payChannelPaypay;

  @NonNull
  public final ImageView payChannelPaypayIcon;

  @NonNull
  public final TextView payChannelPaypayOriginPrice;

  @NonNull
  public final View payChannelPaypayOriginPriceDel;

  @NonNull
  public final TextView payChannelPaypayRealPrice;

  @NonNull
  public final ImageView payChannelPaypaySelectIcon;

  @NonNull
  public final TextView payChannelPaypayTitle;

  @NonNull
  public final View payChannelShop;

  @NonNull
  public final ImageView payChannelShopIcon;

  @NonNull
  public final TextView payChannelShopOriginPrice;

  @NonNull
  public final View payChannelShopOriginPriceDel;

  @NonNull
  public final TextView payChannelShopRealPrice;

  @NonNull
  public final ImageView payChannelShopSelectIcon;

  @NonNull
  public final TextView payChannelShopTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The parameter order must match the argument order at the return in bind. Many
   * parameters share a type, so a swap would still compile but would wire the wrong view.
   */
  private ItemBillingConsumableNewPayChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull View payChannelCreditCard, @NonNull ImageView payChannelCreditCardIcon,
      @NonNull TextView payChannelCreditCardOriginPrice,
      @NonNull View payChannelCreditCardOriginPriceDel,
      @NonNull TextView payChannelCreditCardRealPrice,
      @NonNull ImageView payChannelCreditCardSelectIcon,
      @NonNull TextView payChannelCreditCardTitle, @NonNull View payChannelDivider1,
      @NonNull View payChannelDivider2, @NonNull View payChannelDivider3,
      @NonNull View payChannelGooglePay, @NonNull ImageView payChannelGooglePayIcon,
      @NonNull TextView payChannelGooglePayOriginPrice,
      @NonNull View payChannelGooglePayOriginPriceDel,
      @NonNull TextView payChannelGooglePayRealPrice,
      @NonNull ImageView payChannelGooglePaySelectIcon,
      @NonNull TextView payChannelGooglePayTitle, @NonNull View payChannelPaypay,
      @NonNull ImageView payChannelPaypayIcon, @NonNull TextView payChannelPaypayOriginPrice,
      @NonNull View payChannelPaypayOriginPriceDel,
      @NonNull TextView payChannelPaypayRealPrice,
      @NonNull ImageView payChannelPaypaySelectIcon,
      @NonNull TextView payChannelPaypayTitle, @NonNull View payChannelShop,
      @NonNull ImageView payChannelShopIcon, @NonNull TextView payChannelShopOriginPrice,
      @NonNull View payChannelShopOriginPriceDel,
      @NonNull TextView payChannelShopRealPrice, @NonNull ImageView payChannelShopSelectIcon,
      @NonNull TextView payChannelShopTitle) {
    this.rootView = rootView;
    this.payChannelCreditCard = payChannelCreditCard;
    this.payChannelCreditCardIcon = payChannelCreditCardIcon;
    this.payChannelCreditCardOriginPrice = payChannelCreditCardOriginPrice;
    this.payChannelCreditCardOriginPriceDel = payChannelCreditCardOriginPriceDel;
    this.payChannelCreditCardRealPrice = payChannelCreditCardRealPrice;
    this.payChannelCreditCardSelectIcon = payChannelCreditCardSelectIcon;
    this.payChannelCreditCardTitle = payChannelCreditCardTitle;
    this.payChannelDivider1 = payChannelDivider1;
    this.payChannelDivider2 = payChannelDivider2;
    this.payChannelDivider3 = payChannelDivider3;
    this.payChannelGooglePay = payChannelGooglePay;
    this.payChannelGooglePayIcon = payChannelGooglePayIcon;
    this.payChannelGooglePayOriginPrice = payChannelGooglePayOriginPrice;
    this.payChannelGooglePayOriginPriceDel = payChannelGooglePayOriginPriceDel;
    this.payChannelGooglePayRealPrice = payChannelGooglePayRealPrice;
    this.payChannelGooglePaySelectIcon = payChannelGooglePaySelectIcon;
    this.payChannelGooglePayTitle = payChannelGooglePayTitle;
    this.payChannelPaypay = payChannelPaypay;
    this.payChannelPaypayIcon = payChannelPaypayIcon;
    this.payChannelPaypayOriginPrice = payChannelPaypayOriginPrice;
    this.payChannelPaypayOriginPriceDel = payChannelPaypayOriginPriceDel;
    this.payChannelPaypayRealPrice = payChannelPaypayRealPrice;
    this.payChannelPaypaySelectIcon = payChannelPaypaySelectIcon;
    this.payChannelPaypayTitle = payChannelPaypayTitle;
    this.payChannelShop = payChannelShop;
    this.payChannelShopIcon = payChannelShopIcon;
    this.payChannelShopOriginPrice = payChannelShopOriginPrice;
    this.payChannelShopOriginPriceDel = payChannelShopOriginPriceDel;
    this.payChannelShopRealPrice = payChannelShopRealPrice;
    this.payChannelShopSelectIcon = payChannelShopSelectIcon;
    this.payChannelShopTitle = payChannelShopTitle;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrowing the View return type that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach, so the root's layout_ attributes are not resolved against any parent.
   */
  @NonNull
  public static ItemBillingConsumableNewPayChannelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingConsumableNewPayChannelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the call returns the inflated root instead of
    // the parent. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_billing_consumable_new_pay_channel, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere as well as one from inflate. rootView must be the layout's
   * root element, because the final cast requires a ConstraintLayout.
   */
  @NonNull
  public static ItemBillingConsumableNewPayChannelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is overwritten before each lookup so that, when a break fires, it holds the id that
      // failed. Lookups follow field declaration order: the credit-card group, then the dividers,
      // then the remaining groups.
      id = R.id.pay_channel_credit_card;
      View payChannelCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (payChannelCreditCard == null) {
        break missingId;
      }

      id = R.id.pay_channel_credit_card_icon;
      ImageView payChannelCreditCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (payChannelCreditCardIcon == null) {
        break missingId;
      }

      id = R.id.pay_channel_credit_card_origin_price;
      TextView payChannelCreditCardOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (payChannelCreditCardOriginPrice == null) {
        break missingId;
      }

      id = R.id.pay_channel_credit_card_origin_price_del;
      View payChannelCreditCardOriginPriceDel = ViewBindings.findChildViewById(rootView, id);
      if (payChannelCreditCardOriginPriceDel == null) {
        break missingId;
      }

      id = R.id.pay_channel_credit_card_real_price;
      TextView payChannelCreditCardRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (payChannelCreditCardRealPrice == null) {
        break missingId;
      }

      id = R.id.pay_channel_credit_card_select_icon;
      ImageView payChannelCreditCardSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (payChannelCreditCardSelectIcon == null) {
        break missingId;
      }

      id = R.id.pay_channel_credit_card_title;
      TextView payChannelCreditCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (payChannelCreditCardTitle == null) {
        break missingId;
      }

      id = R.id.pay_channel_divider_1;
      View payChannelDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (payChannelDivider1 == null) {
        break missingId;
      }

      // Example: a layout without pay_channel_divider_2 passes the seven credit-card checks and
      // divider_1, then breaks here at the 9th lookup. The 22 later ids are never searched.
      id = R.id.pay_channel_divider_2;
      View payChannelDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (payChannelDivider2 == null) {
        break missingId;
      }

      id = R.id.pay_channel_divider_3;
      View payChannelDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (payChannelDivider3 == null) {
        break missingId;
      }

      id = R.id.pay_channel_google_pay;
      View payChannelGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (payChannelGooglePay == null) {
        break missingId;
      }

      id = R.id.pay_channel_google_pay_icon;
      ImageView payChannelGooglePayIcon = ViewBindings.findChildViewById(rootView, id);
      if (payChannelGooglePayIcon == null) {
        break missingId;
      }

      id = R.id.pay_channel_google_pay_origin_price;
      TextView payChannelGooglePayOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (payChannelGooglePayOriginPrice == null) {
        break missingId;
      }

      id = R.id.pay_channel_google_pay_origin_price_del;
      View payChannelGooglePayOriginPriceDel = ViewBindings.findChildViewById(rootView, id);
      if (payChannelGooglePayOriginPriceDel == null) {
        break missingId;
      }

      id = R.id.pay_channel_google_pay_real_price;
      TextView payChannelGooglePayRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (payChannelGooglePayRealPrice == null) {
        break missingId;
      }

      id = R.id.pay_channel_google_pay_select_icon;
      ImageView payChannelGooglePaySelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (payChannelGooglePaySelectIcon == null) {
        break missingId;
      }

      id = R.id.pay_channel_google_pay_title;
      TextView payChannelGooglePayTitle = ViewBindings.findChildViewById(rootView, id);
      if (payChannelGooglePayTitle == null) {
        break missingId;
      }

      id = R.id.pay_channel_paypay;
      View payChannelPaypay = ViewBindings.findChildViewById(rootView, id);
      if (payChannelPaypay == null) {
        break missingId;
      }

      id = R.id.pay_channel_paypay_icon;
      ImageView payChannelPaypayIcon = ViewBindings.findChildViewById(rootView, id);
      if (payChannelPaypayIcon == null) {
        break missingId;
      }

      id = R.id.pay_channel_paypay_origin_price;
      TextView payChannelPaypayOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (payChannelPaypayOriginPrice == null) {
        break missingId;
      }

      id = R.id.pay_channel_paypay_origin_price_del;
      View payChannelPaypayOriginPriceDel = ViewBindings.findChildViewById(rootView, id);
      if (payChannelPaypayOriginPriceDel == null) {
        break missingId;
      }

      id = R.id.pay_channel_paypay_real_price;
      TextView payChannelPaypayRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (payChannelPaypayRealPrice == null) {
        break missingId;
      }

      id = R.id.pay_channel_paypay_select_icon;
      ImageView payChannelPaypaySelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (payChannelPaypaySelectIcon == null) {
        break missingId;
      }

      id = R.id.pay_channel_paypay_title;
      TextView payChannelPaypayTitle = ViewBindings.findChildViewById(rootView, id);
      if (payChannelPaypayTitle == null) {
        break missingId;
      }

      id = R.id.pay_channel_shop;
      View payChannelShop = ViewBindings.findChildViewById(rootView, id);
      if (payChannelShop == null) {
        break missingId;
      }

      id = R.id.pay_channel_shop_icon;
      ImageView payChannelShopIcon = ViewBindings.findChildViewById(rootView, id);
      if (payChannelShopIcon == null) {
        break missingId;
      }

      id = R.id.pay_channel_shop_origin_price;
      TextView payChannelShopOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (payChannelShopOriginPrice == null) {
        break missingId;
      }

      id = R.id.pay_channel_shop_origin_price_del;
      View payChannelShopOriginPriceDel = ViewBindings.findChildViewById(rootView, id);
      if (payChannelShopOriginPriceDel == null) {
        break missingId;
      }

      id = R.id.pay_channel_shop_real_price;
      TextView payChannelShopRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (payChannelShopRealPrice == null) {
        break missingId;
      }

      id = R.id.pay_channel_shop_select_icon;
      ImageView payChannelShopSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (payChannelShopSelectIcon == null) {
        break missingId;
      }

      // This is the last of the 31 lookups. Reaching the return below means every id resolved to a
      // view.
      id = R.id.pay_channel_shop_title;
      TextView payChannelShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (payChannelShopTitle == null) {
        break missingId;
      }

      // The cast is the only check on the root's type, and it runs after all lookups. A root of
      // another type throws a ClassCastException here, not the NullPointerException below.
      return new ItemBillingConsumableNewPayChannelBinding((ConstraintLayout) rootView,
          payChannelCreditCard, payChannelCreditCardIcon, payChannelCreditCardOriginPrice,
          payChannelCreditCardOriginPriceDel, payChannelCreditCardRealPrice,
          payChannelCreditCardSelectIcon, payChannelCreditCardTitle, payChannelDivider1,
          payChannelDivider2, payChannelDivider3, payChannelGooglePay, payChannelGooglePayIcon,
          payChannelGooglePayOriginPrice, payChannelGooglePayOriginPriceDel,
          payChannelGooglePayRealPrice, payChannelGooglePaySelectIcon, payChannelGooglePayTitle,
          payChannelPaypay, payChannelPaypayIcon, payChannelPaypayOriginPrice,
          payChannelPaypayOriginPriceDel, payChannelPaypayRealPrice, payChannelPaypaySelectIcon,
          payChannelPaypayTitle, payChannelShop, payChannelShopIcon, payChannelShopOriginPrice,
          payChannelShopOriginPriceDel, payChannelShopRealPrice, payChannelShopSelectIcon,
          payChannelShopTitle);
    }
    // getResourceName renders the failing id as package:type/entry, which ends in
    // id/pay_channel_divider_2 for the example above. The exception carries that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
