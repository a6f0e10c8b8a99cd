/*
 * Binds the frame selection layout, whose root is a VideoSeekFrameWidget, to a drag bar image, a
 * background image and a RecyclerView. bind looks up those three children in that order and throws
 * with the name of the first missing id. The root is exposed both through getRoot and through the
 * videoSeekFrameWidget field, which refer to the same object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singnew.publish.VideoSeekFrameWidget;

public final class ItemWidgetVideoSelectFrameBinding implements ViewBinding {
  @NonNull
  private final VideoSeekFrameWidget rootView;

  @NonNull
  public final ImageView dragBar;

  @NonNull
  public final ImageView ivCoverSelectFrameBg;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Not a child view: bind fills it by casting the root, so it always equals getRoot().
   */
  @NonNull
  public final VideoSeekFrameWidget videoSeekFrameWidget;

  private ItemWidgetVideoSelectFrameBinding(@NonNull VideoSeekFrameWidget rootView,
      @NonNull ImageView dragBar, @NonNull ImageView ivCoverSelectFrameBg,
      @NonNull RecyclerView recyclerview, @NonNull VideoSeekFrameWidget videoSeekFrameWidget) {
    this.rootView = rootView;
    this.dragBar = dragBar;
    this.ivCoverSelectFrameBg = ivCoverSelectFrameBg;
    this.recyclerview = recyclerview;
    this.videoSeekFrameWidget = videoSeekFrameWidget;
  }

  @Override
  @NonNull
  public VideoSeekFrameWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetVideoSelectFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetVideoSelectFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_widget_video_select_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetVideoSelectFrameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The id is set before each lookup so that a break leaves it naming the missing view; if
      // drag_bar is absent, the loop stops at once with that id.
      id = R.id.drag_bar;
      ImageView dragBar = ViewBindings.findChildViewById(rootView, id);
      if (dragBar == null) {
        break missingId;
      }

      id = R.id.iv_cover_select_frame_bg;
      ImageView ivCoverSelectFrameBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverSelectFrameBg == null) {
        break missingId;
      }

      // The same recyclerview id also appears in other layouts; the lookup only searches this
      // root's descendants, so it returns this layout's list.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // This cast runs after the lookups, so a missing child is reported before a wrong root type
      // would be detected.
      VideoSeekFrameWidget videoSeekFrameWidget = (VideoSeekFrameWidget) rootView;

      return new ItemWidgetVideoSelectFrameBinding((VideoSeekFrameWidget) rootView, dragBar, ivCoverSelectFrameBg, recyclerview, videoSeekFrameWidget);
    }
    // The resource name of the missing id goes into the NullPointerException message so the
    // failing view can be identified by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
