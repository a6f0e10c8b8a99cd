/*
 * Binds the dialog_user_gender layout to typed references to its views. Inflating turns the layout
 * into a view tree, and bind then looks up four TextView children by ID under the root and stores
 * them, with the root, in final fields. Callers either inflate a fresh tree or pass an
 * already-inflated root to bind, and both paths end in bind. If bind cannot find a child ID, it
 * throws an exception that names that ID.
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

public final class DialogUserGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView userGenderCancel;

  @NonNull
  public final TextView userGenderFemale;

  @NonNull
  public final TextView userGenderMale;

  @NonNull
  public final TextView userGenderNoChoose;

  private DialogUserGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView userGenderCancel, @NonNull TextView userGenderFemale,
      @NonNull TextView userGenderMale, @NonNull TextView userGenderNoChoose) {
    this.rootView = rootView;
    this.userGenderCancel = userGenderCancel;
    this.userGenderFemale = userGenderFemale;
    this.userGenderMale = userGenderMale;
    this.userGenderNoChoose = userGenderNoChoose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root view gets no layout params from a parent at
    // inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached; addView attaches it only when attachToParent is
    // true, and otherwise parent only supplies layout params to the root.
    View root = inflater.inflate(R.layout.dialog_user_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserGenderBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // The lookups run in order, and the first null breaks out at once; if user_gender_female is
    // absent, for example, male and no_choose are never searched.
    missingId: {
      id = R.id.user_gender_cancel;
      TextView userGenderCancel = ViewBindings.findChildViewById(rootView, id);
      if (userGenderCancel == null) {
        break missingId;
      }

      id = R.id.user_gender_female;
      TextView userGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (userGenderFemale == null) {
        break missingId;
      }

      id = R.id.user_gender_male;
      TextView userGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (userGenderMale == null) {
        break missingId;
      }

      id = R.id.user_gender_no_choose;
      TextView userGenderNoChoose = ViewBindings.findChildViewById(rootView, id);
      if (userGenderNoChoose == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogUserGenderBinding((ConstraintLayout) rootView, userGenderCancel,
          userGenderFemale, userGenderMale, userGenderNoChoose);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
