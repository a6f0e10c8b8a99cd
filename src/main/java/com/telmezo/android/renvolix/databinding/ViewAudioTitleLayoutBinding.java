/*
 * Binds the view_audio_title_layout views to typed fields. The layout is a ConstraintLayout root
 * with a fans club entrance widget, a cover image, name and description texts, and a LinearLayout.
 * Both inflate methods end in bind. bind casts the root, then looks up five children in a fixed
 * order, throwing with the first missing id's resource name. audioTitleView is the root itself, so
 * it and getRoot return the same object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.live.widget.FansClubEntranceWidget;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ViewAudioTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is not found by id. bind assigns it the cast root, so it mirrors getRoot().
   */
  @NonNull
  public final ConstraintLayout audioTitleView;

  @NonNull
  public final FansClubEntranceWidget fansClubEntrance;

  @NonNull
  public final TextView liveAudioAnchorDesc;

  @NonNull
  public final RoundCornerImageView liveAudioCover;

  @NonNull
  public final TextView liveAudioName;

  @NonNull
  public final LinearLayout llName;

  /**
   * bind calls this only once all five lookups have returned non-null views.
   */
  private ViewAudioTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout audioTitleView,
      @NonNull FansClubEntranceWidget fansClubEntrance, @NonNull TextView liveAudioAnchorDesc,
      @NonNull RoundCornerImageView liveAudioCover, @NonNull TextView liveAudioName,
      @NonNull LinearLayout llName) {
    this.rootView = rootView;
    this.audioTitleView = audioTitleView;
    this.fansClubEntrance = fansClubEntrance;
    this.liveAudioAnchorDesc = liveAudioAnchorDesc;
    this.liveAudioCover = liveAudioCover;
    this.liveAudioName = liveAudioName;
    this.llName = llName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout params here. Adding the root to parent is done explicitly
    // below, and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_audio_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioTitleLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Casting first means a root of the wrong type fails with a ClassCastException before any
      // child is looked up.
      ConstraintLayout audioTitleView = (ConstraintLayout) rootView;

      id = R.id.fans_club_entrance;
      // The widget under fans_club_entrance must be a FansClubEntranceWidget, or this assignment
      // throws a ClassCastException.
      FansClubEntranceWidget fansClubEntrance = ViewBindings.findChildViewById(rootView, id);
      if (fansClubEntrance == null) {
        break missingId;
      }

      id = R.id.live_audio_anchor_desc;
      TextView liveAudioAnchorDesc = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioAnchorDesc == null) {
        break missingId;
      }

      id = R.id.live_audio_cover;
      RoundCornerImageView liveAudioCover = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioCover == null) {
        break missingId;
      }

      id = R.id.live_audio_name;
      TextView liveAudioName = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioName == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      return new ViewAudioTitleLayoutBinding((ConstraintLayout) rootView, audioTitleView,
          fansClubEntrance, liveAudioAnchorDesc, liveAudioCover, liveAudioName, llName);
    }
    // A break leaves id on the failed lookup, and its resource name identifies the missing view in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
