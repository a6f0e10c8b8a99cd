/*
 * Binds the item_live_room_gift_other_show layout, whose root is a single TextView. inflate
 * produces that TextView and hands it to bind. bind stores the one view both as the root and as
 * giftOtherShowContent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ItemLiveRoomGiftOtherShowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView giftOtherShowContent;

  private ItemLiveRoomGiftOtherShowBinding(@NonNull TextView rootView,
      @NonNull TextView giftOtherShowContent) {
    this.rootView = rootView;
    this.giftOtherShowContent = giftOtherShowContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomGiftOtherShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomGiftOtherShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so it takes its layout params from parent, and
    // addView attaches it only on request. A null parent together with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.item_live_room_gift_other_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomGiftOtherShowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no child views, so the root itself serves as the content TextView. Any other
    // view type causes a ClassCastException here.
    TextView giftOtherShowContent = (TextView) rootView;

    return new ItemLiveRoomGiftOtherShowBinding((TextView) rootView, giftOtherShowContent);
  }
}
