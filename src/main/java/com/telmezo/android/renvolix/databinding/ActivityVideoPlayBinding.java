/*
 * Binds the activity_video_play layout, a ConstraintLayout root. It holds a PlayerView from
 * ExoPlayer's UI library, a play button, a seek bar, progress text, an image view and toolbar
 * pieces. inflate builds the tree and passes it to bind, which fetches the seven children in order
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.telmezo.android.renvolix.R;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as the ExoPlayer UI library's PlayerView; bind only locates it and does no player setup.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView txtProgress;

  private ActivityVideoPlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnPlay,
      @NonNull ImageView imageView, @NonNull PlayerView playerView, @NonNull SeekBar seekBar,
      @NonNull View statusBarView, @NonNull ImageView toolbarBack, @NonNull TextView txtProgress) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.imageView = imageView;
    this.playerView = playerView;
    this.seekBar = seekBar;
    this.statusBarView = statusBarView;
    this.toolbarBack = toolbarBack;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the returned root has no parent and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // Records the id in progress so the error after the block can name whichever view was missing.
    int id;
    missingId: {
      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This lookup passes a numeric id literal instead of an R.id field; it is checked and
      // reported the same way as the others.
      id = 2131369708;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.txt_progress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // with ClassCastException.
      return new ActivityVideoPlayBinding((ConstraintLayout) rootView, btnPlay, imageView,
          playerView, seekBar, statusBarView, toolbarBack, txtProgress);
    }
    // Reached only via break; for example, if seek_bar is absent, id equals R.id.seek_bar and the
    // message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
