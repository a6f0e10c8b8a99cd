/*
 * Binds R.layout.dialog_family_apply_join, rooted in a LinearLayout, to its five required
 * children: a MaxNumEditText and four text views. Both inflate overloads end in bind. bind
 * resolves the children by id and either returns a binding with every field set or throws for the
 * first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.family.widget.MaxNumEditText;

/**
 * Built only by bind through the private constructor, so the public fields are never null on a
 * returned instance.
 */
public final class DialogFamilyApplyJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaxNumEditText etContent;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvInputNum;

  @NonNull
  public final TextView tvTitle;

  private DialogFamilyApplyJoinBinding(@NonNull LinearLayout rootView,
      @NonNull MaxNumEditText etContent, @NonNull TextView tvApply, @NonNull TextView tvCancel,
      @NonNull TextView tvInputNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvApply = tvApply;
    this.tvCancel = tvCancel;
    this.tvInputNum = tvInputNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilyApplyJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root is detached and carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFamilyApplyJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root itself, which bind needs.
    // Attaching happens afterwards and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_family_apply_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyApplyJoinBinding bind(@NonNull View rootView) {
    // The id is stored before each lookup so a missing view can be named in the exception.
    int id;
    // Lookups run from et_content to tv_title. If tv_cancel is the first absent one, id still
    // holds R.id.tv_cancel when the break reaches the throw below.
    missingId: {
      id = R.id.et_content;
      MaxNumEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_input_num;
      TextView tvInputNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new DialogFamilyApplyJoinBinding((LinearLayout) rootView, etContent, tvApply, tvCancel,
          tvInputNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
