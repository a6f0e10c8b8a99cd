/*
 * Binds the invite_code_input_layout layout into typed references. The inflate methods build the
 * tree, and bind finds two nested ConstraintLayouts, an EditText and a TextView by id, then passes
 * them with the root to the private constructor. The root is stored twice, as rootView behind
 * getRoot and as the public inputNumberRootView field, so both names refer to one object. A
 * returned instance never holds a null field, because the constructor is only called after every
 * lookup succeeds.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class InviteCodeInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout inputNumberBottomContent;

  @NonNull
  public final ConstraintLayout inputNumberBottomView;

  @NonNull
  public final EditText inputNumberEdit;

  /**
   * This is the same object that getRoot returns. bind casts the root rather than searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout inputNumberRootView;

  @NonNull
  public final TextView inputNumberSure;

  private InviteCodeInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout inputNumberBottomContent,
      @NonNull ConstraintLayout inputNumberBottomView, @NonNull EditText inputNumberEdit,
      @NonNull ConstraintLayout inputNumberRootView, @NonNull TextView inputNumberSure) {
    this.rootView = rootView;
    this.inputNumberBottomContent = inputNumberBottomContent;
    this.inputNumberBottomView = inputNumberBottomView;
    this.inputNumberEdit = inputNumberEdit;
    this.inputNumberRootView = inputNumberRootView;
    this.inputNumberSure = inputNumberSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteCodeInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteCodeInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout params during inflation. Attaching happens
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.invite_code_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteCodeInputLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // The lookups run in a fixed order and the first null one wins. For example, if
    // input_number_edit and input_number_sure are both absent, the exception names
    // input_number_edit.
    missingId: {
      id = R.id.input_number_bottom_content;
      ConstraintLayout inputNumberBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (inputNumberBottomContent == null) {
        break missingId;
      }

      id = R.id.input_number_bottom_view;
      ConstraintLayout inputNumberBottomView = ViewBindings.findChildViewById(rootView, id);
      if (inputNumberBottomView == null) {
        break missingId;
      }

      id = R.id.input_number_edit;
      EditText inputNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputNumberEdit == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only the views below it. If
      // the inflated root is another type, the cast throws ClassCastException instead of the
      // missing-view error.
      ConstraintLayout inputNumberRootView = (ConstraintLayout) rootView;

      id = R.id.input_number_sure;
      TextView inputNumberSure = ViewBindings.findChildViewById(rootView, id);
      if (inputNumberSure == null) {
        break missingId;
      }

      return new InviteCodeInputLayoutBinding((ConstraintLayout) rootView,
          inputNumberBottomContent, inputNumberBottomView, inputNumberEdit, inputNumberRootView,
          inputNumberSure);
    }
    // The numeric id becomes its full resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
