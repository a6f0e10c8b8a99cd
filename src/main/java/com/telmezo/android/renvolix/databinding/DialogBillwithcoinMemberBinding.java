/*
 * Wraps the dialog_billwithcoin_member view tree, a LinearLayout root with a cost label, hint
 * title and description, close image and confirm text, in typed fields. inflate creates the tree
 * without letting the inflater attach it, attaches it manually if asked, and passes the root to
 * bind. bind resolves the five children in order and builds the binding only if all are present;
 * otherwise it throws naming the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogBillwithcoinMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView billwithcoinCoincost;

  @NonNull
  public final TextView billwithcoinSinghintDesc;

  @NonNull
  public final TextView billwithcoinSinghintTitle;

  @NonNull
  public final ImageView btnCloseDialog;

  @NonNull
  public final TextView buttonConfirm;

  private DialogBillwithcoinMemberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView billwithcoinCoincost, @NonNull TextView billwithcoinSinghintDesc,
      @NonNull TextView billwithcoinSinghintTitle, @NonNull ImageView btnCloseDialog,
      @NonNull TextView buttonConfirm) {
    this.rootView = rootView;
    this.billwithcoinCoincost = billwithcoinCoincost;
    this.billwithcoinSinghintDesc = billwithcoinSinghintDesc;
    this.billwithcoinSinghintTitle = billwithcoinSinghintTitle;
    this.btnCloseDialog = btnCloseDialog;
    this.buttonConfirm = buttonConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root passed to the constructor by bind.
    return rootView;
  }

  @NonNull
  public static DialogBillwithcoinMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBillwithcoinMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout root itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_billwithcoin_member, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBillwithcoinMemberBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.billwithcoinCoincost;
      // Searches descendants of the root; a null here leaves id as R.id.billwithcoinCoincost for
      // the error message.
      TextView billwithcoinCoincost = ViewBindings.findChildViewById(rootView, id);
      if (billwithcoinCoincost == null) {
        break missingId;
      }

      id = R.id.billwithcoinSinghintDesc;
      TextView billwithcoinSinghintDesc = ViewBindings.findChildViewById(rootView, id);
      if (billwithcoinSinghintDesc == null) {
        break missingId;
      }

      id = R.id.billwithcoinSinghintTitle;
      TextView billwithcoinSinghintTitle = ViewBindings.findChildViewById(rootView, id);
      if (billwithcoinSinghintTitle == null) {
        break missingId;
      }

      id = R.id.btnCloseDialog;
      // btnCloseDialog is typed as ImageView, so the view with this id must be one for the
      // assignment's cast to succeed.
      ImageView btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, which throws ClassCastException if the layout's
      // root is another ViewGroup type.
      return new DialogBillwithcoinMemberBinding((LinearLayout) rootView, billwithcoinCoincost,
          billwithcoinSinghintDesc, billwithcoinSinghintTitle, btnCloseDialog, buttonConfirm);
    }
    // Turns the failing id into its resource name; for example, a missing buttonConfirm yields a
    // message ending in its id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
