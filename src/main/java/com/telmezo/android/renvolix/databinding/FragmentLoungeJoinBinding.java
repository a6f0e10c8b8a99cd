/*
 * Binds a ConstraintLayout-rooted layout with sixteen required child views (images, texts, plain
 * views and a RoundCornerImageView) and exposes them as final fields. The inflate overloads
 * inflate the layout and then call bind. bind looks up each child by ID in a fixed order and
 * builds the binding only if all are found; otherwise it throws with the resource name of the
 * first missing view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Every field is assigned once in the private constructor, and only bind calls that constructor
 * after all sixteen lookups have succeeded, so none of them is null.
 */
public final class FragmentLoungeJoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loungeIvLevel;

  @NonNull
  public final View loungeJoinBg;

  @NonNull
  public final TextView loungeJoinBtn;

  @NonNull
  public final ImageView loungeJoinIvFriends;

  @NonNull
  public final ImageView loungeJoinIvManage;

  @NonNull
  public final ImageView loungeJoinIvReward;

  @NonNull
  public final TextView loungeJoinName;

  @NonNull
  public final ImageView loungeJoinNumIv;

  @NonNull
  public final TextView loungeJoinNumTv;

  @NonNull
  public final RoundCornerImageView loungeJoinPic;

  @NonNull
  public final View loungeJoinPicBg;

  @NonNull
  public final TextView loungeJoinRewards;

  @NonNull
  public final View loungeJoinTop;

  @NonNull
  public final TextView loungeJoinTvFriends;

  @NonNull
  public final TextView loungeJoinTvManage;

  @NonNull
  public final TextView loungeJoinTvReward;

  /**
   * The parameter order matches the order of the lookups in bind and is positional. Reordering one
   * side without the other would put views into the wrong fields with no error, wherever the types
   * still line up.
   */
  private FragmentLoungeJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loungeIvLevel, @NonNull View loungeJoinBg, @NonNull TextView loungeJoinBtn,
      @NonNull ImageView loungeJoinIvFriends, @NonNull ImageView loungeJoinIvManage,
      @NonNull ImageView loungeJoinIvReward, @NonNull TextView loungeJoinName,
      @NonNull ImageView loungeJoinNumIv, @NonNull TextView loungeJoinNumTv,
      @NonNull RoundCornerImageView loungeJoinPic, @NonNull View loungeJoinPicBg,
      @NonNull TextView loungeJoinRewards, @NonNull View loungeJoinTop,
      @NonNull TextView loungeJoinTvFriends, @NonNull TextView loungeJoinTvManage,
      @NonNull TextView loungeJoinTvReward) {
    this.rootView = rootView;
    this.loungeIvLevel = loungeIvLevel;
    this.loungeJoinBg = loungeJoinBg;
    this.loungeJoinBtn = loungeJoinBtn;
    this.loungeJoinIvFriends = loungeJoinIvFriends;
    this.loungeJoinIvManage = loungeJoinIvManage;
    this.loungeJoinIvReward = loungeJoinIvReward;
    this.loungeJoinName = loungeJoinName;
    this.loungeJoinNumIv = loungeJoinNumIv;
    this.loungeJoinNumTv = loungeJoinNumTv;
    this.loungeJoinPic = loungeJoinPic;
    this.loungeJoinPicBg = loungeJoinPicBg;
    this.loungeJoinRewards = loungeJoinRewards;
    this.loungeJoinTop = loungeJoinTop;
    this.loungeJoinTvFriends = loungeJoinTvFriends;
    this.loungeJoinTvManage = loungeJoinTvManage;
    this.loungeJoinTvReward = loungeJoinTvReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoungeJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoungeJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the root is added to parent only afterwards and only
    // when requested. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_lounge_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root, so a layout missing any required ID fails here, right after
    // inflation.
    return bind(root);
  }

  @NonNull
  public static FragmentLoungeJoinBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id before checking for null. A break therefore leaves id
    // holding the first missing view. For example, if loungeJoinPic is absent, id is
    // R.id.loungeJoinPic, and the later lookups are skipped.
    missingId: {
      id = R.id.loungeIvLevel;
      ImageView loungeIvLevel = ViewBindings.findChildViewById(rootView, id);
      if (loungeIvLevel == null) {
        break missingId;
      }

      id = R.id.loungeJoinBg;
      // Declared as a plain View, so the lookup accepts any widget type under this ID.
      View loungeJoinBg = ViewBindings.findChildViewById(rootView, id);
      if (loungeJoinBg == null) {
        break missingId;
      }

      id = R.id.loungeJoinBtn;
      TextView loungeJoinBtn = ViewBindings.findChildViewById(rootView, id);
      if (loungeJoinBtn == null) {
        break missingId;
      }

      id = R.id.loungeJoinIvFriends;
      ImageView loungeJoinIvFriends = ViewBindings.findChildViewById(rootView, id);
      if (loungeJoinIvFriends == null) {
        break missingId;
      }

      id = R.id.loungeJoinIvManage;
      ImageView loungeJoinIvManage = ViewBindings.findChildViewById(rootView, id);
      if (loungeJoinIvManage == null) {
        break missingId;
      }

      id = R.id.loungeJoinIvReward;
      ImageView loungeJoinIvReward = ViewBindings.findChildViewById(rootView, id);
      if (loungeJoinIvReward == null) {
        break missingId;
      }

      id = R.id.loungeJoinName;
      TextView loungeJoinName = ViewBindings.findChildViewById(rootView, id);
      if (loungeJoinName == null) {
        break missingId;
      }

      id = R.id.loungeJoinNumIv;
      ImageView loungeJoinNumIv = ViewBindings.findChildViewById(rootView, id);
      if (loungeJoinNumIv == null) {
        break missingId;
      }

      id = R.id.loungeJoinNumTv;
      TextView loungeJoinNumTv = ViewBindings.findChildViewById(rootView, id);
      if (loungeJoinNumTv == null) {
        break missingId;
      }

      id = R.id.loungeJoinPic;
      // The generic result is assigned straight to RoundCornerImageView, so a different widget
      // type under this ID would throw a ClassCastException here rather than count as missing.
      RoundCornerImageView loungeJoinPic = ViewBindings.findChildViewById(rootView, id);
      if (loungeJoinPic == null) {
        break missingId;
      }

      id = R.id.loungeJoinPicBg;
      View loungeJoinPicBg = ViewBindings.findChildViewById(rootView, id);
      if (loungeJoinPicBg == null) {
        break missingId;
      }

      id = R.id.loungeJoinRewards;
      TextView loungeJoinRewards = ViewBindings.findChildViewById(rootView, id);
      if (loungeJoinRewards == null) {
        break missingId;
      }

      id = R.id.loungeJoinTop;
      View loungeJoinTop = ViewBindings.findChildViewById(rootView, id);
      if (loungeJoinTop == null) {
        break missingId;
      }

      id = R.id.loungeJoinTvFriends;
      TextView loungeJoinTvFriends = ViewBindings.findChildViewById(rootView, id);
      if (loungeJoinTvFriends == null) {
        break missingId;
      }

      id = R.id.loungeJoinTvManage;
      TextView loungeJoinTvManage = ViewBindings.findChildViewById(rootView, id);
      if (loungeJoinTvManage == null) {
        break missingId;
      }

      id = R.id.loungeJoinTvReward;
      TextView loungeJoinTvReward = ViewBindings.findChildViewById(rootView, id);
      if (loungeJoinTvReward == null) {
        break missingId;
      }

      // The cast assumes the passed view is a ConstraintLayout; any other root type throws a
      // ClassCastException even though all children were found.
      return new FragmentLoungeJoinBinding((ConstraintLayout) rootView, loungeIvLevel,
          loungeJoinBg, loungeJoinBtn, loungeJoinIvFriends, loungeJoinIvManage, loungeJoinIvReward,
          loungeJoinName, loungeJoinNumIv, loungeJoinNumTv, loungeJoinPic, loungeJoinPicBg,
          loungeJoinRewards, loungeJoinTop, loungeJoinTvFriends, loungeJoinTvManage,
          loungeJoinTvReward);
    }
    // Only reached through a break from the labelled block. The resource name of the missing view
    // is placed in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
