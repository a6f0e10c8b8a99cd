/*
 * Binds a native ad layout whose root is a FrameLayout and exposes its ad parts as final fields:
 * avatar, card views, choices container, texts, icon, menu image, rating bar and the
 * NativeAdLayout from the Facebook ads library. The inflate overloads create the view from its
 * layout resource and hand it to bind. bind resolves every child by id in a fixed order and either
 * returns a complete binding or throws on the first missing child. The field assignments happen
 * once in the private constructor, so the fields stay tied to the views found by that single bind
 * call.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.NativeAdLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class StubAdBigViewFacebookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView adBigAvatarFacebook;

  @NonNull
  public final CardView adBigCardviewFacebook;

  @NonNull
  public final CardView adBigCardviewHeaderFacebook;

  @NonNull
  public final LinearLayout adBigChoicescontainerFacebook;

  @NonNull
  public final TextView adBigContentFacebook;

  @NonNull
  public final TextView adBigDetailFacebook;

  @NonNull
  public final ImageView adBigIconFacebook;

  @NonNull
  public final ImageView adBigMoreFacebook;

  @NonNull
  public final TextView adBigNameFacebook;

  @NonNull
  public final TextView adBigScoreFacebook;

  @NonNull
  public final RatingBar adBigStarsFacebook;

  /**
   * Found by id beneath the root, so the NativeAdLayout is a descendant of the FrameLayout, not
   * the root itself.
   */
  @NonNull
  public final NativeAdLayout adBigViewFacebook;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by looking up
   * an id.
   */
  @NonNull
  public final FrameLayout itemAdViewBigFacebook;

  private StubAdBigViewFacebookBinding(@NonNull FrameLayout rootView,
      @NonNull RoundCornerImageView adBigAvatarFacebook, @NonNull CardView adBigCardviewFacebook,
      @NonNull CardView adBigCardviewHeaderFacebook,
      @NonNull LinearLayout adBigChoicescontainerFacebook,
      @NonNull TextView adBigContentFacebook, @NonNull TextView adBigDetailFacebook,
      @NonNull ImageView adBigIconFacebook, @NonNull ImageView adBigMoreFacebook,
      @NonNull TextView adBigNameFacebook, @NonNull TextView adBigScoreFacebook,
      @NonNull RatingBar adBigStarsFacebook, @NonNull NativeAdLayout adBigViewFacebook,
      @NonNull FrameLayout itemAdViewBigFacebook) {
    this.rootView = rootView;
    this.adBigAvatarFacebook = adBigAvatarFacebook;
    this.adBigCardviewFacebook = adBigCardviewFacebook;
    this.adBigCardviewHeaderFacebook = adBigCardviewHeaderFacebook;
    this.adBigChoicescontainerFacebook = adBigChoicescontainerFacebook;
    this.adBigContentFacebook = adBigContentFacebook;
    this.adBigDetailFacebook = adBigDetailFacebook;
    this.adBigIconFacebook = adBigIconFacebook;
    this.adBigMoreFacebook = adBigMoreFacebook;
    this.adBigNameFacebook = adBigNameFacebook;
    this.adBigScoreFacebook = adBigScoreFacebook;
    this.adBigStarsFacebook = adBigStarsFacebook;
    this.adBigViewFacebook = adBigViewFacebook;
    this.itemAdViewBigFacebook = itemAdViewBigFacebook;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubAdBigViewFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent, and the caller
    // must attach it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubAdBigViewFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so it can build matching layout params. Attaching happens
    // in the next step, and a true attachToParent with a null parent throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.stub_ad_big_view_facebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubAdBigViewFacebookBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Twelve lookups run in field order, and the first null ends the search. For example, a layout
    // missing both the avatar and the stars reports only the avatar's id.
    missingId: {
      id = R.id.ad_big_avatar_Facebook;
      // The generic lookup takes its type from the variable. A view with this id but a different
      // class throws ClassCastException here instead of producing a null.
      RoundCornerImageView adBigAvatarFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adBigAvatarFacebook == null) {
        break missingId;
      }

      id = R.id.ad_big_cardview_Facebook;
      CardView adBigCardviewFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adBigCardviewFacebook == null) {
        break missingId;
      }

      id = R.id.ad_big_cardview_header_Facebook;
      CardView adBigCardviewHeaderFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adBigCardviewHeaderFacebook == null) {
        break missingId;
      }

      id = R.id.ad_big_choicescontainer_Facebook;
      LinearLayout adBigChoicescontainerFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adBigChoicescontainerFacebook == null) {
        break missingId;
      }

      id = R.id.ad_big_content_Facebook;
      TextView adBigContentFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adBigContentFacebook == null) {
        break missingId;
      }

      id = R.id.ad_big_detail_Facebook;
      TextView adBigDetailFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adBigDetailFacebook == null) {
        break missingId;
      }

      id = R.id.ad_big_icon_Facebook;
      ImageView adBigIconFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adBigIconFacebook == null) {
        break missingId;
      }

      id = R.id.ad_big_more_Facebook;
      ImageView adBigMoreFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adBigMoreFacebook == null) {
        break missingId;
      }

      id = R.id.ad_big_name_Facebook;
      TextView adBigNameFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adBigNameFacebook == null) {
        break missingId;
      }

      id = R.id.ad_big_score_Facebook;
      TextView adBigScoreFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adBigScoreFacebook == null) {
        break missingId;
      }

      id = R.id.ad_big_stars_Facebook;
      RatingBar adBigStarsFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adBigStarsFacebook == null) {
        break missingId;
      }

      id = R.id.ad_big_view_Facebook;
      // The native ad container is looked up last among the children. If it is absent, every
      // earlier child has already been checked.
      NativeAdLayout adBigViewFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adBigViewFacebook == null) {
        break missingId;
      }

      // Cast without a check: a root that is not a FrameLayout throws ClassCastException only
      // after all twelve lookups succeed.
      FrameLayout itemAdViewBigFacebook = (FrameLayout) rootView;

      return new StubAdBigViewFacebookBinding((FrameLayout) rootView, adBigAvatarFacebook,
          adBigCardviewFacebook, adBigCardviewHeaderFacebook, adBigChoicescontainerFacebook,
          adBigContentFacebook, adBigDetailFacebook, adBigIconFacebook, adBigMoreFacebook,
          adBigNameFacebook, adBigScoreFacebook, adBigStarsFacebook, adBigViewFacebook,
          itemAdViewBigFacebook);
    }
    // getResourceName turns the numeric id left in id into its full package, type and entry name,
    // so the message can name the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
