/*
 * Binds the item_tv_socket_sing_dialog layout to public final fields: a ConstraintLayout root with
 * two text buttons, a close image, a LinearLayout container and a description text. Every inflate
 * call routes through bind. bind resolves the five ids in a fixed order and stops at the first
 * that is not found, raising NullPointerException with that id's resource name. The constructor is
 * private, so instances come only from bind and every field is non-null once an object exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemTvSocketSingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView topBtn;

  private ItemTvSocketSingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomBtn, @NonNull ImageView closeIv, @NonNull LinearLayout container,
      @NonNull TextView descTv, @NonNull TextView topBtn) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.closeIv = closeIv;
    this.container = container;
    this.descTv = descTv;
    this.topBtn = topBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvSocketSingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvSocketSingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToParent false still supplies layout params; the caller then
    // adds the root itself.
    View root = inflater.inflate(R.layout.item_tv_socket_sing_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvSocketSingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order is bottom_btn, close_iv, container, desc_tv, top_btn; with bottom_btn and close_iv
    // present but container absent, id holds R.id.container when the block is left.
    missingId: {
      id = R.id.bottom_btn;
      TextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.container;
      // Assigning the found view to a LinearLayout variable throws ClassCastException if the view
      // with this id is another type.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.top_btn;
      TextView topBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBtn == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemTvSocketSingDialogBinding((ConstraintLayout) rootView, bottomBtn, closeIv,
          container, descTv, topBtn);
    }
    // Runs only after a break, so id is always the first absent view in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
