/*
 * Binds the item_gift_history_month layout to a holder for three children: two text views and a
 * plain divider view. bind looks them up in field order and stops at the first one it cannot find.
 * It then throws with that id's resource name. The inflate overloads only produce the root view
 * and hand it to bind. The root must be a ConstraintLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemGiftHistoryMonthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView selectedTime;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View tvGiftDivider;

  @NonNull
  public final TextView tvNoData;

  private ItemGiftHistoryMonthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView selectedTime, @NonNull View tvGiftDivider, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.selectedTime = selectedTime;
    this.tvGiftDivider = tvGiftDivider;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftHistoryMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftHistoryMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below. A true attachToParent with a null parent therefore fails
    // there.
    View root = inflater.inflate(R.layout.item_gift_history_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftHistoryMonthBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order selected_time, tv_gift_divider, tv_no_data. If only tv_no_data is
    // absent, the first two succeed and the third break leaves id as R.id.tv_no_data, so the
    // message names that view. Only the first missing view is ever reported.
    missingId: {
      id = R.id.selected_time;
      TextView selectedTime = ViewBindings.findChildViewById(rootView, id);
      if (selectedTime == null) {
        break missingId;
      }

      id = R.id.tv_gift_divider;
      View tvGiftDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDivider == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other ViewGroup type.
      return new ItemGiftHistoryMonthBinding((ConstraintLayout) rootView, selectedTime,
          tvGiftDivider, tvNoData);
    }
    // getResourceName converts the saved int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
