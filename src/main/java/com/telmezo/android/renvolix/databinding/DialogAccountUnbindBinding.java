/*
 * Binds dialog_account_unbind, a RelativeLayout holding two text views, into a holder whose third
 * field is the root itself. inflate builds the tree and passes it to bind. bind looks up the two
 * text views by id and throws, naming the first missing one, if either is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogAccountUnbindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnUnbind;

  @NonNull
  public final RelativeLayout rlContainer;

  private DialogAccountUnbindBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnUnbind, @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUnbind = btnUnbind;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller decides where getRoot() is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens in the addView call, which
    // throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_account_unbind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountUnbindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_unbind;
      TextView btnUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbind == null) {
        break missingId;
      }

      // rlContainer is not looked up: it is the root cast again, so it and getRoot() are the same
      // RelativeLayout and it can't be missing.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      return new DialogAccountUnbindBinding((RelativeLayout) rootView, btnCancel, btnUnbind,
          rlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
