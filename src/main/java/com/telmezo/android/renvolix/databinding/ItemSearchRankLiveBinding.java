/*
 * Binds the item_search_rank_live layout, a ConstraintLayout with eight required children of
 * avatar, image, Lottie animation, text and linear-layout types. The two inflate overloads inflate
 * the layout and hand its root to bind, and bind resolves every child by id before calling the
 * private constructor. If any child cannot be found, bind throws instead of returning, so a
 * returned binding always has all eight fields set. All fields are final, so the references stay
 * fixed for the life of the binding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemSearchRankLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView searchRankLiveAvatar;

  @NonNull
  public final TextView searchRankLiveLabel;

  @NonNull
  public final ImageView searchRankLiveLogo;

  @NonNull
  public final LottieAnimationView searchRankLiveLogoLottie;

  @NonNull
  public final ImageView searchRankPlayAnim;

  @NonNull
  public final TextView searchRankRoomName;

  @NonNull
  public final TextView searchRankRoomType;

  @NonNull
  public final LinearLayout searchRankTags;

  private ItemSearchRankLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView searchRankLiveAvatar, @NonNull TextView searchRankLiveLabel,
      @NonNull ImageView searchRankLiveLogo,
      @NonNull LottieAnimationView searchRankLiveLogoLottie, @NonNull ImageView searchRankPlayAnim,
      @NonNull TextView searchRankRoomName, @NonNull TextView searchRankRoomType,
      @NonNull LinearLayout searchRankTags) {
    this.rootView = rootView;
    this.searchRankLiveAvatar = searchRankLiveAvatar;
    this.searchRankLiveLabel = searchRankLiveLabel;
    this.searchRankLiveLogo = searchRankLiveLogo;
    this.searchRankLiveLogoLottie = searchRankLiveLogoLottie;
    this.searchRankPlayAnim = searchRankPlayAnim;
    this.searchRankRoomName = searchRankRoomName;
    this.searchRankRoomType = searchRankRoomType;
    this.searchRankTags = searchRankTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returned as ConstraintLayout rather than View, so no cast is needed to reach
    // constraint-specific methods.
    return rootView;
  }

  @NonNull
  public static ItemSearchRankLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRankLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent is still used to create matching layout
    // params for the root.
    View root = inflater.inflate(R.layout.item_search_rank_live, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent at this point throws
      // NullPointerException, so callers must supply one in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRankLiveBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the failed id. The
    // lookups run in alphabetical id order, so when several views are absent the alphabetically
    // first one is the one reported.
    missingId: {
      id = R.id.search_rank_live_avatar;
      // ViewBindings.findChildViewById searches beneath rootView rather than matching rootView
      // itself, and the result is typed to the declared field type.
      AvatarView searchRankLiveAvatar = ViewBindings.findChildViewById(rootView, id);
      if (searchRankLiveAvatar == null) {
        break missingId;
      }

      id = R.id.search_rank_live_label;
      TextView searchRankLiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchRankLiveLabel == null) {
        break missingId;
      }

      id = R.id.search_rank_live_logo;
      ImageView searchRankLiveLogo = ViewBindings.findChildViewById(rootView, id);
      if (searchRankLiveLogo == null) {
        break missingId;
      }

      id = R.id.search_rank_live_logo_lottie;
      LottieAnimationView searchRankLiveLogoLottie = ViewBindings.findChildViewById(rootView, id);
      if (searchRankLiveLogoLottie == null) {
        break missingId;
      }

      id = R.id.search_rank_play_anim;
      ImageView searchRankPlayAnim = ViewBindings.findChildViewById(rootView, id);
      if (searchRankPlayAnim == null) {
        break missingId;
      }

      id = R.id.search_rank_room_name;
      TextView searchRankRoomName = ViewBindings.findChildViewById(rootView, id);
      if (searchRankRoomName == null) {
        break missingId;
      }

      id = R.id.search_rank_room_type;
      TextView searchRankRoomType = ViewBindings.findChildViewById(rootView, id);
      if (searchRankRoomType == null) {
        break missingId;
      }

      id = R.id.search_rank_tags;
      LinearLayout searchRankTags = ViewBindings.findChildViewById(rootView, id);
      if (searchRankTags == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast requires the root to be a
      // ConstraintLayout or throws ClassCastException.
      return new ItemSearchRankLiveBinding((ConstraintLayout) rootView, searchRankLiveAvatar,
          searchRankLiveLabel, searchRankLiveLogo, searchRankLiveLogoLottie, searchRankPlayAnim,
          searchRankRoomName, searchRankRoomType, searchRankTags);
    }
    // getResourceName maps the int id back to its package:type/entry name; for example, a layout
    // without the tag row would report the entry search_rank_tags.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means no caller ever receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
