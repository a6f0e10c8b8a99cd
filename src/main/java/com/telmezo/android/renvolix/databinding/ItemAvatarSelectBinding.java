/*
 * Binds the cell from R.layout.item_avatar_select, whose RelativeLayout root holds two ImageViews,
 * a RoundCornerImageView and a TextView. inflate builds the tree, optionally attaches it, then
 * hands the root to bind. bind finds the four children by id in order and builds the binding, or
 * throws NullPointerException naming the first id it could not find. The binding holds references
 * only.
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

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemAvatarSelectBinding implements ViewBinding {
  /**
   * The root, typed as RelativeLayout because bind casts it to that type; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheckedCover;

  @NonNull
  public final ImageView ivGifIcon;

  @NonNull
  public final RoundCornerImageView sdvPhoto;

  @NonNull
  public final TextView tvProfileCover;

  /**
   * Only bind calls this, once all four lookups have returned views.
   */
  private ItemAvatarSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCheckedCover, @NonNull ImageView ivGifIcon,
      @NonNull RoundCornerImageView sdvPhoto, @NonNull TextView tvProfileCover) {
    this.rootView = rootView;
    this.ivCheckedCover = ivCheckedCover;
    this.ivGifIcon = ivGifIcon;
    this.sdvPhoto = sdvPhoto;
    this.tvProfileCover = tvProfileCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below attaches the root and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_avatar_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first absent view. If iv_checked_cover is present but both iv_gif_icon
      // and sdv_photo are missing, the message names iv_gif_icon.
      id = R.id.iv_checked_cover;
      ImageView ivCheckedCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckedCover == null) {
        break missingId;
      }

      id = R.id.iv_gif_icon;
      ImageView ivGifIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGifIcon == null) {
        break missingId;
      }

      id = R.id.sdv_photo;
      // The generic result is cast to RoundCornerImageView on assignment, so a view of another
      // class with this id throws ClassCastException.
      RoundCornerImageView sdvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (sdvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_profile_cover;
      TextView tvProfileCover = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileCover == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout fails this cast.
      return new ItemAvatarSelectBinding((RelativeLayout) rootView, ivCheckedCover, ivGifIcon,
          sdvPhoto, tvProfileCover);
    }
    // id still holds the failing lookup, which getResourceName turns into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
