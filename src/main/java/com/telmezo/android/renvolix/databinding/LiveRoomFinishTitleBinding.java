/*
 * Binds a small layout whose FrameLayout root, also exposed as titleContainer, holds one
 * ImageView, ivBack. inflate creates the view, optionally attaches it, and passes it to bind. bind
 * finds ivBack by id and fails with its resource name if it is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LiveRoomFinishTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Not looked up: bind casts the root into this field, so it is the object getRoot returns.
   */
  @NonNull
  public final FrameLayout titleContainer;

  private LiveRoomFinishTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomFinishTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomFinishTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next step so that bind receives the layout's top view rather
    // than parent.
    View root = inflater.inflate(R.layout.live_room_finish_title, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomFinishTitleBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // ivBack is the only lookup, so it is the only id that can reach the throw. A root that is not
    // a FrameLayout fails at the cast instead.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      FrameLayout titleContainer = (FrameLayout) rootView;

      return new LiveRoomFinishTitleBinding((FrameLayout) rootView, ivBack, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
