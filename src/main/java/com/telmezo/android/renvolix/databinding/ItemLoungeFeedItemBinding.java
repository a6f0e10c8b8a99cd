/*
 * Binds the item_lounge_feed_item layout, the largest of these item layouts, into typed fields for
 * its text views, images, animation view, ConstraintLayout helpers and custom views. inflate
 * creates the tree and calls bind. bind resolves each required child by ID in a fixed sequence and
 * aborts on the first one that is absent. One child, singerInfoLayer, is not stored as a plain
 * view. Its view is passed to IncludeFeedSingerInfoBinding.bind, and the resulting nested binding
 * becomes the field. The root is stored twice, as rootView and itemLiveFeedLiveRoot. All
 * references point into the single inflated tree, and the binding keeps no other state.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.ktv.feed.GridUserLayout;
import com.telmezo.basic.view.likeview.like.KsgLikeView;
import com.renvolix.danmu.damuk.ui.SingleLineDamukView;

public final class ItemLoungeFeedItemBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as itemLiveFeedLiveRoot. It must be a ConstraintLayout,
   * since bind casts the given root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SingleLineDamukView danmuView;

  @NonNull
  public final View dividerRoomInfo;

  @NonNull
  public final LottieAnimationView feedContentLoadingAnim;

  @NonNull
  public final TextView feedContentLoadingFailed;

  @NonNull
  public final TextView feedContentLoadingText;

  @NonNull
  public final TextView feedContentRetryBtn;

  /**
   * feedContentView, feedLoadingFailed and feedLoadingView are ConstraintLayout Layer helpers.
   * Each is found by ID like an ordinary child and must be present for bind to succeed.
   */
  @NonNull
  public final Layer feedContentView;

  @NonNull
  public final Layer feedLoadingFailed;

  @NonNull
  public final Layer feedLoadingView;

  @NonNull
  public final KsgLikeView giftView;

  @NonNull
  public final ShapeableImageView itemFeedCover;

  @NonNull
  public final GridUserLayout itemHeadContainer;

  /**
   * Not looked up by ID: bind assigns it from rootView, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout itemLiveFeedLiveRoot;

  @NonNull
  public final ImageView itemSongAnimate;

  @NonNull
  public final TextView itemSongName;

  @NonNull
  public final TextView itemStateLabel;

  @NonNull
  public final TextView itemTopTip;

  @NonNull
  public final TextView roomLevel;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final TextView roomOnlineCntTxt;

  /**
   * Holds a nested binding rather than the included view. Callers reach the included layout's
   * views through this object, and its root is the view found under R.id.singerInfoLayer.
   */
  @NonNull
  public final IncludeFeedSingerInfoBinding singerInfoLayer;

  @NonNull
  public final FrameLayout songNameContainer;

  /**
   * startBarrier and startBarrier2 are ConstraintLayout Barrier helpers. Like every other field,
   * both are required, and bind throws if either ID is absent from the layout.
   */
  @NonNull
  public final Barrier startBarrier;

  @NonNull
  public final Barrier startBarrier2;

  private ItemLoungeFeedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SingleLineDamukView danmuView, @NonNull View dividerRoomInfo,
      @NonNull LottieAnimationView feedContentLoadingAnim,
      @NonNull TextView feedContentLoadingFailed, @NonNull TextView feedContentLoadingText,
      @NonNull TextView feedContentRetryBtn, @NonNull Layer feedContentView,
      @NonNull Layer feedLoadingFailed, @NonNull Layer feedLoadingView, @NonNull KsgLikeView giftView,
      @NonNull ShapeableImageView itemFeedCover, @NonNull GridUserLayout itemHeadContainer,
      @NonNull ConstraintLayout itemLiveFeedLiveRoot, @NonNull ImageView itemSongAnimate,
      @NonNull TextView itemSongName, @NonNull TextView itemStateLabel,
      @NonNull TextView itemTopTip, @NonNull TextView roomLevel, @NonNull TextView roomName,
      @NonNull TextView roomOnlineCntTxt, @NonNull IncludeFeedSingerInfoBinding singerInfoLayer,
      @NonNull FrameLayout songNameContainer, @NonNull Barrier startBarrier,
      @NonNull Barrier startBarrier2) {
    this.rootView = rootView;
    this.danmuView = danmuView;
    this.dividerRoomInfo = dividerRoomInfo;
    this.feedContentLoadingAnim = feedContentLoadingAnim;
    this.feedContentLoadingFailed = feedContentLoadingFailed;
    this.feedContentLoadingText = feedContentLoadingText;
    this.feedContentRetryBtn = feedContentRetryBtn;
    this.feedContentView = feedContentView;
    this.feedLoadingFailed = feedLoadingFailed;
    this.feedLoadingView = feedLoadingView;
    this.giftView = giftView;
    this.itemFeedCover = itemFeedCover;
    this.itemHeadContainer = itemHeadContainer;
    this.itemLiveFeedLiveRoot = itemLiveFeedLiveRoot;
    this.itemSongAnimate = itemSongAnimate;
    this.itemSongName = itemSongName;
    this.itemStateLabel = itemStateLabel;
    this.itemTopTip = itemTopTip;
    this.roomLevel = roomLevel;
    this.roomName = roomName;
    this.roomOnlineCntTxt = roomOnlineCntTxt;
    this.singerInfoLayer = singerInfoLayer;
    this.songNameContainer = songNameContainer;
    this.startBarrier = startBarrier;
    this.startBarrier2 = startBarrier2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoungeFeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the item root receives no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoungeFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root, which bind needs, instead of
    // the parent. The parent still supplies layout params. Attaching is done on the next lines and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lounge_feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoungeFeedItemBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress. After any break it names the child that was
    // missing, and the throw below reports it.
    int id;
    // Children are resolved in this order, and only the first missing one is reported. For
    // instance, if danmuView and giftView were both absent, the exception would name danmuView,
    // because its check breaks out before giftView is searched.
    missingId: {
      id = R.id.danmuView;
      SingleLineDamukView danmuView = ViewBindings.findChildViewById(rootView, id);
      if (danmuView == null) {
        break missingId;
      }

      id = R.id.dividerRoomInfo;
      View dividerRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerRoomInfo == null) {
        break missingId;
      }

      id = R.id.feed_content_loading_anim;
      LottieAnimationView feedContentLoadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (feedContentLoadingAnim == null) {
        break missingId;
      }

      id = R.id.feed_content_loading_failed;
      TextView feedContentLoadingFailed = ViewBindings.findChildViewById(rootView, id);
      if (feedContentLoadingFailed == null) {
        break missingId;
      }

      id = R.id.feed_content_loading_text;
      TextView feedContentLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (feedContentLoadingText == null) {
        break missingId;
      }

      id = R.id.feed_content_retry_btn;
      TextView feedContentRetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedContentRetryBtn == null) {
        break missingId;
      }

      id = R.id.feed_content_view;
      Layer feedContentView = ViewBindings.findChildViewById(rootView, id);
      if (feedContentView == null) {
        break missingId;
      }

      id = R.id.feed_loading_failed;
      Layer feedLoadingFailed = ViewBindings.findChildViewById(rootView, id);
      if (feedLoadingFailed == null) {
        break missingId;
      }

      id = R.id.feed_loading_view;
      Layer feedLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (feedLoadingView == null) {
        break missingId;
      }

      id = R.id.giftView;
      KsgLikeView giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.item_feed_cover;
      ShapeableImageView itemFeedCover = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedCover == null) {
        break missingId;
      }

      id = R.id.item_head_container;
      GridUserLayout itemHeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemHeadContainer == null) {
        break missingId;
      }

      // This step reuses the root and cannot fail. It sits between item_head_container and
      // item_song_animate without affecting id.
      ConstraintLayout itemLiveFeedLiveRoot = (ConstraintLayout) rootView;

      id = R.id.item_song_animate;
      ImageView itemSongAnimate = ViewBindings.findChildViewById(rootView, id);
      if (itemSongAnimate == null) {
        break missingId;
      }

      id = R.id.item_song_name;
      TextView itemSongName = ViewBindings.findChildViewById(rootView, id);
      if (itemSongName == null) {
        break missingId;
      }

      id = R.id.item_state_label;
      TextView itemStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemStateLabel == null) {
        break missingId;
      }

      id = R.id.item_top_tip;
      TextView itemTopTip = ViewBindings.findChildViewById(rootView, id);
      if (itemTopTip == null) {
        break missingId;
      }

      id = R.id.room_level;
      TextView roomLevel = ViewBindings.findChildViewById(rootView, id);
      if (roomLevel == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.room_online_cnt_txt;
      TextView roomOnlineCntTxt = ViewBindings.findChildViewById(rootView, id);
      if (roomOnlineCntTxt == null) {
        break missingId;
      }

      id = R.id.singerInfoLayer;
      // Only existence is checked here. The view is typed as a plain View because it is handed
      // straight to the nested binding class instead of being stored.
      View singerInfoLayer = ViewBindings.findChildViewById(rootView, id);
      if (singerInfoLayer == null) {
        break missingId;
      }
      // The included layout is bound right after its root is found. An exception thrown inside
      // that bind is not caught here, so it propagates out of this method as is.
      IncludeFeedSingerInfoBinding singerInfoLayerBinding = IncludeFeedSingerInfoBinding.bind(singerInfoLayer);

      id = R.id.songNameContainer;
      FrameLayout songNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (songNameContainer == null) {
        break missingId;
      }

      id = R.id.start_barrier;
      Barrier startBarrier = ViewBindings.findChildViewById(rootView, id);
      if (startBarrier == null) {
        break missingId;
      }

      id = R.id.start_barrier2;
      Barrier startBarrier2 = ViewBindings.findChildViewById(rootView, id);
      if (startBarrier2 == null) {
        break missingId;
      }

      // By this point all twenty-three lookups and the nested bind have succeeded. The constructor
      // receives the root twice, as rootView and itemLiveFeedLiveRoot, and receives the nested
      // binding in place of the raw singerInfoLayer view.
      return new ItemLoungeFeedItemBinding((ConstraintLayout) rootView, danmuView,
          dividerRoomInfo, feedContentLoadingAnim, feedContentLoadingFailed, feedContentLoadingText,
          feedContentRetryBtn, feedContentView, feedLoadingFailed, feedLoadingView, giftView,
          itemFeedCover, itemHeadContainer, itemLiveFeedLiveRoot, itemSongAnimate, itemSongName,
          itemStateLabel, itemTopTip, roomLevel, roomName, roomOnlineCntTxt, singerInfoLayerBinding,
          songNameContainer, startBarrier, startBarrier2);
    }
    // Reached only via a break. The numeric id is resolved to its resource name so the message
    // identifies which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
