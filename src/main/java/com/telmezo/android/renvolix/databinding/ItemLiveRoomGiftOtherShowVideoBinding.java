/*
 * Binds the item_live_room_gift_other_show_video layout, whose root is a single TextView. inflate
 * creates it from XML and delegates to bind. bind performs no id lookups and exposes the root
 * again as giftOtherShowContent.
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

public final class ItemLiveRoomGiftOtherShowVideoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView giftOtherShowContent;

  private ItemLiveRoomGiftOtherShowVideoBinding(@NonNull TextView rootView,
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
  public static ItemLiveRoomGiftOtherShowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomGiftOtherShowVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root while still using parent for its
    // layout params. Attaching happens on the next line only when asked, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_live_room_gift_other_show_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomGiftOtherShowVideoBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with the message rootView, so the cast below never sees
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // giftOtherShowContent and getRoot() refer to the same TextView. A root of any other type
    // fails this cast.
    TextView giftOtherShowContent = (TextView) rootView;

    return new ItemLiveRoomGiftOtherShowVideoBinding((TextView) rootView, giftOtherShowContent);
  }
}
