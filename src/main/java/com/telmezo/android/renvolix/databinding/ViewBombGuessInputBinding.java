/*
 * Holds typed references to the children of the bomb guess input layout: a confirm text view, an
 * input field, three guidelines and a label. bind looks each child up under a given root in a
 * fixed order, then either builds the holder or throws an exception naming the first child it
 * could not find. inflate adds the layout's views into an existing parent and then binds against
 * that parent, so the parent is what getRoot returns.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ViewBombGuessInputBinding implements ViewBinding {
  /**
   * The view the children were looked up under; when built through inflate this is the caller's
   * parent, not a newly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final TextView tvLabel;

  private ViewBombGuessInputBinding(@NonNull View rootView, @NonNull TextView btnConfirm,
      @NonNull EditText etInput, @NonNull Guideline guideLine1, @NonNull Guideline guideLine2,
      @NonNull Guideline guideLine3, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etInput = etInput;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBombGuessInputBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step stores its id before the lookup, so after a break id names exactly the view that
    // failed; a break skips the return and falls through to the throw below.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.guideLine1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.guideLine3;
      Guideline guideLine3 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ViewBombGuessInputBinding(rootView, btnConfirm, etInput, guideLine1, guideLine2,
          guideLine3, tvLabel);
    }
    // getResourceName returns the full name, for example package:id/et_input when the input field
    // is absent, so the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewBombGuessInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null from Java callers; this check fails early with the
    // argument's name instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because a parent is passed with no attach flag, the inflater attaches the inflated content
    // to parent itself, and bind then searches all of parent's children, so an earlier child of
    // parent that has a matching id can be found first.
    inflater.inflate(R.layout.view_bomb_guess_input, parent);
    return bind(parent);
  }
}
