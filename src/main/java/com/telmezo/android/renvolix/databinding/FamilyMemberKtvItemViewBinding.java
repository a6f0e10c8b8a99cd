/*
 * Wraps one family_member_ktv_item_view row and exposes twelve typed child views, including an
 * AvatarView, several TextViews and ImageViews, a FrameLayout and a LottieAnimationView. Both
 * inflate overloads create the view tree from the layout and pass its root to bind. bind looks up
 * the twelve children by id one after another. It returns a binding only if every lookup finds its
 * view, so each public field of a returned instance is non-null. The first missing child stops the
 * lookups and ends bind with an exception that names its resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class FamilyMemberKtvItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView familyMemberKtvAvatar;

  @NonNull
  public final ImageView familyMemberKtvFollow;

  @NonNull
  public final TextView familyMemberKtvFollowAndMv;

  @NonNull
  public final TextView familyMemberKtvMc;

  @NonNull
  public final ImageView familyMemberKtvMore;

  @NonNull
  public final ImageView familyMemberKtvOfficialMark;

  @NonNull
  public final TextView familyMemberKtvOnMic;

  @NonNull
  public final LottieAnimationView familyMemberKtvOnMicAnim;

  @NonNull
  public final FrameLayout familyMemberKtvOnMicFl;

  @NonNull
  public final TextView familyMemberKtvState;

  @NonNull
  public final TextView familyMemberKtvUserName;

  @NonNull
  public final ImageView familyMemberKtvVipMark;

  private FamilyMemberKtvItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView familyMemberKtvAvatar, @NonNull ImageView familyMemberKtvFollow,
      @NonNull TextView familyMemberKtvFollowAndMv, @NonNull TextView familyMemberKtvMc,
      @NonNull ImageView familyMemberKtvMore, @NonNull ImageView familyMemberKtvOfficialMark,
      @NonNull TextView familyMemberKtvOnMic,
      @NonNull LottieAnimationView familyMemberKtvOnMicAnim,
      @NonNull FrameLayout familyMemberKtvOnMicFl, @NonNull TextView familyMemberKtvState,
      @NonNull TextView familyMemberKtvUserName, @NonNull ImageView familyMemberKtvVipMark) {
    this.rootView = rootView;
    this.familyMemberKtvAvatar = familyMemberKtvAvatar;
    this.familyMemberKtvFollow = familyMemberKtvFollow;
    this.familyMemberKtvFollowAndMv = familyMemberKtvFollowAndMv;
    this.familyMemberKtvMc = familyMemberKtvMc;
    this.familyMemberKtvMore = familyMemberKtvMore;
    this.familyMemberKtvOfficialMark = familyMemberKtvOfficialMark;
    this.familyMemberKtvOnMic = familyMemberKtvOnMic;
    this.familyMemberKtvOnMicAnim = familyMemberKtvOnMicAnim;
    this.familyMemberKtvOnMicFl = familyMemberKtvOnMicFl;
    this.familyMemberKtvState = familyMemberKtvState;
    this.familyMemberKtvUserName = familyMemberKtvUserName;
    this.familyMemberKtvVipMark = familyMemberKtvVipMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberKtvItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container LayoutParams and is not attached; the
    // caller must attach it before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberKtvItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, if any, only supplies LayoutParams for the root;
    // attaching is decided by attachToParent below.
    View root = inflater.inflate(R.layout.family_member_ktv_item_view, parent, false);
    // A true attachToParent requires a non-null parent, because parent.addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberKtvItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any of the twelve failed lookups jump past the constructor straight
    // to the error path, with id still set to the view that was not found.
    missingId: {
      // The lookups run in this fixed order, and each one assigns id before it searches. Whichever
      // id was assigned last is the one reported if its view is absent.
      id = R.id.family_member_ktv_avatar;
      AvatarView familyMemberKtvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberKtvAvatar == null) {
        break missingId;
      }

      id = R.id.family_member_ktv_follow;
      ImageView familyMemberKtvFollow = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberKtvFollow == null) {
        break missingId;
      }

      id = R.id.family_member_ktv_follow_and_mv;
      TextView familyMemberKtvFollowAndMv = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberKtvFollowAndMv == null) {
        break missingId;
      }

      id = R.id.family_member_ktv_mc;
      TextView familyMemberKtvMc = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberKtvMc == null) {
        break missingId;
      }

      id = R.id.family_member_ktv_more;
      ImageView familyMemberKtvMore = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberKtvMore == null) {
        break missingId;
      }

      id = R.id.family_member_ktv_official_mark;
      ImageView familyMemberKtvOfficialMark = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberKtvOfficialMark == null) {
        break missingId;
      }

      id = R.id.family_member_ktv_on_mic;
      TextView familyMemberKtvOnMic = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberKtvOnMic == null) {
        break missingId;
      }

      id = R.id.family_member_ktv_on_mic_anim;
      LottieAnimationView familyMemberKtvOnMicAnim = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberKtvOnMicAnim == null) {
        break missingId;
      }

      id = R.id.family_member_ktv_on_mic_fl;
      FrameLayout familyMemberKtvOnMicFl = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberKtvOnMicFl == null) {
        break missingId;
      }

      id = R.id.family_member_ktv_state;
      TextView familyMemberKtvState = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberKtvState == null) {
        break missingId;
      }

      id = R.id.family_member_ktv_user_name;
      TextView familyMemberKtvUserName = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberKtvUserName == null) {
        break missingId;
      }

      id = R.id.family_member_ktv_vip_mark;
      ImageView familyMemberKtvVipMark = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberKtvVipMark == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have returned views. The cast requires the layout's
      // root to be a ConstraintLayout; any other type throws ClassCastException.
      return new FamilyMemberKtvItemViewBinding((ConstraintLayout) rootView,
          familyMemberKtvAvatar, familyMemberKtvFollow, familyMemberKtvFollowAndMv,
          familyMemberKtvMc, familyMemberKtvMore, familyMemberKtvOfficialMark,
          familyMemberKtvOnMic, familyMemberKtvOnMicAnim, familyMemberKtvOnMicFl,
          familyMemberKtvState, familyMemberKtvUserName, familyMemberKtvVipMark);
    }
    // For example, if family_member_ktv_on_mic_anim is absent, the message carries that resource
    // name, and the on-mic FrameLayout, state, user-name and VIP lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
