/*
 * Binds the views of the dialog_match_get_mic_way layout to typed, non-null fields, so callers
 * reach the confirm text, the two check boxes with their labels and dividers, the close image, the
 * inner container and the title without repeated lookups. Both inflate methods build the view tree
 * and pass its root to bind. bind checks each expected child by id in a fixed order and creates an
 * instance only when all of them exist.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogMatchGetMicWayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final AppCompatCheckBox chkItemAuto;

  @NonNull
  public final AppCompatCheckBox chkItemManual;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final View dividerAuto;

  @NonNull
  public final View dividerManual;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvManual;

  @NonNull
  public final TextView tvTitle;

  private DialogMatchGetMicWayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonConfirm, @NonNull AppCompatCheckBox chkItemAuto,
      @NonNull AppCompatCheckBox chkItemManual, @NonNull ConstraintLayout clContainer,
      @NonNull View dividerAuto, @NonNull View dividerManual, @NonNull ImageView ivClose,
      @NonNull TextView tvAuto, @NonNull TextView tvManual, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.chkItemAuto = chkItemAuto;
    this.chkItemManual = chkItemManual;
    this.clContainer = clContainer;
    this.dividerAuto = dividerAuto;
    this.dividerManual = dividerManual;
    this.ivClose = ivClose;
    this.tvAuto = tvAuto;
    this.tvManual = tvManual;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchGetMicWayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not turn the root element's layout_ attributes into
    // layout params, so whoever adds the view later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchGetMicWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach, so the parent still
    // supplies layout params while the call returns the layout root rather than the parent, and
    // that root is what bind must receive.
    View root = inflater.inflate(R.layout.dialog_match_get_mic_way, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchGetMicWayBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the first child that
    // was not found. For example, if chk_item_manual is absent, the first two lookups succeed, id
    // equals chk_item_manual, and that name goes into the exception.
    missingId: {
      id = R.id.button_confirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.chk_item_auto;
      AppCompatCheckBox chkItemAuto = ViewBindings.findChildViewById(rootView, id);
      if (chkItemAuto == null) {
        break missingId;
      }

      id = R.id.chk_item_manual;
      AppCompatCheckBox chkItemManual = ViewBindings.findChildViewById(rootView, id);
      if (chkItemManual == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.divider_auto;
      View dividerAuto = ViewBindings.findChildViewById(rootView, id);
      if (dividerAuto == null) {
        break missingId;
      }

      id = R.id.divider_manual;
      View dividerManual = ViewBindings.findChildViewById(rootView, id);
      if (dividerManual == null) {
        break missingId;
      }

      // This id and the title id below are read from other packages' R classes, so the matching
      // views in the layout must carry those ids.
      id = com.telmezo.basic.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_auto;
      TextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tv_manual;
      TextView tvManual = ViewBindings.findChildViewById(rootView, id);
      if (tvManual == null) {
        break missingId;
      }

      id = tech.renlefen.mgp.wrapper.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If the view given to bind is not a ConstraintLayout, this cast throws ClassCastException,
      // even after every child was found.
      return new DialogMatchGetMicWayBinding((ConstraintLayout) rootView, buttonConfirm,
          chkItemAuto, chkItemManual, clContainer, dividerAuto, dividerManual, ivClose, tvAuto,
          tvManual, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
