/*
 * Binds gift_panel_purchase_discount_layout, a LinearLayout root with one ImageView and two
 * TextViews. The inflate overloads load the layout and call bind, which fetches the three children
 * by ID and returns the holder, or throws naming the first one that is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class GiftPanelPurchaseDiscountLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView micTv;

  @NonNull
  public final TextView timeTv;

  private GiftPanelPurchaseDiscountLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bg, @NonNull TextView micTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.bg = bg;
    this.micTv = micTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPanelPurchaseDiscountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftPanelPurchaseDiscountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build the root's layout params; attaching is up to the caller below,
    // and asking for it with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.gift_panel_purchase_discount_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPanelPurchaseDiscountLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookups run in the order bg, mic_tv, time_tv, so if both bg and time_tv are absent only bg
      // is reported.
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.mic_tv;
      TextView micTv = ViewBindings.findChildViewById(rootView, id);
      if (micTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root is cast only after the three lookups, so a wrong root type shows up as
      // ClassCastException only once all the children exist.
      return new GiftPanelPurchaseDiscountLayoutBinding((LinearLayout) rootView, bg, micTv, timeTv);
    }
    // Converts the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
