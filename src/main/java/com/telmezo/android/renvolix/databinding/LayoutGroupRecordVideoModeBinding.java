/*
 * Wraps layout_group_record_video_mode, whose ConstraintLayout root holds the text views
 * record_video_mode_audio and record_video_mode_video. Unlike the other fields,
 * groupRecordVideoMode is not looked up: bind takes the root itself for it, so that field and
 * getRoot return the same object. Only the two text views can be absent and trigger the exception.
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

public final class LayoutGroupRecordVideoModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; bind sets it from the root.
   */
  @NonNull
  public final ConstraintLayout groupRecordVideoMode;

  @NonNull
  public final TextView recordVideoModeAudio;

  @NonNull
  public final TextView recordVideoModeVideo;

  private LayoutGroupRecordVideoModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout groupRecordVideoMode, @NonNull TextView recordVideoModeAudio,
      @NonNull TextView recordVideoModeVideo) {
    this.rootView = rootView;
    this.groupRecordVideoMode = groupRecordVideoMode;
    this.recordVideoModeAudio = recordVideoModeAudio;
    this.recordVideoModeVideo = recordVideoModeVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupRecordVideoModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupRecordVideoModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; the addView below attaches the root, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_group_record_video_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupRecordVideoModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only the root's descendants, not the root itself,
      // so an id placed on the root element cannot be found that way and the root is cast
      // directly; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout groupRecordVideoMode = (ConstraintLayout) rootView;

      id = R.id.record_video_mode_audio;
      TextView recordVideoModeAudio = ViewBindings.findChildViewById(rootView, id);
      if (recordVideoModeAudio == null) {
        break missingId;
      }

      id = R.id.record_video_mode_video;
      TextView recordVideoModeVideo = ViewBindings.findChildViewById(rootView, id);
      if (recordVideoModeVideo == null) {
        break missingId;
      }

      return new LayoutGroupRecordVideoModeBinding((ConstraintLayout) rootView,
          groupRecordVideoMode, recordVideoModeAudio, recordVideoModeVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
