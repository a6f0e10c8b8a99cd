/*
 * Binds a native ad layout whose root is a FrameLayout and exposes its children as final fields,
 * including a MediaView and a NativeAdView from the Google Mobile Ads library. Both inflate
 * overloads create the view from the layout resource and then defer to bind. bind resolves each
 * child by id in a fixed order and builds the binding only when all twelve are found. Otherwise it
 * throws, naming the first absent id. The private constructor stores every reference once and
 * makes no further lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.telmezo.android.renvolix.R;

public final class StubAdBigViewGoogleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adBigAvatar;

  @NonNull
  public final CardView adBigCardview;

  @NonNull
  public final CardView adBigCardviewHeader;

  @NonNull
  public final TextView adBigContent;

  @NonNull
  public final TextView adBigDetail;

  @NonNull
  public final ImageView adBigIcon;

  /**
   * Ad media is shown through this MediaView, which bind requires to exist under the root like any
   * other child.
   */
  @NonNull
  public final MediaView adBigMedia;

  @NonNull
  public final ImageView adBigMore;

  @NonNull
  public final TextView adBigName;

  @NonNull
  public final TextView adBigScore;

  @NonNull
  public final RatingBar adBigStars;

  /**
   * Found by id beneath the root, so the NativeAdView sits inside the FrameLayout rather than
   * being the root.
   */
  @NonNull
  public final NativeAdView adBigView;

  /**
   * Holds the same object as rootView, because bind casts the root instead of searching for an id.
   */
  @NonNull
  public final FrameLayout itemAdViewBigGoogle;

  private StubAdBigViewGoogleBinding(@NonNull FrameLayout rootView, @NonNull ImageView adBigAvatar,
      @NonNull CardView adBigCardview, @NonNull CardView adBigCardviewHeader,
      @NonNull TextView adBigContent, @NonNull TextView adBigDetail, @NonNull ImageView adBigIcon,
      @NonNull MediaView adBigMedia, @NonNull ImageView adBigMore, @NonNull TextView adBigName,
      @NonNull TextView adBigScore, @NonNull RatingBar adBigStars,
      @NonNull NativeAdView adBigView, @NonNull FrameLayout itemAdViewBigGoogle) {
    this.rootView = rootView;
    this.adBigAvatar = adBigAvatar;
    this.adBigCardview = adBigCardview;
    this.adBigCardviewHeader = adBigCardviewHeader;
    this.adBigContent = adBigContent;
    this.adBigDetail = adBigDetail;
    this.adBigIcon = adBigIcon;
    this.adBigMedia = adBigMedia;
    this.adBigMore = adBigMore;
    this.adBigName = adBigName;
    this.adBigScore = adBigScore;
    this.adBigStars = adBigStars;
    this.adBigView = adBigView;
    this.itemAdViewBigGoogle = itemAdViewBigGoogle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubAdBigViewGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the returned root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubAdBigViewGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params. The add happens
    // in the next step, and a true attachToParent needs a non-null parent to avoid a
    // NullPointerException.
    View root = inflater.inflate(R.layout.stub_ad_big_view_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubAdBigViewGoogleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // The lookups follow field order, and the first null stops the rest. For example, if the media
    // and the stars are both absent, only the media's id is reported.
    missingId: {
      id = R.id.ad_big_avatar;
      ImageView adBigAvatar = ViewBindings.findChildViewById(rootView, id);
      if (adBigAvatar == null) {
        break missingId;
      }

      id = R.id.ad_big_cardview;
      CardView adBigCardview = ViewBindings.findChildViewById(rootView, id);
      if (adBigCardview == null) {
        break missingId;
      }

      id = R.id.ad_big_cardview_header;
      CardView adBigCardviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (adBigCardviewHeader == null) {
        break missingId;
      }

      id = R.id.ad_big_content;
      TextView adBigContent = ViewBindings.findChildViewById(rootView, id);
      if (adBigContent == null) {
        break missingId;
      }

      id = R.id.ad_big_detail;
      TextView adBigDetail = ViewBindings.findChildViewById(rootView, id);
      if (adBigDetail == null) {
        break missingId;
      }

      id = R.id.ad_big_icon;
      ImageView adBigIcon = ViewBindings.findChildViewById(rootView, id);
      if (adBigIcon == null) {
        break missingId;
      }

      id = R.id.ad_big_media;
      // The variable's type drives the generic cast in the lookup. A child with this id but
      // another class throws ClassCastException instead of breaking out.
      MediaView adBigMedia = ViewBindings.findChildViewById(rootView, id);
      if (adBigMedia == null) {
        break missingId;
      }

      id = R.id.ad_big_more;
      ImageView adBigMore = ViewBindings.findChildViewById(rootView, id);
      if (adBigMore == null) {
        break missingId;
      }

      id = R.id.ad_big_name;
      TextView adBigName = ViewBindings.findChildViewById(rootView, id);
      if (adBigName == null) {
        break missingId;
      }

      id = R.id.ad_big_score;
      TextView adBigScore = ViewBindings.findChildViewById(rootView, id);
      if (adBigScore == null) {
        break missingId;
      }

      id = R.id.ad_big_stars;
      RatingBar adBigStars = ViewBindings.findChildViewById(rootView, id);
      if (adBigStars == null) {
        break missingId;
      }

      // The ad view container is the last child checked, so a miss here means every other child
      // was found.
      id = R.id.ad_big_view;
      NativeAdView adBigView = ViewBindings.findChildViewById(rootView, id);
      if (adBigView == null) {
        break missingId;
      }

      // An unchecked cast: a root that is not a FrameLayout throws ClassCastException only after
      // all twelve lookups pass.
      FrameLayout itemAdViewBigGoogle = (FrameLayout) rootView;

      return new StubAdBigViewGoogleBinding((FrameLayout) rootView, adBigAvatar, adBigCardview,
          adBigCardviewHeader, adBigContent, adBigDetail, adBigIcon, adBigMedia, adBigMore, adBigName,
          adBigScore, adBigStars, adBigView, itemAdViewBigGoogle);
    }
    // Converts the id left by the failed lookup into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
