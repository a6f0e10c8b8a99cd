/*
 * Binds an inflated native ad layout whose root is a NativeAdLayout, and exposes that root plus
 * ten child widgets as final fields. Both inflate methods inflate the layout and hand its root to
 * bind. bind looks up each child by ID in a fixed order. If any lookup comes back null, it throws
 * a NullPointerException naming that ID, so a binding object only exists with every view present.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.telmezo.android.renvolix.R;

public final class ViewStubImmersiveFacebookBinding implements ViewBinding {
  @NonNull
  private final NativeAdLayout rootView;

  @NonNull
  public final ImageView adAvatarFacebook;

  @NonNull
  public final LinearLayout adChoicescontainerFacebook;

  @NonNull
  public final TextView adContentFacebook;

  @NonNull
  public final TextView adDetailFacebook;

  @NonNull
  public final TextView adIconFacebook;

  @NonNull
  public final MediaView adMediaFacebook;

  @NonNull
  public final TextView adNameFacebook;

  /**
   * This field is not filled by a child lookup: bind casts the root view into it, so it aliases
   * rootView.
   */
  @NonNull
  public final NativeAdLayout adViewFacebook;

  @NonNull
  public final ConstraintLayout contentFacebook;

  @NonNull
  public final View placeholder1;

  @NonNull
  public final TextView tvGuideVipHint;

  /**
   * The constructor is private, so bind is the only caller, and every argument has already passed
   * a null check or is the root itself.
   */
  private ViewStubImmersiveFacebookBinding(@NonNull NativeAdLayout rootView,
      @NonNull ImageView adAvatarFacebook, @NonNull LinearLayout adChoicescontainerFacebook,
      @NonNull TextView adContentFacebook, @NonNull TextView adDetailFacebook,
      @NonNull TextView adIconFacebook, @NonNull MediaView adMediaFacebook,
      @NonNull TextView adNameFacebook, @NonNull NativeAdLayout adViewFacebook,
      @NonNull ConstraintLayout contentFacebook, @NonNull View placeholder1,
      @NonNull TextView tvGuideVipHint) {
    this.rootView = rootView;
    this.adAvatarFacebook = adAvatarFacebook;
    this.adChoicescontainerFacebook = adChoicescontainerFacebook;
    this.adContentFacebook = adContentFacebook;
    this.adDetailFacebook = adDetailFacebook;
    this.adIconFacebook = adIconFacebook;
    this.adMediaFacebook = adMediaFacebook;
    this.adNameFacebook = adNameFacebook;
    this.adViewFacebook = adViewFacebook;
    this.contentFacebook = contentFacebook;
    this.placeholder1 = placeholder1;
    this.tvGuideVipHint = tvGuideVipHint;
  }

  @Override
  @NonNull
  public NativeAdLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubImmersiveFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached, so the
    // caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubImmersiveFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so that inflate returns the layout's own root rather than the
    // parent; a given parent only supplies layout params. Passing true would hand the parent to
    // bind, and its cast to NativeAdLayout would fail.
    View root = inflater.inflate(R.layout.view_stub_immersive_facebook, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubImmersiveFacebookBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was not found,
    // and only a full set of views reaches the return inside it. Lookups run in a fixed order, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.adAvatarFacebook;
      ImageView adAvatarFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adAvatarFacebook == null) {
        break missingId;
      }

      id = R.id.adChoicescontainerFacebook;
      LinearLayout adChoicescontainerFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adChoicescontainerFacebook == null) {
        break missingId;
      }

      id = R.id.adContentFacebook;
      TextView adContentFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adContentFacebook == null) {
        break missingId;
      }

      id = R.id.adDetailFacebook;
      TextView adDetailFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adDetailFacebook == null) {
        break missingId;
      }

      id = R.id.adIconFacebook;
      TextView adIconFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adIconFacebook == null) {
        break missingId;
      }

      id = R.id.adMediaFacebook;
      MediaView adMediaFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adMediaFacebook == null) {
        break missingId;
      }

      id = R.id.adNameFacebook;
      TextView adNameFacebook = ViewBindings.findChildViewById(rootView, id);
      if (adNameFacebook == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root is taken by cast
      // instead; a root of any other type throws ClassCastException.
      NativeAdLayout adViewFacebook = (NativeAdLayout) rootView;

      id = R.id.contentFacebook;
      ConstraintLayout contentFacebook = ViewBindings.findChildViewById(rootView, id);
      if (contentFacebook == null) {
        break missingId;
      }

      id = R.id.placeholder_1;
      View placeholder1 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder1 == null) {
        break missingId;
      }

      id = R.id.tvGuideVipHint;
      TextView tvGuideVipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideVipHint == null) {
        break missingId;
      }

      return new ViewStubImmersiveFacebookBinding((NativeAdLayout) rootView, adAvatarFacebook,
          adChoicescontainerFacebook, adContentFacebook, adDetailFacebook, adIconFacebook,
          adMediaFacebook, adNameFacebook, adViewFacebook, contentFacebook, placeholder1,
          tvGuideVipHint);
    }
    // For example, if adContentFacebook is absent, id is R.id.adContentFacebook, and
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
