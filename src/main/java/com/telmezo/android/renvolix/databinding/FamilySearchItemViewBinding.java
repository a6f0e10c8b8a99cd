/*
 * Binds the five child views of the family_search_item_view layout, whose root is a
 * ConstraintLayout, to typed fields. The inflate overloads create the view tree and pass its root
 * to bind, which resolves the follow image, name widget, avatar, count text and invite text in
 * that order. An absent child stops bind with a NullPointerException naming its id, so a returned
 * instance always has all five references set.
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
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class FamilySearchItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView familySearchFansFollow;

  @NonNull
  public final UserMarkWidgetViewGroup familySearchName;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final TextView tvFollowerAndSongCount;

  @NonNull
  public final TextView tvInvite;

  /**
   * Private so the only path to an instance is through bind's checks; argument order must match
   * the call at the end of bind.
   */
  private FamilySearchItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView familySearchFansFollow,
      @NonNull UserMarkWidgetViewGroup familySearchName, @NonNull AvatarView ivAvatar,
      @NonNull TextView tvFollowerAndSongCount, @NonNull TextView tvInvite) {
    this.rootView = rootView;
    this.familySearchFansFollow = familySearchFansFollow;
    this.familySearchName = familySearchName;
    this.ivAvatar = ivAvatar;
    this.tvFollowerAndSongCount = tvFollowerAndSongCount;
    this.tvInvite = tvInvite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the layout is built with no parent and is not attached
   * anywhere.
   */
  @NonNull
  public static FamilySearchItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilySearchItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects,
    // not parent.
    View root = inflater.inflate(R.layout.family_search_item_view, parent, false);
    // Added only on request, and before bind, so bind sees the same root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for an absent child and ClassCastException from the cast if
   * rootView is not a ConstraintLayout.
   */
  @NonNull
  public static FamilySearchItemViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is set before each lookup so a break leaves it on the failing view; e.g. if only tvInvite
    // is absent, all four earlier lookups pass and the message names tvInvite.
    missingId: {
      id = R.id.family_search_fans_follow;
      ImageView familySearchFansFollow = ViewBindings.findChildViewById(rootView, id);
      if (familySearchFansFollow == null) {
        break missingId;
      }

      id = R.id.family_search_name;
      UserMarkWidgetViewGroup familySearchName = ViewBindings.findChildViewById(rootView, id);
      if (familySearchName == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvFollowerAndSongCount;
      TextView tvFollowerAndSongCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerAndSongCount == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new FamilySearchItemViewBinding((ConstraintLayout) rootView,
          familySearchFansFollow, familySearchName, ivAvatar, tvFollowerAndSongCount, tvInvite);
    }
    // The message uses the package:type/entry resource name looked up from rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
