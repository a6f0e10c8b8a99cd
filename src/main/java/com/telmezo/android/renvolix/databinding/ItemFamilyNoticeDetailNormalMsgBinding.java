/*
 * Wraps the item_family_notice_detail_normal_msg layout, exposing only its root ConstraintLayout,
 * since no child views are looked up. inflate builds the view from the layout resource and passes
 * it to bind, which rejects a null root and otherwise wraps it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ItemFamilyNoticeDetailNormalMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemFamilyNoticeDetailNormalMsgBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyNoticeDetailNormalMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyNoticeDetailNormalMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_family_notice_detail_normal_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyNoticeDetailNormalMsgBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is the only failure
    // checked, reported with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the view is not a ConstraintLayout.
    return new ItemFamilyNoticeDetailNormalMsgBinding((ConstraintLayout) rootView);
  }
}
