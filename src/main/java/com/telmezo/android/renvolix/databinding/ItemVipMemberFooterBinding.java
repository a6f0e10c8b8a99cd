/*
 * Binds the item_vip_member_footer layout, whose FrameLayout root has no child views exposed, so
 * the binding holds just the root.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ItemVipMemberFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only bind calls this, with the root already cast.
   */
  private ItemVipMemberFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipMemberFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached; the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipMemberFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_member_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipMemberFooterBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are checked: any FrameLayout root is accepted, and any other view type throws
    // ClassCastException.
    return new ItemVipMemberFooterBinding((FrameLayout) rootView);
  }
}
