/*
 * Binds the charge hint dialog layout: a FrameLayout root with two plain Views, one under a button
 * id and one under a close id. The inflate overloads inflate the layout and pass it to bind. bind
 * finds both views in order and returns a binding on success; otherwise it throws with the
 * resource name of the first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code zhanguo_dialog_charge_hint.xml}
 */
public final class ZhanguoDialogChargeHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View sengokuChargeHintDialogBt;

  @NonNull
  public final View sengokuChargeHintDialogClose;

  private ZhanguoDialogChargeHintBinding(@NonNull FrameLayout rootView, @NonNull View sengokuChargeHintDialogBt, @NonNull View sengokuChargeHintDialogClose) {
    this.rootView = rootView;
    this.sengokuChargeHintDialogBt = sengokuChargeHintDialogBt;
    this.sengokuChargeHintDialogClose = sengokuChargeHintDialogClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhanguoDialogChargeHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhanguoDialogChargeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the root itself only if asked. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.zhanguo_dialog_charge_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhanguoDialogChargeHintBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before looking it up, so breaking out of this block leaves id
    // pointing at the first missing view. For example, with the button present and the close view
    // absent, the message names sengoku_charge_hint_dialog_close.
    missingId: {
      id = R.id.sengoku_charge_hint_dialog_bt;
      View sengokuChargeHintDialogBt = ViewBindings.findChildViewById(rootView, id);
      if (sengokuChargeHintDialogBt == null) {
        break missingId;
      }

      id = R.id.sengoku_charge_hint_dialog_close;
      View sengokuChargeHintDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (sengokuChargeHintDialogClose == null) {
        break missingId;
      }

      return new ZhanguoDialogChargeHintBinding((FrameLayout) rootView, sengokuChargeHintDialogBt, sengokuChargeHintDialogClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
