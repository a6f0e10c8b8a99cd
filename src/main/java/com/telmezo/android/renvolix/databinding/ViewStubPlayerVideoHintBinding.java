/*
 * Binds the view_stub_player_video_hint layout, a RelativeLayout root that contains a
 * LottieAnimationView. bind looks up that one child by id and, if it is present, builds the
 * instance. inflate produces the tree and routes it through bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;

public final class ViewStubPlayerVideoHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView playerLottieView;

  @NonNull
  public final RelativeLayout playerVideoLayout;

  private ViewStubPlayerVideoHintBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView playerLottieView, @NonNull RelativeLayout playerVideoLayout) {
    this.rootView = rootView;
    this.playerLottieView = playerLottieView;
    // playerVideoLayout holds the root view itself, not a separate child.
    this.playerVideoLayout = playerVideoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubPlayerVideoHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubPlayerVideoHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only provides layout params, and attaching happens through addView
    // afterwards. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_stub_player_video_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubPlayerVideoHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This is the only lookup that can break out, so on failure id always names
      // player_lottie_view. The root cast after it runs only once the child is found.
      id = R.id.player_lottie_view;
      LottieAnimationView playerLottieView = ViewBindings.findChildViewById(rootView, id);
      if (playerLottieView == null) {
        break missingId;
      }

      RelativeLayout playerVideoLayout = (RelativeLayout) rootView;

      return new ViewStubPlayerVideoHintBinding((RelativeLayout) rootView, playerLottieView,
          playerVideoLayout);
    }
    // getResourceName turns the integer id into its full name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
