/*
 * Inflates or wraps the fragment_input_number_layout view tree and holds typed references to its
 * ConstraintLayout root and five required descendants: an EditText, two TextViews and two
 * ConstraintLayouts. Both inflate overloads end in bind. bind looks each view up by id, stops at
 * the first one absent and throws NullPointerException naming that id, and otherwise hands every
 * reference to the private constructor. The root is stored twice, as rootView for getRoot and as
 * the public inputNumberRootView.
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

public final class FragmentInputNumberLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout inputNumberBottomContent;

  @NonNull
  public final ConstraintLayout inputNumberBottomView;

  @NonNull
  public final EditText inputNumberEdit;

  @NonNull
  public final ConstraintLayout inputNumberRootView;

  @NonNull
  public final TextView inputNumberSure;

  @NonNull
  public final TextView inputNumberUnit;

  private FragmentInputNumberLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout inputNumberBottomContent,
      @NonNull ConstraintLayout inputNumberBottomView, @NonNull EditText inputNumberEdit,
      @NonNull ConstraintLayout inputNumberRootView, @NonNull TextView inputNumberSure,
      @NonNull TextView inputNumberUnit) {
    this.rootView = rootView;
    this.inputNumberBottomContent = inputNumberBottomContent;
    this.inputNumberBottomView = inputNumberBottomView;
    this.inputNumberEdit = inputNumberEdit;
    this.inputNumberRootView = inputNumberRootView;
    this.inputNumberSure = inputNumberSure;
    this.inputNumberUnit = inputNumberUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputNumberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputNumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attach stays false
    // so that inflate returns the layout's own root rather than the parent, and addView below does
    // the attaching. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_input_number_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputNumberLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.inputNumberBottomContent;
      ConstraintLayout inputNumberBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (inputNumberBottomContent == null) {
        break missingId;
      }

      id = R.id.inputNumberBottomView;
      ConstraintLayout inputNumberBottomView = ViewBindings.findChildViewById(rootView, id);
      if (inputNumberBottomView == null) {
        break missingId;
      }

      id = R.id.inputNumberEdit;
      EditText inputNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputNumberEdit == null) {
        break missingId;
      }

      // The root is not looked up but cast, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout inputNumberRootView = (ConstraintLayout) rootView;

      id = R.id.inputNumberSure;
      TextView inputNumberSure = ViewBindings.findChildViewById(rootView, id);
      if (inputNumberSure == null) {
        break missingId;
      }

      id = R.id.inputNumberUnit;
      TextView inputNumberUnit = ViewBindings.findChildViewById(rootView, id);
      if (inputNumberUnit == null) {
        break missingId;
      }

      return new FragmentInputNumberLayoutBinding((ConstraintLayout) rootView,
          inputNumberBottomContent, inputNumberBottomView, inputNumberEdit, inputNumberRootView,
          inputNumberSure, inputNumberUnit);
    }
    // Reached only by a break, while id still holds the id whose lookup returned null;
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
