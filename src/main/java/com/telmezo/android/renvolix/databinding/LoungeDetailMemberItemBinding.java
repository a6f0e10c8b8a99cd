/*
 * Gives typed access to the lounge_detail_member_item resource: an AvatarView, a LinearLayout and
 * a TextView under a ConstraintLayout root. Both inflate overloads end in bind, which checks the
 * three ids in order. bind only builds the object when none is missing and throws otherwise.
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

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class LoungeDetailMemberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so instances come only from bind, which passes views already checked for null.
   */
  private LoungeDetailMemberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView ivAvatar, @NonNull LinearLayout llState, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llState = llState;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoungeDetailMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so nothing is attached and no parent layout params are built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoungeDetailMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params because attachToRoot is false. addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lounge_detail_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoungeDetailMemberItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      // The order of checks decides the message: if both ivAvatar and tvState are absent, only
      // ivAvatar is named.
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llState;
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here even when all
      // three children exist.
      return new LoungeDetailMemberItemBinding((ConstraintLayout) rootView, ivAvatar, llState,
          tvState);
    }
    // getResourceName throws Resources.NotFoundException for an id with no resource, which would
    // then surface instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
