/*
 * Binds the activity_video_edit_cover layout, a LinearLayout root with thirteen required entries.
 * Most are plain views such as the cover player, time labels and toolbar, but two included layouts
 * are held as their own binding objects rather than as views. inflate builds the tree and calls
 * bind, which looks up each id in order. For the two includes, bind passes the found view to the
 * matching binding class's bind, so their inner views are reached through nested fields. The first
 * missing id stops the lookups and is reported in a NullPointerException.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.playback.view.MvVideoView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ActivityVideoEditCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectFrameCover;

  @NonNull
  public final RoundCornerImageView selectedCoverBg;

  @NonNull
  public final FrameLayout selectedCoverContainer;

  @NonNull
  public final MvVideoView selectedCoverPlayer;

  /**
   * Holds a nested binding for the included layout rather than the included view itself; the view
   * found at selected_current_cover was passed to that class's bind.
   */
  @NonNull
  public final ItemWidgetVideoPlayCoverBinding selectedCurrentCover;

  @NonNull
  public final TextView selectedCurrentTime;

  @NonNull
  public final TextView selectedPicture;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final RelativeLayout toolContainer;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Nested binding for the view found at video_select_widget, built the same way as
   * selectedCurrentCover.
   */
  @NonNull
  public final ItemWidgetVideoSelectFrameBinding videoSelectWidget;

  @NonNull
  public final TextView videoTotalTime;

  /**
   * Private; only bind calls it, after all thirteen entries have been found and the two nested
   * bindings built.
   */
  private ActivityVideoEditCoverBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectFrameCover, @NonNull RoundCornerImageView selectedCoverBg,
      @NonNull FrameLayout selectedCoverContainer, @NonNull MvVideoView selectedCoverPlayer,
      @NonNull ItemWidgetVideoPlayCoverBinding selectedCurrentCover,
      @NonNull TextView selectedCurrentTime, @NonNull TextView selectedPicture,
      @NonNull View statusBarView, @NonNull RelativeLayout toolContainer,
      @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle,
      @NonNull ItemWidgetVideoSelectFrameBinding videoSelectWidget,
      @NonNull TextView videoTotalTime) {
    this.rootView = rootView;
    this.selectFrameCover = selectFrameCover;
    this.selectedCoverBg = selectedCoverBg;
    this.selectedCoverContainer = selectedCoverContainer;
    this.selectedCoverPlayer = selectedCoverPlayer;
    this.selectedCurrentCover = selectedCurrentCover;
    this.selectedCurrentTime = selectedCurrentTime;
    this.selectedPicture = selectedPicture;
    this.statusBarView = statusBarView;
    this.toolContainer = toolContainer;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.videoSelectWidget = videoSelectWidget;
    this.videoTotalTime = videoTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoEditCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent; the caller adds the returned root to the window or a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoEditCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given, even though attaching happens
    // separately.
    View root = inflater.inflate(R.layout.activity_video_edit_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoEditCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.select_frame_cover;
      TextView selectFrameCover = ViewBindings.findChildViewById(rootView, id);
      if (selectFrameCover == null) {
        break missingId;
      }

      id = R.id.selected_cover_bg;
      RoundCornerImageView selectedCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (selectedCoverBg == null) {
        break missingId;
      }

      id = R.id.selected_cover_container;
      FrameLayout selectedCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedCoverContainer == null) {
        break missingId;
      }

      id = R.id.selected_cover_player;
      MvVideoView selectedCoverPlayer = ViewBindings.findChildViewById(rootView, id);
      if (selectedCoverPlayer == null) {
        break missingId;
      }

      id = R.id.selected_current_cover;
      // The include's root is fetched as a plain View first, so a missing include is caught by the
      // same null check and error message as the other ids.
      View selectedCurrentCover = ViewBindings.findChildViewById(rootView, id);
      if (selectedCurrentCover == null) {
        break missingId;
      }
      // Built right after its view is found, before selected_current_time and the later ids are
      // looked up; the local name differs from the View variable so both stay in scope.
      ItemWidgetVideoPlayCoverBinding binding_selectedCurrentCover = ItemWidgetVideoPlayCoverBinding.bind(selectedCurrentCover);

      id = R.id.selected_current_time;
      TextView selectedCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (selectedCurrentTime == null) {
        break missingId;
      }

      id = R.id.selected_picture;
      TextView selectedPicture = ViewBindings.findChildViewById(rootView, id);
      if (selectedPicture == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tool_container;
      RelativeLayout toolContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.video_select_widget;
      View videoSelectWidget = ViewBindings.findChildViewById(rootView, id);
      if (videoSelectWidget == null) {
        break missingId;
      }
      // The nested binding, not the raw View, is what the constructor receives for
      // videoSelectWidget.
      ItemWidgetVideoSelectFrameBinding binding_videoSelectWidget = ItemWidgetVideoSelectFrameBinding.bind(videoSelectWidget);

      id = R.id.video_total_time;
      TextView videoTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTotalTime == null) {
        break missingId;
      }

      // Arguments follow constructor order, with the two nested bindings in place of their views;
      // the cast requires a LinearLayout root.
      return new ActivityVideoEditCoverBinding((LinearLayout) rootView, selectFrameCover,
          selectedCoverBg, selectedCoverContainer, selectedCoverPlayer, binding_selectedCurrentCover,
          selectedCurrentTime, selectedPicture, statusBarView, toolContainer, toolbarBack,
          toolbarTitle, binding_videoSelectWidget, videoTotalTime);
    }
    // id still holds the first lookup that came back null; for example, if only video_total_time
    // were missing, every earlier step including both nested binds would have run and the message
    // would name video_total_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
