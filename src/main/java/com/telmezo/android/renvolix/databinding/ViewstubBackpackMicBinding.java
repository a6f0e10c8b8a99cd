/*
 * Gives typed access to the three children of the viewstub_backpack_mic layout: an AvatarView, an
 * AnimView and a TextView. Either inflate method builds the tree and calls bind. bind looks up
 * each child by id in a fixed order and either builds the binding or throws, naming the first id
 * it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.tencent.qgame.animplayer.AnimView;

public final class ViewstubBackpackMicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView backpackTopAvatar;

  /**
   * Typed as the AnimView from the imported animplayer library; a view with this id of another
   * type makes bind fail with ClassCastException at the assignment, not as a missing view.
   */
  @NonNull
  public final AnimView backpackTopAvatarBg;

  @NonNull
  public final TextView backpackTopAvatarTv;

  private ViewstubBackpackMicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView backpackTopAvatar, @NonNull AnimView backpackTopAvatarBg,
      @NonNull TextView backpackTopAvatarTv) {
    this.rootView = rootView;
    this.backpackTopAvatar = backpackTopAvatar;
    this.backpackTopAvatarBg = backpackTopAvatarBg;
    this.backpackTopAvatarTv = backpackTopAvatarTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubBackpackMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubBackpackMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater returns the parent instead of the new view when it attaches, so inflating
    // with attach false and adding afterward ensures bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.viewstub_backpack_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubBackpackMicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Each assignment to id comes before its lookup, so after a break id names exactly the child
    // that returned null.
    missingId: {
      id = R.id.backpack_top_avatar;
      AvatarView backpackTopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (backpackTopAvatar == null) {
        break missingId;
      }

      id = R.id.backpack_top_avatar_bg;
      AnimView backpackTopAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (backpackTopAvatarBg == null) {
        break missingId;
      }

      id = R.id.backpack_top_avatar_tv;
      TextView backpackTopAvatarTv = ViewBindings.findChildViewById(rootView, id);
      if (backpackTopAvatarTv == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups, so a missing child is reported before
      // a wrong root type would be.
      return new ViewstubBackpackMicBinding((ConstraintLayout) rootView, backpackTopAvatar,
          backpackTopAvatarBg, backpackTopAvatarTv);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
