/*
 * Binds seven views of a dialog layout with a LinearLayout root: a ConstraintLayout, an
 * ImageFilterView and five TextViews. inflate creates the view tree and hands its root to bind,
 * which finds each id below the root in the order the fields are declared. bind either builds the
 * binding or throws for the first id it cannot find. The ids and field types match
 * DialogCommonWith2ButtonsBinding, and the two classes differ only in the layout they inflate.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogCommonHorizontal2ButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id below the root, so it is a descendant and never the root view itself.
   */
  @NonNull
  public final ConstraintLayout commonBg;

  @NonNull
  public final ImageFilterView ivClose;

  @NonNull
  public final TextView tvHintText;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonHorizontal2ButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout commonBg, @NonNull ImageFilterView ivClose,
      @NonNull TextView tvHintText, @NonNull TextView tvNegative, @NonNull TextView tvPositive,
      @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.commonBg = commonBg;
    this.ivClose = ivClose;
    this.tvHintText = tvHintText;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonHorizontal2ButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back unattached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonHorizontal2ButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately on the next lines, so inflate returns this layout's root and
    // not parent.
    View root = inflater.inflate(2131558786, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonHorizontal2ButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first miss, so an error names only one id even
    // when several are absent.
    missingId: {
      id = R.id.common_bg;
      ConstraintLayout commonBg = ViewBindings.findChildViewById(rootView, id);
      if (commonBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // The generic findChildViewById result is assigned to ImageFilterView, so a view of another
      // type with this id fails with ClassCastException instead of the missing-id error.
      ImageFilterView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_hintText;
      TextView tvHintText = ViewBindings.findChildViewById(rootView, id);
      if (tvHintText == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all seven views were found.
      return new DialogCommonHorizontal2ButtonsBinding((LinearLayout) rootView, commonBg, ivClose,
          tvHintText, tvNegative, tvPositive, tvText, tvTitle);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
