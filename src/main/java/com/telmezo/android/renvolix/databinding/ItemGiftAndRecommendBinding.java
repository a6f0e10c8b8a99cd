/*
 * Binds a RelativeLayout section of twenty-one views: gift counts and icons, a gift list, a
 * recommendation list, comment and title text, two dividers, an empty-state view and a ViewStub.
 * inflate builds the layout and passes it to bind, which looks up each child in a fixed order and
 * stops at the first absent one. One child is wrapped in its own binding through
 * ItemGiftNoneBinding.bind, so its inner views are reached through giftEmptyView rather than
 * through fields here. The private constructor is called only from bind after every lookup
 * succeeds, so all public fields are non-null. A failed lookup ends in a NullPointerException
 * naming the missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zego.avatar.R;

public final class ItemGiftAndRecommendBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout only after all children are
   * found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentCount;

  /**
   * Typed as plain View, so any view class with this id passes bind; only View methods are
   * available without a cast.
   */
  @NonNull
  public final View divider2;

  /**
   * Also plain View, with the same loose type check as divider2.
   */
  @NonNull
  public final View divider3;

  @NonNull
  public final TextView giftCountCoin;

  @NonNull
  public final LinearLayout giftCountContainer;

  @NonNull
  public final TextView giftCountMic;

  @NonNull
  public final TextView giftCountOther;

  @NonNull
  public final TextView giftCountStick;

  /**
   * Not a view but a nested binding whose root is the child with id giftEmptyView; its inner views
   * are reached through that binding's own fields.
   */
  @NonNull
  public final ItemGiftNoneBinding giftEmptyView;

  @NonNull
  public final ImageView giftIconCoin;

  @NonNull
  public final ImageView giftIconMic;

  @NonNull
  public final ImageView giftIconOther;

  @NonNull
  public final ImageView giftIconStick;

  @NonNull
  public final ImageView imageMoreGift;

  @NonNull
  public final RelativeLayout playbackGiftContainer;

  @NonNull
  public final TextView recommendFeedTitle;

  @NonNull
  public final RecyclerView recommendMvs;

  @NonNull
  public final RecyclerView recyclerGift;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textGift;

  /**
   * A ViewStub removes itself from the tree when inflated, so after that this field still points
   * at the detached stub; a later call to bind on the same tree would no longer find it.
   */
  @NonNull
  public final ViewStub viewStubMvLevelGift;

  /**
   * Arguments arrive in field order, matching the order bind collects them.
   */
  private ItemGiftAndRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commentCount, @NonNull View divider2, @NonNull View divider3,
      @NonNull TextView giftCountCoin, @NonNull LinearLayout giftCountContainer,
      @NonNull TextView giftCountMic, @NonNull TextView giftCountOther,
      @NonNull TextView giftCountStick, @NonNull ItemGiftNoneBinding giftEmptyView,
      @NonNull ImageView giftIconCoin, @NonNull ImageView giftIconMic,
      @NonNull ImageView giftIconOther, @NonNull ImageView giftIconStick,
      @NonNull ImageView imageMoreGift, @NonNull RelativeLayout playbackGiftContainer,
      @NonNull TextView recommendFeedTitle, @NonNull RecyclerView recommendMvs,
      @NonNull RecyclerView recyclerGift, @NonNull TextView textComment, @NonNull TextView textGift,
      @NonNull ViewStub viewStubMvLevelGift) {
    this.rootView = rootView;
    this.commentCount = commentCount;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.giftCountCoin = giftCountCoin;
    this.giftCountContainer = giftCountContainer;
    this.giftCountMic = giftCountMic;
    this.giftCountOther = giftCountOther;
    this.giftCountStick = giftCountStick;
    this.giftEmptyView = giftEmptyView;
    this.giftIconCoin = giftIconCoin;
    this.giftIconMic = giftIconMic;
    this.giftIconOther = giftIconOther;
    this.giftIconStick = giftIconStick;
    this.imageMoreGift = imageMoreGift;
    this.playbackGiftContainer = playbackGiftContainer;
    this.recommendFeedTitle = recommendFeedTitle;
    this.recommendMvs = recommendMvs;
    this.recyclerGift = recyclerGift;
    this.textComment = textComment;
    this.textGift = textGift;
    this.viewStubMvLevelGift = viewStubMvLevelGift;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftAndRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftAndRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so it is added at most once, by the check below.
    View root = inflater.inflate(R.layout.item_gift_and_recommend, parent, false);
    // A true attachToParent with a null parent makes addView throw before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftAndRecommendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the twenty-one steps stores its id before looking up; if both gift_icon_mic and
    // recycler_gift are absent, the block breaks at gift_icon_mic and only that name reaches the
    // message.
    missingId: {
      id = R.id.comment_count;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.gift_count_coin;
      TextView giftCountCoin = ViewBindings.findChildViewById(rootView, id);
      if (giftCountCoin == null) {
        break missingId;
      }

      id = R.id.gift_count_container;
      LinearLayout giftCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftCountContainer == null) {
        break missingId;
      }

      id = R.id.gift_count_mic;
      TextView giftCountMic = ViewBindings.findChildViewById(rootView, id);
      if (giftCountMic == null) {
        break missingId;
      }

      id = R.id.gift_count_other;
      TextView giftCountOther = ViewBindings.findChildViewById(rootView, id);
      if (giftCountOther == null) {
        break missingId;
      }

      id = R.id.gift_count_stick;
      TextView giftCountStick = ViewBindings.findChildViewById(rootView, id);
      if (giftCountStick == null) {
        break missingId;
      }

      // The id here is camel case, unlike most ids in this layout; the lookup uses it as it
      // stands.
      id = R.id.giftEmptyView;
      View giftEmptyRoot = ViewBindings.findChildViewById(rootView, id);
      if (giftEmptyRoot == null) {
        break missingId;
      }
      // The nested bind is reached only after the child was found, so it never gets null; if it
      // throws, the exception leaves this method directly and does not reach the message below.
      ItemGiftNoneBinding giftEmptyView = ItemGiftNoneBinding.bind(giftEmptyRoot);

      id = R.id.gift_icon_coin;
      ImageView giftIconCoin = ViewBindings.findChildViewById(rootView, id);
      if (giftIconCoin == null) {
        break missingId;
      }

      id = R.id.gift_icon_mic;
      ImageView giftIconMic = ViewBindings.findChildViewById(rootView, id);
      if (giftIconMic == null) {
        break missingId;
      }

      id = R.id.gift_icon_other;
      ImageView giftIconOther = ViewBindings.findChildViewById(rootView, id);
      if (giftIconOther == null) {
        break missingId;
      }

      id = R.id.gift_icon_stick;
      ImageView giftIconStick = ViewBindings.findChildViewById(rootView, id);
      if (giftIconStick == null) {
        break missingId;
      }

      id = R.id.imageMoreGift;
      ImageView imageMoreGift = ViewBindings.findChildViewById(rootView, id);
      if (imageMoreGift == null) {
        break missingId;
      }

      id = R.id.playbackGiftContainer;
      RelativeLayout playbackGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (playbackGiftContainer == null) {
        break missingId;
      }

      id = R.id.recommend_feed_title;
      TextView recommendFeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendFeedTitle == null) {
        break missingId;
      }

      id = R.id.recommend_mvs;
      RecyclerView recommendMvs = ViewBindings.findChildViewById(rootView, id);
      if (recommendMvs == null) {
        break missingId;
      }

      id = R.id.recycler_gift;
      RecyclerView recyclerGift = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGift == null) {
        break missingId;
      }

      id = R.id.text_comment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.text_gift;
      TextView textGift = ViewBindings.findChildViewById(rootView, id);
      if (textGift == null) {
        break missingId;
      }

      id = R.id.viewStubMvLevelGift;
      // The stub must still be in place when bind runs; a section whose stub was already inflated
      // fails at this check.
      ViewStub viewStubMvLevelGift = ViewBindings.findChildViewById(rootView, id);
      if (viewStubMvLevelGift == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a wrong root class is reported only when all
      // children exist.
      return new ItemGiftAndRecommendBinding((RelativeLayout) rootView, commentCount, divider2,
          divider3, giftCountCoin, giftCountContainer, giftCountMic, giftCountOther, giftCountStick,
          giftEmptyView, giftIconCoin, giftIconMic, giftIconOther, giftIconStick, imageMoreGift,
          playbackGiftContainer, recommendFeedTitle, recommendMvs, recyclerGift, textComment,
          textGift, viewStubMvLevelGift);
    }
    // getResourceName turns the stored id into its package:type/entry name, which becomes part of
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
