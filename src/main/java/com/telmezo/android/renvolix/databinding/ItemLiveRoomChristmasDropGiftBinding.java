/*
 * Binds a layout that is nothing but a TextView, exposing it as both the root and the content
 * field. inflate builds it and bind wraps it. There are no children to search, so binding fails
 * only on a null root or a root that is not a TextView.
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

public final class ItemLiveRoomChristmasDropGiftBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemLiveRoomChristmasDropGiftContent;

  private ItemLiveRoomChristmasDropGiftBinding(@NonNull TextView rootView,
      @NonNull TextView itemLiveRoomChristmasDropGiftContent) {
    this.rootView = rootView;
    this.itemLiveRoomChristmasDropGiftContent = itemLiveRoomChristmasDropGiftContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomChristmasDropGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomChristmasDropGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_room_christmas_drop_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomChristmasDropGiftBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the casts below, since casting null succeeds. The
    // binding would then hold null in fields marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root, so text set through this field shows in the view
    // returned by getRoot.
    TextView itemLiveRoomChristmasDropGiftContent = (TextView) rootView;

    return new ItemLiveRoomChristmasDropGiftBinding((TextView) rootView,
        itemLiveRoomChristmasDropGiftContent);
  }
}
