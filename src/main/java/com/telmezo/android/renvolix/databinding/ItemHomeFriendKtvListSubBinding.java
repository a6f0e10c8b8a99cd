/*
 * Binds the item_home_friend_ktv_list_sub layout, whose root is a RelativeLayout. inflate builds
 * the view tree and passes its root to bind. bind looks up fourteen required children by id in a
 * fixed order and stores them in public final fields. Plain View, ImageView and LinearLayout
 * children sit beside project widgets such as UserAvatarOverlapWidget and SpanEllipsizeTextView. A
 * missing child makes bind throw before any instance exists, so callers never see a partly filled
 * binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.ktv.UserAvatarOverlapWidget;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.SpanEllipsizeTextView;

/**
 * A view Binding object can inflate xml layout R.layout.item_home_friend_ktv_list_sub.
 */
public final class ItemHomeFriendKtvListSubBinding implements ViewBinding {
  /**
   * The same view object that bind received, cast to RelativeLayout; this is the value getRoot
   * returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UserAvatarOverlapWidget friendKtvAvatarContainer;

  @NonNull
  public final RoundCornerImageView friendKtvBg;

  @NonNull
  public final TextView friendKtvDesName;

  @NonNull
  public final SpanEllipsizeTextView friendKtvName;

  @NonNull
  public final TextView friendKtvRadioLabel;

  /**
   * Typed as plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View friendRoomPetBg;

  @NonNull
  public final ImageView friendRoomPetCover;

  @NonNull
  public final RoundCornerImageView friendRoomPetIcon;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final TextView recommendKtvActive;

  @NonNull
  public final LinearLayout recommendKtvBankSubLl;

  @NonNull
  public final TextView recommendKtvBankSubTv;

  @NonNull
  public final TextView recommendKtvBankSubTvContent;

  @NonNull
  public final TextView tvTag;

  /**
   * Private, so only bind calls it, and bind does so only after every one of the fourteen
   * references has been found.
   */
  private ItemHomeFriendKtvListSubBinding(@NonNull RelativeLayout rootView,
      @NonNull UserAvatarOverlapWidget friendKtvAvatarContainer,
      @NonNull RoundCornerImageView friendKtvBg, @NonNull TextView friendKtvDesName,
      @NonNull SpanEllipsizeTextView friendKtvName, @NonNull TextView friendKtvRadioLabel,
      @NonNull View friendRoomPetBg, @NonNull ImageView friendRoomPetCover,
      @NonNull RoundCornerImageView friendRoomPetIcon, @NonNull ImageView levelIcon,
      @NonNull TextView recommendKtvActive, @NonNull LinearLayout recommendKtvBankSubLl,
      @NonNull TextView recommendKtvBankSubTv, @NonNull TextView recommendKtvBankSubTvContent,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.friendKtvAvatarContainer = friendKtvAvatarContainer;
    this.friendKtvBg = friendKtvBg;
    this.friendKtvDesName = friendKtvDesName;
    this.friendKtvName = friendKtvName;
    this.friendKtvRadioLabel = friendKtvRadioLabel;
    this.friendRoomPetBg = friendRoomPetBg;
    this.friendRoomPetCover = friendRoomPetCover;
    this.friendRoomPetIcon = friendRoomPetIcon;
    this.levelIcon = levelIcon;
    this.recommendKtvActive = recommendKtvActive;
    this.recommendKtvBankSubLl = recommendKtvBankSubLl;
    this.recommendKtvBankSubTv = recommendKtvBankSubTv;
    this.recommendKtvBankSubTvContent = recommendKtvBankSubTvContent;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFriendKtvListSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is created without parent layout params and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFriendKtvListSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. With true, the inflater would
    // return the parent instead of this layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.item_home_friend_ktv_list_sub, parent, false);
    // Needs a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFriendKtvListSubBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before its lookup, so breaking out of this block carries the id of the
    // first absent view to the throw below. For example, if friend_ktv_bg is missing,
    // friend_ktv_avatar_container has already been found, id holds R.id.friend_ktv_bg, and the
    // remaining twelve lookups never run.
    missingId: {
      id = R.id.friend_ktv_avatar_container;
      UserAvatarOverlapWidget friendKtvAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (friendKtvAvatarContainer == null) {
        break missingId;
      }

      id = R.id.friend_ktv_bg;
      RoundCornerImageView friendKtvBg = ViewBindings.findChildViewById(rootView, id);
      if (friendKtvBg == null) {
        break missingId;
      }

      id = R.id.friend_ktv_des_name;
      TextView friendKtvDesName = ViewBindings.findChildViewById(rootView, id);
      if (friendKtvDesName == null) {
        break missingId;
      }

      id = R.id.friend_ktv_name;
      SpanEllipsizeTextView friendKtvName = ViewBindings.findChildViewById(rootView, id);
      if (friendKtvName == null) {
        break missingId;
      }

      id = R.id.friend_ktv_radio_label;
      TextView friendKtvRadioLabel = ViewBindings.findChildViewById(rootView, id);
      if (friendKtvRadioLabel == null) {
        break missingId;
      }

      id = R.id.friend_room_pet_bg;
      View friendRoomPetBg = ViewBindings.findChildViewById(rootView, id);
      if (friendRoomPetBg == null) {
        break missingId;
      }

      id = R.id.friend_room_pet_cover;
      ImageView friendRoomPetCover = ViewBindings.findChildViewById(rootView, id);
      if (friendRoomPetCover == null) {
        break missingId;
      }

      id = R.id.friend_room_pet_icon;
      RoundCornerImageView friendRoomPetIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendRoomPetIcon == null) {
        break missingId;
      }

      id = R.id.level_icon;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_active;
      TextView recommendKtvActive = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvActive == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_bank_sub_ll;
      LinearLayout recommendKtvBankSubLl = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvBankSubLl == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_bank_sub_tv;
      TextView recommendKtvBankSubTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvBankSubTv == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_bank_sub_tv_content;
      TextView recommendKtvBankSubTvContent = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvBankSubTvContent == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The RelativeLayout cast throws
      // ClassCastException for a root of any other type.
      return new ItemHomeFriendKtvListSubBinding((RelativeLayout) rootView,
          friendKtvAvatarContainer, friendKtvBg, friendKtvDesName, friendKtvName,
          friendKtvRadioLabel, friendRoomPetBg, friendRoomPetCover, friendRoomPetIcon, levelIcon,
          recommendKtvActive, recommendKtvBankSubLl, recommendKtvBankSubTv,
          recommendKtvBankSubTvContent, tvTag);
    }
    // Converts the failed id into its resource name, such as one ending in id/friend_ktv_bg, so
    // the message names the missing view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the non-null fields true for any instance a
    // caller receives.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
