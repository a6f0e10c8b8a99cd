/*
 * Holds direct references to the views of the fragment_live_room_finish_center layout, whose root
 * is a RelativeLayout. The finish-screen binding calls bind on its included center view, and the
 * inflate overloads let the layout be used on its own; both routes end in bind. bind looks up 23
 * children by id in a fixed order and takes the root by cast, building an instance only when all
 * are present and otherwise throwing with the name of the first id not found. The public
 * subContainer field is the root itself, the same view getRoot returns.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class FragmentLiveRoomFinishCenterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same RelativeLayout here and in subContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout container1;

  @NonNull
  public final LinearLayout container2;

  /**
   * Typed as the project's AvatarView: the generic lookup result is cast on assignment, so a view
   * of another class under iv_avatar throws ClassCastException in bind.
   */
  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivOwnerFollow;

  @NonNull
  public final LinearLayout llJoinNumContainer;

  @NonNull
  public final LinearLayout llOwnerFollow;

  @NonNull
  public final LinearLayout llTimeContainer;

  @NonNull
  public final LinearLayout llTotalNumContainer;

  /**
   * Like every field here, placeholder1 to placeholder3 must exist in the layout: a missing one
   * makes bind throw rather than leave the field null, which is why all fields can be marked
   * NonNull.
   */
  @NonNull
  public final FrameLayout placeholder1;

  @NonNull
  public final FrameLayout placeholder2;

  @NonNull
  public final FrameLayout placeholder3;

  /**
   * Not found by id; bind sets it to the root view cast to RelativeLayout, so it is the layout
   * root, not a nested child.
   */
  @NonNull
  public final RelativeLayout subContainer;

  @NonNull
  public final TextView tvOwnerFollow;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvReceiveNum;

  @NonNull
  public final TextView tvReceiveNumTitle;

  @NonNull
  public final TextView tvRewardNum;

  @NonNull
  public final TextView tvRewardNumTitle;

  @NonNull
  public final TextView tvSingDuration;

  @NonNull
  public final TextView tvSingDurationTitle;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvTotalNumTitle;

  @NonNull
  public final TextView tvUsersNum;

  @NonNull
  public final TextView tvUsersNumTitle;

  /**
   * Reached only from bind once all 23 lookups succeeded; arguments are stored as given.
   */
  private FragmentLiveRoomFinishCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout container1, @NonNull LinearLayout container2,
      @NonNull AvatarView ivAvatar, @NonNull ImageView ivOwnerFollow,
      @NonNull LinearLayout llJoinNumContainer, @NonNull LinearLayout llOwnerFollow,
      @NonNull LinearLayout llTimeContainer, @NonNull LinearLayout llTotalNumContainer,
      @NonNull FrameLayout placeholder1, @NonNull FrameLayout placeholder2,
      @NonNull FrameLayout placeholder3, @NonNull RelativeLayout subContainer,
      @NonNull TextView tvOwnerFollow, @NonNull TextView tvOwnerName,
      @NonNull TextView tvReceiveNum, @NonNull TextView tvReceiveNumTitle,
      @NonNull TextView tvRewardNum, @NonNull TextView tvRewardNumTitle,
      @NonNull TextView tvSingDuration, @NonNull TextView tvSingDurationTitle,
      @NonNull TextView tvTotalNum, @NonNull TextView tvTotalNumTitle,
      @NonNull TextView tvUsersNum, @NonNull TextView tvUsersNumTitle) {
    this.rootView = rootView;
    this.container1 = container1;
    this.container2 = container2;
    this.ivAvatar = ivAvatar;
    this.ivOwnerFollow = ivOwnerFollow;
    this.llJoinNumContainer = llJoinNumContainer;
    this.llOwnerFollow = llOwnerFollow;
    this.llTimeContainer = llTimeContainer;
    this.llTotalNumContainer = llTotalNumContainer;
    this.placeholder1 = placeholder1;
    this.placeholder2 = placeholder2;
    this.placeholder3 = placeholder3;
    this.subContainer = subContainer;
    this.tvOwnerFollow = tvOwnerFollow;
    this.tvOwnerName = tvOwnerName;
    this.tvReceiveNum = tvReceiveNum;
    this.tvReceiveNumTitle = tvReceiveNumTitle;
    this.tvRewardNum = tvRewardNum;
    this.tvRewardNumTitle = tvRewardNumTitle;
    this.tvSingDuration = tvSingDuration;
    this.tvSingDurationTitle = tvSingDurationTitle;
    this.tvTotalNum = tvTotalNum;
    this.tvTotalNumTitle = tvTotalNumTitle;
    this.tvUsersNum = tvUsersNum;
    this.tvUsersNumTitle = tvUsersNumTitle;
  }

  /**
   * Returns the root RelativeLayout, the same object as subContainer.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the layout root then gets no
   * LayoutParams from a container.
   */
  @NonNull
  public static FragmentLiveRoomFinishCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveRoomFinishCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build LayoutParams; attaching is done by hand below, so
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_live_room_finish_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from FragmentLiveRoomFinishBinding.bind, rootView is the view found under
   * fragment_live_room_finish_center, and any exception thrown here aborts that outer bind too.
   * Lookups go through ViewBindings.findChildViewById, which searches below rootView but never
   * matches rootView itself.
   */
  @NonNull
  public static FragmentLiveRoomFinishCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // On the first null the block is left with id holding the missing view's id; checks run in the
    // order written, so if both tv_owner_name and tv_users_num are absent the message names
    // tv_owner_name, which is checked first.
    missingId: {
      id = R.id.container_1;
      ConstraintLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container_2;
      LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_owner_follow;
      ImageView ivOwnerFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerFollow == null) {
        break missingId;
      }

      id = R.id.ll_join_num_container;
      LinearLayout llJoinNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (llJoinNumContainer == null) {
        break missingId;
      }

      id = R.id.ll_owner_follow;
      LinearLayout llOwnerFollow = ViewBindings.findChildViewById(rootView, id);
      if (llOwnerFollow == null) {
        break missingId;
      }

      id = R.id.ll_time_container;
      LinearLayout llTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTimeContainer == null) {
        break missingId;
      }

      id = R.id.ll_total_num_container;
      LinearLayout llTotalNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTotalNumContainer == null) {
        break missingId;
      }

      id = R.id.placeholder_1;
      FrameLayout placeholder1 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder1 == null) {
        break missingId;
      }

      id = R.id.placeholder_2;
      FrameLayout placeholder2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder2 == null) {
        break missingId;
      }

      id = R.id.placeholder_3;
      FrameLayout placeholder3 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder3 == null) {
        break missingId;
      }

      // Placed between the lookups, so the unguarded cast runs only after the first eleven ids
      // resolve; a root that is not a RelativeLayout then throws ClassCastException rather than
      // the missing-view error.
      RelativeLayout subContainer = (RelativeLayout) rootView;

      // The twelve text lookups from here on run only once the containers, placeholders and root
      // cast have all succeeded.
      id = R.id.tv_owner_follow;
      TextView tvOwnerFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerFollow == null) {
        break missingId;
      }

      id = R.id.tv_owner_name;
      TextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      id = R.id.tv_receive_num;
      TextView tvReceiveNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveNum == null) {
        break missingId;
      }

      id = R.id.tv_receive_num_title;
      TextView tvReceiveNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_reward_num;
      TextView tvRewardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardNum == null) {
        break missingId;
      }

      id = R.id.tv_reward_num_title;
      TextView tvRewardNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_sing_duration;
      TextView tvSingDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSingDuration == null) {
        break missingId;
      }

      id = R.id.tv_sing_duration_title;
      TextView tvSingDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingDurationTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_total_num_title;
      TextView tvTotalNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_users_num;
      TextView tvUsersNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUsersNum == null) {
        break missingId;
      }

      id = R.id.tv_users_num_title;
      TextView tvUsersNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUsersNumTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the root argument; it and subContainer name the same
      // object.
      return new FragmentLiveRoomFinishCenterBinding((RelativeLayout) rootView, container1,
          container2, ivAvatar, ivOwnerFollow, llJoinNumContainer, llOwnerFollow, llTimeContainer,
          llTotalNumContainer, placeholder1, placeholder2, placeholder3, subContainer, tvOwnerFollow,
          tvOwnerName, tvReceiveNum, tvReceiveNumTitle, tvRewardNum, tvRewardNumTitle, tvSingDuration,
          tvSingDurationTitle, tvTotalNum, tvTotalNumTitle, tvUsersNum, tvUsersNumTitle);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name of the id
    // left from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
