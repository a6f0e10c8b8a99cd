/*
 * Binds the views of the item_tv_socket_connecting_dialog_v2 layout to typed final fields: a
 * FrameLayout root holding one image view and three text views. Both inflate overloads end in
 * bind. bind looks up each child by id and either builds the holder or throws, naming the first id
 * it could not find. The constructor is private, so bind is the only way to get an instance, and
 * every field of a returned object is non-null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemTvSocketConnectingDialogV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView descIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView leftBtn;

  @NonNull
  public final TextView rightBtn;

  private ItemTvSocketConnectingDialogV2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView descIv, @NonNull TextView descTv, @NonNull TextView leftBtn,
      @NonNull TextView rightBtn) {
    this.rootView = rootView;
    this.descIv = descIv;
    this.descTv = descTv;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvSocketConnectingDialogV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvSocketConnectingDialogV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attaching happens in
    // the next step, and when attachToParent is true the parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.item_tv_socket_connecting_dialog_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvSocketConnectingDialogV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run in field order, so with desc_iv present and desc_tv absent, id ends as
    // R.id.desc_tv and the message names that view; left_btn and right_btn are never searched.
    missingId: {
      id = R.id.desc_iv;
      ImageView descIv = ViewBindings.findChildViewById(rootView, id);
      if (descIv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.left_btn;
      TextView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the
      // bound root is not a FrameLayout.
      return new ItemTvSocketConnectingDialogV2Binding((FrameLayout) rootView, descIv, descTv,
          leftBtn, rightBtn);
    }
    // getResourceName turns the int id into its package:id/entry form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
