/*
 * Binds the item_search_rank_room layout, a ConstraintLayout with seven required children: text
 * views, an avatar, a static icon with a Lottie counterpart, and a play image. inflate creates the
 * view tree and delegates to bind, which looks up each child by id in alphabetical order. The
 * private constructor is only called once every lookup has succeeded, and a missing view ends in
 * an exception naming its id. The play image uses the same id, search_rank_play_anim, as the live
 * item layout; each lookup is confined to its own root, so the two layouts do not interfere.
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
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemSearchRankRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchRankListArrow;

  @NonNull
  public final AvatarView searchRankListAvatar;

  @NonNull
  public final ImageView searchRankListAvatarIcon;

  @NonNull
  public final LottieAnimationView searchRankListAvatarIconLottie;

  @NonNull
  public final TextView searchRankListName;

  @NonNull
  public final TextView searchRankListStatus;

  @NonNull
  public final ImageView searchRankPlayAnim;

  private ItemSearchRankRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchRankListArrow, @NonNull AvatarView searchRankListAvatar,
      @NonNull ImageView searchRankListAvatarIcon,
      @NonNull LottieAnimationView searchRankListAvatarIconLottie,
      @NonNull TextView searchRankListName, @NonNull TextView searchRankListStatus,
      @NonNull ImageView searchRankPlayAnim) {
    this.rootView = rootView;
    this.searchRankListArrow = searchRankListArrow;
    this.searchRankListAvatar = searchRankListAvatar;
    this.searchRankListAvatarIcon = searchRankListAvatarIcon;
    this.searchRankListAvatarIconLottie = searchRankListAvatarIconLottie;
    this.searchRankListName = searchRankListName;
    this.searchRankListStatus = searchRankListStatus;
    this.searchRankPlayAnim = searchRankPlayAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Covariant override of ViewBinding.getRoot, typed to the layout's ConstraintLayout root.
    return rootView;
  }

  @NonNull
  public static ItemSearchRankRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so the returned root has no container layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRankRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; parent only supplies layout params, and
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_search_rank_room, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRankRoomBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break from any step jumps past the return to the error path, with id still set to the view
    // that was not found.
    missingId: {
      id = R.id.search_rank_list_arrow;
      TextView searchRankListArrow = ViewBindings.findChildViewById(rootView, id);
      if (searchRankListArrow == null) {
        break missingId;
      }

      id = R.id.search_rank_list_avatar;
      AvatarView searchRankListAvatar = ViewBindings.findChildViewById(rootView, id);
      if (searchRankListAvatar == null) {
        break missingId;
      }

      id = R.id.search_rank_list_avatar_icon;
      ImageView searchRankListAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchRankListAvatarIcon == null) {
        break missingId;
      }

      id = R.id.search_rank_list_avatar_icon_lottie;
      // The Lottie view is required just like the static icon above it, so the layout must contain
      // both for bind to succeed.
      LottieAnimationView searchRankListAvatarIconLottie = ViewBindings.findChildViewById(rootView, id);
      if (searchRankListAvatarIconLottie == null) {
        break missingId;
      }

      id = R.id.search_rank_list_name;
      TextView searchRankListName = ViewBindings.findChildViewById(rootView, id);
      if (searchRankListName == null) {
        break missingId;
      }

      id = R.id.search_rank_list_status;
      TextView searchRankListStatus = ViewBindings.findChildViewById(rootView, id);
      if (searchRankListStatus == null) {
        break missingId;
      }

      id = R.id.search_rank_play_anim;
      ImageView searchRankPlayAnim = ViewBindings.findChildViewById(rootView, id);
      if (searchRankPlayAnim == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new ItemSearchRankRoomBinding((ConstraintLayout) rootView, searchRankListArrow,
          searchRankListAvatar, searchRankListAvatarIcon, searchRankListAvatarIconLottie,
          searchRankListName, searchRankListStatus, searchRankPlayAnim);
    }
    // For example, if only the status text is absent, id is search_rank_list_status, and its full
    // resource name is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
