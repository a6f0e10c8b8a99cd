/*
 * Binds dialog_age_choose, a LinearLayout holding two text views and three WheelView pickers, into
 * a holder of final fields. inflate builds the tree from the layout and passes its root to bind,
 * which resolves all five children by id and returns the holder only when every lookup succeeds. A
 * missing child stops binding with an exception naming its resource id, so callers never receive a
 * partly bound holder.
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

public final class DialogAgeChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogAgeConfirm;

  @NonNull
  public final TextView dialogAgeTitle;

  @NonNull
  public final WheelView dialogDayPicker;

  @NonNull
  public final WheelView dialogMonthPicker;

  @NonNull
  public final WheelView dialogYearPicker;

  private DialogAgeChooseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogAgeConfirm, @NonNull TextView dialogAgeTitle,
      @NonNull WheelView dialogDayPicker, @NonNull WheelView dialogMonthPicker,
      @NonNull WheelView dialogYearPicker) {
    this.rootView = rootView;
    this.dialogAgeConfirm = dialogAgeConfirm;
    this.dialogAgeTitle = dialogAgeTitle;
    this.dialogDayPicker = dialogDayPicker;
    this.dialogMonthPicker = dialogMonthPicker;
    this.dialogYearPicker = dialogYearPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is attached only once, by addView below; parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.dialog_age_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgeChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups go confirm, title, day, month, year; if dialog_day_picker and dialog_year_picker are
    // both absent, dialog_day_picker is the id reported.
    missingId: {
      id = R.id.dialog_age_confirm;
      TextView dialogAgeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogAgeConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_age_title;
      TextView dialogAgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogAgeTitle == null) {
        break missingId;
      }

      id = R.id.dialog_day_picker;
      // WheelView comes from an external widget library; a view of another class under this id
      // throws ClassCastException on assignment rather than being treated as missing.
      WheelView dialogDayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dialogDayPicker == null) {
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

      return new DialogAgeChooseBinding((LinearLayout) rootView, dialogAgeConfirm, dialogAgeTitle,
          dialogDayPicker, dialogMonthPicker, dialogYearPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
