/*
 * Binds item_live_room_visit_history: a RelativeLayout root holding an avatar, two RelativeLayout
 * containers, a Lottie animation view, four text labels and a follow icon. Both inflate overloads
 * end in bind. bind resolves the nine child views in a fixed order and returns a binding only when
 * each one exists. The first absent id is named in a NullPointerException. All fields are final,
 * so a binding keeps pointing at the same views for its whole life.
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

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemLiveRoomVisitHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemHistoryLiveActiveBg;

  @NonNull
  public final AvatarView itemHistoryLiveAvatar;

  @NonNull
  public final RelativeLayout itemHistoryLiveAvatarFl;

  @NonNull
  public final RelativeLayout itemRecommendFlAvatar;

  @NonNull
  public final LottieAnimationView itemRecommendKtvRoomEnter;

  @NonNull
  public final TextView roomCoverName;

  @NonNull
  public final TextView roomSongName;

  @NonNull
  public final TextView roomUserName;

  @NonNull
  public final ImageView roomVisitFollow;

  private ItemLiveRoomVisitHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemHistoryLiveActiveBg, @NonNull AvatarView itemHistoryLiveAvatar,
      @NonNull RelativeLayout itemHistoryLiveAvatarFl, @NonNull RelativeLayout itemRecommendFlAvatar,
      @NonNull LottieAnimationView itemRecommendKtvRoomEnter, @NonNull TextView roomCoverName,
      @NonNull TextView roomSongName, @NonNull TextView roomUserName,
      @NonNull ImageView roomVisitFollow) {
    this.rootView = rootView;
    this.itemHistoryLiveActiveBg = itemHistoryLiveActiveBg;
    this.itemHistoryLiveAvatar = itemHistoryLiveAvatar;
    this.itemHistoryLiveAvatarFl = itemHistoryLiveAvatarFl;
    this.itemRecommendFlAvatar = itemRecommendFlAvatar;
    this.itemRecommendKtvRoomEnter = itemRecommendKtvRoomEnter;
    this.roomCoverName = roomCoverName;
    this.roomSongName = roomSongName;
    this.roomUserName = roomUserName;
    this.roomVisitFollow = roomVisitFollow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the narrower RelativeLayout type, so callers need no cast. It is the same view that
    // was passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomVisitHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the layout's root are not applied. Use the
    // three-argument form when the item goes into a list or another ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomVisitHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The addView below does the attaching, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_live_room_visit_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomVisitHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order. For example, if the Lottie view is absent, id was last set
    // to item_recommend_ktv_room_enter and that name is reported. Views after it, such as
    // room_song_name, are never looked up, so they could be missing too without being named.
    missingId: {
      id = R.id.item_history_live_active_bg;
      TextView itemHistoryLiveActiveBg = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryLiveActiveBg == null) {
        break missingId;
      }

      id = R.id.item_history_live_avatar;
      AvatarView itemHistoryLiveAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryLiveAvatar == null) {
        break missingId;
      }

      id = R.id.item_history_live_avatar_fl;
      RelativeLayout itemHistoryLiveAvatarFl = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryLiveAvatarFl == null) {
        break missingId;
      }

      id = R.id.item_recommend_fl_avatar;
      RelativeLayout itemRecommendFlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendFlAvatar == null) {
        break missingId;
      }

      id = R.id.item_recommend_ktv_room_enter;
      // The assignment casts the found view to LottieAnimationView. A view with this id but a
      // different class therefore throws ClassCastException here instead of reaching the
      // missing-id message; the same holds for every typed lookup in this method.
      LottieAnimationView itemRecommendKtvRoomEnter = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendKtvRoomEnter == null) {
        break missingId;
      }

      id = R.id.room_cover_name;
      TextView roomCoverName = ViewBindings.findChildViewById(rootView, id);
      if (roomCoverName == null) {
        break missingId;
      }

      id = R.id.room_song_name;
      TextView roomSongName = ViewBindings.findChildViewById(rootView, id);
      if (roomSongName == null) {
        break missingId;
      }

      id = R.id.room_user_name;
      TextView roomUserName = ViewBindings.findChildViewById(rootView, id);
      if (roomUserName == null) {
        break missingId;
      }

      id = R.id.room_visit_follow;
      ImageView roomVisitFollow = ViewBindings.findChildViewById(rootView, id);
      if (roomVisitFollow == null) {
        break missingId;
      }

      // Only the root is cast here, since each child was already typed at its lookup. A root that
      // is not a RelativeLayout throws ClassCastException.
      return new ItemLiveRoomVisitHistoryBinding((RelativeLayout) rootView, itemHistoryLiveActiveBg,
          itemHistoryLiveAvatar, itemHistoryLiveAvatarFl, itemRecommendFlAvatar,
          itemRecommendKtvRoomEnter, roomCoverName, roomSongName, roomUserName, roomVisitFollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
