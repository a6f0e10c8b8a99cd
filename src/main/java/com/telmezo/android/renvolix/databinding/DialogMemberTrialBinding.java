/*
 * Binds the views of the dialog_member_trial layout to typed final fields, so callers reach them
 * without their own ID lookups. Both inflate methods inflate the layout and end in bind. Callers
 * can also pass an already inflated view to bind directly. bind looks up nine views in a fixed
 * order and builds an instance only when every one is found, so each public field is non-null for
 * the object's life; otherwise it throws before any instance exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogMemberTrialBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
   * LinearLayout, so a root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView advertisingSinghintDesc;

  @NonNull
  public final NestedScrollView advertisingSinghintDescContainer;

  @NonNull
  public final TextView advertisingSinghintTitle;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final LinearLayout buttonConfirm;

  @NonNull
  public final TextView buttonConfirmTag;

  @NonNull
  public final TextView buttonConfirmText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView dialogClose;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after every lookup
   * succeeded; the constructor itself stores references and checks nothing.
   */
  private DialogMemberTrialBinding(@NonNull LinearLayout rootView,
      @NonNull TextView advertisingSinghintDesc,
      @NonNull NestedScrollView advertisingSinghintDescContainer,
      @NonNull TextView advertisingSinghintTitle, @NonNull TextView buttonCancel,
      @NonNull LinearLayout buttonConfirm, @NonNull TextView buttonConfirmTag,
      @NonNull TextView buttonConfirmText, @NonNull ConstraintLayout container,
      @NonNull ImageView dialogClose) {
    this.rootView = rootView;
    this.advertisingSinghintDesc = advertisingSinghintDesc;
    this.advertisingSinghintDescContainer = advertisingSinghintDescContainer;
    this.advertisingSinghintTitle = advertisingSinghintTitle;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.buttonConfirmTag = buttonConfirmTag;
    this.buttonConfirmText = buttonConfirmText;
    this.container = container;
    this.dialogClose = dialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach: the root comes back detached and without
    // layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while still returning the layout root rather than parent. The attaching happens
    // below, and a true attachToParent with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_member_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberTrialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so when a check breaks out of this labeled block, id
    // names the view that was missing; the lookup order decides which ID is reported when several
    // are absent. Example: if only button_confirm_tag is missing, the first five lookups succeed,
    // id becomes R.id.button_confirm_tag, and the message below names it.
    missingId: {
      id = R.id.advertising_singhint_desc;
      TextView advertisingSinghintDesc = ViewBindings.findChildViewById(rootView, id);
      if (advertisingSinghintDesc == null) {
        break missingId;
      }

      id = R.id.advertising_singhint_desc_container;
      NestedScrollView advertisingSinghintDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (advertisingSinghintDescContainer == null) {
        break missingId;
      }

      id = R.id.advertising_singhint_title;
      TextView advertisingSinghintTitle = ViewBindings.findChildViewById(rootView, id);
      if (advertisingSinghintTitle == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      LinearLayout buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_confirm_tag;
      TextView buttonConfirmTag = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmTag == null) {
        break missingId;
      }

      id = R.id.button_confirm_text;
      TextView buttonConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmText == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      return new DialogMemberTrialBinding((LinearLayout) rootView, advertisingSinghintDesc,
          advertisingSinghintDescContainer, advertisingSinghintTitle, buttonCancel, buttonConfirm,
          buttonConfirmTag, buttonConfirmText, container, dialogClose);
    }
    // Turns the numeric ID into its package:type/entry resource name, so the exception text shows
    // a layout ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
