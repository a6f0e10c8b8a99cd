/*
 * Gives typed access to the item_widget_live_multi_row_enter layout. Its root is a
 * LiveRecommendMixEnterWidget holding a single-room group (cover, name, guide title, animation)
 * and a multi-room group (container, guide title, animation). One child, multi_room_enter, is not
 * exposed as a view; it is bound again through ItemWidgetLiveRecommendRowEnterBinding.bind, so
 * this binding owns a nested binding for it. The inflate methods lead to bind, which checks eleven
 * ids in turn and throws NullPointerException naming the first one missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.widget.LiveRecommendMixEnterWidget;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemWidgetLiveMultiRowEnterBinding implements ViewBinding {
  @NonNull
  private final LiveRecommendMixEnterWidget rootView;

  @NonNull
  public final ImageView gotoSingleRoom;

  /**
   * Same object as rootView, filled by casting the root because child lookups start below it.
   */
  @NonNull
  public final LiveRecommendMixEnterWidget liveRoomEnterContainer;

  @NonNull
  public final LottieAnimationView multiRoomAnimate;

  @NonNull
  public final RelativeLayout multiRoomContainer;

  /**
   * A nested binding rather than a view; the child view itself is multiRoomEnter.getRoot().
   */
  @NonNull
  public final ItemWidgetLiveRecommendRowEnterBinding multiRoomEnter;

  @NonNull
  public final TextView multiRoomGuideTitle;

  @NonNull
  public final ConstraintLayout singleLiveRoomContainer;

  @NonNull
  public final LottieAnimationView singleRoomAnimate;

  @NonNull
  public final RoundCornerImageView singleRoomCover;

  @NonNull
  public final TextView singleRoomGuideTitle;

  @NonNull
  public final LinearLayout singleRoomGuideTitleContainer;

  @NonNull
  public final TextView singleRoomName;

  /**
   * Arguments follow field order. bind passes the root twice, as rootView and as
   * liveRoomEnterContainer.
   */
  private ItemWidgetLiveMultiRowEnterBinding(@NonNull LiveRecommendMixEnterWidget rootView,
      @NonNull ImageView gotoSingleRoom,
      @NonNull LiveRecommendMixEnterWidget liveRoomEnterContainer,
      @NonNull LottieAnimationView multiRoomAnimate, @NonNull RelativeLayout multiRoomContainer,
      @NonNull ItemWidgetLiveRecommendRowEnterBinding multiRoomEnter,
      @NonNull TextView multiRoomGuideTitle,
      @NonNull ConstraintLayout singleLiveRoomContainer,
      @NonNull LottieAnimationView singleRoomAnimate,
      @NonNull RoundCornerImageView singleRoomCover, @NonNull TextView singleRoomGuideTitle,
      @NonNull LinearLayout singleRoomGuideTitleContainer, @NonNull TextView singleRoomName) {
    this.rootView = rootView;
    this.gotoSingleRoom = gotoSingleRoom;
    this.liveRoomEnterContainer = liveRoomEnterContainer;
    this.multiRoomAnimate = multiRoomAnimate;
    this.multiRoomContainer = multiRoomContainer;
    this.multiRoomEnter = multiRoomEnter;
    this.multiRoomGuideTitle = multiRoomGuideTitle;
    this.singleLiveRoomContainer = singleLiveRoomContainer;
    this.singleRoomAnimate = singleRoomAnimate;
    this.singleRoomCover = singleRoomCover;
    this.singleRoomGuideTitle = singleRoomGuideTitle;
    this.singleRoomGuideTitleContainer = singleRoomGuideTitleContainer;
    this.singleRoomName = singleRoomName;
  }

  @Override
  @NonNull
  public LiveRecommendMixEnterWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetLiveMultiRowEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetLiveMultiRowEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root, not the parent; the parent
    // only shapes its LayoutParams. With attachToParent true the parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.item_widget_live_multi_row_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetLiveMultiRowEnterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: a failed lookup breaks out with id left at the id just tried, and the lines
    // after the block turn it into the exception message.
    missingId: {
      id = R.id.goto_single_room;
      ImageView gotoSingleRoom = ViewBindings.findChildViewById(rootView, id);
      if (gotoSingleRoom == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LiveRecommendMixEnterWidget. The root is
      // not searched by id because findChildViewById only scans the root's descendants.
      LiveRecommendMixEnterWidget liveRoomEnterContainer = (LiveRecommendMixEnterWidget) rootView;

      id = R.id.multi_room_animate;
      LottieAnimationView multiRoomAnimate = ViewBindings.findChildViewById(rootView, id);
      if (multiRoomAnimate == null) {
        break missingId;
      }

      id = R.id.multi_room_container;
      RelativeLayout multiRoomContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiRoomContainer == null) {
        break missingId;
      }

      id = R.id.multi_room_enter;
      // Fetched as a plain View, since the nested bind does its own cast to
      // LiveRecommendRowEnterWidget.
      View multiRoomEnter = ViewBindings.findChildViewById(rootView, id);
      if (multiRoomEnter == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If third_row_enter_rv is missing inside this child, the
      // nested bind throws its own NullPointerException naming that id, even when later ids here
      // are also missing. A child of the wrong type throws ClassCastException instead.
      ItemWidgetLiveRecommendRowEnterBinding binding_multiRoomEnter = ItemWidgetLiveRecommendRowEnterBinding.bind(multiRoomEnter);

      id = R.id.multi_room_guide_title;
      TextView multiRoomGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (multiRoomGuideTitle == null) {
        break missingId;
      }

      id = R.id.single_live_room_container;
      ConstraintLayout singleLiveRoomContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleLiveRoomContainer == null) {
        break missingId;
      }

      id = R.id.single_room_animate;
      LottieAnimationView singleRoomAnimate = ViewBindings.findChildViewById(rootView, id);
      if (singleRoomAnimate == null) {
        break missingId;
      }

      id = R.id.single_room_cover;
      RoundCornerImageView singleRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (singleRoomCover == null) {
        break missingId;
      }

      id = R.id.single_room_guide_title;
      TextView singleRoomGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (singleRoomGuideTitle == null) {
        break missingId;
      }

      id = R.id.single_room_guide_title_container;
      LinearLayout singleRoomGuideTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleRoomGuideTitleContainer == null) {
        break missingId;
      }

      id = R.id.single_room_name;
      TextView singleRoomName = ViewBindings.findChildViewById(rootView, id);
      if (singleRoomName == null) {
        break missingId;
      }

      // Reached only after all eleven lookups and the nested bind succeed. Argument order must
      // match the constructor exactly, because several parameters share a type.
      return new ItemWidgetLiveMultiRowEnterBinding((LiveRecommendMixEnterWidget) rootView,
          gotoSingleRoom, liveRoomEnterContainer, multiRoomAnimate, multiRoomContainer,
          binding_multiRoomEnter, multiRoomGuideTitle, singleLiveRoomContainer, singleRoomAnimate,
          singleRoomCover, singleRoomGuideTitle, singleRoomGuideTitleContainer, singleRoomName);
    }
    // For example, if single_room_name is absent, id still holds R.id.single_room_name and the
    // message ends in id/single_room_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
