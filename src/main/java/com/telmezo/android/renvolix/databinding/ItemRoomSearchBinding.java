/*
 * Binds the room search item layout: a rounded cover image, a more icon, a top marker view, three
 * text views and a Lottie animation, all under a ConstraintLayout root. inflate builds the tree
 * unattached, optionally adds it to a parent, and calls bind. bind looks up all seven children by
 * id in a fixed order and keeps the current id, so the first absent child is named in the thrown
 * NullPointerException. A binding is returned only when the full set is found.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemRoomSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView itemRoomSearchImg;

  @NonNull
  public final ImageView itemRoomSearchIvMore;

  @NonNull
  public final View itemRoomSearchTopDynamic;

  @NonNull
  public final TextView itemRoomSearchTvName;

  @NonNull
  public final TextView itemRoomSearchTvNum;

  @NonNull
  public final TextView itemRoomSearchTvSong;

  @NonNull
  public final LottieAnimationView itemUserListKtvAnim;

  private ItemRoomSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView itemRoomSearchImg, @NonNull ImageView itemRoomSearchIvMore,
      @NonNull View itemRoomSearchTopDynamic, @NonNull TextView itemRoomSearchTvName,
      @NonNull TextView itemRoomSearchTvNum, @NonNull TextView itemRoomSearchTvSong,
      @NonNull LottieAnimationView itemUserListKtvAnim) {
    this.rootView = rootView;
    this.itemRoomSearchImg = itemRoomSearchImg;
    this.itemRoomSearchIvMore = itemRoomSearchIvMore;
    this.itemRoomSearchTopDynamic = itemRoomSearchTopDynamic;
    this.itemRoomSearchTvName = itemRoomSearchTvName;
    this.itemRoomSearchTvNum = itemRoomSearchTvNum;
    this.itemRoomSearchTvSong = itemRoomSearchTvSong;
    this.itemUserListKtvAnim = itemUserListKtvAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is this item's root. attachToParent then adds
    // it by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_room_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_room_search_img;
      // findChildViewById returns a generic type, so the RoundCornerImageView check happens at
      // this assignment. A different view class under this id throws ClassCastException rather
      // than the missing-view error.
      RoundCornerImageView itemRoomSearchImg = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomSearchImg == null) {
        break missingId;
      }

      id = R.id.item_room_search_iv_more;
      ImageView itemRoomSearchIvMore = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomSearchIvMore == null) {
        break missingId;
      }

      id = R.id.item_room_search_top_dynamic;
      // The top view is typed only as View, so it matches whatever class carries this id.
      View itemRoomSearchTopDynamic = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomSearchTopDynamic == null) {
        break missingId;
      }

      id = R.id.item_room_search_tv_name;
      TextView itemRoomSearchTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomSearchTvName == null) {
        break missingId;
      }

      // The order is fixed, so a layout missing both tv_num and the Lottie view reports
      // item_room_search_tv_num, the earlier of the two.
      id = R.id.item_room_search_tv_num;
      TextView itemRoomSearchTvNum = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomSearchTvNum == null) {
        break missingId;
      }

      id = R.id.item_room_search_tv_song;
      TextView itemRoomSearchTvSong = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomSearchTvSong == null) {
        break missingId;
      }

      id = R.id.item_user_list_ktv_anim;
      LottieAnimationView itemUserListKtvAnim = ViewBindings.findChildViewById(rootView, id);
      if (itemUserListKtvAnim == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root is cast here, so a root of another
      // type throws ClassCastException at this point.
      return new ItemRoomSearchBinding((ConstraintLayout) rootView, itemRoomSearchImg,
          itemRoomSearchIvMore, itemRoomSearchTopDynamic, itemRoomSearchTvName, itemRoomSearchTvNum,
          itemRoomSearchTvSong, itemUserListKtvAnim);
    }
    // For example, a missing name view gives
    // "com.telmezo.android.renvolix:id/item_room_search_tv_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
