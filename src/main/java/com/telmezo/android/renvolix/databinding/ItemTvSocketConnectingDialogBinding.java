/*
 * Binds a FrameLayout-rooted layout holding a cancel TextView, an ImageView, a TextView and a
 * ProgressBar. inflate creates the tree, and bind resolves the four children by id and builds the
 * instance. The first missing child ends binding with an exception that names it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemTvSocketConnectingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView descIv;

  @NonNull
  public final TextView descTv;

  /**
   * Only the ProgressBar reference is kept; bind does not change its state or progress.
   */
  @NonNull
  public final ProgressBar progressBar;

  private ItemTvSocketConnectingDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelBtn, @NonNull ImageView descIv, @NonNull TextView descTv,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.descIv = descIv;
    this.descTv = descTv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvSocketConnectingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so the root has no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvSocketConnectingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout root, which bind needs. addView
    // below attaches it when asked, and it fails on a null parent.
    View root = inflater.inflate(R.layout.item_tv_socket_connecting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvSocketConnectingDialogBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one that was not found.
    int id;
    // Lookups run cancel_btn, desc_iv, desc_tv, progress_bar. For example, if desc_tv is absent,
    // the message names desc_tv and progress_bar is never searched.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of another type throws ClassCastException.
      return new ItemTvSocketConnectingDialogBinding((FrameLayout) rootView, cancelBtn, descIv,
          descTv, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
