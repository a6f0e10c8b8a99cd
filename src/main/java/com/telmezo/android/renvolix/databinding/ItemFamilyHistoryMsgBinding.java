/*
 * Wraps the item_family_history_msg layout, a RelativeLayout with a notice text and a notice time
 * text. inflate builds the tree and calls bind, which finds both TextViews by id and throws a
 * NullPointerException naming the first that is absent.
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

public final class ItemFamilyHistoryMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noticeTextTv;

  @NonNull
  public final TextView noticeTimeTv;

  private ItemFamilyHistoryMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView noticeTextTv, @NonNull TextView noticeTimeTv) {
    this.rootView = rootView;
    this.noticeTextTv = noticeTextTv;
    this.noticeTimeTv = noticeTimeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyHistoryMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyHistoryMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is inflated against parent
    // without attaching and then added with addView.
    View root = inflater.inflate(R.layout.item_family_history_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyHistoryMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.notice_text_tv;
      TextView noticeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTextTv == null) {
        break missingId;
      }

      id = R.id.notice_time_tv;
      TextView noticeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTimeTv == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast fails with ClassCastException if the layout root is not a
      // RelativeLayout.
      return new ItemFamilyHistoryMsgBinding((RelativeLayout) rootView, noticeTextTv, noticeTimeTv);
    }
    // id holds notice_time_tv only if notice_text_tv was found first, so a layout missing both
    // reports notice_text_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
