/*
 * Binds the item_recommend_lounge layout to a holder of eight required child views plus its
 * ConstraintLayout root. Both inflate methods produce a view and pass it to bind, and bind may
 * also be given a view inflated elsewhere. bind checks the eight ids in a fixed order and throws a
 * NullPointerException naming the first missing one, so a finished holder never has a null field.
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

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

/**
 * Instances come only from bind, because the constructor is private; the fields are final and
 * never reassigned, so a holder stays tied to one inflated view.
 */
public final class ItemRecommendLoungeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView recAvatarLottie;

  /**
   * Typed as plain View, like viewAvEdge, so only general View methods are available on it without
   * a cast.
   */
  @NonNull
  public final View recommendFollowPopupBg;

  @NonNull
  public final TextView recommendFollowPopupBtn;

  @NonNull
  public final TextView recommendFollowPopupDesc;

  @NonNull
  public final ImageView recommendFollowPopupGenderIcon;

  @NonNull
  public final AvatarView recommendFollowPopupIcon;

  @NonNull
  public final TextView recommendFollowPopupName;

  @NonNull
  public final View viewAvEdge;

  private ItemRecommendLoungeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView recAvatarLottie, @NonNull View recommendFollowPopupBg,
      @NonNull TextView recommendFollowPopupBtn, @NonNull TextView recommendFollowPopupDesc,
      @NonNull ImageView recommendFollowPopupGenderIcon,
      @NonNull AvatarView recommendFollowPopupIcon, @NonNull TextView recommendFollowPopupName,
      @NonNull View viewAvEdge) {
    this.rootView = rootView;
    this.recAvatarLottie = recAvatarLottie;
    this.recommendFollowPopupBg = recommendFollowPopupBg;
    this.recommendFollowPopupBtn = recommendFollowPopupBtn;
    this.recommendFollowPopupDesc = recommendFollowPopupDesc;
    this.recommendFollowPopupGenderIcon = recommendFollowPopupGenderIcon;
    this.recommendFollowPopupIcon = recommendFollowPopupIcon;
    this.recommendFollowPopupName = recommendFollowPopupName;
    this.viewAvEdge = viewAvEdge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); without a parent, the root's layout attributes from
   * the file are not resolved.
   */
  @NonNull
  public static ItemRecommendLoungeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached and adds the view to parent itself only when attachToParent is
   * true. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static ItemRecommendLoungeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_lounge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendLoungeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before every lookup, so a break leaves it on the failed one. With the first four
    // views present and recommend_follow_popup_gender_icon absent, id is
    // R.id.recommend_follow_popup_gender_icon when the block exits, and the last three ids are not
    // searched.
    missingId: {
      id = R.id.rec_avatar_lottie;
      LottieAnimationView recAvatarLottie = ViewBindings.findChildViewById(rootView, id);
      if (recAvatarLottie == null) {
        break missingId;
      }

      id = R.id.recommend_follow_popup_bg;
      View recommendFollowPopupBg = ViewBindings.findChildViewById(rootView, id);
      if (recommendFollowPopupBg == null) {
        break missingId;
      }

      id = R.id.recommend_follow_popup_btn;
      TextView recommendFollowPopupBtn = ViewBindings.findChildViewById(rootView, id);
      if (recommendFollowPopupBtn == null) {
        break missingId;
      }

      id = R.id.recommend_follow_popup_desc;
      TextView recommendFollowPopupDesc = ViewBindings.findChildViewById(rootView, id);
      if (recommendFollowPopupDesc == null) {
        break missingId;
      }

      id = R.id.recommend_follow_popup_gender_icon;
      ImageView recommendFollowPopupGenderIcon = ViewBindings.findChildViewById(rootView, id);
      if (recommendFollowPopupGenderIcon == null) {
        break missingId;
      }

      id = R.id.recommend_follow_popup_icon;
      // The view under this id must be an AvatarView or a subtype; any other class causes a
      // ClassCastException on this assignment.
      AvatarView recommendFollowPopupIcon = ViewBindings.findChildViewById(rootView, id);
      if (recommendFollowPopupIcon == null) {
        break missingId;
      }

      id = R.id.recommend_follow_popup_name;
      TextView recommendFollowPopupName = ViewBindings.findChildViewById(rootView, id);
      if (recommendFollowPopupName == null) {
        break missingId;
      }

      id = R.id.view_av_edge;
      View viewAvEdge = ViewBindings.findChildViewById(rootView, id);
      if (viewAvEdge == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root is cast to ConstraintLayout, which
      // throws if bind was given another kind of view.
      return new ItemRecommendLoungeBinding((ConstraintLayout) rootView, recAvatarLottie,
          recommendFollowPopupBg, recommendFollowPopupBtn, recommendFollowPopupDesc,
          recommendFollowPopupGenderIcon, recommendFollowPopupIcon, recommendFollowPopupName,
          viewAvEdge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
