/*
 * Binds the FrameLayout root of the dialog_live_fans_light_up_hint_dialog layout and its three
 * required children, confirm and title texts and a close image, to final fields. The inflate
 * overloads inflate the layout and defer to bind. bind looks up each child and constructs the
 * object only when all three are present.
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

public final class DialogLiveFansLightUpHintDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView title;

  private DialogLiveFansLightUpHintDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView confirm, @NonNull ImageView dialogClose, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.dialogClose = dialogClose;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveFansLightUpHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveFansLightUpHintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does so only when attachToParent is
    // true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_live_fans_light_up_hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveFansLightUpHintDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      // Same order as the fields: confirm, then dialog_close, then title; the first one absent
      // decides the id named in the exception.
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast last, so a missing child is reported before a wrong root type would be.
      return new DialogLiveFansLightUpHintDialogBinding((FrameLayout) rootView, confirm, dialogClose,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
