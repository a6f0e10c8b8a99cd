/*
 * Binds a FrameLayout-rooted layout holding a confirm_btn TextView and a title TextView. inflate
 * creates the tree, and bind looks up both children by id. Binding fails with an exception that
 * names the first child missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemTvCommonConfrimDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView title;

  private ItemTvCommonConfrimDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView confirmBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvCommonConfrimDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root without a parent, so it is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvCommonConfrimDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only provides layout params. With attachToParent true and a null parent, the
    // call fails at addView.
    View root = inflater.inflate(R.layout.item_tv_common_confrim_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvCommonConfrimDialogBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one that was not found.
    int id;
    // confirm_btn is checked before title, so when both are missing only confirm_btn appears in
    // the message.
    missingId: {
      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of another type throws ClassCastException.
      return new ItemTvCommonConfrimDialogBinding((FrameLayout) rootView, confirmBtn, title);
    }
    // getResourceName turns the stored id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
