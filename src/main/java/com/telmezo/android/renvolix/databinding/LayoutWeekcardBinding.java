/*
 * Maps the week card layout to typed fields: ten child views plus rootCl, which is the root
 * itself. The inflate overloads build the tree and pass it to bind. bind checks the children in a
 * fixed order, throws a NullPointerException naming the first absent id, and otherwise builds an
 * instance that holds these views for its lifetime.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutWeekcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buyTv;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final LinearLayout contentLl;

  /**
   * A RecyclerView reference only. No adapter or layout manager is set here, so callers have to
   * provide both.
   */
  @NonNull
  public final RecyclerView dailyRv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView itemTitleText;

  @NonNull
  public final HintBubbleView playTipBubble;

  /**
   * Points to the same view as rootView, because bind assigns it from the root cast rather than
   * from a lookup.
   */
  @NonNull
  public final ConstraintLayout rootCl;

  @NonNull
  public final TextView titleTv;

  /**
   * Typed as plain View, so any view class under weekcard_top is accepted, and the only way this
   * lookup fails is by the view being absent.
   */
  @NonNull
  public final View weekcardTop;

  private LayoutWeekcardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buyTv,
      @NonNull AppCompatImageView closeIv, @NonNull LinearLayout contentLl,
      @NonNull RecyclerView dailyRv, @NonNull TextView descTv, @NonNull TextView infoTv,
      @NonNull TextView itemTitleText, @NonNull HintBubbleView playTipBubble,
      @NonNull ConstraintLayout rootCl, @NonNull TextView titleTv, @NonNull View weekcardTop) {
    this.rootView = rootView;
    this.buyTv = buyTv;
    this.closeIv = closeIv;
    this.contentLl = contentLl;
    this.dailyRv = dailyRv;
    this.descTv = descTv;
    this.infoTv = infoTv;
    this.itemTitleText = itemTitleText;
    this.playTipBubble = playTipBubble;
    this.rootCl = rootCl;
    this.titleTv = titleTv;
    this.weekcardTop = weekcardTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeekcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The inflater gets attach set to false,
   * and addView then attaches the root explicitly.
   */
  @NonNull
  public static LayoutWeekcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_weekcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeekcardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups go from buy_tv to weekcard_top in declaration order. For example, if close_iv and
      // title_tv are both missing, only close_iv is reported.
      id = R.id.buy_tv;
      TextView buyTv = ViewBindings.findChildViewById(rootView, id);
      if (buyTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.daily_rv;
      RecyclerView dailyRv = ViewBindings.findChildViewById(rootView, id);
      if (dailyRv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.item_title_text;
      TextView itemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleText == null) {
        break missingId;
      }

      id = R.id.play_tip_bubble;
      // The view under play_tip_bubble must be a HintBubbleView. A different class fails the cast
      // instead of taking the missing-id path.
      HintBubbleView playTipBubble = ViewBindings.findChildViewById(rootView, id);
      if (playTipBubble == null) {
        break missingId;
      }

      // No id is checked here, so this step can't leave the block through break. A root that is
      // not a ConstraintLayout throws a ClassCastException here, before title_tv and weekcard_top
      // are looked up.
      ConstraintLayout rootCl = (ConstraintLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.weekcard_top;
      View weekcardTop = ViewBindings.findChildViewById(rootView, id);
      if (weekcardTop == null) {
        break missingId;
      }

      return new LayoutWeekcardBinding((ConstraintLayout) rootView, buyTv, closeIv, contentLl,
          dailyRv, descTv, infoTv, itemTitleText, playTipBubble, rootCl, titleTv, weekcardTop);
    }
    // id still holds the id of the lookup that returned null, because every step sets it before
    // the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
