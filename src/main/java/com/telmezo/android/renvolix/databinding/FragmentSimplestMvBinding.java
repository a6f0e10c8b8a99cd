/*
 * Wraps the six required child views of the fragment_simplest_mv layout in typed final fields,
 * with the ConstraintLayout root exposed through getRoot. inflate builds the layout from resources
 * and then delegates to bind. bind looks up each child by id and either returns a fully populated
 * instance or throws, naming the first view it could not find. The private constructor is reached
 * only through bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.basic.view.lyric.LyricView;

public final class FragmentSimplestMvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgPlay;

  @NonNull
  public final LyricView lyricView;

  @NonNull
  public final TextView txtPlayCount;

  @NonNull
  public final TextView txtSongArtist;

  @NonNull
  public final TextView txtSongName;

  private FragmentSimplestMvBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView imgAvatar, @NonNull AppCompatImageView imgPlay,
      @NonNull LyricView lyricView, @NonNull TextView txtPlayCount,
      @NonNull TextView txtSongArtist, @NonNull TextView txtSongName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgPlay = imgPlay;
    this.lyricView = lyricView;
    this.txtPlayCount = txtPlayCount;
    this.txtSongArtist = txtSongArtist;
    this.txtSongName = txtSongName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimplestMvBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and does not attach it. Without a container, the root gets
    // no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimplestMvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root layout params that match parent's
    // type without adding it. The addView below requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_simplest_mv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimplestMvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records the id before searching. If the lookup returns null, the break leaves id
      // pointing at this view, and the code after the block uses it for the error.
      id = R.id.imgAvatar;
      RoundCornerImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      AppCompatImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.lyricView;
      LyricView lyricView = ViewBindings.findChildViewById(rootView, id);
      if (lyricView == null) {
        break missingId;
      }

      id = R.id.txtPlayCount;
      TextView txtPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayCount == null) {
        break missingId;
      }

      id = R.id.txtSongArtist;
      TextView txtSongArtist = ViewBindings.findChildViewById(rootView, id);
      if (txtSongArtist == null) {
        break missingId;
      }

      id = R.id.txtSongName;
      TextView txtSongName = ViewBindings.findChildViewById(rootView, id);
      if (txtSongName == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A missing child is therefore reported
      // before a root of the wrong type could raise ClassCastException.
      return new FragmentSimplestMvBinding((ConstraintLayout) rootView, imgAvatar, imgPlay,
          lyricView, txtPlayCount, txtSongArtist, txtSongName);
    }
    // Turns the recorded id into a name such as one ending in id/imgPlay. A caller sees which view
    // is absent instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
