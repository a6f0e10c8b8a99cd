/*
 * Binds the item_song_load_lyric layout: inflate builds the tree, and bind checks for the lyric
 * widget and the select button before wrapping them with the RelativeLayout root.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.song.load.SingleLineLyricWidget;

public final class ItemSongLoadLyricBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SingleLineLyricWidget lyricContainer;

  @NonNull
  public final ImageView lyricSelectBtn;

  private ItemSongLoadLyricBinding(@NonNull RelativeLayout rootView,
      @NonNull SingleLineLyricWidget lyricContainer, @NonNull ImageView lyricSelectBtn) {
    this.rootView = rootView;
    this.lyricContainer = lyricContainer;
    this.lyricSelectBtn = lyricSelectBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongLoadLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongLoadLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_song_load_lyric, parent, false);
    // Only reached with attachToParent true, and a null parent then throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongLoadLyricBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.lyric_container;
      // ViewBindings.findChildViewById returns null for a root that is not a ViewGroup, so such a
      // view is reported as missing lyric_container.
      SingleLineLyricWidget lyricContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyricContainer == null) {
        break missingId;
      }

      id = R.id.lyric_select_btn;
      ImageView lyricSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (lyricSelectBtn == null) {
        break missingId;
      }

      return new ItemSongLoadLyricBinding((RelativeLayout) rootView, lyricContainer, lyricSelectBtn
          );
    }
    // Example: if lyric_container is present but lyric_select_btn is not, id was last set to the
    // button's id, so the message names lyric_select_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
