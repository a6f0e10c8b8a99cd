/*
 * Gives typed access to eleven views of the dialog_sing_advertising layout under a
 * ConstraintLayout root. inflate creates the view tree and hands it to bind. bind looks up each
 * view by ID and either throws a NullPointerException naming the first one missing or builds the
 * instance. Callers then read the views through public final fields set once in the private
 * constructor, and get the root through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogSingAdvertisingBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns ConstraintLayout, because bind casts the root to
   * that type. A different top element fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View adMark;

  @NonNull
  public final TextView advertisingSinghintDesc;

  @NonNull
  public final ImageView singAdvertisingAdClose;

  /**
   * Two fields are themselves ConstraintLayout containers, separate from the root. They are still
   * found beneath the root like any other view, and bind does not check which container holds
   * which child.
   */
  @NonNull
  public final ConstraintLayout singAdvertisingAdLoadingContainer;

  @NonNull
  public final TextView singAdvertisingAdLoadingText;

  @NonNull
  public final TextView singAdvertisingAdRetry;

  @NonNull
  public final ImageView singAdvertisingAnim;

  @NonNull
  public final TextView singAdvertisingBuyVip;

  @NonNull
  public final ConstraintLayout singAdvertisingContainer;

  @NonNull
  public final TextView singAdvertisingDestroy;

  @NonNull
  public final TextView singAdvertisingPlayAd;

  /**
   * Private, so bind is the only caller and every field is non-null. Most parameters are
   * TextViews, so the argument order in bind must follow this list exactly, or views end up in the
   * wrong fields without any compile error.
   */
  private DialogSingAdvertisingBinding(@NonNull ConstraintLayout rootView, @NonNull View adMark,
      @NonNull TextView advertisingSinghintDesc, @NonNull ImageView singAdvertisingAdClose,
      @NonNull ConstraintLayout singAdvertisingAdLoadingContainer,
      @NonNull TextView singAdvertisingAdLoadingText, @NonNull TextView singAdvertisingAdRetry,
      @NonNull ImageView singAdvertisingAnim, @NonNull TextView singAdvertisingBuyVip,
      @NonNull ConstraintLayout singAdvertisingContainer,
      @NonNull TextView singAdvertisingDestroy, @NonNull TextView singAdvertisingPlayAd) {
    this.rootView = rootView;
    this.adMark = adMark;
    this.advertisingSinghintDesc = advertisingSinghintDesc;
    this.singAdvertisingAdClose = singAdvertisingAdClose;
    this.singAdvertisingAdLoadingContainer = singAdvertisingAdLoadingContainer;
    this.singAdvertisingAdLoadingText = singAdvertisingAdLoadingText;
    this.singAdvertisingAdRetry = singAdvertisingAdRetry;
    this.singAdvertisingAnim = singAdvertisingAnim;
    this.singAdvertisingBuyVip = singAdvertisingBuyVip;
    this.singAdvertisingContainer = singAdvertisingContainer;
    this.singAdvertisingDestroy = singAdvertisingDestroy;
    this.singAdvertisingPlayAd = singAdvertisingPlayAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingAdvertisingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no LayoutParams from its XML attributes
    // until the caller adds it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingAdvertisingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root; parent is passed only so the
    // root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.dialog_sing_advertising, parent, false);
    // Attaching happens by hand. With attachToParent true, parent must be non-null, since addView
    // is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingAdvertisingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below. The order starts at
    // ad_mark, so only the first absent view in this sequence is named.
    missingId: {
      id = R.id.ad_mark;
      View adMark = ViewBindings.findChildViewById(rootView, id);
      if (adMark == null) {
        break missingId;
      }

      id = R.id.advertising_singhint_desc;
      TextView advertisingSinghintDesc = ViewBindings.findChildViewById(rootView, id);
      if (advertisingSinghintDesc == null) {
        break missingId;
      }

      id = R.id.sing_advertising_ad_close;
      ImageView singAdvertisingAdClose = ViewBindings.findChildViewById(rootView, id);
      if (singAdvertisingAdClose == null) {
        break missingId;
      }

      id = R.id.sing_advertising_ad_loading_container;
      // The generic lookup is cast to the local's type on assignment, so a view of another class
      // under this ID fails with a ClassCastException rather than as missing.
      ConstraintLayout singAdvertisingAdLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (singAdvertisingAdLoadingContainer == null) {
        break missingId;
      }

      id = R.id.sing_advertising_ad_loading_text;
      TextView singAdvertisingAdLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (singAdvertisingAdLoadingText == null) {
        break missingId;
      }

      id = R.id.sing_advertising_ad_retry;
      TextView singAdvertisingAdRetry = ViewBindings.findChildViewById(rootView, id);
      if (singAdvertisingAdRetry == null) {
        break missingId;
      }

      id = R.id.sing_advertising_anim;
      ImageView singAdvertisingAnim = ViewBindings.findChildViewById(rootView, id);
      if (singAdvertisingAnim == null) {
        break missingId;
      }

      id = R.id.sing_advertising_buy_vip;
      TextView singAdvertisingBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (singAdvertisingBuyVip == null) {
        break missingId;
      }

      id = R.id.sing_advertising_container;
      ConstraintLayout singAdvertisingContainer = ViewBindings.findChildViewById(rootView, id);
      if (singAdvertisingContainer == null) {
        break missingId;
      }

      id = R.id.sing_advertising_destroy;
      TextView singAdvertisingDestroy = ViewBindings.findChildViewById(rootView, id);
      if (singAdvertisingDestroy == null) {
        break missingId;
      }

      id = R.id.sing_advertising_play_ad;
      TextView singAdvertisingPlayAd = ViewBindings.findChildViewById(rootView, id);
      if (singAdvertisingPlayAd == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the root's type is checked here by the
      // cast.
      return new DialogSingAdvertisingBinding((ConstraintLayout) rootView, adMark,
          advertisingSinghintDesc, singAdvertisingAdClose, singAdvertisingAdLoadingContainer,
          singAdvertisingAdLoadingText, singAdvertisingAdRetry, singAdvertisingAnim,
          singAdvertisingBuyVip, singAdvertisingContainer, singAdvertisingDestroy,
          singAdvertisingPlayAd);
    }
    // id holds the last ID tried. For example, if only sing_advertising_play_ad is absent, the
    // message ends with "id/sing_advertising_play_ad".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
