/*
 * Binds six buttons of the activity_debug_enter_live_info layout under a LinearLayout root. Both
 * inflate overloads end in bind. bind checks the buttons in a fixed order (audioAnchorEdit,
 * audioAudience, audioCreator, then the three video ones) and constructs the binding only when all
 * six are found. A missing button stops the checks at that point and raises a NullPointerException
 * naming its ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityDebugEnterLiveInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button audioAnchorEdit;

  @NonNull
  public final Button audioAudience;

  @NonNull
  public final Button audioCreator;

  @NonNull
  public final Button videoAnchorEdit;

  @NonNull
  public final Button videoAudience;

  @NonNull
  public final Button videoCreator;

  /**
   * All six parameters are Button, so the compiler cannot catch a swapped argument; this order
   * must match the call in bind.
   */
  private ActivityDebugEnterLiveInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button audioAnchorEdit, @NonNull Button audioAudience, @NonNull Button audioCreator,
      @NonNull Button videoAnchorEdit, @NonNull Button videoAudience,
      @NonNull Button videoCreator) {
    this.rootView = rootView;
    this.audioAnchorEdit = audioAnchorEdit;
    this.audioAudience = audioAudience;
    this.audioCreator = audioCreator;
    this.videoAnchorEdit = videoAnchorEdit;
    this.videoAudience = videoAudience;
    this.videoCreator = videoCreator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugEnterLiveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugEnterLiveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true the root is added with addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_debug_enter_live_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugEnterLiveInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one falls through to the error below.
    int id;
    // Example: if only video_creator is absent, the five earlier lookups succeed, id ends as
    // R.id.video_creator, and the message carries that ID's resource name.
    missingId: {
      id = R.id.audio_anchor_edit;
      Button audioAnchorEdit = ViewBindings.findChildViewById(rootView, id);
      if (audioAnchorEdit == null) {
        break missingId;
      }

      id = R.id.audio_audience;
      Button audioAudience = ViewBindings.findChildViewById(rootView, id);
      if (audioAudience == null) {
        break missingId;
      }

      id = R.id.audio_creator;
      Button audioCreator = ViewBindings.findChildViewById(rootView, id);
      if (audioCreator == null) {
        break missingId;
      }

      id = R.id.video_anchor_edit;
      Button videoAnchorEdit = ViewBindings.findChildViewById(rootView, id);
      if (videoAnchorEdit == null) {
        break missingId;
      }

      id = R.id.video_audience;
      Button videoAudience = ViewBindings.findChildViewById(rootView, id);
      if (videoAudience == null) {
        break missingId;
      }

      id = R.id.video_creator;
      Button videoCreator = ViewBindings.findChildViewById(rootView, id);
      if (videoCreator == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup, so a missing button is reported before
      // a wrong root type.
      return new ActivityDebugEnterLiveInfoBinding((LinearLayout) rootView, audioAnchorEdit,
          audioAudience, audioCreator, videoAnchorEdit, videoAudience, videoCreator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
