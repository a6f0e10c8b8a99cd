/*
 * Binds the four child views of the dialog_song_load_first_recharge layout to fields. inflate
 * creates the tree and hands its detached root to bind. bind resolves each id in turn inside a
 * labelled block and reports the first missing one by resource name, so a returned binding has no
 * null fields.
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

/**
 * A view binding for {@code dialog_song_load_first_recharge.xml}
 */
public final class DialogSongLoadFirstRechargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView songLoadFirstRechargeBtn;

  @NonNull
  public final View songLoadFirstRechargeClose;

  @NonNull
  public final ImageView songLoadFirstRechargeIcon;

  @NonNull
  public final TextView songLoadFirstRechargeTitle;

  private DialogSongLoadFirstRechargeBinding(@NonNull FrameLayout rootView, @NonNull TextView songLoadFirstRechargeBtn, @NonNull View songLoadFirstRechargeClose, @NonNull ImageView songLoadFirstRechargeIcon, @NonNull TextView songLoadFirstRechargeTitle) {
    this.rootView = rootView;
    this.songLoadFirstRechargeBtn = songLoadFirstRechargeBtn;
    this.songLoadFirstRechargeClose = songLoadFirstRechargeClose;
    this.songLoadFirstRechargeIcon = songLoadFirstRechargeIcon;
    this.songLoadFirstRechargeTitle = songLoadFirstRechargeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSongLoadFirstRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSongLoadFirstRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than the parent. Attaching
    // happens on the next line and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_song_load_first_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSongLoadFirstRechargeBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the id that
    // failed, because each step writes id before its lookup. For example, if the icon view is
    // absent, id was last set to R.id.song_load_first_recharge_icon, and the message names that
    // entry.
    int id;
    missingId: {
      id = R.id.song_load_first_recharge_btn;
      TextView songLoadFirstRechargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (songLoadFirstRechargeBtn == null) {
        break missingId;
      }

      id = R.id.song_load_first_recharge_close;
      View songLoadFirstRechargeClose = ViewBindings.findChildViewById(rootView, id);
      if (songLoadFirstRechargeClose == null) {
        break missingId;
      }

      id = R.id.song_load_first_recharge_icon;
      ImageView songLoadFirstRechargeIcon = ViewBindings.findChildViewById(rootView, id);
      if (songLoadFirstRechargeIcon == null) {
        break missingId;
      }

      id = R.id.song_load_first_recharge_title;
      TextView songLoadFirstRechargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (songLoadFirstRechargeTitle == null) {
        break missingId;
      }

      // This is the only exit from the block that skips the throw. The FrameLayout cast can still
      // fail with ClassCastException if the layout's top element is another class.
      return new DialogSongLoadFirstRechargeBinding((FrameLayout) rootView, songLoadFirstRechargeBtn, songLoadFirstRechargeClose, songLoadFirstRechargeIcon, songLoadFirstRechargeTitle);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
