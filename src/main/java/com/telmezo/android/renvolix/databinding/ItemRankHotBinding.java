/*
 * Binds a RelativeLayout-rooted layout from R.layout.item_rank_hot holding an AvatarView, two
 * ImageViews, a LottieAnimationView, a UserMarkWidgetViewGroup and three TextViews. inflate builds
 * the tree and hands it to bind. bind resolves the eight children by id in a fixed order and
 * constructs the binding only when every one is present. The first absent id stops the remaining
 * lookups and is reported in a NullPointerException. After that, callers use the public final
 * fields and getRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class ItemRankHotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final ImageView imgRank;

  /**
   * Typed exactly as the Lottie LottieAnimationView, so a view with R.id.lottie_view of any other
   * class makes bind throw ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final UserMarkWidgetViewGroup name;

  @NonNull
  public final TextView txtHot;

  @NonNull
  public final TextView txtLiving;

  @NonNull
  public final TextView txtRank;

  /**
   * Arguments arrive in the order bind resolves them. imgFollow and imgRank share a type, as do
   * txtHot, txtLiving and txtRank, so transposing any of those arguments still compiles.
   */
  private ItemRankHotBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView avatarView,
      @NonNull ImageView imgFollow, @NonNull ImageView imgRank,
      @NonNull LottieAnimationView lottieView, @NonNull UserMarkWidgetViewGroup name,
      @NonNull TextView txtHot, @NonNull TextView txtLiving, @NonNull TextView txtRank) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgFollow = imgFollow;
    this.imgRank = imgRank;
    this.lottieView = lottieView;
    this.name = name;
    this.txtHot = txtHot;
    this.txtLiving = txtLiving;
    this.txtRank = txtRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and the view is attached below only on
    // request. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rank_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankHotBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search. Example: if txt_living is absent, avatarView through
    // txtHot are found, then the break leaves id at R.id.txt_living and txt_rank is never
    // searched.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.img_follow;
      ImageView imgFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.img_rank;
      ImageView imgRank = ViewBindings.findChildViewById(rootView, id);
      if (imgRank == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.name;
      UserMarkWidgetViewGroup name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.txt_hot;
      TextView txtHot = ViewBindings.findChildViewById(rootView, id);
      if (txtHot == null) {
        break missingId;
      }

      id = R.id.txt_living;
      TextView txtLiving = ViewBindings.findChildViewById(rootView, id);
      if (txtLiving == null) {
        break missingId;
      }

      id = R.id.txt_rank;
      TextView txtRank = ViewBindings.findChildViewById(rootView, id);
      if (txtRank == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemRankHotBinding((RelativeLayout) rootView, avatarView, imgFollow, imgRank,
          lottieView, name, txtHot, txtLiving, txtRank);
    }
    // The name is resolved through rootView's Resources, so in the example above the message ends
    // with id/txt_living.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
