/*
 * Binds the views of one older ranked-list row: the same shape as the newer row's binding, but
 * without a top rank number or a vote count. inflate builds the tree from the layout resource and
 * passes its root to bind. bind looks up seven descendants in a fixed order and throws with the
 * resource name of the first missing id. rootSongSelect is the root itself, so it and getRoot
 * return one LinearLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding class for the layout file {@code item_oldpetition_ranklist.xml}.
 */
public final class ItemOldpetitionRanklistBinding implements ViewBinding {

  /**
   * Top view of the row, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llSongSelectContainer;

  @NonNull
  public final TextView rankPos;

  @NonNull
  public final LinearLayout rootSongSelect;

  @NonNull
  public final TextView songArtist;

  @NonNull
  public final LinearLayout songGroup;

  @NonNull
  public final TextView songTitle;

  @NonNull
  public final TextView voteBtn;

  private ItemOldpetitionRanklistBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout llSongSelectContainer, @NonNull TextView rankPos,
      @NonNull LinearLayout rootSongSelect, @NonNull TextView songArtist,
      @NonNull LinearLayout songGroup, @NonNull TextView songTitle, @NonNull TextView voteBtn) {
    this.rootView = rootView;
    this.divider = divider;
    this.llSongSelectContainer = llSongSelectContainer;
    this.rankPos = rankPos;
    this.rootSongSelect = rootSongSelect;
    this.songArtist = songArtist;
    this.songGroup = songGroup;
    this.songTitle = songTitle;
    this.voteBtn = voteBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOldpetitionRanklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOldpetitionRanklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row root itself rather than the parent, which
    // is what bind needs; parent is still used for layout params.
    View root = inflater.inflate(R.layout.item_oldpetition_ranklist, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOldpetitionRanklistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.llSongSelectContainer;
      LinearLayout llSongSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSongSelectContainer == null) {
        break missingId;
      }

      id = R.id.rank_pos;
      TextView rankPos = ViewBindings.findChildViewById(rootView, id);
      if (rankPos == null) {
        break missingId;
      }

      // Taken from the root by cast instead of an id lookup because this field is the root; a root
      // of another type fails here with ClassCastException rather than with the missing-view
      // error.
      LinearLayout rootSongSelect = (LinearLayout) rootView;

      id = R.id.song_artist;
      TextView songArtist = ViewBindings.findChildViewById(rootView, id);
      if (songArtist == null) {
        break missingId;
      }

      id = R.id.song_group;
      LinearLayout songGroup = ViewBindings.findChildViewById(rootView, id);
      if (songGroup == null) {
        break missingId;
      }

      id = R.id.song_title;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      id = R.id.vote_btn;
      TextView voteBtn = ViewBindings.findChildViewById(rootView, id);
      if (voteBtn == null) {
        break missingId;
      }

      return new ItemOldpetitionRanklistBinding((LinearLayout) rootView, divider,
          llSongSelectContainer, rankPos, rootSongSelect, songArtist, songGroup, songTitle,
          voteBtn);
    }
    // Only the first failure is reported: a layout lacking both song_title and vote_btn names only
    // song_title, the earlier of the two in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
