/*
 * Holds typed references into the dialog_family_member_remove layout: a ConstraintLayout root and
 * four TextViews, among them the cancel and confirm views. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind resolves each child by id before it calls the
 * private constructor, so all fields are non-null once an instance exists. Nothing is cached
 * across instances; each call to inflate or bind yields a new binding.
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

public final class DialogFamilyMemberRemoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMemberRemoveCancel;

  @NonNull
  public final TextView tvMemberRemoveConfirm;

  /**
   * Bound from R.id.tv_remoember_member_desc; the field name follows that id as it stands.
   */
  @NonNull
  public final TextView tvRemoemberMemberDesc;

  @NonNull
  public final TextView tvTitle;

  private DialogFamilyMemberRemoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMemberRemoveCancel, @NonNull TextView tvMemberRemoveConfirm,
      @NonNull TextView tvRemoemberMemberDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvMemberRemoveCancel = tvMemberRemoveCancel;
    this.tvMemberRemoveConfirm = tvMemberRemoveConfirm;
    this.tvRemoemberMemberDesc = tvRemoemberMemberDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilyMemberRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFamilyMemberRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding to it happens in the next step, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_family_member_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyMemberRemoveBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order cancel, confirm, desc, title, and id is reassigned before
    // each lookup so that, after a break, it names the view that was missing. If
    // tv_member_remove_confirm is absent, the cancel lookup succeeds, the confirm lookup returns
    // null, and the exception names tv_member_remove_confirm.
    missingId: {
      id = R.id.tv_member_remove_cancel;
      TextView tvMemberRemoveCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberRemoveCancel == null) {
        break missingId;
      }

      id = R.id.tv_member_remove_confirm;
      TextView tvMemberRemoveConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberRemoveConfirm == null) {
        break missingId;
      }

      id = R.id.tv_remoember_member_desc;
      TextView tvRemoemberMemberDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoemberMemberDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFamilyMemberRemoveBinding((ConstraintLayout) rootView, tvMemberRemoveCancel,
          tvMemberRemoveConfirm, tvRemoemberMemberDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
