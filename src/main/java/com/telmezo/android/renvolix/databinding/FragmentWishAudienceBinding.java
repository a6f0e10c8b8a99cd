/*
 * Binds the fragment_wish_audience layout, whose root is a FrameLayout, to 26 typed view
 * references. inflate builds the view tree and passes its root to bind. bind checks 25 required
 * ids in a fixed order, stops at the first absent one and throws with its resource name, and
 * otherwise builds the binding. wishAudienceRoot is not looked up by id: it is the root itself, so
 * it and getRoot return the same FrameLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class FragmentWishAudienceBinding implements ViewBinding {
  /**
   * Top of the inflated tree, handed out by getRoot; the same object is also published as the
   * public field wishAudienceRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout wishAudienceContainer;

  @NonNull
  public final ImageView wishAudienceContainerBgTop;

  @NonNull
  public final TextView wishAudienceDesc;

  @NonNull
  public final ImageView wishAudienceGift;

  @NonNull
  public final ImageView wishAudienceGiftCoin;

  @NonNull
  public final TextView wishAudienceGiftCoinNum;

  @NonNull
  public final TextView wishAudienceGiftName;

  @NonNull
  public final ProgressBar wishAudienceGiftProgress;

  @NonNull
  public final TextView wishAudienceGiftProgressNum;

  @NonNull
  public final TextView wishAudienceGiftProgressTv;

  /**
   * Declared as a plain View, so bind accepts any widget carrying this id, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View wishAudienceProgress;

  /**
   * Not found by id; bind stores the root view here, so this field and getRoot always refer to the
   * same FrameLayout instance.
   */
  @NonNull
  public final FrameLayout wishAudienceRoot;

  @NonNull
  public final TextView wishAudienceSend;

  /**
   * The five send-gift images, like the three rank images further down, are separate fields rather
   * than an array, so code that fills them by position must name each one in turn.
   */
  @NonNull
  public final ImageView wishAudienceSendGift1;

  @NonNull
  public final ImageView wishAudienceSendGift2;

  @NonNull
  public final ImageView wishAudienceSendGift3;

  @NonNull
  public final ImageView wishAudienceSendGift4;

  @NonNull
  public final ImageView wishAudienceSendGift5;

  @NonNull
  public final TextView wishAudienceSendGiftList;

  @NonNull
  public final ImageView wishAudienceSendGiftListMore;

  @NonNull
  public final ImageView wishAudienceSendGiftRank1;

  @NonNull
  public final ImageView wishAudienceSendGiftRank2;

  @NonNull
  public final ImageView wishAudienceSendGiftRank3;

  @NonNull
  public final TextView wishAudienceSendGiftTitle;

  @NonNull
  public final TextView wishAudienceTitle;

  @NonNull
  public final FrameLayout wishRankContainer;

  /**
   * Only bind calls this, after all 25 lookups succeeded. The argument order must match this
   * parameter order exactly, because many neighbouring parameters share a type, such as the five
   * send-gift ImageViews. Swapping two of them would still compile but would wire the wrong views.
   */
  private FragmentWishAudienceBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout wishAudienceContainer,
      @NonNull ImageView wishAudienceContainerBgTop, @NonNull TextView wishAudienceDesc,
      @NonNull ImageView wishAudienceGift, @NonNull ImageView wishAudienceGiftCoin,
      @NonNull TextView wishAudienceGiftCoinNum, @NonNull TextView wishAudienceGiftName,
      @NonNull ProgressBar wishAudienceGiftProgress, @NonNull TextView wishAudienceGiftProgressNum,
      @NonNull TextView wishAudienceGiftProgressTv, @NonNull View wishAudienceProgress,
      @NonNull FrameLayout wishAudienceRoot, @NonNull TextView wishAudienceSend,
      @NonNull ImageView wishAudienceSendGift1, @NonNull ImageView wishAudienceSendGift2,
      @NonNull ImageView wishAudienceSendGift3, @NonNull ImageView wishAudienceSendGift4,
      @NonNull ImageView wishAudienceSendGift5, @NonNull TextView wishAudienceSendGiftList,
      @NonNull ImageView wishAudienceSendGiftListMore,
      @NonNull ImageView wishAudienceSendGiftRank1, @NonNull ImageView wishAudienceSendGiftRank2,
      @NonNull ImageView wishAudienceSendGiftRank3, @NonNull TextView wishAudienceSendGiftTitle,
      @NonNull TextView wishAudienceTitle, @NonNull FrameLayout wishRankContainer) {
    this.rootView = rootView;
    this.wishAudienceContainer = wishAudienceContainer;
    this.wishAudienceContainerBgTop = wishAudienceContainerBgTop;
    this.wishAudienceDesc = wishAudienceDesc;
    this.wishAudienceGift = wishAudienceGift;
    this.wishAudienceGiftCoin = wishAudienceGiftCoin;
    this.wishAudienceGiftCoinNum = wishAudienceGiftCoinNum;
    this.wishAudienceGiftName = wishAudienceGiftName;
    this.wishAudienceGiftProgress = wishAudienceGiftProgress;
    this.wishAudienceGiftProgressNum = wishAudienceGiftProgressNum;
    this.wishAudienceGiftProgressTv = wishAudienceGiftProgressTv;
    this.wishAudienceProgress = wishAudienceProgress;
    this.wishAudienceRoot = wishAudienceRoot;
    this.wishAudienceSend = wishAudienceSend;
    this.wishAudienceSendGift1 = wishAudienceSendGift1;
    this.wishAudienceSendGift2 = wishAudienceSendGift2;
    this.wishAudienceSendGift3 = wishAudienceSendGift3;
    this.wishAudienceSendGift4 = wishAudienceSendGift4;
    this.wishAudienceSendGift5 = wishAudienceSendGift5;
    this.wishAudienceSendGiftList = wishAudienceSendGiftList;
    this.wishAudienceSendGiftListMore = wishAudienceSendGiftListMore;
    this.wishAudienceSendGiftRank1 = wishAudienceSendGiftRank1;
    this.wishAudienceSendGiftRank2 = wishAudienceSendGiftRank2;
    this.wishAudienceSendGiftRank3 = wishAudienceSendGiftRank3;
    this.wishAudienceSendGiftTitle = wishAudienceSendGiftTitle;
    this.wishAudienceTitle = wishAudienceTitle;
    this.wishRankContainer = wishRankContainer;
  }

  /**
   * Returns FrameLayout rather than View, narrowing the ViewBinding signature, so callers need no
   * cast to use the root as a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWishAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, LayoutInflater ignores the root's layout_ attributes,
    // so whoever later adds getRoot() to a container supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWishAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the root's layout params be built for that container; attaching stays
    // false here so it can be done explicitly below.
    View root = inflater.inflate(R.layout.fragment_wish_audience, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWishAudienceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labelled block with id holding the id that failed. For
    // example, if wish_audience_gift_coin is absent, the first four lookups succeed and the break
    // leaves with id equal to R.id.wish_audience_gift_coin. Later views are never searched, and
    // the message names only that one.
    missingId: {
      id = R.id.wish_audience_container;
      ConstraintLayout wishAudienceContainer = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceContainer == null) {
        break missingId;
      }

      id = R.id.wish_audience_container_bg_top;
      ImageView wishAudienceContainerBgTop = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceContainerBgTop == null) {
        break missingId;
      }

      id = R.id.wish_audience_desc;
      TextView wishAudienceDesc = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceDesc == null) {
        break missingId;
      }

      id = R.id.wish_audience_gift;
      ImageView wishAudienceGift = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceGift == null) {
        break missingId;
      }

      id = R.id.wish_audience_gift_coin;
      ImageView wishAudienceGiftCoin = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceGiftCoin == null) {
        break missingId;
      }

      id = R.id.wish_audience_gift_coin_num;
      TextView wishAudienceGiftCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceGiftCoinNum == null) {
        break missingId;
      }

      id = R.id.wish_audience_gift_name;
      TextView wishAudienceGiftName = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceGiftName == null) {
        break missingId;
      }

      id = R.id.wish_audience_gift_progress;
      ProgressBar wishAudienceGiftProgress = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceGiftProgress == null) {
        break missingId;
      }

      id = R.id.wish_audience_gift_progress_num;
      TextView wishAudienceGiftProgressNum = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceGiftProgressNum == null) {
        break missingId;
      }

      id = R.id.wish_audience_gift_progress_tv;
      TextView wishAudienceGiftProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceGiftProgressTv == null) {
        break missingId;
      }

      id = R.id.wish_audience_progress;
      // Because the target type is View, this lookup succeeds for any widget with the id; only its
      // absence breaks out.
      View wishAudienceProgress = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceProgress == null) {
        break missingId;
      }

      // The root is taken directly instead of looked up, so it has no null check and changes no
      // id. A root that is not a FrameLayout throws ClassCastException here, before the remaining
      // lookups run.
      FrameLayout wishAudienceRoot = (FrameLayout) rootView;

      // Lookups resume after the root assignment; their order only decides which id is reported
      // when several are missing at once.
      id = R.id.wish_audience_send;
      TextView wishAudienceSend = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceSend == null) {
        break missingId;
      }

      id = R.id.wish_audience_send_gift1;
      ImageView wishAudienceSendGift1 = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceSendGift1 == null) {
        break missingId;
      }

      id = R.id.wish_audience_send_gift2;
      ImageView wishAudienceSendGift2 = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceSendGift2 == null) {
        break missingId;
      }

      id = R.id.wish_audience_send_gift3;
      ImageView wishAudienceSendGift3 = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceSendGift3 == null) {
        break missingId;
      }

      id = R.id.wish_audience_send_gift4;
      ImageView wishAudienceSendGift4 = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceSendGift4 == null) {
        break missingId;
      }

      id = R.id.wish_audience_send_gift5;
      ImageView wishAudienceSendGift5 = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceSendGift5 == null) {
        break missingId;
      }

      id = R.id.wish_audience_send_gift_list;
      TextView wishAudienceSendGiftList = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceSendGiftList == null) {
        break missingId;
      }

      id = R.id.wish_audience_send_gift_list_more;
      ImageView wishAudienceSendGiftListMore = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceSendGiftListMore == null) {
        break missingId;
      }

      id = R.id.wish_audience_send_gift_rank1;
      ImageView wishAudienceSendGiftRank1 = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceSendGiftRank1 == null) {
        break missingId;
      }

      id = R.id.wish_audience_send_gift_rank2;
      ImageView wishAudienceSendGiftRank2 = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceSendGiftRank2 == null) {
        break missingId;
      }

      id = R.id.wish_audience_send_gift_rank3;
      ImageView wishAudienceSendGiftRank3 = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceSendGiftRank3 == null) {
        break missingId;
      }

      id = R.id.wish_audience_send_gift_title;
      TextView wishAudienceSendGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceSendGiftTitle == null) {
        break missingId;
      }

      id = R.id.wish_audience_title;
      TextView wishAudienceTitle = ViewBindings.findChildViewById(rootView, id);
      if (wishAudienceTitle == null) {
        break missingId;
      }

      id = R.id.wish_rank_container;
      FrameLayout wishRankContainer = ViewBindings.findChildViewById(rootView, id);
      if (wishRankContainer == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as wishAudienceRoot, giving one instance
      // two names. This cast repeats the one already done above, so it cannot fail here.
      return new FragmentWishAudienceBinding((FrameLayout) rootView, wishAudienceContainer,
          wishAudienceContainerBgTop, wishAudienceDesc, wishAudienceGift, wishAudienceGiftCoin,
          wishAudienceGiftCoinNum, wishAudienceGiftName, wishAudienceGiftProgress,
          wishAudienceGiftProgressNum, wishAudienceGiftProgressTv, wishAudienceProgress,
          wishAudienceRoot, wishAudienceSend, wishAudienceSendGift1, wishAudienceSendGift2,
          wishAudienceSendGift3, wishAudienceSendGift4, wishAudienceSendGift5,
          wishAudienceSendGiftList, wishAudienceSendGiftListMore, wishAudienceSendGiftRank1,
          wishAudienceSendGiftRank2, wishAudienceSendGiftRank3, wishAudienceSendGiftTitle,
          wishAudienceTitle, wishRankContainer);
    }
    // id still holds the value from the step that failed, so getResourceName yields that view's
    // full id name. The error surfaces as a NullPointerException, so callers that catch it must
    // expect that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
