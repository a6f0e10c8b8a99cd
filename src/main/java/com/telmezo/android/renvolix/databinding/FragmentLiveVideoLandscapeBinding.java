/*
 * Gives typed access to the landscape live-video layout: the chat list with its new-message tip, a
 * guideline, and the anchor layer with avatar, name, description and follow button. Inflation
 * always routes through bind, which checks eight children in a fixed order and stops at the first
 * absent id, naming it in a NullPointerException. The root serves twice, as getRoot's view and as
 * landscapeVideoLayout, so the constructor receives the same object for both.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.FadeEdgeRecyclerView;

public final class FragmentLiveVideoLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than finding a child, so this field can
   * never be reported missing.
   */
  @NonNull
  public final ConstraintLayout landscapeVideoLayout;

  @NonNull
  public final FadeEdgeRecyclerView liveChatRv;

  @NonNull
  public final Guideline liveGuideline;

  @NonNull
  public final TextView liveNewMsgTip;

  @NonNull
  public final AvatarView liveVideoAnchorAvatar;

  @NonNull
  public final TextView liveVideoAnchorDesc;

  @NonNull
  public final ImageView liveVideoAnchorFollow;

  @NonNull
  public final ConstraintLayout liveVideoAnchorLayer;

  @NonNull
  public final TextView liveVideoAnchorName;

  private FragmentLiveVideoLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout landscapeVideoLayout, @NonNull FadeEdgeRecyclerView liveChatRv,
      @NonNull Guideline liveGuideline, @NonNull TextView liveNewMsgTip,
      @NonNull AvatarView liveVideoAnchorAvatar, @NonNull TextView liveVideoAnchorDesc,
      @NonNull ImageView liveVideoAnchorFollow, @NonNull ConstraintLayout liveVideoAnchorLayer,
      @NonNull TextView liveVideoAnchorName) {
    this.rootView = rootView;
    this.landscapeVideoLayout = landscapeVideoLayout;
    this.liveChatRv = liveChatRv;
    this.liveGuideline = liveGuideline;
    this.liveNewMsgTip = liveNewMsgTip;
    this.liveVideoAnchorAvatar = liveVideoAnchorAvatar;
    this.liveVideoAnchorDesc = liveVideoAnchorDesc;
    this.liveVideoAnchorFollow = liveVideoAnchorFollow;
    this.liveVideoAnchorLayer = liveVideoAnchorLayer;
    this.liveVideoAnchorName = liveVideoAnchorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveVideoLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveVideoLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are generated from it; the attach itself happens
    // below, and only when requested.
    View root = inflater.inflate(R.layout.fragment_live_video_landscape, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveVideoLandscapeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is then reported in the exception.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the id that failed.
    // For example, if the tip is absent, the chat list and guideline pass, id is
    // R.id.live_new_msg_tip, and that name is reported.
    missingId: {
      // This cast throws ClassCastException, not the missing-view exception, if the inflated root
      // is not a ConstraintLayout.
      ConstraintLayout landscapeVideoLayout = (ConstraintLayout) rootView;

      id = R.id.liveChatRv;
      FadeEdgeRecyclerView liveChatRv = ViewBindings.findChildViewById(rootView, id);
      if (liveChatRv == null) {
        break missingId;
      }

      id = R.id.live_guideline;
      // findChildViewById is generic, so the assignment type decides the cast; a view with the
      // right id but a different class throws ClassCastException here instead of breaking out.
      Guideline liveGuideline = ViewBindings.findChildViewById(rootView, id);
      if (liveGuideline == null) {
        break missingId;
      }

      id = R.id.live_new_msg_tip;
      TextView liveNewMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (liveNewMsgTip == null) {
        break missingId;
      }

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

      id = R.id.live_video_anchor_follow;
      ImageView liveVideoAnchorFollow = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoAnchorFollow == null) {
        break missingId;
      }

      id = R.id.live_video_anchor_layer;
      ConstraintLayout liveVideoAnchorLayer = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoAnchorLayer == null) {
        break missingId;
      }

      id = R.id.live_video_anchor_name;
      TextView liveVideoAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoAnchorName == null) {
        break missingId;
      }

      return new FragmentLiveVideoLandscapeBinding((ConstraintLayout) rootView,
          landscapeVideoLayout, liveChatRv, liveGuideline, liveNewMsgTip, liveVideoAnchorAvatar,
          liveVideoAnchorDesc, liveVideoAnchorFollow, liveVideoAnchorLayer, liveVideoAnchorName);
    }
    // getResourceName yields a package:type/entry string for the id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
