/*
 * Exposes the views of the dialog_sing_video_event_instruction layout as typed, non-null fields,
 * so callers do not need their own findViewById calls. Both inflate methods inflate the layout and
 * pass its root to bind. bind looks up twelve child views by id and creates the binding only when
 * it finds all of them. Otherwise it throws an exception naming the first id it could not find.
 * Each field is final and set once in the private constructor, so a binding always refers to one
 * fixed view tree.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.playback.view.MvVideoView;
import com.telmezo.android.renvolix.section.singnew.widget.RoundFrameLayout;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class DialogSingVideoEventInstructionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so a root of any
   * other class fails with ClassCastException, but only after all twelve child lookups have
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView singVideoEventBtn;

  @NonNull
  public final AppCompatImageView singVideoEventClose;

  @NonNull
  public final ConstraintLayout singVideoEventContainer;

  @NonNull
  public final TextView singVideoEventDesc;

  /**
   * Typed as MvVideoView. The generic lookup result is cast to this type when it is assigned in
   * bind, so if the id belongs to a different view class, bind throws ClassCastException rather
   * than getting null.
   */
  @NonNull
  public final MvVideoView singVideoEventVideo;

  @NonNull
  public final RoundCornerImageView singVideoEventVideoBg;

  @NonNull
  public final AppCompatImageView singVideoEventVideoClose;

  @NonNull
  public final RoundFrameLayout singVideoEventVideoContainer;

  @NonNull
  public final AppCompatImageView singVideoEventVideoFullScreen;

  @NonNull
  public final Space singVideoEventVideoHolder;

  /**
   * Held as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View singVideoEventVideoPause;

  @NonNull
  public final AppCompatImageView singVideoEventVideoPlay;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor only stores the arguments and does no further checking.
   */
  private DialogSingVideoEventInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView singVideoEventBtn, @NonNull AppCompatImageView singVideoEventClose,
      @NonNull ConstraintLayout singVideoEventContainer, @NonNull TextView singVideoEventDesc,
      @NonNull MvVideoView singVideoEventVideo,
      @NonNull RoundCornerImageView singVideoEventVideoBg,
      @NonNull AppCompatImageView singVideoEventVideoClose,
      @NonNull RoundFrameLayout singVideoEventVideoContainer,
      @NonNull AppCompatImageView singVideoEventVideoFullScreen,
      @NonNull Space singVideoEventVideoHolder, @NonNull View singVideoEventVideoPause,
      @NonNull AppCompatImageView singVideoEventVideoPlay) {
    this.rootView = rootView;
    this.singVideoEventBtn = singVideoEventBtn;
    this.singVideoEventClose = singVideoEventClose;
    this.singVideoEventContainer = singVideoEventContainer;
    this.singVideoEventDesc = singVideoEventDesc;
    this.singVideoEventVideo = singVideoEventVideo;
    this.singVideoEventVideoBg = singVideoEventVideoBg;
    this.singVideoEventVideoClose = singVideoEventVideoClose;
    this.singVideoEventVideoContainer = singVideoEventVideoContainer;
    this.singVideoEventVideoFullScreen = singVideoEventVideoFullScreen;
    this.singVideoEventVideoHolder = singVideoEventVideoHolder;
    this.singVideoEventVideoPause = singVideoEventVideoPause;
    this.singVideoEventVideoPlay = singVideoEventVideoPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached to anything and gets no layout params
   * from a container.
   */
  @NonNull
  public static DialogSingVideoEventInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because the root is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static DialogSingVideoEventInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not parent, which bind
    // needs. Passing parent still lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.dialog_sing_video_event_instruction, parent, false);
    if (attachToParent) {
      // addView without an index puts the root after parent's existing children.
      parent.addView(root);
    }
    // Both inflate paths end here, so a freshly inflated tree gets the same checks as a tree
    // passed to bind directly.
    return bind(root);
  }

  /**
   * Accepts any view tree that is already inflated. If a required view is missing it throws
   * NullPointerException with the resource name, and it never returns a binding with some fields
   * unset.
   */
  @NonNull
  public static DialogSingVideoEventInstructionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the id whose lookup just
    // failed.
    int id;
    // Each step sets id before it looks the view up and breaks on null. Success returns from
    // inside the block, so reaching the code after the block always means a lookup failed.
    missingId: {
      // Example: if the tree has sing_video_event_btn but no sing_video_event_close, id is left as
      // R.id.sing_video_event_close, and the exception names that resource. The remaining ten
      // lookups do not run.
      id = R.id.sing_video_event_btn;
      TextView singVideoEventBtn = ViewBindings.findChildViewById(rootView, id);
      if (singVideoEventBtn == null) {
        break missingId;
      }

      id = R.id.sing_video_event_close;
      AppCompatImageView singVideoEventClose = ViewBindings.findChildViewById(rootView, id);
      if (singVideoEventClose == null) {
        break missingId;
      }

      id = R.id.sing_video_event_container;
      ConstraintLayout singVideoEventContainer = ViewBindings.findChildViewById(rootView, id);
      if (singVideoEventContainer == null) {
        break missingId;
      }

      id = R.id.sing_video_event_desc;
      TextView singVideoEventDesc = ViewBindings.findChildViewById(rootView, id);
      if (singVideoEventDesc == null) {
        break missingId;
      }

      id = R.id.sing_video_event_video;
      MvVideoView singVideoEventVideo = ViewBindings.findChildViewById(rootView, id);
      if (singVideoEventVideo == null) {
        break missingId;
      }

      id = R.id.sing_video_event_video_bg;
      RoundCornerImageView singVideoEventVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (singVideoEventVideoBg == null) {
        break missingId;
      }

      id = R.id.sing_video_event_video_close;
      AppCompatImageView singVideoEventVideoClose = ViewBindings.findChildViewById(rootView, id);
      if (singVideoEventVideoClose == null) {
        break missingId;
      }

      id = R.id.sing_video_event_video_container;
      RoundFrameLayout singVideoEventVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (singVideoEventVideoContainer == null) {
        break missingId;
      }

      id = R.id.sing_video_event_video_full_screen;
      AppCompatImageView singVideoEventVideoFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (singVideoEventVideoFullScreen == null) {
        break missingId;
      }

      id = R.id.sing_video_event_video_holder;
      Space singVideoEventVideoHolder = ViewBindings.findChildViewById(rootView, id);
      if (singVideoEventVideoHolder == null) {
        break missingId;
      }

      id = R.id.sing_video_event_video_pause;
      View singVideoEventVideoPause = ViewBindings.findChildViewById(rootView, id);
      if (singVideoEventVideoPause == null) {
        break missingId;
      }

      id = R.id.sing_video_event_video_play;
      AppCompatImageView singVideoEventVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (singVideoEventVideoPlay == null) {
        break missingId;
      }

      // Runs only after all twelve lookups have found their views.
      return new DialogSingVideoEventInstructionBinding((ConstraintLayout) rootView,
          singVideoEventBtn, singVideoEventClose, singVideoEventContainer, singVideoEventDesc,
          singVideoEventVideo, singVideoEventVideoBg, singVideoEventVideoClose,
          singVideoEventVideoContainer, singVideoEventVideoFullScreen, singVideoEventVideoHolder,
          singVideoEventVideoPause, singVideoEventVideoPlay);
    }
    // getResourceName returns the package:type/entry form of the id, which is what the message
    // shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
