/*
 * Binds the views of a live title layout whose root is a ConstraintLayout holding a
 * FansClubEntranceWidget, an AvatarView, a LinearLayout and two TextViews. Both inflate overloads
 * end in bind. Callers may also pass an already inflated root to bind directly. bind either
 * returns an instance holding every view or throws, so a returned binding never has a null field.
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
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ViewVideoTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FansClubEntranceWidget fansClubEntrance;

  /**
   * Holds the root itself, not a child. bind casts rootView for this field, so it and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout liveTitleView;

  @NonNull
  public final AvatarView liveVideoAnchorAvatar;

  @NonNull
  public final TextView liveVideoAnchorDesc;

  @NonNull
  public final TextView liveVideoAnchorName;

  @NonNull
  public final LinearLayout llName;

  private ViewVideoTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FansClubEntranceWidget fansClubEntrance,
      @NonNull ConstraintLayout liveTitleView, @NonNull AvatarView liveVideoAnchorAvatar,
      @NonNull TextView liveVideoAnchorDesc, @NonNull TextView liveVideoAnchorName,
      @NonNull LinearLayout llName) {
    this.rootView = rootView;
    this.fansClubEntrance = fansClubEntrance;
    this.liveTitleView = liveTitleView;
    this.liveVideoAnchorAvatar = liveVideoAnchorAvatar;
    this.liveVideoAnchorDesc = liveVideoAnchorDesc;
    this.liveVideoAnchorName = liveVideoAnchorName;
    this.llName = llName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater applies no container layout params to the root, and the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params. Attaching is left
    // to addView below. An attachToParent of true with a null parent therefore fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_video_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoTitleLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id naming the first view
    // not found. The ids after it are never tried.
    missingId: {
      id = R.id.fansClubEntrance;
      FansClubEntranceWidget fansClubEntrance = ViewBindings.findChildViewById(rootView, id);
      if (fansClubEntrance == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below rootView, so the root is taken by cast
      // instead. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout liveTitleView = (ConstraintLayout) rootView;

      id = R.id.live_video_anchor_avatar;
      AvatarView liveVideoAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.live_video_anchor_desc;
      TextView liveVideoAnchorDesc = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoAnchorDesc == null) {
        break missingId;
      }

      id = R.id.live_video_anchor_name;
      TextView liveVideoAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoAnchorName == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      return new ViewVideoTitleLayoutBinding((ConstraintLayout) rootView, fansClubEntrance,
          liveTitleView, liveVideoAnchorAvatar, liveVideoAnchorDesc, liveVideoAnchorName, llName);
    }
    // Example: if the avatar is absent, id still holds R.id.live_video_anchor_avatar, and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
