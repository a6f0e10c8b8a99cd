/*
 * Binds the item_user_search layout, a RelativeLayout root holding an avatar, follow icon,
 * KaraFloatLayout, name, official label and description. inflate builds the tree and bind checks
 * six child ids in fixed order, then builds the binding with the root also exposed as
 * rootSearchUser. The first absent child ends bind with an exception naming it.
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
import com.telmezo.android.renvolix.widget.KaraFloatLayout;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemUserSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView avatar;

  @NonNull
  public final ImageView imageFollow;

  @NonNull
  public final KaraFloatLayout kflContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView officialLabel;

  /**
   * Same object as rootView; it is taken from the root rather than looked up by id.
   */
  @NonNull
  public final RelativeLayout rootSearchUser;

  @NonNull
  public final TextView tvDesc;

  private ItemUserSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView avatar, @NonNull ImageView imageFollow,
      @NonNull KaraFloatLayout kflContainer, @NonNull TextView name,
      @NonNull ImageView officialLabel, @NonNull RelativeLayout rootSearchUser,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.imageFollow = imageFollow;
    this.kflContainer = kflContainer;
    this.name = name;
    this.officialLabel = officialLabel;
    this.rootSearchUser = rootSearchUser;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout params; the inflater does not attach, so bind
    // gets the layout root.
    View root = inflater.inflate(R.layout.item_user_search, parent, false);
    // attachToParent true requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so the first missing id wins: if official_label and tv_desc are
   * both absent, the break happens at official_label, the message names it, and tv_desc is never
   * searched.
   */
  @NonNull
  public static ItemUserSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.avatar;
      RoundCornerImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.image_follow;
      ImageView imageFollow = ViewBindings.findChildViewById(rootView, id);
      if (imageFollow == null) {
        break missingId;
      }

      id = R.id.kfl_container;
      KaraFloatLayout kflContainer = ViewBindings.findChildViewById(rootView, id);
      if (kflContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.official_label;
      ImageView officialLabel = ViewBindings.findChildViewById(rootView, id);
      if (officialLabel == null) {
        break missingId;
      }

      // This cast leaves id untouched, and a root of another type throws ClassCastException here
      // rather than the missing-view exception.
      RelativeLayout rootSearchUser = (RelativeLayout) rootView;

      // tv_desc is looked up after the root cast, so it is the last child checked.
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ItemUserSearchBinding((RelativeLayout) rootView, avatar, imageFollow, kflContainer,
          name, officialLabel, rootSearchUser, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
