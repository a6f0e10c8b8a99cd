/*
 * Binds item_search_hot_live, a ConstraintLayout root with five required children: an AvatarView,
 * a plain background View, a LottieAnimationView and two TextViews. inflate builds the tree from
 * the layout and passes it to bind. bind resolves the five ids in a fixed order and constructs the
 * binding only when all of them are found. The first absent id ends the search and becomes the
 * message of a NullPointerException.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemSearchHotLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView searchHotLiveRecAvatar;

  /**
   * Declared as plain View, so any view class under search_hot_live_rec_bg satisfies bind. The
   * other fields need their exact class or a subclass.
   */
  @NonNull
  public final View searchHotLiveRecBg;

  /**
   * A type from the Lottie library. The layout element under this id must be a LottieAnimationView
   * or a subclass of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView searchHotLiveRecLottie;

  @NonNull
  public final TextView searchHotLiveRecLottieTxt;

  @NonNull
  public final TextView searchHotLiveRecName;

  private ItemSearchHotLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView searchHotLiveRecAvatar, @NonNull View searchHotLiveRecBg,
      @NonNull LottieAnimationView searchHotLiveRecLottie,
      @NonNull TextView searchHotLiveRecLottieTxt, @NonNull TextView searchHotLiveRecName) {
    this.rootView = rootView;
    this.searchHotLiveRecAvatar = searchHotLiveRecAvatar;
    this.searchHotLiveRecBg = searchHotLiveRecBg;
    this.searchHotLiveRecLottie = searchHotLiveRecLottie;
    this.searchHotLiveRecLottieTxt = searchHotLiveRecLottieTxt;
    this.searchHotLiveRecName = searchHotLiveRecName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHotLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHotLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the ConstraintLayout root, not the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_search_hot_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHotLiveBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.search_hot_live_rec_avatar;
      AvatarView searchHotLiveRecAvatar = ViewBindings.findChildViewById(rootView, id);
      if (searchHotLiveRecAvatar == null) {
        break missingId;
      }

      id = R.id.search_hot_live_rec_bg;
      View searchHotLiveRecBg = ViewBindings.findChildViewById(rootView, id);
      if (searchHotLiveRecBg == null) {
        break missingId;
      }

      id = R.id.search_hot_live_rec_lottie;
      LottieAnimationView searchHotLiveRecLottie = ViewBindings.findChildViewById(rootView, id);
      if (searchHotLiveRecLottie == null) {
        break missingId;
      }

      id = R.id.search_hot_live_rec_lottie_txt;
      TextView searchHotLiveRecLottieTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchHotLiveRecLottieTxt == null) {
        break missingId;
      }

      id = R.id.search_hot_live_rec_name;
      TextView searchHotLiveRecName = ViewBindings.findChildViewById(rootView, id);
      if (searchHotLiveRecName == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after all five lookups, so a wrong root type is
      // reported only once every child has been found.
      return new ItemSearchHotLiveBinding((ConstraintLayout) rootView, searchHotLiveRecAvatar,
          searchHotLiveRecBg, searchHotLiveRecLottie, searchHotLiveRecLottieTxt,
          searchHotLiveRecName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
