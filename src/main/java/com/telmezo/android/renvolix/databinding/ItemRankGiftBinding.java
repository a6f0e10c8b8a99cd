/*
 * Binds a RelativeLayout-rooted layout with an AvatarView, an ImageView, a UserMarkWidgetViewGroup
 * and two TextViews. inflate creates the tree from R.layout.item_rank_gift and passes it to bind.
 * bind resolves the five children by id in turn and stops at the first one it cannot find. The
 * binding exposes each child as a public final field and the root through getRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class ItemRankGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final UserMarkWidgetViewGroup name;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtRank;

  private ItemRankGiftBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView avatarView,
      @NonNull ImageView imgFollow, @NonNull UserMarkWidgetViewGroup name,
      @NonNull TextView txtCount, @NonNull TextView txtRank) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgFollow = imgFollow;
    this.name = name;
    this.txtCount = txtCount;
    this.txtRank = txtRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below. So attachToParent
    // may be true only when parent is non-null.
    View root = inflater.inflate(R.layout.item_rank_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankGiftBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it names the lookup that failed, and
    // the later lookups are skipped.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.img_follow;
      ImageView imgFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.name;
      // The generic result of findChildViewById is cast to the declared local type. A view with
      // this id but another class therefore throws ClassCastException here instead of producing
      // null.
      UserMarkWidgetViewGroup name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_rank;
      TextView txtRank = ViewBindings.findChildViewById(rootView, id);
      if (txtRank == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemRankGiftBinding((RelativeLayout) rootView, avatarView, imgFollow, name,
          txtCount, txtRank);
    }
    // Example: if avatarView and img_follow are found but name is missing, id is R.id.name and the
    // message ends with id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
