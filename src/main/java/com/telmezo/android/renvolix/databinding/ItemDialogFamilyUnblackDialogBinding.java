/*
 * Binds the four TextViews of the item_dialog_family_unblack_dialog layout (title, description,
 * cancel and confirm) under a FrameLayout root. inflate creates the layout and passes its root to
 * bind. bind looks up each child and builds the instance only when all four exist, so every field
 * is non-null. A missing child ends in a NullPointerException that carries the resource name of
 * the first ID not found.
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

public final class ItemDialogFamilyUnblackDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView unblackCancle;

  @NonNull
  public final TextView unblackConfirm;

  @NonNull
  public final TextView unblackDes;

  @NonNull
  public final TextView unblackTitle;

  /**
   * Private so that bind, which has already checked every child for null, is the only way to build
   * one.
   */
  private ItemDialogFamilyUnblackDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView unblackCancle, @NonNull TextView unblackConfirm,
      @NonNull TextView unblackDes, @NonNull TextView unblackTitle) {
    this.rootView = rootView;
    this.unblackCancle = unblackCancle;
    this.unblackConfirm = unblackConfirm;
    this.unblackDes = unblackDes;
    this.unblackTitle = unblackTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogFamilyUnblackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogFamilyUnblackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.item_dialog_family_unblack_dialog, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogFamilyUnblackDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.unblack_cancle;
      TextView unblackCancle = ViewBindings.findChildViewById(rootView, id);
      if (unblackCancle == null) {
        break missingId;
      }

      id = R.id.unblack_confirm;
      TextView unblackConfirm = ViewBindings.findChildViewById(rootView, id);
      if (unblackConfirm == null) {
        break missingId;
      }

      id = R.id.unblack_des;
      TextView unblackDes = ViewBindings.findChildViewById(rootView, id);
      if (unblackDes == null) {
        break missingId;
      }

      id = R.id.unblack_title;
      TextView unblackTitle = ViewBindings.findChildViewById(rootView, id);
      if (unblackTitle == null) {
        break missingId;
      }

      return new ItemDialogFamilyUnblackDialogBinding((FrameLayout) rootView, unblackCancle,
          unblackConfirm, unblackDes, unblackTitle);
    }
    // Reached only through a break; id still holds the failed lookup, e.g. R.id.unblack_des when
    // the first two were found, and the two lookups after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
