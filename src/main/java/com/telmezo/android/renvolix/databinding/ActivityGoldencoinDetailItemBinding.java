/*
 * Inflates one item layout whose root is a ConstraintLayout, finds six child views by id and keeps
 * them as public final fields, so callers use the views without repeated lookups. Both inflate
 * overloads end in bind. bind either returns a binding with every field filled or throws, so a
 * binding never holds a null view.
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

public final class ActivityGoldencoinDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View goldencoinBg;

  @NonNull
  public final TextView goldencoinGoldCount;

  @NonNull
  public final ImageView goldencoinIcon;

  @NonNull
  public final TextView goldencoinLabel;

  @NonNull
  public final TextView goldencoinPrice;

  @NonNull
  public final TextView goldencoinPriceSymbol;

  /**
   * Set to the same object as rootView in bind, so this field and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout goldencoinRecyclerItem;

  private ActivityGoldencoinDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View goldencoinBg, @NonNull TextView goldencoinGoldCount,
      @NonNull ImageView goldencoinIcon, @NonNull TextView goldencoinLabel,
      @NonNull TextView goldencoinPrice, @NonNull TextView goldencoinPriceSymbol,
      @NonNull ConstraintLayout goldencoinRecyclerItem) {
    this.rootView = rootView;
    this.goldencoinBg = goldencoinBg;
    this.goldencoinGoldCount = goldencoinGoldCount;
    this.goldencoinIcon = goldencoinIcon;
    this.goldencoinLabel = goldencoinLabel;
    this.goldencoinPrice = goldencoinPrice;
    this.goldencoinPriceSymbol = goldencoinPriceSymbol;
    this.goldencoinRecyclerItem = goldencoinRecyclerItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoldencoinDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no parent layout params are applied to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoldencoinDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here. When a parent is given it still supplies layout
    // params, and addView below does the attaching, so bind always gets the inflated root rather
    // than the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131558541, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoldencoinDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, and the lookups run in a fixed order. A break out of
    // this labelled block therefore leaves id holding the first view that was not found.
    missingId: {
      id = 2131365470;
      // findChildViewById searches below rootView, not rootView itself, which is why the item
      // container further down is taken from rootView directly.
      View goldencoinBg = ViewBindings.findChildViewById(rootView, id);
      if (goldencoinBg == null) {
        break missingId;
      }

      id = 2131365475;
      TextView goldencoinGoldCount = ViewBindings.findChildViewById(rootView, id);
      if (goldencoinGoldCount == null) {
        break missingId;
      }

      id = 2131365476;
      ImageView goldencoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (goldencoinIcon == null) {
        break missingId;
      }

      id = 2131365478;
      TextView goldencoinLabel = ViewBindings.findChildViewById(rootView, id);
      if (goldencoinLabel == null) {
        break missingId;
      }

      id = 2131365480;
      TextView goldencoinPrice = ViewBindings.findChildViewById(rootView, id);
      if (goldencoinPrice == null) {
        break missingId;
      }

      id = 2131365481;
      TextView goldencoinPriceSymbol = ViewBindings.findChildViewById(rootView, id);
      if (goldencoinPriceSymbol == null) {
        break missingId;
      }

      // The root doubles as the item container. This cast, like the one below, throws
      // ClassCastException if the bound view is not a ConstraintLayout.
      ConstraintLayout goldencoinRecyclerItem = (ConstraintLayout) rootView;

      return new ActivityGoldencoinDetailItemBinding((ConstraintLayout) rootView, goldencoinBg,
          goldencoinGoldCount, goldencoinIcon, goldencoinLabel, goldencoinPrice,
          goldencoinPriceSymbol, goldencoinRecyclerItem);
    }
    // Reached only after a break. For example, if the icon lookup fails, id still holds the icon's
    // id and its resource name goes into the message. getResourceName itself throws
    // Resources.NotFoundException for an id without a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
