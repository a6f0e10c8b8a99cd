/*
 * Binds the player hint layout, whose root is a FrameLayout holding a gift view, a divider and a
 * ViewStub for the video hint. Unlike the other bindings here, inflate creates a detached root and
 * attaches it only on request. bind then runs on that new root, not on the parent. A missing child
 * throws a NullPointerException naming its id. A root that is not a FrameLayout fails on the cast.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.PlaybackGiftUnitView;

public final class PlaybackPlayerHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlaybackGiftUnitView otherGiftView;

  @NonNull
  public final View playerDivider;

  @NonNull
  public final ViewStub viewStubPlayerVideoHint;

  private PlaybackPlayerHintBinding(@NonNull FrameLayout rootView,
      @NonNull PlaybackGiftUnitView otherGiftView, @NonNull View playerDivider,
      @NonNull ViewStub viewStubPlayerVideoHint) {
    this.rootView = rootView;
    this.otherGiftView = otherGiftView;
    this.playerDivider = playerDivider;
    this.viewStubPlayerVideoHint = viewStubPlayerVideoHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackPlayerHintBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // Each id is stored before its lookup, so a break leaves the id of the missing view.
    missingId: {
      id = R.id.other_gift_view;
      PlaybackGiftUnitView otherGiftView = ViewBindings.findChildViewById(rootView, id);
      if (otherGiftView == null) {
        break missingId;
      }

      id = R.id.player_divider;
      View playerDivider = ViewBindings.findChildViewById(rootView, id);
      if (playerDivider == null) {
        break missingId;
      }

      id = R.id.view_stub_player_video_hint;
      ViewStub viewStubPlayerVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (viewStubPlayerVideoHint == null) {
        break missingId;
      }

      // The cast happens only after all three children are found. A root of another class then
      // throws a ClassCastException.
      return new PlaybackPlayerHintBinding((FrameLayout) rootView, otherGiftView, playerDivider,
          viewStubPlayerVideoHint);
    }
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlaybackPlayerHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackPlayerHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root. This lets the caller
    // choose attachment separately while bind still searches the new root.
    View root = inflater.inflate(R.layout.playback_player_hint, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }
}
