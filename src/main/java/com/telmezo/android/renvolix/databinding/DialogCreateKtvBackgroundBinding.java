/*
 * Binds the dialog_create_ktv_background layout, whose LinearLayout root holds a confirm text and
 * a RecyclerView. The inflate methods produce the root and pass it to bind, which looks up both
 * children and wraps them together with the root.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogCreateKtvBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backgroundConfirm;

  /**
   * Typed as RecyclerView, so the layout must declare a RecyclerView or a subclass under this ID.
   */
  @NonNull
  public final RecyclerView backgroundRecyclerview;

  private DialogCreateKtvBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backgroundConfirm, @NonNull RecyclerView backgroundRecyclerview) {
    this.rootView = rootView;
    this.backgroundConfirm = backgroundConfirm;
    this.backgroundRecyclerview = backgroundRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateKtvBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateKtvBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches during inflation, so root is always the layout's own root. When
    // attaching is requested, addView does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_create_ktv_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateKtvBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // The confirm text is checked before the RecyclerView, so when both are absent the exception
    // names background_confirm.
    missingId: {
      id = R.id.background_confirm;
      TextView backgroundConfirm = ViewBindings.findChildViewById(rootView, id);
      if (backgroundConfirm == null) {
        break missingId;
      }

      id = R.id.background_recyclerview;
      RecyclerView backgroundRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRecyclerview == null) {
        break missingId;
      }

      return new DialogCreateKtvBackgroundBinding((LinearLayout) rootView, backgroundConfirm,
          backgroundRecyclerview);
    }
    // Builds a readable package:type/entry name for the first missing ID and throws it in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
