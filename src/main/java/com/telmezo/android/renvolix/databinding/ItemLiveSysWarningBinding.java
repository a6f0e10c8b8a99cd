/*
 * Wraps the item_live_sys_warning layout, whose root is itself a TextView, so there are no child
 * lookups. bind casts the root and stores it twice, as the root and as the one public field.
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

public final class ItemLiveSysWarningBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemLiveRoomSysWarning;

  private ItemLiveSysWarningBinding(@NonNull TextView rootView,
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
  public static ItemLiveSysWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveSysWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_sys_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveSysWarningBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java and would yield a binding holding nulls, so a null root is
    // rejected here with the argument's name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root. Any other view type fails this cast with ClassCastException.
    TextView itemLiveRoomSysWarning = (TextView) rootView;

    return new ItemLiveSysWarningBinding((TextView) rootView, itemLiveRoomSysWarning);
  }
}
