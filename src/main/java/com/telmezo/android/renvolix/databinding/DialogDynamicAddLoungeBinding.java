/*
 * Binds the three text views of the add-lounge dialog layout to typed fields. Either inflate
 * overload ends in bind, which finds each view by id, throws a NullPointerException naming the
 * first id with no match, and otherwise builds the instance around the FrameLayout root.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Binding for dialog_dynamic_add_lounge: one field for each view with an id.
 */
public final class DialogDynamicAddLoungeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView etContent;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private, used only by bind once all three views are found; all three parameters are TextView,
   * so argument order alone decides which view lands in which field.
   */
  private DialogDynamicAddLoungeBinding(@NonNull FrameLayout rootView, @NonNull TextView etContent, @NonNull TextView tvApply, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvApply = tvApply;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicAddLoungeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent makes addView throw; parent is still handed to the
   * inflater so it can build matching layout parameters.
   */
  @NonNull
  public static DialogDynamicAddLoungeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_dynamic_add_lounge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order et_content, tv_apply, tv_cancel; with several ids missing, the message
   * names the first one in this order.
   */
  @NonNull
  public static DialogDynamicAddLoungeBinding bind(@NonNull View rootView) {
    TextView etContent = ViewBindings.findChildViewById(rootView, R.id.et_content);
    if (etContent == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.et_content)));
    }
    TextView tvApply = ViewBindings.findChildViewById(rootView, R.id.tv_apply);
    if (tvApply == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_apply)));
    }
    TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
    if (tvCancel == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_cancel)));
    }
    // The FrameLayout cast runs only after all lookups pass, so a different root type fails here
    // with ClassCastException.
    return new DialogDynamicAddLoungeBinding((FrameLayout) rootView, etContent, tvApply, tvCancel);
  }
}
