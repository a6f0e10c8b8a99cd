/*
 * Binds one member item layout, family_home_member_item: an avatar, a Lottie animation view, and a
 * state row holding a text view, all under a ConstraintLayout root. inflate creates the view tree
 * and passes it to bind. bind looks up the four children in declaration order and throws for the
 * first absent one; the constructor only stores what bind found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class FamilyHomeMemberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final LottieAnimationView ivWhetherInroom;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final TextView tvState;

  private FamilyHomeMemberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView ivAvatar, @NonNull LottieAnimationView ivWhetherInroom,
      @NonNull LinearLayout llState, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivWhetherInroom = ivWhetherInroom;
    this.llState = llState;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyHomeMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root LayoutParams from that parent
   * without adding it, which suits a view that another container will attach later.
   */
  @NonNull
  public static FamilyHomeMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_home_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyHomeMemberItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id to the error below.
    int id;
    missingId: {
      final AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
      if (ivAvatar == null) {
        id = R.id.iv_avatar;
        break missingId;
      }

      final LottieAnimationView ivWhetherInroom = ViewBindings.findChildViewById(rootView, R.id.iv_whether_inroom);
      if (ivWhetherInroom == null) {
        id = R.id.iv_whether_inroom;
        break missingId;
      }

      // ll_state and tv_state are each looked up from the root, so the binding does not check that
      // tv_state sits inside ll_state.
      final LinearLayout llState = ViewBindings.findChildViewById(rootView, R.id.ll_state);
      if (llState == null) {
        id = R.id.ll_state;
        break missingId;
      }

      final TextView tvState = ViewBindings.findChildViewById(rootView, R.id.tv_state);
      if (tvState == null) {
        id = R.id.tv_state;
        break missingId;
      }

      // The root cast needs a ConstraintLayout root; a root of another class throws
      // ClassCastException even after all four children were found.
      return new FamilyHomeMemberItemBinding((ConstraintLayout) rootView, ivAvatar, ivWhetherInroom,
          llState, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
