/*
 * Binds the dialog_family_manager_remove layout: it inflates or accepts a root view, looks up four
 * TextViews by id in a fixed order and hands them, with the root, to the private constructor. The
 * public fields are final, so a binding points at one view tree for its whole life. Both inflate
 * overloads end in bind, so the same missing-view check applies whichever entry point a caller
 * uses.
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

public final class DialogFamilyManagerRemoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvManagerRemoveCancel;

  @NonNull
  public final TextView tvManagerRemoveConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogFamilyManagerRemoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDesc, @NonNull TextView tvManagerRemoveCancel,
      @NonNull TextView tvManagerRemoveConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvManagerRemoveCancel = tvManagerRemoveCancel;
    this.tvManagerRemoveConfirm = tvManagerRemoveConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilyManagerRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFamilyManagerRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below; a caller passing true must also pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_family_manager_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyManagerRemoveBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tv_desc, cancel, confirm, then title; the first null breaks out with id
    // unchanged, and getResourceName turns that id into a readable name for the
    // NullPointerException. If nothing is missing, the root is cast to ConstraintLayout, which
    // throws ClassCastException when the layout's root is of another type.
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_manager_remove_cancel;
      TextView tvManagerRemoveCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerRemoveCancel == null) {
        break missingId;
      }

      id = R.id.tv_manager_remove_confirm;
      TextView tvManagerRemoveConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerRemoveConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFamilyManagerRemoveBinding((ConstraintLayout) rootView, tvDesc,
          tvManagerRemoveCancel, tvManagerRemoveConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
