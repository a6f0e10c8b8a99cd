/*
 * Binds the greeting input dialog layout, exposing an editable greeting field and four text views
 * beside the ConstraintLayout root. inflate creates the view tree detached and attaches it only on
 * request. bind then resolves the five children by id in a fixed order. If any child is absent,
 * bind throws a NullPointerException that names the id it was looking for.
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

public final class DialogVipCardGreetingInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only editable view in this binding; the other four children are plain TextViews.
   */
  @NonNull
  public final EditText etGreeting;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvLength;

  private DialogVipCardGreetingInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etGreeting, @NonNull TextView tvChange, @NonNull TextView tvClear,
      @NonNull TextView tvLabel4, @NonNull TextView tvLength) {
    this.rootView = rootView;
    this.etGreeting = etGreeting;
    this.tvChange = tvChange;
    this.tvClear = tvClear;
    this.tvLabel4 = tvLabel4;
    this.tvLength = tvLength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipCardGreetingInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipCardGreetingInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching is done separately below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vip_card_greeting_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipCardGreetingInputBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the missing view.
    int id;
    // The order is et_greeting, tv_change, tv_clear, tv_label4, tv_length, and the first missing
    // id ends the search.
    missingId: {
      id = R.id.et_greeting;
      EditText etGreeting = ViewBindings.findChildViewById(rootView, id);
      if (etGreeting == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_label4;
      TextView tvLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass, so a different root type
      // throws ClassCastException, not the missing-view error.
      return new DialogVipCardGreetingInputBinding((ConstraintLayout) rootView, etGreeting, tvChange,
          tvClear, tvLabel4, tvLength);
    }
    // For example, if et_greeting and tv_change exist but tv_clear does not, id holds the tv_clear
    // id and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
