/*
 * Gives typed access to eight children of include_ktv_social_other_singing, including a
 * SingleLineLyricView and a Barrier, and to its ConstraintLayout root. The inflate overloads
 * create the tree and pass its root to bind. bind looks up the children in a fixed order, casts
 * the root part-way through, and builds the instance only when every step succeeds. A missing
 * child makes bind throw a NullPointerException naming that id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.SingleLineLyricView;

public final class IncludeKtvSocialOtherSingingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier, whose position follows the edges of the views it references.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bg;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final SingleLineLyricView lyricView;

  /**
   * Same object as rootView; bind stores one cast value in both.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView songIv;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final ImageView vipIv;

  private IncludeKtvSocialOtherSingingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View bg, @NonNull ImageView iv,
      @NonNull SingleLineLyricView lyricView, @NonNull ConstraintLayout root,
      @NonNull ImageView songIv, @NonNull TextView tvSongName, @NonNull TextView tvTop,
      @NonNull ImageView vipIv) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bg = bg;
    this.iv = iv;
    this.lyricView = lyricView;
    this.root = root;
    this.songIv = songIv;
    this.tvSongName = tvSongName;
    this.tvTop = tvTop;
    this.vipIv = vipIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeKtvSocialOtherSingingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeKtvSocialOtherSingingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for the root's layout params; attaching happens through addView, so bind
    // still receives the new root.
    View root = inflater.inflate(R.layout.include_ktv_social_other_singing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeKtvSocialOtherSingingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the failure message can name it.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.lyric_view;
      SingleLineLyricView lyricView = ViewBindings.findChildViewById(rootView, id);
      if (lyricView == null) {
        break missingId;
      }

      // The cast sits between the lyric_view and song_iv lookups. A missing barrier, bg, iv or
      // lyric_view fails with a NullPointerException first. Otherwise a root that is not a
      // ConstraintLayout throws ClassCastException before song_iv is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.song_iv;
      ImageView songIv = ViewBindings.findChildViewById(rootView, id);
      if (songIv == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.vip_iv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      return new IncludeKtvSocialOtherSingingBinding((ConstraintLayout) rootView, barrier, bg, iv,
          lyricView, root, songIv, tvSongName, tvTop, vipIv);
    }
    // Example: if only vip_iv is absent, the other seven lookups and the cast succeed, the last
    // check breaks, and the message names vip_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
