/*
 * Binds the playback player layout: a rounded placeholder image, a placeholder view and the
 * VideoView. bind looks them up in that order and throws a NullPointerException naming the first
 * missing id. inflate attaches the layout to a parent and binds against that parent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.playback.view.VideoView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class PlaybackPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundCornerImageView playerHolderIv;

  @NonNull
  public final View playerHolderView;

  @NonNull
  public final VideoView simpleExoPlayerView;

  private PlaybackPlayerBinding(@NonNull View rootView,
      @NonNull RoundCornerImageView playerHolderIv, @NonNull View playerHolderView,
      @NonNull VideoView simpleExoPlayerView) {
    this.rootView = rootView;
    this.playerHolderIv = playerHolderIv;
    this.playerHolderView = playerHolderView;
    this.simpleExoPlayerView = simpleExoPlayerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackPlayerBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // The three lookups stop at the first missing view, and its id is left in id for the message.
    missingId: {
      id = R.id.player_holder_iv;
      RoundCornerImageView playerHolderIv = ViewBindings.findChildViewById(rootView, id);
      if (playerHolderIv == null) {
        break missingId;
      }

      id = R.id.player_holder_view;
      // The field is typed as plain View, so any view with this id passes. Only the other two
      // lookups also check a specific class.
      View playerHolderView = ViewBindings.findChildViewById(rootView, id);
      if (playerHolderView == null) {
        break missingId;
      }

      id = R.id.simple_exo_player_view;
      VideoView simpleExoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (simpleExoPlayerView == null) {
        break missingId;
      }

      // All three views were found, so the constructed binding has no null fields.
      return new PlaybackPlayerBinding(rootView, playerHolderIv, playerHolderView,
          simpleExoPlayerView);
    }
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlaybackPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent receives the layout and becomes the root searched by bind, so it is required.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout to the parent. The returned binding's getRoot is the parent.
    inflater.inflate(R.layout.playback_player, parent);
    return bind(parent);
  }
}
