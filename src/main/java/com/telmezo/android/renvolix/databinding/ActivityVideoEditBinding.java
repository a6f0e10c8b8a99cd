/*
 * Binds the activity_video_edit layout, whose root is a RelativeLayout, and exposes its fifteen
 * required child views as final fields. These include the player, play button, progress and
 * restore text, compress switch, highlight guide hints and a video track container. inflate builds
 * the tree from that layout and passes the root to bind. bind resolves each id in declaration
 * order and constructs the binding only when every lookup returns a view. On the first missing id
 * it stops and throws a NullPointerException with that id's resource name, so no partial binding
 * is returned.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.telmezo.android.renvolix.widget.VideoTrackContainer;
import com.telmezo.basic.view.HintBubbleView;

public final class ActivityVideoEditBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final LinearLayout compressSwitchContainer;

  @NonNull
  public final AppCompatImageView compressSwitchIcon;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final HintBubbleView highlightGuideLeftHint;

  @NonNull
  public final HintBubbleView highlightGuideRightHint;

  @NonNull
  public final TextView highlightGuideText;

  @NonNull
  public final RelativeLayout playerContainer;

  @NonNull
  public final MvVideoView playerView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView txtRestore;

  @NonNull
  public final RoundCornerImageView videoHolderIv;

  @NonNull
  public final VideoTrackContainer videoTrackView;

  /**
   * Private so that bind is the only way to build a binding, and bind calls this only after all
   * fifteen lookups succeed.
   */
  private ActivityVideoEditBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnPlay, @NonNull LinearLayout compressSwitchContainer,
      @NonNull AppCompatImageView compressSwitchIcon, @NonNull TextView editTv,
      @NonNull HintBubbleView highlightGuideLeftHint,
      @NonNull HintBubbleView highlightGuideRightHint, @NonNull TextView highlightGuideText,
      @NonNull RelativeLayout playerContainer, @NonNull MvVideoView playerView,
      @NonNull View statusBarView, @NonNull ImageView toolbarBack, @NonNull TextView txtProgress,
      @NonNull TextView txtRestore, @NonNull RoundCornerImageView videoHolderIv,
      @NonNull VideoTrackContainer videoTrackView) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.compressSwitchContainer = compressSwitchContainer;
    this.compressSwitchIcon = compressSwitchIcon;
    this.editTv = editTv;
    this.highlightGuideLeftHint = highlightGuideLeftHint;
    this.highlightGuideRightHint = highlightGuideRightHint;
    this.highlightGuideText = highlightGuideText;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
    this.statusBarView = statusBarView;
    this.toolbarBack = toolbarBack;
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
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no parent-derived layout params; attachToParent is
    // false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; the manual addView below gives the attached result
    // while keeping the root in hand for bind.
    View root = inflater.inflate(R.layout.activity_video_edit, parent, false);
    // Needs a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoEditBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and can be named in
    // the exception.
    int id;
    missingId: {
      id = R.id.btn_play;
      // Each lookup checks only the root's descendants and yields null if the id is absent. The
      // generic return is inferred from the local's declared type, so a view of an unrelated type
      // would fail with a ClassCastException at this assignment.
      AppCompatImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.compress_switch_container;
      LinearLayout compressSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (compressSwitchContainer == null) {
        break missingId;
      }

      id = R.id.compress_switch_icon;
      AppCompatImageView compressSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (compressSwitchIcon == null) {
        break missingId;
      }

      id = R.id.edit_tv;
      TextView editTv = ViewBindings.findChildViewById(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      // The two hint bubbles use separate ids checked one after the other; a layout that has only
      // the left one breaks out at the right one, and the message names
      // highlight_guide_right_hint.
      id = R.id.highlight_guide_left_hint;
      HintBubbleView highlightGuideLeftHint = ViewBindings.findChildViewById(rootView, id);
      if (highlightGuideLeftHint == null) {
        break missingId;
      }

      id = R.id.highlight_guide_right_hint;
      HintBubbleView highlightGuideRightHint = ViewBindings.findChildViewById(rootView, id);
      if (highlightGuideRightHint == null) {
        break missingId;
      }

      id = R.id.highlight_guide_text;
      TextView highlightGuideText = ViewBindings.findChildViewById(rootView, id);
      if (highlightGuideText == null) {
        break missingId;
      }

      id = R.id.player_container;
      RelativeLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      // The player view is looked up by its R.id field, like the other views.
      id = R.id.playerView;
      MvVideoView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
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

      id = R.id.txt_restore;
      TextView txtRestore = ViewBindings.findChildViewById(rootView, id);
      if (txtRestore == null) {
        break missingId;
      }

      id = R.id.video_holder_iv;
      RoundCornerImageView videoHolderIv = ViewBindings.findChildViewById(rootView, id);
      if (videoHolderIv == null) {
        break missingId;
      }

      id = R.id.video_track_view;
      VideoTrackContainer videoTrackView = ViewBindings.findChildViewById(rootView, id);
      if (videoTrackView == null) {
        break missingId;
      }

      // All sixteen arguments follow the constructor's order; the cast throws ClassCastException
      // unless the root is a RelativeLayout.
      return new ActivityVideoEditBinding((RelativeLayout) rootView, btnPlay,
          compressSwitchContainer, compressSwitchIcon, editTv, highlightGuideLeftHint,
          highlightGuideRightHint, highlightGuideText, playerContainer, playerView, statusBarView,
          toolbarBack, txtProgress, txtRestore, videoHolderIv, videoTrackView);
    }
    // Only reached through a break, so id is the first view not found; getResourceName converts it
    // to a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
