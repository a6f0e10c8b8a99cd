/*
 * Binds the item_live_room_get_lucky_bag_video layout, whose root is a lone TextView. inflate
 * creates that TextView from XML and hands it to bind. bind exposes the one view twice: as the
 * root and as tvContent.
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

public final class ItemLiveRoomGetLuckyBagVideoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvContent;

  private ItemLiveRoomGetLuckyBagVideoBinding(@NonNull TextView rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomGetLuckyBagVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomGetLuckyBagVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and is added to parent only when attachToParent is true. In
    // that case parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_live_room_get_lucky_bag_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomGetLuckyBagVideoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the layout has no children: tvContent is the same object as the
    // root, and the cast fails for any non-TextView root.
    TextView tvContent = (TextView) rootView;

    return new ItemLiveRoomGetLuckyBagVideoBinding((TextView) rootView, tvContent);
  }
}
