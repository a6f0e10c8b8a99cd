/*
 * Binds the views of the before-reward-silver layout to typed fields. inflate builds the view tree
 * and hands its root to bind, which looks up nine required child ids in a fixed order. If all nine
 * are found, bind builds the binding; otherwise it throws with the name of the first id not found.
 * The private constructor sets the fields once and they stay fixed, and getRoot returns the root
 * view that bind was given.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code activity_before_reward_silver.xml}
 */
public final class ActivityBeforeRewardSilverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View beforeRewardSilverAd;

  @NonNull
  public final TextView beforeRewardSilverAdSubtitle;

  @NonNull
  public final TextView beforeRewardSilverAdTitle;

  @NonNull
  public final View beforeRewardSilverBuyVip;

  @NonNull
  public final View beforeRewardSilverDestroy;

  @NonNull
  public final View beforeRewardSilverSingerCl;

  @NonNull
  public final TextView beforeRewardSilverSingerLabel;

  @NonNull
  public final TextView beforeRewardSilverSingerTitle;

  @NonNull
  public final TextView beforeRewardSilverTitle;

  /**
   * Private, so the only way to a binding is through bind, which has already found every view.
   */
  private ActivityBeforeRewardSilverBinding(@NonNull FrameLayout rootView, @NonNull View beforeRewardSilverAd, @NonNull TextView beforeRewardSilverAdSubtitle, @NonNull TextView beforeRewardSilverAdTitle, @NonNull View beforeRewardSilverBuyVip, @NonNull View beforeRewardSilverDestroy, @NonNull View beforeRewardSilverSingerCl, @NonNull TextView beforeRewardSilverSingerLabel, @NonNull TextView beforeRewardSilverSingerTitle, @NonNull TextView beforeRewardSilverTitle) {
    this.rootView = rootView;
    this.beforeRewardSilverAd = beforeRewardSilverAd;
    this.beforeRewardSilverAdSubtitle = beforeRewardSilverAdSubtitle;
    this.beforeRewardSilverAdTitle = beforeRewardSilverAdTitle;
    this.beforeRewardSilverBuyVip = beforeRewardSilverBuyVip;
    this.beforeRewardSilverDestroy = beforeRewardSilverDestroy;
    this.beforeRewardSilverSingerCl = beforeRewardSilverSingerCl;
    this.beforeRewardSilverSingerLabel = beforeRewardSilverSingerLabel;
    this.beforeRewardSilverSingerTitle = beforeRewardSilverSingerTitle;
    this.beforeRewardSilverTitle = beforeRewardSilverTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeforeRewardSilverBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the returned root is left for the caller to
    // place in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeforeRewardSilverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only gives it layout params. When
    // attachToParent is true the view is added here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_before_reward_silver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeforeRewardSilverBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup breaks out, id still holds that view's id.
    int id;
    // A failed lookup leaves this labelled block early, skipping the constructor and landing on
    // the throw.
    missingId: {
      id = R.id.before_reward_silver_ad;
      View beforeRewardSilverAd = ViewBindings.findChildViewById(rootView, id);
      if (beforeRewardSilverAd == null) {
        break missingId;
      }

      id = R.id.before_reward_silver_ad_subtitle;
      // Each lookup is typed by the variable it fills. For a TextView field the id has to name a
      // TextView in the layout; otherwise the assignment fails with a ClassCastException instead
      // of the missing-view error.
      TextView beforeRewardSilverAdSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (beforeRewardSilverAdSubtitle == null) {
        break missingId;
      }

      id = R.id.before_reward_silver_ad_title;
      TextView beforeRewardSilverAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (beforeRewardSilverAdTitle == null) {
        break missingId;
      }

      id = R.id.before_reward_silver_buy_vip;
      View beforeRewardSilverBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (beforeRewardSilverBuyVip == null) {
        break missingId;
      }

      id = R.id.before_reward_silver_destroy;
      View beforeRewardSilverDestroy = ViewBindings.findChildViewById(rootView, id);
      if (beforeRewardSilverDestroy == null) {
        break missingId;
      }

      id = R.id.before_reward_silver_singer_cl;
      // Worked case: if before_reward_silver_singer_cl is absent, the first five lookups succeed
      // and this one breaks out. The error then names singer_cl, and singer_label, singer_title
      // and title are not checked.
      View beforeRewardSilverSingerCl = ViewBindings.findChildViewById(rootView, id);
      if (beforeRewardSilverSingerCl == null) {
        break missingId;
      }

      id = R.id.before_reward_silver_singer_label;
      TextView beforeRewardSilverSingerLabel = ViewBindings.findChildViewById(rootView, id);
      if (beforeRewardSilverSingerLabel == null) {
        break missingId;
      }

      id = R.id.before_reward_silver_singer_title;
      TextView beforeRewardSilverSingerTitle = ViewBindings.findChildViewById(rootView, id);
      if (beforeRewardSilverSingerTitle == null) {
        break missingId;
      }

      id = R.id.before_reward_silver_title;
      TextView beforeRewardSilverTitle = ViewBindings.findChildViewById(rootView, id);
      if (beforeRewardSilverTitle == null) {
        break missingId;
      }

      // The cast holds only while the layout's root is a FrameLayout; with any other root type,
      // bind fails here with a ClassCastException.
      return new ActivityBeforeRewardSilverBinding((FrameLayout) rootView, beforeRewardSilverAd, beforeRewardSilverAdSubtitle, beforeRewardSilverAdTitle, beforeRewardSilverBuyVip, beforeRewardSilverDestroy, beforeRewardSilverSingerCl, beforeRewardSilverSingerLabel, beforeRewardSilverSingerTitle, beforeRewardSilverTitle);
    }
    // getResourceName turns the saved id into package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
