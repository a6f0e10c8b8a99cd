/*
 * Binds the Google ads small native ad card and holds each of its views in a typed final field.
 * inflate builds R.layout.stub_ad_small_view_google and passes the root to bind. bind resolves
 * twelve child ids in order and throws on the first one it cannot find, naming that id. The
 * FrameLayout root doubles as itemAdViewSmallGoogle.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.telmezo.android.renvolix.R;

public final class StubAdSmallViewGoogleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A plain ImageView, found by R.id.ad_small_avatar and checked first in bind.
   */
  @NonNull
  public final ImageView adSmallAvatar;

  @NonNull
  public final CardView adSmallAvatarCard;

  @NonNull
  public final TextView adSmallContent;

  @NonNull
  public final TextView adSmallDetail;

  @NonNull
  public final View adSmallDivider;

  @NonNull
  public final ImageView adSmallIcon;

  @NonNull
  public final ImageView adSmallMore;

  @NonNull
  public final TextView adSmallName;

  @NonNull
  public final TextView adSmallScore;

  @NonNull
  public final RatingBar adSmallStars;

  @NonNull
  public final ConstraintLayout adSmallTopContainer;

  /**
   * The Google Mobile Ads NativeAdView found inside the root. It is the last id bind checks.
   */
  @NonNull
  public final NativeAdView adSmallView;

  /**
   * The root itself rather than a child, so it refers to the same FrameLayout that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout itemAdViewSmallGoogle;

  /**
   * Only bind calls this, after every view has been found, so no argument reaches it as null.
   */
  private StubAdSmallViewGoogleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView adSmallAvatar, @NonNull CardView adSmallAvatarCard,
      @NonNull TextView adSmallContent, @NonNull TextView adSmallDetail,
      @NonNull View adSmallDivider, @NonNull ImageView adSmallIcon, @NonNull ImageView adSmallMore,
      @NonNull TextView adSmallName, @NonNull TextView adSmallScore,
      @NonNull RatingBar adSmallStars, @NonNull ConstraintLayout adSmallTopContainer,
      @NonNull NativeAdView adSmallView, @NonNull FrameLayout itemAdViewSmallGoogle) {
    this.rootView = rootView;
    this.adSmallAvatar = adSmallAvatar;
    this.adSmallAvatarCard = adSmallAvatarCard;
    this.adSmallContent = adSmallContent;
    this.adSmallDetail = adSmallDetail;
    this.adSmallDivider = adSmallDivider;
    this.adSmallIcon = adSmallIcon;
    this.adSmallMore = adSmallMore;
    this.adSmallName = adSmallName;
    this.adSmallScore = adSmallScore;
    this.adSmallStars = adSmallStars;
    this.adSmallTopContainer = adSmallTopContainer;
    this.adSmallView = adSmallView;
    this.itemAdViewSmallGoogle = itemAdViewSmallGoogle;
  }

  /**
   * Returns the FrameLayout root typed as FrameLayout, not View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from XML are not applied until it is placed in a
   * container.
   */
  @NonNull
  public static StubAdSmallViewGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent is needed when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static StubAdSmallViewGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout params,
    // and the add happens just below, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.stub_ad_small_view_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in declaration order, from ad_small_avatar to ad_small_view. It returns a
   * binding only when all twelve are found and otherwise throws NullPointerException naming the
   * first missing one.
   */
  @NonNull
  public static StubAdSmallViewGoogleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it naming the view that was not
      // found.
      id = R.id.ad_small_avatar;
      ImageView adSmallAvatar = ViewBindings.findChildViewById(rootView, id);
      if (adSmallAvatar == null) {
        break missingId;
      }

      id = R.id.ad_small_avatar_card;
      CardView adSmallAvatarCard = ViewBindings.findChildViewById(rootView, id);
      if (adSmallAvatarCard == null) {
        break missingId;
      }

      id = R.id.ad_small_content;
      TextView adSmallContent = ViewBindings.findChildViewById(rootView, id);
      if (adSmallContent == null) {
        break missingId;
      }

      id = R.id.ad_small_detail;
      TextView adSmallDetail = ViewBindings.findChildViewById(rootView, id);
      if (adSmallDetail == null) {
        break missingId;
      }

      id = R.id.ad_small_divider;
      View adSmallDivider = ViewBindings.findChildViewById(rootView, id);
      if (adSmallDivider == null) {
        break missingId;
      }

      id = R.id.ad_small_icon;
      ImageView adSmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (adSmallIcon == null) {
        break missingId;
      }

      id = R.id.ad_small_more;
      ImageView adSmallMore = ViewBindings.findChildViewById(rootView, id);
      if (adSmallMore == null) {
        break missingId;
      }

      id = R.id.ad_small_name;
      TextView adSmallName = ViewBindings.findChildViewById(rootView, id);
      if (adSmallName == null) {
        break missingId;
      }

      id = R.id.ad_small_score;
      TextView adSmallScore = ViewBindings.findChildViewById(rootView, id);
      if (adSmallScore == null) {
        break missingId;
      }

      id = R.id.ad_small_stars;
      RatingBar adSmallStars = ViewBindings.findChildViewById(rootView, id);
      if (adSmallStars == null) {
        break missingId;
      }

      id = R.id.ad_small_top_container;
      ConstraintLayout adSmallTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (adSmallTopContainer == null) {
        break missingId;
      }

      id = R.id.ad_small_view;
      NativeAdView adSmallView = ViewBindings.findChildViewById(rootView, id);
      if (adSmallView == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root of another type throws ClassCastException here,
      // after every lookup has passed.
      FrameLayout itemAdViewSmallGoogle = (FrameLayout) rootView;

      // rootView fills both the private root and itemAdViewSmallGoogle.
      return new StubAdSmallViewGoogleBinding((FrameLayout) rootView, adSmallAvatar,
          adSmallAvatarCard, adSmallContent, adSmallDetail, adSmallDivider, adSmallIcon, adSmallMore,
          adSmallName, adSmallScore, adSmallStars, adSmallTopContainer, adSmallView,
          itemAdViewSmallGoogle);
    }
    // id still holds the failed lookup. For example, if ad_small_avatar is found but
    // ad_small_avatar_card is not, the name comes from R.id.ad_small_avatar_card.
    String missingId = rootView.getResources().getResourceName(id);
    // Fixed prefix plus the package:type/name string, so the error shows which view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
