/*
 * Binds the reward layout to ten typed, final child-view fields under a ConstraintLayout root.
 * Callers go through inflate, which inflates the layout resource and passes its root to bind, or
 * call bind on an existing tree. bind checks the ten ids one after another, stops at the first
 * that is absent and throws with that id's resource name. Because the constructor is private and
 * bind calls it only after all checks pass, every public field of a returned binding refers to a
 * found view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.basic.R;
import com.tencent.qgame.animplayer.AnimView;

public final class FragmentCommonRewardBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts the given view to ConstraintLayout, so any other
   * root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept separate from rootView. It is found through findChildViewById, which searches below the
   * view it is given, so it must be a descendant carrying the common_reward_root id.
   */
  @NonNull
  public final ConstraintLayout commonRewardRoot;

  @NonNull
  public final ImageView ktvBoxRewardEmpty;

  @NonNull
  public final LinearLayout ktvBoxRewardEmptyView;

  @NonNull
  public final TextView ktvBoxRewardHasTitle;

  @NonNull
  public final RecyclerView ktvBoxRewardRv;

  @NonNull
  public final TextView ktvBoxRewardTitle;

  @NonNull
  public final LinearLayout ktvBoxRewardView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCountDownHint;

  @NonNull
  public final AnimView videoViewEnterAnim;

  /**
   * Private, so a binding can only be built by bind after all ten lookups have returned non-null
   * views.
   */
  private FragmentCommonRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commonRewardRoot, @NonNull ImageView ktvBoxRewardEmpty,
      @NonNull LinearLayout ktvBoxRewardEmptyView, @NonNull TextView ktvBoxRewardHasTitle,
      @NonNull RecyclerView ktvBoxRewardRv, @NonNull TextView ktvBoxRewardTitle,
      @NonNull LinearLayout ktvBoxRewardView, @NonNull TextView tvConfirm,
      @NonNull TextView tvCountDownHint, @NonNull AnimView videoViewEnterAnim) {
    this.rootView = rootView;
    this.commonRewardRoot = commonRewardRoot;
    this.ktvBoxRewardEmpty = ktvBoxRewardEmpty;
    this.ktvBoxRewardEmptyView = ktvBoxRewardEmptyView;
    this.ktvBoxRewardHasTitle = ktvBoxRewardHasTitle;
    this.ktvBoxRewardRv = ktvBoxRewardRv;
    this.ktvBoxRewardTitle = ktvBoxRewardTitle;
    this.ktvBoxRewardView = ktvBoxRewardView;
    this.tvConfirm = tvConfirm;
    this.tvCountDownHint = tvCountDownHint;
    this.videoViewEnterAnim = videoViewEnterAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attaching, when requested, is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_common_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup exits this block by break with id still set to the missing view's id. The
    // full run returns inside, so control reaches the code after the block only on failure.
    missingId: {
      id = R.id.common_reward_root;
      // findChildViewById is generic, so the view is cast to this local's declared type. A view
      // with this id but another class throws ClassCastException here instead of reaching the
      // break.
      ConstraintLayout commonRewardRoot = ViewBindings.findChildViewById(rootView, id);
      if (commonRewardRoot == null) {
        break missingId;
      }

      id = R.id.ktv_box_reward_empty;
      ImageView ktvBoxRewardEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxRewardEmpty == null) {
        break missingId;
      }

      id = R.id.ktv_box_reward_empty_view;
      LinearLayout ktvBoxRewardEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxRewardEmptyView == null) {
        break missingId;
      }

      id = R.id.ktv_box_reward_has_title;
      TextView ktvBoxRewardHasTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxRewardHasTitle == null) {
        break missingId;
      }

      id = R.id.ktv_box_reward_rv;
      RecyclerView ktvBoxRewardRv = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxRewardRv == null) {
        break missingId;
      }

      id = R.id.ktv_box_reward_title;
      TextView ktvBoxRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxRewardTitle == null) {
        break missingId;
      }

      id = R.id.ktv_box_reward_view;
      LinearLayout ktvBoxRewardView = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxRewardView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_count_down_hint;
      TextView tvCountDownHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownHint == null) {
        break missingId;
      }

      // If only video_view_enter_anim is absent, all nine earlier lookups still run before this
      // break sends control to the throw.
      id = R.id.video_view_enter_anim;
      AnimView videoViewEnterAnim = ViewBindings.findChildViewById(rootView, id);
      if (videoViewEnterAnim == null) {
        break missingId;
      }

      return new FragmentCommonRewardBinding((ConstraintLayout) rootView, commonRewardRoot,
          ktvBoxRewardEmpty, ktvBoxRewardEmptyView, ktvBoxRewardHasTitle, ktvBoxRewardRv,
          ktvBoxRewardTitle, ktvBoxRewardView, tvConfirm, tvCountDownHint, videoViewEnterAnim);
    }
    // Example: with ktv_box_reward_rv missing, id holds that id when the fifth break fires, and
    // the message carries its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
