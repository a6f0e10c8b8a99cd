/*
 * Binds the stub_profile_live_room layout: a ConstraintLayout root with four required children,
 * namely a background view, a Lottie animation, a label text and a right-hand image. inflate
 * builds the tree and hands it to bind. bind casts the root and looks up each child by id in a
 * fixed order. It builds the binding only if all four are found, and otherwise throws for the
 * first one missing.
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

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;

public final class StubProfileLiveRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout profileLiveRoomContainer;

  @NonNull
  public final View profileLiveRoomLabelBg;

  @NonNull
  public final LottieAnimationView profileLiveRoomLabelLottie;

  @NonNull
  public final TextView profileLiveRoomLabelTxt;

  @NonNull
  public final ImageView profileLiveRoomRight;

  private StubProfileLiveRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout profileLiveRoomContainer, @NonNull View profileLiveRoomLabelBg,
      @NonNull LottieAnimationView profileLiveRoomLabelLottie,
      @NonNull TextView profileLiveRoomLabelTxt, @NonNull ImageView profileLiveRoomRight) {
    this.rootView = rootView;
    this.profileLiveRoomContainer = profileLiveRoomContainer;
    this.profileLiveRoomLabelBg = profileLiveRoomLabelBg;
    this.profileLiveRoomLabelLottie = profileLiveRoomLabelLottie;
    this.profileLiveRoomLabelTxt = profileLiveRoomLabelTxt;
    this.profileLiveRoomRight = profileLiveRoomRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubProfileLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubProfileLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params from parent; addView below
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.stub_profile_live_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubProfileLiveRoomBinding bind(@NonNull View rootView) {
    // id of the first required child that could not be found
    int id;
    // Each failed lookup stores its id and breaks out of this block, so only the first absent
    // child in lookup order is reported; for example, if both the lottie and the right image are
    // absent, the message names profile_live_room_label_lottie.
    missingId: {
      // The root is cast rather than looked up, so the container field and rootView are one
      // object; a root of another type throws ClassCastException here.
      ConstraintLayout profileLiveRoomContainer = (ConstraintLayout) rootView;

      View profileLiveRoomLabelBg = ViewBindings.findChildViewById(rootView, R.id.profile_live_room_label_bg);
      if (profileLiveRoomLabelBg == null) {
        id = R.id.profile_live_room_label_bg;
        break missingId;
      }

      LottieAnimationView profileLiveRoomLabelLottie = ViewBindings.findChildViewById(rootView, R.id.profile_live_room_label_lottie);
      if (profileLiveRoomLabelLottie == null) {
        id = R.id.profile_live_room_label_lottie;
        break missingId;
      }

      TextView profileLiveRoomLabelTxt = ViewBindings.findChildViewById(rootView, R.id.profile_live_room_label_txt);
      if (profileLiveRoomLabelTxt == null) {
        id = R.id.profile_live_room_label_txt;
        break missingId;
      }

      ImageView profileLiveRoomRight = ViewBindings.findChildViewById(rootView, R.id.profile_live_room_right);
      if (profileLiveRoomRight == null) {
        id = R.id.profile_live_room_right;
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new StubProfileLiveRoomBinding((ConstraintLayout) rootView, profileLiveRoomContainer,
          profileLiveRoomLabelBg, profileLiveRoomLabelLottie, profileLiveRoomLabelTxt,
          profileLiveRoomRight);
    }
    // getResourceName turns the stored int id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
