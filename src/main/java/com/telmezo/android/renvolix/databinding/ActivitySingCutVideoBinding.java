/*
 * Holds typed references to the twelve child views of the activity_sing_cut_video layout under a
 * root RelativeLayout: an MvVideoView player inside its container, a RoundCornerImageView
 * placeholder, a SingleLineLyricView, a VideoTrackContainer, a play button, progress, cut and
 * restore texts, and the status bar and back views. inflate creates the layout and passes its root
 * to bind, which can also wrap a root inflated by other code. bind resolves every child before
 * constructing, so an instance either has every field set or is never created.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.playback.view.MvVideoView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.SingleLineLyricView;
import com.telmezo.android.renvolix.widget.VideoTrackContainer;

public final class ActivitySingCutVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AppCompatImageView here, while the same id in the audio-cut binding is a plain
   * ImageView; each binding uses the type its own layout declares.
   */
  @NonNull
  public final AppCompatImageView btnPlay;

  /**
   * A FrameLayout in this layout, unlike the RelativeLayout bound to the same id in the audio-cut
   * binding, so code shared by the two screens cannot assume one type for it.
   */
  @NonNull
  public final FrameLayout layoutProgress;

  @NonNull
  public final SingleLineLyricView lyricView;

  @NonNull
  public final RelativeLayout playerContainer;

  @NonNull
  public final MvVideoView playerView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView txtCut;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView txtRestore;

  @NonNull
  public final RoundCornerImageView videoHolderIv;

  @NonNull
  public final VideoTrackContainer videoTrackView;

  private ActivitySingCutVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnPlay, @NonNull FrameLayout layoutProgress,
      @NonNull SingleLineLyricView lyricView, @NonNull RelativeLayout playerContainer,
      @NonNull MvVideoView playerView, @NonNull View statusBarView, @NonNull ImageView toolbarBack,
      @NonNull TextView txtCut, @NonNull TextView txtProgress, @NonNull TextView txtRestore,
      @NonNull RoundCornerImageView videoHolderIv, @NonNull VideoTrackContainer videoTrackView) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.layoutProgress = layoutProgress;
    this.lyricView = lyricView;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
    this.statusBarView = statusBarView;
    this.toolbarBack = toolbarBack;
    this.txtCut = txtCut;
    this.txtProgress = txtProgress;
    this.txtRestore = txtRestore;
    this.videoHolderIv = videoHolderIv;
    this.videoTrackView = videoTrackView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingCutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and the caller must attach it, for
    // example through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingCutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; with attachToParent true the root is added by
    // addView below, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_sing_cut_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingCutVideoBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return to the error path with id left at the missing view. If
    // playerView and videoTrackView were both absent, only playerView would be reported, since it
    // is checked fifth and the block ends there.
    missingId: {
      id = R.id.btnPlay;
      AppCompatImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      FrameLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.lyricView;
      SingleLineLyricView lyricView = ViewBindings.findChildViewById(rootView, id);
      if (lyricView == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      RelativeLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.playerView;
      MvVideoView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.txtCut;
      TextView txtCut = ViewBindings.findChildViewById(rootView, id);
      if (txtCut == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.txtRestore;
      TextView txtRestore = ViewBindings.findChildViewById(rootView, id);
      if (txtRestore == null) {
        break missingId;
      }

      id = R.id.videoHolderIv;
      RoundCornerImageView videoHolderIv = ViewBindings.findChildViewById(rootView, id);
      if (videoHolderIv == null) {
        break missingId;
      }

      id = R.id.videoTrackView;
      VideoTrackContainer videoTrackView = ViewBindings.findChildViewById(rootView, id);
      if (videoTrackView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; otherwise a ClassCastException
      // follows even though every child was found.
      return new ActivitySingCutVideoBinding((RelativeLayout) rootView, btnPlay, layoutProgress,
          lyricView, playerContainer, playerView, statusBarView, toolbarBack, txtCut, txtProgress,
          txtRestore, videoHolderIv, videoTrackView);
    }
    // The message carries the resource name of the first missing id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
