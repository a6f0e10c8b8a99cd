/*
 * Binds the dialog_sud_game_confirm_cost layout to typed fields: the FrameLayout root plus four
 * required text views (cancel, confirm, hint, title). Both inflate overloads build the view tree
 * and then hand it to bind. bind looks up every child by id and builds one immutable holder, or
 * throws if any id is absent. The fields are final and set once in the private constructor, so a
 * holder can only come from bind.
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

public final class DialogSudGameConfirmCostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView title;

  private DialogSudGameConfirmCostBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView confirmBtn, @NonNull TextView hint,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.hint = hint;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSudGameConfirmCostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSudGameConfirmCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than parent, which is
    // the view bind expects; parent still supplies layout params, and a true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_sud_game_confirm_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSudGameConfirmCostBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id it was looking for, so only the
    // first missing view in this order is reported; if confirm_btn is absent, the message names
    // confirm_btn even when hint and title are missing too.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout; binding any other root view
      // here throws ClassCastException.
      return new DialogSudGameConfirmCostBinding((FrameLayout) rootView, cancelBtn, confirmBtn,
          hint, title);
    }
    // getResourceName turns the failing int id into a readable name of the form package:id/entry,
    // such as ending in id/cancel_btn, so the exception points at the layout entry rather than a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
