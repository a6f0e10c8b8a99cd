/*
 * Wraps the dialog_live_fans_buy_success_dialog layout, whose root is a FrameLayout, in an object
 * with one final field per required child: a nested label binding plus confirm, close and title
 * views. Either inflate overload builds the views and passes the root to bind. bind finds every
 * child, builds the nested label binding and only then calls the private constructor. bind can
 * also be used on its own for a view already inflated from the same layout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogLiveFansBuySuccessDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Exposed as the included layout's own binding rather than a View; bind builds it from the view
   * found under the clubLabel id.
   */
  @NonNull
  public final LayoutLiveFansLabelBinding clubLabel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView title;

  private DialogLiveFansBuySuccessDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutLiveFansLabelBinding clubLabel, @NonNull TextView confirm,
      @NonNull ImageView dialogClose, @NonNull TextView title) {
    this.rootView = rootView;
    this.clubLabel = clubLabel;
    this.confirm = confirm;
    this.dialogClose = dialogClose;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveFansBuySuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false gives a root that has no parent, so the caller decides where
    // the returned view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveFansBuySuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params; attaching happens
    // through addView below, and with attachToParent true a null parent makes that call throw.
    View root = inflater.inflate(R.layout.dialog_live_fans_buy_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveFansBuySuccessDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.clubLabel;
      View clubLabel = ViewBindings.findChildViewById(rootView, id);
      if (clubLabel == null) {
        break missingId;
      }
      // The nested binding is created before confirm, dialog_close and title are checked, so it is
      // built even when a later lookup then fails.
      LayoutLiveFansLabelBinding binding_clubLabel = LayoutLiveFansLabelBinding.bind(clubLabel);

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only once all four children are found; a root of any other type fails here
      // with ClassCastException.
      return new DialogLiveFansBuySuccessDialogBinding((FrameLayout) rootView, binding_clubLabel,
          confirm, dialogClose, title);
    }
    // The int id is turned into its resource name, so the message names the first absent view
    // instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
