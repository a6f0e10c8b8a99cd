/*
 * Binds the views of the fragment_goldencoin_detail layout to typed, non-null fields: app bar,
 * sale banner, payment buttons, coin figures and a RecyclerView. Callers get an instance from
 * inflate, which inflates the layout and hands its root to bind, or from bind on a root they
 * already have. bind checks every required ID in a fixed order and builds the instance only if all
 * are present. Otherwise it throws, naming the first missing ID, so no instance ever holds a null
 * field.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class FragmentGoldencoinDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RoundCornerImageView bannerSaleImage;

  @NonNull
  public final TextView btnGooglePay;

  @NonNull
  public final TextView btnWebLabel;

  @NonNull
  public final TextView btnWebPay;

  @NonNull
  public final CoordinatorLayout coinCoordinatorLayout;

  @NonNull
  public final ImageView goldencoinBigicon;

  @NonNull
  public final TextView goldencoinDesc;

  @NonNull
  public final TextView goldencoinNumber;

  /**
   * Same object as rootView: bind casts the root instead of searching for it, since the child
   * search cannot match the root's own ID.
   */
  @NonNull
  public final ConstraintLayout goldencoinRootView;

  @NonNull
  public final TextView goldencoinText;

  @NonNull
  public final TextView goldencoinUsageHistory;

  @NonNull
  public final RecyclerView goldencoinpageRecycler;

  private FragmentGoldencoinDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RoundCornerImageView bannerSaleImage,
      @NonNull TextView btnGooglePay, @NonNull TextView btnWebLabel, @NonNull TextView btnWebPay,
      @NonNull CoordinatorLayout coinCoordinatorLayout, @NonNull ImageView goldencoinBigicon,
      @NonNull TextView goldencoinDesc, @NonNull TextView goldencoinNumber,
      @NonNull ConstraintLayout goldencoinRootView, @NonNull TextView goldencoinText,
      @NonNull TextView goldencoinUsageHistory, @NonNull RecyclerView goldencoinpageRecycler) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bannerSaleImage = bannerSaleImage;
    this.btnGooglePay = btnGooglePay;
    this.btnWebLabel = btnWebLabel;
    this.btnWebPay = btnWebPay;
    this.coinCoordinatorLayout = coinCoordinatorLayout;
    this.goldencoinBigicon = goldencoinBigicon;
    this.goldencoinDesc = goldencoinDesc;
    this.goldencoinNumber = goldencoinNumber;
    this.goldencoinRootView = goldencoinRootView;
    this.goldencoinText = goldencoinText;
    this.goldencoinUsageHistory = goldencoinUsageHistory;
    this.goldencoinpageRecycler = goldencoinpageRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoldencoinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoldencoinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the layout root rather than parent; bind needs that
    // root. When attachToParent is true the root is added to parent afterwards, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_goldencoin_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoldencoinDetailBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent ID. For example, with btnWebLabel
      // missing, appbar, banner_sale_image and btnGooglePay are found, then the error names
      // btnWebLabel and no later view is checked.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        id = R.id.appbar;
        break missingId;
      }

      // Each result is cast to the declared type at assignment. A view of another class under this
      // ID therefore throws ClassCastException here instead of reaching the null check.
      RoundCornerImageView bannerSaleImage = ViewBindings.findChildViewById(rootView, R.id.banner_sale_image);
      if (bannerSaleImage == null) {
        id = R.id.banner_sale_image;
        break missingId;
      }

      TextView btnGooglePay = ViewBindings.findChildViewById(rootView, R.id.btnGooglePay);
      if (btnGooglePay == null) {
        id = R.id.btnGooglePay;
        break missingId;
      }

      TextView btnWebLabel = ViewBindings.findChildViewById(rootView, R.id.btnWebLabel);
      if (btnWebLabel == null) {
        id = R.id.btnWebLabel;
        break missingId;
      }

      TextView btnWebPay = ViewBindings.findChildViewById(rootView, R.id.btnWebPay);
      if (btnWebPay == null) {
        id = R.id.btnWebPay;
        break missingId;
      }

      CoordinatorLayout coinCoordinatorLayout = ViewBindings.findChildViewById(rootView, R.id.coinCoordinatorLayout);
      if (coinCoordinatorLayout == null) {
        id = R.id.coinCoordinatorLayout;
        break missingId;
      }

      ImageView goldencoinBigicon = ViewBindings.findChildViewById(rootView, R.id.goldencoinBigicon);
      if (goldencoinBigicon == null) {
        id = R.id.goldencoinBigicon;
        break missingId;
      }

      TextView goldencoinDesc = ViewBindings.findChildViewById(rootView, R.id.goldencoinDesc);
      if (goldencoinDesc == null) {
        id = R.id.goldencoinDesc;
        break missingId;
      }

      TextView goldencoinNumber = ViewBindings.findChildViewById(rootView, R.id.goldencoinNumber);
      if (goldencoinNumber == null) {
        id = R.id.goldencoinNumber;
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      ConstraintLayout goldencoinRootView = (ConstraintLayout) rootView;

      TextView goldencoinText = ViewBindings.findChildViewById(rootView, R.id.goldencoinText);
      if (goldencoinText == null) {
        id = R.id.goldencoinText;
        break missingId;
      }

      TextView goldencoinUsageHistory = ViewBindings.findChildViewById(rootView, R.id.goldencoinUsageHistory);
      if (goldencoinUsageHistory == null) {
        id = R.id.goldencoinUsageHistory;
        break missingId;
      }

      RecyclerView goldencoinpageRecycler = ViewBindings.findChildViewById(rootView, R.id.goldencoinpageRecycler);
      if (goldencoinpageRecycler == null) {
        id = R.id.goldencoinpageRecycler;
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is passed twice, as the root and as
      // goldencoinRootView.
      return new FragmentGoldencoinDetailBinding((ConstraintLayout) rootView, appbar,
          bannerSaleImage, btnGooglePay, btnWebLabel, btnWebPay, coinCoordinatorLayout,
          goldencoinBigicon, goldencoinDesc, goldencoinNumber, goldencoinRootView, goldencoinText,
          goldencoinUsageHistory, goldencoinpageRecycler);
    }
    // id holds the ID whose lookup failed, set just before each break. getResourceName turns it
    // into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with NullPointerException means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
