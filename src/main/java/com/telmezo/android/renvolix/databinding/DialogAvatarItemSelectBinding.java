/*
 * Binds the dialog_avatar_item_select layout, whose root is a RelativeLayout, to three text-view
 * buttons and the root itself. bind looks up the three buttons by id, then uses the root as
 * rlContainer without a lookup, so rlContainer and getRoot return the same object. The inflate
 * overloads only create and optionally attach the tree before delegating to bind.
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

import com.telmezo.android.renvolix.R;

public final class DialogAvatarItemSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnCover;

  @NonNull
  public final TextView btnVoice;

  /**
   * Not found by id: bind assigns the root view here, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  private DialogAvatarItemSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnCover, @NonNull TextView btnVoice,
      @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCover = btnCover;
    this.btnVoice = btnVoice;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate from attaching; the parent only provides layout params, and addView
    // below attaches when requested.
    View root = inflater.inflate(R.layout.dialog_avatar_item_select, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarItemSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups go cancel, cover, voice, and the first one missing is the id reported below.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_cover;
      TextView btnCover = ViewBindings.findChildViewById(rootView, id);
      if (btnCover == null) {
        break missingId;
      }

      id = R.id.btn_voice;
      TextView btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      // Cast after all three buttons are found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      return new DialogAvatarItemSelectBinding((RelativeLayout) rootView, btnCancel, btnCover,
          btnVoice, rlContainer);
    }
    // Only reached through a break, so id names the button whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
