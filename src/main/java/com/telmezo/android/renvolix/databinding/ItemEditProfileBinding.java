/*
 * Gives typed access to the four child views of the edit-profile item layout, an AvatarView, an
 * ImageView, a RelativeLayout and a TextView, under a LinearLayout root. inflate turns the layout
 * into views and passes the root to bind. bind fetches each required child in turn and builds the
 * binding only if all are present; otherwise it throws a NullPointerException that names the first
 * id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avItemProfileEdit;

  @NonNull
  public final ImageView ivItemProfileEdit;

  @NonNull
  public final RelativeLayout rlItemProfileEdit;

  @NonNull
  public final TextView tvItemProfileEdit;

  /**
   * Private, so only bind builds instances, and only after all four lookups have succeeded.
   */
  private ItemEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avItemProfileEdit, @NonNull ImageView ivItemProfileEdit,
      @NonNull RelativeLayout rlItemProfileEdit, @NonNull TextView tvItemProfileEdit) {
    this.rootView = rootView;
    this.avItemProfileEdit = avItemProfileEdit;
    this.ivItemProfileEdit = ivItemProfileEdit;
    this.rlItemProfileEdit = rlItemProfileEdit;
    this.tvItemProfileEdit = tvItemProfileEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root for that container, while attaching stays
    // with the addView below; attachToParent true with a null parent cannot be attached.
    View root = inflater.inflate(R.layout.item_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of lookups decides which id a failure reports. For example, if both
    // rl_item_profile_edit and tv_item_profile_edit are missing, the break at rl_item_profile_edit
    // leaves id set to that value, so only that id is reported.
    missingId: {
      id = R.id.av_item_profile_edit;
      AvatarView avItemProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (avItemProfileEdit == null) {
        break missingId;
      }

      id = R.id.iv_item_profile_edit;
      ImageView ivItemProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivItemProfileEdit == null) {
        break missingId;
      }

      id = R.id.rl_item_profile_edit;
      RelativeLayout rlItemProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlItemProfileEdit == null) {
        break missingId;
      }

      id = R.id.tv_item_profile_edit;
      TextView tvItemProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvItemProfileEdit == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout root is of another class.
      return new ItemEditProfileBinding((LinearLayout) rootView, avItemProfileEdit,
          ivItemProfileEdit, rlItemProfileEdit, tvItemProfileEdit);
    }
    // getResourceName gives the readable name of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
