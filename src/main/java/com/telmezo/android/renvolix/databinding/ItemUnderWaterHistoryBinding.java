/*
 * Holds direct references to the six child views of the item_under_water_history layout, so a list
 * row can be filled without repeated id lookups. Callers either inflate the layout through one of
 * the two inflate overloads, both of which end in bind, or pass an already inflated root straight
 * to bind. bind looks up each child by id in a fixed order and builds the holder only once every
 * child is found; otherwise it throws. Beyond the view references the holder keeps no state, and
 * getRoot returns the same root view that bind received.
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

public final class ItemUnderWaterHistoryBinding implements ViewBinding {
  /**
   * The layout's root, cast to ConstraintLayout in bind and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemUnderWaterHistoryCoinCount;

  @NonNull
  public final ImageView itemUnderWaterHistoryCoinIcon;

  @NonNull
  public final TextView itemUnderWaterHistoryDetail;

  @NonNull
  public final TextView itemUnderWaterHistoryGiftCount;

  @NonNull
  public final ImageView itemUnderWaterHistoryIv;

  @NonNull
  public final TextView itemUnderWaterHistoryTime;

  private ItemUnderWaterHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemUnderWaterHistoryCoinCount,
      @NonNull ImageView itemUnderWaterHistoryCoinIcon,
      @NonNull TextView itemUnderWaterHistoryDetail,
      @NonNull TextView itemUnderWaterHistoryGiftCount,
      @NonNull ImageView itemUnderWaterHistoryIv,
      @NonNull TextView itemUnderWaterHistoryTime) {
    this.rootView = rootView;
    this.itemUnderWaterHistoryCoinCount = itemUnderWaterHistoryCoinCount;
    this.itemUnderWaterHistoryCoinIcon = itemUnderWaterHistoryCoinIcon;
    this.itemUnderWaterHistoryDetail = itemUnderWaterHistoryDetail;
    this.itemUnderWaterHistoryGiftCount = itemUnderWaterHistoryGiftCount;
    this.itemUnderWaterHistoryIv = itemUnderWaterHistoryIv;
    this.itemUnderWaterHistoryTime = itemUnderWaterHistoryTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnderWaterHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to turn the root's XML layout_ attributes into
    // layout params, so whoever adds the row later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnderWaterHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, because a true value would make
    // inflate return the parent instead of the layout root; the parent is passed only so the root
    // gets layout params of the parent's type.
    View root = inflater.inflate(R.layout.item_under_water_history, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnderWaterHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: if coinCount is found but coinIcon is not, id holds the coinIcon id when the break
    // runs, and the three later lookups are never attempted.
    missingId: {
      id = R.id.item_under_water_history_coinCount;
      // findChildViewById is generic, so its result is cast to the declared type; a child with
      // this id but of another class fails with ClassCastException rather than returning null.
      TextView itemUnderWaterHistoryCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (itemUnderWaterHistoryCoinCount == null) {
        break missingId;
      }

      id = R.id.item_under_water_history_coinIcon;
      ImageView itemUnderWaterHistoryCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemUnderWaterHistoryCoinIcon == null) {
        break missingId;
      }

      id = R.id.item_under_water_history_detail;
      TextView itemUnderWaterHistoryDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemUnderWaterHistoryDetail == null) {
        break missingId;
      }

      id = R.id.item_under_water_history_giftCount;
      TextView itemUnderWaterHistoryGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (itemUnderWaterHistoryGiftCount == null) {
        break missingId;
      }

      id = R.id.item_under_water_history_iv;
      ImageView itemUnderWaterHistoryIv = ViewBindings.findChildViewById(rootView, id);
      if (itemUnderWaterHistoryIv == null) {
        break missingId;
      }

      id = R.id.item_under_water_history_time;
      TextView itemUnderWaterHistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (itemUnderWaterHistoryTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here.
      return new ItemUnderWaterHistoryBinding((ConstraintLayout) rootView,
          itemUnderWaterHistoryCoinCount, itemUnderWaterHistoryCoinIcon,
          itemUnderWaterHistoryDetail, itemUnderWaterHistoryGiftCount, itemUnderWaterHistoryIv,
          itemUnderWaterHistoryTime);
    }
    // getResourceName returns the package:type/entry form, so the message names the missing view's
    // id entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
