/*
 * Binds dialog_add_calendar, a ConstraintLayout holding four required text views, and exposes the
 * root a second time as the root field. inflate creates the tree and hands it to bind. bind looks
 * up the four text views in turn and constructs the holder only when all exist; otherwise it
 * throws with the full resource name of the first missing id.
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

public final class DialogAddCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calendarCancelBtn;

  @NonNull
  public final TextView calendarConfirmBtn;

  @NonNull
  public final TextView calendarContent;

  @NonNull
  public final TextView calendarTitle;

  /**
   * Same object as rootView; both are set from one cast in bind.
   */
  @NonNull
  public final ConstraintLayout root;

  private DialogAddCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calendarCancelBtn, @NonNull TextView calendarConfirmBtn,
      @NonNull TextView calendarContent, @NonNull TextView calendarTitle,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.calendarCancelBtn = calendarCancelBtn;
    this.calendarConfirmBtn = calendarConfirmBtn;
    this.calendarContent = calendarContent;
    this.calendarTitle = calendarTitle;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; a non-null parent is required when attachToParent
    // is true, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_add_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow the order cancel, confirm, content, title; with calendar_confirm_btn and
    // calendar_title both absent, the message names calendar_confirm_btn.
    missingId: {
      id = R.id.calendar_cancel_btn;
      TextView calendarCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (calendarCancelBtn == null) {
        break missingId;
      }

      id = R.id.calendar_confirm_btn;
      TextView calendarConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (calendarConfirmBtn == null) {
        break missingId;
      }

      id = R.id.calendar_content;
      TextView calendarContent = ViewBindings.findChildViewById(rootView, id);
      if (calendarContent == null) {
        break missingId;
      }

      id = R.id.calendar_title;
      TextView calendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarTitle == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so it adds no failure case.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new DialogAddCalendarBinding((ConstraintLayout) rootView, calendarCancelBtn,
          calendarConfirmBtn, calendarContent, calendarTitle, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
