/*
 * Binds a second exit-confirmation dialog layout with six children: a title, a cancel text, one
 * exit text, a hint text and two divider views under a ConstraintLayout root. inflate creates the
 * tree and passes it to bind. bind looks up each child in order and stops with a
 * NullPointerException naming the first ID it cannot find. When all six lookups succeed, it builds
 * a holder whose final fields and getRoot give typed access to the layout.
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

public final class DialogLiveroomFamilyPresenterExitConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView familyRoomExitConfirmDialogCancel;

  @NonNull
  public final View familyRoomExitConfirmDialogDivider1;

  @NonNull
  public final View familyRoomExitConfirmDialogDivider2;

  @NonNull
  public final TextView familyRoomExitConfirmDialogExit;

  @NonNull
  public final TextView familyRoomExitConfirmDialogExitHint;

  @NonNull
  public final TextView familyRoomExitConfirmDialogTitle;

  /**
   * Only bind calls this constructor, and only after it has checked each of the six views for
   * null.
   */
  private DialogLiveroomFamilyPresenterExitConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView familyRoomExitConfirmDialogCancel,
      @NonNull View familyRoomExitConfirmDialogDivider1,
      @NonNull View familyRoomExitConfirmDialogDivider2,
      @NonNull TextView familyRoomExitConfirmDialogExit,
      @NonNull TextView familyRoomExitConfirmDialogExitHint,
      @NonNull TextView familyRoomExitConfirmDialogTitle) {
    this.rootView = rootView;
    this.familyRoomExitConfirmDialogCancel = familyRoomExitConfirmDialogCancel;
    this.familyRoomExitConfirmDialogDivider1 = familyRoomExitConfirmDialogDivider1;
    this.familyRoomExitConfirmDialogDivider2 = familyRoomExitConfirmDialogDivider2;
    this.familyRoomExitConfirmDialogExit = familyRoomExitConfirmDialogExit;
    this.familyRoomExitConfirmDialogExitHint = familyRoomExitConfirmDialogExitHint;
    this.familyRoomExitConfirmDialogTitle = familyRoomExitConfirmDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveroomFamilyPresenterExitConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveroomFamilyPresenterExitConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false on the inflate call so the layout's own root comes back for bind. A
    // caller that passes true must also pass a non-null parent, which addView then uses.
    View root = inflater.inflate(2131558891, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveroomFamilyPresenterExitConfirmBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for all six lookups: a null result breaks to the
    // throw, and the ID that failed is still in id at that point.
    missingId: {
      // The cancel, first divider, second divider and title lookups use the same ID literals as
      // the owner exit-confirm binding, so both layouts must define children under those IDs.
      id = 2131364731;
      TextView familyRoomExitConfirmDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (familyRoomExitConfirmDialogCancel == null) {
        break missingId;
      }

      id = 2131364732;
      View familyRoomExitConfirmDialogDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (familyRoomExitConfirmDialogDivider1 == null) {
        break missingId;
      }

      id = 2131364733;
      View familyRoomExitConfirmDialogDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (familyRoomExitConfirmDialogDivider2 == null) {
        break missingId;
      }

      // The exit and hint lookups use IDs of their own; the owner variant binds its exit texts
      // under other IDs.
      id = 2131364735;
      TextView familyRoomExitConfirmDialogExit = ViewBindings.findChildViewById(rootView, id);
      if (familyRoomExitConfirmDialogExit == null) {
        break missingId;
      }

      id = 2131364739;
      TextView familyRoomExitConfirmDialogExitHint = ViewBindings.findChildViewById(rootView, id);
      if (familyRoomExitConfirmDialogExitHint == null) {
        break missingId;
      }

      id = 2131364740;
      TextView familyRoomExitConfirmDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (familyRoomExitConfirmDialogTitle == null) {
        break missingId;
      }

      // The holder is built only after every lookup has passed. The cast to ConstraintLayout fails
      // if the layout's root is a different type.
      return new DialogLiveroomFamilyPresenterExitConfirmBinding((ConstraintLayout) rootView,
          familyRoomExitConfirmDialogCancel, familyRoomExitConfirmDialogDivider1,
          familyRoomExitConfirmDialogDivider2, familyRoomExitConfirmDialogExit,
          familyRoomExitConfirmDialogExitHint, familyRoomExitConfirmDialogTitle);
    }
    // The numeric ID is turned into its resource name, so the exception says which child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
