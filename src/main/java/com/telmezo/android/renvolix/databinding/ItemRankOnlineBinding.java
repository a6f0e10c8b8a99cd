/*
 * Holds typed references to the views of the item_rank_online layout. inflate builds the tree and
 * passes its root to bind. bind looks up four required children by id and throws an exception
 * naming the first one that is absent. Otherwise it stores them with the RelativeLayout root in
 * final fields that callers read directly.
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

public final class ItemRankOnlineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final UserMarkWidgetViewGroup name;

  @NonNull
  public final TextView txtTime;

  /**
   * Private, so instances come only from bind, which has already checked that each view is
   * non-null.
   */
  private ItemRankOnlineBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ImageView imgFollow,
      @NonNull UserMarkWidgetViewGroup name, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgFollow = imgFollow;
    this.name = name;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below, so attachToParent true
    // needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_rank_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankOnlineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the absent view; e.g. if
      // avatar_view is found but img_follow is missing, id is left as R.id.img_follow.
      id = R.id.avatar_view;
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
      UserMarkWidgetViewGroup name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemRankOnlineBinding((RelativeLayout) rootView, avatarView, imgFollow, name,
          txtTime);
    }
    // getResourceName gives the package:type/entry form, so the message ends in, e.g.,
    // id/txt_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
