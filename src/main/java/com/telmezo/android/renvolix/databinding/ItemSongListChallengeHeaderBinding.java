/*
 * Binds the item_song_list_challenge_header layout, exposing its three text views and its
 * RelativeLayout root. inflate builds the layout and hands the root to bind, which can also be
 * used directly on an inflated view. bind checks the three text views by ID in order (end time,
 * reward info, then description) and throws on the first absent one. The root is never looked up;
 * it is cast.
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

public final class ItemSongListChallengeHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Song list challenge header challenge end time text view
   */
  @NonNull
  public final TextView challengeEndTime;

  /**
   * Song list challenge header challenge reward info text view
   */
  @NonNull
  public final TextView challengeRewardInfo;

  /**
   * Song list challenge header new song description text view
   */
  @NonNull
  public final TextView newSongDescription;

  /**
   * Public handle on the root. bind passes the same cast view as rootView, so root and getRoot()
   * return one object.
   */
  @NonNull
  public final RelativeLayout root;

  private ItemSongListChallengeHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView challengeEndTime, @NonNull TextView challengeRewardInfo,
      @NonNull TextView newSongDescription, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.challengeEndTime = challengeEndTime;
    this.challengeRewardInfo = challengeRewardInfo;
    this.newSongDescription = newSongDescription;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongListChallengeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongListChallengeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching, so the parent only supplies layout params.
    // With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_song_list_challenge_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongListChallengeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves the block with id set to the failing ID, which the error path turns
    // into a resource name. Views after the failing one are never looked up.
    missingId: {
      id = R.id.challenge_end_time;
      TextView challengeEndTime = ViewBindings.findChildViewById(rootView, id);
      if (challengeEndTime == null) {
        break missingId;
      }

      id = R.id.challenge_reward_info;
      TextView challengeRewardInfo = ViewBindings.findChildViewById(rootView, id);
      if (challengeRewardInfo == null) {
        break missingId;
      }

      id = R.id.new_song_description;
      TextView newSongDescription = ViewBindings.findChildViewById(rootView, id);
      if (newSongDescription == null) {
        break missingId;
      }

      // Cast only after all lookups pass, so a root other than a RelativeLayout throws
      // ClassCastException here rather than the missing-view error.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ItemSongListChallengeHeaderBinding((RelativeLayout) rootView, challengeEndTime,
          challengeRewardInfo, newSongDescription, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
