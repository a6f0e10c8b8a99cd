/*
 * Wraps the dialog_billwithcoin_nocoins view tree, a ConstraintLayout with a hint title, a hint
 * description and a cancel label, in typed fields. inflate builds the tree, attaches it on
 * request, and hands the root to bind. bind checks the three ids in order and either builds the
 * binding or throws naming the first missing one.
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

public final class DialogBillwithcoinNocoinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView advertisingSinghintDesc;

  @NonNull
  public final TextView advertisingSinghintTitle;

  @NonNull
  public final TextView buttonCancel;

  private DialogBillwithcoinNocoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView advertisingSinghintDesc, @NonNull TextView advertisingSinghintTitle,
      @NonNull TextView buttonCancel) {
    this.rootView = rootView;
    this.advertisingSinghintDesc = advertisingSinghintDesc;
    this.advertisingSinghintTitle = advertisingSinghintTitle;
    this.buttonCancel = buttonCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root set by bind.
    return rootView;
  }

  @NonNull
  public static DialogBillwithcoinNocoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBillwithcoinNocoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_billwithcoin_nocoins, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBillwithcoinNocoinsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.advertisingSinghintDesc;
      // A lookup returning null exits the labeled block with id still set to this view's id.
      TextView advertisingSinghintDesc = ViewBindings.findChildViewById(rootView, id);
      if (advertisingSinghintDesc == null) {
        break missingId;
      }

      id = R.id.advertisingSinghintTitle;
      TextView advertisingSinghintTitle = ViewBindings.findChildViewById(rootView, id);
      if (advertisingSinghintTitle == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      // Runs only after all three views were found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new DialogBillwithcoinNocoinsBinding((ConstraintLayout) rootView, advertisingSinghintDesc,
          advertisingSinghintTitle, buttonCancel);
    }
    // For example, if buttonCancel is absent, id equals R.id.buttonCancel and the message carries
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
