/*
 * Binds the item_vip_member_bottom_tip layout, whose root is itself the TextView, so no child
 * lookup is needed.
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

public final class ItemVipMemberBottomTipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvBottomTip;

  private ItemVipMemberBottomTipBinding(@NonNull TextView rootView, @NonNull TextView tvBottomTip) {
    this.rootView = rootView;
    this.tvBottomTip = tvBottomTip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipMemberBottomTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipMemberBottomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_member_bottom_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipMemberBottomTipBinding bind(@NonNull View rootView) {
    // @NonNull does not stop a null at run time, so this check fails with the message rootView
    // before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and tvBottomTip are the same object; a root that is not a TextView throws
    // ClassCastException here.
    TextView tvBottomTip = (TextView) rootView;

    return new ItemVipMemberBottomTipBinding((TextView) rootView, tvBottomTip);
  }
}
