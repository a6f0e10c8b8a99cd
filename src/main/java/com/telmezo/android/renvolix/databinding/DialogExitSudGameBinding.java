/*
 * Holds direct references to the three TextViews of the dialog_exit_sud_game layout, so callers
 * skip repeated id lookups. Either inflate overload builds the view tree and passes its root to
 * bind, and bind can also be called alone on a tree that already exists. bind looks up every
 * required id under the root before the private constructor runs, so a finished binding has no
 * null field.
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

/**
 * A view binding for {@code dialog_exit_sud_game.xml}
 */
public final class DialogExitSudGameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogExitSudGameBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitSudGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitSudGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it only supplies layout parameters; the
    // view is added by hand below so that root is the inflated view itself, since inflating with
    // attach true would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_exit_sud_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitSudGameBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so after a break it names the first required view that was
    // not found.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogExitSudGameBinding((FrameLayout) rootView, tvCancel, tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tv_cancel is found but tv_confirm is not, id still equals R.id.tv_confirm
    // and the message ends with that id's full resource name, such as <package>:id/tv_confirm.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
