/*
 * Holds the views of one consumable lucky bag item in a billing list. inflate builds the layout
 * and passes its root to bind, which checks eight required children, including an SVGAImageView,
 * in a fixed order. The first id not found stops the search and is named in the exception. When
 * all eight are found, they are stored in final fields and the root is cast to FrameLayout.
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
 * A view binding for {@code item_billing_consumable_lucky_bag.xml}
 */
public final class ItemBillingConsumableLuckyBagBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to FrameLayout; getRoot returns it as is.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View billingLuckyBagBulletContainer;

  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView billingLuckyBagBulletSvga;

  @NonNull
  public final View billingLuckyBagContainer;

  @NonNull
  public final ImageView billingLuckyBagIcon;

  @NonNull
  public final TextView billingLuckyBagName;

  @NonNull
  public final TextView billingLuckyBagOpen;

  @NonNull
  public final TextView billingLuckyBagTag;

  @NonNull
  public final ImageView billingLuckyBagTxtCover;

  /**
   * Called only from bind, so every argument has already been checked for null.
   */
  private ItemBillingConsumableLuckyBagBinding(@NonNull FrameLayout rootView, @NonNull View billingLuckyBagBulletContainer, @NonNull com.opensource.svgaplayer.SVGAImageView billingLuckyBagBulletSvga, @NonNull View billingLuckyBagContainer, @NonNull ImageView billingLuckyBagIcon, @NonNull TextView billingLuckyBagName, @NonNull TextView billingLuckyBagOpen, @NonNull TextView billingLuckyBagTag, @NonNull ImageView billingLuckyBagTxtCover) {
    this.rootView = rootView;
    this.billingLuckyBagBulletContainer = billingLuckyBagBulletContainer;
    this.billingLuckyBagBulletSvga = billingLuckyBagBulletSvga;
    this.billingLuckyBagContainer = billingLuckyBagContainer;
    this.billingLuckyBagIcon = billingLuckyBagIcon;
    this.billingLuckyBagName = billingLuckyBagName;
    this.billingLuckyBagOpen = billingLuckyBagOpen;
    this.billingLuckyBagTag = billingLuckyBagTag;
    this.billingLuckyBagTxtCover = billingLuckyBagTxtCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingConsumableLuckyBagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingConsumableLuckyBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is returned and bound;
    // the parent still shapes its layout params.
    View root = inflater.inflate(R.layout.item_billing_consumable_lucky_bag, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingConsumableLuckyBagBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup fails and breaks out, id is the one that
    // was missing.
    missingId: {
      id = R.id.billing_lucky_bag_bullet_container;
      View billingLuckyBagBulletContainer = ViewBindings.findChildViewById(rootView, id);
      if (billingLuckyBagBulletContainer == null) {
        break missingId;
      }

      id = R.id.billing_lucky_bag_bullet_svga;
      // The found view is cast to the type of the variable, so a view of another class under this
      // id throws ClassCastException rather than being treated as missing.
      com.opensource.svgaplayer.SVGAImageView billingLuckyBagBulletSvga = ViewBindings.findChildViewById(rootView, id);
      if (billingLuckyBagBulletSvga == null) {
        break missingId;
      }

      id = R.id.billing_lucky_bag_container;
      View billingLuckyBagContainer = ViewBindings.findChildViewById(rootView, id);
      if (billingLuckyBagContainer == null) {
        break missingId;
      }

      id = R.id.billing_lucky_bag_icon;
      ImageView billingLuckyBagIcon = ViewBindings.findChildViewById(rootView, id);
      if (billingLuckyBagIcon == null) {
        break missingId;
      }

      id = R.id.billing_lucky_bag_name;
      TextView billingLuckyBagName = ViewBindings.findChildViewById(rootView, id);
      if (billingLuckyBagName == null) {
        break missingId;
      }

      id = R.id.billing_lucky_bag_open;
      TextView billingLuckyBagOpen = ViewBindings.findChildViewById(rootView, id);
      if (billingLuckyBagOpen == null) {
        break missingId;
      }

      id = R.id.billing_lucky_bag_tag;
      TextView billingLuckyBagTag = ViewBindings.findChildViewById(rootView, id);
      if (billingLuckyBagTag == null) {
        break missingId;
      }

      id = R.id.billing_lucky_bag_txt_cover;
      ImageView billingLuckyBagTxtCover = ViewBindings.findChildViewById(rootView, id);
      if (billingLuckyBagTxtCover == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemBillingConsumableLuckyBagBinding((FrameLayout) rootView, billingLuckyBagBulletContainer, billingLuckyBagBulletSvga, billingLuckyBagContainer, billingLuckyBagIcon, billingLuckyBagName, billingLuckyBagOpen, billingLuckyBagTag, billingLuckyBagTxtCover);
    }
    // For example, if billing_lucky_bag_tag is absent, the first six lookups succeed and the
    // seventh breaks out, so the message names billing_lucky_bag_tag and
    // billing_lucky_bag_txt_cover is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
