/*
 * Wraps the dialog_black_someone view tree, a LinearLayout with title and description labels,
 * cancel and confirm buttons and a Space divider, in typed fields. inflate creates the tree,
 * attaches it only on request, and passes the root to bind. bind resolves the five children in
 * order, so an instance exists only when all are present; otherwise it throws with the first
 * missing id's name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogBlackSomeoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogBlackCancel;

  @NonNull
  public final Button dialogBlackConfirm;

  @NonNull
  public final TextView dialogBlackDesc;

  @NonNull
  public final TextView dialogBlackTitle;

  @NonNull
  public final Space divider;

  private DialogBlackSomeoneBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogBlackCancel, @NonNull Button dialogBlackConfirm,
      @NonNull TextView dialogBlackDesc, @NonNull TextView dialogBlackTitle,
      @NonNull Space divider) {
    this.rootView = rootView;
    this.dialogBlackCancel = dialogBlackCancel;
    this.dialogBlackConfirm = dialogBlackConfirm;
    this.dialogBlackDesc = dialogBlackDesc;
    this.dialogBlackTitle = dialogBlackTitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind supplied.
    return rootView;
  }

  @NonNull
  public static DialogBlackSomeoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlackSomeoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_black_someone, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlackSomeoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.dialogBlackCancel;
      // Searches the root's descendants; a missing view leaves id as R.id.dialogBlackCancel for
      // the message.
      Button dialogBlackCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBlackCancel == null) {
        break missingId;
      }

      id = R.id.dialogBlackConfirm;
      Button dialogBlackConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogBlackConfirm == null) {
        break missingId;
      }

      id = R.id.dialogBlackDesc;
      TextView dialogBlackDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogBlackDesc == null) {
        break missingId;
      }

      id = R.id.dialogBlackTitle;
      TextView dialogBlackTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogBlackTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is a Space, so even an invisible spacer must carry this id or binding fails.
      Space divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires a LinearLayout root.
      return new DialogBlackSomeoneBinding((LinearLayout) rootView, dialogBlackCancel,
          dialogBlackConfirm, dialogBlackDesc, dialogBlackTitle, divider);
    }
    // id names the failed lookup; for example, a missing dialogBlackTitle produces a message with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
