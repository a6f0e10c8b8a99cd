/*
 * Binds the views of the item_recommend_game_multiplayer layout to typed public fields. Both
 * inflate methods end in bind, and a caller can also hand an already inflated view straight to
 * bind. bind looks up six child views by id in a fixed order. It either builds the holder or
 * throws, naming the first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * set once from the views that were found.
 */
public final class ItemRecommendGameMultiplayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGameAvatar;

  @NonNull
  public final LinearLayout recommendGameEnter;

  @NonNull
  public final RecyclerView rvGameList;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameOnline;

  @NonNull
  public final View viewBord;

  private ItemRecommendGameMultiplayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGameAvatar, @NonNull LinearLayout recommendGameEnter,
      @NonNull RecyclerView rvGameList, @NonNull TextView tvGameName,
      @NonNull TextView tvGameOnline, @NonNull View viewBord) {
    this.rootView = rootView;
    this.ivGameAvatar = ivGameAvatar;
    this.recommendGameEnter = recommendGameEnter;
    this.rvGameList = rvGameList;
    this.tvGameName = tvGameName;
    this.tvGameOnline = tvGameOnline;
    this.viewBord = viewBord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root's layout attributes from the layout
   * file are not resolved against any parent.
   */
  @NonNull
  public static ItemRecommendGameMultiplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and parent only shapes the layout parameters. The
   * view is added with addView only when attachToParent is true, which then needs a non-null
   * parent.
   */
  @NonNull
  public static ItemRecommendGameMultiplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_game_multiplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendGameMultiplayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id is stored before each lookup. If the first two views are present and rv_game_list is
    // absent, id ends as R.id.rv_game_list and the remaining three ids are never searched.
    missingId: {
      id = R.id.iv_game_avatar;
      ImageView ivGameAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGameAvatar == null) {
        break missingId;
      }

      id = R.id.recommend_game_enter;
      LinearLayout recommendGameEnter = ViewBindings.findChildViewById(rootView, id);
      if (recommendGameEnter == null) {
        break missingId;
      }

      id = R.id.rv_game_list;
      RecyclerView rvGameList = ViewBindings.findChildViewById(rootView, id);
      if (rvGameList == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_game_online;
      TextView tvGameOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvGameOnline == null) {
        break missingId;
      }

      id = R.id.view_bord;
      View viewBord = ViewBindings.findChildViewById(rootView, id);
      if (viewBord == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the view
      // given to bind is not a ConstraintLayout.
      return new ItemRecommendGameMultiplayerBinding((ConstraintLayout) rootView, ivGameAvatar,
          recommendGameEnter, rvGameList, tvGameName, tvGameOnline, viewBord);
    }
    // getResourceName turns the integer id into a name such as package:id/rv_game_list for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
