/*
 * Turns the item_sing_publish_friends_support layout into a typed holder for its views. inflate
 * builds the view tree from the layout resource, optionally adds it to a parent, and passes the
 * root to bind. bind treats the root as a ConstraintLayout and looks up the avatar, gender, select
 * and nickname views by ID. It throws at the first missing ID, so a caller gets either a binding
 * with every field set or no binding at all.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;

public final class ItemSingPublishFriendsSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind takes it from a cast of the root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private, so instances come only from bind, after every lookup has passed its null check.
   */
  private ItemSingPublishFriendsSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivGender, @NonNull ImageView ivSelect, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivAvatar = ivAvatar;
    this.ivGender = ivGender;
    this.ivSelect = ivSelect;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingPublishFriendsSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingPublishFriendsSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent
    // without adding it. The add happens below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sing_publish_friends_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingPublishFriendsSupportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails here with
      // ClassCastException rather than with the missing-view error below.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new ItemSingPublishFriendsSupportBinding((ConstraintLayout) rootView, clContainer,
          ivAvatar, ivGender, ivSelect, tvNickname);
    }
    // id still holds the last ID tried. If iv_avatar is found but iv_gender is not, id equals
    // R.id.iv_gender, and the message ends with the resource name id/iv_gender.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
