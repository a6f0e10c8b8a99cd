/*
 * Holds references to the three child views of the item_user_in_ktv_social_mic_request layout: two
 * images and a status label. The inflate overloads inflate the layout and pass its root to bind,
 * which looks up each child by id and returns a holder only when all three are found, otherwise
 * throwing with the missing id's name.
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

public final class ItemUserInKtvSocialMicRequestBinding implements ViewBinding {
  /**
   * The layout's root, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView micRequest;

  @NonNull
  public final ImageView micRequestBg;

  @NonNull
  public final TextView micRequestStatus;

  private ItemUserInKtvSocialMicRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView micRequest, @NonNull ImageView micRequestBg,
      @NonNull TextView micRequestStatus) {
    this.rootView = rootView;
    this.micRequest = micRequest;
    this.micRequestBg = micRequestBg;
    this.micRequestStatus = micRequestStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInKtvSocialMicRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout_ attributes are not turned into layout params
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInKtvSocialMicRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root, not the parent, is returned and bound; attaching happens
    // below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_user_in_ktv_social_mic_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInKtvSocialMicRequestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: if mic_request and mic_request_bg exist but mic_request_status does not, id holds
    // the mic_request_status id at the break.
    missingId: {
      id = R.id.mic_request;
      ImageView micRequest = ViewBindings.findChildViewById(rootView, id);
      if (micRequest == null) {
        break missingId;
      }

      id = R.id.mic_request_bg;
      ImageView micRequestBg = ViewBindings.findChildViewById(rootView, id);
      if (micRequestBg == null) {
        break missingId;
      }

      id = R.id.mic_request_status;
      TextView micRequestStatus = ViewBindings.findChildViewById(rootView, id);
      if (micRequestStatus == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new ItemUserInKtvSocialMicRequestBinding((ConstraintLayout) rootView, micRequest,
          micRequestBg, micRequestStatus);
    }
    // The id kept from the failed lookup is turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
