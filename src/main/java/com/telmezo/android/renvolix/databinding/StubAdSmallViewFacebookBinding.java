/*
 * Wraps the small native ad card built for the Facebook ad SDK and exposes its views as typed
 * final fields, so callers can fill them in without repeated id lookups. inflate builds
 * R.layout.stub_ad_small_view_facebook and hands its root to bind, or bind can be called on a view
 * that is already inflated. bind resolves thirteen child ids in a fixed order and stops at the
 * first one it cannot find, throwing with that id's resource name. A returned binding therefore
 * holds no null fields, and its FrameLayout root is stored twice, as rootView and
 * itemAdViewSmallFacebook.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.NativeAdLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class StubAdSmallViewFacebookBinding implements ViewBinding {
  /**
   * The same object as itemAdViewSmallFacebook. It stays private and is reached through getRoot,
   * which returns it typed as a FrameLayout rather than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView adSmallAvatarCardFacebook;

  @NonNull
  public final RoundCornerImageView adSmallAvatarFacebook;

  @NonNull
  public final LinearLayout adSmallChoicescontainerFacebook;

  @NonNull
  public final TextView adSmallContentFacebook;

  @NonNull
  public final TextView adSmallDetailFacebook;

  @NonNull
  public final View adSmallDividerFacebook;

  @NonNull
  public final ImageView adSmallIconFacebook;

  @NonNull
  public final ImageView adSmallMoreFacebook;

  @NonNull
  public final TextView adSmallNameFacebook;

  @NonNull
  public final TextView adSmallScoreFacebook;

  @NonNull
  public final RatingBar adSmallStarsFacebook;

  @NonNull
  public final ConstraintLayout adSmallTopContainerFacebook;

  /**
   * The ad SDK's NativeAdLayout, found inside the root. It is the last lookup in bind, so when
   * several ids are missing the error names an earlier one, not this.
   */
  @NonNull
  public final NativeAdLayout adSmallViewFacebook;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot() return
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout itemAdViewSmallFacebook;

  /**
   * Private, so instances come only from bind, which has already resolved every argument to a
   * non-null view. The constructor only stores them.
   */
  private StubAdSmallViewFacebookBinding(@NonNull FrameLayout rootView,
      @NonNull CardView adSmallAvatarCardFacebook,
      @NonNull RoundCornerImageView adSmallAvatarFacebook,
      @NonNull LinearLayout adSmallChoicescontainerFacebook,
      @NonNull TextView adSmallContentFacebook, @NonNull TextView adSmallDetailFacebook,
      @NonNull View adSmallDividerFacebook, @NonNull ImageView adSmallIconFacebook,
      @NonNull ImageView adSmallMoreFacebook, @NonNull TextView adSmallNameFacebook,
      @NonNull TextView adSmallScoreFacebook, @NonNull RatingBar adSmallStarsFacebook,
      @NonNull ConstraintLayout adSmallTopContainerFacebook,
      @NonNull NativeAdLayout adSmallViewFacebook, @NonNull FrameLayout itemAdViewSmallFacebook) {
    this.rootView = rootView;
    this.adSmallAvatarCardFacebook = adSmallAvatarCardFacebook;
    this.adSmallAvatarFacebook = adSmallAvatarFacebook;
    this.adSmallChoicescontainerFacebook = adSmallChoicescontainerFacebook;
    this.adSmallContentFacebook = adSmallContentFacebook;
    this.adSmallDetailFacebook = adSmallDetailFacebook;
    this.adSmallDividerFacebook = adSmallDividerFacebook;
    this.adSmallIconFacebook = adSmallIconFacebook;
    this.adSmallMoreFacebook = adSmallMoreFacebook;
    this.adSmallNameFacebook = adSmallNameFacebook;
    this.adSmallScoreFacebook = adSmallScoreFacebook;
    this.adSmallStarsFacebook = adSmallStarsFacebook;
    this.adSmallTopContainerFacebook = adSmallTopContainerFacebook;
    this.adSmallViewFacebook = adSmallViewFacebook;
    this.itemAdViewSmallFacebook = itemAdViewSmallFacebook;
  }

  /**
   * Returns the FrameLayout passed to bind, narrowing the ViewBinding return type from View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so LayoutInflater ignores the layout_ attributes on
   * the root until it is added to a container.
   */
  @NonNull
  public static StubAdSmallViewFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static StubAdSmallViewFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater turn the root's layout_
    // attributes into params for that parent without adding the view. Adding it is a separate
    // step, so bind gets the same root either way.
    View root = inflater.inflate(R.layout.stub_ad_small_view_facebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in declaration order, from ad_small_avatar_card_facebook to
   * ad_small_view_facebook, and returns only when all of them are found. A missing view makes it
   * throw NullPointerException naming that resource, so callers can rely on every field being
   * non-null.
   */
  @NonNull
  public static StubAdSmallViewFacebookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was not found.
      id = R.id.ad_small_avatar_card_facebook;
      // findChildViewById searches the root's descendants, so an id carried by rootView itself
      // would not match here.
      CardView adSmallAvatarCardFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adSmallAvatarCardFacebook == null) {
        break missingId;
      }

      id = R.id.ad_small_avatar_facebook;
      RoundCornerImageView adSmallAvatarFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adSmallAvatarFacebook == null) {
        break missingId;
      }

      id = R.id.ad_small_choicescontainer_facebook;
      LinearLayout adSmallChoicescontainerFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adSmallChoicescontainerFacebook == null) {
        break missingId;
      }

      id = R.id.ad_small_content_facebook;
      TextView adSmallContentFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adSmallContentFacebook == null) {
        break missingId;
      }

      id = R.id.ad_small_detail_facebook;
      TextView adSmallDetailFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adSmallDetailFacebook == null) {
        break missingId;
      }

      id = R.id.ad_small_divider_facebook;
      View adSmallDividerFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adSmallDividerFacebook == null) {
        break missingId;
      }

      id = R.id.ad_small_icon_facebook;
      ImageView adSmallIconFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adSmallIconFacebook == null) {
        break missingId;
      }

      id = R.id.ad_small_more_facebook;
      ImageView adSmallMoreFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adSmallMoreFacebook == null) {
        break missingId;
      }

      id = R.id.ad_small_name_facebook;
      TextView adSmallNameFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adSmallNameFacebook == null) {
        break missingId;
      }

      id = R.id.ad_small_score_facebook;
      TextView adSmallScoreFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adSmallScoreFacebook == null) {
        break missingId;
      }

      id = R.id.ad_small_stars_facebook;
      RatingBar adSmallStarsFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adSmallStarsFacebook == null) {
        break missingId;
      }

      id = R.id.ad_small_top_container_facebook;
      ConstraintLayout adSmallTopContainerFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adSmallTopContainerFacebook == null) {
        break missingId;
      }

      id = R.id.ad_small_view_facebook;
      NativeAdLayout adSmallViewFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adSmallViewFacebook == null) {
        break missingId;
      }

      // A cast, not a lookup, because this field is the root itself. A root that is not a
      // FrameLayout fails with ClassCastException here, after all thirteen lookups have passed.
      FrameLayout itemAdViewSmallFacebook = (FrameLayout) rootView;

      // rootView is passed twice, once as the private root and once as itemAdViewSmallFacebook.
      return new StubAdSmallViewFacebookBinding((FrameLayout) rootView, adSmallAvatarCardFacebook,
          adSmallAvatarFacebook, adSmallChoicescontainerFacebook, adSmallContentFacebook,
          adSmallDetailFacebook, adSmallDividerFacebook, adSmallIconFacebook, adSmallMoreFacebook,
          adSmallNameFacebook, adSmallScoreFacebook, adSmallStarsFacebook, adSmallTopContainerFacebook,
          adSmallViewFacebook, itemAdViewSmallFacebook);
    }
    // Reached only through a break, so id holds the value set just before the failed lookup. For
    // example, if the card and the avatar are found but the choices container is not, id is
    // R.id.ad_small_choicescontainer_facebook, and getResourceName returns its package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name, so the error identifies
    // which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
