/*
 * Wraps an inflated dialog_family_manager_add layout and holds direct references to its four
 * TextViews, so callers do not repeat view lookups. Callers either inflate, which creates the view
 * tree and then calls bind, or call bind on an existing root view; both paths end in the private
 * constructor. bind checks every required view before it builds the object, so any instance it
 * returns has all five fields set.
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

public final class DialogFamilyManagerAddBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a ConstraintLayout
   * rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAddAdimDesc;

  @NonNull
  public final TextView tvManagerAddCancel;

  @NonNull
  public final TextView tvManagerAddConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogFamilyManagerAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAddAdimDesc, @NonNull TextView tvManagerAddCancel,
      @NonNull TextView tvManagerAddConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAddAdimDesc = tvAddAdimDesc;
    this.tvManagerAddCancel = tvManagerAddCancel;
    this.tvManagerAddConfirm = tvManagerAddConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilyManagerAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFamilyManagerAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so the root receives the parent's layout params; false is
    // passed on and any adding is done by the next step, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_family_manager_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyManagerAddBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a failed lookup jump straight to the throw below while id still holds the id
    // that came back null; for example, a missing tv_manager_add_cancel stops the search there,
    // the message carries that name, and the later two views are never looked up.
    missingId: {
      id = R.id.tv_add_adim_desc;
      TextView tvAddAdimDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAdimDesc == null) {
        break missingId;
      }

      id = R.id.tv_manager_add_cancel;
      TextView tvManagerAddCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerAddCancel == null) {
        break missingId;
      }

      id = R.id.tv_manager_add_confirm;
      TextView tvManagerAddConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerAddConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFamilyManagerAddBinding((ConstraintLayout) rootView, tvAddAdimDesc,
          tvManagerAddCancel, tvManagerAddConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
