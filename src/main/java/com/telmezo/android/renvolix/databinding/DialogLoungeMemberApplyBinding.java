/*
 * Gives typed access to one EditText and four TextViews inside
 * R.layout.dialog_lounge_member_apply, whose root must be a LinearLayout. Both inflate overloads
 * delegate to bind. bind looks up etReason, tvAddAdimDesc, tvCancel, tvConfirm and tvLength in
 * turn, and throws NullPointerException naming the first one it cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogLoungeMemberApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only editable view here; the binding holds the reference but keeps no listener or text
   * state of its own.
   */
  @NonNull
  public final EditText etReason;

  @NonNull
  public final TextView tvAddAdimDesc;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLength;

  /**
   * Only bind calls this, after all five lookups succeeded; four TextView parameters in a row mean
   * the argument order must match bind's.
   */
  private DialogLoungeMemberApplyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etReason, @NonNull TextView tvAddAdimDesc, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvLength) {
    this.rootView = rootView;
    this.etReason = etReason;
    this.tvAddAdimDesc = tvAddAdimDesc;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvLength = tvLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoungeMemberApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoungeMemberApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated LinearLayout, not the parent.
    View root = inflater.inflate(R.layout.dialog_lounge_member_apply, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoungeMemberApplyBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with id holding that child's id.
    int id;
    missingId: {
      id = R.id.etReason;
      // Searches only rootView's descendants; a root that is not a ViewGroup makes this null and
      // etReason is reported.
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.tvAddAdimDesc;
      TextView tvAddAdimDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAdimDesc == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvLength;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all lookups.
      return new DialogLoungeMemberApplyBinding((LinearLayout) rootView, etReason, tvAddAdimDesc,
          tvCancel, tvConfirm, tvLength);
    }
    // Example: if tvCancel and tvLength are both missing, the block is left at tvCancel, so only
    // tvCancel's full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
