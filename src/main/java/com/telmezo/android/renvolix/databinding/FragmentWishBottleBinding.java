/*
 * Binds the views of the fragment_wish_bottle layout to typed final fields, so callers reach them
 * without repeated id lookups. Both inflate methods inflate the layout and hand the root to bind.
 * bind finds every required child by id, casts the root to FrameLayout and passes all references
 * to the private constructor. A child missing from the layout makes bind throw instead of
 * returning a partly filled binding. The object keeps no state besides these references.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class FragmentWishBottleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root for this field and for wishBottleRoot, so
   * both refer to one object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View wishBottleCoinsLine;

  @NonNull
  public final TextView wishBottleCoinsTv;

  @NonNull
  public final ConstraintLayout wishBottleContainer;

  @NonNull
  public final ImageView wishBottleContainerBgTop;

  @NonNull
  public final TextView wishBottleDesc;

  @NonNull
  public final TextView wishBottleDesc1;

  @NonNull
  public final TextView wishBottleGetCoinsTv;

  @NonNull
  public final TextView wishBottleGiftTv;

  @NonNull
  public final ImageView wishBottleIvInfo;

  @NonNull
  public final TextView wishBottleNumTv;

  /**
   * Never looked up by id, so it can never be the view named in the missing-id exception.
   */
  @NonNull
  public final FrameLayout wishBottleRoot;

  @NonNull
  public final ImageView wishBottleSetGiftIv;

  @NonNull
  public final View wishBottleSetGiftLine;

  @NonNull
  public final TextView wishBottleSetGiftTv;

  @NonNull
  public final TextView wishBottleSetNum1Tv;

  /**
   * A ConstraintLayout Barrier is still a View, so bind finds and requires it like any other
   * child.
   */
  @NonNull
  public final Barrier wishBottleSetNumBarrier;

  @NonNull
  public final ImageView wishBottleSetNumIv;

  @NonNull
  public final View wishBottleSetNumLine;

  /**
   * The only editable child here: typed as EditText, so callers can read or change what the user
   * entered.
   */
  @NonNull
  public final EditText wishBottleSetNumTv;

  @NonNull
  public final View wishBottleSetNumView;

  @NonNull
  public final TextView wishBottleSure;

  @NonNull
  public final TextView wishBottleTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor itself only stores them.
   */
  private FragmentWishBottleBinding(@NonNull FrameLayout rootView,
      @NonNull View wishBottleCoinsLine, @NonNull TextView wishBottleCoinsTv,
      @NonNull ConstraintLayout wishBottleContainer, @NonNull ImageView wishBottleContainerBgTop,
      @NonNull TextView wishBottleDesc, @NonNull TextView wishBottleDesc1,
      @NonNull TextView wishBottleGetCoinsTv, @NonNull TextView wishBottleGiftTv,
      @NonNull ImageView wishBottleIvInfo, @NonNull TextView wishBottleNumTv,
      @NonNull FrameLayout wishBottleRoot, @NonNull ImageView wishBottleSetGiftIv,
      @NonNull View wishBottleSetGiftLine, @NonNull TextView wishBottleSetGiftTv,
      @NonNull TextView wishBottleSetNum1Tv, @NonNull Barrier wishBottleSetNumBarrier,
      @NonNull ImageView wishBottleSetNumIv, @NonNull View wishBottleSetNumLine,
      @NonNull EditText wishBottleSetNumTv, @NonNull View wishBottleSetNumView,
      @NonNull TextView wishBottleSure, @NonNull TextView wishBottleTitle) {
    this.rootView = rootView;
    this.wishBottleCoinsLine = wishBottleCoinsLine;
    this.wishBottleCoinsTv = wishBottleCoinsTv;
    this.wishBottleContainer = wishBottleContainer;
    this.wishBottleContainerBgTop = wishBottleContainerBgTop;
    this.wishBottleDesc = wishBottleDesc;
    this.wishBottleDesc1 = wishBottleDesc1;
    this.wishBottleGetCoinsTv = wishBottleGetCoinsTv;
    this.wishBottleGiftTv = wishBottleGiftTv;
    this.wishBottleIvInfo = wishBottleIvInfo;
    this.wishBottleNumTv = wishBottleNumTv;
    this.wishBottleRoot = wishBottleRoot;
    this.wishBottleSetGiftIv = wishBottleSetGiftIv;
    this.wishBottleSetGiftLine = wishBottleSetGiftLine;
    this.wishBottleSetGiftTv = wishBottleSetGiftTv;
    this.wishBottleSetNum1Tv = wishBottleSetNum1Tv;
    this.wishBottleSetNumBarrier = wishBottleSetNumBarrier;
    this.wishBottleSetNumIv = wishBottleSetNumIv;
    this.wishBottleSetNumLine = wishBottleSetNumLine;
    this.wishBottleSetNumTv = wishBottleSetNumTv;
    this.wishBottleSetNumView = wishBottleSetNumView;
    this.wishBottleSure = wishBottleSure;
    this.wishBottleTitle = wishBottleTitle;
  }

  /**
   * Returns the FrameLayout root the ViewBinding contract requires, which is the view a caller
   * places on screen.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * and the caller must add it somewhere.
   */
  @NonNull
  public static FragmentWishBottleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout params; attaching
   * happens afterwards through addView. parent must be non-null whenever attachToParent is true,
   * because addView is called on it.
   */
  @NonNull
  public static FragmentWishBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wish_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout missing a required id fails the same way as a
    // direct bind call.
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order inside the labeled block. The first lookup that returns
   * null breaks out with id still holding that child's id, and the code after the block turns it
   * into an exception; if every lookup succeeds, the return inside the block skips the throw.
   */
  @NonNull
  public static FragmentWishBottleBinding bind(@NonNull View rootView) {
    // Set right before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.wish_bottle_coins_line;
      View wishBottleCoinsLine = ViewBindings.findChildViewById(rootView, id);
      if (wishBottleCoinsLine == null) {
        break missingId;
      }

      id = R.id.wish_bottle_coins_tv;
      TextView wishBottleCoinsTv = ViewBindings.findChildViewById(rootView, id);
      if (wishBottleCoinsTv == null) {
        break missingId;
      }

      id = R.id.wishBottleContainer;
      ConstraintLayout wishBottleContainer = ViewBindings.findChildViewById(rootView, id);
      if (wishBottleContainer == null) {
        break missingId;
      }

      id = R.id.wish_bottle_container_bg_top;
      ImageView wishBottleContainerBgTop = ViewBindings.findChildViewById(rootView, id);
      if (wishBottleContainerBgTop == null) {
        break missingId;
      }

      id = R.id.wish_bottle_desc;
      TextView wishBottleDesc = ViewBindings.findChildViewById(rootView, id);
      if (wishBottleDesc == null) {
        break missingId;
      }

      id = R.id.wish_bottle_desc1;
      TextView wishBottleDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (wishBottleDesc1 == null) {
        break missingId;
      }

      id = R.id.wish_bottle_get_coins_tv;
      TextView wishBottleGetCoinsTv = ViewBindings.findChildViewById(rootView, id);
      if (wishBottleGetCoinsTv == null) {
        break missingId;
      }

      id = R.id.wish_bottle_gift_tv;
      TextView wishBottleGiftTv = ViewBindings.findChildViewById(rootView, id);
      if (wishBottleGiftTv == null) {
        break missingId;
      }

      id = R.id.wish_bottle_iv_info;
      ImageView wishBottleIvInfo = ViewBindings.findChildViewById(rootView, id);
      if (wishBottleIvInfo == null) {
        break missingId;
      }

      id = R.id.wish_bottle_num_tv;
      TextView wishBottleNumTv = ViewBindings.findChildViewById(rootView, id);
      if (wishBottleNumTv == null) {
        break missingId;
      }

      // Fills wishBottleRoot from the root itself, with no search; when the earlier lookups
      // succeed, a root of the wrong type fails here with ClassCastException rather than with the
      // missing-id message.
      FrameLayout wishBottleRoot = (FrameLayout) rootView;

      id = R.id.wish_bottle_set_gift_iv;
      ImageView wishBottleSetGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (wishBottleSetGiftIv == null) {
        break missingId;
      }

      id = R.id.wish_bottle_set_gift_line;
      View wishBottleSetGiftLine = ViewBindings.findChildViewById(rootView, id);
      if (wishBottleSetGiftLine == null) {
        break missingId;
      }

      id = R.id.wish_bottle_set_gift_tv;
      TextView wishBottleSetGiftTv = ViewBindings.findChildViewById(rootView, id);
      if (wishBottleSetGiftTv == null) {
        break missingId;
      }

      id = R.id.wish_bottle_set_num1_tv;
      TextView wishBottleSetNum1Tv = ViewBindings.findChildViewById(rootView, id);
      if (wishBottleSetNum1Tv == null) {
        break missingId;
      }

      id = R.id.wish_bottle_set_num_barrier;
      Barrier wishBottleSetNumBarrier = ViewBindings.findChildViewById(rootView, id);
      if (wishBottleSetNumBarrier == null) {
        break missingId;
      }

      id = R.id.wish_bottle_set_num_iv;
      ImageView wishBottleSetNumIv = ViewBindings.findChildViewById(rootView, id);
      if (wishBottleSetNumIv == null) {
        break missingId;
      }

      id = R.id.wish_bottle_set_num_line;
      View wishBottleSetNumLine = ViewBindings.findChildViewById(rootView, id);
      if (wishBottleSetNumLine == null) {
        break missingId;
      }

      id = R.id.wish_bottle_set_num_tv;
      EditText wishBottleSetNumTv = ViewBindings.findChildViewById(rootView, id);
      if (wishBottleSetNumTv == null) {
        break missingId;
      }

      id = R.id.wish_bottle_set_num_view;
      View wishBottleSetNumView = ViewBindings.findChildViewById(rootView, id);
      if (wishBottleSetNumView == null) {
        break missingId;
      }

      id = R.id.wish_bottle_sure;
      TextView wishBottleSure = ViewBindings.findChildViewById(rootView, id);
      if (wishBottleSure == null) {
        break missingId;
      }

      id = R.id.wish_bottle_title;
      TextView wishBottleTitle = ViewBindings.findChildViewById(rootView, id);
      if (wishBottleTitle == null) {
        break missingId;
      }

      return new FragmentWishBottleBinding((FrameLayout) rootView, wishBottleCoinsLine,
          wishBottleCoinsTv, wishBottleContainer, wishBottleContainerBgTop, wishBottleDesc,
          wishBottleDesc1, wishBottleGetCoinsTv, wishBottleGiftTv, wishBottleIvInfo,
          wishBottleNumTv, wishBottleRoot, wishBottleSetGiftIv, wishBottleSetGiftLine,
          wishBottleSetGiftTv, wishBottleSetNum1Tv, wishBottleSetNumBarrier, wishBottleSetNumIv,
          wishBottleSetNumLine, wishBottleSetNumTv, wishBottleSetNumView, wishBottleSure,
          wishBottleTitle);
    }
    // Example: if wish_bottle_desc is absent, the block is left with id equal to
    // R.id.wish_bottle_desc, and the message ends in the full resource name, of the form
    // package:id/wish_bottle_desc. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so the @NonNull return holds and callers never get a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
