/*
 * Binds the five child views of the fans_club_entrance_widget layout, whose root is a FrameLayout,
 * to typed fields: two ImageViews, a LottieAnimationView, a BorderTextViewV2 and a TextView. Both
 * inflate overloads pass the inflated root to bind, which looks the children up in a fixed order
 * and builds the instance only when all are present. The first absent child ends bind with a
 * NullPointerException that names its resource.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.BorderTextViewV2;

public final class FansClubEntranceWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivEntrance;

  @NonNull
  public final ImageView ivEntranceShadow;

  /**
   * Typed as LottieAnimationView so callers can start or stop its animation; the view under
   * R.id.iv_fans_club_follow_join_tip_anim must be of that type.
   */
  @NonNull
  public final LottieAnimationView ivFansClubFollowJoinTipAnim;

  /**
   * Held as BorderTextViewV2 rather than TextView, so callers reach that widget's own methods
   * without a cast.
   */
  @NonNull
  public final BorderTextViewV2 tvAddIntimacy;

  @NonNull
  public final TextView tvLevel;

  /**
   * Private so only bind, after checking each child, can construct an instance.
   */
  private FansClubEntranceWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivEntrance, @NonNull ImageView ivEntranceShadow,
      @NonNull LottieAnimationView ivFansClubFollowJoinTipAnim,
      @NonNull BorderTextViewV2 tvAddIntimacy, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.ivEntrance = ivEntrance;
    this.ivEntranceShadow = ivEntranceShadow;
    this.ivFansClubFollowJoinTipAnim = ivFansClubFollowJoinTipAnim;
    this.tvAddIntimacy = tvAddIntimacy;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent layout params are applied and nothing is
   * attached.
   */
  @NonNull
  public static FansClubEntranceWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansClubEntranceWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root and attaching is decided by the
    // flag below.
    View root = inflater.inflate(R.layout.fans_club_entrance_widget, parent, false);
    // Attaching happens before bind, so bind works on the same root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Beyond the NullPointerException for an absent child, the cast throws ClassCastException if
   * rootView is not a FrameLayout.
   */
  @NonNull
  public static FansClubEntranceWidgetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id follows the lookup in progress; if iv_entrance and iv_entrance_shadow are found but
    // iv_fans_club_follow_join_tip_anim is absent, the break leaves id on that third id.
    missingId: {
      id = R.id.iv_entrance;
      ImageView ivEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivEntrance == null) {
        break missingId;
      }

      id = R.id.iv_entrance_shadow;
      ImageView ivEntranceShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivEntranceShadow == null) {
        break missingId;
      }

      id = R.id.iv_fans_club_follow_join_tip_anim;
      LottieAnimationView ivFansClubFollowJoinTipAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivFansClubFollowJoinTipAnim == null) {
        break missingId;
      }

      id = R.id.tv_add_intimacy;
      BorderTextViewV2 tvAddIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvAddIntimacy == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new FansClubEntranceWidgetBinding((FrameLayout) rootView, ivEntrance, ivEntranceShadow,
          ivFansClubFollowJoinTipAnim, tvAddIntimacy, tvLevel);
    }
    // The package:type/entry resource name of the failing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
