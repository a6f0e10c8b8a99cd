/*
 * Binds the lounge-setting dialog layout: a close image, confirm, description and title text
 * views, a RecyclerView, and the root itself exposed a second time as clContent. inflate creates
 * the tree from dialog_lounge_setting and passes it to bind. bind checks each child in a fixed
 * order and throws an exception naming the first one that is absent. The fields are final and set
 * once by the private constructor, so a returned instance never holds a null view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogLoungeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns the root view here, so clContent and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView dialogLoungeSettingClose;

  @NonNull
  public final TextView dialogLoungeSettingConfirm;

  @NonNull
  public final TextView dialogLoungeSettingDesc;

  @NonNull
  public final RecyclerView dialogLoungeSettingRv;

  @NonNull
  public final TextView dialogLoungeSettingTitle;

  private DialogLoungeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView dialogLoungeSettingClose,
      @NonNull TextView dialogLoungeSettingConfirm, @NonNull TextView dialogLoungeSettingDesc,
      @NonNull RecyclerView dialogLoungeSettingRv, @NonNull TextView dialogLoungeSettingTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.dialogLoungeSettingClose = dialogLoungeSettingClose;
    this.dialogLoungeSettingConfirm = dialogLoungeSettingConfirm;
    this.dialogLoungeSettingDesc = dialogLoungeSettingDesc;
    this.dialogLoungeSettingRv = dialogLoungeSettingRv;
    this.dialogLoungeSettingTitle = dialogLoungeSettingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoungeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoungeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true, the view is
    // added by hand below, so a null parent with true fails there.
    View root = inflater.inflate(R.layout.dialog_lounge_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoungeSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing-id check. The lookups below search only the root's descendants, and the
      // root is taken directly rather than by id.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.dialog_lounge_setting_close;
      ImageView dialogLoungeSettingClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoungeSettingClose == null) {
        break missingId;
      }

      id = R.id.dialog_lounge_setting_confirm;
      TextView dialogLoungeSettingConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoungeSettingConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_lounge_setting_desc;
      TextView dialogLoungeSettingDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoungeSettingDesc == null) {
        break missingId;
      }

      id = R.id.dialog_lounge_setting_rv;
      // The declared type is checked when the result is assigned. A view with this id that is not
      // a RecyclerView throws ClassCastException here instead of reaching the null check.
      RecyclerView dialogLoungeSettingRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoungeSettingRv == null) {
        break missingId;
      }

      id = R.id.dialog_lounge_setting_title;
      TextView dialogLoungeSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoungeSettingTitle == null) {
        break missingId;
      }

      return new DialogLoungeSettingBinding((ConstraintLayout) rootView, clContent,
          dialogLoungeSettingClose, dialogLoungeSettingConfirm, dialogLoungeSettingDesc,
          dialogLoungeSettingRv, dialogLoungeSettingTitle);
    }
    // Reached only through a break, with id holding the lookup that returned null. For example,
    // when only the list is absent, id is dialog_lounge_setting_rv, and getResourceName turns it
    // into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
