/*
 * Binds an exit-confirmation dialog layout: a title, a cancel text, two exit texts, a hint text
 * and three plain divider views under a ConstraintLayout root. inflate creates the tree and always
 * passes it through bind. bind resolves the eight children one by one and either builds the holder
 * or throws a NullPointerException that names the first child it could not find. After
 * construction every field is final and non-null, so callers can use them without checks.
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

public final class DialogLiveroomFamilyOwnerExitConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView familyRoomExitConfirmDialogCancel;

  /**
   * The three dividers are typed as plain View, so callers get no widget-specific methods on them
   * unless they cast.
   */
  @NonNull
  public final View familyRoomExitConfirmDialogDivider1;

  @NonNull
  public final View familyRoomExitConfirmDialogDivider2;

  @NonNull
  public final View familyRoomExitConfirmDialogDivider3;

  @NonNull
  public final TextView familyRoomExitConfirmDialogExitAndClose;

  @NonNull
  public final TextView familyRoomExitConfirmDialogExitAndRetain;

  @NonNull
  public final TextView familyRoomExitConfirmDialogExitAndRetainHint;

  @NonNull
  public final TextView familyRoomExitConfirmDialogTitle;

  /**
   * The constructor is private, so a holder can only come from bind, after all eight references
   * have been found.
   */
  private DialogLiveroomFamilyOwnerExitConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView familyRoomExitConfirmDialogCancel,
      @NonNull View familyRoomExitConfirmDialogDivider1,
      @NonNull View familyRoomExitConfirmDialogDivider2,
      @NonNull View familyRoomExitConfirmDialogDivider3,
      @NonNull TextView familyRoomExitConfirmDialogExitAndClose,
      @NonNull TextView familyRoomExitConfirmDialogExitAndRetain,
      @NonNull TextView familyRoomExitConfirmDialogExitAndRetainHint,
      @NonNull TextView familyRoomExitConfirmDialogTitle) {
    this.rootView = rootView;
    this.familyRoomExitConfirmDialogCancel = familyRoomExitConfirmDialogCancel;
    this.familyRoomExitConfirmDialogDivider1 = familyRoomExitConfirmDialogDivider1;
    this.familyRoomExitConfirmDialogDivider2 = familyRoomExitConfirmDialogDivider2;
    this.familyRoomExitConfirmDialogDivider3 = familyRoomExitConfirmDialogDivider3;
    this.familyRoomExitConfirmDialogExitAndClose = familyRoomExitConfirmDialogExitAndClose;
    this.familyRoomExitConfirmDialogExitAndRetain = familyRoomExitConfirmDialogExitAndRetain;
    this.familyRoomExitConfirmDialogExitAndRetainHint = familyRoomExitConfirmDialogExitAndRetainHint;
    this.familyRoomExitConfirmDialogTitle = familyRoomExitConfirmDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveroomFamilyOwnerExitConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveroomFamilyOwnerExitConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself; the optional addView
    // below then attaches it, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(2131558890, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveroomFamilyOwnerExitConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id first. A null result breaks out of this block to the throw
    // below, with id still holding the failed ID. Later lookups are skipped, so only the first
    // missing child is reported.
    missingId: {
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

      id = 2131364734;
      View familyRoomExitConfirmDialogDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (familyRoomExitConfirmDialogDivider3 == null) {
        break missingId;
      }

      id = 2131364736;
      // The lookup result is typed from the assignment target. If the view found under this ID is
      // not a TextView, the assignment throws a ClassCastException instead of the missing-view
      // error.
      TextView familyRoomExitConfirmDialogExitAndClose = ViewBindings.findChildViewById(rootView,
          id);
      if (familyRoomExitConfirmDialogExitAndClose == null) {
        break missingId;
      }

      id = 2131364737;
      TextView familyRoomExitConfirmDialogExitAndRetain = ViewBindings.findChildViewById(rootView,
          id);
      if (familyRoomExitConfirmDialogExitAndRetain == null) {
        break missingId;
      }

      id = 2131364738;
      TextView familyRoomExitConfirmDialogExitAndRetainHint = ViewBindings.findChildViewById(
          rootView, id);
      if (familyRoomExitConfirmDialogExitAndRetainHint == null) {
        break missingId;
      }

      id = 2131364740;
      TextView familyRoomExitConfirmDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (familyRoomExitConfirmDialogTitle == null) {
        break missingId;
      }

      // This is reached only when all eight lookups returned non-null. The cast requires the root
      // to be a ConstraintLayout.
      return new DialogLiveroomFamilyOwnerExitConfirmBinding((ConstraintLayout) rootView,
          familyRoomExitConfirmDialogCancel, familyRoomExitConfirmDialogDivider1,
          familyRoomExitConfirmDialogDivider2, familyRoomExitConfirmDialogDivider3,
          familyRoomExitConfirmDialogExitAndClose, familyRoomExitConfirmDialogExitAndRetain,
          familyRoomExitConfirmDialogExitAndRetainHint, familyRoomExitConfirmDialogTitle);
    }
    // The message is built from the resource name rather than the raw number, so the failing child
    // can be identified in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
