/*
 * Wraps a layout whose root is the TextView tvContent, so the root and the field are one view.
 * inflate builds it and calls bind, which rejects a null root and otherwise casts it.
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

public final class ItemLiveRoomColorTipLayoutVideoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvContent;

  private ItemLiveRoomColorTipLayoutVideoBinding(@NonNull TextView rootView,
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
  public static ItemLiveRoomColorTipLayoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomColorTipLayoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so that combination needs a parent.
    View root = inflater.inflate(R.layout.item_live_room_color_tip_layout_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomColorTipLayoutVideoBinding bind(@NonNull View rootView) {
    // Needed because casting null raises nothing; without it the binding would carry null in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id is done, because the root itself is tvContent.
    TextView tvContent = (TextView) rootView;

    return new ItemLiveRoomColorTipLayoutVideoBinding((TextView) rootView, tvContent);
  }
}
