/*
 * Gives typed access to ten descendant views of the poke_common_dialog layout, whose root is a
 * FrameLayout. Either inflate overload builds the view tree and hands it to bind. bind looks up
 * every child by id in a fixed order and constructs the holder only after all of them are found,
 * so a returned instance has every field set. A missing child stops the lookup at that point and
 * raises NullPointerException naming its resource.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class PokeCommonDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llButtonHorizontal;

  @NonNull
  public final LinearLayout llButtonVertical;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancel2;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConfirm2;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private PokeCommonDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose,
      @NonNull LinearLayout llButtonHorizontal, @NonNull LinearLayout llButtonVertical,
      @NonNull TextView tvCancel, @NonNull TextView tvCancel2, @NonNull TextView tvConfirm,
      @NonNull TextView tvConfirm2, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.llButtonHorizontal = llButtonHorizontal;
    this.llButtonVertical = llButtonVertical;
    this.tvCancel = tvCancel;
    this.tvCancel2 = tvCancel2;
    this.tvConfirm = tvConfirm;
    this.tvConfirm2 = tvConfirm2;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PokeCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PokeCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params here. Attaching is done by the explicit
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.poke_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PokeCommonDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup sets id before searching, so an early exit leaves id at the failing lookup. The
    // block ends in a return, so the code after it runs only through a break.
    missingId: {
      id = R.id.cl_content;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing carries that id.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_button_horizontal;
      LinearLayout llButtonHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (llButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.ll_button_vertical;
      LinearLayout llButtonVertical = ViewBindings.findChildViewById(rootView, id);
      if (llButtonVertical == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel2;
      TextView tvCancel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel2 == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_confirm2;
      TextView tvConfirm2 = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm2 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found, so a root of the wrong type shows
      // up as ClassCastException rather than as a missing-id error.
      return new PokeCommonDialogBinding((FrameLayout) rootView, clContent, ivClose,
          llButtonHorizontal, llButtonVertical, tvCancel, tvCancel2, tvConfirm, tvConfirm2, tvDesc,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so an absent tv_title
    // gives a message ending in id/tv_title. It throws Resources.NotFoundException if the id
    // cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
