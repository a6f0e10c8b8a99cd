/*
 * Binds a layout whose RelativeLayout root holds a RoundCornerImageView, a LinearLayout, a Lottie
 * animation view and a TextView, all found by ID, with the root also exposed as layoutLive.
 * inflate creates the view tree and passes its root to bind. bind throws a NullPointerException
 * naming the first child it cannot find, so every field of a returned binding is non-null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ViewStubLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView imgLive;

  /**
   * This is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout layoutLive;

  @NonNull
  public final LinearLayout layoutLiveAnim;

  @NonNull
  public final LottieAnimationView liveAnimate;

  @NonNull
  public final TextView txtLiveTitle;

  /**
   * The constructor is private, and bind is its only caller.
   */
  private ViewStubLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView imgLive, @NonNull RelativeLayout layoutLive,
      @NonNull LinearLayout layoutLiveAnim, @NonNull LottieAnimationView liveAnimate,
      @NonNull TextView txtLiveTitle) {
    this.rootView = rootView;
    this.imgLive = imgLive;
    this.layoutLive = layoutLive;
    this.layoutLiveAnim = layoutLiveAnim;
    this.liveAnimate = liveAnimate;
    this.txtLiveTitle = txtLiveTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate, so the returned view stays the layout root that
    // bind casts. Attachment happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_stub_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubLiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgLive;
      RoundCornerImageView imgLive = ViewBindings.findChildViewById(rootView, id);
      if (imgLive == null) {
        break missingId;
      }

      // The root comes by cast because findChildViewById looks only at descendants. imgLive is
      // checked before this, so a missing imgLive is reported even when the root type is wrong.
      RelativeLayout layoutLive = (RelativeLayout) rootView;

      id = R.id.layoutLiveAnim;
      LinearLayout layoutLiveAnim = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveAnim == null) {
        break missingId;
      }

      id = R.id.liveAnimate;
      LottieAnimationView liveAnimate = ViewBindings.findChildViewById(rootView, id);
      if (liveAnimate == null) {
        break missingId;
      }

      id = R.id.txtLiveTitle;
      TextView txtLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveTitle == null) {
        break missingId;
      }

      return new ViewStubLiveBinding((RelativeLayout) rootView, imgLive, layoutLive, layoutLiveAnim,
          liveAnimate, txtLiveTitle);
    }
    // For example, if liveAnimate is missing, id holds R.id.liveAnimate, and its resource name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
