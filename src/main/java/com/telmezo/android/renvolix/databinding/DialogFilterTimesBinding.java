/*
 * Binds the dialog_filter_times layout: a LinearLayout root with a confirm TextView and two
 * WheelView pickers bound from dialog_month_picker and dialog_year_picker. inflate builds the tree
 * and passes it to bind, which resolves the three views in the order confirm, month, year and
 * stops at the first one missing. All fields are final and are set once in the private
 * constructor.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.telmezo.android.renvolix.R;

public final class DialogFilterTimesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogAgeConfirm;

  @NonNull
  public final WheelView dialogMonthPicker;

  @NonNull
  public final WheelView dialogYearPicker;

  private DialogFilterTimesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogAgeConfirm, @NonNull WheelView dialogMonthPicker,
      @NonNull WheelView dialogYearPicker) {
    this.rootView = rootView;
    this.dialogAgeConfirm = dialogAgeConfirm;
    this.dialogMonthPicker = dialogMonthPicker;
    this.dialogYearPicker = dialogYearPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below rather than by the inflater; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_filter_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterTimesBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the exception reports the one that failed: if
    // dialog_month_picker is absent, the message names it and dialog_year_picker is never looked
    // up.
    missingId: {
      id = R.id.dialog_age_confirm;
      TextView dialogAgeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogAgeConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_month_picker;
      WheelView dialogMonthPicker = ViewBindings.findChildViewById(rootView, id);
      if (dialogMonthPicker == null) {
        break missingId;
      }

      id = R.id.dialog_year_picker;
      WheelView dialogYearPicker = ViewBindings.findChildViewById(rootView, id);
      if (dialogYearPicker == null) {
        break missingId;
      }

      return new DialogFilterTimesBinding((LinearLayout) rootView, dialogAgeConfirm,
          dialogMonthPicker, dialogYearPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
