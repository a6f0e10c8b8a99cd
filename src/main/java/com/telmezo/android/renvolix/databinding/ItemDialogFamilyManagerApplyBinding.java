/*
 * Binds the views of the item_dialog_family_manager_apply layout to typed fields, so callers reach
 * the avatar, the name and reason texts, and the agree and reject texts without searching for
 * them. Both inflate overloads end in bind. bind checks each child by ID and calls the private
 * constructor only once all five are found, so every instance holds five non-null child views plus
 * the ConstraintLayout root returned by getRoot. A layout that lacks any of these IDs fails inside
 * bind with a NullPointerException naming that ID, not later at first use.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemDialogFamilyManagerApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeApply;

  @NonNull
  public final TextView applyReason;

  @NonNull
  public final RoundCornerImageView applyUserAvatar;

  @NonNull
  public final TextView applyUserName;

  @NonNull
  public final TextView rejectApply;

  private ItemDialogFamilyManagerApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreeApply, @NonNull TextView applyReason,
      @NonNull RoundCornerImageView applyUserAvatar, @NonNull TextView applyUserName,
      @NonNull TextView rejectApply) {
    this.rootView = rootView;
    this.agreeApply = agreeApply;
    this.applyReason = applyReason;
    this.applyUserAvatar = applyUserAvatar;
    this.applyUserName = applyUserName;
    this.rejectApply = rejectApply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogFamilyManagerApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogFamilyManagerApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: with true, LayoutInflater returns the parent instead of
    // the layout root, and bind would then search the wrong view. The parent is still used to
    // build the root's LayoutParams.
    View root = inflater.inflate(R.layout.item_dialog_family_manager_apply, parent, false);
    // attachToParent true requires a non-null parent; with null, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogFamilyManagerApplyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.agree_apply;
      TextView agreeApply = ViewBindings.findChildViewById(rootView, id);
      if (agreeApply == null) {
        break missingId;
      }

      id = R.id.apply_reason;
      TextView applyReason = ViewBindings.findChildViewById(rootView, id);
      if (applyReason == null) {
        break missingId;
      }

      id = R.id.apply_user_avatar;
      RoundCornerImageView applyUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (applyUserAvatar == null) {
        break missingId;
      }

      id = R.id.apply_userName;
      TextView applyUserName = ViewBindings.findChildViewById(rootView, id);
      if (applyUserName == null) {
        break missingId;
      }

      id = R.id.reject_apply;
      TextView rejectApply = ViewBindings.findChildViewById(rootView, id);
      if (rejectApply == null) {
        break missingId;
      }

      return new ItemDialogFamilyManagerApplyBinding((ConstraintLayout) rootView, agreeApply,
          applyReason, applyUserAvatar, applyUserName, rejectApply);
    }
    // Only the first missing ID in lookup order is reported: if apply_reason and reject_apply are
    // both absent, the message names apply_reason, since the break skips the later lookups.
    // getResourceName yields the package:id/apply_reason form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
