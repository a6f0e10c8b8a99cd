/*
 * Wraps a layout whose whole tree is a single TextView, so there are no descendants to look up and
 * bind only casts the root. The same TextView object fills both rootView and itemCommonTxt, so
 * getRoot and the public field refer to one view.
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

/**
 * A view binding class for the layout file {@code item_official_room_invite_spinner_dropdown_item.xml}.
 */
public final class ItemOfficialRoomInviteSpinnerDropdownItemBinding implements ViewBinding {

  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemCommonTxt;

  private ItemOfficialRoomInviteSpinnerDropdownItemBinding(@NonNull TextView rootView,
      @NonNull TextView itemCommonTxt) {
    this.rootView = rootView;
    this.itemCommonTxt = itemCommonTxt;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficialRoomInviteSpinnerDropdownItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflated with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficialRoomInviteSpinnerDropdownItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_official_room_invite_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficialRoomInviteSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a binding with null fields, so null is rejected here
    // with the argument's name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout root is not a TextView; no resource name is
    // looked up because there are no child ids.
    TextView itemCommonTxt = (TextView) rootView;

    return new ItemOfficialRoomInviteSpinnerDropdownItemBinding((TextView) rootView,
        itemCommonTxt);
  }
}
