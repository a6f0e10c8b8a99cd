/*
 * Binds the three required children of the dialog_avatar_select_bg layout, a confirm button, a
 * RecyclerView and a title text, under a CftLinearLayout root. The inflate overloads inflate the
 * layout and delegate to bind. bind checks each id in order and builds the instance only when all
 * three are present; getRoot then hands back that root.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftLinearLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class DialogAvatarSelectBgBinding implements ViewBinding {
  @NonNull
  private final CftLinearLayout rootView;

  @NonNull
  public final CftTextButton btnConfirm;

  @NonNull
  public final RecyclerView rvBgSelect;

  @NonNull
  public final TextView tvTitle;

  private DialogAvatarSelectBgBinding(@NonNull CftLinearLayout rootView,
      @NonNull CftTextButton btnConfirm, @NonNull RecyclerView rvBgSelect,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rvBgSelect = rvBgSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CftLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarSelectBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarSelectBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only for layout params and attaching afterwards means bind always receives
    // the inflated root rather than the parent. attachToParent true requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_avatar_select_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarSelectBgBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its resource name.
    int id;
    // Lookups run in field order: btn_confirm, rv_bg_select, tv_title. Only the first missing view
    // is reported; for example, with only tv_title missing, the first two lookups succeed and the
    // exception names tv_title.
    missingId: {
      id = R.id.btn_confirm;
      CftTextButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rv_bg_select;
      RecyclerView rvBgSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvBgSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root whose class is not CftLinearLayout ends in
      // ClassCastException here, after all three lookups have passed.
      return new DialogAvatarSelectBgBinding((CftLinearLayout) rootView, btnConfirm, rvBgSelect,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
