/*
 * Gives typed access to the activity_live_match_game_matching layout: a Lottie animation view, two
 * avatar images, a title image and a bottom TextView. The inflate overloads build the tree and
 * call bind. bind finds all five children by id in a fixed order, and any missing one stops it
 * with an exception that names the id. On success it returns a single immutable holder rooted at a
 * ConstraintLayout.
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

public final class ActivityLiveMatchGameMatchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Lottie library's animation view; callers reach it only through this field.
   */
  @NonNull
  public final LottieAnimationView matchingAnimationView;

  @NonNull
  public final ImageView matchingAvatarAround;

  @NonNull
  public final TextView matchingBottomBtn;

  @NonNull
  public final ImageView matchingMeAvatar;

  @NonNull
  public final ImageView matchingTitle;

  private ActivityLiveMatchGameMatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView matchingAnimationView, @NonNull ImageView matchingAvatarAround,
      @NonNull TextView matchingBottomBtn, @NonNull ImageView matchingMeAvatar,
      @NonNull ImageView matchingTitle) {
    this.rootView = rootView;
    this.matchingAnimationView = matchingAnimationView;
    this.matchingAvatarAround = matchingAvatarAround;
    this.matchingBottomBtn = matchingBottomBtn;
    this.matchingMeAvatar = matchingMeAvatar;
    this.matchingTitle = matchingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveMatchGameMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveMatchGameMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself because the flag is false; parent only lends layout
    // params, and addView below does the attaching on request.
    View root = inflater.inflate(R.layout.activity_live_match_game_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveMatchGameMatchingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets each null result jump straight to the error path below, with id set
    // to the lookup that failed.
    missingId: {
      id = R.id.matching_animation_view;
      // The result type is inferred from this variable, so a view with this id that is not a
      // LottieAnimationView throws ClassCastException at the assignment rather than returning
      // null.
      LottieAnimationView matchingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (matchingAnimationView == null) {
        break missingId;
      }

      id = R.id.matching_avatar_around;
      ImageView matchingAvatarAround = ViewBindings.findChildViewById(rootView, id);
      if (matchingAvatarAround == null) {
        break missingId;
      }

      id = R.id.matching_bottom_btn;
      TextView matchingBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (matchingBottomBtn == null) {
        break missingId;
      }

      id = R.id.matching_me_avatar;
      ImageView matchingMeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (matchingMeAvatar == null) {
        break missingId;
      }

      id = R.id.matching_title;
      ImageView matchingTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchingTitle == null) {
        break missingId;
      }

      // All five children exist by this point; the root must be a ConstraintLayout, or this cast
      // throws.
      return new ActivityLiveMatchGameMatchingBinding((ConstraintLayout) rootView,
          matchingAnimationView, matchingAvatarAround, matchingBottomBtn, matchingMeAvatar,
          matchingTitle);
    }
    // Builds the message from the id's resource name, so a missing matching_title ends in
    // id/matching_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
