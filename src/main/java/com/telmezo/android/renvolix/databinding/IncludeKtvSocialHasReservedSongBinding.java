/*
 * Gives typed access to five children of include_ktv_social_has_reserved_song and to its
 * ConstraintLayout root. Both inflate overloads build the tree and hand its root to bind. bind
 * casts the root first, then looks up each child in order and builds the instance only if all are
 * found. A missing id instead raises a NullPointerException naming it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class IncludeKtvSocialHasReservedSongBinding implements ViewBinding {
  /**
   * The cast view given to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the single cast value to both.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View socialReservedSongBg;

  @NonNull
  public final TextView socialReservedSongBtn;

  @NonNull
  public final ImageView socialReservedSongIv;

  @NonNull
  public final TextView socialReservedSongTv;

  @NonNull
  public final Space space;

  private IncludeKtvSocialHasReservedSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull View socialReservedSongBg,
      @NonNull TextView socialReservedSongBtn, @NonNull ImageView socialReservedSongIv,
      @NonNull TextView socialReservedSongTv, @NonNull Space space) {
    this.rootView = rootView;
    this.root = root;
    this.socialReservedSongBg = socialReservedSongBg;
    this.socialReservedSongBtn = socialReservedSongBtn;
    this.socialReservedSongIv = socialReservedSongIv;
    this.socialReservedSongTv = socialReservedSongTv;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeKtvSocialHasReservedSongBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching, so the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeKtvSocialHasReservedSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; attaching is done by addView below, so bind
    // receives the new root and not the parent.
    View root = inflater.inflate(R.layout.include_ktv_social_has_reserved_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeKtvSocialHasReservedSongBinding bind(@NonNull View rootView) {
    // Last id tried, used to name the missing view after a break.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.social_reserved_song_bg;
      View socialReservedSongBg = ViewBindings.findChildViewById(rootView, id);
      if (socialReservedSongBg == null) {
        break missingId;
      }

      id = R.id.social_reserved_song_btn;
      TextView socialReservedSongBtn = ViewBindings.findChildViewById(rootView, id);
      if (socialReservedSongBtn == null) {
        break missingId;
      }

      id = R.id.social_reserved_song_iv;
      ImageView socialReservedSongIv = ViewBindings.findChildViewById(rootView, id);
      if (socialReservedSongIv == null) {
        break missingId;
      }

      id = R.id.social_reserved_song_tv;
      TextView socialReservedSongTv = ViewBindings.findChildViewById(rootView, id);
      if (socialReservedSongTv == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new IncludeKtvSocialHasReservedSongBinding((ConstraintLayout) rootView, root,
          socialReservedSongBg, socialReservedSongBtn, socialReservedSongIv, socialReservedSongTv,
          space);
    }
    // Example: if R.id.space is absent, the four earlier lookups succeed, the fifth breaks, and
    // the message names space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
