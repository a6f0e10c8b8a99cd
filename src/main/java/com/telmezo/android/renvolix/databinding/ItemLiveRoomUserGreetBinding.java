/*
 * Binds item_live_room_user_greet by inflating it straight into a parent the caller supplies, then
 * reading the views back from that parent. As a result the binding's root is the parent, typed
 * only as View. No parentless inflate exists, so the layout is always attached on inflation. bind
 * resolves a frame, a rounded icon, two images and a name label in that order, and throws naming
 * the first one missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemLiveRoomUserGreetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flGreetDise;

  @NonNull
  public final RoundCornerImageView icon;

  @NonNull
  public final ImageView imageGreet;

  @NonNull
  public final ImageView ivLottieAnimation;

  @NonNull
  public final TextView tvName;

  private ItemLiveRoomUserGreetBinding(@NonNull View rootView, @NonNull FrameLayout flGreetDise,
      @NonNull RoundCornerImageView icon, @NonNull ImageView imageGreet,
      @NonNull ImageView ivLottieAnimation, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flGreetDise = flGreetDise;
    this.icon = icon;
    this.imageGreet = imageGreet;
    this.ivLottieAnimation = ivLottieAnimation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomUserGreetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is checked despite the annotation, because both the inflation and the lookups need a
    // real ViewGroup. A null argument fails here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload adds the new views to parent and returns parent, so the result is
    // dropped and bind searches from parent. Calling this method twice on the same parent adds the
    // views twice.
    inflater.inflate(R.layout.item_live_room_user_greet, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemLiveRoomUserGreetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups cover every descendant of rootView, not only views from this layout, and each id
    // takes the first match found.
    missingId: {
      id = R.id.fl_greet_dise;
      FrameLayout flGreetDise = ViewBindings.findChildViewById(rootView, id);
      if (flGreetDise == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundCornerImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image_greet;
      ImageView imageGreet = ViewBindings.findChildViewById(rootView, id);
      if (imageGreet == null) {
        break missingId;
      }

      id = R.id.iv_lottie_animation;
      ImageView ivLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivLottieAnimation == null) {
        break missingId;
      }

      // tv_name is resolved through com.telmezo.basic.R, not this package's R. Renaming it there
      // changes this lookup.
      id = com.telmezo.basic.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View containing these five ids can back this
      // binding, and getRoot returns it as given.
      return new ItemLiveRoomUserGreetBinding(rootView, flGreetDise, icon, imageGreet,
          ivLottieAnimation, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
