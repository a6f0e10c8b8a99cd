/*
 * Holds typed references to the views of the fragment_immersive_user_reco layout, so callers reach
 * them without repeated id lookups. A binding comes from inflate, which builds the layout and
 * hands its root to bind, or from calling bind directly on a view tree that already exists. bind
 * looks up each required child by id in a fixed order. Only when all fifteen are found does it
 * call the private constructor, which stores them in final fields; getRoot then returns the
 * ConstraintLayout root. If any child is absent, bind throws instead of returning a partial
 * binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.HighlightProgressView;
import com.telmezo.android.renvolix.widget.ImmersiveMvSeekbar;
import com.telmezo.android.renvolix.widget.KaraFloatLayout;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;
import com.telmezo.karabanner.Banner;

public final class FragmentImmersiveUserRecoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the view it was given, so
   * it is the same object the caller passed in or that inflate produced.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner avatarBanner;

  @NonNull
  public final AppCompatTextView btnFollow;

  @NonNull
  public final CftConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clSeekbar;

  @NonNull
  public final KaraFloatLayout floatUserTag;

  @NonNull
  public final HighlightProgressView highlightProgressView;

  @NonNull
  public final ImageView ivPlayAnim;

  @NonNull
  public final LinearLayout llSeekTime;

  @NonNull
  public final ImmersiveMvSeekbar sbProgress;

  @NonNull
  public final CftTextButton tvRecoReason;

  @NonNull
  public final TextView tvSeekTime;

  @NonNull
  public final TextView tvSeekTotalTime;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final UserMarkWidgetViewGroup userName;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   * The constructor itself does no checking and just stores the arguments in order.
   */
  private FragmentImmersiveUserRecoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner avatarBanner, @NonNull AppCompatTextView btnFollow,
      @NonNull CftConstraintLayout clContainer, @NonNull ConstraintLayout clSeekbar,
      @NonNull KaraFloatLayout floatUserTag,
      @NonNull HighlightProgressView highlightProgressView, @NonNull ImageView ivPlayAnim,
      @NonNull LinearLayout llSeekTime, @NonNull ImmersiveMvSeekbar sbProgress,
      @NonNull CftTextButton tvRecoReason, @NonNull TextView tvSeekTime,
      @NonNull TextView tvSeekTotalTime, @NonNull TextView tvSongName, @NonNull TextView txtDesc,
      @NonNull UserMarkWidgetViewGroup userName) {
    this.rootView = rootView;
    this.avatarBanner = avatarBanner;
    this.btnFollow = btnFollow;
    this.clContainer = clContainer;
    this.clSeekbar = clSeekbar;
    this.floatUserTag = floatUserTag;
    this.highlightProgressView = highlightProgressView;
    this.ivPlayAnim = ivPlayAnim;
    this.llSeekTime = llSeekTime;
    this.sbProgress = sbProgress;
    this.tvRecoReason = tvRecoReason;
    this.tvSeekTime = tvSeekTime;
    this.tvSeekTotalTime = tvSeekTotalTime;
    this.tvSongName = tvSongName;
    this.txtDesc = txtDesc;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImmersiveUserRecoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImmersiveUserRecoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag lets parent only supply layout params. Attaching is done by hand below so
    // that the returned view is the layout's own root, not parent, which is what inflate returns
    // when it attaches the view itself. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_immersive_user_reco, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImmersiveUserRecoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null and the block is left,
    // id names that view. Lookups follow a fixed order, so if several views are absent the error
    // reports the first in this sequence: with both btn_follow and txt_desc missing, the message
    // names btn_follow.
    missingId: {
      id = R.id.avatar_banner;
      // findChildViewById searches below rootView, not rootView itself, and returns null when the
      // id is absent. A view with the right id but a different class fails with ClassCastException
      // at this assignment, not with the missing-view error.
      Banner avatarBanner = ViewBindings.findChildViewById(rootView, id);
      if (avatarBanner == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      AppCompatTextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.cl_container;
      CftConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_seekbar;
      ConstraintLayout clSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (clSeekbar == null) {
        break missingId;
      }

      id = R.id.float_user_tag;
      KaraFloatLayout floatUserTag = ViewBindings.findChildViewById(rootView, id);
      if (floatUserTag == null) {
        break missingId;
      }

      id = R.id.highlightProgressView;
      HighlightProgressView highlightProgressView = ViewBindings.findChildViewById(rootView, id);
      if (highlightProgressView == null) {
        break missingId;
      }

      id = R.id.iv_play_anim;
      ImageView ivPlayAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAnim == null) {
        break missingId;
      }

      id = R.id.ll_seek_time;
      LinearLayout llSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (llSeekTime == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      ImmersiveMvSeekbar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tv_reco_reason;
      CftTextButton tvRecoReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoReason == null) {
        break missingId;
      }

      id = R.id.tv_seek_time;
      TextView tvSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekTime == null) {
        break missingId;
      }

      id = R.id.tv_seek_total_time;
      TextView tvSeekTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.user_name;
      UserMarkWidgetViewGroup userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Passing any other root type to bind
      // throws ClassCastException here, after all child lookups have succeeded.
      return new FragmentImmersiveUserRecoBinding((ConstraintLayout) rootView, avatarBanner,
          btnFollow, clContainer, clSeekbar, floatUserTag, highlightProgressView, ivPlayAnim,
          llSeekTime, sbProgress, tvRecoReason, tvSeekTime, tvSeekTotalTime, tvSongName, txtDesc,
          userName);
    }
    // Reached only through a break, since the block above ends in a return. The numeric id is
    // turned into its resource name so the message names the view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
