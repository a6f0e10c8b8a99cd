/*
 * Binds the item_home_recommend_ktv_hot_list layout. inflate builds the tree, and bind looks up
 * ten required children under the ConstraintLayout root, then builds the binding from them and the
 * root. recommendRoomKtvHotRoot is the root itself, so only ten of the eleven public fields come
 * from id lookups. Any missing child ends bind with a NullPointerException that names it.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * A view Binding object can inflate xml layout R.layout.item_home_recommend_ktv_hot_list.
 */
public final class ItemHomeRecommendKtvHotListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView hotRoomImg;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View hotRoomLayer;

  @NonNull
  public final TextView hotRoomName;

  @NonNull
  public final View hotRoomPetBg;

  @NonNull
  public final ImageView hotRoomPetCover;

  @NonNull
  public final RoundCornerImageView hotRoomPetIcon;

  /**
   * An ImageView here, while the hot-list-1 binding holds a TextView under the same
   * R.id.hot_room_rank.
   */
  @NonNull
  public final ImageView hotRoomRank;

  @NonNull
  public final TextView recommendKtvActive;

  /**
   * Set to rootView in bind rather than found by id, so it and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout recommendRoomKtvHotRoot;

  @NonNull
  public final TextView tvRadioLabel;

  @NonNull
  public final TextView tvTag;

  private ItemHomeRecommendKtvHotListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView hotRoomImg, @NonNull View hotRoomLayer,
      @NonNull TextView hotRoomName, @NonNull View hotRoomPetBg,
      @NonNull ImageView hotRoomPetCover, @NonNull RoundCornerImageView hotRoomPetIcon,
      @NonNull ImageView hotRoomRank, @NonNull TextView recommendKtvActive,
      @NonNull ConstraintLayout recommendRoomKtvHotRoot, @NonNull TextView tvRadioLabel,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.hotRoomImg = hotRoomImg;
    this.hotRoomLayer = hotRoomLayer;
    this.hotRoomName = hotRoomName;
    this.hotRoomPetBg = hotRoomPetBg;
    this.hotRoomPetCover = hotRoomPetCover;
    this.hotRoomPetIcon = hotRoomPetIcon;
    this.hotRoomRank = hotRoomRank;
    this.recommendKtvActive = recommendKtvActive;
    this.recommendRoomKtvHotRoot = recommendRoomKtvHotRoot;
    this.tvRadioLabel = tvRadioLabel;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecommendKtvHotListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommendKtvHotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root matching layout params while keeping
    // the returned view the layout's root. addView below does the attaching.
    View root = inflater.inflate(R.layout.item_home_recommend_ktv_hot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecommendKtvHotListBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so the break carries the first absent view's id to the
    // throw.
    missingId: {
      id = R.id.hot_room_img;
      RoundCornerImageView hotRoomImg = ViewBindings.findChildViewById(rootView, id);
      if (hotRoomImg == null) {
        break missingId;
      }

      id = R.id.hot_room_layer;
      View hotRoomLayer = ViewBindings.findChildViewById(rootView, id);
      if (hotRoomLayer == null) {
        break missingId;
      }

      id = R.id.hot_room_name;
      TextView hotRoomName = ViewBindings.findChildViewById(rootView, id);
      if (hotRoomName == null) {
        break missingId;
      }

      id = R.id.hot_room_pet_bg;
      View hotRoomPetBg = ViewBindings.findChildViewById(rootView, id);
      if (hotRoomPetBg == null) {
        break missingId;
      }

      id = R.id.hot_room_pet_cover;
      ImageView hotRoomPetCover = ViewBindings.findChildViewById(rootView, id);
      if (hotRoomPetCover == null) {
        break missingId;
      }

      id = R.id.hot_room_pet_icon;
      RoundCornerImageView hotRoomPetIcon = ViewBindings.findChildViewById(rootView, id);
      if (hotRoomPetIcon == null) {
        break missingId;
      }

      id = R.id.hot_room_rank;
      ImageView hotRoomRank = ViewBindings.findChildViewById(rootView, id);
      if (hotRoomRank == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_active;
      TextView recommendKtvActive = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvActive == null) {
        break missingId;
      }

      // Sits between lookups but touches no id, so a later miss still reports tv_radio_label or
      // tv_tag, never the root. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout recommendRoomKtvHotRoot = (ConstraintLayout) rootView;

      id = R.id.tv_radio_label;
      TextView tvRadioLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioLabel == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new ItemHomeRecommendKtvHotListBinding((ConstraintLayout) rootView, hotRoomImg,
          hotRoomLayer, hotRoomName, hotRoomPetBg, hotRoomPetCover, hotRoomPetIcon, hotRoomRank,
          recommendKtvActive, recommendRoomKtvHotRoot, tvRadioLabel, tvTag);
    }
    // Example: with hot_room_layer missing, hot_room_img is found first, id holds
    // R.id.hot_room_layer, and the message ends in id/hot_room_layer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the binding free of null fields; no instance is returned unless all ten
    // lookups succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
