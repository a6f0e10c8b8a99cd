/*
 * Binds the four text views of the easy-login bind-guide dialog layout to typed fields. The
 * inflate overloads create the view tree and hand its root to bind. bind looks each id up in turn
 * and throws a NullPointerException naming the first one without a matching child. When all are
 * found, it wraps them with the FrameLayout root in an instance whose fields are never null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Binding for dialog_easy_login_guide_bind: one field for each view with an id.
 */
public final class DialogEasyLoginGuideBindBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind; every parameter after the root is TextView, so the
   * argument order in bind is the only thing tying each view to its field.
   */
  private DialogEasyLoginGuideBindBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEasyLoginGuideBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static DialogEasyLoginGuideBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this call return the layout's own root, which is the
    // view bind needs; attaching is done afterwards by hand.
    View root = inflater.inflate(R.layout.dialog_easy_login_guide_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the children of rootView, not rootView itself. The first of btn_cancel,
   * btn_confirm, tv_message and tv_title that is missing, in that order, stops the method with a
   * message carrying its full resource name.
   */
  @NonNull
  public static DialogEasyLoginGuideBindBinding bind(@NonNull View rootView) {
    TextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
    if (btnCancel == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.btn_cancel)));
    }
    TextView btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
    if (btnConfirm == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.btn_confirm)));
    }
    TextView tvMessage = ViewBindings.findChildViewById(rootView, R.id.tv_message);
    if (tvMessage == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_message)));
    }
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_title)));
    }
    // Reached only when all four views were found; the FrameLayout cast is last and throws
    // ClassCastException if the root is of another type.
    return new DialogEasyLoginGuideBindBinding((FrameLayout) rootView, btnCancel, btnConfirm, tvMessage, tvTitle);
  }
}
