/*
 * Inflates a dialog layout with a RelativeLayout root holding three required TextViews and binds
 * them to final public fields. inflate passes the new root to bind, which looks the views up in
 * field order and either returns a fully set instance or throws naming the first missing ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.renlefen.mgp.wrapper.R;

public final class DialogAppEvaluateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnGotoGoogle;

  @NonNull
  public final TextView tvEvaluateInfo;

  private DialogAppEvaluateBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnGotoGoogle, @NonNull TextView tvEvaluateInfo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGotoGoogle = btnGotoGoogle;
    this.tvEvaluateInfo = tvEvaluateInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558749, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppEvaluateBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // This ID comes from the imported R class while the other two are literals; each is resolved
      // against rootView the same way.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = 2131363212;
      TextView btnGotoGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoGoogle == null) {
        break missingId;
      }

      id = 2131373312;
      TextView tvEvaluateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateInfo == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException here.
      return new DialogAppEvaluateBinding((RelativeLayout) rootView, btnCancel, btnGotoGoogle,
          tvEvaluateInfo);
    }
    // getResourceName turns the failed ID back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
