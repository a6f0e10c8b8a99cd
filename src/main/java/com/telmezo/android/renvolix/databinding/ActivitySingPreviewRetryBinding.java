/*
 * Binds the views of the activity_sing_preview_retry layout to typed final fields so callers can
 * reach them without their own lookups. Either inflate overload builds the view tree and passes it
 * to bind. bind looks up each required child by id in a fixed order and stops at the first one
 * that is missing. When every child is found it calls the private constructor, and getRoot then
 * returns the outer RelativeLayout. The binding only holds view references and keeps no other
 * state.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ActivitySingPreviewRetryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artistTv;

  @NonNull
  public final TextView canScoreIv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView hqmusicIv;

  @NonNull
  public final AppCompatImageView medalCloseIv;

  /**
   * Same object as rootView, because bind casts the root view itself instead of searching for a
   * child, so root == getRoot() always holds.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView saveRetryTv;

  @NonNull
  public final RoundCornerImageView songImageIv;

  @NonNull
  public final LinearLayout songNamePart;

  @NonNull
  public final TextView songTitleTv;

  /**
   * Private, so the only way to get an instance is through bind, which reaches this constructor
   * only after every lookup has returned a non-null view.
   */
  private ActivitySingPreviewRetryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView artistTv, @NonNull TextView canScoreIv, @NonNull LinearLayout contentLayout,
      @NonNull TextView hqmusicIv, @NonNull AppCompatImageView medalCloseIv,
      @NonNull RelativeLayout root, @NonNull TextView saveRetryTv,
      @NonNull RoundCornerImageView songImageIv, @NonNull LinearLayout songNamePart,
      @NonNull TextView songTitleTv) {
    this.rootView = rootView;
    this.artistTv = artistTv;
    this.canScoreIv = canScoreIv;
    this.contentLayout = contentLayout;
    this.hqmusicIv = hqmusicIv;
    this.medalCloseIv = medalCloseIv;
    this.root = root;
    this.saveRetryTv = saveRetryTv;
    this.songImageIv = songImageIv;
    this.songNamePart = songNamePart;
    this.songTitleTv = songTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingPreviewRetryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the returned tree has no parent, so the caller must attach
    // getRoot() itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingPreviewRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params and addView does
    // the attaching; parent must be non-null whenever attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_sing_preview_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingPreviewRetryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block with id still holding the id just searched, so the code
    // after the block can name it; reaching the return means all nine children exist.
    missingId: {
      id = R.id.artist_tv;
      TextView artistTv = ViewBindings.findChildViewById(rootView, id);
      if (artistTv == null) {
        break missingId;
      }

      id = R.id.can_score_iv;
      TextView canScoreIv = ViewBindings.findChildViewById(rootView, id);
      if (canScoreIv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.hqmusic_iv;
      TextView hqmusicIv = ViewBindings.findChildViewById(rootView, id);
      if (hqmusicIv == null) {
        break missingId;
      }

      id = R.id.medal_close_iv;
      AppCompatImageView medalCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (medalCloseIv == null) {
        break missingId;
      }

      // The root is not looked up by id, so if the layout's top element were not a RelativeLayout
      // this cast would throw ClassCastException rather than the missing-view exception.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.save_retry_tv;
      TextView saveRetryTv = ViewBindings.findChildViewById(rootView, id);
      if (saveRetryTv == null) {
        break missingId;
      }

      id = R.id.song_image_iv;
      RoundCornerImageView songImageIv = ViewBindings.findChildViewById(rootView, id);
      if (songImageIv == null) {
        break missingId;
      }

      id = R.id.song_name_part;
      LinearLayout songNamePart = ViewBindings.findChildViewById(rootView, id);
      if (songNamePart == null) {
        break missingId;
      }

      id = R.id.song_title_tv;
      TextView songTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (songTitleTv == null) {
        break missingId;
      }

      return new ActivitySingPreviewRetryBinding((RelativeLayout) rootView, artistTv, canScoreIv,
          contentLayout, hqmusicIv, medalCloseIv, root, saveRetryTv, songImageIv, songNamePart,
          songTitleTv);
    }
    // getResourceName turns the int id into its full package:id/entry string, so the message names
    // the exact view that was missing, for example one ending in id/save_retry_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
