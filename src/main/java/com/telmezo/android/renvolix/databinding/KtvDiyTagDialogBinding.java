/*
 * Binds the views of the ktv_diy_tag_dialog layout, whose root is a ConstraintLayout, to typed
 * final fields. Both inflate overloads create the view tree and pass its root to bind. bind finds
 * nine child views by id and either builds the binding or throws naming the first missing id. The
 * binding holds only view references and no other state, so it can be rebuilt over the same root
 * by calling bind again.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class KtvDiyTagDialogBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root it is given, so callers of getRoot need
   * no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final EditText dialogEdit;

  @NonNull
  public final View dialogHeight16;

  @NonNull
  public final TextView dialogShowTag;

  @NonNull
  public final View dialogTagBg;

  @NonNull
  public final Guideline dialogTagGuideLine;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView dialogTvNum;

  /**
   * Only bind calls this, after all nine lookups have returned non-null.
   */
  private KtvDiyTagDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dialogCancel,
      @NonNull TextView dialogConfirm, @NonNull EditText dialogEdit, @NonNull View dialogHeight16,
      @NonNull TextView dialogShowTag, @NonNull View dialogTagBg,
      @NonNull Guideline dialogTagGuideLine, @NonNull TextView dialogTitle,
      @NonNull TextView dialogTvNum) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.dialogEdit = dialogEdit;
    this.dialogHeight16 = dialogHeight16;
    this.dialogShowTag = dialogShowTag;
    this.dialogTagBg = dialogTagBg;
    this.dialogTagGuideLine = dialogTagGuideLine;
    this.dialogTitle = dialogTitle;
    this.dialogTvNum = dialogTvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a tree with no parent; the root gets no layout params from a container, and the caller
   * must add it somewhere.
   */
  @NonNull
  public static KtvDiyTagDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvDiyTagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on every call so that parent only supplies layout params and the
    // return value is the layout's own root; if it were true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.ktv_diy_tag_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent and true, this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds all nine ids; the cast happens only after every
   * lookup succeeds, so a missing child is reported before a wrong root type raises
   * ClassCastException.
   */
  @NonNull
  public static KtvDiyTagDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      // The ids are checked in this order, so if both dialog_cancel and dialog_title are absent,
      // only dialog_cancel is named.
      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_edit;
      EditText dialogEdit = ViewBindings.findChildViewById(rootView, id);
      if (dialogEdit == null) {
        break missingId;
      }

      id = R.id.dialog_height_16;
      View dialogHeight16 = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeight16 == null) {
        break missingId;
      }

      id = R.id.dialog_show_tag;
      TextView dialogShowTag = ViewBindings.findChildViewById(rootView, id);
      if (dialogShowTag == null) {
        break missingId;
      }

      id = R.id.dialog_tag_bg;
      View dialogTagBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogTagBg == null) {
        break missingId;
      }

      id = R.id.dialog_tag_guide_line;
      Guideline dialogTagGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogTagGuideLine == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_tv_num;
      TextView dialogTvNum = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvNum == null) {
        break missingId;
      }

      return new KtvDiyTagDialogBinding((ConstraintLayout) rootView, dialogCancel, dialogConfirm,
          dialogEdit, dialogHeight16, dialogShowTag, dialogTagBg, dialogTagGuideLine, dialogTitle,
          dialogTvNum);
    }
    // The name has the package:type/entry form, for example
    // "com.telmezo.android.renvolix:id/dialog_edit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
