/*
 * Binds the item_song_match_entry layout: inflate creates the view tree, and bind resolves the
 * divider, button, content, image and title children in that order before returning an immutable
 * holder around the ConstraintLayout root. A holder is only ever built with every child found, so
 * its fields can be used without null checks.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSongMatchEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under the divider id is accepted, and only its absence
   * fails bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView songMatchEntryBtn;

  @NonNull
  public final TextView songMatchEntryContent;

  @NonNull
  public final RoundCornerImageView songMatchEntryImg;

  @NonNull
  public final TextView songMatchEntryTitle;

  private ItemSongMatchEntryBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView songMatchEntryBtn, @NonNull TextView songMatchEntryContent,
      @NonNull RoundCornerImageView songMatchEntryImg, @NonNull TextView songMatchEntryTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.songMatchEntryBtn = songMatchEntryBtn;
    this.songMatchEntryContent = songMatchEntryContent;
    this.songMatchEntryImg = songMatchEntryImg;
    this.songMatchEntryTitle = songMatchEntryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongMatchEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root with no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongMatchEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_song_match_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongMatchEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, this first lookup already returns null and the error names
      // divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.song_match_entry_btn;
      TextView songMatchEntryBtn = ViewBindings.findChildViewById(rootView, id);
      if (songMatchEntryBtn == null) {
        break missingId;
      }

      id = R.id.song_match_entry_content;
      TextView songMatchEntryContent = ViewBindings.findChildViewById(rootView, id);
      if (songMatchEntryContent == null) {
        break missingId;
      }

      id = R.id.song_match_entry_img;
      // The assignment to RoundCornerImageView casts the found view, so a plain image or other
      // view under this id ends bind with ClassCastException.
      RoundCornerImageView songMatchEntryImg = ViewBindings.findChildViewById(rootView, id);
      if (songMatchEntryImg == null) {
        break missingId;
      }

      id = R.id.song_match_entry_title;
      TextView songMatchEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (songMatchEntryTitle == null) {
        break missingId;
      }

      return new ItemSongMatchEntryBinding((ConstraintLayout) rootView, divider, songMatchEntryBtn,
          songMatchEntryContent, songMatchEntryImg, songMatchEntryTitle);
    }
    // Worked case: with divider, button and content found but song_match_entry_img absent, id
    // holds the image's id. The exception names it, and the title lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
