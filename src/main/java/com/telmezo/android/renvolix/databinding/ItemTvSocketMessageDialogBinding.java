/*
 * Holds typed references to the two text views of the item_tv_socket_message_dialog layout, under
 * its FrameLayout root. Either inflate overload inflates the layout and hands the root to bind.
 * bind finds cancel_btn, then desc_tv, and throws NullPointerException naming the first id that is
 * absent.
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

public final class ItemTvSocketMessageDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView descTv;

  private ItemTvSocketMessageDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView descTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.descTv = descTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvSocketMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvSocketMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params, while addView below
    // attaches only on request; a null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.item_tv_socket_message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvSocketMessageDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // cancel_btn is checked first, so if both views are absent only cancel_btn is named in the
    // exception.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      // Only reached when both lookups return non-null views; the FrameLayout cast throws
      // ClassCastException for any other root type.
      return new ItemTvSocketMessageDialogBinding((FrameLayout) rootView, cancelBtn, descTv);
    }
    // id still holds the value of the lookup that failed, because the break happens right after it
    // is set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
