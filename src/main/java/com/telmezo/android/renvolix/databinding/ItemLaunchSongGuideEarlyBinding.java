/*
 * Binds the item_launch_song_guide_early layout, exposing its ConstraintLayout root and five child
 * views: a score label, a cover image, a name and two more text views. Unlike the other fields,
 * the container is not found by id; bind reuses the root view for it, so getRoot and
 * launchSongGuideEarlyContainer return the same object. inflate creates the layout and defers to
 * bind. bind checks the children in field order and throws a NullPointerException naming the first
 * missing id.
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

public final class ItemLaunchSongGuideEarlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView launchSongGuideEarlyCanScore;

  @NonNull
  public final ConstraintLayout launchSongGuideEarlyContainer;

  @NonNull
  public final RoundCornerImageView launchSongGuideEarlyCover;

  @NonNull
  public final TextView launchSongGuideEarlyName;

  @NonNull
  public final TextView launchSongGuideEarlySing;

  @NonNull
  public final TextView launchSongGuideEarlySinger;

  /**
   * Receives the root twice, once as rootView and once as the container, and stores both
   * references.
   */
  private ItemLaunchSongGuideEarlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView launchSongGuideEarlyCanScore,
      @NonNull ConstraintLayout launchSongGuideEarlyContainer,
      @NonNull RoundCornerImageView launchSongGuideEarlyCover,
      @NonNull TextView launchSongGuideEarlyName, @NonNull TextView launchSongGuideEarlySing,
      @NonNull TextView launchSongGuideEarlySinger) {
    this.rootView = rootView;
    this.launchSongGuideEarlyCanScore = launchSongGuideEarlyCanScore;
    this.launchSongGuideEarlyContainer = launchSongGuideEarlyContainer;
    this.launchSongGuideEarlyCover = launchSongGuideEarlyCover;
    this.launchSongGuideEarlyName = launchSongGuideEarlyName;
    this.launchSongGuideEarlySing = launchSongGuideEarlySing;
    this.launchSongGuideEarlySinger = launchSongGuideEarlySinger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLaunchSongGuideEarlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLaunchSongGuideEarlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the returned view is the item root; it is added to parent only on
    // request, and such a request with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_launch_song_guide_early, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLaunchSongGuideEarlyBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so the error message after a break can name it.
    int id;
    missingId: {
      id = R.id.launch_song_guide_early_can_score;
      // A missing score label ends the block at once, so the cover, name and text lookups below
      // never run.
      TextView launchSongGuideEarlyCanScore = ViewBindings.findChildViewById(rootView, id);
      if (launchSongGuideEarlyCanScore == null) {
        break missingId;
      }

      // The root layout itself serves as the container view.
      ConstraintLayout launchSongGuideEarlyContainer = (ConstraintLayout) rootView;

      // The container step above does no lookup and so never breaks; if the root is not a
      // ConstraintLayout, its cast throws a ClassCastException instead of the missing-view error.
      id = R.id.launch_song_guide_early_cover;
      RoundCornerImageView launchSongGuideEarlyCover = ViewBindings.findChildViewById(rootView, id);
      if (launchSongGuideEarlyCover == null) {
        break missingId;
      }

      id = R.id.launch_song_guide_early_name;
      TextView launchSongGuideEarlyName = ViewBindings.findChildViewById(rootView, id);
      if (launchSongGuideEarlyName == null) {
        break missingId;
      }

      id = R.id.launch_song_guide_early_sing;
      TextView launchSongGuideEarlySing = ViewBindings.findChildViewById(rootView, id);
      if (launchSongGuideEarlySing == null) {
        break missingId;
      }

      id = R.id.launch_song_guide_early_singer;
      TextView launchSongGuideEarlySinger = ViewBindings.findChildViewById(rootView, id);
      if (launchSongGuideEarlySinger == null) {
        break missingId;
      }

      return new ItemLaunchSongGuideEarlyBinding((ConstraintLayout) rootView,
          launchSongGuideEarlyCanScore, launchSongGuideEarlyContainer, launchSongGuideEarlyCover,
          launchSongGuideEarlyName, launchSongGuideEarlySing, launchSongGuideEarlySinger);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
