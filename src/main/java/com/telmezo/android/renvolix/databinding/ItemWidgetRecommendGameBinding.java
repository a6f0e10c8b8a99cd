/*
 * Wraps a view inflated from the item_widget_recommend_game layout and exposes its required
 * children as typed final fields, so callers do no lookups of their own. Both inflate overloads
 * inflate the layout, attach it only if asked, and end in bind; bind can also be called directly
 * on a view already inflated from that layout. bind looks up fifteen child ids in a fixed order
 * and stops at the first one it cannot find, throwing with that id's resource name. Only when all
 * fifteen are present does it cast the root to GameRecommendWidget and build the binding, whose
 * references never change afterwards.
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

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.discover.GameRecommendWidget;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class ItemWidgetRecommendGameBinding implements ViewBinding {
  @NonNull
  private final GameRecommendWidget rootView_;

  @NonNull
  public final AvatarView itemRecommendAvatar;

  @NonNull
  public final RelativeLayout itemRecommendAvatarFl;

  @NonNull
  public final RelativeLayout itemRecommendFlAvatar;

  @NonNull
  public final ImageView itemRecommendFollow;

  @NonNull
  public final RoundCornerImageView itemRecommendGameCover;

  @NonNull
  public final LottieAnimationView itemRecommendKtvRoomEnter;

  @NonNull
  public final RelativeLayout itemRecommendLiveContainer;

  @NonNull
  public final LinearLayout itemRecommendLiveLayout;

  @NonNull
  public final UserMarkWidgetViewGroup itemRecommendName;

  @NonNull
  public final RelativeLayout itemRecommendNameContainer;

  @NonNull
  public final TextView itemRecommendThirdPartInfo;

  @NonNull
  public final TextView itemRecommendUserRecReason;

  @NonNull
  public final LinearLayout recommendGameEnter;

  @NonNull
  public final TextView recommendGameName;

  @NonNull
  public final TextView recommendGameOnlineCount;

  /**
   * Public alias of the root: the same GameRecommendWidget as rootView_, so callers can read it as
   * a field instead of calling getRoot.
   */
  @NonNull
  public final GameRecommendWidget rootView;

  /**
   * Private so that instances come only from bind, which has already checked every reference for
   * null; the constructor only stores the arguments.
   */
  private ItemWidgetRecommendGameBinding(@NonNull GameRecommendWidget rootView_,
      @NonNull AvatarView itemRecommendAvatar, @NonNull RelativeLayout itemRecommendAvatarFl,
      @NonNull RelativeLayout itemRecommendFlAvatar, @NonNull ImageView itemRecommendFollow,
      @NonNull RoundCornerImageView itemRecommendGameCover,
      @NonNull LottieAnimationView itemRecommendKtvRoomEnter,
      @NonNull RelativeLayout itemRecommendLiveContainer,
      @NonNull LinearLayout itemRecommendLiveLayout,
      @NonNull UserMarkWidgetViewGroup itemRecommendName,
      @NonNull RelativeLayout itemRecommendNameContainer,
      @NonNull TextView itemRecommendThirdPartInfo, @NonNull TextView itemRecommendUserRecReason,
      @NonNull LinearLayout recommendGameEnter, @NonNull TextView recommendGameName,
      @NonNull TextView recommendGameOnlineCount, @NonNull GameRecommendWidget rootView) {
    this.rootView_ = rootView_;
    this.itemRecommendAvatar = itemRecommendAvatar;
    this.itemRecommendAvatarFl = itemRecommendAvatarFl;
    this.itemRecommendFlAvatar = itemRecommendFlAvatar;
    this.itemRecommendFollow = itemRecommendFollow;
    this.itemRecommendGameCover = itemRecommendGameCover;
    this.itemRecommendKtvRoomEnter = itemRecommendKtvRoomEnter;
    this.itemRecommendLiveContainer = itemRecommendLiveContainer;
    this.itemRecommendLiveLayout = itemRecommendLiveLayout;
    this.itemRecommendName = itemRecommendName;
    this.itemRecommendNameContainer = itemRecommendNameContainer;
    this.itemRecommendThirdPartInfo = itemRecommendThirdPartInfo;
    this.itemRecommendUserRecReason = itemRecommendUserRecReason;
    this.recommendGameEnter = recommendGameEnter;
    this.recommendGameName = recommendGameName;
    this.recommendGameOnlineCount = recommendGameOnlineCount;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GameRecommendWidget getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemWidgetRecommendGameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout params from a parent and stays
    // detached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetRecommendGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when a parent is given: the parent only supplies layout params
    // for the root, and attaching happens below, so the value given to bind is the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_widget_recommend_game, parent, false);
    if (attachToParent) {
      // Runs only on request; if attachToParent is true while parent is null, this line throws a
      // NullPointerException, so a parent is required whenever attaching is asked for.
      parent.addView(root);
    }
    // bind runs after any attach, so if a required child is missing the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  /**
   * rootView must be the root of item_widget_recommend_game, because it is cast to
   * GameRecommendWidget once all lookups succeed, and a different root type throws
   * ClassCastException. Ids are tried in alphabetical order of their names, so when several are
   * missing only the first in that order is reported.
   */
  @NonNull
  public static ItemWidgetRecommendGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // skipping the return and reaching the throw below. For example, if item_recommend_follow is
    // absent, the first three lookups succeed, id becomes R.id.item_recommend_follow, the lookup
    // returns null, and that id's name goes into the message.
    missingId: {
      id = R.id.item_recommend_avatar;
      // findChildViewById searches beneath rootView, not rootView itself, and its generic result
      // is cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      AvatarView itemRecommendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendAvatar == null) {
        break missingId;
      }

      id = R.id.item_recommend_avatar_fl;
      RelativeLayout itemRecommendAvatarFl = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendAvatarFl == null) {
        break missingId;
      }

      id = R.id.item_recommend_fl_avatar;
      RelativeLayout itemRecommendFlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendFlAvatar == null) {
        break missingId;
      }

      id = R.id.item_recommend_follow;
      ImageView itemRecommendFollow = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendFollow == null) {
        break missingId;
      }

      id = R.id.item_recommend_game_cover;
      RoundCornerImageView itemRecommendGameCover = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendGameCover == null) {
        break missingId;
      }

      id = R.id.item_recommend_ktv_room_enter;
      LottieAnimationView itemRecommendKtvRoomEnter = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendKtvRoomEnter == null) {
        break missingId;
      }

      id = R.id.item_recommend_live_container;
      RelativeLayout itemRecommendLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendLiveContainer == null) {
        break missingId;
      }

      id = R.id.item_recommend_live_layout;
      LinearLayout itemRecommendLiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendLiveLayout == null) {
        break missingId;
      }

      id = R.id.item_recommend_name;
      UserMarkWidgetViewGroup itemRecommendName = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendName == null) {
        break missingId;
      }

      id = R.id.item_recommend_name_container;
      RelativeLayout itemRecommendNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendNameContainer == null) {
        break missingId;
      }

      id = R.id.item_recommend_third_part_info;
      TextView itemRecommendThirdPartInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendThirdPartInfo == null) {
        break missingId;
      }

      id = R.id.item_recommend_user_rec_reason;
      TextView itemRecommendUserRecReason = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendUserRecReason == null) {
        break missingId;
      }

      id = R.id.recommend_game_enter;
      LinearLayout recommendGameEnter = ViewBindings.findChildViewById(rootView, id);
      if (recommendGameEnter == null) {
        break missingId;
      }

      id = R.id.recommend_game_name;
      TextView recommendGameName = ViewBindings.findChildViewById(rootView, id);
      if (recommendGameName == null) {
        break missingId;
      }

      id = R.id.recommend_game_online_count;
      TextView recommendGameOnlineCount = ViewBindings.findChildViewById(rootView, id);
      if (recommendGameOnlineCount == null) {
        break missingId;
      }

      // The cast comes only after all fifteen lookups, so a missing child is reported before a
      // wrong root type.
      GameRecommendWidget rootView_ = (GameRecommendWidget) rootView;

      // rootView_ is passed twice, once for the private backing field and once for the public
      // rootView field.
      return new ItemWidgetRecommendGameBinding(rootView_, itemRecommendAvatar, itemRecommendAvatarFl,
          itemRecommendFlAvatar, itemRecommendFollow, itemRecommendGameCover,
          itemRecommendKtvRoomEnter, itemRecommendLiveContainer, itemRecommendLiveLayout,
          itemRecommendName, itemRecommendNameContainer, itemRecommendThirdPartInfo,
          itemRecommendUserRecReason, recommendGameEnter, recommendGameName,
          recommendGameOnlineCount, rootView_);
    }
    // Reached only through a break, so id holds the id whose lookup returned null; getResourceName
    // turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers of bind and inflate never get a binding
    // with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
