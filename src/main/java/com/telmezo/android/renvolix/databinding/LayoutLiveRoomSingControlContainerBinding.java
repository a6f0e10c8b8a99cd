/*
 * Binds the layout_live_room_sing_control_container layout: a root FrameLayout and a nested
 * FrameLayout found by id. bind exposes the root twice, through getRoot and the public root field.
 * It throws a NullPointerException naming the id if the nested container is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutLiveRoomSingControlContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance that getRoot returns, set from the cast in bind.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * The nested FrameLayout found by id below the root, separate from the root itself.
   */
  @NonNull
  public final FrameLayout singControlContainer;

  private LayoutLiveRoomSingControlContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout root, @NonNull FrameLayout singControlContainer) {
    this.rootView = rootView;
    this.root = root;
    this.singControlContainer = singControlContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomSingControlContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomSingControlContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is handed to bind.
    View root = inflater.inflate(R.layout.layout_live_room_sing_control_container, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomSingControlContainerBinding bind(@NonNull View rootView) {
    int id;
    // The cast runs before the lookup, so a root that is not a FrameLayout throws
    // ClassCastException even when the nested container exists.
    FrameLayout root = (FrameLayout) rootView;

    id = R.id.sing_control_container;
    // findChildViewById searches the root's descendants, not the root, so this id must be on a
    // child view.
    FrameLayout singControlContainer = ViewBindings.findChildViewById(rootView, id);
    if (singControlContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and root are the same object, passed separately to fill both the private root and
    // the public field.
    return new LayoutLiveRoomSingControlContainerBinding((FrameLayout) rootView, root,
        singControlContainer);
  }
}
