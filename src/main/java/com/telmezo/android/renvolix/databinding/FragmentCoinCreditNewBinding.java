/*
 * Gives typed, final references to the fragment_coin_credit_new layout: a ConstraintLayout root
 * and nineteen required children. Among them are a banner with a countdown, three numbered reward
 * image and text pairs, coin views, a RecyclerView, and pay button and price text views. Both
 * inflate methods end in bind, which searches for the nineteen children by ID in a fixed order and
 * builds the instance only when all are present. One field, goldencoinRootView, is never searched
 * for: it is the root itself, so that field and getRoot refer to the same view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class FragmentCoinCreditNewBinding implements ViewBinding {
  /**
   * Backs getRoot. The same object is also stored in goldencoinRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView bannerSaleImage;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final RoundCornerImageView goldencoinBannerBg;

  /**
   * Found by ID like the other children, at any depth below the root, so whether the banner views
   * sit inside it makes no difference to bind.
   */
  @NonNull
  public final ConstraintLayout goldencoinBannerContainer;

  @NonNull
  public final TextView goldencoinBannerCountdown;

  @NonNull
  public final ImageView goldencoinBannerRewardImg1;

  @NonNull
  public final ImageView goldencoinBannerRewardImg2;

  @NonNull
  public final ImageView goldencoinBannerRewardImg3;

  @NonNull
  public final TextView goldencoinBannerRewardTxt1;

  @NonNull
  public final TextView goldencoinBannerRewardTxt2;

  @NonNull
  public final TextView goldencoinBannerRewardTxt3;

  @NonNull
  public final ImageView goldencoinBigicon;

  @NonNull
  public final ImageView goldencoinImg;

  @NonNull
  public final TextView goldencoinNumber;

  /**
   * Not looked up by ID. bind fills it with the root itself cast to ConstraintLayout, so it is the
   * same view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout goldencoinRootView;

  @NonNull
  public final TextView goldencoinText;

  @NonNull
  public final TextView goldencoinUsageHistory;

  @NonNull
  public final RecyclerView goldencoinpageRecycler;

  @NonNull
  public final TextView tvCoinPrice;

  @NonNull
  public final TextView tvPayChannelInfo;

  /**
   * Takes the root plus twenty views in the same order as the fields. bind is the only caller, so
   * every argument has already been checked for null.
   */
  private FragmentCoinCreditNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView bannerSaleImage, @NonNull TextView btnPay,
      @NonNull RoundCornerImageView goldencoinBannerBg,
      @NonNull ConstraintLayout goldencoinBannerContainer,
      @NonNull TextView goldencoinBannerCountdown, @NonNull ImageView goldencoinBannerRewardImg1,
      @NonNull ImageView goldencoinBannerRewardImg2,
      @NonNull ImageView goldencoinBannerRewardImg3,
      @NonNull TextView goldencoinBannerRewardTxt1, @NonNull TextView goldencoinBannerRewardTxt2,
      @NonNull TextView goldencoinBannerRewardTxt3, @NonNull ImageView goldencoinBigicon,
      @NonNull ImageView goldencoinImg, @NonNull TextView goldencoinNumber,
      @NonNull ConstraintLayout goldencoinRootView, @NonNull TextView goldencoinText,
      @NonNull TextView goldencoinUsageHistory, @NonNull RecyclerView goldencoinpageRecycler,
      @NonNull TextView tvCoinPrice, @NonNull TextView tvPayChannelInfo) {
    this.rootView = rootView;
    this.bannerSaleImage = bannerSaleImage;
    this.btnPay = btnPay;
    this.goldencoinBannerBg = goldencoinBannerBg;
    this.goldencoinBannerContainer = goldencoinBannerContainer;
    this.goldencoinBannerCountdown = goldencoinBannerCountdown;
    this.goldencoinBannerRewardImg1 = goldencoinBannerRewardImg1;
    this.goldencoinBannerRewardImg2 = goldencoinBannerRewardImg2;
    this.goldencoinBannerRewardImg3 = goldencoinBannerRewardImg3;
    this.goldencoinBannerRewardTxt1 = goldencoinBannerRewardTxt1;
    this.goldencoinBannerRewardTxt2 = goldencoinBannerRewardTxt2;
    this.goldencoinBannerRewardTxt3 = goldencoinBannerRewardTxt3;
    this.goldencoinBigicon = goldencoinBigicon;
    this.goldencoinImg = goldencoinImg;
    this.goldencoinNumber = goldencoinNumber;
    this.goldencoinRootView = goldencoinRootView;
    this.goldencoinText = goldencoinText;
    this.goldencoinUsageHistory = goldencoinUsageHistory;
    this.goldencoinpageRecycler = goldencoinpageRecycler;
    this.tvCoinPrice = tvCoinPrice;
    this.tvPayChannelInfo = tvPayChannelInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinCreditNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from its
    // own layout width and height attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinCreditNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The parent is used only for
    // layout params, and addView attaches the root afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_coin_credit_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinCreditNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // First of nineteen lookups. A layout missing several views reports whichever comes earliest
      // here, for instance banner_sale_image before btn_pay.
      id = R.id.banner_sale_image;
      RoundCornerImageView bannerSaleImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerSaleImage == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.goldencoinBannerBg;
      RoundCornerImageView goldencoinBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (goldencoinBannerBg == null) {
        break missingId;
      }

      id = R.id.goldencoinBannerContainer;
      ConstraintLayout goldencoinBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (goldencoinBannerContainer == null) {
        break missingId;
      }

      id = R.id.goldencoinBannerCountdown;
      TextView goldencoinBannerCountdown = ViewBindings.findChildViewById(rootView, id);
      if (goldencoinBannerCountdown == null) {
        break missingId;
      }

      id = R.id.goldencoinBannerRewardImg1;
      ImageView goldencoinBannerRewardImg1 = ViewBindings.findChildViewById(rootView, id);
      if (goldencoinBannerRewardImg1 == null) {
        break missingId;
      }

      id = R.id.goldencoinBannerRewardImg2;
      ImageView goldencoinBannerRewardImg2 = ViewBindings.findChildViewById(rootView, id);
      if (goldencoinBannerRewardImg2 == null) {
        break missingId;
      }

      // Each reward image is checked separately. A layout with only the first two stops at this
      // check, and the message names goldencoinBannerRewardImg3.
      id = R.id.goldencoinBannerRewardImg3;
      ImageView goldencoinBannerRewardImg3 = ViewBindings.findChildViewById(rootView, id);
      if (goldencoinBannerRewardImg3 == null) {
        break missingId;
      }

      // The reward text views come after the images, so a missing text view is reported only once
      // all three images exist.
      id = R.id.goldencoinBannerRewardTxt1;
      TextView goldencoinBannerRewardTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (goldencoinBannerRewardTxt1 == null) {
        break missingId;
      }

      id = R.id.goldencoinBannerRewardTxt2;
      TextView goldencoinBannerRewardTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (goldencoinBannerRewardTxt2 == null) {
        break missingId;
      }

      id = R.id.goldencoinBannerRewardTxt3;
      TextView goldencoinBannerRewardTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (goldencoinBannerRewardTxt3 == null) {
        break missingId;
      }

      id = R.id.goldencoinBigicon;
      ImageView goldencoinBigicon = ViewBindings.findChildViewById(rootView, id);
      if (goldencoinBigicon == null) {
        break missingId;
      }

      id = R.id.goldencoinImg;
      ImageView goldencoinImg = ViewBindings.findChildViewById(rootView, id);
      if (goldencoinImg == null) {
        break missingId;
      }

      id = R.id.goldencoinNumber;
      TextView goldencoinNumber = ViewBindings.findChildViewById(rootView, id);
      if (goldencoinNumber == null) {
        break missingId;
      }

      // There is no lookup and no null check here because the root is reused, so no error can ever
      // name goldencoinRootView. A root that is not a ConstraintLayout throws ClassCastException
      // at this cast, before the remaining lookups run.
      ConstraintLayout goldencoinRootView = (ConstraintLayout) rootView;

      id = R.id.goldencoinText;
      TextView goldencoinText = ViewBindings.findChildViewById(rootView, id);
      if (goldencoinText == null) {
        break missingId;
      }

      id = R.id.goldencoinUsageHistory;
      TextView goldencoinUsageHistory = ViewBindings.findChildViewById(rootView, id);
      if (goldencoinUsageHistory == null) {
        break missingId;
      }

      id = R.id.goldencoinpageRecycler;
      RecyclerView goldencoinpageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (goldencoinpageRecycler == null) {
        break missingId;
      }

      id = R.id.tv_coin_price;
      TextView tvCoinPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinPrice == null) {
        break missingId;
      }

      // This is the last lookup, so a failure here means all eighteen earlier children were found.
      id = R.id.tv_pay_channel_info;
      TextView tvPayChannelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPayChannelInfo == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. rootView is cast again here, which cannot
      // fail because the same cast already succeeded above.
      return new FragmentCoinCreditNewBinding((ConstraintLayout) rootView, bannerSaleImage, btnPay,
          goldencoinBannerBg, goldencoinBannerContainer, goldencoinBannerCountdown,
          goldencoinBannerRewardImg1, goldencoinBannerRewardImg2, goldencoinBannerRewardImg3,
          goldencoinBannerRewardTxt1, goldencoinBannerRewardTxt2, goldencoinBannerRewardTxt3,
          goldencoinBigicon, goldencoinImg, goldencoinNumber, goldencoinRootView, goldencoinText,
          goldencoinUsageHistory, goldencoinpageRecycler, tvCoinPrice, tvPayChannelInfo);
    }
    // id holds the last ID assigned before the break, which is the missing one. With every view
    // present except tv_pay_channel_info, the message ends with the package name and
    // :id/tv_pay_channel_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
