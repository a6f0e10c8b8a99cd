/*
 * Binds the item_live_sys_warning_video layout, whose only element is a root TextView, by the same
 * steps as the non-video warning binding; only the inflated layout differs.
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

public final class ItemLiveSysWarningVideoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemLiveRoomSysWarning;

  private ItemLiveSysWarningVideoBinding(@NonNull TextView rootView,
      @NonNull TextView itemLiveRoomSysWarning) {
    this.rootView = rootView;
    this.itemLiveRoomSysWarning = itemLiveRoomSysWarning;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveSysWarningVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveSysWarningVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_sys_warning_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveSysWarningVideoBinding bind(@NonNull View rootView) {
    // A null cast would succeed and produce a binding holding nulls, so null is rejected up front
    // with the argument's name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView itemLiveRoomSysWarning = (TextView) rootView;

    // Both constructor arguments are the same TextView, so getRoot and itemLiveRoomSysWarning
    // return one object.
    return new ItemLiveSysWarningVideoBinding((TextView) rootView, itemLiveRoomSysWarning);
  }
}
