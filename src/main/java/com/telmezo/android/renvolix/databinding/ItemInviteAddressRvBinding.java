/*
 * Wraps the item_invite_address_rv layout so callers get its avatar, name, operate and
 * phone-number views as typed fields without repeated lookups. Callers can inflate the layout,
 * optionally adding it to a parent, or bind a view that is already inflated. Both paths end in
 * bind, which finds each child by ID and builds the holder only when all four are present.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemInviteAddressRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView itemAddressAvatar;

  @NonNull
  public final TextView itemAddressName;

  @NonNull
  public final TextView itemAddressOperate;

  @NonNull
  public final TextView itemAddressPhoneNumber;

  private ItemInviteAddressRvBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView itemAddressAvatar, @NonNull TextView itemAddressName,
      @NonNull TextView itemAddressOperate, @NonNull TextView itemAddressPhoneNumber) {
    this.rootView = rootView;
    this.itemAddressAvatar = itemAddressAvatar;
    this.itemAddressName = itemAddressName;
    this.itemAddressOperate = itemAddressOperate;
    this.itemAddressPhoneNumber = itemAddressPhoneNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteAddressRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteAddressRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attachment stays
    // false here and is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_invite_address_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteAddressRvBinding bind(@NonNull View rootView) {
    // id holds the last ID tried, so after a break out of the labeled block it names the first
    // view that was not found.
    int id;
    missingId: {
      id = R.id.item_address_avatar;
      RoundCornerImageView itemAddressAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAddressAvatar == null) {
        break missingId;
      }

      id = R.id.item_address_name;
      TextView itemAddressName = ViewBindings.findChildViewById(rootView, id);
      if (itemAddressName == null) {
        break missingId;
      }

      id = R.id.item_address_operate;
      TextView itemAddressOperate = ViewBindings.findChildViewById(rootView, id);
      if (itemAddressOperate == null) {
        break missingId;
      }

      id = R.id.item_address_phone_number;
      TextView itemAddressPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemAddressPhoneNumber == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of any other type fails here with a
      // ClassCastException.
      return new ItemInviteAddressRvBinding((RelativeLayout) rootView, itemAddressAvatar,
          itemAddressName, itemAddressOperate, itemAddressPhoneNumber);
    }
    // This line is reached only through a break. The numeric ID is turned into its resource name
    // so the exception message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
