/*
 * Binds the item_song_leader_ugc_guide layout, giving typed access to its progress ring, avatar
 * and name views. inflate creates the layout and passes the root to bind, and bind may also wrap a
 * view already inflated from it. The root itself serves as ugcGuideContainer and as the private
 * root. The three children are found by ID in a fixed order, and the first missing one causes a
 * NullPointerException that names its ID.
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
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.DonutProgress;

public final class ItemSongLeaderUgcGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout ugcGuideContainer;

  /**
   * Song ugc guide download progress donut progress
   */
  @NonNull
  public final DonutProgress ugcGuideDownloadProgress;

  /**
   * Song ugc guide user avatar view
   */
  @NonNull
  public final AvatarView ugcGuideUserAvatar;

  /**
   * Song ugc guide user name text view
   */
  @NonNull
  public final TextView ugcGuideUserName;

  private ItemSongLeaderUgcGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ugcGuideContainer,
      @NonNull DonutProgress ugcGuideDownloadProgress, @NonNull AvatarView ugcGuideUserAvatar,
      @NonNull TextView ugcGuideUserName) {
    this.rootView = rootView;
    this.ugcGuideContainer = ugcGuideContainer;
    this.ugcGuideDownloadProgress = ugcGuideDownloadProgress;
    this.ugcGuideUserAvatar = ugcGuideUserAvatar;
    this.ugcGuideUserName = ugcGuideUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongLeaderUgcGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongLeaderUgcGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. addView attaches the root
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_song_leader_ugc_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongLeaderUgcGuideBinding bind(@NonNull View rootView) {
    // Cast before any lookup because the child search does not match the root itself. A root that
    // is not a ConstraintLayout throws ClassCastException before any ID is checked.
    ConstraintLayout ugcGuideContainer = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.ugc_guide_download_progress;
      // Null when no descendant carries the ID. id then still holds this ID, so the error below
      // names it.
      DonutProgress ugcGuideDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (ugcGuideDownloadProgress == null) {
        break missingId;
      }

      id = R.id.ugc_guide_user_avatar;
      AvatarView ugcGuideUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ugcGuideUserAvatar == null) {
        break missingId;
      }

      id = R.id.ugc_guide_user_name;
      TextView ugcGuideUserName = ViewBindings.findChildViewById(rootView, id);
      if (ugcGuideUserName == null) {
        break missingId;
      }

      return new ItemSongLeaderUgcGuideBinding((ConstraintLayout) rootView, ugcGuideContainer,
          ugcGuideDownloadProgress, ugcGuideUserAvatar, ugcGuideUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
