/*
 * Binds a list row layout with an avatar, an icon image, a Lottie animation view, creator and
 * level images, a live-play image, name, room count and status texts, and an arrow. inflate
 * creates the tree and hands its root to bind. bind resolves ten children in a fixed order into
 * locals and then passes them all to the private constructor, so a binding either has every field
 * set or is never created. The first lookup that fails ends bind with a NullPointerException
 * carrying that id's resource name.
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

public final class ItemLoungeMineListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loungeMineListArrow;

  @NonNull
  public final AvatarView loungeMineListAvatar;

  @NonNull
  public final ImageView loungeMineListAvatarIcon;

  /**
   * Typed as the Lottie library's LottieAnimationView. The view with this id must be of that
   * class, or bind fails with ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final LottieAnimationView loungeMineListAvatarIconLottie;

  @NonNull
  public final ImageView loungeMineListCreator;

  @NonNull
  public final ImageView loungeMineListLevel;

  @NonNull
  public final ImageView loungeMineListLivePlayAnimate;

  @NonNull
  public final TextView loungeMineListName;

  @NonNull
  public final TextView loungeMineListRoomCount;

  @NonNull
  public final TextView loungeMineListStatus;

  /**
   * Private, so instances come only from bind, which checks every found view for null first.
   */
  private ItemLoungeMineListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loungeMineListArrow, @NonNull AvatarView loungeMineListAvatar,
      @NonNull ImageView loungeMineListAvatarIcon,
      @NonNull LottieAnimationView loungeMineListAvatarIconLottie,
      @NonNull ImageView loungeMineListCreator, @NonNull ImageView loungeMineListLevel,
      @NonNull ImageView loungeMineListLivePlayAnimate, @NonNull TextView loungeMineListName,
      @NonNull TextView loungeMineListRoomCount, @NonNull TextView loungeMineListStatus) {
    this.rootView = rootView;
    this.loungeMineListArrow = loungeMineListArrow;
    this.loungeMineListAvatar = loungeMineListAvatar;
    this.loungeMineListAvatarIcon = loungeMineListAvatarIcon;
    this.loungeMineListAvatarIconLottie = loungeMineListAvatarIconLottie;
    this.loungeMineListCreator = loungeMineListCreator;
    this.loungeMineListLevel = loungeMineListLevel;
    this.loungeMineListLivePlayAnimate = loungeMineListLivePlayAnimate;
    this.loungeMineListName = loungeMineListName;
    this.loungeMineListRoomCount = loungeMineListRoomCount;
    this.loungeMineListStatus = loungeMineListStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoungeMineListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The root's layout attributes then
    // have no LayoutParams until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoungeMineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, because inflating with attach set returns
    // the parent and bind needs the row's root. The addView below handles attaching and throws if
    // parent is null.
    View root = inflater.inflate(R.layout.item_lounge_mine_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoungeMineListBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the id that was missing.
    int id;
    // id is reassigned before each lookup, not after, so at any break it already matches the view
    // that came back null.
    missingId: {
      id = R.id.lounge_mine_list_arrow;
      ImageView loungeMineListArrow = ViewBindings.findChildViewById(rootView, id);
      if (loungeMineListArrow == null) {
        break missingId;
      }

      id = R.id.lounge_mine_list_avatar;
      AvatarView loungeMineListAvatar = ViewBindings.findChildViewById(rootView, id);
      if (loungeMineListAvatar == null) {
        break missingId;
      }

      id = R.id.lounge_mine_list_avatar_icon;
      ImageView loungeMineListAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (loungeMineListAvatarIcon == null) {
        break missingId;
      }

      id = R.id.lounge_mine_list_avatar_icon_lottie;
      LottieAnimationView loungeMineListAvatarIconLottie = ViewBindings.findChildViewById(rootView, id);
      if (loungeMineListAvatarIconLottie == null) {
        break missingId;
      }

      id = R.id.lounge_mine_list_creator;
      ImageView loungeMineListCreator = ViewBindings.findChildViewById(rootView, id);
      if (loungeMineListCreator == null) {
        break missingId;
      }

      id = R.id.lounge_mine_list_level;
      ImageView loungeMineListLevel = ViewBindings.findChildViewById(rootView, id);
      if (loungeMineListLevel == null) {
        break missingId;
      }

      id = R.id.lounge_mine_list_live_play_animate;
      ImageView loungeMineListLivePlayAnimate = ViewBindings.findChildViewById(rootView, id);
      if (loungeMineListLivePlayAnimate == null) {
        break missingId;
      }

      id = R.id.lounge_mine_list_name;
      TextView loungeMineListName = ViewBindings.findChildViewById(rootView, id);
      if (loungeMineListName == null) {
        break missingId;
      }

      id = R.id.lounge_mine_list_room_count;
      TextView loungeMineListRoomCount = ViewBindings.findChildViewById(rootView, id);
      if (loungeMineListRoomCount == null) {
        break missingId;
      }

      id = R.id.lounge_mine_list_status;
      TextView loungeMineListStatus = ViewBindings.findChildViewById(rootView, id);
      if (loungeMineListStatus == null) {
        break missingId;
      }

      // All ten lookups have passed here. The root cast requires the layout's top element to be a
      // ConstraintLayout.
      return new ItemLoungeMineListBinding((ConstraintLayout) rootView, loungeMineListArrow,
          loungeMineListAvatar, loungeMineListAvatarIcon, loungeMineListAvatarIconLottie,
          loungeMineListCreator, loungeMineListLevel, loungeMineListLivePlayAnimate,
          loungeMineListName, loungeMineListRoomCount, loungeMineListStatus);
    }
    // For example, if lounge_mine_list_level is absent, the first five lookups pass and id holds
    // R.id.lounge_mine_list_level, so the message ends with package:id/lounge_mine_list_level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
