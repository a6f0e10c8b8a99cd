/*
 * Maps the item_song_load_lounge layout onto typed view references: inflate builds the tree, and
 * bind resolves five required children by id and then returns an immutable holder. Unlike the
 * other children, layoutLoungeContainer is not looked up: it is the root view itself, so that
 * field and getRoot return the same object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSongLoadLoungeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutLounge;

  @NonNull
  public final ConstraintLayout layoutLoungeContainer;

  @NonNull
  public final TextView songLoadKtvTitle;

  @NonNull
  public final RoundCornerImageView songLoadLoungeCover;

  @NonNull
  public final TextView songLoadLoungeJoin;

  @NonNull
  public final TextView songLoadLoungeTitle;

  private ItemSongLoadLoungeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutLounge, @NonNull ConstraintLayout layoutLoungeContainer,
      @NonNull TextView songLoadKtvTitle, @NonNull RoundCornerImageView songLoadLoungeCover,
      @NonNull TextView songLoadLoungeJoin, @NonNull TextView songLoadLoungeTitle) {
    this.rootView = rootView;
    this.layoutLounge = layoutLounge;
    this.layoutLoungeContainer = layoutLoungeContainer;
    this.songLoadKtvTitle = songLoadKtvTitle;
    this.songLoadLoungeCover = songLoadLoungeCover;
    this.songLoadLoungeJoin = songLoadLoungeJoin;
    this.songLoadLoungeTitle = songLoadLoungeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongLoadLoungeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongLoadLoungeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_song_load_lounge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongLoadLoungeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.layout_lounge;
      LinearLayout layoutLounge = ViewBindings.findChildViewById(rootView, id);
      if (layoutLounge == null) {
        break missingId;
      }

      // findChildViewById only searches beneath the root, so the root's own id cannot be found
      // that way, and the view is cast directly instead. This cast runs before the remaining
      // lookups, so a root that is not a ConstraintLayout throws ClassCastException even when
      // later children are missing.
      ConstraintLayout layoutLoungeContainer = (ConstraintLayout) rootView;

      id = R.id.song_load_ktv_title;
      TextView songLoadKtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (songLoadKtvTitle == null) {
        break missingId;
      }

      id = R.id.song_load_lounge_cover;
      RoundCornerImageView songLoadLoungeCover = ViewBindings.findChildViewById(rootView, id);
      if (songLoadLoungeCover == null) {
        break missingId;
      }

      id = R.id.song_load_lounge_join;
      TextView songLoadLoungeJoin = ViewBindings.findChildViewById(rootView, id);
      if (songLoadLoungeJoin == null) {
        break missingId;
      }

      id = R.id.song_load_lounge_title;
      TextView songLoadLoungeTitle = ViewBindings.findChildViewById(rootView, id);
      if (songLoadLoungeTitle == null) {
        break missingId;
      }

      return new ItemSongLoadLoungeBinding((ConstraintLayout) rootView, layoutLounge,
          layoutLoungeContainer, songLoadKtvTitle, songLoadLoungeCover, songLoadLoungeJoin,
          songLoadLoungeTitle);
    }
    // Worked case: if layout_lounge and song_load_ktv_title are found but song_load_lounge_cover
    // is not, id still holds the cover's id here. The message then names that view, and the join
    // and title lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
