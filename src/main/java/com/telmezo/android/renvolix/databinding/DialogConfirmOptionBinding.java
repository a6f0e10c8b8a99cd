/*
 * Binds the dialog_confirm_option layout to typed fields: a message text, left and right text
 * buttons, an optional checkbox built from an image and a text, and two Space views. Both inflate
 * methods end in bind, which resolves every child once, so callers read public final fields
 * instead of searching by ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogConfirmOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ImageView checkboxOptionalImg;

  @NonNull
  public final TextView checkboxOptionalText;

  @NonNull
  public final Space checkboxSpace;

  /**
   * This is a Space, not a drawn view, and bind looks it up as a Space, so the layout must declare
   * it as one.
   */
  @NonNull
  public final Space divider;

  @NonNull
  public final TextView tvMessage;

  private DialogConfirmOptionBinding(@NonNull FrameLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull ImageView checkboxOptionalImg,
      @NonNull TextView checkboxOptionalText, @NonNull Space checkboxSpace,
      @NonNull Space divider, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.checkboxOptionalImg = checkboxOptionalImg;
    this.checkboxOptionalText = checkboxOptionalText;
    this.checkboxSpace = checkboxSpace;
    this.divider = divider;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and attached below, and the parent still lets
    // the inflater build the root's layout params. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_confirm_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out leaves id on the first view not found in
    // this order. If btn_left exists but btn_right does not, the message names btn_right.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.checkbox_optional_img;
      ImageView checkboxOptionalImg = ViewBindings.findChildViewById(rootView, id);
      if (checkboxOptionalImg == null) {
        break missingId;
      }

      id = R.id.checkbox_optional_text;
      TextView checkboxOptionalText = ViewBindings.findChildViewById(rootView, id);
      if (checkboxOptionalText == null) {
        break missingId;
      }

      id = R.id.checkbox_space;
      Space checkboxSpace = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSpace == null) {
        break missingId;
      }

      id = R.id.divider;
      Space divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a FrameLayout throws ClassCastException even
      // when every child was found.
      return new DialogConfirmOptionBinding((FrameLayout) rootView, btnLeft, btnRight,
          checkboxOptionalImg, checkboxOptionalText, checkboxSpace, divider, tvMessage);
    }
    // getResourceName gives the package:type/entry form of the ID, so the exception names the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
