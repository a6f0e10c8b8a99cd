/*
 * Binds the item_dialog_family_join_fail_dialog layout, a FrameLayout root holding one text view,
 * dialogClose, which bind looks up by id. The inflate overloads create the tree and pass it to
 * bind, and getRoot hands back the FrameLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemDialogFamilyJoinFailDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogClose;

  private ItemDialogFamilyJoinFailDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogClose) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogFamilyJoinFailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogFamilyJoinFailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but attached separately, so the binding wraps the
    // layout root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_family_join_fail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogFamilyJoinFailDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_close;
      TextView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root has another type fails here with
      // ClassCastException, after dialogClose was found.
      return new ItemDialogFamilyJoinFailDialogBinding((FrameLayout) rootView, dialogClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
