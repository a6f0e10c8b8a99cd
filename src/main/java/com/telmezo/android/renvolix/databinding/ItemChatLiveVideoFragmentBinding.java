/*
 * Holds typed references to the six required child views of one inflated item layout whose root is
 * a FrameLayout. Either inflate overload builds the view tree and passes it to bind. bind looks
 * each child up by id and builds the binding only when every lookup succeeds, otherwise it throws
 * naming the first absent id. Callers then reach the views through the public final fields and the
 * root through getRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.AvatarView;

/**
 * The constructor is private, so every instance comes from bind, and every field of a built
 * binding refers to a view that was actually found.
 */
public final class ItemChatLiveVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView videoFragmentAvatarL;

  @NonNull
  public final ImageView videoFragmentAvatarLOfficial;

  @NonNull
  public final LinearLayout videoFragmentChildContainer;

  @NonNull
  public final ConstraintLayout videoFragmentContainerL;

  @NonNull
  public final TextView videoFragmentDetailBtnL;

  @NonNull
  public final TextView videoFragmentTitleL;

  private ItemChatLiveVideoFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView videoFragmentAvatarL, @NonNull ImageView videoFragmentAvatarLOfficial,
      @NonNull LinearLayout videoFragmentChildContainer,
      @NonNull ConstraintLayout videoFragmentContainerL, @NonNull TextView videoFragmentDetailBtnL,
      @NonNull TextView videoFragmentTitleL) {
    this.rootView = rootView;
    this.videoFragmentAvatarL = videoFragmentAvatarL;
    this.videoFragmentAvatarLOfficial = videoFragmentAvatarLOfficial;
    this.videoFragmentChildContainer = videoFragmentChildContainer;
    this.videoFragmentContainerL = videoFragmentContainerL;
    this.videoFragmentDetailBtnL = videoFragmentDetailBtnL;
    this.videoFragmentTitleL = videoFragmentTitleL;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, the same object bind cast, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLiveVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLiveVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent only
    // supplies layout params for the root, and attaching happens next, so the root bound below is
    // the inflated view, never the parent.
    View root = inflater.inflate(2131559446, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLiveVideoFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // For example, if the first three lookups succeed and the fourth returns null, id holds the
    // fourth id when the block is left, and the three found views are dropped.
    missingId: {
      id = 2131373941;
      // The declared local type fixes the generic return type, so a view with this id but of
      // another class throws ClassCastException here instead of yielding null.
      AvatarView videoFragmentAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentAvatarL == null) {
        break missingId;
      }

      id = 2131373942;
      ImageView videoFragmentAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentAvatarLOfficial == null) {
        break missingId;
      }

      id = 2131373943;
      LinearLayout videoFragmentChildContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentChildContainer == null) {
        break missingId;
      }

      id = 2131373944;
      ConstraintLayout videoFragmentContainerL = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentContainerL == null) {
        break missingId;
      }

      id = 2131373945;
      TextView videoFragmentDetailBtnL = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentDetailBtnL == null) {
        break missingId;
      }

      id = 2131373946;
      TextView videoFragmentTitleL = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentTitleL == null) {
        break missingId;
      }

      // Requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ItemChatLiveVideoFragmentBinding((FrameLayout) rootView, videoFragmentAvatarL,
          videoFragmentAvatarLOfficial, videoFragmentChildContainer, videoFragmentContainerL,
          videoFragmentDetailBtnL, videoFragmentTitleL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
