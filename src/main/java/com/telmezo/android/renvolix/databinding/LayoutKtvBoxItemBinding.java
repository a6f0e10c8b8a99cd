/*
 * Binds a box item layout of seven views that is merged into a caller's container: a countdown
 * text, an icon, an opened-gift container with its count and icon, an open button text and a wait
 * text. inflate adds the layout's views directly into the given parent and binds that parent, so
 * the parent becomes the root. bind resolves the seven views in a fixed order and throws on the
 * first one that is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class LayoutKtvBoxItemBinding implements ViewBinding {
  /**
   * The container given to inflate or bind; it is kept as a plain View, so bind does no cast on
   * it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ktvBoxCountdown;

  @NonNull
  public final ImageView ktvBoxIcon;

  /**
   * Looked up by id like the other views rather than taken from the root.
   */
  @NonNull
  public final ConstraintLayout ktvBoxInfoOpenedGift;

  @NonNull
  public final TextView ktvBoxOpenBtn;

  @NonNull
  public final TextView ktvBoxOpenedGiftCount;

  @NonNull
  public final RoundCornerImageView ktvBoxOpenedGiftIcon;

  @NonNull
  public final TextView ktvBoxWait;

  private LayoutKtvBoxItemBinding(@NonNull View rootView, @NonNull TextView ktvBoxCountdown,
      @NonNull ImageView ktvBoxIcon, @NonNull ConstraintLayout ktvBoxInfoOpenedGift,
      @NonNull TextView ktvBoxOpenBtn, @NonNull TextView ktvBoxOpenedGiftCount,
      @NonNull RoundCornerImageView ktvBoxOpenedGiftIcon, @NonNull TextView ktvBoxWait) {
    this.rootView = rootView;
    this.ktvBoxCountdown = ktvBoxCountdown;
    this.ktvBoxIcon = ktvBoxIcon;
    this.ktvBoxInfoOpenedGift = ktvBoxInfoOpenedGift;
    this.ktvBoxOpenBtn = ktvBoxOpenBtn;
    this.ktvBoxOpenedGiftCount = ktvBoxOpenedGiftCount;
    this.ktvBoxOpenedGiftIcon = ktvBoxOpenedGiftIcon;
    this.ktvBoxWait = ktvBoxWait;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKtvBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not checked at run time, so this guard gives a null parent a clear
    // message before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent during inflation, so the bind call below must search
    // parent.
    inflater.inflate(R.layout.layout_ktv_box_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutKtvBoxItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if that view is missing.
    int id;
    // Order is countdown, icon, opened-gift container, open button, gift count, gift icon, wait;
    // if the countdown is found but the icon is not, the exception names ktv_box_icon and the
    // remaining five are never searched.
    missingId: {
      id = R.id.ktv_box_countdown;
      TextView ktvBoxCountdown = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxCountdown == null) {
        break missingId;
      }

      id = R.id.ktv_box_icon;
      ImageView ktvBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxIcon == null) {
        break missingId;
      }

      id = R.id.ktv_box_info_opened_gift;
      ConstraintLayout ktvBoxInfoOpenedGift = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxInfoOpenedGift == null) {
        break missingId;
      }

      id = R.id.ktv_box_open_btn;
      TextView ktvBoxOpenBtn = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxOpenBtn == null) {
        break missingId;
      }

      id = R.id.ktv_box_opened_gift_count;
      TextView ktvBoxOpenedGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxOpenedGiftCount == null) {
        break missingId;
      }

      id = R.id.ktv_box_opened_gift_icon;
      RoundCornerImageView ktvBoxOpenedGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxOpenedGiftIcon == null) {
        break missingId;
      }

      id = R.id.ktv_box_wait;
      TextView ktvBoxWait = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxWait == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, which keeps every NonNull field
      // filled.
      return new LayoutKtvBoxItemBinding(rootView, ktvBoxCountdown, ktvBoxIcon, ktvBoxInfoOpenedGift,
          ktvBoxOpenBtn, ktvBoxOpenedGiftCount, ktvBoxOpenedGiftIcon, ktvBoxWait);
    }
    // Only a break leads here, so id holds the first missing view in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
