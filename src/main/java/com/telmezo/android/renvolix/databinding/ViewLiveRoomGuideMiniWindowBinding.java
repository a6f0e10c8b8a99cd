/*
 * Binds a FrameLayout-rooted layout holding a plain view, a frame, an image, a linear layout, a
 * second plain view, three ViewStubs and a text view. inflate builds the root, attaches it only on
 * request and calls bind. bind resolves nine children by id and returns a binding only when all of
 * them are present. The stubs are bound as ViewStub objects, so the views they later inflate are
 * not part of this binding and are reached through the stubs.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewLiveRoomGuideMiniWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View closeArea;

  @NonNull
  public final FrameLayout flLoungeAndLive;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final View moreMask;

  /**
   * ViewStub.inflate removes the stub from its parent and puts the inflated view in its place, so
   * after that this field no longer points to an attached view.
   */
  @NonNull
  public final ViewStub stubRoom;

  @NonNull
  public final ViewStub stubSudGame;

  @NonNull
  public final ViewStub stubVideo;

  @NonNull
  public final TextView tvWait;

  private ViewLiveRoomGuideMiniWindowBinding(@NonNull FrameLayout rootView,
      @NonNull View closeArea, @NonNull FrameLayout flLoungeAndLive, @NonNull ImageView ivClose,
      @NonNull LinearLayout llMore, @NonNull View moreMask, @NonNull ViewStub stubRoom,
      @NonNull ViewStub stubSudGame, @NonNull ViewStub stubVideo, @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.closeArea = closeArea;
    this.flLoungeAndLive = flLoungeAndLive;
    this.ivClose = ivClose;
    this.llMore = llMore;
    this.moreMask = moreMask;
    this.stubRoom = stubRoom;
    this.stubSudGame = stubSudGame;
    this.stubVideo = stubVideo;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveRoomGuideMiniWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveRoomGuideMiniWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives only layout parameters; attaching is a separate step so bind always receives
    // the layout's own root.
    View root = inflater.inflate(2131560716, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveRoomGuideMiniWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view.
    missingId: {
      id = 2131363721;
      View closeArea = ViewBindings.findChildViewById(rootView, id);
      if (closeArea == null) {
        break missingId;
      }

      id = 2131365012;
      FrameLayout flLoungeAndLive = ViewBindings.findChildViewById(rootView, id);
      if (flLoungeAndLive == null) {
        break missingId;
      }

      id = 2131366867;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131368049;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = 2131368924;
      View moreMask = ViewBindings.findChildViewById(rootView, id);
      if (moreMask == null) {
        break missingId;
      }

      // The three stub lookups run in field order. For example, if the second stub is absent, id
      // holds its value and the third stub is never searched.
      id = 2131371992;
      ViewStub stubRoom = ViewBindings.findChildViewById(rootView, id);
      if (stubRoom == null) {
        break missingId;
      }

      id = 2131371996;
      ViewStub stubSudGame = ViewBindings.findChildViewById(rootView, id);
      if (stubSudGame == null) {
        break missingId;
      }

      id = 2131371997;
      ViewStub stubVideo = ViewBindings.findChildViewById(rootView, id);
      if (stubVideo == null) {
        break missingId;
      }

      id = 2131373248;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup has passed, so a root of
      // another class throws ClassCastException instead of returning.
      return new ViewLiveRoomGuideMiniWindowBinding((FrameLayout) rootView, closeArea,
          flLoungeAndLive, ivClose, llMore, moreMask, stubRoom, stubSudGame, stubVideo, tvWait);
    }
    // An id unknown to the resources makes getResourceName throw Resources.NotFoundException
    // instead of this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
