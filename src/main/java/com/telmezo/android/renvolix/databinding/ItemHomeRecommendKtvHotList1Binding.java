/*
 * Binds the item_home_recommend_ktv_hot_list_1 layout. inflate builds the tree and passes the root
 * to bind, which finds six required children by id, one of them a constraint Guideline, and stores
 * them together with the root. The root appears twice: as the private rootView that getRoot
 * returns and as the public recommendRoomKtvHotRoot field. Both are the same ConstraintLayout
 * object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * A view Binding object can inflate xml layout R.layout.item_home_recommend_ktv_hot_list_1.
 */
public final class ItemHomeRecommendKtvHotList1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a constraint helper that marks a positioning line rather than visible content.
   * It is still required, and bind throws if it is absent.
   */
  @NonNull
  public final Guideline hotLine;

  @NonNull
  public final RoundCornerImageView hotRoomImg;

  @NonNull
  public final TextView hotRoomName;

  @NonNull
  public final TextView hotRoomRank;

  @NonNull
  public final ImageView hotRoomRankBg;

  @NonNull
  public final TextView hotUserName;

  /**
   * Not looked up by id. bind sets it to rootView itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout recommendRoomKtvHotRoot;

  private ItemHomeRecommendKtvHotList1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline hotLine, @NonNull RoundCornerImageView hotRoomImg,
      @NonNull TextView hotRoomName, @NonNull TextView hotRoomRank,
      @NonNull ImageView hotRoomRankBg, @NonNull TextView hotUserName,
      @NonNull ConstraintLayout recommendRoomKtvHotRoot) {
    this.rootView = rootView;
    this.hotLine = hotLine;
    this.hotRoomImg = hotRoomImg;
    this.hotRoomName = hotRoomName;
    this.hotRoomRank = hotRoomRank;
    this.hotRoomRankBg = hotRoomRankBg;
    this.hotUserName = hotUserName;
    this.recommendRoomKtvHotRoot = recommendRoomKtvHotRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecommendKtvHotList1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommendKtvHotList1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout params come from parent. Attachment is a separate addView step, so the view
    // bound is always the layout's own root.
    View root = inflater.inflate(R.layout.item_home_recommend_ktv_hot_list_1, parent, false);
    // Throws NullPointerException if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecommendKtvHotList1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run from hot_line through hot_user_name and stop at the first miss, so the throw
    // below names the first absent view in that order.
    missingId: {
      id = R.id.hot_line;
      Guideline hotLine = ViewBindings.findChildViewById(rootView, id);
      if (hotLine == null) {
        break missingId;
      }

      id = R.id.hot_room_img;
      RoundCornerImageView hotRoomImg = ViewBindings.findChildViewById(rootView, id);
      if (hotRoomImg == null) {
        break missingId;
      }

      id = R.id.hot_room_name;
      TextView hotRoomName = ViewBindings.findChildViewById(rootView, id);
      if (hotRoomName == null) {
        break missingId;
      }

      id = R.id.hot_room_rank;
      TextView hotRoomRank = ViewBindings.findChildViewById(rootView, id);
      if (hotRoomRank == null) {
        break missingId;
      }

      id = R.id.hot_room_rank_bg;
      ImageView hotRoomRankBg = ViewBindings.findChildViewById(rootView, id);
      if (hotRoomRankBg == null) {
        break missingId;
      }

      id = R.id.hot_user_name;
      TextView hotUserName = ViewBindings.findChildViewById(rootView, id);
      if (hotUserName == null) {
        break missingId;
      }

      // Sets no id, so it can never be reported as a missing view. A root that is not a
      // ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout recommendRoomKtvHotRoot = (ConstraintLayout) rootView;

      return new ItemHomeRecommendKtvHotList1Binding((ConstraintLayout) rootView, hotLine,
          hotRoomImg, hotRoomName, hotRoomRank, hotRoomRankBg, hotUserName, recommendRoomKtvHotRoot
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the only output on failure, since no binding is returned once any lookup
    // fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
