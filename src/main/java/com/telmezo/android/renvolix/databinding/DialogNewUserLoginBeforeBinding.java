/*
 * Binds a dialog layout whose FrameLayout root holds a cancel text, a login text and an info text,
 * and fails fast with the resource name of the first one not found.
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

import tech.renlefen.mgp.wrapper.R;

public final class DialogNewUserLoginBeforeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnLogin;

  /**
   * Same object as the private root: bind fills it by casting the root view, not by a child
   * lookup, so getRoot() and rootContinuous are interchangeable.
   */
  @NonNull
  public final FrameLayout rootContinuous;

  @NonNull
  public final TextView tvEvaluateInfo;

  private DialogNewUserLoginBeforeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnLogin, @NonNull FrameLayout rootContinuous,
      @NonNull TextView tvEvaluateInfo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLogin = btnLogin;
    this.rootContinuous = rootContinuous;
    this.tvEvaluateInfo = tvEvaluateInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserLoginBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserLoginBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand means bind always receives the layout root, which
    // it casts to FrameLayout.
    View root = inflater.inflate(2131558925, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserLoginBeforeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Unlike the other ids, this one is read from the imported R class rather than written as a
      // literal. It must match the id in the inflated layout, or the lookup returns null and bind
      // throws.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = 2131363222;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // Sits between lookups but never takes the null exit; a root that is not a FrameLayout
      // throws ClassCastException here instead, before the third lookup runs.
      FrameLayout rootContinuous = (FrameLayout) rootView;

      id = 2131373312;
      TextView tvEvaluateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateInfo == null) {
        break missingId;
      }

      return new DialogNewUserLoginBeforeBinding((FrameLayout) rootView, btnCancel, btnLogin,
          rootContinuous, tvEvaluateInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
