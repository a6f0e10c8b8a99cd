/*
 * Wraps the views of the live_room_lucky_bag_icon_layout resource so callers reach them through
 * typed fields instead of repeated id lookups. Either inflate overload turns the layout into a
 * view tree and hands its root to bind. bind looks up all nine child views by id in a fixed order
 * and passes them, with the root, to the private constructor. If any lookup fails, bind throws
 * instead of returning, so a binding object only exists with every field set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RatioTextView;

public final class LiveRoomLuckyBagIconLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the given view to ConstraintLayout,
   * so a root of any other type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivLuckyBag;

  @NonNull
  public final View topBg;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final RatioTextView tvRaminLuckyBagNum;

  @NonNull
  public final TextView tvWaitTime;

  /**
   * Private, so bind is the only way to get an instance, and every field holds a view that was
   * actually found.
   */
  private LiveRoomLuckyBagIconLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull Barrier barrier2, @NonNull Barrier barrier3,
      @NonNull AvatarView ivAvatar, @NonNull ImageView ivLuckyBag, @NonNull View topBg,
      @NonNull TextView tvGet, @NonNull RatioTextView tvRaminLuckyBagNum,
      @NonNull TextView tvWaitTime) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.ivAvatar = ivAvatar;
    this.ivLuckyBag = ivLuckyBag;
    this.topBg = topBg;
    this.tvGet = tvGet;
    this.tvRaminLuckyBagNum = tvRaminLuckyBagNum;
    this.tvWaitTime = tvWaitTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomLuckyBagIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the root's
    // layout attributes are not turned into params at this step.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomLuckyBagIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // while attaching stays a separate step. When attachToParent is true, parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.live_room_lucky_bag_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomLuckyBagIconLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.barrier1;
      // Lookups run in this fixed order and stop at the first miss. If barrier2 and tvGet were
      // both absent, the error would name only barrier2.
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivLuckyBag;
      ImageView ivLuckyBag = ViewBindings.findChildViewById(rootView, id);
      if (ivLuckyBag == null) {
        break missingId;
      }

      id = R.id.topBg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tvGet;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tvRaminLuckyBagNum;
      RatioTextView tvRaminLuckyBagNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRaminLuckyBagNum == null) {
        break missingId;
      }

      id = R.id.tvWaitTime;
      TextView tvWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitTime == null) {
        break missingId;
      }

      return new LiveRoomLuckyBagIconLayoutBinding((ConstraintLayout) rootView, barrier1, barrier2,
          barrier3, ivAvatar, ivLuckyBag, topBg, tvGet, tvRaminLuckyBagNum, tvWaitTime);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; if the id
    // matches no resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
